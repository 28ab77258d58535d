/*
 * Plain data holder: three int fields and one float price.
 */
package com.fentedex.baselib.entities;

public class PointsGoodsEntity {
    public int goodsgroupId;
    public int points;
    public float price;
    public int xvPayOnOff;
}
