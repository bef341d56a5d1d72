/*
 * Holds one media or app entry (photo, video, music track or app, chosen by fileType) and formats
 * its size, duration and transfer progress as text. Each constructor fills a different subset of
 * fields and funnels into the eleven-argument one, which fetches the Utils singleton that the
 * formatting getters call. Parcelling carries only the core file fields, so the others come back
 * at their defaults on the receiving side.
 */
package com.TelreFen.BearedPhotoEditor.model;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.TelreFen.BearedPhotoEditor.utility.Utils;

public class FileImage implements Parcelable {

    public long id;
    public String name;
    public boolean isSelected;
    public long createdDate;
    public String fileType;
    public String path;
    public String folderName;
    public String titleTrack;
    public String artist;
    private Utils utils;
    public long duration;
    public long size;
    public int width, height;
    public String albumArt;
    public Drawable appIcon;
    public String fileNameToSave;
    public long totalFileBytes;
    public long transferedFileBytes;
    public static final String TYPE_PHOTO = "TYPE_PHOTO";
    public static final String TYPE_VIDEO = "TYPE_VIDEO";
    public static final String TYPE_MUSIC = "TYPE_MUSIC";
    public static final String TYPE_APP = "TYPE_APP";

    public FileImage(String type, long id, String name, long date, String path, String folderName, long duration, long size, int position) {
        // Width and height default to 0 in this shorter form.
        this(type, id, name, date, path, folderName, duration, size, 0, 0, position);
    }

    public FileImage(String type, long id, String name, long date, String path, String folderName, long duration, long size, int width, int height, int position) {
        // utils is never parcelled, so it is fetched here and again in the parcel constructor;
        // getDuration and the size and byte getters call through it.
        utils = Utils.getInstance();
        this.id = id;
        this.name = name;
        this.createdDate = date;
        this.path = path;
        this.folderName = folderName;
        this.duration = duration;
        this.size = size;
        this.fileType = type;
        this.width = width;
        this.height = height;
    }

    public FileImage(String type, long id, String name, long date, String path, String titleTrack, String albumArt, String artist, long size) {
        // Music entries pass null for the folder and 0 for duration, and the track fields are set
        // afterwards.
        this(type, id, name, date, path, null, 0, size, 0);
        this.titleTrack = titleTrack;
        this.albumArt = albumArt;
        this.artist = artist;
    }

    public FileImage(String fileType, String appName, Drawable drawable, String appPath, long appSize) {
        this(fileType, 0, appName, 0, appPath, null, 0, appSize, 0);
        appIcon = drawable;
    }

    public FileImage(String fileType, String name, String path, long size) {
        this(fileType, 0, name, 0, path, null, 0, size, 0);
    }

    public FileImage(String fileType, String name, long totalFileBytes, String fileNameToSave, String titleTrack, String artist) {
        // These arguments match the music constructor, so path and albumArt are null and size is
        // 0; only the transfer total and save name are added here.
        this(fileType, 0, name, 0, null, titleTrack, null, artist, 0);
        this.totalFileBytes = totalFileBytes;
        this.fileNameToSave = fileNameToSave;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with FileImage(Parcel), so adding or reordering a write
        // needs the same change there. Duration, track, artist, album art, icon, selection and
        // transfer fields are not written.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeLong(this.createdDate);
        dest.writeString(this.path);
        dest.writeString(this.folderName);
        dest.writeLong(this.size);
        dest.writeString(this.fileType);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    public static final Parcelable.Creator<FileImage> CREATOR = new Parcelable.Creator<FileImage>() {

        @Override
        public FileImage createFromParcel(Parcel source) {
            return new FileImage(source);
        }

        @Override
        public FileImage[] newArray(int size) {
            return new FileImage[size];
        }
    };

    private FileImage(Parcel source) {
        utils = Utils.getInstance();
        this.id = source.readLong();
        this.name = source.readString();
        this.createdDate = source.readLong();
        this.path = source.readString();
        this.folderName = source.readString();
        this.size = source.readLong();
        this.fileType = source.readString();
        this.width = source.readInt();
        this.height = source.readInt();
    }

    public String getDuration() {
        return utils.convertMillisecondsToHours(this.duration);
    }

    public String getSize() {
        return convertData(size);
    }

    public String getTotalFileBytes() {
        return convertData(totalFileBytes);
    }

    public String getTransferedFileBytes() {
        return convertData(transferedFileBytes);
    }

    /**
     * Gives an integer percentage of transferred over total bytes, truncated: 512 of 2048 bytes
     * gives 51200 / 2048 = 25. A total of 0 returns 0 instead of dividing by zero.
     */
    public int getPercentage() {
        if (totalFileBytes == 0) {
            return 0;
        } else {
            // The multiplication is done in long before the cast, so byte counts above the int
            // range don't overflow here.
            return (int) (transferedFileBytes * 100 / totalFileBytes);
        }
    }

    private String convertData(long fileSize) {
        return utils.getHumanReadableSize(fileSize);
    }
}
