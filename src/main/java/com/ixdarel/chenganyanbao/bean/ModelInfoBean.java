/*
 * Describes one vehicle model: its brand, series, series group, model name, year, price,
 * displacement, gearbox, emission standard and colour. It also holds numeric ids for the brand,
 * series, model and sub-model. Values are only stored and returned, with no checks. The snake_case
 * field names carry into the accessor names, so callers use forms such as getModel_price and
 * setMin_reg_year.
 */
package com.ixdarel.chenganyanbao.bean;

public class ModelInfoBean {
    private String color;               //颜色
    /**
     * The displacement is text, so any unit or format in it is kept as given.
     */
    private String model_liter;         //排量
    private String model_name;          //车型
    /**
     * The price is a double and reads 0.0 until set, the same value as a real zero price.
     */
    private double model_price;         //价格
    private String model_emission_standard;//排放标准
    private String model_gear;          //变速箱
    private String series_name;         //车系
    /**
     * The model year and both registration years are ints that read 0 when unset.
     */
    private int model_year;             //年份
    private String brand_name;          //品牌名称
    private int model_id;               //车型ID
    private int brand_id;               //品牌ID
    private int series_id;              //车系ID
    /**
     * No setter keeps min_reg_year at or below max_reg_year, so a caller filling both must keep
     * that order itself.
     */
    private int min_reg_year;           //首次上牌最小年份
    private int max_reg_year;           //首次上牌最大年份
    /**
     * The sub-model id is stored apart from model_id. Nothing links the two.
     */
    private int ext_model_id;           //子车型ID
    private String series_group_name;   //车系组

    public String getSeries_group_name() {
        return series_group_name;
    }

    public void setSeries_group_name(String series_group_name) {
        this.series_group_name = series_group_name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getModel_liter() {
        return model_liter;
    }

    public void setModel_liter(String model_liter) {
        this.model_liter = model_liter;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public double getModel_price() {
        return model_price;
    }

    public void setModel_price(double model_price) {
        this.model_price = model_price;
    }

    public String getModel_emission_standard() {
        return model_emission_standard;
    }

    public void setModel_emission_standard(String model_emission_standard) {
        this.model_emission_standard = model_emission_standard;
    }

    public String getModel_gear() {
        return model_gear;
    }

    public void setModel_gear(String model_gear) {
        this.model_gear = model_gear;
    }

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public int getModel_year() {
        return model_year;
    }

    public void setModel_year(int model_year) {
        this.model_year = model_year;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public int getModel_id() {
        return model_id;
    }

    public void setModel_id(int model_id) {
        this.model_id = model_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public int getSeries_id() {
        return series_id;
    }

    public void setSeries_id(int series_id) {
        this.series_id = series_id;
    }

    public int getMin_reg_year() {
        return min_reg_year;
    }

    /**
     * This stores the year as given, with no range or ordering check against max_reg_year.
     */
    public void setMin_reg_year(int min_reg_year) {
        this.min_reg_year = min_reg_year;
    }

    public int getMax_reg_year() {
        return max_reg_year;
    }

    public void setMax_reg_year(int max_reg_year) {
        this.max_reg_year = max_reg_year;
    }

    public int getExt_model_id() {
        return ext_model_id;
    }

    public void setExt_model_id(int ext_model_id) {
        this.ext_model_id = ext_model_id;
    }
}
