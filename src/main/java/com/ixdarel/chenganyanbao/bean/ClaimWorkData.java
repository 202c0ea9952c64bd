/*
 * Holds one row of the claim query list as plain mutable state. Each private field has a matching
 * get/set pair with no logic, validation or conversion between them. The class declares no
 * constructor, so the implicit no-argument one leaves the String fields null and the two int
 * fields, PAGE_ROW_NUMBER and day, at 0 until a setter runs. A getter and a setter share only the
 * field they name, so calls can come in any order and as often as needed, and the last write wins.
 */
package com.ixdarel.chenganyanbao.bean;

/**
 * 理赔查询  列表bean
 */
public class ClaimWorkData {

    /** PAGE_ROW_NUMBER */
    private int PAGE_ROW_NUMBER;

    /** SystemTime */
    private String SystemTime;
    /** TheClaimNumber */
    private String TheClaimNumber;
    /** BrandCar */
    private String BrandCar;
    /** Address */
    private String Address;
    /** FaultParts */
    private String FaultParts;
    /** FaultLight */
    private String FaultLight;
    /** FaultLightDescription */
    private String FaultLightDescription;
    /** FaultFrequency */
    private String FaultFrequency;
    /** LastService */
    private String LastService;
    /** HSR */
    private String HSR;
    /** IsIncalcando */
    private String IsIncalcando;
    /** Istrailer */
    private String Istrailer;
    /** FaultSelected */
    private String FaultSelected;
    /** FaultDescription */
    private String FaultDescription;
    /** FaultMileage */
    private String FaultMileage;
    /** ClaimsMember */
    private String ClaimsMember;
    /** RepairContact */
    private String RepairContact;
    /** RepairContactNumber */
    private String RepairContactNumber;
    /** MaintenancePoint */
    private String MaintenancePoint;
    /** MaintenancePointPhone */
    private String MaintenancePointPhone;
    /** MaintenancePointAddress */
    private String MaintenancePointAddress;

    /** MaintenancePointContactMan */
    private String MaintenancePointContactMan;
    /** RepairResults */
    private String RepairResults;
    /** RefusalReason */
    private String RefusalReason;
    /** ReportType */
    private String ReportType;
    /** company */
    private String company;
    /** Province */
    private String Province;
    /** City */
    private String City;
    /** SceneReceiveDate */
    private String SceneReceiveDate;
    /** IsNormalMaintenance */
    private String IsNormalMaintenance;
    /** SceneReceiveUser */
    private String SceneReceiveUser;

    /** MaintenancePointMobile */
    private String MaintenancePointMobile;
    /**
     * 状态显示：

     受理，未决，已决(全部，未决，报案中未维修或正在维修中或已维修完成(非理赔单已提交)，已决)
     */
    private String Status;
    /** SceneCheckStatus */
    private String SceneCheckStatus;
    /** CarStatus */
    private String CarStatus;
    /**
     * Kept apart from CarCode: setCarframeCode and setCarCode write different fields, so a value
     * set through one is not visible through the other. Its lowercase first letter makes the
     * JavaBeans property name match the field name exactly.
     */
    private String carframeCode;
    /** day */
    private int day;

    /**
     * Separate from ContactPerson and CustomerPersonnel; each of the three has its own accessor
     * pair, and none of them is filled in from another.
     */
    private String ReportPerson;
    /**
     联系电话
     */
    private String ContactNumber;
    /**
     客户名称
     */
    private String CustomerPersonnel;
    /**
     出险日期
     */
    private String ReportingTime;
    /**
     合同代码
     */
    private String ContractCode;
    /**
     联系人
     */
    private String ContactPerson;

    /**
     车型
     */
    private String Carmodel;
/**
 * 业务渠道
 */
private String	 ChannelCode;
    /**
     产品
     */
    private String	 product;
    /**
     车架号
     */
    private String	 CarCode;
    /**
     上报里程
     */
    private String	 ReportMiles;
    /**
     国家
     */
    private String	 Country;
    //合同类型
    private String contracttype;
    //合同有效期
    private String period;
    //生效日期
    private String takeEffectDate;
    //终止日期
    private String terminationDate;


    /**
     * JavaBeans decapitalisation gives this getter the property claimsMember, while the field is
     * ClaimsMember. The same split holds for most capitalised fields here, so anything that keys
     * by property name and anything that keys by field name see different names for the same
     * value.
     */
    public String getClaimsMember() {
        return ClaimsMember;
    }

