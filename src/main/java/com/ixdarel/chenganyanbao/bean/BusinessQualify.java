/*
 * Carries one repair shop record as plain properties, with almost every value kept as a String and
 * passed through unchanged, including flags, rates, coordinates and equipment entries. Three int
 * fields (length, start and end) and a list of AttachGroupData sit alongside them. No method
 * validates, converts or links fields, so callers decide what each text means and must keep
 * related values consistent themselves. The class is Serializable but declares no
 * serialVersionUID, so the runtime derives one from the class shape, and adding or removing a
 * field changes it.
 */
package com.ixdarel.chenganyanbao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 修理厂对象
 * 
 */
public class BusinessQualify implements Serializable {

	/**
	 * Kept as text rather than a number, so ids are compared as strings, and an unset id is null,
	 * not zero.
	 */
	private String id;
	private String channelcode;
	private String channelname;
	private String address;
	private String province;
	private String city;
	private String county;
	/**
	 * superior and superiorname are separate fields; setting one never updates the other.
	 */
	private String superior;
	private String superiorname;
	/**
	 * Stored as text and never parsed here, so a value such as "0.05" or "5%" reaches callers
	 * exactly as it was set.
	 */
	private String commissionrate;
	private String printname;
	/**
	 * The is-prefixed fields from here to isprintelectronicseal, and isenable below, are strings
	 * rather than booleans, so callers must compare against the text they expect and treat null as
	 * unset.
	 */
	private String ismaintenancepoint;
	private String isdealer;
	/**
	 * phone and telphone are two independent fields; neither getter falls back to the other when
	 * one is null.
	 */
	private String phone;
	/**
	 * account, bankname and accountname are three separate strings with no format checks.
	 */
	private String account;
	private String ismonthclearing;
	private String isgroup;
	private String isprintelectronicseal;
	private String binduser;
	private String bankname;
	private String accountname;
	private String email;
	private String contactman;
	private String businessmanager;
	private String telphone;
	/**
	 * Held as a single string beside the attach list, whose AttachGroupData items carry their own
	 * ids field; this class never matches the two.
	 */
	private String qualifications;
	/**
	 * Both discounts are plain text, with no range check or numeric conversion in this class.
	 */
	private String manhourdiscount;
	private String partsdiscount;
	private String commissionallocationpolicy;

	/**
	 * The nine fields from here to tyrestripper each hold one String per piece of equipment, and
	 * no set of allowed values is enforced here.
	 */
	private String liftingmachine;
	private String computertester;
	private String crane;
	private String aircompressor;
	private String airmeter;
	private String balancingmachine;
	private String curingbarn;
	private String fourwheelpositioner;
	private String tyrestripper;

	/**
	 * The seven enclosure fields each hold a single string, separate from the attach list below;
	 * updating one does not touch the other.
	 */
	private String businesslicenseenclosure;
	private String customerloungeenclosure;
	private String storeenclosure;
	private String parkingenclosure;
	private String electroniccontractenclosure;
	private String maintenancequalenclosure;
	private String maintenanceworkshopenclosure;
	/**
	 * status, changestatus and isenable are independent strings, and this class applies no
	 * transitions between them.
	 */
	private String status;
	private String changestatus;
	private String type;
	private String isenable;
	/**
	 * Coordinates stay strings, so no range or format is checked. Converting them to numbers is
	 * left to callers, which must handle null and non-numeric text.
	 */
	private String longitude;
	private String latitude;
	private String reason;
	/**
	 * Despite its name this is a single String, not a collection; the attachment items live in
	 * attach.
	 */
	private String list;
	/**
	 * Kept alongside id with no rule linking the two; both are plain strings set by callers.
	 */
	private String oldid;
	private String brand;
	/**
	 * The int fields default to 0 when never set, and callers cannot tell that apart from an
	 * explicit 0.
	 */
	private int length;

	/**
	 * start and end are stored as given; nothing requires start to be at most end or ties either
	 * one to length.
	 */
	private int end;
	private int start;

	/**
	 * Null until setAttach is called. For the object to serialize, the supplied list
	 * implementation must itself be Serializable; the AttachGroupData elements already are.
	 */
	private List<AttachGroupData> attach;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getChannelcode() {
		return channelcode;
	}

	public void setChannelcode(String channelcode) {
		this.channelcode = channelcode;
	}

	public String getChannelname() {
		return channelname;
	}

