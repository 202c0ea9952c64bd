/*
 * Describes one repair location through its address and region, latitude and longitude as text, a
 * distance, contact and channel details, discounts and commission, text flags and a page row
 * number. Each private field has one getter and one setter that pass the value straight through,
 * with no validation or derived values. Four fields are primitives (distance, ID, PAGE_ROW_NUMBER
 * and CommissionRate), so they read 0 until set and an unset value looks the same as a real zero.
 * Every other field is a String and reads null until set.
 */
package com.ixdarel.chenganyanbao.bean;

public class RepairPoint {
	private String Address;

	public String getAddress() {
		return Address;
	}

	/**
	 * The parameter shares the field's name, so this. is needed to reach the field; the other
	 * setters in this class rely on the same pattern.
	 */
	public void setAddress(String Address) {
		this.Address = Address;
	}

	/**
	 * distance is a double while latitude and longitude are Strings; nothing here derives distance
	 * from the coordinates, so it holds only what setDistance was given.
	 */
	private double distance;
	/**
	 * IsPrintElectronicSeal and the other Is… flags are Strings whose values are not checked. By
	 * JavaBeans naming, getIsPrintElectronicSeal yields the property isPrintElectronicSeal.
	 */
	private String IsPrintElectronicSeal;

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public String getIsPrintElectronicSeal() {
		return IsPrintElectronicSeal;
	}

	public void setIsPrintElectronicSeal(String IsPrintElectronicSeal) {
		this.IsPrintElectronicSeal = IsPrintElectronicSeal;
	}

	/**
	 * Coordinates are stored as text and never parsed here, so an empty or malformed value passes
	 * through unchanged.
	 */
	private String latitude;

	public String getLatitude() {
		return latitude;

	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	private String ChannelCode;

	public String getChannelCode() {
		return ChannelCode;
	}

	public void setChannelCode(String ChannelCode) {
		this.ChannelCode = ChannelCode;
	}

	private String County;

	public String getCounty() {
		return County;
	}

	public void setCounty(String County) {
		this.County = County;
	}

	private String Reason;

	public String getReason() {
		return Reason;
	}

	public void setReason(String Reason) {
		this.Reason = Reason;
	}

	private String BindUser;

	public String getBindUser() {
		return BindUser;
	}

	public void setBindUser(String BindUser) {
		this.BindUser = BindUser;
	}

	private String IsGroup;

	public String getIsGroup() {
		return IsGroup;
	}

	public void setIsGroup(String IsGroup) {
		this.IsGroup = IsGroup;
	}

	private String IsMonthClearing;

	public String getIsMonthClearing() {
		return IsMonthClearing;
	}

	public void setIsMonthClearing(String IsMonthClearing) {
		this.IsMonthClearing = IsMonthClearing;
	}

	/**
	 * Because the first two letters of ID are capitals, JavaBeans naming keeps the property name
	 * as ID rather than lowercasing it to iD.
	 */
	private int ID;

	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	private String ContactMan;

	public String getContactMan() {
		return ContactMan;
	}

	public void setContactMan(String ContactMan) {
		this.ContactMan = ContactMan;
	}

	private String longitude;

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	/**
	 * The same naming rule keeps this bean property as PAGE_ROW_NUMBER, unchanged from the
	 * accessor name.
	 */
	private int PAGE_ROW_NUMBER;

	public int getPAGE_ROW_NUMBER() {
		return PAGE_ROW_NUMBER;
	}

	public void setPAGE_ROW_NUMBER(int PAGE_ROW_NUMBER) {
		this.PAGE_ROW_NUMBER = PAGE_ROW_NUMBER;
	}

	private String IsMaintenancepoint;

	public String getIsMaintenancepoint() {
		return IsMaintenancepoint;
	}

	public void setIsMaintenancepoint(String IsMaintenancepoint) {
		this.IsMaintenancepoint = IsMaintenancepoint;
	}

	/**
	 * PartsDiscount and ManHourDiscount are text, while CommissionRate is an int. A commission of
	 * 12.5 therefore cannot be stored without the caller rounding it.
	 */
	private String PartsDiscount;

	public String getPartsDiscount() {
		return PartsDiscount;
	}

	public void setPartsDiscount(String PartsDiscount) {
		this.PartsDiscount = PartsDiscount;
	}

	private String Status;

	public String getStatus() {
		return Status;
	}

	public void setStatus(String Status) {
		this.Status = Status;
	}

	private String BusinessManager;

	public String getBusinessManager() {
		return BusinessManager;
	}

	public void setBusinessManager(String BusinessManager) {
		this.BusinessManager = BusinessManager;
	}

	/**
	 * A String phone number keeps leading zeros, dashes and a leading plus intact.
	 */
	private String TelPhone;

	public String getTelPhone() {
		return TelPhone;
	}

	public void setTelPhone(String TelPhone) {
		this.TelPhone = TelPhone;
	}

	private String City;

	public String getCity() {
		return City;
	}

	public void setCity(String City) {
		this.City = City;
	}

	private String PrintName;

	public String getPrintName() {
		return PrintName;
	}

	public void setPrintName(String PrintName) {
		this.PrintName = PrintName;
	}

	private String IsDealer;

	public String getIsDealer() {
		return IsDealer;
	}

	public void setIsDealer(String IsDealer) {
		this.IsDealer = IsDealer;
	}

	private String Province;

	public String getProvince() {
		return Province;
	}

	public void setProvince(String Province) {
		this.Province = Province;
	}

	/**
	 * Type, Status and Qualifications are free text; no allowed set of values is enforced here.
	 */
	private String Type;

	public String getType() {
		return Type;
	}

	public void setType(String Type) {
		this.Type = Type;
	}

	private String ChannelName;

	public String getChannelName() {
		return ChannelName;
	}

	public void setChannelName(String ChannelName) {
		this.ChannelName = ChannelName;
	}

	/**
	 * An unset CommissionRate reads as 0, the same as an explicit rate of zero.
	 */
	private int CommissionRate;

	public int getCommissionRate() {
		return CommissionRate;
	}

	public void setCommissionRate(int CommissionRate) {
		this.CommissionRate = CommissionRate;
	}

	private String ManHourDiscount;

	public String getManHourDiscount() {
		return ManHourDiscount;
	}

	public void setManHourDiscount(String ManHourDiscount) {
		this.ManHourDiscount = ManHourDiscount;
	}

	private String Qualifications;

	public String getQualifications() {
		return Qualifications;
	}

	public void setQualifications(String Qualifications) {
		this.Qualifications = Qualifications;
	}
}
