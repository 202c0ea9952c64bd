/*
 * Holds one extended-warranty contract record as a flat set of mutable fields. It covers vehicle,
 * customer, sale, audit, print and attachment data, plus five uncommented int fields: start, end,
 * page, limit and length. Each field is read and written only through its own getter and setter
 * pair. No method checks, converts or links values, so a getter returns exactly what was last set,
 * or null, 0 or 0.0 if nothing was set. Every field is a String or a primitive and the class
 * implements Serializable, so a whole instance can go through Java object serialization as it is.
 */
package com.ixdarel.chenganyanbao.bean;

import java.io.Serializable;

/**
 * A new instance starts with every String null and every number zero and is filled one setter at a
 * time. Nothing rejects a partly filled object, so readers must allow for any field still being at
 * its default.
 */
public class ContractDetail implements Serializable {
    /**
     * The yes/no style flags (vehicle check, parking, original-factory service, and isloan further
     * down) are Strings, not booleans. Any text is accepted, and a flag that was never set reads
     * as null rather than false. The allowed values are not fixed anywhere in this class.
     */
    private String isvehicledetection; //是否车检
    private String isparkingcar	; //是否停车
    private String ismanufacturerwarranty	; //是否原厂车服务
    /**
     * Day-level dates here, like the invoice, licence, sign, take-effect and termination dates,
     * are plain Strings. No parsing or format check happens, and comparing two of them compares
     * text, not time.
     */
    private String manufacturerwarrantystardate; //原厂服务开始日期
    private String address; //地址
    /**
     * One of three independent money fields, with caramount and contractprice. Nothing here
     * computes one from another, so each must be set on its own, and an unset one reads as 0.0.
     */
    private double amount; //金额
    private String assurancemanual; //保证手册
    /**
     * The audit, creation and print times are longs, unlike the String dates. They hold a numeric
     * time value whose unit is chosen by whoever fills the object, and an unset one reads as 0.
     */
    private long auditdate; //审核时间
    private String auditor; //审核人
    /**
     * Id fields such as auditorid, contractid, periodid, productid, salesid and id are primitive
     * ints. Since 0 is both the default and a storable value, 0 alone cannot tell a missing id
     * from a real one.
     */
    private int auditorid; //审核人id
    private String brandcar; //车品牌
    /**
     * The attachment fields for the purchase invoice, ID card, driving licence, insurance policy
     * and the open-ticket and other enclosures are plain Strings. What each string points to is
     * decided outside this class.
     */
    private String buycarenclosure; //购车发票
    private double caramount; //购车金额
    private String carclassify; //车辆类型
    private String carcode; //车牌号
    /**
     * The holder's ID number is stored as given. The setter checks neither length nor format, and
     * its meaning depends on idtype.
     */
    private String cardid; //身份证号(投保人身份证)
    private String cardidenclosure; //身份证附件
    private String carframecode; //车架号
    private String carmodel; //车型
    private String carseries; //车系
    private String carsource; //车辆来源
    private String channelname; //销售渠道
    private String city; //市
    private String contractcode; //合同码
    private int contractid; //合同ID
    private double contractprice; //合同金额
    private String contracttype; //合同类型(生成方式)
    private String county; //区
    private long createdate; //创建时间
    /**
     * This field is separate from createdate. Setting one never updates the other, so code must
     * fill whichever one its readers use.
     */
    private long createddate; //创建日期
    /**
     * Mileage is text here, as is manufacturermileage. Any arithmetic needs the caller to parse it
     * first, and non-digit input would fail at that point, not in the setter.
     */
    private String currentkm; //行驶公里数
    /**
     * The main and secondary customer names and phones are four independent fields. No check ties
     * a secondary phone to a secondary name, or needs the secondary pair at all.
     */
    private String customer; //保单生成信息:客户姓名
    private String customersecond; //保单生成信息:客户姓名(次要)
    private String customersecondtel; //保单生成信息:客户电话(次要)
    private String customertel; //保单生成信息:客户电话
    private String customertype; //客户类型
    private String declaration; //申报单拍照
    private String driveclassify; //驱动类型
    private String drivlicenseclosure; //驾驶证附件
    private String electroniccontract; //电子合同
    private String email; //邮箱
    /**
     * start, end, page, limit and length have no comment and no relation to each other in this
     * class. No setter checks their ordering or that they are non-negative, and each reads 0 until
     * set.
     */
    private int end;
    private String enginclassify; //发动机类型
    private String enginecode; //发动机号码
    private String factorytype; //厂牌型号
    private String fuelclassify; //燃油类型
    private String gearboxclassify; //变速箱类型
    private int id; //主键
    /**
     * The ID document type is held as a String code. IDType.getName in this package maps the codes
     * "0" to "9" to display names and gives an empty name for any other text.
     */
    private String idtype; //保单生成信息:证件类型
    private String insuranceclosure; //保险单附件
    private String insurancecode; //保险单号
    private String invoice; //发票信息
    private String invoicedate; //发票日期
    private String isloan; //是否按揭
    private int length;
    private String licensedate; //行驶证发证日期
    private int limit;
    private String madeyear; //出产日期
    private String manufacturermileage; //原厂里程
    private String manufacturerterm; //原厂服务期限
    private String openticketenclosure;
    private String otherenclosure;
    private int page;
    /**
     * The period text and periodid are set separately, so they can disagree. The same holds for
     * product with productid, auditor with auditorid and salesperson with salesid.
     */
    private String period; //期数
    private int periodid; //期数id
    private String phone; //手机
    private long printdate; //打印时间
    /**
     * The print status is free text with no fixed set of values here, and it is not linked to
     * printdate.
     */
    private String printstatus; //打印状态
    private String product; //产品
    private int productid; //产品id
    private String province; //省
    private String purchasetype; //购车方式
    private String qq; //QQ
    private String remark; //备注
    private int salesid;
    private String salesperson; //销售人员
    private String signdate; //出单日期(签约日期)
    private int start;
    /**
     * The status is any String. No state order or allowed values are enforced, so any value may
     * follow any other.
     */
    private String status; //状态
    private String takeeffectdate; //生效日期
    private String terminationdate; //终止日期

