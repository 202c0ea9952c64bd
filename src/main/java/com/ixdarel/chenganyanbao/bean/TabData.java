/*
 * Mutable tile model whose badge text is never returned as null.
 */
package com.ixdarel.chenganyanbao.bean;

/**
 * 首页/理赔页的一个入口格：图标、标题和角标数字（默认 ""）。
 */
public class TabData {

    private int imgId;
    private String title;
    private String num = "";

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNum() {
        // Turns a null passed to setNum back into "", so callers can show the badge text without a
        // null check.
        return num == null ? "" : num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
