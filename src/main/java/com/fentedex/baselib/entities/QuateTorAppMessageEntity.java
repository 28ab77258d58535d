/*
 * Holds one app message tip with its time and date as preformatted strings.
 */
package com.fentedex.baselib.entities;

public class QuateTorAppMessageEntity {
    public String tip;
    public String timeStr;
    public String dateStr;
}
