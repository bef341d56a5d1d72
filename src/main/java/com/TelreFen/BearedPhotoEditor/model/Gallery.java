/*
 * Parcelable record of one gallery image: its id, path, modification time and a selection flag.
 * The public constructor leaves isSelected false, and it is the only field that can change after
 * construction.
 */
package com.TelreFen.BearedPhotoEditor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The class is used in gallery to parse and store the details about a file
 */
public class Gallery implements Parcelable {

    private int imgId;
    private String imgPath;
    private long lastModified;
    public boolean isSelected;

    public Gallery(int imgId, long lastModified, String imgPath) {
        super();
        this.imgId = imgId;
        this.imgPath = imgPath;
        this.lastModified = lastModified;
    }

    public int getImgId() {
        return imgId;
    }

    public String getImgPath() {
        return imgPath;
    }

    public long getLastModified() {
        return lastModified;
    }

    protected Gallery(Parcel in) {
        imgId = in.readInt();
        imgPath = in.readString();
        lastModified = in.readLong();
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the reads in Gallery(Parcel). isSelected goes out as one
        // byte, 1 for true and 0 for false, and any non-zero byte reads back as true.
        dest.writeInt(imgId);
        dest.writeString(imgPath);
        dest.writeLong(lastModified);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Gallery> CREATOR = new Parcelable.Creator<Gallery>() {
        @Override
        public Gallery createFromParcel(Parcel in) {
            return new Gallery(in);
        }

        @Override
        public Gallery[] newArray(int size) {
            return new Gallery[size];
        }
    };
}
