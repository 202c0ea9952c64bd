/*
 * Holds one team member and carries it between Android components as a Parcelable. writeToParcel
 * writes id, nickname, real name, phone, join time and color in that order, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order.
 */
package com.ixdarel.chenganyanbao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A team member (or the superior): id, nickname, real name, phone and join time (ms). color is
 * client-side: the drawable of the name badge.
 */
public class MyTeamBean implements Parcelable {

    private int id;
    private String nickname;
    private String realName;
    private String phone;
    private long createTime;
    /**
     * Color is written to and read from the parcel with the other fields, so a badge chosen before
     * the object is passed keeps its value.
     */
    private int color;

    /**
     * Lets callers build an empty instance and fill it through the setters.
     */
    public MyTeamBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
     * field must change both methods together, or every later field is read from the wrong
     * position.
     */
    protected MyTeamBean(Parcel in) {
        id = in.readInt();
        nickname = in.readString();
        realName = in.readString();
        phone = in.readString();
        createTime = in.readLong();
        color = in.readInt();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(nickname);
        dest.writeString(realName);
        dest.writeString(phone);
        dest.writeLong(createTime);
        dest.writeInt(color);
    }

    /**
     * Android looks up CREATOR by name to rebuild instances. newArray only allocates an array of
     * nulls of the given size.
     */
    public static final Creator<MyTeamBean> CREATOR = new Creator<MyTeamBean>() {
        @Override
        public MyTeamBean createFromParcel(Parcel in) {
            return new MyTeamBean(in);
        }

        @Override
        public MyTeamBean[] newArray(int size) {
            return new MyTeamBean[size];
        }
    };
}
