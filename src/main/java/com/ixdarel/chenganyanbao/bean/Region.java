package com.ixdarel.chenganyanbao.bean;

/**
 * A province, city or district of the region table: id, parent id, name and level (type).
 */
public class Region {

    private int id;
    private int pid;
    private String name;
    private int type;

    public Region(int id, int pid, String name, int type) {
        this.id = id;
        this.pid = pid;
        this.name = name;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
