/*
 * Holds one vehicle model record: descriptive strings for brand, series, model, displacement,
 * drive, gearbox, engine, fuel and classification, plus the int fields id,
 * plantconservationmileage, deadline, start, end, page, limit and length. Each accessor reads or
 * writes its field directly, with no checks or conversions. It does not implement Serializable, so
 * Java serialization of it, or of an object holding it, fails.
 */
package com.ixdarel.chenganyanbao.bean;

/**
 * 车型信息
 * 
 */
public class CarModel {
	/**
	 * end, start, page, limit and length are independent ints that default to 0; nothing here
	 * derives one from another or checks that start is below end.
	 */
	private int end;
	private int start;
	private int page;
	/**
	 * 车型类型，如：轿车、SUV、MPV等
	 */
	private String carclassify;
	/**
	 * 车型是否有效，1：有效
	 */
	private String isactive;
	private int limit;
	/**
	 * 品牌，如：东风雪铁龙
	 */
	private String brandcar;
	/**
	 * 车系，如：神龙汽车C2RAXL*****
	 */
	private String carseries;
	/**
	 * 排量，如：3.6T
	 */
	private String displacement;
	/**
	 * Separate from carseries and brandcar; setting one never fills in the others.
	 */
	private String carsmodel;
	/**
	 * 驱动方式，如：四驱
	 */
	private String drivemode;
	/**
	 * An int, so an unset id reads as 0 rather than null.
	 */
	private int id;
	/**
	 * A free string; no comparison or ordering of versions is done here.
	 */
	private String version;
	/**
	 * 变速箱类型，如：手动、自动等
	 */
	private String gearboxclassify;
	/**
	 * 发动机类型，如：狄塞尔
	 */
	private String enginetype;
	/**
	 * plantconservationmileage and deadline are stored as plain ints with no unit conversion or
	 * range check, and both default to 0.
	 */
	private int plantconservationmileage;
	private int deadline;
	private int length;
	/**
	 * 燃油类型，如：柴油、汽油、插电混动、油电混合等
	 */
	private String fuelclassify;
	/**
	 * Independent of carclassify, fuelclassify and gearboxclassify; no getter derives one from
	 * another.
	 */
	private String classify;

	public String getBrandcar() {
		return brandcar;
	}

	public void setBrandcar(String brandcar) {
		this.brandcar = brandcar;
	}

	public String getCarclassify() {
		return carclassify;
	}

	public void setCarclassify(String carclassify) {
		this.carclassify = carclassify;
	}

	public String getCarseries() {
		return carseries;
	}

	public void setCarseries(String carseries) {
		this.carseries = carseries;
	}

	public String getCarsmodel() {
		return carsmodel;
	}

	public void setCarsmodel(String carsmodel) {
		this.carsmodel = carsmodel;
	}

	public String getClassify() {
		return classify;
	}

	public void setClassify(String classify) {
		this.classify = classify;
	}

	public int getDeadline() {
		return deadline;
	}

	public void setDeadline(int deadline) {
		this.deadline = deadline;
	}

	public String getDisplacement() {
		return displacement;
	}

	public void setDisplacement(String displacement) {
		this.displacement = displacement;
	}

	public String getDrivemode() {
		return drivemode;
	}

	public void setDrivemode(String drivemode) {
		this.drivemode = drivemode;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public String getEnginetype() {
		return enginetype;
	}

	public void setEnginetype(String enginetype) {
		this.enginetype = enginetype;
	}

	public String getFuelclassify() {
		return fuelclassify;
	}

	public void setFuelclassify(String fuelclassify) {
		this.fuelclassify = fuelclassify;
	}

	public String getGearboxclassify() {
		return gearboxclassify;
	}

	public void setGearboxclassify(String gearboxclassify) {
		this.gearboxclassify = gearboxclassify;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getIsactive() {
		return isactive;
	}

	/**
	 * Stores any text; values other than "1" are not rejected here.
	 */
	public void setIsactive(String isactive) {
		this.isactive = isactive;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPlantconservationmileage() {
		return plantconservationmileage;
	}

	public void setPlantconservationmileage(int plantconservationmileage) {
		this.plantconservationmileage = plantconservationmileage;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
