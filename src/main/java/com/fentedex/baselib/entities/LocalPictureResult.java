/*
 * Describes one picture picked from the local album and can be passed between Android components
 * as a Parcelable. The file-name helpers split fileName at its last dot, and
 * setNormalImgFilePathFromUri fills imgFilePath from the media store or from the Uri path.
 * writeToParcel, readFromParcel and the Parcel constructor share one field order, which differs
 * from the declaration order.
 */
package com.fentedex.baselib.entities;

import text.TextBuilder;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.StringLogHelper;

import com.fentedex.baselib.utils.ContextSingleton;

//本地选择相册的图片信息
public class LocalPictureResult implements Parcelable {

    public boolean itemEnter;//控制item出现入场动画
    public int pId;
    public String fileName;//用户相册的完整名字(含后缀)
    public String smWordPath;
    public String date;
    public long size;
    public Uri imgUri; // 图片uri
    public String imgFilePath;

    public LocalPictureResult() {
    }

    /**
     * 返回 abc.PNG 中的 PNG
     */
    public String getFileFormat() {
        StringLogHelper.appendAndLog(TextBuilder.create("devmeng getFileFormat file name -> "), fileName);
        // fileName must not be null. The part after the last dot is returned, so a.b.PNG
        // gives PNG; a name without a dot comes back whole.
        if (fileName.contains(".")) {
            // A trailing dot yields an empty string, so abc. gives an empty format.
            return fileName.substring(fileName.lastIndexOf('.') + 1);
        } else {
            return fileName;
        }
    }

    /**
     * 返回 abc.PNG 中的 abc
     */
    public String getFileNameWithoutFormat() {
        StringLogHelper.appendAndLog(TextBuilder.create("devmeng getFileNameWithoutFormat file name -> "), fileName);
        // fileName must not be null. Everything before the last dot is returned, so a.b.PNG gives
        // a.b, and a name without a dot comes back whole.
        int dot = fileName.lastIndexOf('.');
        // A leading dot gives an empty name: .png returns an empty string.
        return dot >= 0 ? fileName.substring(0, dot) : fileName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is pId, itemEnter, fileName, smWordPath, size, date, imgUri, imgFilePath,
        // and both readers must follow it exactly.
        dest.writeInt(this.pId);
        // The flag is stored as byte 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte(itemEnter ? (byte) 1 : (byte) 0);
        dest.writeString(this.fileName);
        dest.writeString(this.smWordPath);
        dest.writeLong(this.size);
        dest.writeString(this.date);
        dest.writeParcelable(this.imgUri, flags);
        dest.writeString(this.imgFilePath);
    }

    public void readFromParcel(Parcel source) {
        this.pId = source.readInt();
        this.itemEnter = source.readByte() != 0;
        this.fileName = source.readString();
        this.smWordPath = source.readString();
        this.size = source.readLong();
        this.date = source.readString();
        // Uri's class loader is passed so the Uri can be rebuilt; a null Uri written earlier reads
        // back as null.
        this.imgUri = source.readParcelable(Uri.class.getClassLoader());
        this.imgFilePath = source.readString();
    }

    public LocalPictureResult(Parcel in) {
        this.pId = in.readInt();
        this.itemEnter = in.readByte() != 0;
        this.fileName = in.readString();
        this.smWordPath = in.readString();
        this.size = in.readLong();
        this.date = in.readString();
        this.imgUri = in.readParcelable(Uri.class.getClassLoader());
        this.imgFilePath = in.readString();
    }

    public static final Creator<LocalPictureResult> CREATOR = new Creator<LocalPictureResult>() {
        @Override
        public LocalPictureResult createFromParcel(Parcel source) {
            return new LocalPictureResult(source);
        }

        @Override
        public LocalPictureResult[] newArray(int size) {
            return new LocalPictureResult[size];
        }
    };

    // 通过 MediaStore 的 _data 列查文件路径，查不到时退回 uri 的 path
    public void setNormalImgFilePathFromUri(Context context, Uri uri) {
        ContextSingleton contextSingleton = ContextSingleton.getInstance(context);
        Cursor cursor = null;
        String path;
        try {
            // Queries through contextSingleton.appContext and asks only for the _data column.
            cursor = contextSingleton.appContext.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            // Only the first row is read.
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow("_data");
                cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                path = cursor.getString(columnIndex);
            } else {
                path = uri.getPath();
            }
        } catch (Exception e) {
            // Any failure, such as a missing _data column making getColumnIndexOrThrow throw, is
            // printed and also falls back to uri.getPath().
            e.printStackTrace();
            path = uri.getPath();
        } finally {
            // Closing in finally releases the cursor on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        // May be null, because both the _data value and uri.getPath() can be null.
        imgFilePath = path;
        StringLogHelper.appendAndLog(TextBuilder.create("devmeng normalImgFilePath = "), imgFilePath);
    }


}
