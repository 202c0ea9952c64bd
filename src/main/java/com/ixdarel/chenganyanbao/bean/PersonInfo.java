/*
 * Serializable holder of one staff member's fields, with plain getters and setters and no logic.
 * Because it is Serializable, it can be put into an Intent or Bundle as it is.
 */
package com.ixdarel.chenganyanbao.bean;

import java.io.Serializable;

/**
 * 员工：昵称、手机号、角色名和状态（"0"/"1"）。
 */
public class PersonInfo implements Serializable {

    private int id;
    private String nickname;
    private String phone;
    private String appRoleName;
    private String status;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAppRoleName() {
        return appRoleName;
    }

    public void setAppRoleName(String appRoleName) {
        this.appRoleName = appRoleName;
    }

    /**
     * Returns the status text as stored, without mapping it to a boolean, so callers compare it as
     * a string.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
