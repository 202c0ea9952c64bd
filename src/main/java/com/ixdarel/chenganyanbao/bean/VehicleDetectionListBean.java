/*
 * Carries one vehicle-detection record plus paging and query values as plain fields, each exposed
 * through a getter and setter that only read or write that field. No method validates, converts or
 * derives anything, so every rule on the values rests with the code that fills and reads the
 * object. Dates, mileage and yes/no-like values are kept as String, and several values are typed
 * Object, so callers decide how to interpret them.
 */
package com.ixdarel.chenganyanbao.bean;

/**
 * Under JavaBean conventions the property names come from the accessors, so getCurrentkilmetr and
 * setCurrentkilmetr expose a property named currentkilmetr; renaming a field alone does not change
 * that name, while renaming an accessor does. Uninitialised values are null for String and Object
 * fields and 0 for int fields.
 */
public class VehicleDetectionListBean {

    /**
     * page and limit are primitive ints, so an unset value reads as 0 and cannot be told apart
     * from an explicit 0.
     */
    private int page;
    private int limit;
    /**
     * Typed Object, so this holds whatever value is assigned, of any class, and reading it needs a
     * cast or type check by the caller.
     */
    private Object excel;
    private Object dsfEnterprise;
    /**
     * id is a primitive int; a fresh object reports id 0 until setId is called.
     */
    private int id;
    private String checkcode;
    /**
     * checkdate is kept as text, so no date format is enforced; comparing or sorting dates needs
     * parsing by the caller, since string order matches date order only for fixed-width formats
     * written largest unit first.
     */
    private String checkdate;
    private String channelname;
    private String inspector;
    private String vin;
    /**
     * Mileage is stored as a String, so a numeric comparison needs a parse first; as text, "900"
     * sorts after "1000".
     */
    private String currentkilmetr;
    /**
     * isnormal is a String rather than a boolean, so null, an empty string and any other text are
     * all possible values, and no mapping to true or false is applied here.
     */
    private String isnormal;
    /**
     * drivinglicense and idcard are typed Object and start as null; no accessor checks or converts
     * what is stored.
     */
    private Object drivinglicense;
    private Object idcard;
    private String vehiclenameplate;
    /**
     * The fields from here down to maintenancerecord are independent Strings with no shared rule;
     * each accessor pair touches only its own field, so setting one never changes another.
     */
    private String leftfrontvehicle;
    private String rightfrontvehicle;
    private String leftfrontengine;
    private String rightfrontengine;
    private String forwardpositionengine;
    private String valvechambercover;
    private String instrumentkilometres;
    private String computertesting;
    private String engineoilshellbottom;
    private String gearboxengineoilshellbottom;
    private String dashboard;
    private String engineacceptance;
    private String inspectionreport;
    private String other;
    private String remark;
    private String brandcar;
    private String carseries;
    private String carmodel;
    private String crankshaftrearoilseal;
    private String oilsealleftdriveshaft;
    private String oilsealrightdriveshaft;
    private String transmissionshaftgearbox;
    private String crankshaftfrontoilseal;
    private String supercharger;
    private String transferbox;
    private String rearaxle;
    private String directionmachine;
    private String directionmachineleftcover;
    private String directionmachinerightcover;
    private String leftfrontsuspension;
    private String rightfrontsuspension;
    private String leftrearsuspension;
    private String rightrearsuspension;
    private String maintenancerecord;
    /**
     * created, startDate and endDate are Objects, so neither their type nor any ordering between
     * startDate and endDate is enforced.
     */
    private Object created;
    private Object startDate;
    private Object endDate;
    /**
     * type is free text; this class assigns it no fixed set of values.
     */
    private String type;
    /**
     * isExpired is an Object rather than a boolean, so it can be null, a Boolean or another value,
     * and readers must check before using it as a flag.
     */
    private Object isExpired;
    /**
     * length, end and start are ints stored exactly as given with no range check, so any relation
     * such as start not exceeding end, or end minus start equalling length, is up to the callers;
     * for example start 20 and end 10 are stored unchanged.
     */
    private int length;
    private int end;
    private int start;

    /**
     * Returns the stored page, or 0 if setPage was never called.
     */
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public Object getExcel() {
        return excel;
    }

    public void setExcel(Object excel) {
        this.excel = excel;
    }

    public Object getDsfEnterprise() {
        return dsfEnterprise;
    }

