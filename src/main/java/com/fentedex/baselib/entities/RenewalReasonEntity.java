package com.fentedex.baselib.entities;

/** One refund reason the user can pick. */
public class RenewalReasonEntity {
    public int id;
    public String reason;

    public RenewalReasonEntity(int id, String reason) {
        this.id = id;
        this.reason = reason;
    }
}
