/*
 * Holds a large set of public counters, flags and strings plus a nested PUserQuateTorExpVODTO, and
 * can cross an Android Parcel. writeToParcel writes a subset of these fields in a fixed order, and
 * the Parcel constructor (used by CREATOR) and readFromParcel read them back in that same order,
 * ending with the nested object. Fields outside that subset never enter the parcel, so an object
 * rebuilt through CREATOR holds their declared initial values. getVipExpireTime is the one
 * accessor that changes a value, turning null into an empty string.
 */
package com.fentedex.baselib.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class UserInfoEntity implements Parcelable {

    public int imgTotalCount;
    public int imgUseCount;
    public int originalIsVip;
    public int offRefund;
    public int refundCount;
    public int zeroSub;
    public int noSub;
    public int isOnSale;
    public int animeChineseVal;
    public int isVip;
    public int vipType;
    public int isbindPhone;
    public String phoneNum;
    public String regTime;
    public int totalCount;
    public int useCount;
    public int isReportPayment;
    public int isNewUser;
    public int showReplaceVip;
    public String douBaoModel;
    public int modelVal;
    /**
     * Starts at 2 rather than 0. Because neither this field nor scriptModelValV2 is parcelled, an
     * object rebuilt through CREATOR also carries 2 here, whatever the sender held.
     */
    public int scriptModelVal =  2;
    public int scriptModelValV2 =  2;
    public int threeImgSwitch;
    public int needCropping;
    public int points;
    public String vipExpireTime;
    public String nickName;
    public String headUrl;
    public int generateImgConsumerPoints;
    public String kfLink;
    public int isShowGreet;
    public int hailuoSwitch;
    public boolean pikaSwitch;
    public int zeroSubV1;

    public int noSubV1;
    public int haveSubed;
    public int istip;
    public String shut_down_tip;

    public int show_shut_down_tip;

    public String payCloseColor;

    public int celjssmbUseCount;
    public String celjssmbBaiDuToken;
    public int jisbsqUseCount;
    public String celjssmbToWordSId;
    public String celjssmbToWordSKey;
    public String celjssmbToPdfSId;
    public String celjssmbToPdfSKey;
    /**
     * Parcelled as the last item of this object's parcel, with its own fields written by the
     * nested class's writeToParcel.
     */
    public PUserQuateTorExpVODTO pUserQuateTorExpVO;

    public int getModelVal() {
        return modelVal;
    }

    public void setModelVal(int modelVal) {
        this.modelVal = modelVal;
    }

    /**
     * Callers get an empty string for a null or empty field and can use the result without a null
     * check; the raw field itself may still be null.
     */
    public String getVipExpireTime() {
        if (TextUtils.isEmpty(vipExpireTime))
            return "";
        return vipExpireTime;
    }

    /**
     * Returns 0 because no parcelled field is a file descriptor; the nested object also reports 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order differs from declaration order: isOnSale is third and originalIsVip follows
     * vipExpireTime. Both readers go strictly by position, so any field added, removed or moved
     * here must change at the same place in the Parcel constructor and in readFromParcel.
     * Otherwise every later value lands in the wrong field; for example, an extra int written
     * before phoneNum would shift all the strings and ints after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.imgTotalCount);
        dest.writeInt(this.imgUseCount);
        dest.writeInt(this.isOnSale);
        dest.writeInt(this.isVip);
        dest.writeInt(this.vipType);
        dest.writeInt(this.isbindPhone);
        dest.writeString(this.phoneNum);
        dest.writeString(this.regTime);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.useCount);
        dest.writeString(this.vipExpireTime);
        dest.writeInt(this.originalIsVip);
        dest.writeInt(this.offRefund);
        dest.writeInt(this.refundCount);
        dest.writeInt(this.zeroSub);
        dest.writeInt(this.noSub);
        dest.writeInt(this.animeChineseVal);
        dest.writeInt(this.celjssmbUseCount);
        dest.writeString(this.celjssmbBaiDuToken);
        dest.writeInt(this.jisbsqUseCount);
        dest.writeString(this.celjssmbToWordSId);
        dest.writeString(this.celjssmbToWordSKey);
        dest.writeString(this.celjssmbToPdfSId);
        dest.writeString(this.celjssmbToPdfSKey);
        // writeParcelable accepts null and writes a marker for it, so a missing pUserQuateTorExpVO
        // comes back as null.
        dest.writeParcelable(this.pUserQuateTorExpVO, flags);
    }

    /**
     * Refills this existing object in writeToParcel's order. Unlike the Parcel constructor it
     * resets nothing else, so fields that are not in the parcel keep whatever values this object
     * already had.
     */
    public void readFromParcel(Parcel source) {
        this.imgTotalCount = source.readInt();
        this.imgUseCount = source.readInt();
        this.isOnSale = source.readInt();
        this.isVip = source.readInt();
        this.vipType = source.readInt();
        this.isbindPhone = source.readInt();
        this.phoneNum = source.readString();
        this.regTime = source.readString();
        this.totalCount = source.readInt();
        this.useCount = source.readInt();
        this.vipExpireTime = source.readString();
        this.originalIsVip = source.readInt();
        this.offRefund = source.readInt();
        this.refundCount = source.readInt();
        this.zeroSub = source.readInt();
        this.noSub = source.readInt();
        this.animeChineseVal = source.readInt();
        this.celjssmbUseCount = source.readInt();
        this.celjssmbBaiDuToken = source.readString();
        this.jisbsqUseCount = source.readInt();
        this.celjssmbToWordSId = source.readString();
        this.celjssmbToWordSKey = source.readString();
        this.celjssmbToPdfSId = source.readString();
        this.celjssmbToPdfSKey = source.readString();
        // Passing the nested class's own loader lets Parcel find PUserQuateTorExpVODTO.CREATOR
        // when it rebuilds the nested object.
        this.pUserQuateTorExpVO = source.readParcelable(PUserQuateTorExpVODTO.class.getClassLoader());
    }

    /**
     * All fields start at their Java defaults except scriptModelVal and scriptModelValV2, which
     * start at 2.
     */
    public UserInfoEntity() {
    }

    /**
     * Used by CREATOR and reads the same sequence as readFromParcel. Field initializers run first,
     * so the fields that are not parcelled end at their declared values.
     */
    public UserInfoEntity(Parcel in) {
        this.imgTotalCount = in.readInt();
        this.imgUseCount = in.readInt();
        this.isOnSale = in.readInt();
        this.isVip = in.readInt();
        this.vipType = in.readInt();
        this.isbindPhone = in.readInt();
        this.phoneNum = in.readString();
        this.regTime = in.readString();
        this.totalCount = in.readInt();
        this.useCount = in.readInt();
        this.vipExpireTime = in.readString();
        this.originalIsVip = in.readInt();
        this.offRefund = in.readInt();
        this.refundCount = in.readInt();
        this.zeroSub = in.readInt();
        this.noSub = in.readInt();
        this.animeChineseVal = in.readInt();
        this.celjssmbUseCount = in.readInt();
        this.celjssmbBaiDuToken = in.readString();
        this.jisbsqUseCount = in.readInt();
        this.celjssmbToWordSId = in.readString();
        this.celjssmbToWordSKey = in.readString();
        this.celjssmbToPdfSId = in.readString();
        this.celjssmbToPdfSKey = in.readString();
        this.pUserQuateTorExpVO = in.readParcelable(PUserQuateTorExpVODTO.class.getClassLoader());
    }

    /**
     * Parcelable requires this public static CREATOR; Android uses it to rebuild single objects
     * and arrays of this type when reading them from a parcel, for example through readParcelable
     * or Intent extras.
     */
    public static final Parcelable.Creator<UserInfoEntity> CREATOR = new Parcelable.Creator<UserInfoEntity>() {
        @Override
        public UserInfoEntity createFromParcel(Parcel source) {
            return new UserInfoEntity(source);
        }

        @Override
        public UserInfoEntity[] newArray(int size) {
            return new UserInfoEntity[size];
        }
    };
    /**
     * Nested Parcelable with limit counts, use counts and string values, sharing one fixed order
     * across its writeToParcel, Parcel constructor and readFromParcel. That order puts
     * ali_riskSecret straight after ali_riskKey, even though two int fields are declared between
     * them. useTotaldrawVideo, usedrawVideo and voice_appid are not written, so after a round trip
     * through CREATOR they arrive as 0, 0 and null.
     */
    public static class PUserQuateTorExpVODTO implements Parcelable {

        public int chatLimit;
        public int aiToolLimit;
        public int videoLimit;
        public int picLimit;
        public int totalChatLimit;
        public int totalAiToolLimit;
        public int totalVideoLimit;
        public int totalPicLimit;
        public int useChat;
        public int useAiTool;
        public int useVideo;
        public int usePic;
        public int useTotalChat;
        public int useTotalAiTool;
        public int useTotalVideo;
        public int useTotalPic;
        public String voice_token;
        public String pic_token;
        public int aitype;
        public String aiKey;
        public String aiSecretKey;
        public String ali_riskKey;
        public int useTotaldrawVideo;
        public int usedrawVideo;
        public String ali_riskSecret;
        public int subOnOff;


        public String voice_appid;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This order is the contract for both readers: sixteen ints, then voice_token and
         * pic_token, aitype, four strings, and subOnOff last.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.chatLimit);
            dest.writeInt(this.aiToolLimit);
            dest.writeInt(this.videoLimit);
            dest.writeInt(this.picLimit);
            dest.writeInt(this.totalChatLimit);
            dest.writeInt(this.totalAiToolLimit);
            dest.writeInt(this.totalVideoLimit);
            dest.writeInt(this.totalPicLimit);
            dest.writeInt(this.useChat);
            dest.writeInt(this.useAiTool);
            dest.writeInt(this.useVideo);
            dest.writeInt(this.usePic);
            dest.writeInt(this.useTotalChat);
            dest.writeInt(this.useTotalAiTool);
            dest.writeInt(this.useTotalVideo);
            dest.writeInt(this.useTotalPic);
            dest.writeString(this.voice_token);
            dest.writeString(this.pic_token);
            dest.writeInt(this.aitype);
            dest.writeString(this.aiKey);
            dest.writeString(this.aiSecretKey);
            dest.writeString(this.ali_riskKey);
            dest.writeString(this.ali_riskSecret);
            dest.writeInt(this.subOnOff);
        }

        /**
         * Overwrites this instance in writeToParcel's order; the three unparcelled fields keep
         * whatever they held before.
         */
        public void readFromParcel(Parcel source) {
            this.chatLimit = source.readInt();
            this.aiToolLimit = source.readInt();
            this.videoLimit = source.readInt();
            this.picLimit = source.readInt();
            this.totalChatLimit = source.readInt();
            this.totalAiToolLimit = source.readInt();
            this.totalVideoLimit = source.readInt();
            this.totalPicLimit = source.readInt();
            this.useChat = source.readInt();
            this.useAiTool = source.readInt();
            this.useVideo = source.readInt();
            this.usePic = source.readInt();
            this.useTotalChat = source.readInt();
            this.useTotalAiTool = source.readInt();
            this.useTotalVideo = source.readInt();
            this.useTotalPic = source.readInt();
            this.voice_token = source.readString();
            this.pic_token = source.readString();
            this.aitype = source.readInt();
            this.aiKey = source.readString();
            this.aiSecretKey = source.readString();
            this.ali_riskKey = source.readString();
            this.ali_riskSecret = source.readString();
            this.subOnOff = source.readInt();
        }

        public PUserQuateTorExpVODTO() {
        }

        /**
         * Used by CREATOR and reads the same sequence as readFromParcel into a fresh object.
         */
        public PUserQuateTorExpVODTO(Parcel in) {
            this.chatLimit = in.readInt();
            this.aiToolLimit = in.readInt();
            this.videoLimit = in.readInt();
            this.picLimit = in.readInt();
            this.totalChatLimit = in.readInt();
            this.totalAiToolLimit = in.readInt();
            this.totalVideoLimit = in.readInt();
            this.totalPicLimit = in.readInt();
            this.useChat = in.readInt();
            this.useAiTool = in.readInt();
            this.useVideo = in.readInt();
            this.usePic = in.readInt();
            this.useTotalChat = in.readInt();
            this.useTotalAiTool = in.readInt();
            this.useTotalVideo = in.readInt();
            this.useTotalPic = in.readInt();
            this.voice_token = in.readString();
            this.pic_token = in.readString();
            this.aitype = in.readInt();
            this.aiKey = in.readString();
            this.aiSecretKey = in.readString();
            this.ali_riskKey = in.readString();
            this.ali_riskSecret = in.readString();
            this.subOnOff = in.readInt();
        }

        /**
         * Required by Parcelable; readParcelable in the outer class reaches this through the
         * nested class's loader.
         */
        public static final Parcelable.Creator<PUserQuateTorExpVODTO> CREATOR = new Parcelable.Creator<PUserQuateTorExpVODTO>() {
            @Override
            public PUserQuateTorExpVODTO createFromParcel(Parcel source) {
                return new PUserQuateTorExpVODTO(source);
            }

            @Override
            public PUserQuateTorExpVODTO[] newArray(int size) {
                return new PUserQuateTorExpVODTO[size];
            }
        };
    }
}
