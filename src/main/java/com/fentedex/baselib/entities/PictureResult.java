/*
 * Parcelable description of a picked album picture: its id, full file name, size and Uri. The name
 * helpers split fileName at its last dot. The parcel writer and both readers share the order pId,
 * fileName, size, normalImgUri.
 */
package com.fentedex.baselib.entities;

import text.TextBuilder;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.StringLogHelper;

//本地选择相册的图片信息
public class PictureResult implements Parcelable {

    public int pId;
    public String fileName;//用户相册的完整名字(含后缀)

    public long size;
    public Uri normalImgUri; // 图片uri

    public PictureResult() {
    }

    /**
     * 返回 abc.PNG 中的 PNG
     */
    public String getFileFormat() {
        StringLogHelper.appendAndLog(TextBuilder.create("devmeng getFileFormat file name -> "), fileName);
        // fileName must not be null. The text after the last dot is returned, so
        // a.b.PNG gives PNG.
        if (fileName.contains(".")) {
            return fileName.substring(fileName.lastIndexOf('.') + 1);
        } else {
            // A name with no dot has no format, so the whole name is returned.
            return fileName;
        }
    }

    /**
     * 返回 abc.PNG 中的 abc
     */
    public String getFileNameWithoutFormat() {
        StringLogHelper.appendAndLog(TextBuilder.create("devmeng getFileNameWithoutFormat file name -> "), fileName);
        // fileName must not be null. Everything before the last dot is returned, so abc.PNG gives
        // abc.
        int dot = fileName.lastIndexOf('.');
        // Without a dot the whole name comes back, and a leading dot, as in .png, gives an empty
        // name.
        return dot >= 0 ? fileName.substring(0, dot) : fileName;
    }

    @Override
    public int describeContents() {
        // 0 means nothing in the parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pId);
        dest.writeString(this.fileName);
        dest.writeLong(this.size);
        dest.writeParcelable(this.normalImgUri, flags);
    }

    /**
     * Refills this instance in place. The read order must match writeToParcel, or size and the Uri
     * are read from the wrong bytes.
     */
    public void readFromParcel(Parcel source) {
        this.pId = source.readInt();
        this.fileName = source.readString();
        this.size = source.readLong();
        this.normalImgUri = source.readParcelable(Uri.class.getClassLoader());
    }

    public PictureResult(Parcel in) {
        this.pId = in.readInt();
        this.fileName = in.readString();
        this.size = in.readLong();
        // Uri's class loader lets the parcel rebuild the Uri; a null Uri that was written comes
        // back as null.
        this.normalImgUri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<PictureResult> CREATOR = new Creator<PictureResult>() {
        @Override
        public PictureResult createFromParcel(Parcel source) {
            return new PictureResult(source);
        }

        @Override
        public PictureResult[] newArray(int size) {
            return new PictureResult[size];
        }
    };

}