    public void setDsfEnterprise(Object dsfEnterprise) {
        this.dsfEnterprise = dsfEnterprise;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCheckcode() {
        return checkcode;
    }

    public void setCheckcode(String checkcode) {
        this.checkcode = checkcode;
    }

    /**
     * Returns the date text as set, so its format is whatever the writer used.
     */
    public String getCheckdate() {
        return checkdate;
    }

    public void setCheckdate(String checkdate) {
        this.checkdate = checkdate;
    }

    public String getChannelname() {
        return channelname;
    }

    public void setChannelname(String channelname) {
        this.channelname = channelname;
    }

    public String getInspector() {
        return inspector;
    }

    public void setInspector(String inspector) {
        this.inspector = inspector;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Returns the mileage text as set, or null before any set; no trimming or unit handling
     * happens here.
     */
    public String getCurrentkilmetr() {
        return currentkilmetr;
    }

    public void setCurrentkilmetr(String currentkilmetr) {
        this.currentkilmetr = currentkilmetr;
    }

    public String getIsnormal() {
        return isnormal;
    }

    public void setIsnormal(String isnormal) {
        this.isnormal = isnormal;
    }

    public Object getDrivinglicense() {
        return drivinglicense;
    }

    public void setDrivinglicense(Object drivinglicense) {
        this.drivinglicense = drivinglicense;
    }

    public Object getIdcard() {
        return idcard;
    }

    public void setIdcard(Object idcard) {
        this.idcard = idcard;
    }

    public String getVehiclenameplate() {
        return vehiclenameplate;
    }

    public void setVehiclenameplate(String vehiclenameplate) {
        this.vehiclenameplate = vehiclenameplate;
    }

    public String getLeftfrontvehicle() {
        return leftfrontvehicle;
    }

    public void setLeftfrontvehicle(String leftfrontvehicle) {
        this.leftfrontvehicle = leftfrontvehicle;
    }

    public String getRightfrontvehicle() {
        return rightfrontvehicle;
    }

    public void setRightfrontvehicle(String rightfrontvehicle) {
        this.rightfrontvehicle = rightfrontvehicle;
    }

    public String getLeftfrontengine() {
        return leftfrontengine;
    }

    public void setLeftfrontengine(String leftfrontengine) {
        this.leftfrontengine = leftfrontengine;
    }

    public String getRightfrontengine() {
        return rightfrontengine;
    }

    public void setRightfrontengine(String rightfrontengine) {
        this.rightfrontengine = rightfrontengine;
    }

    public String getForwardpositionengine() {
        return forwardpositionengine;
    }

    public void setForwardpositionengine(String forwardpositionengine) {
        this.forwardpositionengine = forwardpositionengine;
    }

    public String getValvechambercover() {
        return valvechambercover;
    }

    public void setValvechambercover(String valvechambercover) {
        this.valvechambercover = valvechambercover;
    }

    public String getInstrumentkilometres() {
        return instrumentkilometres;
    }

    public void setInstrumentkilometres(String instrumentkilometres) {
        this.instrumentkilometres = instrumentkilometres;
    }

    public String getComputertesting() {
        return computertesting;
    }

    public void setComputertesting(String computertesting) {
        this.computertesting = computertesting;
    }

    public String getEngineoilshellbottom() {
        return engineoilshellbottom;
    }

    public void setEngineoilshellbottom(String engineoilshellbottom) {
        this.engineoilshellbottom = engineoilshellbottom;
    }

    public String getGearboxengineoilshellbottom() {
        return gearboxengineoilshellbottom;
    }

    public void setGearboxengineoilshellbottom(String gearboxengineoilshellbottom) {
        this.gearboxengineoilshellbottom = gearboxengineoilshellbottom;
    }

    public String getDashboard() {
        return dashboard;
    }

    public void setDashboard(String dashboard) {
        this.dashboard = dashboard;
    }

    public String getEngineacceptance() {
        return engineacceptance;
    }

    public void setEngineacceptance(String engineacceptance) {
        this.engineacceptance = engineacceptance;
    }

    public String getInspectionreport() {
        return inspectionreport;
    }

    public void setInspectionreport(String inspectionreport) {
        this.inspectionreport = inspectionreport;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBrandcar() {
        return brandcar;
    }

    public void setBrandcar(String brandcar) {
        this.brandcar = brandcar;
    }

    public String getCarseries() {
        return carseries;
    }

    public void setCarseries(String carseries) {
        this.carseries = carseries;
    }

    public String getCarmodel() {
        return carmodel;
    }

    public void setCarmodel(String carmodel) {
        this.carmodel = carmodel;
    }

    public String getCrankshaftrearoilseal() {
        return crankshaftrearoilseal;
    }

    public void setCrankshaftrearoilseal(String crankshaftrearoilseal) {
        this.crankshaftrearoilseal = crankshaftrearoilseal;
    }

    public String getOilsealleftdriveshaft() {
        return oilsealleftdriveshaft;
    }

    public void setOilsealleftdriveshaft(String oilsealleftdriveshaft) {
        this.oilsealleftdriveshaft = oilsealleftdriveshaft;
    }

    public String getOilsealrightdriveshaft() {
        return oilsealrightdriveshaft;
    }

    public void setOilsealrightdriveshaft(String oilsealrightdriveshaft) {
        this.oilsealrightdriveshaft = oilsealrightdriveshaft;
    }

    public String getTransmissionshaftgearbox() {
        return transmissionshaftgearbox;
    }

    public void setTransmissionshaftgearbox(String transmissionshaftgearbox) {
        this.transmissionshaftgearbox = transmissionshaftgearbox;
    }

    public String getCrankshaftfrontoilseal() {
        return crankshaftfrontoilseal;
    }

    public void setCrankshaftfrontoilseal(String crankshaftfrontoilseal) {
        this.crankshaftfrontoilseal = crankshaftfrontoilseal;
    }

    public String getSupercharger() {
        return supercharger;
    }

    public void setSupercharger(String supercharger) {
        this.supercharger = supercharger;
    }

    public String getTransferbox() {
        return transferbox;
    }

    public void setTransferbox(String transferbox) {
        this.transferbox = transferbox;
    }

    public String getRearaxle() {
        return rearaxle;
    }

    public void setRearaxle(String rearaxle) {
        this.rearaxle = rearaxle;
    }

    public String getDirectionmachine() {
        return directionmachine;
    }

    public void setDirectionmachine(String directionmachine) {
        this.directionmachine = directionmachine;
    }

    public String getDirectionmachineleftcover() {
        return directionmachineleftcover;
    }

    public void setDirectionmachineleftcover(String directionmachineleftcover) {
        this.directionmachineleftcover = directionmachineleftcover;
    }

    public String getDirectionmachinerightcover() {
        return directionmachinerightcover;
    }

    public void setDirectionmachinerightcover(String directionmachinerightcover) {
        this.directionmachinerightcover = directionmachinerightcover;
    }

    public String getLeftfrontsuspension() {
        return leftfrontsuspension;
    }

    public void setLeftfrontsuspension(String leftfrontsuspension) {
        this.leftfrontsuspension = leftfrontsuspension;
    }

    public String getRightfrontsuspension() {
        return rightfrontsuspension;
    }

    public void setRightfrontsuspension(String rightfrontsuspension) {
        this.rightfrontsuspension = rightfrontsuspension;
    }

    public String getLeftrearsuspension() {
        return leftrearsuspension;
    }

    public void setLeftrearsuspension(String leftrearsuspension) {
        this.leftrearsuspension = leftrearsuspension;
    }

    public String getRightrearsuspension() {
        return rightrearsuspension;
    }

    public void setRightrearsuspension(String rightrearsuspension) {
        this.rightrearsuspension = rightrearsuspension;
    }

    public String getMaintenancerecord() {
        return maintenancerecord;
    }

    public void setMaintenancerecord(String maintenancerecord) {
        this.maintenancerecord = maintenancerecord;
    }

    /**
     * Returns the stored Object as is, null until setCreated is called.
     */
    public Object getCreated() {
        return created;
    }

    public void setCreated(Object created) {
        this.created = created;
    }

    public Object getStartDate() {
        return startDate;
    }

    public void setStartDate(Object startDate) {
        this.startDate = startDate;
    }

    public Object getEndDate() {
        return endDate;
    }

    public void setEndDate(Object endDate) {
        this.endDate = endDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns whatever was last stored, with no conversion to a boolean.
     */
    public Object getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(Object isExpired) {
        this.isExpired = isExpired;
    }

    public int getLength() {
        return length;
    }

    /**
     * Accepts any int, including negative values, and overwrites the previous length.
     */
    public void setLength(int length) {
        this.length = length;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    /**
     * Stores start without relating it to end or length; callers that change one of the three must
     * keep the others in step.
     */
    public void setStart(int start) {
        this.start = start;
    }
}
