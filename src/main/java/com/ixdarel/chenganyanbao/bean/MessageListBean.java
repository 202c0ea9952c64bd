/*
 * Holds one system message as sent by the server, plus the client-only top flag that pins it when
 * shown.
 */
package com.ixdarel.chenganyanbao.bean;

/**
 * 系统消息。top 只在客户端使用（置顶显示）。
 */
public class MessageListBean {

    private int id;
    private String msgTitle;
    private String msgContent;
    private String msgDetail;
    /**
     * sendTime is a long and readStatus is an int. Both read 0 when unset, and this class gives
     * their values no meaning.
     */
    private long sendTime;
    private int readStatus;
    /**
     * A String, not a boolean, so its values are compared as text, and it reads null when unset.
     */
    private String isInvite;
    /**
     * Not part of the server data per the class comment. It defaults to false, and client code
     * sets it.
     */
    private boolean top;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgDetail() {
        return msgDetail;
    }

    public void setMsgDetail(String msgDetail) {
        this.msgDetail = msgDetail;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public String getIsInvite() {
        return isInvite;
    }

    public void setIsInvite(String isInvite) {
        this.isInvite = isInvite;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
