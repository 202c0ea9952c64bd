/*
 * Serializable key and value pair with plain accessors. Both fields start as null, and nothing
 * checks them.
 */
package com.ixdarel.chenganyanbao.bean;

import java.io.Serializable;

/**
 * 报价单的一项：名称和值。随 QuotationInfoBean 经 Intent 传递，故可序列化。
 */
public class SelectQuotationBean implements Serializable {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
