/*
 * Holds the full detail of one claim as plain mutable state: private fields, each with a get/set
 * pair and nothing else, with no constructor, validation or conversion. It has many of the same
 * String fields as ClaimWorkData and adds an int id, two double fields (currentkm, AdDamnum) and a
 * set of repair and contract text fields. Until a setter runs, String fields read null, id and day
 * read 0, and the doubles read 0.0. Several fields are declared below the methods that use them,
 * which Java allows, so the order of declarations has no effect on behaviour.
 */
package com.ixdarel.chenganyanbao.bean;

/**
 * 理赔查询  列表bean
*/
public class ClaimWorkDetail {

    /** 主键ID */

    private int id;


    /**
     * This field and the others through ReportMiles have the same names and String type as in
     * ClaimWorkData, so values copied between the two classes under these names keep their type.
     */
    private String SystemTime;
    private String TheClaimNumber;
    private String BrandCar;
    private String Address;
    private String FaultParts;
    private String FaultLight;
    private String FaultLightDescription;
    private String FaultFrequency;
    private String LastService;
    private String HSR;
    private String IsIncalcando;
    private String Istrailer;
    private String FaultSelected;
    private String FaultDescription;
    private String FaultMileage;
    private String ClaimsMember;
    private String RepairContact;
    private String RepairContactNumber;
    private String MaintenancePoint;
    private String MaintenancePointPhone;
    private String MaintenancePointAddress;
    private String MaintenancePointContactMan;
    private String RepairResults;
    private String RefusalReason;
    private String ReportType;
    private String company;
    private String Province;
    private String City;
    private String SceneReceiveDate;
    private String IsNormalMaintenance;
    private String SceneReceiveUser;
    private String MaintenancePointMobile;
    /**
     * Only the raw status text is held here; nothing in this class computes or checks it.
     */
    private String Status;
    private String SceneCheckStatus;
    private String CarStatus;
    /**
     * Separate from CarCode below; each has its own accessors, and setting one leaves the other
     * unchanged.
     */
    private String carframeCode;
    private String ReportPerson;
    private String ContactNumber;
    private String CustomerPersonnel;
    private String ReportingTime;
    private String ContractCode;
    private String ContactPerson;
    private String Carmodel;
    private String product;
    /**
     * Kept apart from carframeCode, even though both fields hold text about the car.
     */
    private String CarCode;
    private String ReportMiles;
    /** day */
    private int	 day;
    /**
     * Free text with no link to takeEffectDate or terminationDate; no value is derived from the
     * others.
     */
    private String period;
    /**
     * Independent of invoiceDate, which is declared further down. getInvoicedate and
     * getInvoiceDate read different fields, so a value written through one setter is not seen by
     * the other getter.
     */
    private String invoicedate;
    /**
     * A double that defaults to 0.0, so "not set" and zero read the same. No conversion ties it to
     * the String fields FaultMileage or ReportMiles.
     */
    private double	 currentkm;
    /**
     * The JavaBeans property derived from getAdDamnum is adDamnum, which differs from the
     * capitalised field name. Like currentkm, it reads 0.0 until set and cannot hold null.
     */
    private double	 AdDamnum;
    /**
     * Free-text code with no lookup or validation in this class.
     */
    private String faultcode;
    /**
     * Reads the lowercase-d field; compare getInvoiceDate, which reads invoiceDate.
     */
    public String getInvoicedate() {
        return invoicedate;
    }

    public void setInvoicedate(String invoicedate) {
        this.invoicedate = invoicedate;
    }




    public String getClaimsMember() {
        return ClaimsMember;
    }

