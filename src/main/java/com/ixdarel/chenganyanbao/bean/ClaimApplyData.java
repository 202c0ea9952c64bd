/*
 * Carries the data of one claim application as a mutable bean: three lists of AttachmentBean, many
 * String fields and three double values, each read and written through a getter and setter with no
 * logic in between. Nothing is validated, converted or derived, and the amount fields are not
 * computed from one another. Unlike CheckOrder, this class does not implement Serializable. The
 * lists are stored by reference, so changing a list after passing it to a setter, or changing one
 * returned by a getter, changes the list held here.
 */
package com.ixdarel.chenganyanbao.bean;

import java.util.List;

/**
 * Many fields start with a capital letter, while their accessors follow bean naming. As a result,
 * property names seen through the accessors differ from the field names. For example, the field
 * FaultCode is reached through getFaultCode, which bean introspection reports as "faultCode",
 * whereas a serializer that reads fields directly sees "FaultCode". No constructor is declared, so
 * every String and List starts as null and every double as 0.0.
 */
public class ClaimApplyData {

    /**
     * Each of the three lists is null until set, and may be empty or shared with other objects.
     * Code that iterates them must check for null first.
     */
    private List<AttachmentBean> docURLS;
    private List<AttachmentBean> videoURLS;
    private List<AttachmentBean> picURLS;

    private String FaultCode;
    /** 故障现象 */
    private String FaultPhenomenon;
    /** 故障原因分析 */
    private String FaultAnalysis;
    /**  维修方案 */
    private String MaintenancePlan;
    /** 大修是否确认 */
    private String OverhaulingConfirmed;
    /** 建议 */
    private String Suggestion;
    /** 技师 */
    private String technician;

    /** 开始维修时间 */
    private String RepairTime;
    /** 实际完工时间*/
    private String CompleteTime;


    /** 附加补偿金额 */
    private double addamnum;
    /** 总赔偿费用 */
    private double TotalCompensation;
    /** 索赔员确认 */
    private String ClaimsConfirmed;
    /** 索赔员意见 */
    private String ClaimsComments;
    /** 保险公司确认 */
    private String InsuranceConfirmed;
    /** 保险公司意见 */
    private String InsuranceComments;

    /** 地址  */
    private String address;
    /**  发动机号   */
    private String engineCode;
    /**  车架号   */
    private String carframeCode;
    /**  发票日期 */
    private String invoiceDate;
    /**  客户姓名   */
    private String customer;
    /**  客户电话  */
    private String customerTel;

    /** 商品车型   */
    private String Carmodel;
    /** 品牌车系   */
    private String carSeries;



    /**
     * These four fields carry no descriptive comment. Like the rest, they are free text that this
     * class neither checks nor fills.
     */
    private String CarCode;
    private String SceneCheckStatus;
    private String SceneReceiveUser;
    /**
     * The underscore is kept in the accessor names, so the property is "receiver_userid". The
     * related receiver_createtime field is declared further down, next to its accessors.
     */
    private String receiver_userid;

    /** 是否需要拖车   */
    private String IsIncalcando;
    /** 车头或牵引车头   */
    private String Istrailer;
    /** 报案编号    */
    private String TheClaimNumber;
    /** 故障零件   */
    private String FaultParts;
    /** 车辆状态  */
    private String CarStatus;
    /** 维修厂经办人 */
    private String RepairContact;
    /** 维修厂经办人电话  */
    private String RepairContactNumber;
    /** 故障时间  */
    private String FaultTime;
    /** 故障频率   */
    private String FaultFrequency;
    /** 拒赔原因   */
    private String RefusalReason;
    /**
     * No set of allowed values is enforced here; any string, or null, is stored as given.
     */
    private String Status;
    /** 维修点   */
    private String MaintenancePoint;
    /** 维修点联系方式   */
    private String MaintenancePointPhone;
    /** 已选故障   */
    private String FaultSelected;
    /** 维修点地址   */
    private String MaintenancePointAddress;
    /** 品牌车型   */
    private String BrandCar;
    /**
     * This time value is stored as text like the other time fields. Nothing in this class orders,
     * compares or updates it.
     */
    private String LastTime;


