/*
 * Groups quotation inputs, all held as text (classification, period, current kilometres, initial
 * date, product name and car model), with a list of SelectQuotationBean entries. It is
 * Serializable, so instances can be written with Java serialization.
 */
package com.ixdarel.chenganyanbao.bean;

import java.io.Serializable;
import java.util.List;

public class QuotationInfoBean implements Serializable{
	private String classify;
	
	private String period;
	
	private String currentKilometres;
	
	private String initialDate;
	
	private String productName;
	
	private String carModel;
	
	/**
	 * Java serialization writes this list along with the bean. The runtime list and every
	 * SelectQuotationBean in it must therefore be serializable, or writing throws
	 * NotSerializableException.
	 */
	private List<SelectQuotationBean> list;

	public List<SelectQuotationBean> getList() {
		return list;
	}

	/**
	 * The caller's list reference is stored directly, not copied, so later changes the caller
	 * makes to that list show through getList.
	 */
	public void setList(List<SelectQuotationBean> list) {
		this.list = list;
	}

	public String getClassify() {
		return classify;
	}

	public void setClassify(String classify) {
		this.classify = classify;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getCurrentKilometres() {
		return currentKilometres;
	}

	public void setCurrentKilometres(String currentKilometres) {
		this.currentKilometres = currentKilometres;
	}

	public String getInitialDate() {
		return initialDate;
	}

	public void setInitialDate(String initialDate) {
		this.initialDate = initialDate;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getCarModel() {
		return carModel;
	}

	public void setCarModel(String carModel) {
		this.carModel = carModel;
	}

}
