/*
 * Holds one switch value, offOn, which starts at 1 until it is overwritten.
 */
package com.fentedex.baselib.entities;

public class QuateTorReportLogEntity {
    public int offOn = 1;
}
