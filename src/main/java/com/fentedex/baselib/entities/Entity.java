package com.fentedex.baselib.entities;

/**
 * Reply of addorder: the id of the created order, which the pay step takes.
 */
public class Entity {
    public String orderId;
}
