/*
 * Holds the MediaStore fields of one photo plus its picker state (ticked, tick order, mark
 * colour), and flattens them into a Parcel and back. GalleryActivity flips isCheck and checkIndex
 * as the user taps, then the ticked objects are written into the result Intent. On the caller's
 * side CREATOR rebuilds each one from the Parcel, so every field, picker state included, reaches
 * RZAlbum.parseResult.
 */
package com.dralavio.android.rzalbum.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo of the device's MediaStore, as AlbumScanner reads it. It travels back to the caller
 * in the picker's result Intent (RZAlbum.parseResult), hence Parcelable.
 */
public class AlbumPhoto implements Parcelable {
    private String folderName;
    private int photoId;
    private String description;
    private double latitude;
    private double longitude;
    private int orientation;
    private long addTime;
    private long modifyTime;
    private String displayName;
    private int width;
    private int height;
    private long size;
    private String mimeType;
    private boolean isPrivate;
    private String photoPath;
    /** Ticked in the picker. */
    private boolean isCheck;
    /** 1-based order in which the photo was ticked; 0 when not ticked. */
    private int checkIndex;
    /**
     * Colour of the tick mark when ticked; GalleryActivity draws blue when it is 0.
     */
    private int pickColor;

    /**
     * Arguments are positional and several neighbours share a type (width and height, addTime and
     * modifyTime, the booleans), so a swapped pair compiles and silently stores the wrong values.
     */
    public AlbumPhoto(String folderName, int photoId, String description, double latitude, double longitude,
                      int orientation, long addTime, long modifyTime, String displayName, int width, int height,
                      long size, String mimeType, boolean isPrivate, String photoPath, boolean isCheck,
                      int checkIndex, int pickColor) {
        this.folderName = folderName;
        this.photoId = photoId;
        this.description = description;
        this.latitude = latitude;
        this.longitude = longitude;
        this.orientation = orientation;
        this.addTime = addTime;
        this.modifyTime = modifyTime;
        this.displayName = displayName;
        this.width = width;
        this.height = height;
        this.size = size;
        this.mimeType = mimeType;
        this.isPrivate = isPrivate;
        this.photoPath = photoPath;
        this.isCheck = isCheck;
        this.checkIndex = checkIndex;
        this.pickColor = pickColor;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so an added, removed or reordered field must change both methods alike, or every
     * later value is read from the wrong bytes.
     */
    protected AlbumPhoto(Parcel in) {
        folderName = in.readString();
        photoId = in.readInt();
        description = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        orientation = in.readInt();
        addTime = in.readLong();
        modifyTime = in.readLong();
        displayName = in.readString();
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
        mimeType = in.readString();
        // Booleans travel as one byte each: 1 for true, 0 for false, and any non-zero byte reads
        // back as true.
        isPrivate = in.readByte() != 0;
        photoPath = in.readString();
        isCheck = in.readByte() != 0;
        checkIndex = in.readInt();
        pickColor = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR; the receiving side uses it to rebuild the list
     * carried in the result Intent.
     */
    public static final Creator<AlbumPhoto> CREATOR = new Creator<AlbumPhoto>() {
        @Override
        public AlbumPhoto createFromParcel(Parcel in) {
            return new AlbumPhoto(in);
        }

        @Override
        public AlbumPhoto[] newArray(int size) {
            return new AlbumPhoto[size];
        }
    };

    /** The file path (MediaStore DATA column). */
    public String getPhotoPath() {
        return photoPath;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getCheckIndex() {
        return checkIndex;
    }

    public void setCheckIndex(int checkIndex) {
        this.checkIndex = checkIndex;
    }

    public int getPickColor() {
        return pickColor;
    }

    @Override
    public String toString() {
        // Leaves out location, times, size and the other metadata, so it is only a short label for
        // logs.
        return "AlbumPhoto{" +
                "photoId=" + photoId +
                ", folderName='" + folderName + '\'' +
                ", displayName='" + displayName + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", photoPath='" + photoPath + '\'' +
                ", isCheck=" + isCheck +
                ", checkIndex=" + checkIndex +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(folderName);
        dest.writeInt(photoId);
        dest.writeString(description);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(orientation);
        dest.writeLong(addTime);
        dest.writeLong(modifyTime);
        dest.writeString(displayName);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeString(mimeType);
        dest.writeByte((byte) (isPrivate ? 1 : 0));
        dest.writeString(photoPath);
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeInt(checkIndex);
        dest.writeInt(pickColor);
    }
}
