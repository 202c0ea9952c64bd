/*
 * Holds one bound bank card: account, bank, card and owner strings plus the numeric id, userId,
 * deleteFlag and createTime. Every field is a String, int or long and the class implements
 * Serializable, so a list of cards can be put into an Intent.
 */
package com.ixdarel.chenganyanbao.bean;

import java.io.Serializable;

/**
 * 已绑定的银行卡。作为 Intent 附加数据的列表元素传递，故可序列化。
 */
public class MyBankCardListBean implements Serializable {

    private String accountAttribute;
    private String bankCode;
    private String bankName;
    private String bankNumber;
    /**
     * Returned exactly as stored, with no masking or formatting applied in this class.
     */
    private String cardNumber;
    private String cardType;
    /**
     * createTime is a long, and deleteFlag, id and userId are ints, so each reads 0 when unset
     * rather than null.
     */
    private long createTime;
    private int deleteFlag;
    private int id;
    private String phoneNumber;
    private int userId;
    private String userName;

    public String getAccountAttribute() {
        return accountAttribute;
    }

    public void setAccountAttribute(String accountAttribute) {
        this.accountAttribute = accountAttribute;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
