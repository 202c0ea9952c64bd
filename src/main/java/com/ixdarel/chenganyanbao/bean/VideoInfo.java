/*
 * Carries a picked video's path, title and duration between components as a Parcelable.
 * writeToParcel and the Parcel constructor, reached through CREATOR, must keep the same field
 * order.
 */
package com.ixdarel.chenganyanbao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A local video picked from the video list: file path, title and duration (ms). Returned as the
 * Parcelable extra "video".
 */
public class VideoInfo implements Parcelable {

    private String filePath;
    private String title;
    private long duration;

    /**
     * Empty constructor for callers that fill the fields through the setters.
     */
    public VideoInfo() {
    }

    /**
     * Reads path, title, then duration, mirroring writeToParcel; a mismatch would shift every
     * later read.
     */
    protected VideoInfo(Parcel in) {
        filePath = in.readString();
        title = in.readString();
        duration = in.readLong();
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeString(title);
        dest.writeLong(duration);
    }

    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };
}
