/*
 * Mirrors the upload response: the outer flag and msg plus a nested DataBean, each with plain
 * accessors.
 */
package com.ixdarel.chenganyanbao.bean;

/**
 * 文件上传接口的返回：{"flag":"0","msg":"","data":{"id":…,"url":"…"}}。
 */
public class UploadResult {

    /**
     * Kept as a String, so callers compare it with "0" as text.
     */
    private String flag;
    private String msg;
    /**
     * Stays null until it is set, so check it before reading the id or url.
     */
    private DataBean data;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** The stored file: its attachment id and address. */
    public static class DataBean {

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
}
