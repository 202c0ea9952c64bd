/*
 * Holds one attachment group: a title, a description, whether the group is shown and whether it is
 * required, plus image URLs, a server key and an ids string. The constructors set only the flags
 * and titles, so imgUrls and ids stay null until their setters run. No method checks or copies its
 * input.
 */
package com.ixdarel.chenganyanbao.bean;

import java.io.Serializable;

/**
 * 附件信息
 * 
 */
public class AttachGroupData implements Serializable {
	/**
	 * The getter returns and the setter stores the same array reference, so a caller that edits
	 * the array also changes this object; the field is null until setImgUrls is called.
	 */
	private String[] imgUrls;
	private boolean first;
	/**
	 * 消费项目名称
	 */
	private String title;
	private boolean need;
	/**
	 * 描述或名称
	 */
	private String partTitle;
	/**
	 * 为服务端提供的key 通过该key获取value值
	 */
	private String key;

	/**
	 * 业务资质相关
	 */
	private String ids;

	/**
	 * Leaves every field at its default: null strings and array, and false flags.
	 */
	public AttachGroupData() {
		super();
	}

	/**
	 * 
	 * @param first
	 *            是否显示
	 * @param title
	 *            消费项目名称
	 * @param need
	 *            是否是必须的
	 * @param partTitle
	 *            描述或名称
	 */
	public AttachGroupData(boolean first, String title, boolean need,
			String partTitle) {
		super();
		this.first = first;
		this.title = title;
		this.need = need;
		this.partTitle = partTitle;
	}

	/**
	 * Same as the four-argument constructor but also sets key, which the other constructor leaves
	 * null.
	 */
	public AttachGroupData(boolean first, String title, boolean need,
			String partTitle, String key) {
		super();
		this.first = first;
		this.title = title;
		this.need = need;
		this.partTitle = partTitle;
		this.key = key;
	}

	public String[] getImgUrls() {
		return imgUrls;
	}

	public void setImgUrls(String[] imgUrls) {
		this.imgUrls = imgUrls;
	}

	public boolean isFirst() {
		return first;
	}

	public void setFirst(boolean first) {
		this.first = first;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isNeed() {
		return need;
	}

	public void setNeed(boolean need) {
		this.need = need;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getPartTitle() {
		return partTitle;
	}

	public void setPartTitle(String partTitle) {
		this.partTitle = partTitle;
	}

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

}