    public String getIsvehicledetection() {
        return isvehicledetection;
    }

    /**
     * Like every setter in this class, this one stores the argument unchanged, null included, with
     * no copy or validation.
     */
    public void setIsvehicledetection(String isvehicledetection) {
        this.isvehicledetection = isvehicledetection;
    }

    public String getIsparkingcar() {
        return isparkingcar;
    }

    public void setIsparkingcar(String isparkingcar) {
        this.isparkingcar = isparkingcar;
    }

    public String getIsmanufacturerwarranty() {
        return ismanufacturerwarranty;
    }

    public void setIsmanufacturerwarranty(String ismanufacturerwarranty) {
        this.ismanufacturerwarranty = ismanufacturerwarranty;
    }

    public String getManufacturerwarrantystardate() {
        return manufacturerwarrantystardate;
    }

    public void setManufacturerwarrantystardate(String manufacturerwarrantystardate) {
        this.manufacturerwarrantystardate = manufacturerwarrantystardate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getAssurancemanual() {
        return assurancemanual;
    }

    public void setAssurancemanual(String assurancemanual) {
        this.assurancemanual = assurancemanual;
    }

    /**
     * This returns the raw long; converting it to a date is left to the caller.
     */
    public long getAuditdate() {
        return auditdate;
    }

    public void setAuditdate(long auditdate) {
        this.auditdate = auditdate;
    }

    public String getAuditor() {
        return auditor;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public int getAuditorid() {
        return auditorid;
    }

    public void setAuditorid(int auditorid) {
        this.auditorid = auditorid;
    }

    public String getBrandcar() {
        return brandcar;
    }

    public void setBrandcar(String brandcar) {
        this.brandcar = brandcar;
    }

    public String getBuycarenclosure() {
        return buycarenclosure;
    }

    public void setBuycarenclosure(String buycarenclosure) {
        this.buycarenclosure = buycarenclosure;
    }

    public double getCaramount() {
        return caramount;
    }

    public void setCaramount(double caramount) {
        this.caramount = caramount;
    }

    public String getCarclassify() {
        return carclassify;
    }

    public void setCarclassify(String carclassify) {
        this.carclassify = carclassify;
    }

    public String getCarcode() {
        return carcode;
    }

    public void setCarcode(String carcode) {
        this.carcode = carcode;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getCardidenclosure() {
        return cardidenclosure;
    }

    public void setCardidenclosure(String cardidenclosure) {
        this.cardidenclosure = cardidenclosure;
    }

    public String getCarframecode() {
        return carframecode;
    }

    public void setCarframecode(String carframecode) {
        this.carframecode = carframecode;
    }

    public String getCarmodel() {
        return carmodel;
    }

    public void setCarmodel(String carmodel) {
        this.carmodel = carmodel;
    }

    public String getCarseries() {
        return carseries;
    }

    public void setCarseries(String carseries) {
        this.carseries = carseries;
    }

    public String getCarsource() {
        return carsource;
    }

    public void setCarsource(String carsource) {
        this.carsource = carsource;
    }

    public String getChannelname() {
        return channelname;
    }

    public void setChannelname(String channelname) {
        this.channelname = channelname;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getContractcode() {
        return contractcode;
    }

    public void setContractcode(String contractcode) {
        this.contractcode = contractcode;
    }

    public int getContractid() {
        return contractid;
    }

    public void setContractid(int contractid) {
        this.contractid = contractid;
    }

    /**
     * The contract price is a double here, while IncomeData carries its contractprice as a String.
     * Moving between the two needs explicit conversion.
     */
    public double getContractprice() {
        return contractprice;
    }

    public void setContractprice(double contractprice) {
        this.contractprice = contractprice;
    }

    public String getContracttype() {
        return contracttype;
    }

    public void setContracttype(String contracttype) {
        this.contracttype = contracttype;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public long getCreateddate() {
        return createddate;
    }

    public void setCreateddate(long createddate) {
        this.createddate = createddate;
    }

    public String getCurrentkm() {
        return currentkm;
    }

    public void setCurrentkm(String currentkm) {
        this.currentkm = currentkm;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getCustomersecond() {
        return customersecond;
    }

    public void setCustomersecond(String customersecond) {
        this.customersecond = customersecond;
    }

    public String getCustomersecondtel() {
        return customersecondtel;
    }

    public void setCustomersecondtel(String customersecondtel) {
        this.customersecondtel = customersecondtel;
    }

    public String getCustomertel() {
        return customertel;
    }

    public void setCustomertel(String customertel) {
        this.customertel = customertel;
    }

    public String getCustomertype() {
        return customertype;
    }

    public void setCustomertype(String customertype) {
        this.customertype = customertype;
    }

    public String getDeclaration() {
        return declaration;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public String getDriveclassify() {
        return driveclassify;
    }

    public void setDriveclassify(String driveclassify) {
        this.driveclassify = driveclassify;
    }

    public String getDrivlicenseclosure() {
        return drivlicenseclosure;
    }

    public void setDrivlicenseclosure(String drivlicenseclosure) {
        this.drivlicenseclosure = drivlicenseclosure;
    }

    public String getElectroniccontract() {
        return electroniccontract;
    }

    public void setElectroniccontract(String electroniccontract) {
        this.electroniccontract = electroniccontract;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public String getEnginclassify() {
        return enginclassify;
    }

    public void setEnginclassify(String enginclassify) {
        this.enginclassify = enginclassify;
    }

    public String getEnginecode() {
        return enginecode;
    }

    public void setEnginecode(String enginecode) {
        this.enginecode = enginecode;
    }

    public String getFactorytype() {
        return factorytype;
    }

    public void setFactorytype(String factorytype) {
        this.factorytype = factorytype;
    }

    public String getFuelclassify() {
        return fuelclassify;
    }

    public void setFuelclassify(String fuelclassify) {
        this.fuelclassify = fuelclassify;
    }

    public String getGearboxclassify() {
        return gearboxclassify;
    }

    public void setGearboxclassify(String gearboxclassify) {
        this.gearboxclassify = gearboxclassify;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * This returns the stored code text as it is, with no lookup in IDType.
     */
    public String getIdtype() {
        return idtype;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }

    public String getInsuranceclosure() {
        return insuranceclosure;
    }

    public void setInsuranceclosure(String insuranceclosure) {
        this.insuranceclosure = insuranceclosure;
    }

    public String getInsurancecode() {
        return insurancecode;
    }

    public void setInsurancecode(String insurancecode) {
        this.insurancecode = insurancecode;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getInvoicedate() {
        return invoicedate;
    }

    public void setInvoicedate(String invoicedate) {
        this.invoicedate = invoicedate;
    }

    public String getIsloan() {
        return isloan;
    }

    public void setIsloan(String isloan) {
        this.isloan = isloan;
    }

    /**
     * Like the other four uncommented ints, this returns 0 unless a caller has set it.
     */
    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getLicensedate() {
        return licensedate;
    }

    public void setLicensedate(String licensedate) {
        this.licensedate = licensedate;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getMadeyear() {
        return madeyear;
    }

    public void setMadeyear(String madeyear) {
        this.madeyear = madeyear;
    }

    public String getManufacturermileage() {
        return manufacturermileage;
    }

    public void setManufacturermileage(String manufacturermileage) {
        this.manufacturermileage = manufacturermileage;
    }

    public String getManufacturerterm() {
        return manufacturerterm;
    }

    public void setManufacturerterm(String manufacturerterm) {
        this.manufacturerterm = manufacturerterm;
    }

    public String getOpenticketenclosure() {
        return openticketenclosure;
    }

    public void setOpenticketenclosure(String openticketenclosure) {
        this.openticketenclosure = openticketenclosure;
    }

    public String getOtherenclosure() {
        return otherenclosure;
    }

    public void setOtherenclosure(String otherenclosure) {
        this.otherenclosure = otherenclosure;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public int getPeriodid() {
        return periodid;
    }

    public void setPeriodid(int periodid) {
        this.periodid = periodid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getPrintdate() {
        return printdate;
    }

    public void setPrintdate(long printdate) {
        this.printdate = printdate;
    }

    public String getPrintstatus() {
        return printstatus;
    }

    public void setPrintstatus(String printstatus) {
        this.printstatus = printstatus;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getPurchasetype() {
        return purchasetype;
    }

    public void setPurchasetype(String purchasetype) {
        this.purchasetype = purchasetype;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSalesid() {
        return salesid;
    }

    public void setSalesid(int salesid) {
        this.salesid = salesid;
    }

    public String getSalesperson() {
        return salesperson;
    }

    public void setSalesperson(String salesperson) {
        this.salesperson = salesperson;
    }

    public String getSigndate() {
        return signdate;
    }

    public void setSigndate(String signdate) {
        this.signdate = signdate;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The take-effect date is a String, so it is compared as text.
     */
    public String getTakeeffectdate() {
        return takeeffectdate;
    }

    public void setTakeeffectdate(String takeeffectdate) {
        this.takeeffectdate = takeeffectdate;
    }

    public String getTerminationdate() {
        return terminationdate;
    }

    /**
     * The termination date is set independently of the take-effect date. No check keeps it on or
     * after that date.
     */
    public void setTerminationdate(String terminationdate) {
        this.terminationdate = terminationdate;
    }
}
