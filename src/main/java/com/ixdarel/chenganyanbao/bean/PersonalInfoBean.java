/*
 * Plain getter and setter holder with no validation or defaults, so every String field stays null
 * until it is set.
 */
package com.ixdarel.chenganyanbao.bean;

/**
 * 个人中心资料（JSON 键与字段同名）。
 */
public class PersonalInfoBean {

    private String nickname;
    private String phone;
    private String app_role_name;
    private String user_type;
    private String enterprise;
    /**
     * Primitive int, so an absent value reads as 0 rather than null.
     */
    private int real_name_flag;
    /**
     * Held as a String like the other text fields; the class neither checks nor transforms it.
     */
    private String pay_pass;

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

    /**
     * Accessor names follow the underscored field names. Because the JSON keys match the fields,
     * renaming a field or its setter can stop that key from being filled.
     */
    public String getApp_role_name() {
        return app_role_name;
    }

    public void setApp_role_name(String app_role_name) {
        this.app_role_name = app_role_name;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(String enterprise) {
        this.enterprise = enterprise;
    }

    public int getReal_name_flag() {
        return real_name_flag;
    }

    public void setReal_name_flag(int real_name_flag) {
        this.real_name_flag = real_name_flag;
    }

    public String getPay_pass() {
        return pay_pass;
    }

    public void setPay_pass(String pay_pass) {
        this.pay_pass = pay_pass;
    }
}
