/*
 * Serializable holder for one car-condition check item, with a key, a title, a checked flag and
 * four text fields.
 */
package com.ixdarel.chenganyanbao.bean;

import java.io.Serializable;

/**
 * 车况评估的一项（资产文件 car_test 的一项）：默认勾选，文字默认 ""。
 */
public class AssessmentResultBean implements Serializable {

    private String key;
    private String title;
    /**
     * The four text fields start as "", and their getters turn a later null, such as from
     * setBrief(null), back into "". key and title have no such guard and may return null.
     */
    private String brief = "";
    /**
     * New items start checked.
     */
    private boolean is_check = true;
    private String times = "";
    private String mile = "";
    private String remark_content = "";

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief == null ? "" : brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public boolean isIs_check() {
        return is_check;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }

    public String getTimes() {
        return times == null ? "" : times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getMile() {
        return mile == null ? "" : mile;
    }

    public void setMile(String mile) {
        this.mile = mile;
    }

    public String getRemark_content() {
        return remark_content == null ? "" : remark_content;
    }

    public void setRemark_content(String remark_content) {
        this.remark_content = remark_content;
    }
}
