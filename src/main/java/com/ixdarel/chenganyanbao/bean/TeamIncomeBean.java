/*
 * Holds one team income entry: a commission amount plus the contract, seller, distribution code,
 * level and user it belongs to, with two long time values and integer type and delete flags.
 */
package com.ixdarel.chenganyanbao.bean;

/**
 * 描述: 团队收益
 */

public class TeamIncomeBean {

    /**
     * budgetType, deleteFlag, distributionLevel, distributionUserId and id are primitive ints, so
     * an unset value reads 0 and cannot be told apart from a real 0.
     */
    private int budgetType;
    /**
     * A boxed Double so an absent value can be held as null; getCommission turns that null into
     * 0.0.
     */
    private Double commission;
    private String contractCode;
    /**
     * createTime and settlingTime are longs whose unit is not fixed by this class; they read 0
     * when never assigned.
     */
    private long createTime;
    private int deleteFlag;
    private String distributionCode;
    private int distributionLevel;
    private int distributionUserId;
    private int id;
    private String sellMan;
    private long settlingTime;

    public int getBudgetType() {
        return budgetType;
    }

    public void setBudgetType(int budgetType) {
        this.budgetType = budgetType;
    }

    public Double getCommission() {
        // Replaces null with 0.0 and stores it, so this never returns null and later reads see the
        // stored 0.0; after setCommission(null), the next call returns 0.0.
        if (commission==null){
            commission=0.0;
        }
        return commission;
    }

    public void setCommission(Double commission) {
        this.commission = commission;
    }

    public String getContractCode() {
        return contractCode;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getDistributionCode() {
        return distributionCode;
    }

    public void setDistributionCode(String distributionCode) {
        this.distributionCode = distributionCode;
    }

    public int getDistributionLevel() {
        return distributionLevel;
    }

    public void setDistributionLevel(int distributionLevel) {
        this.distributionLevel = distributionLevel;
    }

    public int getDistributionUserId() {
        return distributionUserId;
    }

    public void setDistributionUserId(int distributionUserId) {
        this.distributionUserId = distributionUserId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSellMan() {
        return sellMan;
    }

    public void setSellMan(String sellMan) {
        this.sellMan = sellMan;
    }

    public long getSettlingTime() {
        return settlingTime;
    }

    public void setSettlingTime(long settlingTime) {
        this.settlingTime = settlingTime;
    }
}
