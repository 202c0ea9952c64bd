/*
 * Envelope of the contract list response: the status strings flag and tokenIsValid, a message, and
 * a list of DataBean rows. All status fields are plain strings compared as text, such as
 * "0".equals(getFlag()) for success and "false".equals(getTokenIsValid()) for an expired login. A
 * missing field reads as null.
 */
package com.ixdarel.chenganyanbao.bean;

import java.util.List;

/**
 * 合同列表接口的返回：flag "0" 为成功，tokenIsValid "false" 为登录失效，data 为合同行。
 */
public class ContractListData {

    private String flag;
    private String msg;
    /**
     * A String rather than a boolean, so "false" has to be matched as text. null equals neither
     * "true" nor "false".
     */
    private String tokenIsValid;
    /**
     * Not defaulted, so getData() returns null until a list is set, which is not the same as an
     * empty list.
     */
    private List<DataBean> data;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTokenIsValid() {
        return tokenIsValid;
    }

    public void setTokenIsValid(String tokenIsValid) {
        this.tokenIsValid = tokenIsValid;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** One contract row. */
    public static class DataBean {

        private int id;
        private String contracttype;
        private String contractcode;
        private String status;
        private String brandcar;
        private String carseries;
        private String carmodel;
        private String customer;
        private String salesperson;
        private String signdate;
        private String product;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContracttype() {
            return contracttype;
        }

        public void setContracttype(String contracttype) {
            this.contracttype = contracttype;
        }

        public String getContractcode() {
            return contractcode;
        }

        public void setContractcode(String contractcode) {
            this.contractcode = contractcode;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public String getCustomer() {
            return customer;
        }

        public void setCustomer(String customer) {
            this.customer = customer;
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

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }
    }
}
