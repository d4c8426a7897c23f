/*
 * A video-library row that a list adapter lays out by kind and that can travel between screens as
 * a Parcelable. layoutType picks the row layout from Type. writeToParcel and the Parcel
 * constructor carry every field, including Status and ErrorMsg, which have no getters. CREATOR
 * rebuilds a row from a parcel.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

/**
 * A video library row from APPVD.ashx: Type 1 is a category, any other Type a video in it.
 */
public class VideoBean implements ITypeVH, Parcelable {
    public static final int VIDEO_LAYOUT = R.layout.adapter_video;
    public static final int VIDEO_CONT_LAYOUT = R.layout.adapter_video_cont;

    private int Type;
    private int VType;
    private String Item;
    private String Files;
    private int VDCode;
    private String Pic;
    private String Subject;
    private String Content;
    private String VDMan;
    private String Date;
    private int ViewCnt;
    private boolean Status;
    private int ErrorType;
    private String ErrorMsg;

    @Override
    public int layoutType() {
        // Only the exact value 1 gives the category layout, so 0, 2 or any unexpected Type is
        // drawn as a video entry.
        return Type == 1 ? VIDEO_LAYOUT : VIDEO_CONT_LAYOUT;
    }

    public int getVType() {
        return VType;
    }

    public String getItem() {
        return Item;
    }

    public String getFiles() {
        return Files;
    }

    public int getVDCode() {
        return VDCode;
    }

    public String getPic() {
        return Pic;
    }

    public String getSubject() {
        return Subject;
    }

    public String getContent() {
        return Content;
    }

    public String getVDMan() {
        return VDMan;
    }

    public String getDate() {
        return Date;
    }

    public int getViewCnt() {
        return ViewCnt;
    }

    public int getErrorType() {
        return ErrorType;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field, or every later value is read into the wrong field.
        dest.writeInt(Type);
        dest.writeInt(VType);
        dest.writeString(Item);
        dest.writeString(Files);
        dest.writeInt(VDCode);
        dest.writeString(Pic);
        dest.writeString(Subject);
        dest.writeString(Content);
        dest.writeString(VDMan);
        dest.writeString(Date);
        dest.writeInt(ViewCnt);
        // The boolean travels as one byte, 1 for true and 0 for false, and the constructor treats
        // any non-zero byte as true.
        dest.writeByte((byte) (Status ? 1 : 0));
        dest.writeInt(ErrorType);
        dest.writeString(ErrorMsg);
    }

    /**
     * Reads the fields back in the same sequence writeToParcel wrote them, so adding a field means
     * adding it at the same position in both methods.
     */
    protected VideoBean(Parcel in) {
        Type = in.readInt();
        VType = in.readInt();
        Item = in.readString();
        Files = in.readString();
        VDCode = in.readInt();
        Pic = in.readString();
        Subject = in.readString();
        Content = in.readString();
        VDMan = in.readString();
        Date = in.readString();
        ViewCnt = in.readInt();
        Status = in.readByte() != 0;
        ErrorType = in.readInt();
        ErrorMsg = in.readString();
    }

    /**
     * Android uses this to rebuild VideoBean rows and arrays from a parcel.
     */
    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel source) {
            return new VideoBean(source);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };
}
