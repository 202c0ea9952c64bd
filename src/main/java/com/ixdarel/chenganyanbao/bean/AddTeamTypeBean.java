/*
 * Plain holder for the two string fields of an invitation QR code payload, read and written
 * through getters and setters.
 */
package com.ixdarel.chenganyanbao.bean;

/**
 * 邀请二维码的内容，序列化为 {"id":"…","type":"…"}，由扫码方读取。
 */
public class AddTeamTypeBean {

    private String id;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
