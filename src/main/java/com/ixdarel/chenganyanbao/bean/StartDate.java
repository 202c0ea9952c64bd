/*
 * Models a response made of a text flag, a message, a token-validity flag and a nested data object
 * whose contracts object carries contract dates and detection-related values; reaching those
 * values means chaining getData().getContracts(), and each step returns null until its object has
 * been set.
 */
package com.ixdarel.chenganyanbao.bean;

public class StartDate {

    private String flag;
    private String msg;
    private DataBean data;
    /**
     * A primitive boolean, so it reads false until set; its getter is named isTokenIsValid.
     */
    private boolean tokenIsValid;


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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isTokenIsValid() {
        return tokenIsValid;
    }

    public void setTokenIsValid(boolean tokenIsValid) {
        this.tokenIsValid = tokenIsValid;
    }

    /**
     * Static nested classes, so DataBean and ContractsBean can be created on their own without a
     * StartDate.
     */
    public static class DataBean {
        private ContractsBean contracts;

        public ContractsBean getContracts() {
            return contracts;
        }

        public void setContracts(ContractsBean contracts) {
            this.contracts = contracts;
        }

        public static class ContractsBean {

            /**
             * Both dates are strings, so nothing here checks that termination comes after the
             * effective date.
             */
            private String takeeffectdate;
            private String terminationDate;
            private String detectionType;
            /**
             * isVehicleDetection is a boolean with accessors isIsVehicleDetection and
             * setIsVehicleDetection, while isParkingCar is a string, so the two flags are read
             * differently.
             */
            private boolean isVehicleDetection;
            private String isParkingCar;

            public String getTakeeffectdate() {
                return takeeffectdate;
            }

            public void setTakeeffectdate(String takeeffectdate) {
                this.takeeffectdate = takeeffectdate;
            }

            public String getTerminationDate() {
                return terminationDate;
            }

            public void setTerminationDate(String terminationDate) {
                this.terminationDate = terminationDate;
            }

            public String getDetectionType() {
                return detectionType;
            }

            public void setDetectionType(String detectionType) {
                this.detectionType = detectionType;
            }

            public boolean isIsVehicleDetection() {
                return isVehicleDetection;
            }

            public void setIsVehicleDetection(boolean isVehicleDetection) {
                this.isVehicleDetection = isVehicleDetection;
            }

            public String getIsParkingCar() {
                return isParkingCar;
            }

            public void setIsParkingCar(String isParkingCar) {
                this.isParkingCar = isParkingCar;
            }
        }
    }
}
