/*
 * Mutable id and name pair with plain accessors; an unset id reads as 0 and an unset name as null.
 */
package com.ixdarel.chenganyanbao.bean;

/**
 * 培训类别。
 */
public class TrainTypeBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
