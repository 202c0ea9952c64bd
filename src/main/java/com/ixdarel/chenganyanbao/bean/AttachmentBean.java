/*
 * Holds one attachment record with a name, path, type, owning case number, record ID and an int
 * type. Only getAttachmentPath does real work: on read it turns a relative path into a full
 * address.
 */
package com.ixdarel.chenganyanbao.bean;

import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.utils.MyLog;

/**
 * @Title: AttachmentBean.java
 * @Package com.ixdarel.chenganyanbao.bean
 * @Description:获取附件列表对象中的数据
 */
public class AttachmentBean {

	private String AttachmentNm;
	private String AttachmentPath;
	private String attachmentType;
	//所属案件编号
	private String TheClaimNumber;
	//记录ID
	private int ID;

	private int type;

	public String getAttachmentNm() {
		return AttachmentNm;
	}

	public void setAttachmentNm(String attachmentNm) {
		AttachmentNm = attachmentNm;
	}

	/**
	 * Expects a non-null path that contains "upload". For example, in "/data/upload/a.jpg" the
	 * word "upload" is at index 6, so the substring starts at 5 and the result is HttpUrl.VideoUrl
	 * followed by "/upload/a.jpg". Paths starting with "http" are returned unchanged.
	 */
	public String getAttachmentPath() {
		// 相对路径时拼接为完整地址
		if (!AttachmentPath.startsWith("http")) {
			AttachmentPath = HttpUrl.VideoUrl
					+ AttachmentPath.substring(
							AttachmentPath.indexOf("upload")-1,
							AttachmentPath.length());
			// The joined value replaces the field, so any later call starts from it rather than
			// from the original relative path.
			MyLog.i("===AttachmentBean===", AttachmentPath);
		}
		return AttachmentPath;
	}

	public void setAttachmentPath(String attachmentPath) {

		AttachmentPath = attachmentPath;
	}

	public String getAttachmentType() {
		return attachmentType;
	}

	public void setAttachmentType(String attachmentType) {
		this.attachmentType = attachmentType;
	}

	public String getTheClaimNumber() {
		return TheClaimNumber;
	}

	public void setTheClaimNumber(String theClaimNumber) {
		TheClaimNumber = theClaimNumber;
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