	public void setChannelname(String channelname) {
		this.channelname = channelname;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public String getCounty() {
		return county;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public String getSuperior() {
		return superior;
	}

	public void setSuperior(String superior) {
		this.superior = superior;
	}

	public String getSuperiorname() {
		return superiorname;
	}

	public void setSuperiorname(String superiorname) {
		this.superiorname = superiorname;
	}

	public String getCommissionrate() {
		return commissionrate;
	}

	public void setCommissionrate(String commissionrate) {
		this.commissionrate = commissionrate;
	}

	public String getPrintname() {
		return printname;
	}

	public void setPrintname(String printname) {
		this.printname = printname;
	}

	public String getIsmaintenancepoint() {
		return ismaintenancepoint;
	}

	public void setIsmaintenancepoint(String ismaintenancepoint) {
		this.ismaintenancepoint = ismaintenancepoint;
	}

	public String getIsdealer() {
		return isdealer;
	}

	public void setIsdealer(String isdealer) {
		this.isdealer = isdealer;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getIsmonthclearing() {
		return ismonthclearing;
	}

	public void setIsmonthclearing(String ismonthclearing) {
		this.ismonthclearing = ismonthclearing;
	}

	public String getIsgroup() {
		return isgroup;
	}

	public void setIsgroup(String isgroup) {
		this.isgroup = isgroup;
	}

	public String getIsprintelectronicseal() {
		return isprintelectronicseal;
	}

	public void setIsprintelectronicseal(String isprintelectronicseal) {
		this.isprintelectronicseal = isprintelectronicseal;
	}

	public String getBinduser() {
		return binduser;
	}

	public void setBinduser(String binduser) {
		this.binduser = binduser;
	}

	public String getBankname() {
		return bankname;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public String getAccountname() {
		return accountname;
	}

	public void setAccountname(String accountname) {
		this.accountname = accountname;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getContactman() {
		return contactman;
	}

	public void setContactman(String contactman) {
		this.contactman = contactman;
	}

	public String getBusinessmanager() {
		return businessmanager;
	}

	public void setBusinessmanager(String businessmanager) {
		this.businessmanager = businessmanager;
	}

	public String getTelphone() {
		return telphone;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	public String getQualifications() {
		return qualifications;
	}

	public void setQualifications(String qualifications) {
		this.qualifications = qualifications;
	}

	public String getManhourdiscount() {
		return manhourdiscount;
	}

	public void setManhourdiscount(String manhourdiscount) {
		this.manhourdiscount = manhourdiscount;
	}

	public String getPartsdiscount() {
		return partsdiscount;
	}

	public void setPartsdiscount(String partsdiscount) {
		this.partsdiscount = partsdiscount;
	}

	public String getCommissionallocationpolicy() {
		return commissionallocationpolicy;
	}

	public void setCommissionallocationpolicy(String commissionallocationpolicy) {
		this.commissionallocationpolicy = commissionallocationpolicy;
	}

	public String getLiftingmachine() {
		return liftingmachine;
	}

	public void setLiftingmachine(String liftingmachine) {
		this.liftingmachine = liftingmachine;
	}

	public String getComputertester() {
		return computertester;
	}

	public void setComputertester(String computertester) {
		this.computertester = computertester;
	}

	public String getCrane() {
		return crane;
	}

	public void setCrane(String crane) {
		this.crane = crane;
	}

	public String getAircompressor() {
		return aircompressor;
	}

	public void setAircompressor(String aircompressor) {
		this.aircompressor = aircompressor;
	}

	public String getAirmeter() {
		return airmeter;
	}

	public void setAirmeter(String airmeter) {
		this.airmeter = airmeter;
	}

	public String getBalancingmachine() {
		return balancingmachine;
	}

	public void setBalancingmachine(String balancingmachine) {
		this.balancingmachine = balancingmachine;
	}

	public String getCuringbarn() {
		return curingbarn;
	}

	public void setCuringbarn(String curingbarn) {
		this.curingbarn = curingbarn;
	}

	public String getFourwheelpositioner() {
		return fourwheelpositioner;
	}

	public void setFourwheelpositioner(String fourwheelpositioner) {
		this.fourwheelpositioner = fourwheelpositioner;
	}

	public String getTyrestripper() {
		return tyrestripper;
	}

	public void setTyrestripper(String tyrestripper) {
		this.tyrestripper = tyrestripper;
	}

	public String getBusinesslicenseenclosure() {
		return businesslicenseenclosure;
	}

	public void setBusinesslicenseenclosure(String businesslicenseenclosure) {
		this.businesslicenseenclosure = businesslicenseenclosure;
	}

	public String getCustomerloungeenclosure() {
		return customerloungeenclosure;
	}

	public void setCustomerloungeenclosure(String customerloungeenclosure) {
		this.customerloungeenclosure = customerloungeenclosure;
	}

	public String getStoreenclosure() {
		return storeenclosure;
	}

	public void setStoreenclosure(String storeenclosure) {
		this.storeenclosure = storeenclosure;
	}

	public String getParkingenclosure() {
		return parkingenclosure;
	}

	public void setParkingenclosure(String parkingenclosure) {
		this.parkingenclosure = parkingenclosure;
	}

	public String getElectroniccontractenclosure() {
		return electroniccontractenclosure;
	}

	public void setElectroniccontractenclosure(
			String electroniccontractenclosure) {
		this.electroniccontractenclosure = electroniccontractenclosure;
	}

	public String getMaintenancequalenclosure() {
		return maintenancequalenclosure;
	}

	public void setMaintenancequalenclosure(String maintenancequalenclosure) {
		this.maintenancequalenclosure = maintenancequalenclosure;
	}

	public String getMaintenanceworkshopenclosure() {
		return maintenanceworkshopenclosure;
	}

	public void setMaintenanceworkshopenclosure(
			String maintenanceworkshopenclosure) {
		this.maintenanceworkshopenclosure = maintenanceworkshopenclosure;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getChangestatus() {
		return changestatus;
	}

	public void setChangestatus(String changestatus) {
		this.changestatus = changestatus;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIsenable() {
		return isenable;
	}

	public void setIsenable(String isenable) {
		this.isenable = isenable;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getList() {
		return list;
	}

	public void setList(String list) {
		this.list = list;
	}

	public String getOldid() {
		return oldid;
	}

	public void setOldid(String oldid) {
		this.oldid = oldid;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	/**
	 * Returns the stored list itself, so callers that add or remove items change this object's
	 * contents.
	 */
	public List<AttachGroupData> getAttach() {
		return attach;
	}

	/**
	 * Keeps the caller's list reference without copying, so later changes to that list show up
	 * here.
	 */
	public void setAttach(List<AttachGroupData> attach) {
		this.attach = attach;
	}

}
