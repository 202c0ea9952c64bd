/*
 * Plain holder for one banner entry: the image URL, the page opened on tap in detail, and the
 * title. Nothing is defaulted, so each getter may return null.
 */
package com.ixdarel.chenganyanbao.bean;

/**
 * 首页轮播图：图片地址、点击打开的网页地址和标题。
 */
public class BannerBean {

    private String url;
    private String detail;
    private String title;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
