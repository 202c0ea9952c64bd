/*
 * Holds one inspection record as a mutable bean: an int id plus a long run of String fields, each
 * reached through a plain getter and setter pair with no validation, conversion or link between
 * fields. Every value is stored exactly as the caller passes it, including the date-like fields,
 * the mileage and the yes/no style flags, so any parsing or format checking has to happen outside
 * this class. The class implements Serializable, so instances can be written with Java
 * serialization.
 */
package com.ixdarel.chenganyanbao.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding,
 * removing or retyping a field changes that value, and an object serialized before the change then
 * fails to deserialize with an InvalidClassException. No constructor is declared, so the implicit
 * no-argument one leaves id at 0 and every String field at null.
 */
public class CheckOrder implements Serializable{

    /**
     * This is a primitive int, so it reads 0 until setId is called. A record whose id was never
     * assigned cannot be told apart from one whose id really is 0.
     */
    private int     id;
    private String  checkcode;
    /**
     * The date is kept as free text. Nothing here parses it or checks its format, so callers that
     * compare or sort these values must parse them first.
     */
    private String checkdate;
    private String channelname;
    private String  inspector;
    private String  vin;
    /**
     * Mileage is held as a String, so comparing two values compares characters, not numbers. For
     * example, "9000".compareTo("10000") is positive, which places 9000 after 10000; parse the
     * values before ordering them or doing arithmetic.
     */
    private String  currentkilmetr;
    /**
     * This field is a String rather than a boolean, so it can be null or hold any text; the class
     * enforces no fixed set of values. Because the getter is named getIsnormal and returns a
     * String, bean introspection reports the property as "isnormal".
     */
    private String  isnormal;

    /**
     * From here to the remark field, each entry is an independent String slot with its own
     * accessor pair. None of them is checked, defaulted or compared with another inside this
     * class.
     */
    private String drivinglicense;
    private String idcard;
    private String vehiclenameplate;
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

    private String  other;
    private String  remark;

    /**
     * brandcar, carseries and carmodel are stored separately. They are never combined or checked
     * against each other here.
     */
    private String brandcar;
    private String carseries;
    private String carmodel;

    /**
     * A new item added in the same style needs both a field and a matching getX/setX pair. Mappers
     * that work through bean properties find values by those method names, not by the field alone.
     */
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
     * The class never fills this value itself, so it stays null unless a caller sets it.
     */
    private String created;

    /**
     * startDate and endDate are separate strings. Nothing checks that the start comes before the
     * end, or that either value is present.
     */
    private String startDate;
    private String endDate;
    private String type;
    /**
     * This flag is not computed from endDate; it only holds whatever value was last set. If the
     * dates change, it can disagree with them.
     */
    private String isExpired;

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
     * The getter hands back the raw text. A value such as "12,000" or an empty string reaches the
     * caller unchanged, so numeric use needs its own parsing and error handling.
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

    public String getDrivinglicense() {
        return drivinglicense;
    }

    public void setDrivinglicense(String drivinglicense) {
        this.drivinglicense = drivinglicense;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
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

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    /**
     * These accessors use camel case, so the bean property is "startDate". The earlier ones use
     * all-lowercase names such as "checkcode", so anything that maps properties by name sees both
     * styles.
     */
    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Bean introspection strips "get" and lowercases the first letter, so this getter yields the
     * property "isExpired".
     */
    public String getIsExpired() {
        return isExpired;
    }

    /**
     * Any string is accepted, including null. Callers that read the flag must handle values beyond
     * the ones they expect.
     */
    public void setIsExpired(String isExpired) {
        this.isExpired = isExpired;
    }
}
