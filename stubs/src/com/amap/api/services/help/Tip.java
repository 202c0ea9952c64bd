// Stand-in for AMap's Tip: one input-tip suggestion (name, address, district text such as
// "湖南省长沙市芙蓉区", POI id and point).
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {

    private final String poiID;
    private final LatLonPoint point;
    private final String name;
    private final String district;
    private final String address;

    public Tip(String poiID, LatLonPoint point, String name, String district, String address) {
        this.poiID = poiID;
        this.point = point;
        this.name = name;
        this.district = district;
        this.address = address;
    }

    public String getPoiID() {
        return poiID;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "name:" + name + " district:" + district + " address:" + address;
    }
}
