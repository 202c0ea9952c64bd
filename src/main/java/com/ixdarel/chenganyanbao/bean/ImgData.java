/*
 * Plain holder for one image: a numeric id, which reads 0 when unset, and a URL string.
 */
package com.ixdarel.chenganyanbao.bean;

/**
 * 一张图片：附件 id 和地址（JSON 键 id、url）。
 */
public class ImgData {

    private int id;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
