/*
 * Holds one order record as plain text: reporter and contact details, vehicle identifiers, fault
 * parts, location, claim and contract codes, scene and report status, and receiver details. Each
 * field is read and written through its own getter and setter, with no checks, conversion or side
 * effects. Every value, including times and mileage, is carried as a String exactly as it was set.
 * Only the implicit no-argument constructor exists, so a new instance has every field null and is
 * filled in through the setters.
 */
package com.ixdarel.chenganyanbao.bean;

public class OrderTake {
	private String country;
	/**
	 * The field name is capitalised, but the accessors are getAddress and setAddress, so the
	 * JavaBeans property is named address.
	 */
	private String Address;
	private String reportPerson;
	private String contactNumber;
	private String brandCar;
	private String carframeCode;
	private String carmodel;
	private String carCode;
	private String faultParts;
	/**
	 * sceneReceiveDate and reportingTime are plain Strings, so no date format is enforced here and
	 * any parsing falls to the caller.
	 */
	private String sceneReceiveDate;
	private String reportingTime;
	private String contractCode;
	private String claimsMember;
	private String maintenancePoint;
	private String maintenancePointAddress;
	private String TheClaimNumber;
	private String theClaimNumber;
	private String city;
	private String province;
	private String sceneCheckStatus;
	/**
	 * reportMiles is kept as text, so a value such as "12,000" or an empty string is stored
	 * exactly as given and is never checked as a number.
	 */
	private String reportMiles;
	private String nickname;
	/**
	 * The underscore names carry straight into the bean property names, for example
	 * getReceiver_userid gives the property receiver_userid.
	 */
	private String receiver_userid;
	private String receiver_createtime;

	/**
	 * Report status is free text; nothing here restricts it to a fixed set of values.
	 */
	private String thereport_status;

	public String getThereport_status() {
		return thereport_status;
	}

	public void setThereport_status(String thereport_status) {
		this.thereport_status = thereport_status;
	}

	public String getAddress() {
		return Address;
	}

	/**
	 * The parameter is lowercase address, so it does not shadow the field Address and the plain
	 * assignment reaches the field without this.
	 */
	public void setAddress(String address) {
		Address = address;
	}

	public String getReceiver_userid() {
		return receiver_userid;
	}

	public void setReceiver_userid(String receiver_userid) {
		this.receiver_userid = receiver_userid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getReceiver_createtime() {
		return receiver_createtime;
	}

	public void setReceiver_createtime(String receiver_createtime) {
		this.receiver_createtime = receiver_createtime;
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
	public String getClaimsMember() {
		return claimsMember;
	}
	public void setClaimsMember(String claimsMember) {
		this.claimsMember = claimsMember;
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
	/**
	 * Keeping the contact number as a String preserves leading zeros, spaces and a leading plus
	 * that a numeric type would lose.
	 */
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
	/**
	 * The contract code is opaque text; nothing here checks it against any other field.
	 */
	public String getContractCode() {
		return contractCode;
	}
	public void setContractCode(String contractCode) {
		this.contractCode = contractCode;
	}
}
