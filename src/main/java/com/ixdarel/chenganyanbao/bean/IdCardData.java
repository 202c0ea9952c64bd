package com.ixdarel.chenganyanbao.bean;

import java.util.Map;

/**
 * Fields of an ID-card OCR result, one "label：value" line per field: 公民身份号码 → num,
 * 姓名 → name, 住址 → addr. A missing field reads as "".
 */
public class IdCardData {

    private final String num;
    private final String name;
    private final String addr;

    /**
     * @throws IllegalArgumentException when the text holds none of these fields
     */
    public IdCardData(String text) {
        Map<String, String> fields = VehicleData.parseLines(text);
        if (!fields.containsKey("公民身份号码") && !fields.containsKey("姓名") && !fields.containsKey("住址")) {
            throw new IllegalArgumentException("not an ID card: " + text);
        }
        num = VehicleData.value(fields, "公民身份号码");
        name = VehicleData.value(fields, "姓名");
        addr = VehicleData.value(fields, "住址");
    }

    public String getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getAddr() {
        return addr;
    }

    @Override
    public String toString() {
        return "IdCardData{num=" + num + ", name=" + name + ", addr=" + addr + "}";
    }
}
