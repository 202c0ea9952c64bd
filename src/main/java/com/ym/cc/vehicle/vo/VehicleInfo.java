/*
 * Carries one vehicle record: eleven text fields, a raw byte array and an int state, each set and
 * read through plain accessors with no checks or conversion, so any field never set stays null (or
 * 0 for the state). getVehicleText and getVehicleText2 join ten of the text fields into
 * label-value lines, leaving out type, the bytes and the state.
 */
package com.ym.cc.vehicle.vo;

import java.io.Serializable;

//名称 CardNo 车辆类型 所有人 住址 使用性质 品牌型号 车辆识别代码 发动机号码 注册日期 发证日期

public class VehicleInfo implements Serializable {
    /**
     * A fixed version id keeps Java serialization of this class stable across compatible edits
     * instead of relying on a computed one.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Recognised text as GBK bytes, as the OCR screen hands it to the callers.
     */
    private byte[] charInfo;
    private String vechieleType;
    private String name;
    private String cardNo;
    private String type;
    private String address;
    private String useCharace;
    private String model;
    private String vin;
    private String engine_pn;
    private String registerdate;
    private String issuaedate;
    /**
     * Read back through getYMRecognState, not a getter matching setRecognState; it stays 0 until
     * set.
     */
    private int recognState;
    
    public byte[] getCharInfo() {
        return charInfo;
    }

    /**
     * The array is stored by reference without copying, so later changes the caller makes to it
     * show up here too.
     */
    public void setCharInfo(byte[] charInfo) {
        this.charInfo = charInfo;
    }

    public String getVechieleType() {
        return vechieleType;
    }

    public void setVechieleType(String vechieleType) {
        this.vechieleType = vechieleType;
    }

    public int getYMRecognState()
    {
        return recognState;
    }

    public void setRecognState(int recognState) 
    {
        this.recognState = recognState;
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public String getCardNo() {
        return cardNo;
    }
    
    /**
     * The stored value is what getVehicleText prints after the 号牌号码 label.
     */
    public void setCardNo(String cardno) {
        this.cardNo = cardno;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    
    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    
    public String getUseCharace() {
        return useCharace;
    }
    public void setUseCharace(String useCharace) {
        this.useCharace = useCharace;
    }
    
    public String getModel() {
        return model;
    }
    public void setModel(String model) {
        this.model = model;
    }
    
    public String getVin() {
        return vin;
    }
    public void setVin(String vin) {
        this.vin = vin;
    }
    
    public String getEngine_pn() {
        return engine_pn;
    }
    public void setEngine_pn(String engine_pn) {
        this.engine_pn = engine_pn;
    }
    
    public String getRegisterdate() {
        return registerdate;
    }
    public void setRegisterdate(String registerdate) {
        this.registerdate = registerdate;
    }
    
    public String getIssuaedate() {
        return issuaedate;
    }
    public void setIssuaedate(String issuaedate) {
        this.issuaedate = issuaedate;
    }
    
    /**
     * Builds ten Chinese-labelled lines, each ending in "\n", starting with cardNo and ending with
     * issuaedate. An unset field prints as the text null, so a missing vin gives the line
     * 车辆识别代码：null.
     */
    public String getVehicleText() {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("号牌号码：").append(cardNo).append("\n");
        strBuf.append("车辆类型：").append(vechieleType).append("\n");
        strBuf.append("所有人：").append(name).append("\n");
        strBuf.append("住址：").append(address).append("\n");
        strBuf.append("使用性质：").append(useCharace).append("\n");
        strBuf.append("品牌型号：").append(model).append("\n");
        strBuf.append("车辆识别代码：").append(vin).append("\n");
        strBuf.append("发动机号码：").append(engine_pn).append("\n");
        strBuf.append("注册日期：").append(registerdate).append("\n");
        strBuf.append("发证日期：").append(issuaedate).append("\n");
        return strBuf.toString();
    }
    
    /**
     * Same ten fields with English labels, "\r\n" line endings and a different order: name comes
     * first and issuaedate fourth, so a reader of one format can't assume the other's order.
     */
    public String getVehicleText2() {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("Name:").append(name).append("\r\n");
        strBuf.append("CardNo.:").append(cardNo).append("\r\n");
        strBuf.append("Address:").append(address).append("\r\n");
        strBuf.append("IssueDate:").append(issuaedate).append("\r\n");
        strBuf.append("vehicleType:").append(vechieleType).append("\r\n");
        strBuf.append("useCharacte:").append(useCharace).append("\r\n");
        strBuf.append("model:").append(model).append("\r\n");
        strBuf.append("vin:").append(vin).append("\r\n");
        strBuf.append("enginePN:").append(engine_pn).append("\r\n");
        strBuf.append("registerDate:").append(registerdate).append("\r\n");
        return strBuf.toString();
    }
}
