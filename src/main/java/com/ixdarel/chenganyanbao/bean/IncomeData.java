/*
 * Carries one income or payment row for a contract: paid amounts, payment and receipt dates,
 * policy and contract codes, source, contract id and type. Every field goes through a plain getter
 * and setter with no checks. Amounts and dates are all Strings, unlike ContractDetail, where the
 * contract price is a double. Any sums or date comparisons are therefore left to callers.
 */
package com.ixdarel.chenganyanbao.bean;

public class IncomeData {
    /**
     * This paid amount and acturalpaychannelamount are separate strings. Neither is derived from
     * the other or from contractprice.
     */
    private String actualPayment;    //实际付款

    private String theClaimNumber; //保单号

    /**
     * The payment date and paymentdate are independent fields. Setting one leaves the other
     * unchanged.
     */
    private String dateOfPayment; //付款日期

    private String contractcode; //合同码

    private String paymentdate; //收款日期

    private String source; //来源

    /**
     * The contract price is held as text, so it keeps whatever formatting the source supplied.
     */
    private String contractprice; //合同金额

    private String acturalpaychannelamount;

    /**
     * This is the only numeric field. It is a primitive int that reads 0 until set.
     */
    private int contractid;

    private String contracttype;

    public String getActualPayment() {
        return actualPayment;
    }

    public void setActualPayment(String actualPayment) {
        this.actualPayment = actualPayment;
    }

    public String getTheClaimNumber() {
        return theClaimNumber;
    }

    public void setTheClaimNumber(String theClaimNumber) {
        this.theClaimNumber = theClaimNumber;
    }

    public String getDateOfPayment() {
        return dateOfPayment;
    }

    public void setDateOfPayment(String dateOfPayment) {
        this.dateOfPayment = dateOfPayment;
    }

    public String getContractcode() {
        return contractcode;
    }

    public void setContractcode(String contractcode) {
        this.contractcode = contractcode;
    }

    public String getPaymentdate() {
        return paymentdate;
    }

    public void setPaymentdate(String paymentdate) {
        this.paymentdate = paymentdate;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getContractprice() {
        return contractprice;
    }

    public void setContractprice(String contractprice) {
        this.contractprice = contractprice;
    }

    public String getActuralpaychannelamount() {
        return acturalpaychannelamount;
    }

    public void setActuralpaychannelamount(String acturalpaychannelamount) {
        this.acturalpaychannelamount = acturalpaychannelamount;
    }

    public int getContractid() {
        return contractid;
    }

    public void setContractid(int contractid) {
        this.contractid = contractid;
    }

    public String getContracttype() {
        return contracttype;
    }

    public void setContracttype(String contracttype) {
        this.contracttype = contracttype;
    }
}
