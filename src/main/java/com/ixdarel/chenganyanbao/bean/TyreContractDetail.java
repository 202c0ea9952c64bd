/*
 * Holds one tyre contract record as plain private fields, each read and written only through its
 * own getter and setter, with no logic, checks or derived values. The fields cover the customer,
 * the vehicle, the sales channel, the product and period, money amounts, dates and per-wheel tyre
 * details, along with the int fields start, end, length, limit and page. Because no method reads
 * more than one field, callers can fill them in any order and nothing keeps related fields in
 * step. Implementing Serializable lets instances go through Java object serialization, which
 * writes every non-transient field, and all fields here are non-transient.
 */
package com.ixdarel.chenganyanbao.bean;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-argument one leaves every numeric field at 0 and
 * every String at null; a value of 0 for id, amount or tirenum therefore cannot be told apart from
 * a value that was never set.
 */
public class TyreContractDetail implements Serializable {

    /**
     * amount, contractprice, both guarantee values and both wheel prices are doubles, so any
     * arithmetic on them is binary floating point; for example 0.1 + 0.2 gives
     * 0.30000000000000004, and displayed sums need rounding.
     */
    private double amount;
    private String brandcar;
    private String cardid;
    private String carframecode;
    private String carmodel;
    private String carseries;
    private String channeladdress;
    private String channelname;
    private String contractcode;
    /**
     * The guarantee values are held per axle (front, rear), while the contract wheel strings below
     * are held per corner, so one front value covers both front corners.
     */
    private double contractguaranteefrontwheel;
    private double contractguaranteerearwheel;
    /**
     * One String per wheel corner, with contractleftrearwheel, contractrightfrontwheel and
     * contractrightrearwheel completing the set; each corner is set on its own, and nothing ties
     * how many are filled to tirenum.
     */
    private String contractleftfrontwheel;
    private String contractleftrearwheel;
    private double contractprice;
    private String contractrightfrontwheel;
    private String contractrightrearwheel;
    private String contracttype;
    /**
     * createdate is a long while initialdate, signdate, takeeffectdate and terminationdate are
     * Strings; the class does no conversion between the two forms.
     */
    private long createdate;
    private String customer;
    private String customertel;
    private String customertype;
    /**
     * end, start, length, limit and page are plain ints stored beside the record data and default
     * to 0; the class never computes one from another, so for example setting page does not change
     * start.
     */
    private int end;
    /**
     * The front wheel batch number, height, path, price and width are mirrored field for field by
     * the rear wheel fields further down; height and width are kept as Strings, not numbers.
     */
    private String frontwheelbatchnum;
    private String frontwheelhigh;
    private String frontwheelpath;
    private double frontwheelprice;
    private String frontwheelwide;
    /**
     * id, periodid, productid and salesid are ints stored beside the String fields period, product
     * and salesperson; setting an id does not update the matching name, or the reverse.
     */
    private int id;
    private String idtype;
    private String initialdate;
    private String invoice;
    /**
     * Kept as a String rather than a boolean, so any value, including null, can be stored and
     * callers must compare its text.
     */
    private String isparkingcar;
    /**
     * One identification String per wheel corner, alongside the three others below; like the
     * contract corner fields, each is independent.
     */
    private String leftfrontwheelidentification;
    private String leftrearwheelidentification;
    private int length;
    private int limit;
    private int page;
    private String period;
    private int periodid;
    private String printstatus;
    private String product;
    private int productid;
    private String rearwheelbatchnum;
    private String rearwheelhigh;
    private String rearwheelpath;
    private double rearwheelprice;
    private String rearwheelwide;
    private String remark;
    private String rightfrontwheelidentification;
    private String rightrearwheelidentification;
    private int salesid;
    private String salesperson;
    private String signdate;
    private int start;
    private String status;
    private String takeeffectdate;
    private String terminationdate;
    private String tirebrand;
    /**
     * An int count set independently of the per-corner fields, so it can disagree with how many
     * corners are filled.
     */
    private int tirenum;
    private String tiretype;

    /**
     * Accessor pairs do not follow field order: the isparkingcar and contractrightfrontwheel pairs
     * come first and the four identification pairs come last.
     */
    public String getIsparkingcar() {
        return isparkingcar;
    }

    /**
     * Like every setter here, this stores the argument as given, with no null, empty or range
     * check.
     */
    public void setIsparkingcar(String isparkingcar) {
        this.isparkingcar = isparkingcar;
    }

    public String getContractrightfrontwheel() {
        return contractrightfrontwheel;
    }

