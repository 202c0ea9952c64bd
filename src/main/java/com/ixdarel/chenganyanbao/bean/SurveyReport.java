/*
 * Holds one survey report as text fields plus a list of attachments; both this class and its
 * attachment class implement Serializable. Apart from attachment paths, every getter returns its
 * field as stored. getAttachmentPath is the one accessor with logic: when the stored path does not
 * start with http it rebuilds it on HttpUrl.VideoUrl, writes the result back into the field, logs
 * it through MyLog and returns it; later calls return the stored value unchanged whenever that
 * value starts with http.
 */
package com.ixdarel.chenganyanbao.bean;

import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.utils.MyLog;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes the attachments list, so the list assigned through
 * setAttachments must itself be a serializable List for writing to succeed.
 */
public class SurveyReport implements Serializable {

    private String address;
    private String lastTime;
    private String theClaimNumber;
    private String country;
    private String sceneReceiveDate;
    private String maintenancePoint;
    private String city;
    /**
     * The check fields (content, miles, mobile, person, time) and conclusion are free text;
     * nothing here requires them to be filled before the report is used.
     */
    private String checkContent;
    private String checkMiles;
    private String checkMobile;
    private String conclusion;
    private String carCode;
    private String province;
    private String reportingTime;
    private String maintenancePointAddress;
    private String carmodel;
    private String sceneCheckStatus;
    private String contactNumber;
    private String faultParts;
    private String carSeries;
    private String reportMiles;
    private String carframeCode;
    private String checkPerson;
    private String reportPerson;
    private String brandCar;
    private String checkTime;
    private String claimsMember;
    private String faultDescription;
    private String contractCode;
    /**
     * Null until setAttachments is called; a report with no attachments may hold either null or an
     * empty list, so callers should check for both.
     */
    private List<AttachmentsBean> attachments;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getTheClaimNumber() {
        return theClaimNumber;
    }

    public void setTheClaimNumber(String theClaimNumber) {
        this.theClaimNumber = theClaimNumber;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getSceneReceiveDate() {
        return sceneReceiveDate;
    }

    public void setSceneReceiveDate(String sceneReceiveDate) {
        this.sceneReceiveDate = sceneReceiveDate;
    }

    public String getMaintenancePoint() {
        return maintenancePoint;
    }

    public void setMaintenancePoint(String maintenancePoint) {
        this.maintenancePoint = maintenancePoint;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCheckContent() {
        return checkContent;
    }

    public void setCheckContent(String checkContent) {
        this.checkContent = checkContent;
    }

    public String getCheckMiles() {
        return checkMiles;
    }

    public void setCheckMiles(String checkMiles) {
        this.checkMiles = checkMiles;
    }

    public String getCheckMobile() {
        return checkMobile;
    }

    public void setCheckMobile(String checkMobile) {
        this.checkMobile = checkMobile;
    }

    public String getConclusion() {
        return conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public String getCarCode() {
        return carCode;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getReportingTime() {
        return reportingTime;
    }

    public void setReportingTime(String reportingTime) {
        this.reportingTime = reportingTime;
    }

    public String getMaintenancePointAddress() {
        return maintenancePointAddress;
    }

    public void setMaintenancePointAddress(String maintenancePointAddress) {
        this.maintenancePointAddress = maintenancePointAddress;
    }

    public String getCarmodel() {
        return carmodel;
    }

    public void setCarmodel(String carmodel) {
        this.carmodel = carmodel;
    }

    public String getSceneCheckStatus() {
        return sceneCheckStatus;
    }

    public void setSceneCheckStatus(String sceneCheckStatus) {
        this.sceneCheckStatus = sceneCheckStatus;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getFaultParts() {
        return faultParts;
    }

    public void setFaultParts(String faultParts) {
        this.faultParts = faultParts;
    }

    public String getCarSeries() {
        return carSeries;
    }

    public void setCarSeries(String carSeries) {
        this.carSeries = carSeries;
    }

    public String getReportMiles() {
        return reportMiles;
    }

    public void setReportMiles(String reportMiles) {
        this.reportMiles = reportMiles;
    }

    public String getCarframeCode() {
        return carframeCode;
    }

    public void setCarframeCode(String carframeCode) {
        this.carframeCode = carframeCode;
    }

    public String getCheckPerson() {
        return checkPerson;
    }

    public void setCheckPerson(String checkPerson) {
        this.checkPerson = checkPerson;
    }

    public String getReportPerson() {
        return reportPerson;
    }

    public void setReportPerson(String reportPerson) {
        this.reportPerson = reportPerson;
    }

    public String getBrandCar() {
        return brandCar;
    }

    public void setBrandCar(String brandCar) {
        this.brandCar = brandCar;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getClaimsMember() {
        return claimsMember;
    }

    public void setClaimsMember(String claimsMember) {
        this.claimsMember = claimsMember;
    }

    public String getFaultDescription() {
        return faultDescription;
    }

    public void setFaultDescription(String faultDescription) {
        this.faultDescription = faultDescription;
    }

    public String getContractCode() {
        return contractCode;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    /**
     * Returns the list itself, not a copy, so adding or removing items through the result changes
     * this report.
     */
    public List<AttachmentsBean> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentsBean> attachments) {
        this.attachments = attachments;
    }

    /**
     * Static nested and Serializable with only String and int fields, so attachment entries can be
     * built and serialized apart from a SurveyReport.
     */
    public static class AttachmentsBean implements Serializable {

        /**
         * Holds either a full URL or a relative path; getAttachmentPath may replace a path here
         * with a full URL the first time it is read.
         */
        private String attachmentPath;
        private String attachmentNm;
        private String attachmentType;
        /**
         * Primitive int, so it reads 0 until setId is called.
         */
        private int id;
        private String theClaimNumber;

        public String getAttachmentNm() {
            return attachmentNm;
        }

        public void setAttachmentNm(String attachmentNm) {
            this.attachmentNm = attachmentNm;
        }

        /**
         * Reading the path may change it: the rewritten URL is stored, so a report serialized
         * after this call carries the full URL instead of the path originally set.
         */
        public String getAttachmentPath() {
            // Relative paths are turned into full URLs starting from the "/upload" part
            if (!attachmentPath.startsWith("http")) {
                // Keeps the text from one character before the first "upload" onward and prefixes
                // HttpUrl.VideoUrl; for example with "files/upload/a.jpg", indexOf gives 6, the
                // substring starts at 5 and yields "/upload/a.jpg". The path must contain "upload"
                // after at least one character, otherwise the start index is negative and
                // substring throws StringIndexOutOfBoundsException.
                attachmentPath = HttpUrl.VideoUrl + attachmentPath.substring(attachmentPath.indexOf("upload") - 1, attachmentPath.length());
                // Logs only when a rewrite happens, with the new URL as the message.
                MyLog.i("===SurveyReport===", attachmentPath);
            }
            return attachmentPath;
        }

        /**
         * Stores the raw value; setting a relative path again makes the next getAttachmentPath
         * call rebuild it.
         */
        public void setAttachmentPath(String attachmentPath) {
            this.attachmentPath = attachmentPath;
        }

        public String getAttachmentType() {
            return attachmentType;
        }

        public void setAttachmentType(String attachmentType) {
            this.attachmentType = attachmentType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTheClaimNumber() {
            return theClaimNumber;
        }

        public void setTheClaimNumber(String theClaimNumber) {
            this.theClaimNumber = theClaimNumber;
        }
    }
}
