/*
 * Carries one vehicle check result as twelve String fields and two lists, each behind a getter and
 * setter, and implements Android Parcelable so the object can be written to and rebuilt from a
 * Parcel, for example to pass it in an Intent or Bundle. writeToParcel and the CREATOR's
 * createFromParcel handle the same twelve Strings in the same order. That shared order is the
 * whole format: a Parcel stores no field names, so each read takes the next value written.
 */
package com.ixdarel.chenganyanbao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * No constructor is declared; createFromParcel uses the implicit no-argument one and then assigns
 * private fields directly, which it can do because CREATOR is nested in this class.
 */
public class VehicleCheckData implements Parcelable {
    /**
     * The list setters store the reference passed in, so later changes to that list are seen
     * through the getters.
     */
    private List<AssessmentResultBean> assessmentResultBeanList;
    private List<AttachGroupData> attachGroupDataList;

    public List<AssessmentResultBean> getAssessmentResultBeanList() {
        return assessmentResultBeanList;
    }

    public void setAssessmentResultBeanList(List<AssessmentResultBean> assessmentResultBeanList) {
        this.assessmentResultBeanList = assessmentResultBeanList;
    }

    public List<AttachGroupData> getAttachGroupDataList() {
        return attachGroupDataList;
    }

    public void setAttachGroupDataList(List<AttachGroupData> attachGroupDataList) {
        this.attachGroupDataList = attachGroupDataList;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    /**
     * Fields declared after their accessors behave the same in Java; the parcel order comes only
     * from writeToParcel, not from declaration order.
     */
    private String checkCode;
    private String type;
    private String checkDate;
    private String channelName;
    private String inspector;
    private String vin;
    private String currentKilmetr;
    private String brandCar;
    private String carSeries;
    private String carmodel;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getInspector() {
        return inspector;
    }

    public void setInspector(String inspector) {
        this.inspector = inspector;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getCurrentKilmetr() {
        return currentKilmetr;
    }

    public void setCurrentKilmetr(String currentKilmetr) {
        this.currentKilmetr = currentKilmetr;
    }

    public String getBrandCar() {
        return brandCar;
    }

    public void setBrandCar(String brandCar) {
        this.brandCar = brandCar;
    }

    public String getCarSeries() {
        return carSeries;
    }

    public void setCarSeries(String carSeries) {
        this.carSeries = carSeries;
    }

    public String getCarmodel() {
        return carmodel;
    }

    public void setCarmodel(String carmodel) {
        this.carmodel = carmodel;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIsNormal() {
        return isNormal;
    }

    public void setIsNormal(String isNormal) {
        this.isNormal = isNormal;
    }

    private String remark;
    /**
     * Kept as a String rather than a boolean, so callers compare its text.
     */
    private String isNormal;


    @Override
    public int describeContents() {
        // 0 means the parcel contents hold no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes must stay in the same order as the reads in createFromParcel; adding,
        // removing or moving a line on only one side shifts every later read onto the wrong field.
        // writeString accepts null, and readString gives it back as null.
        dest.writeString(this.checkCode);
        dest.writeString(this.type);
        dest.writeString(this.checkDate);
        dest.writeString(this.channelName);
        dest.writeString(this.inspector);
        dest.writeString(this.vin);
        dest.writeString(this.currentKilmetr);
        dest.writeString(this.brandCar);
        dest.writeString(this.carSeries);
        dest.writeString(this.carmodel);
        dest.writeString(this.remark);
        dest.writeString(this.isNormal);
    }

    /**
     * Android finds this public static final field by the name CREATOR when unmarshalling, so
     * renaming it or dropping static breaks reading.
     */
    public static final Parcelable.Creator<VehicleCheckData> CREATOR = new Creator<VehicleCheckData>() {
        @Override
        public VehicleCheckData createFromParcel(Parcel source) {
            VehicleCheckData vehicleCheckData = new VehicleCheckData();
            vehicleCheckData.checkCode = source.readString();
            vehicleCheckData.type = source.readString();
            vehicleCheckData.checkDate = source.readString();
            vehicleCheckData.channelName = source.readString();
            vehicleCheckData.inspector = source.readString();
            vehicleCheckData.vin = source.readString();
            vehicleCheckData.currentKilmetr = source.readString();
            vehicleCheckData.brandCar = source.readString();
            vehicleCheckData.carSeries = source.readString();
            vehicleCheckData.carmodel = source.readString();
            vehicleCheckData.remark = source.readString();
            vehicleCheckData.isNormal = source.readString();
            return vehicleCheckData;
        }

        @Override
        public VehicleCheckData[] newArray(int size) {
            // Returns an array of the given size whose slots are all null; Parcel uses it when
            // reading arrays of this type.
            return new VehicleCheckData[size];
        }
    };
}
