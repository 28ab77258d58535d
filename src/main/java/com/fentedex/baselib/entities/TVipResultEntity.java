/*
 * Holds nine public fields, eight ints and one string, and implements Serializable so instances
 * can pass through Java object serialization.
 */
package com.fentedex.baselib.entities;

import java.io.Serializable;

public class TVipResultEntity implements Serializable{

    public String phoneOrWechat;
    public int firstAmount;
    public int latelyPayDays;
    public int withholdTatol;
    public int withholdCount;
    public int allowRefund;
    public int offRefund;
    public int isAgreement;
    public int isPhone;
}
