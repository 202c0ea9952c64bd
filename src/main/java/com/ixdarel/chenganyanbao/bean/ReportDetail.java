/*
 * Holds the full detail of one report as text. That covers location (country, province, city,
 * address, coordinates), vehicle identity, fault description, light, mileage and timing,
 * repair-point assignment and contact, report, car and repair status, and the people involved.
 * Every field is a String with one plain getter and setter, so nothing is parsed, validated or
 * derived, and every field starts null. The class implements Serializable, and since all fields
 * are Strings, Java serialization needs nothing further from their values. Field names mix
 * capitalised and lowercase styles, but the accessor names decide the bean property names.
 */
package com.ixdarel.chenganyanbao.bean;

import java.io.Serializable;

public class ReportDetail implements Serializable {
private String Country;
	public String getCountry() {
	return Country;
}

/**
 * The parameter is lowercase country, so it does not shadow the field Country and the plain
 * assignment reaches the field.
 */
public void setCountry(String country) {
	Country = country;
}

	/**
	 * Coordinates are kept as text and never parsed, so an empty or malformed value is stored as
	 * given.
	 */
	private String latitude;
	private String longitude;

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

	/**
	 * faultselect and FaultSelected are independent fields behind different properties
	 * (faultselect and faultSelected), so setting one leaves the other unchanged.
	 */
	private String faultselect;

	public String getFaultselect() {
		return faultselect;
	}

	public void setFaultselect(String faultselect) {
		this.faultselect = faultselect;
	}

	/**
	 * parts is a separate field from FaultParts; neither is filled from the other.
	 */
	private String parts;

	public String getParts() {
		return parts;
	}

	public void setParts(String parts) {
		this.parts = parts;
	}


private String InputPerson;
public String getInputPerson() {
	return InputPerson;
}

/**
 * Like setCountry, the lowercase parameter avoids shadowing the field, so the assignment works
 * without this.
 */
public void setInputPerson(String inputPerson) {
	InputPerson = inputPerson;
}
	private String carframeCode;

	public String getCarframeCode() {
		return carframeCode;
	}

	public void setCarframeCode(String carframeCode) {
		this.carframeCode = carframeCode;
	}

	private String carSeries;

	public String getCarSeries() {
		return carSeries;
	}

	public void setCarSeries(String carSeries) {
		this.carSeries = carSeries;
	}

	private String company;

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	/**
	 * LastTime, ReportingTime, SystemTime and FaultTime are all plain text with no enforced format
	 * or ordering between them.
	 */
	private String LastTime;

	public String getLastTime() {
		return LastTime;
	}

	public void setLastTime(String LastTime) {
		this.LastTime = LastTime;
	}

	private String ClaimsMember;

	public String getClaimsMember() {
		return ClaimsMember;
	}

	public void setClaimsMember(String ClaimsMember) {
		this.ClaimsMember = ClaimsMember;
	}

	/**
	 * The allocation method is free text; nothing here ties it to the MaintenancePoint fields that
	 * follow.
	 */
	private String MaintenancePointAllocationMethod;

	public String getMaintenancePointAllocationMethod() {
		return MaintenancePointAllocationMethod;
	}

	public void setMaintenancePointAllocationMethod(String MaintenancePointAllocationMethod) {
		this.MaintenancePointAllocationMethod = MaintenancePointAllocationMethod;
	}

	private String MaintenancePoint;

	public String getMaintenancePoint() {
		return MaintenancePoint;
	}

	public void setMaintenancePoint(String MaintenancePoint) {
		this.MaintenancePoint = MaintenancePoint;
	}

	/**
	 * Phone numbers held as Strings keep leading zeros and separators.
	 */
	private String MaintenancePointPhone;

	public String getMaintenancePointPhone() {
		return MaintenancePointPhone;
	}

	public void setMaintenancePointPhone(String MaintenancePointPhone) {
		this.MaintenancePointPhone = MaintenancePointPhone;
	}

	private String MaintenancePointAddress;

