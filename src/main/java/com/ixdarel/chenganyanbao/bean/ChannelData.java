/*
 * Plain holder for one channel from the login response.
 */
package com.ixdarel.chenganyanbao.bean;

/**
 * 登录返回的渠道（channelManageVoList 的一项）。channelcode、channelname、saleFlags 的 getter 不返回 null。
 */
public class ChannelData {

    private String channelcode;
    private String channelname;
    private String saleFlags;
    private String status;
    private String channelId;

    /**
     * Three getters turn a null channelcode, channelname or saleFlags into "". status and
     * channelId pass null through.
     */
    public String getChannelcode() {
        return channelcode == null ? "" : channelcode;
    }

    public void setChannelcode(String channelcode) {
        this.channelcode = channelcode;
    }

    public String getChannelname() {
        return channelname == null ? "" : channelname;
    }

    public void setChannelname(String channelname) {
        this.channelname = channelname;
    }

    public String getSaleFlags() {
        return saleFlags == null ? "" : saleFlags;
    }

    public void setSaleFlags(String saleFlags) {
        this.saleFlags = saleFlags;
    }

    /**
     * Unlike the getters above, this returns null when no status was set. Call equals on a literal
     * rather than on this value.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
