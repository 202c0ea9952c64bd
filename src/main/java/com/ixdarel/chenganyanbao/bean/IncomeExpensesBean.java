/*
 * Holds one income or expense record: amount, contract, salesperson, level, timestamps, status and
 * bank details. Only getCommission adds logic.
 */
package com.ixdarel.chenganyanbao.bean;

/**
 * 收支明细的一条（佣金收入或提现）。时间为毫秒。
 */
public class IncomeExpensesBean {

    private int id;
    /**
     * budgetType, distributionLevel and status are raw int codes with no mapping in this class.
     * Each reads 0 when unset.
     */
    private int budgetType;
    /**
     * A boxed Double, so an absent amount can be null rather than 0.
     */
    private Double commission;
    private String distributionCode;
    private String contractCode;
    private String sellMan;
    private int distributionLevel;
    /**
     * Millisecond timestamps that read 0 when not set. They can go straight to a Date or any
     * formatter that takes milliseconds.
     */
    private long settlingTime;
    private long applyTime;
    private int status;
    private String bankName;
    private String bankNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBudgetType() {
        return budgetType;
    }

    public void setBudgetType(int budgetType) {
        this.budgetType = budgetType;
    }

    public Double getCommission() {
        // Replaces null with 0.0 in the field itself. After the first call the stored value is no
        // longer null, and later reads return that same object.
        if (commission == null) {
            commission = 0.0;
        }
        return commission;
    }

    public void setCommission(Double commission) {
        this.commission = commission;
    }

    public String getDistributionCode() {
        return distributionCode;
    }

    public void setDistributionCode(String distributionCode) {
        this.distributionCode = distributionCode;
    }

    public String getContractCode() {
        return contractCode;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public String getSellMan() {
        return sellMan;
    }

    public void setSellMan(String sellMan) {
        this.sellMan = sellMan;
    }

    public int getDistributionLevel() {
        return distributionLevel;
    }

    public void setDistributionLevel(int distributionLevel) {
        this.distributionLevel = distributionLevel;
    }

    public long getSettlingTime() {
        return settlingTime;
    }

    public void setSettlingTime(long settlingTime) {
        this.settlingTime = settlingTime;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNum() {
        return bankNum;
    }

    public void setBankNum(String bankNum) {
        this.bankNum = bankNum;
    }
}
