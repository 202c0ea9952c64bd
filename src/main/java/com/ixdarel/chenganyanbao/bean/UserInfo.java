/*
 * Plain holder for the signed-in user with getters and setters. Two getters return "" in place of
 * null, so display and request code can use them directly.
 */
package com.ixdarel.chenganyanbao.bean;

/**
 * 登录用户（登录返回的 data.userInfo，缓存为 JSON）。
 */
public class UserInfo {

    private int id;
    private String phone;
    private String nickname;
    /**
     * roleId and userType are Strings, not numbers, so compare them as text.
     */
    private String roleId;
    private String userType;
    /**
     * Primitive int, so an absent value reads as 0.
     */
    private int appHomepageFlag;
    private String affiliatedEnterprises;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        // Returns "" for null so the nickname can be shown without a null check; the stored field
        // itself stays null.
        return nickname == null ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public int getAppHomepageFlag() {
        return appHomepageFlag;
    }

    public void setAppHomepageFlag(int appHomepageFlag) {
        this.appHomepageFlag = appHomepageFlag;
    }

    public String getAffiliatedEnterprises() {
        // Returns "" for null, like getNickname, so the value can go straight into a text field or
        // a form parameter.
        return affiliatedEnterprises == null ? "" : affiliatedEnterprises;
    }

    public void setAffiliatedEnterprises(String affiliatedEnterprises) {
        this.affiliatedEnterprises = affiliatedEnterprises;
    }
}
