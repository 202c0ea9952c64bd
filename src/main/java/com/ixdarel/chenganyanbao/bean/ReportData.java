/*
 * Serializable holder for one contract row from the report search, with only getters and setters.
 * Apart from the int id, every field is a String. Dates, claim counts and the charge total
 * therefore stay as text, and any parsing is left to the code that reads them.
 */
package com.ixdarel.chenganyanbao.bean;

import java.io.Serializable;

/**
 * 可报案的合同（报案搜索结果的一行）。作为 Intent 附加数据传递，故可序列化。
 */
public class ReportData implements Serializable {

    /**
     * Primitive id, so a missing value reads as 0.
     */
    private int id;
    private String carframeCode;
    private String contractCode;
    private String status;
    private String product;
    private String contractType;
    /**
     * Both dates are kept as the received text, and no format is enforced here.
     */
    private String takeEffectDate;
    private String terminationDate;
    /**
     * The claim count is a String, so it may be null or not numeric; check it before converting.
     */
    private String claimTimes;
    /**
     * The charge total is kept as text, with no currency or decimal handling here.
     */
    private String sumCharge;
    private String brandCar;
    private String carSeries;
    /**
     * carmodel has a lower-case m, unlike carSeries, and its getter and setter follow that, so the
     * property name is carmodel.
     */
    private String carmodel;
    private String company;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCarframeCode() {
        return carframeCode;
    }

    public void setCarframeCode(String carframeCode) {
        this.carframeCode = carframeCode;
    }

    public String getContractCode() {
        return contractCode;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public String getTakeEffectDate() {
        return takeEffectDate;
    }

    public void setTakeEffectDate(String takeEffectDate) {
        this.takeEffectDate = takeEffectDate;
    }

    public String getTerminationDate() {
        return terminationDate;
    }

    public void setTerminationDate(String terminationDate) {
        this.terminationDate = terminationDate;
    }

    public String getClaimTimes() {
        return claimTimes;
    }

    public void setClaimTimes(String claimTimes) {
        this.claimTimes = claimTimes;
    }

    public String getSumCharge() {
        return sumCharge;
    }

    public void setSumCharge(String sumCharge) {
        this.sumCharge = sumCharge;
    }

    public String getBrandCar() {
        return brandCar;
    }

    public void setBrandCar(String brandCar) {
        this.brandCar = brandCar;
    }

    public String getCarSeries() {
        return carSeries;
    }

    public void setCarSeries(String carSeries) {
        this.carSeries = carSeries;
    }

    public String getCarmodel() {
        return carmodel;
    }

    public void setCarmodel(String carmodel) {
        this.carmodel = carmodel;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
