/*
 * Holds an image-to-video configuration result: point costs, a selected position and several lists
 * of tabs, inspirations, reference videos, tip videos and effects. Person, TwoImage, Scenery and
 * TipVideo implement Parcelable so they can travel in Bundles or Intents. Each one writes its
 * fields in a fixed order, and its Parcel constructor and readFromParcel read them back in that
 * same order. IdeaEntity groups a label with InspirationListDTO items, which the top-level
 * threePictures list also holds directly.
 */
package com.belmevel.libimgvideo.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ImgToVideoConfigResultEntity {
    public int guruUsePoints;
    public int hdUsePoints;
    public int usePoints;
    public int selectPosition;
    public List<IdeaEntity> otherTab;
    public List<InspirationListDTO> threePictures;
    public List<Person> person;
    public List<TwoImage> twoImage;
    public List<Scenery> scenery;
    public List<IdeaEntity> referenceVideos;
    public List<TipVideo> tipVideos;

    public List<Effect> videoEffects;

    /**
     * Parcelable pair of strings; writeToParcel writes v then k, and both readers must consume
     * them in that order or the two values would swap.
     */
    public static class Person implements Parcelable {
        public String v;
        public String k;

        public Person() {}

        /**
         * Refills an existing instance from a parcel, using the same read order as the Parcel
         * constructor.
         */
        public void readFromParcel(Parcel in) {
            this.v = in.readString();
            this.k = in.readString();
        }

        public Person(Parcel in) {
            this.v = in.readString();
            this.k = in.readString();
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flag) {
            dest.writeString(this.v);
            dest.writeString(this.k);
        }

        /**
         * The Android Parcelable mechanism looks up this static CREATOR field to rebuild Person
         * objects and arrays from a parcel.
         */
        public static final Creator<Person> CREATOR = new Creator<Person>() {
            @Override
            public Person createFromParcel(Parcel source) {
                return new Person(source);
            }

            @Override
            public Person[] newArray(int size) {
                return new Person[size];
            }
        };
    }

    /**
     * Same fields and parcel order as Person: v first, then k.
     */
    public static class TwoImage implements Parcelable {
        public String v;
        public String k;

        public TwoImage() {}

        public void readFromParcel(Parcel in) {
            this.v = in.readString();
            this.k = in.readString();
        }

        public TwoImage(Parcel in) {
            this.v = in.readString();
            this.k = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flag) {
            dest.writeString(this.v);
            dest.writeString(this.k);
        }

        public static final Creator<TwoImage> CREATOR = new Creator<TwoImage>() {
            @Override
            public TwoImage createFromParcel(Parcel source) {
                return new TwoImage(source);
            }

            @Override
            public TwoImage[] newArray(int size) {
                return new TwoImage[size];
            }
        };
    }

    /**
     * Mirrors Person and TwoImage exactly, writing and reading v before k.
     */
    public static class Scenery implements Parcelable {
        public String v;
        public String k;

        public Scenery() {}

        public void readFromParcel(Parcel in) {
            this.v = in.readString();
            this.k = in.readString();
        }

        public Scenery(Parcel in) {
            this.v = in.readString();
            this.k = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flag) {
            dest.writeString(this.v);
            dest.writeString(this.k);
        }

        public static final Creator<Scenery> CREATOR = new Creator<Scenery>() {
            @Override
            public Scenery createFromParcel(Parcel source) {
                return new Scenery(source);
            }

            @Override
            public Scenery[] newArray(int size) {
                return new Scenery[size];
            }
        };
    }

    /**
     * Declared without static, so creating an Effect outside this class needs an enclosing
     * ImgToVideoConfigResultEntity instance; unlike its siblings, it is not Parcelable.
     */
    public class Effect {
        public String name;
        public String videoUrl;
        public String coverImg;
        public String code;
        public int id;
        public int channel;
    }

    /**
     * Groups a tab label with the inspiration items listed under it.
     */
    public static class IdeaEntity {
        public String labelName;
        public List<InspirationListDTO> inspirationList;
    }

    /**
     * Parcels its fields in the order cover, prompt, videoUrl, id, which differs from the
     * declaration order; any new field must go at the same position in writeToParcel and in both
     * readers.
     */
    public static class TipVideo implements Parcelable {
        public String prompt;
        public String videoUrl;
        public int id;
        public String cover;

        public TipVideo() {}

        public void readFromParcel(Parcel in) {
            this.cover = in.readString();
            this.prompt = in.readString();
            this.videoUrl = in.readString();
            this.id = in.readInt();
        }

        public TipVideo(Parcel in) {
            this.cover = in.readString();
            this.prompt = in.readString();
            this.videoUrl = in.readString();
            this.id = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flag) {
            dest.writeString(this.cover);
            dest.writeString(this.prompt);
            dest.writeString(this.videoUrl);
            dest.writeInt(this.id);
        }

        public static final Creator<TipVideo> CREATOR = new Creator<TipVideo>() {
            @Override
            public TipVideo createFromParcel(Parcel source) {
                return new TipVideo(source);
            }

            @Override
            public TipVideo[] newArray(int size) {
                return new TipVideo[size];
            }
        };
    }
}
