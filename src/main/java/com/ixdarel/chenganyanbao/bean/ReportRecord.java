/*
 * Holds one report record as twelve text fields and an int id, each reached only through a plain
 * getter and setter that store and return the value unchanged, with no checks or defaults.
 */
package com.ixdarel.chenganyanbao.bean;

/**
 *
 * 描述:报案记录
 *
 */

public class ReportRecord {

    /**
     * Most of these fields begin with a capital letter while their accessors use the usual form,
     * so getBrandCar reads BrandCar; renaming a field means updating its getter and setter by
     * hand.
     */
    private String BrandCar;
    private String MaintenancePoint;
    /**
     * ReportingTime and Status are plain text; nothing here parses, orders or limits their values,
     * and any string or null may be stored.
     */
    private String ReportingTime;
    private String Status;
    private String Carmodel;
    private String carframeCode;
    private String Address;
    private String contractType;
    private String TheClaimNumber;
    private String ReportPerson;
    private String FaultDescription;

    private String contractCode;


    public String getBrandCar() {
        return BrandCar;
    }

    public void setBrandCar(String BrandCar) {
        this.BrandCar = BrandCar;
    }

    public String getMaintenancePoint() {
        return MaintenancePoint;
    }

    public void setMaintenancePoint(String MaintenancePoint) {
        this.MaintenancePoint = MaintenancePoint;
    }

    public String getReportingTime() {
        return ReportingTime;
    }

    public void setReportingTime(String ReportingTime) {
        this.ReportingTime = ReportingTime;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getCarmodel() {
        return Carmodel;
    }

    public void setCarmodel(String Carmodel) {
        this.Carmodel = Carmodel;
    }

    public String getCarframeCode() {
        return carframeCode;
    }

    public void setCarframeCode(String carframeCode) {
        this.carframeCode = carframeCode;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public String getTheClaimNumber() {
        return TheClaimNumber;
    }

    public void setTheClaimNumber(String TheClaimNumber) {
        this.TheClaimNumber = TheClaimNumber;
    }

    public String getReportPerson() {
        return ReportPerson;
    }

    public void setReportPerson(String ReportPerson) {
        this.ReportPerson = ReportPerson;
    }

    /**
     * getId reads the id field declared further down; where a field sits in the class has no
     * effect, and id is 0 until setId is called because it is a primitive int.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private int id;

    public String getFaultDescription() {
        return FaultDescription;
    }

    public void setFaultDescription(String FaultDescription) {
        this.FaultDescription = FaultDescription;
    }

    public String getContractCode() {
        return contractCode;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }
}