    /** 提交人   */
    private String ClaimsMember;
    /** 省份   */
    private String Province;
    /** 城市    */
    private String City;
    /** 国家   */
    private String Country;
    /** 纬度  */
    private String latitude;
    /** 经度    */
    private String longitude;
    /** 合同编号   */
    private String ContractCode;
    /** 保险公司   */
    private String company;
    /** 是否发送微信提醒   */
    private String WeChatReminders;


    /** 报案类别   */
    private String ReportType;
    /** 系统时间  */
    private String SystemTime;
    /** 报案时间   */
    private String ReportingTime;
    /** 联系人员    */
    private String ContactPerson;
    /** 联系人手机号   */
    private String ContactNumber;
    /** 维修点分配方式  */
    private String MaintenancePointAllocationMethod;



    public String getSceneCheckStatus() {
        return SceneCheckStatus;
    }

    /**
     * This setter assigns without "this." because the parameter differs from the field in letter
     * case. Setters further down whose parameter has exactly the field's name need "this.".
     * Without it, the assignment would write the parameter to itself and leave the field
     * unchanged.
     */
    public void setSceneCheckStatus(String sceneCheckStatus) {
        SceneCheckStatus = sceneCheckStatus;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public String getContactNumber() {
        return ContactNumber;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    /**
     * Coordinates are kept as strings, so any numeric use needs parsing. A null or unparsable
     * value is not caught here.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getClaimsMember() {
        return ClaimsMember;
    }

    /**
     * The parameter has the same name as the field and shadows it. Only the "this." qualifier
     * makes the assignment reach the field.
     */
    public void setClaimsMember(String ClaimsMember) {
        this.ClaimsMember = ClaimsMember;
    }

    public String getRepairContact() {
        return RepairContact;
    }

    public void setRepairContact(String RepairContact) {
        this.RepairContact = RepairContact;
    }

    public String getContractCode() {
        return ContractCode;
    }

    public void setContractCode(String ContractCode) {
        this.ContractCode = ContractCode;
    }

    public String getWeChatReminders() {
        return WeChatReminders;
    }

    public void setWeChatReminders(String WeChatReminders) {
        this.WeChatReminders = WeChatReminders;
    }

    public String getReportingTime() {
        return ReportingTime;
    }

    public void setReportingTime(String ReportingTime) {
        this.ReportingTime = ReportingTime;
    }

    public String getMaintenancePointAllocationMethod() {
        return MaintenancePointAllocationMethod;
    }

    public void setMaintenancePointAllocationMethod(String MaintenancePointAllocationMethod) {
        this.MaintenancePointAllocationMethod = MaintenancePointAllocationMethod;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getReportType() {
        return ReportType;
    }

    public void setReportType(String ReportType) {
        this.ReportType = ReportType;
    }

    public String getSystemTime() {
        return SystemTime;
    }

    public void setSystemTime(String SystemTime) {
        this.SystemTime = SystemTime;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMaintenancePoint() {
        return MaintenancePoint;
    }

    public void setMaintenancePoint(String MaintenancePoint) {
        this.MaintenancePoint = MaintenancePoint;
    }

    public String getReceiver_createtime() {
        return receiver_createtime;
    }

    public void setReceiver_createtime(String receiver_createtime) {
        this.receiver_createtime = receiver_createtime;
    }

    /**
     * The field is declared after its accessors. Java allows this because field order inside a
     * class does not affect access. It starts as null like the other Strings.
     */
    private String receiver_createtime;

    /**
     * The getter returns a String, so the "is" is part of an ordinary getter name, not a boolean
     * accessor. The bean property is therefore "isIncalcando".
     */
    public String getIsIncalcando() {
        return IsIncalcando;
    }

    public void setIsIncalcando(String IsIncalcando) {
        this.IsIncalcando = IsIncalcando;
    }

    public String getIstrailer() {
        return Istrailer;
    }

    public void setIstrailer(String Istrailer) {
        this.Istrailer = Istrailer;
    }

    public String getTheClaimNumber() {
        return TheClaimNumber;
    }

    public void setTheClaimNumber(String TheClaimNumber) {
        this.TheClaimNumber = TheClaimNumber;
    }

    public String getFaultParts() {
        return FaultParts;
    }

    public void setFaultParts(String FaultParts) {
        this.FaultParts = FaultParts;
    }

    public String getCarStatus() {
        return CarStatus;
    }

    public void setCarStatus(String CarStatus) {
        this.CarStatus = CarStatus;
    }

    public String getRepairContactNumber() {
        return RepairContactNumber;
    }

    public void setRepairContactNumber(String RepairContactNumber) {
        this.RepairContactNumber = RepairContactNumber;
    }

    public String getReceiver_userid() {
        return receiver_userid;
    }

    public void setReceiver_userid(String receiver_userid) {
        this.receiver_userid = receiver_userid;
    }

    public String getFaultTime() {
        return FaultTime;
    }

    public void setFaultTime(String FaultTime) {
        this.FaultTime = FaultTime;
    }

    public String getFaultFrequency() {
        return FaultFrequency;
    }

    public void setFaultFrequency(String FaultFrequency) {
        this.FaultFrequency = FaultFrequency;
    }

    public String getRefusalReason() {
        return RefusalReason;
    }

    public void setRefusalReason(String RefusalReason) {
        this.RefusalReason = RefusalReason;
    }

    public String getMaintenancePointPhone() {
        return MaintenancePointPhone;
    }

    public void setMaintenancePointPhone(String MaintenancePointPhone) {
        this.MaintenancePointPhone = MaintenancePointPhone;
    }

    public String getFaultSelected() {
        return FaultSelected;
    }

    public void setFaultSelected(String FaultSelected) {
        this.FaultSelected = FaultSelected;
    }

    public String getMaintenancePointAddress() {
        return MaintenancePointAddress;
    }

    public void setMaintenancePointAddress(String MaintenancePointAddress) {
        this.MaintenancePointAddress = MaintenancePointAddress;
    }

    public String getBrandCar() {
        return BrandCar;
    }

    public void setBrandCar(String BrandCar) {
        this.BrandCar = BrandCar;
    }

    public String getLastTime() {
        return LastTime;
    }

    public void setLastTime(String LastTime) {
        this.LastTime = LastTime;
    }

    /**
     * The stored list itself is returned, not a copy. Introspection turns getDocURLS into the
     * property "docURLS", which matches the field name.
     */
    public List<AttachmentBean> getDocURLS() {
        return docURLS;
    }

    /**
     * The reference is kept as passed. A later change to that list by the caller shows up here,
     * and passing null clears the attachments.
     */
    public void setDocURLS(List<AttachmentBean> docURLS) {
        this.docURLS = docURLS;
    }

    public List<AttachmentBean> getVideoURLS() {
        return videoURLS;
    }

    public void setVideoURLS(List<AttachmentBean> videoURLS) {
        this.videoURLS = videoURLS;
    }

    public List<AttachmentBean> getPicURLS() {
        return picURLS;
    }

    public void setPicURLS(List<AttachmentBean> picURLS) {
        this.picURLS = picURLS;
    }

    /**
     * The field is spelled Carmodel with a capital C, but the property reported through this
     * getter is "carmodel". It is not linked to BrandCar or carSeries.
     */
    public String getCarmodel() {
        return Carmodel;
    }

    public void setCarmodel(String carmodel) {
        Carmodel = carmodel;
    }

    public String getCarSeries() {
        return carSeries;
    }

    public void setCarSeries(String carSeries) {
        this.carSeries = carSeries;
    }

    public String getFaultCode() {
        return FaultCode;
    }

    public void setFaultCode(String faultCode) {
        FaultCode = faultCode;
    }

    public String getFaultPhenomenon() {
        return FaultPhenomenon;
    }

    public void setFaultPhenomenon(String faultPhenomenon) {
        FaultPhenomenon = faultPhenomenon;
    }

    public String getFaultAnalysis() {
        return FaultAnalysis;
    }

    public void setFaultAnalysis(String faultAnalysis) {
        FaultAnalysis = faultAnalysis;
    }

    public String getMaintenancePlan() {
        return MaintenancePlan;
    }

    public void setMaintenancePlan(String maintenancePlan) {
        MaintenancePlan = maintenancePlan;
    }

    public String getOverhaulingConfirmed() {
        return OverhaulingConfirmed;
    }

    public void setOverhaulingConfirmed(String overhaulingConfirmed) {
        OverhaulingConfirmed = overhaulingConfirmed;
    }

    public String getSuggestion() {
        return Suggestion;
    }

    public void setSuggestion(String suggestion) {
        Suggestion = suggestion;
    }

    public String getTechnician() {
        return technician;
    }

    public void setTechnician(String technician) {
        this.technician = technician;
    }

    public String getRepairTime() {
        return RepairTime;
    }

    public void setRepairTime(String repairTime) {
        RepairTime = repairTime;
    }

    public String getCompleteTime() {
        return CompleteTime;
    }

    public void setCompleteTime(String completeTime) {
        CompleteTime = completeTime;
    }

    /**
     * A double defaults to 0.0, so an amount that was never set reads the same as a real zero.
     */
    public double getAddamnum() {
        return addamnum;
    }

    public void setAddamnum(double addamnum) {
        this.addamnum = addamnum;
    }

    /**
     * This total is not computed from addamnum or any other field; it only holds what the setter
     * last received. Because it is a binary double, sums can carry rounding error: 0.1 + 0.2 gives
     * 0.30000000000000004. Round before display or comparison.
     */
    public double getTotalCompensation() {
        return TotalCompensation;
    }

    public void setTotalCompensation(double totalCompensation) {
        TotalCompensation = totalCompensation;
    }

    public String getClaimsConfirmed() {
        return ClaimsConfirmed;
    }

    public void setClaimsConfirmed(String claimsConfirmed) {
        ClaimsConfirmed = claimsConfirmed;
    }

    public String getClaimsComments() {
        return ClaimsComments;
    }

    public void setClaimsComments(String claimsComments) {
        ClaimsComments = claimsComments;
    }

    public String getInsuranceConfirmed() {
        return InsuranceConfirmed;
    }

    public void setInsuranceConfirmed(String insuranceConfirmed) {
        InsuranceConfirmed = insuranceConfirmed;
    }

    public String getInsuranceComments() {
        return InsuranceComments;
    }

    public void setInsuranceComments(String insuranceComments) {
        InsuranceComments = insuranceComments;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The address is stored as given. Nothing here splits it into, or checks it against, Province,
     * City or Country.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public String getEngineCode() {
        return engineCode;
    }

    public void setEngineCode(String engineCode) {
        this.engineCode = engineCode;
    }

    public String getCarframeCode() {
        return carframeCode;
    }

    public void setCarframeCode(String carframeCode) {
        this.carframeCode = carframeCode;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }

    public String getCarCode() {
        return CarCode;
    }

    public void setCarCode(String carCode) {
        CarCode = carCode;
    }

    public String getSceneReceiveUser() {
        return SceneReceiveUser;
    }

    public void setSceneReceiveUser(String sceneReceiveUser) {
        SceneReceiveUser = sceneReceiveUser;
    }

    /**
     * Mileage here is numeric, while CheckOrder keeps currentkilmetr as a String, so moving a
     * value between them needs conversion. For example, Double.parseDouble("12345") gives 12345.0,
     * and String.valueOf(12345.0) gives "12345.0", not "12345".
     */
    public double getCurrentkm() {
        return currentkm;
    }

    public void setCurrentkm(double currentkm) {
        this.currentkm = currentkm;
    }

    /**
     * The field is declared at the end, after its accessors, which does not affect behavior. It
     * reads 0.0 until set, so an unset reading cannot be told apart from zero.
     */
    private double currentkm;
}
