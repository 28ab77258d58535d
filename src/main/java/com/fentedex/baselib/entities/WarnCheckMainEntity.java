/*
 * Plain response holder for a warn check: a numeric code, a message of any type, and the
 * WarnCheckEntity result.
 */
package com.fentedex.baselib.entities;

public class WarnCheckMainEntity {
    public int code;
    public Object msg;
    public WarnCheckEntity result;
}
