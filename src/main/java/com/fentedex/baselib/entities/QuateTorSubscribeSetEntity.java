/*
 * Holds subscription settings: amounts and prices as float, week, day and state values as int, the
 * expiry as a string, plus refund fields.
 */
package com.fentedex.baselib.entities;

public class QuateTorSubscribeSetEntity {

    public float subscribeAmount;
    public int subscribeWeek;
    public String expiresTime;
    public int remainDay;
    public int subscribeState;
    public float foreverVipPrice;

    public int canRefund;
    public float partRefundAmount;
    public float canRefundAmount;
    public float currentSubscribeAmount;

}