    public void setClaimsMember(String claimsMember) {
        ClaimsMember = claimsMember;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getRepairContact() {
        return RepairContact;
    }

    public void setRepairContact(String repairContact) {
        RepairContact = repairContact;
    }

    /**
     * Reads a field declared near the end of the class; Java resolves fields anywhere in the class
     * body, so the placement is harmless.
     */
    public String getFaultanalysis() {
        return faultanalysis;
    }

    public void setFaultanalysis(String faultanalysis) {
        this.faultanalysis = faultanalysis;
    }



    /**
     * The property is contractType here but contracttype in ClaimWorkData, so copying by property
     * name will not carry this value across.
     */
    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public String getTerminationDate() {
        return terminationDate;
    }

    public void setTerminationDate(String terminationDate) {
        this.terminationDate = terminationDate;
    }

    public String getContractCode() {
        return ContractCode;
    }

    public void setContractCode(String contractCode) {
        ContractCode = contractCode;
    }

    public String getCarmodel() {
        return Carmodel;
    }

    public void setCarmodel(String carmodel) {
        Carmodel = carmodel;
    }

    public String getReportingTime() {
        return ReportingTime;
    }

    public void setReportingTime(String reportingTime) {
        ReportingTime = reportingTime;
    }

    /**
     * Completion time is kept as text; there is no parsing or ordering check against repairtime or
     * ReportingTime.
     */
    public String getCompletetime() {
        return completetime;
    }

    public void setCompletetime(String completetime) {
        this.completetime = completetime;
    }

    public String getReportPerson() {
        return ReportPerson;
    }

    public void setReportPerson(String reportPerson) {
        ReportPerson = reportPerson;
    }

    public String getContactNumber() {
        return ContactNumber;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    /**
     * An int with no default other than 0, so a new instance reports id 0 until setId is called,
     * the same as a record whose id really is 0.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCustomerPersonnel() {
        return CustomerPersonnel;
    }

    public void setCustomerPersonnel(String customerPersonnel) {
        CustomerPersonnel = customerPersonnel;
    }

    /**
     * Reads 0 when unset, as in ClaimWorkData.
     */
    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getSystemTime() {
        return SystemTime;
    }

    public void setSystemTime(String systemTime) {
        SystemTime = systemTime;
    }

    public String getFaultphenomenon() {
        return faultphenomenon;
    }

    public void setFaultphenomenon(String faultphenomenon) {
        this.faultphenomenon = faultphenomenon;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getCarframeCode() {
        return carframeCode;
    }

    public void setCarframeCode(String carframeCode) {
        this.carframeCode = carframeCode;
    }

    public String getFaultcode() {
        return faultcode;
    }

    public void setFaultcode(String faultcode) {
        this.faultcode = faultcode;
    }

    public String getIsIncalcando() {
        return IsIncalcando;
    }

    public void setIsIncalcando(String isIncalcando) {
        IsIncalcando = isIncalcando;
    }

    public String getHSR() {
        return HSR;
    }

    /**
     * The parameter shadows the field of the same name, so this. is needed for the write to land.
     */
    public void setHSR(String HSR) {
        this.HSR = HSR;
    }

    public String getIstrailer() {
        return Istrailer;
    }

    public void setIstrailer(String istrailer) {
        Istrailer = istrailer;
    }

    public String getFaultMileage() {
        return FaultMileage;
    }

    public void setFaultMileage(String faultMileage) {
        FaultMileage = faultMileage;
    }

    /**
     * Returns the stored double with no unit handling or rounding; the value passes through
     * exactly as set.
     */
    public double getCurrentkm() {
        return currentkm;
    }

    public void setCurrentkm(double currentkm) {
        this.currentkm = currentkm;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getSceneReceiveDate() {
        return SceneReceiveDate;
    }

    public void setSceneReceiveDate(String sceneReceiveDate) {
        SceneReceiveDate = sceneReceiveDate;
    }

    public String getIsNormalMaintenance() {
        return IsNormalMaintenance;
    }

    public void setIsNormalMaintenance(String isNormalMaintenance) {
        IsNormalMaintenance = isNormalMaintenance;
    }

    public String getCarStatus() {
        return CarStatus;
    }

    public void setCarStatus(String carStatus) {
        CarStatus = carStatus;
    }

    public String getSceneCheckStatus() {
        return SceneCheckStatus;
    }

    public void setSceneCheckStatus(String sceneCheckStatus) {
        SceneCheckStatus = sceneCheckStatus;
    }

    public String getRepairContactNumber() {
        return RepairContactNumber;
    }

    public void setRepairContactNumber(String repairContactNumber) {
        RepairContactNumber = repairContactNumber;
    }

    public double getAdDamnum() {
        return AdDamnum;
    }

    /**
     * The parameter name starts lowercase and differs from AdDamnum, so no this. is needed. The
     * stored value is not checked, so negative numbers and NaN are kept as given.
     */
    public void setAdDamnum(double adDamnum) {
        AdDamnum = adDamnum;
    }

    public String getMaintenancePointMobile() {
        return MaintenancePointMobile;
    }

    public void setMaintenancePointMobile(String maintenancePointMobile) {
        MaintenancePointMobile = maintenancePointMobile;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getRefusalReason() {
        return RefusalReason;
    }

    public void setRefusalReason(String refusalReason) {
        RefusalReason = refusalReason;
    }

    public String getFaultSelected() {
        return FaultSelected;
    }

    public void setFaultSelected(String faultSelected) {
        FaultSelected = faultSelected;
    }

    public String getBrandCar() {
        return BrandCar;
    }

    public void setBrandCar(String brandCar) {
        BrandCar = brandCar;
    }

    /**
     * Separate from ContactNumber and RepairContactNumber; each phone field has its own accessor
     * pair.
     */
    public String getCustomerTel() {
        return customerTel;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }

    public String getReportMiles() {
        return ReportMiles;
    }

    public void setReportMiles(String reportMiles) {
        ReportMiles = reportMiles;
    }

    public String getFaultLightDescription() {
        return FaultLightDescription;
    }

    public void setFaultLightDescription(String faultLightDescription) {
        FaultLightDescription = faultLightDescription;
    }




    public String getMaintenanceplan() {
        return maintenanceplan;
    }

    public void setMaintenanceplan(String maintenanceplan) {
        this.maintenanceplan = maintenanceplan;
    }

    public String getRepairtime() {
        return repairtime;
    }

    public void setRepairtime(String repairtime) {
        this.repairtime = repairtime;
    }

    public String getSceneReceiveUser() {
        return SceneReceiveUser;
    }

    public void setSceneReceiveUser(String sceneReceiveUser) {
        SceneReceiveUser = sceneReceiveUser;
    }



    /**
     * Text only; no boolean or enum conversion is applied to this confirmation value.
     */
    public String getOverhaulingconfirmed() {
        return overhaulingconfirmed;
    }

    public void setOverhaulingconfirmed(String overhaulingconfirmed) {
        this.overhaulingconfirmed = overhaulingconfirmed;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getFaultDescription() {
        return FaultDescription;
    }

    public void setFaultDescription(String faultDescription) {
        FaultDescription = faultDescription;
    }

    public String getReportType() {
        return ReportType;
    }

    public void setReportType(String reportType) {
        ReportType = reportType;
    }

    public String getMaintenancePoint() {
        return MaintenancePoint;
    }

    public void setMaintenancePoint(String maintenancePoint) {
        MaintenancePoint = maintenancePoint;
    }

    public String getRepairResults() {
        return RepairResults;
    }

    public void setRepairResults(String repairResults) {
        RepairResults = repairResults;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getLastService() {
        return LastService;
    }

    public void setLastService(String lastService) {
        LastService = lastService;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getTheClaimNumber() {
        return TheClaimNumber;
    }

    public void setTheClaimNumber(String theClaimNumber) {
        TheClaimNumber = theClaimNumber;
    }

    public String getTakeEffectDate() {
        return takeEffectDate;
    }

    public void setTakeEffectDate(String takeEffectDate) {
        this.takeEffectDate = takeEffectDate;
    }

    public String getFaultParts() {
        return FaultParts;
    }

    public void setFaultParts(String faultParts) {
        FaultParts = faultParts;
    }

    public String getTechnician() {
        return technician;
    }

    public void setTechnician(String technician) {
        this.technician = technician;
    }

    public String getFaultLight() {
        return FaultLight;
    }

    public void setFaultLight(String faultLight) {
        FaultLight = faultLight;
    }

    /**
     * Reads invoiceDate, the second invoice field, not the lowercase invoicedate read by
     * getInvoicedate.
     */
    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getCarCode() {
        return CarCode;
    }

    public void setCarCode(String carCode) {
        CarCode = carCode;
    }

    public String getFaultFrequency() {
        return FaultFrequency;
    }

    public void setFaultFrequency(String faultFrequency) {
        FaultFrequency = faultFrequency;
    }

    public String getMaintenancePointPhone() {
        return MaintenancePointPhone;
    }

    public void setMaintenancePointPhone(String maintenancePointPhone) {
        MaintenancePointPhone = maintenancePointPhone;
    }

    public String getMaintenancePointAddress() {
        return MaintenancePointAddress;
    }

    public void setMaintenancePointAddress(String maintenancePointAddress) {
        MaintenancePointAddress = maintenancePointAddress;
    }

    public String getMaintenancePointContactMan() {
        return MaintenancePointContactMan;
    }

    public void setMaintenancePointContactMan(String maintenancePointContactMan) {
        MaintenancePointContactMan = maintenancePointContactMan;
    }
    /** 故障现象 */
    private String	 faultphenomenon;
    /** 故障分析 */
    private String	 faultanalysis;
    /** 技术员 */
    private String		technician;
    /** 返修时间 */
    private String		repairtime;
    /** 维修确认*/
    private String		overhaulingconfirmed;
    /** 返修建议 */
    private String		suggestion;
    /** 客户名称*/
    private String customer;
    /** 客户电话*/
    private String	customerTel;
    /** 合同类型 */
    private String		contractType;
    /** 生效日期*/
    private String	takeEffectDate;
    /** 到期日期*/
    private String		terminationDate;
    /** 保养内容 */
    private String		maintenanceplan;

    /**
     * Its name differs from invoicedate only in the case of one letter, so Java treats them as two
     * separate fields.
     */
    private String		invoiceDate;
    /** 完成时间 */
    private String		completetime;

    /**
     * customer is a field apart from CustomerPersonnel; the two are set and read independently.
     */
    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    /**
     * Reads a field declared just below these accessors, which Java allows because field scope is
     * the whole class.
     */
    public String getWarn() {
        return warn;
    }

    public void setWarn(String warn) {
        this.warn = warn;
    }

    /**
     * Plain text with no default, so getWarn returns null until setWarn is called.
     */
    private String warn;


    /** 国家 */
    private String		Country;
}
