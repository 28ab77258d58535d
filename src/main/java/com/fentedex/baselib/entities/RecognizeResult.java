/*
 * Carries a result made of an audio path, an error number and message, two id strings and a list
 * of result strings through an Android Parcel. writeToParcel, readFromParcel and the Parcel
 * constructor all share one order, with err_no the only int and the list written fifth, just
 * before sn.
 */
package com.fentedex.baselib.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecognizeResult implements Parcelable {
    public String normalAudioPath;
    public String corpus_no;
    public String err_msg;
    public int err_no;
    public String sn;
    public List<String> result;

    /**
     * Refills this existing object in writeToParcel's order; the Parcel constructor reads the same
     * sequence into a new object.
     */
    public void readFromParcel(Parcel source) {
        normalAudioPath = source.readString();
        corpus_no = source.readString();
        err_msg = source.readString();
        err_no = source.readInt();
        result = source.createStringArrayList();
        sn = source.readString();
    }

    public RecognizeResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel is read by position, so moving sn or the list here without changing both readers
     * shifts every later value into the wrong field. A null result list is written as a marker,
     * and createStringArrayList returns null for it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(normalAudioPath);
        dest.writeString(corpus_no);
        dest.writeString(err_msg);
        dest.writeInt(err_no);
        dest.writeStringList(result);
        dest.writeString(sn);
    }

    public RecognizeResult(Parcel in) {
        this.normalAudioPath = in.readString();
        this.corpus_no = in.readString();
        this.err_msg = in.readString();
        this.err_no = in.readInt();
        this.result = in.createStringArrayList();
        this.sn = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR; it rebuilds instances through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<RecognizeResult> CREATOR = new Parcelable.Creator<RecognizeResult>() {
        @Override
        public RecognizeResult createFromParcel(Parcel source) {
            return new RecognizeResult(source);
        }

        @Override
        public RecognizeResult[] newArray(int size) {
            return new RecognizeResult[size];
        }
    };
}
