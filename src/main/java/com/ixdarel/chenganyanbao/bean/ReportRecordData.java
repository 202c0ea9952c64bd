/*
 * Carries the full detail of one report as sixty private fields, every one of them text except
 * scenereceivemaxdistance, which is a Double. Each field has a getter and a setter that only
 * return or overwrite it, so an instance holds exactly the values last set, with null for anything
 * never set. Nothing links fields to each other: changing status, a maintenance point or an
 * address never updates any related field.
 */
package com.ixdarel.chenganyanbao.bean;

/**
 * 描述:报案记录详情
 */

public class ReportRecordData {

    /**
     * Coordinates are stored as text and never parsed here, so code that needs numbers must
     * convert longitude and latitude itself and cope with null, empty or malformed values.
     */
    private String longitude;
    private String latitude;
    /**
     * The frame code, claim number and contract code are free text with no format or length check;
     * two instances with the same claim number are not merged or compared by this class, which has
     * no equals or hashCode of its own.
     */
    private String carframecode;
    private String carseries;
    private String theclaimnumber;
    private String contractcode;
    /**
     * Times such as reportingtime, systemtime, faulttime, lasttime, closetime, scenereceivedate
     * and scenedispatchdate are all strings, so sorting or comparing them follows text order,
     * which matches time order only if every value uses the same fixed-width format.
     */
    private String reportingtime;
    private String carmodel;
    private String status;
    /**
     * Mileage values are text too; faultmileage and reportmiles must be parsed before any
     * arithmetic, and nothing here keeps them consistent with each other.
     */
    private String faultmileage;
    private String malfunctions;
    /**
     * Flag-like fields such as isincalcando, isnormalmaintenance and istrailer are strings rather
     * than booleans, so any text or null may be stored and each caller decides how to read it.
     */
    private String isincalcando;
    private String systemtime;
    /**
     * reportperson, contactperson and contactnumber are independent fields, so the reporter and
     * the contact can hold different values, and the number is text, so leading zeros or a plus
     * sign are kept.
     */
    private String reportperson;
    private String contactperson;
    private String contactnumber;
    private String reportmiles;
    private String faulttime;
    private String carstatus;
    private String faultparts;
    private String faultfrequency;
    private String isnormalmaintenance;
    private String lastservice;
    private String lasttime;
    /**
     * Province, city, country and address are kept apart with no combined form; a caller that
     * shows a full location must join them and skip the ones that are null.
     */
    private String province;
    private String city;
    private String country;
    private String address;
    private String istrailer;
    private String faultselected;
    private String faultlight;
    /**
     * refusalreason and repairresults are free text kept alongside status; setting status does not
     * clear or require either of them.
     */
    private String refusalreason;
    private String repairresults;
    private String faultdescription;
    private String faultlightdescription;
    private String traffictype;
    private String reporttype;
    private String payment;
    /**
     * The maintenance point name, address, phone, contact man and mobile are five separate
     * strings; replacing the point through setMaintenancepoint leaves the other four holding the
     * old point's details until each is set too.
     */
    private String maintenancepoint;
    private String maintenancepointaddress;
    private String maintenancepointphone;
    private String customerpersonnel;
    private String claimsmember;
    /**
     * carcode, carmodel, carseries and brandcar describe the vehicle separately; none of them is
     * derived from carframecode or from each other.
     */
    private String carcode;
    private String brandcar;
    private String maintenancepointcontactman;
    private String maintenancepointmobile;
    private String hsr;
    private String closetime;
    private String scenecheckstatus;
    private String company;
    private String maintenancepointallocationmethod;
    /**
     * distancelimit and lowerscore are held as text even though scenereceivemaxdistance below is
     * numeric, so comparing a distance against distancelimit needs a parse first.
     */
    private String distancelimit;
    private String lowerscore;
    private String repaircontact;
    private String scenereceiveuser;
    private String scenereceivedate;
    /**
     * The only boxed numeric field: it stays null until set, and assigning it to a primitive
     * double while null throws NullPointerException through auto-unboxing.
     */
    private Double scenereceivemaxdistance;
    private String inputperson;
    private String scenedispatchdate;

    /**
     * Every accessor in this class follows this pattern: the getter returns the stored reference
     * as it is and the setter replaces it without validation or trimming.
     */
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Accessor names follow the all-lowercase field names, so this is getCarframecode, not
     * getCarframeCode as in ReportRecord; code that copies values between the two classes has to
     * pair each accessor by hand.
     */
    public String getCarframecode() {
        return carframecode;
    }

