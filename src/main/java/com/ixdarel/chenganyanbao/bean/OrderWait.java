/*
 * Carries one waiting-order row: two double distances, vehicle and repair-point text, claim
 * number, type, status, and report and creation times, each exposed through a plain getter and
 * setter. Only the implicit no-argument constructor exists, so the two doubles start at 0.0 and
 * every other field starts null. Because of that, an unset distance cannot be told apart from a
 * real distance of zero. Nothing is validated or converted: callers fill the object through the
 * setters and read it back field by field.
 */
package com.ixdarel.chenganyanbao.bean;

public class OrderWait {
	/**
	 * Neither distance has a unit or range enforced here; a negative value or NaN is stored as
	 * given, and nothing compares distance against this maximum.
	 */
	private double sceneReceiveMaxDistance;
	private double distance;
	private String carSeries;
	private String sceneDispatchDate;
	private String address;
	private String province;
	private String city;
	private String carmodel;
	private String brandCar;
	private String TheClaimNumber;
	private String theClaimNumber;
	private String maintenancePoint;
	private String maintenancePointAddress;
	private String type;
	private String thereport_status;
	/**
	 * reportingtime and createtime are kept as text with no enforced format.
	 */
	private String reportingtime;
	private String createtime;

	/**
	 * The lowercase "time" in these accessor names makes the bean property names reportingtime and
	 * createtime, not reportingTime or createTime.
	 */
	public String getReportingtime() {
		return this.reportingtime;
	}

	public void setReportingtime(String reportingtime) {
		this.reportingtime = reportingtime;
	}


	public String getCreatetime() {
		return this.createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	private String Address;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * The field is capitalised, but the accessor names give the bean property faultDescription.
	 */
	private String FaultDescription;
	public String getFaultDescription() {
		return this.FaultDescription;
	}

	public void setFaultDescription(String FaultDescription) {
		// The parameter has the same name as the field, so this. is required; a bare assignment
		// would only reassign the parameter.
		this.FaultDescription = FaultDescription;
	}
	/**
	 * Mileage is kept as a String, so values such as "8万" or "" are accepted unchanged and never
	 * parsed.
	 */
	private String FaultMileage;
	public String getFaultMileage() {
		return this.FaultMileage;
	}

	public void setFaultMileage(String FaultMileage) {
		this.FaultMileage = FaultMileage;
	}
	public double getDistance() {
		return distance;
	}

	/**
	 * The value is taken as given; nothing here computes it from coordinates or checks it against
	 * sceneReceiveMaxDistance.
	 */
	public void setDistance(double distance) {
		this.distance = distance;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		// type and thereport_status are free text with no fixed set of values checked here.
		this.type = type;
	}

	public String getThereport_status() {
		return thereport_status;
	}

	public void setThereport_status(String thereport_status) {
		this.thereport_status = thereport_status;
	}

	public String getCarSeries() {
		return carSeries;
	}

	public void setCarSeries(String carSeries) {
		this.carSeries = carSeries;
	}

	public String getMaintenancePoint() {
		return maintenancePoint;
	}

	public void setMaintenancePoint(String maintenancePoint) {
		this.maintenancePoint = maintenancePoint;
	}

	public String getMaintenancePointAddress() {
		return maintenancePointAddress;
	}

	public void setMaintenancePointAddress(String maintenancePointAddress) {
		this.maintenancePointAddress = maintenancePointAddress;
	}

	public String getSceneDispatchDate() {
		return sceneDispatchDate;
	}

	public void setSceneDispatchDate(String sceneDispatchDate) {
		this.sceneDispatchDate = sceneDispatchDate;
	}

	public String getTheClaimNumber() {
		return theClaimNumber;
	}

	public void setTheClaimNumber(String theClaimNumber) {
		this.theClaimNumber = theClaimNumber;
	}

	public String getBrandCar() {
		return brandCar;
	}

	public void setBrandCar(String brandCar) {
		this.brandCar = brandCar;
	}

	public double getSceneReceiveMaxDistance() {
		return sceneReceiveMaxDistance;
	}

	public void setSceneReceiveMaxDistance(double sceneReceiveMaxDistance) {
		this.sceneReceiveMaxDistance = sceneReceiveMaxDistance;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCarmodel() {
		return carmodel;
	}

	public void setCarmodel(String carmodel) {
		this.carmodel = carmodel;
	}
}
