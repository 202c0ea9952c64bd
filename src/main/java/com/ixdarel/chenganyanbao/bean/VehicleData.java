package com.ixdarel.chenganyanbao.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * Fields of a driving-licence OCR result. The text has one "label：value" line per field (see
 * VehicleInfo#getVehicleText): 车辆识别代码 → vin, 发动机号码 → enginePN, 号牌号码 → cardNo,
 * 注册日期 → registerDate (as yyyyMMdd). A missing field reads as "".
 */
public class VehicleData {

    private final String vin;
    private final String enginePN;
    private final String cardNo;
    private final String registerDate;

    /**
     * @throws IllegalArgumentException when the text holds none of these fields
     */
    public VehicleData(String text) {
        Map<String, String> fields = parseLines(text);
        if (!fields.containsKey("车辆识别代码") && !fields.containsKey("发动机号码")
                && !fields.containsKey("号牌号码") && !fields.containsKey("注册日期")) {
            throw new IllegalArgumentException("not a driving licence: " + text);
        }
        vin = value(fields, "车辆识别代码");
        enginePN = value(fields, "发动机号码");
        cardNo = value(fields, "号牌号码");
        String date = value(fields, "注册日期");
        String digits = date.replaceAll("[^0-9]", "");
        registerDate = digits.length() == 8 ? digits : date;
    }

    /** Splits "label：value" (or "label:value") lines into a map; "null" values count as empty. */
    static Map<String, String> parseLines(String text) {
        if (text == null) {
            throw new IllegalArgumentException("no text");
        }
        Map<String, String> fields = new HashMap<>();
        for (String line : text.split("\r?\n")) {
            int i = line.indexOf('：');
            int j = line.indexOf(':');
            if (i < 0 || (j >= 0 && j < i)) {
                i = j;
            }
            if (i <= 0) {
                continue;
            }
            String v = line.substring(i + 1).trim();
            fields.put(line.substring(0, i).trim(), "null".equals(v) ? "" : v);
        }
        return fields;
    }

    static String value(Map<String, String> fields, String label) {
        String v = fields.get(label);
        return v == null ? "" : v;
    }

    public String getVin() {
        return vin;
    }

    public String getEnginePN() {
        return enginePN;
    }

    public String getCardNo() {
        return cardNo;
    }

    /** yyyyMMdd when the licence gave a full date. */
    public String getRegisterDate() {
        return registerDate;
    }

    @Override
    public String toString() {
        return "VehicleData{vin=" + vin + ", enginePN=" + enginePN + ", cardNo=" + cardNo
                + ", registerDate=" + registerDate + "}";
    }
}