    public void setCarframecode(String carframecode) {
        this.carframecode = carframecode;
    }

    public String getCarseries() {
        return carseries;
    }

    public void setCarseries(String carseries) {
        this.carseries = carseries;
    }

    public String getTheclaimnumber() {
        return theclaimnumber;
    }

    public void setTheclaimnumber(String theclaimnumber) {
        this.theclaimnumber = theclaimnumber;
    }

    public String getContractcode() {
        return contractcode;
    }

    public void setContractcode(String contractcode) {
        this.contractcode = contractcode;
    }

    public String getReportingtime() {
        return reportingtime;
    }

    public void setReportingtime(String reportingtime) {
        this.reportingtime = reportingtime;
    }

    public String getCarmodel() {
        return carmodel;
    }

    public void setCarmodel(String carmodel) {
        this.carmodel = carmodel;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFaultmileage() {
        return faultmileage;
    }

    public void setFaultmileage(String faultmileage) {
        this.faultmileage = faultmileage;
    }

    public String getMalfunctions() {
        return malfunctions;
    }

    public void setMalfunctions(String malfunctions) {
        this.malfunctions = malfunctions;
    }

    public String getIsincalcando() {
        return isincalcando;
    }

    public void setIsincalcando(String isincalcando) {
        this.isincalcando = isincalcando;
    }

    public String getSystemtime() {
        return systemtime;
    }

    public void setSystemtime(String systemtime) {
        this.systemtime = systemtime;
    }

    public String getReportperson() {
        return reportperson;
    }

    public void setReportperson(String reportperson) {
        this.reportperson = reportperson;
    }

    public String getContactperson() {
        return contactperson;
    }

    public void setContactperson(String contactperson) {
        this.contactperson = contactperson;
    }

    public String getContactnumber() {
        return contactnumber;
    }

    public void setContactnumber(String contactnumber) {
        this.contactnumber = contactnumber;
    }

    public String getReportmiles() {
        return reportmiles;
    }

    public void setReportmiles(String reportmiles) {
        this.reportmiles = reportmiles;
    }

    public String getFaulttime() {
        return faulttime;
    }

    public void setFaulttime(String faulttime) {
        this.faulttime = faulttime;
    }

    public String getCarstatus() {
        return carstatus;
    }

    public void setCarstatus(String carstatus) {
        this.carstatus = carstatus;
    }

    public String getFaultparts() {
        return faultparts;
    }

    public void setFaultparts(String faultparts) {
        this.faultparts = faultparts;
    }

    public String getFaultfrequency() {
        return faultfrequency;
    }

    public void setFaultfrequency(String faultfrequency) {
        this.faultfrequency = faultfrequency;
    }

    public String getIsnormalmaintenance() {
        return isnormalmaintenance;
    }

    public void setIsnormalmaintenance(String isnormalmaintenance) {
        this.isnormalmaintenance = isnormalmaintenance;
    }

    public String getLastservice() {
        return lastservice;
    }

    public void setLastservice(String lastservice) {
        this.lastservice = lastservice;
    }

    public String getLasttime() {
        return lasttime;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIstrailer() {
        return istrailer;
    }

    public void setIstrailer(String istrailer) {
        this.istrailer = istrailer;
    }

    public String getFaultselected() {
        return faultselected;
    }

    public void setFaultselected(String faultselected) {
        this.faultselected = faultselected;
    }

    public String getFaultlight() {
        return faultlight;
    }

    public void setFaultlight(String faultlight) {
        this.faultlight = faultlight;
    }

    public String getRefusalreason() {
        return refusalreason;
    }

    public void setRefusalreason(String refusalreason) {
        this.refusalreason = refusalreason;
    }

    public String getRepairresults() {
        return repairresults;
    }

    public void setRepairresults(String repairresults) {
        this.repairresults = repairresults;
    }

    public String getFaultdescription() {
        return faultdescription;
    }

    public void setFaultdescription(String faultdescription) {
        this.faultdescription = faultdescription;
    }

    public String getFaultlightdescription() {
        return faultlightdescription;
    }

    public void setFaultlightdescription(String faultlightdescription) {
        this.faultlightdescription = faultlightdescription;
    }

    public String getTraffictype() {
        return traffictype;
    }

    public void setTraffictype(String traffictype) {
        this.traffictype = traffictype;
    }

    public String getReporttype() {
        return reporttype;
    }

    public void setReporttype(String reporttype) {
        this.reporttype = reporttype;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getMaintenancepoint() {
        return maintenancepoint;
    }

    public void setMaintenancepoint(String maintenancepoint) {
        this.maintenancepoint = maintenancepoint;
    }

    public String getMaintenancepointaddress() {
        return maintenancepointaddress;
    }

    public void setMaintenancepointaddress(String maintenancepointaddress) {
        this.maintenancepointaddress = maintenancepointaddress;
    }

    public String getMaintenancepointphone() {
        return maintenancepointphone;
    }

    public void setMaintenancepointphone(String maintenancepointphone) {
        this.maintenancepointphone = maintenancepointphone;
    }

    public String getCustomerpersonnel() {
        return customerpersonnel;
    }

    public void setCustomerpersonnel(String customerpersonnel) {
        this.customerpersonnel = customerpersonnel;
    }

    public String getClaimsmember() {
        return claimsmember;
    }

    public void setClaimsmember(String claimsmember) {
        this.claimsmember = claimsmember;
    }

    public String getCarcode() {
        return carcode;
    }

    public void setCarcode(String carcode) {
        this.carcode = carcode;
    }

    public String getBrandcar() {
        return brandcar;
    }

    public void setBrandcar(String brandcar) {
        this.brandcar = brandcar;
    }

    public String getMaintenancepointcontactman() {
        return maintenancepointcontactman;
    }

    public void setMaintenancepointcontactman(String maintenancepointcontactman) {
        this.maintenancepointcontactman = maintenancepointcontactman;
    }

    public String getMaintenancepointmobile() {
        return maintenancepointmobile;
    }

    public void setMaintenancepointmobile(String maintenancepointmobile) {
        this.maintenancepointmobile = maintenancepointmobile;
    }

    public String getHsr() {
        return hsr;
    }

    public void setHsr(String hsr) {
        this.hsr = hsr;
    }

    /**
     * closetime changes only through setClosetime; nothing here fills it in when status changes.
     */
    public String getClosetime() {
        return closetime;
    }

    public void setClosetime(String closetime) {
        this.closetime = closetime;
    }

    public String getScenecheckstatus() {
        return scenecheckstatus;
    }

    public void setScenecheckstatus(String scenecheckstatus) {
        this.scenecheckstatus = scenecheckstatus;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * maintenancepointallocationmethod is stored as given; nothing here restricts it to a set of
     * allowed values.
     */
    public String getMaintenancepointallocationmethod() {
        return maintenancepointallocationmethod;
    }

    public void setMaintenancepointallocationmethod(String maintenancepointallocationmethod) {
        this.maintenancepointallocationmethod = maintenancepointallocationmethod;
    }

    public String getDistancelimit() {
        return distancelimit;
    }

    public void setDistancelimit(String distancelimit) {
        this.distancelimit = distancelimit;
    }

    public String getLowerscore() {
        return lowerscore;
    }

    public void setLowerscore(String lowerscore) {
        this.lowerscore = lowerscore;
    }

    public String getRepaircontact() {
        return repaircontact;
    }

    public void setRepaircontact(String repaircontact) {
        this.repaircontact = repaircontact;
    }

    public String getScenereceiveuser() {
        return scenereceiveuser;
    }

    public void setScenereceiveuser(String scenereceiveuser) {
        this.scenereceiveuser = scenereceiveuser;
    }

    public String getScenereceivedate() {
        return scenereceivedate;
    }

    public void setScenereceivedate(String scenereceivedate) {
        this.scenereceivedate = scenereceivedate;
    }

    /**
     * Returns the boxed value, so the result may be null; callers should check before unboxing or
     * doing arithmetic with it.
     */
    public Double getScenereceivemaxdistance() {
        return scenereceivemaxdistance;
    }

    /**
     * Accepts null, which resets the distance to unset rather than to zero.
     */
    public void setScenereceivemaxdistance(Double scenereceivemaxdistance) {
        this.scenereceivemaxdistance = scenereceivemaxdistance;
    }

    public String getInputperson() {
        return inputperson;
    }

    public void setInputperson(String inputperson) {
        this.inputperson = inputperson;
    }

    /**
     * scenedispatchdate, like scenereceivedate, is plain text; the class does not check that
     * dispatch and receive dates appear in any particular order.
     */
    public String getScenedispatchdate() {
        return scenedispatchdate;
    }

    public void setScenedispatchdate(String scenedispatchdate) {
        this.scenedispatchdate = scenedispatchdate;
    }
}