	public String getMaintenancePointAddress() {
		return MaintenancePointAddress;
	}

	public void setMaintenancePointAddress(String MaintenancePointAddress) {
		this.MaintenancePointAddress = MaintenancePointAddress;
	}

	private String MaintenancePointContactMan;

	public String getMaintenancePointContactMan() {
		return MaintenancePointContactMan;
	}

	public void setMaintenancePointContactMan(String MaintenancePointContactMan) {
		this.MaintenancePointContactMan = MaintenancePointContactMan;
	}

	private String FaultParts;

	public String getFaultParts() {
		return FaultParts;
	}

	public void setFaultParts(String FaultParts) {
		this.FaultParts = FaultParts;
	}

	/**
	 * FaultMileage and ReportMiles are two separate text fields; neither is numeric, and nothing
	 * here checks one against the other.
	 */
	private String FaultMileage;

	public String getFaultMileage() {
		return FaultMileage;
	}

	public void setFaultMileage(String FaultMileage) {
		this.FaultMileage = FaultMileage;
	}

	/**
	 * FaultLightDescription is separate from FaultLight; setting one does not touch the other.
	 */
	private String FaultLightDescription;

	public String getFaultLightDescription() {
		return FaultLightDescription;
	}

	public void setFaultLightDescription(String FaultLightDescription) {
		this.FaultLightDescription = FaultLightDescription;
	}

	private String Address;

	public String getAddress() {
		return Address;
	}

	public void setAddress(String Address) {
		this.Address = Address;
	}

	private String ContactPerson;

	public String getContactPerson() {
		return ContactPerson;
	}

	public void setContactPerson(String ContactPerson) {
		this.ContactPerson = ContactPerson;
	}

	private String ContractCode;

	public String getContractCode() {
		return ContractCode;
	}

	public void setContractCode(String ContractCode) {
		this.ContractCode = ContractCode;
	}

	private String Carmodel;

	public String getCarmodel() {
		return Carmodel;
	}

	public void setCarmodel(String Carmodel) {
		this.Carmodel = Carmodel;
	}

	/**
	 * The field holds text only; setting it triggers nothing in this class.
	 */
	private String WeChatReminders;

	public String getWeChatReminders() {
		return WeChatReminders;
	}

	public void setWeChatReminders(String WeChatReminders) {
		this.WeChatReminders = WeChatReminders;
	}

	private String ReportingTime;

	public String getReportingTime() {
		return ReportingTime;
	}

	public void setReportingTime(String ReportingTime) {
		this.ReportingTime = ReportingTime;
	}

	private String ReportPerson;

	public String getReportPerson() {
		return ReportPerson;
	}

	public void setReportPerson(String ReportPerson) {
		this.ReportPerson = ReportPerson;
	}

	private String ContactNumber;

	public String getContactNumber() {
		return ContactNumber;
	}

	public void setContactNumber(String ContactNumber) {
		this.ContactNumber = ContactNumber;
	}

	private String CustomerPersonnel;

	public String getCustomerPersonnel() {
		return CustomerPersonnel;
	}

	public void setCustomerPersonnel(String CustomerPersonnel) {
		this.CustomerPersonnel = CustomerPersonnel;
	}

	private String FaultDescription;

	public String getFaultDescription() {
		return FaultDescription;
	}

	public void setFaultDescription(String FaultDescription) {
		this.FaultDescription = FaultDescription;
	}

	private String ReportType;

	public String getReportType() {
		return ReportType;
	}

	public void setReportType(String ReportType) {
		this.ReportType = ReportType;
	}

	/**
	 * SystemTime changes only through its setter; nothing here reads the clock, so it stays null
	 * unless a caller sets it.
	 */
	private String SystemTime;

	public String getSystemTime() {
		return SystemTime;
	}

	public void setSystemTime(String SystemTime) {
		this.SystemTime = SystemTime;
	}

	/**
	 * Status, ReportType, CarStatus and RepairResults are free text, with no allowed set of values
	 * checked here.
	 */
	private String Status;

