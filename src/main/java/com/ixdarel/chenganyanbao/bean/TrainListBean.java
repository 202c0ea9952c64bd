/*
 * Serializable course holder with plain getters and setters. time is kept as text and videoUrl as
 * a String, with no parsing or checks.
 */
package com.ixdarel.chenganyanbao.bean;

import java.io.Serializable;

/**
 * 培训课程：课程名、时间和视频地址。作为 Intent 附加数据 "bean" 传递，故可序列化。
 */
public class TrainListBean implements Serializable {

    /**
     * Primitive id, so a missing value reads as 0 rather than null.
     */
    private int id;
    private String curriculumname;
    private String time;
    private String videoUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCurriculumname() {
        return curriculumname;
    }

    public void setCurriculumname(String curriculumname) {
        this.curriculumname = curriculumname;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
