/*
 * Declares an empty class with no fields or methods.
 */
package com.fentedex.baselib.entities;

public class VideoHistoryEntity {
}
