/*
 * Mutable pair of a recording's file path and its length, with plain accessors and no checks.
 */
package com.ixdarel.chenganyanbao.bean;

/**
 * 一段录音：文件路径和时长。
 */
public class RecordInfo {

    private String path;
    private long time;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
