/*
 * Holds one pushed-message entry, a push time string and a content string, for a list row and for
 * passing through a Parcel. The public constructor sets both fields from its arguments. CREATOR
 * rebuilds an instance through the protected constructor, which reads PushTime then Content, the
 * same order writeToParcel writes them.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class PushHistoryBean implements ITypeVH, Parcelable {
    /**
     * Same id that layoutType returns.
     */
    public static final int PUSH_HISTORY_LAYOUT = R.layout.adapter_push_history;
    /**
     * The push time is stored as a plain string, so no date parsing or formatting happens in this
     * class.
     */
    private String PushTime, Content;

    public PushHistoryBean(String pushTime, String content) {
        PushTime = pushTime;
        Content = content;
    }

    protected PushHistoryBean(Parcel in) {
        PushTime = in.readString();
        Content = in.readString();
    }

    public static final Creator<PushHistoryBean> CREATOR = new Creator<PushHistoryBean>() {
        @Override
        public PushHistoryBean createFromParcel(Parcel in) {
            return new PushHistoryBean(in);
        }

        @Override
        public PushHistoryBean[] newArray(int size) {
            return new PushHistoryBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return Content;
    }

    public String getPushTime() {
        return PushTime;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setPushTime(String pushTime) {
        PushTime = pushTime;
    }

    @Override
    public int layoutType() {
        return R.layout.adapter_push_history;
    }

    /**
     * PushTime must stay first and Content second, because the Parcel constructor reads strings
     * positionally.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(PushTime);
        dest.writeString(Content);
    }
}