    public void setContractrightfrontwheel(String contractrightfrontwheel) {
        this.contractrightfrontwheel = contractrightfrontwheel;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getBrandcar() {
        return brandcar;
    }

    public void setBrandcar(String brandcar) {
        this.brandcar = brandcar;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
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

    public String getChanneladdress() {
        return channeladdress;
    }

    public void setChanneladdress(String channeladdress) {
        this.channeladdress = channeladdress;
    }

    public String getChannelname() {
        return channelname;
    }

    public void setChannelname(String channelname) {
        this.channelname = channelname;
    }

    public String getContractcode() {
        return contractcode;
    }

    public void setContractcode(String contractcode) {
        this.contractcode = contractcode;
    }

    public double getContractguaranteefrontwheel() {
        return contractguaranteefrontwheel;
    }

    public void setContractguaranteefrontwheel(double contractguaranteefrontwheel) {
        this.contractguaranteefrontwheel = contractguaranteefrontwheel;
    }

    public double getContractguaranteerearwheel() {
        return contractguaranteerearwheel;
    }

    public void setContractguaranteerearwheel(double contractguaranteerearwheel) {
        this.contractguaranteerearwheel = contractguaranteerearwheel;
    }

    public String getContractleftfrontwheel() {
        return contractleftfrontwheel;
    }

    public void setContractleftfrontwheel(String contractleftfrontwheel) {
        this.contractleftfrontwheel = contractleftfrontwheel;
    }

    public String getContractleftrearwheel() {
        return contractleftrearwheel;
    }

    public void setContractleftrearwheel(String contractleftrearwheel) {
        this.contractleftrearwheel = contractleftrearwheel;
    }

    public double getContractprice() {
        return contractprice;
    }

    public void setContractprice(double contractprice) {
        this.contractprice = contractprice;
    }

    public String getContractrightrearwheel() {
        return contractrightrearwheel;
    }

    public void setContractrightrearwheel(String contractrightrearwheel) {
        this.contractrightrearwheel = contractrightrearwheel;
    }

    public String getContracttype() {
        return contracttype;
    }

    public void setContracttype(String contracttype) {
        this.contracttype = contracttype;
    }

    /**
     * Returns the raw long; it carries no unit or time-zone information of its own.
     */
    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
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

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public String getFrontwheelbatchnum() {
        return frontwheelbatchnum;
    }

    public void setFrontwheelbatchnum(String frontwheelbatchnum) {
        this.frontwheelbatchnum = frontwheelbatchnum;
    }

    public String getFrontwheelhigh() {
        return frontwheelhigh;
    }

    public void setFrontwheelhigh(String frontwheelhigh) {
        this.frontwheelhigh = frontwheelhigh;
    }

    public String getFrontwheelpath() {
        return frontwheelpath;
    }

    public void setFrontwheelpath(String frontwheelpath) {
        this.frontwheelpath = frontwheelpath;
    }

    public double getFrontwheelprice() {
        return frontwheelprice;
    }

    public void setFrontwheelprice(double frontwheelprice) {
        this.frontwheelprice = frontwheelprice;
    }

    public String getFrontwheelwide() {
        return frontwheelwide;
    }

    public void setFrontwheelwide(String frontwheelwide) {
        this.frontwheelwide = frontwheelwide;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdtype() {
        return idtype;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }

    public String getInitialdate() {
        return initialdate;
    }

    public void setInitialdate(String initialdate) {
        this.initialdate = initialdate;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    /**
     * Returns the stored value only; it is not computed from start and end.
     */
    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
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

    public String getRearwheelbatchnum() {
        return rearwheelbatchnum;
    }

    public void setRearwheelbatchnum(String rearwheelbatchnum) {
        this.rearwheelbatchnum = rearwheelbatchnum;
    }

    public String getRearwheelhigh() {
        return rearwheelhigh;
    }

    public void setRearwheelhigh(String rearwheelhigh) {
        this.rearwheelhigh = rearwheelhigh;
    }

    public String getRearwheelpath() {
        return rearwheelpath;
    }

    public void setRearwheelpath(String rearwheelpath) {
        this.rearwheelpath = rearwheelpath;
    }

    public double getRearwheelprice() {
        return rearwheelprice;
    }

    public void setRearwheelprice(double rearwheelprice) {
        this.rearwheelprice = rearwheelprice;
    }

    public String getRearwheelwide() {
        return rearwheelwide;
    }

    public void setRearwheelwide(String rearwheelwide) {
        this.rearwheelwide = rearwheelwide;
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

    public String getTakeeffectdate() {
        return takeeffectdate;
    }

    public void setTakeeffectdate(String takeeffectdate) {
        this.takeeffectdate = takeeffectdate;
    }

    public String getTerminationdate() {
        return terminationdate;
    }

    public void setTerminationdate(String terminationdate) {
        this.terminationdate = terminationdate;
    }

    public String getTirebrand() {
        return tirebrand;
    }

    public void setTirebrand(String tirebrand) {
        this.tirebrand = tirebrand;
    }

    public int getTirenum() {
        return tirenum;
    }

    /**
     * A negative or zero count is kept as given, e.g. setTirenum(-1) makes getTirenum() return -1.
     */
    public void setTirenum(int tirenum) {
        this.tirenum = tirenum;
    }

    public String getTiretype() {
        return tiretype;
    }

    public void setTiretype(String tiretype) {
        this.tiretype = tiretype;
    }

    public String getLeftfrontwheelidentification() {
        return leftfrontwheelidentification;
    }

    public void setLeftfrontwheelidentification(String leftfrontwheelidentification) {
        this.leftfrontwheelidentification = leftfrontwheelidentification;
    }

    public String getRightfrontwheelidentification() {
        return rightfrontwheelidentification;
    }

    public void setRightfrontwheelidentification(String rightfrontwheelidentification) {
        this.rightfrontwheelidentification = rightfrontwheelidentification;
    }

    public String getLeftrearwheelidentification() {
        return leftrearwheelidentification;
    }

    public void setLeftrearwheelidentification(String leftrearwheelidentification) {
        this.leftrearwheelidentification = leftrearwheelidentification;
    }

    public String getRightrearwheelidentification() {
        return rightrearwheelidentification;
    }

    public void setRightrearwheelidentification(String rightrearwheelidentification) {
        this.rightrearwheelidentification = rightrearwheelidentification;
    }

}