	public String getStatus() {
		return Status;
	}

	public void setStatus(String Status) {
		this.Status = Status;
	}

	private String RepairResults;

	public String getRepairResults() {
		return RepairResults;
	}

	public void setRepairResults(String RepairResults) {
		this.RepairResults = RepairResults;
	}

	private String LastService;

	public String getLastService() {
		return LastService;
	}

	public void setLastService(String LastService) {
		this.LastService = LastService;
	}

	/**
	 * IsIncalcando, Istrailer and IsNormalMaintenance are text flags. JavaBeans naming turns their
	 * getters into the properties isIncalcando, istrailer and isNormalMaintenance.
	 */
	private String IsIncalcando;

	public String getIsIncalcando() {
		return IsIncalcando;
	}

	public void setIsIncalcando(String IsIncalcando) {
		this.IsIncalcando = IsIncalcando;
	}

	private String Istrailer;

	public String getIstrailer() {
		return Istrailer;
	}

	public void setIstrailer(String Istrailer) {
		this.Istrailer = Istrailer;
	}

	/**
	 * The accessor names give the bean property theClaimNumber, the same property name that
	 * OrderTake and OrderWait expose.
	 */
	private String TheClaimNumber;

	public String getTheClaimNumber() {
		return TheClaimNumber;
	}

	public void setTheClaimNumber(String TheClaimNumber) {
		this.TheClaimNumber = TheClaimNumber;
	}

	private String City;

	public String getCity() {
		return City;
	}

	public void setCity(String City) {
		this.City = City;
	}

	private String FaultLight;

	public String getFaultLight() {
		return FaultLight;
	}

	public void setFaultLight(String FaultLight) {
		this.FaultLight = FaultLight;
	}

	private String Province;

	public String getProvince() {
		return Province;
	}

	public void setProvince(String Province) {
		this.Province = Province;
	}

	private String CarCode;

	public String getCarCode() {
		return CarCode;
	}

	public void setCarCode(String CarCode) {
		this.CarCode = CarCode;
	}

	private String IsNormalMaintenance;

	public String getIsNormalMaintenance() {
		return IsNormalMaintenance;
	}

	public void setIsNormalMaintenance(String IsNormalMaintenance) {
		this.IsNormalMaintenance = IsNormalMaintenance;
	}

	private String CarStatus;

	public String getCarStatus() {
		return CarStatus;
	}

	public void setCarStatus(String CarStatus) {
		this.CarStatus = CarStatus;
	}

	private String FaultTime;

	public String getFaultTime() {
		return FaultTime;
	}

	public void setFaultTime(String FaultTime) {
		this.FaultTime = FaultTime;
	}

	/**
	 * FaultFrequency is text, so a description and a count are equally accepted and neither is
	 * checked.
	 */
	private String FaultFrequency;

	public String getFaultFrequency() {
		return FaultFrequency;
	}

	public void setFaultFrequency(String FaultFrequency) {
		this.FaultFrequency = FaultFrequency;
	}

	/**
	 * RefusalReason is stored independently of Status; nothing here requires it to be set for any
	 * particular status.
	 */
	private String RefusalReason;

	public String getRefusalReason() {
		return RefusalReason;
	}

	public void setRefusalReason(String RefusalReason) {
		this.RefusalReason = RefusalReason;
	}

	private String FaultSelected;

	public String getFaultSelected() {
		return FaultSelected;
	}

	public void setFaultSelected(String FaultSelected) {
		this.FaultSelected = FaultSelected;
	}

	private String BrandCar;

	public String getBrandCar() {
		return BrandCar;
	}

	public void setBrandCar(String BrandCar) {
		this.BrandCar = BrandCar;
	}

	/**
	 * Reported mileage is text, so units and separators are kept exactly as supplied.
	 */
	private String ReportMiles;

	public String getReportMiles() {
		return ReportMiles;
	}

	public void setReportMiles(String ReportMiles) {
		this.ReportMiles = ReportMiles;
	}
}
