/*
 * Parcelable product record of ten public fields that Android can pass between components.
 * writeToParcel writes them in a fixed order, and the Parcel constructor and readFromParcel read
 * them back in exactly that order. CREATOR builds new instances through the Parcel constructor.
 */
package com.fentedex.baselib.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsEntity implements Parcelable {

    /**
     * pricePercent starts as an empty string and oPrice as 0, while tag starts as null; a parcel
     * round trip keeps whatever value was written, including null.
     */
    public String pricePercent = "";
    public int goodsgroupId;
    public int isAgreement;
    public int xvPayOnOff;
    public float oPrice = 0f;
    public int period;
    public int periodType;
    public float price;
    public String tag;
    public int points;

    public GoodsEntity() {
    }


    /**
     * Refills an existing instance. The read sequence must stay identical to writeToParcel, or
     * every later field is read from the wrong bytes.
     */
    public void readFromParcel(Parcel source) {
        pricePercent = source.readString();
        goodsgroupId = source.readInt();
        isAgreement = source.readInt();
        xvPayOnOff = source.readInt();
        oPrice = source.readFloat();
        period = source.readInt();
        periodType = source.readInt();
        price = source.readFloat();
        tag = source.readString();
        points = source.readInt();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pricePercent);
        dest.writeInt(this.goodsgroupId);
        dest.writeInt(this.isAgreement);
        dest.writeInt(this.xvPayOnOff);
        dest.writeFloat(this.oPrice);
        dest.writeInt(this.period);
        dest.writeInt(this.periodType);
        dest.writeFloat(this.price);
        dest.writeString(this.tag);
        dest.writeInt(this.points);
    }

    public GoodsEntity(Parcel in) {
        this.pricePercent = in.readString();
        this.goodsgroupId = in.readInt();
        this.isAgreement = in.readInt();
        this.xvPayOnOff = in.readInt();
        this.oPrice = in.readFloat();
        this.period = in.readInt();
        this.periodType = in.readInt();
        this.price = in.readFloat();
        this.tag = in.readString();
        this.points = in.readInt();
    }

    public static final Creator<GoodsEntity> CREATOR = new Creator<GoodsEntity>() {
        @Override
        public GoodsEntity createFromParcel(Parcel source) {
            return new GoodsEntity(source);
        }

        @Override
        public GoodsEntity[] newArray(int size) {
            return new GoodsEntity[size];
        }
    };
}