    /**
     * The lowercase parameter differs from the capitalised field, so the assignment needs no this.
     * prefix. There is no null check, so passing null clears a stored value.
     */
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

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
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

    public String getCustomerPersonnel() {
        return CustomerPersonnel;
    }

    public void setCustomerPersonnel(String customerPersonnel) {
        CustomerPersonnel = customerPersonnel;
    }

    /**
     * Because the field is an int, an unset day reads as 0, not null, and a caller cannot tell
     * "never set" from a real 0.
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

    /**
     * Returns the stored text as is; no mapping to the display states named in the field's comment
     * happens in this class.
     */
    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getCarframeCode() {
        return carframeCode;
    }

    public void setCarframeCode(String carframeCode) {
        this.carframeCode = carframeCode;
    }

    public String getIsIncalcando() {
        return IsIncalcando;
    }

    public void setIsIncalcando(String isIncalcando) {
        IsIncalcando = isIncalcando;
    }

    /**
     * The first two letters of HSR are capitals, so JavaBeans keeps the property name as HSR, the
     * same as the field, unlike claimsMember.
     */
    public String getHSR() {
        return HSR;
    }

    /**
     * The parameter has exactly the field's name and shadows it, so this. is what makes the write
     * reach the field; without it the assignment would only change the parameter.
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

    /**
     * The mileage is held as a String and never parsed here, so any text, including an empty
     * string, is stored and returned unchanged; callers that need a number must parse it and
     * handle bad input themselves.
     */
    public String getFaultMileage() {
        return FaultMileage;
    }

    public void setFaultMileage(String faultMileage) {
        FaultMileage = faultMileage;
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
     * Like FaultMileage, this is free text with no numeric check, so "12,000" and "12000" are
     * stored as different values.
     */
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

    public String getChannelCode() {
        return ChannelCode;
    }

    public void setChannelCode(String channelCode) {
        ChannelCode = channelCode;
    }

    public String getSceneReceiveUser() {
        return SceneReceiveUser;
    }

    public void setSceneReceiveUser(String sceneReceiveUser) {
        SceneReceiveUser = sceneReceiveUser;
    }

    public String getCompany() {
        return company;
    }

    /**
     * The parameter shadows the lowercase field, so this. is needed for the value to reach the
     * field.
     */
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

    /**
     * The row position is an int, so it is 0 until set. Its first two letters are capitals, so the
     * JavaBeans property name stays PAGE_ROW_NUMBER.
     */
    public int getPAGE_ROW_NUMBER() {
        return PAGE_ROW_NUMBER;
    }

    /**
     * The parameter carries the field's exact name, so the this. prefix is what stores it.
     */
    public void setPAGE_ROW_NUMBER(int PAGE_ROW_NUMBER) {
        this.PAGE_ROW_NUMBER = PAGE_ROW_NUMBER;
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

    public String getTheClaimNumber() {
        return TheClaimNumber;
    }

    public void setTheClaimNumber(String theClaimNumber) {
        TheClaimNumber = theClaimNumber;
    }

    public String getFaultParts() {
        return FaultParts;
    }

    public void setFaultParts(String faultParts) {
        FaultParts = faultParts;
    }

    public String getFaultLight() {
        return FaultLight;
    }

    public void setFaultLight(String faultLight) {
        FaultLight = faultLight;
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

    /**
     * The lowercase t gives the property contracttype. ClaimWorkDetail spells its equivalent
     * contractType, so a copy between the two classes matched by property name will not pair these
     * values.
     */
    public String getContracttype() {
        return contracttype;
    }

    public void setContracttype(String contracttype) {
        this.contracttype = contracttype;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    /**
     * The date is kept as a plain string with no format check or parsing, so any text is accepted.
     */
    public String getTakeEffectDate() {
        return takeEffectDate;
    }

    public void setTakeEffectDate(String takeEffectDate) {
        this.takeEffectDate = takeEffectDate;
    }

    /**
     * No check ties this to takeEffectDate, so a termination date earlier than the effective date,
     * or either one null, is stored without complaint.
     */
    public String getTerminationDate() {
        return terminationDate;
    }

    public void setTerminationDate(String terminationDate) {
        this.terminationDate = terminationDate;
    }
}
