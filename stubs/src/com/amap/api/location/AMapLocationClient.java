// Stand-in for AMap's AMapLocationClient. The positioning hardware/cloud is a device that does
// not exist here: each startLocation() reports ONE fix, built from system properties, to the
// listener asynchronously on the main looper. Properties (defaults = 长沙五一广场):
//   amap.latitude, amap.longitude, amap.province, amap.city, amap.citycode, amap.district,
//   amap.address, amap.poiname, amap.errorcode (non-zero = failed fix), amap.errorinfo.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (started && listener != null) {
                AMapLocation fix = buildFix();
                if (option.isOnceLocation()) {
                    started = false;
                }
                listener.onLocationChanged(fix);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void startLocation() {
        started = true;
        mainHandler.removeCallbacks(deliver);
        mainHandler.post(deliver);
    }

    public void stopLocation() {
        started = false;
        mainHandler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The fix the stand-in reports, read from the system properties listed above. */
    public static AMapLocation buildFix() {
        AMapLocation fix = new AMapLocation("amap-standin");
        fix.setLatitude(parse(System.getProperty("amap.latitude"), 28.1960));
        fix.setLongitude(parse(System.getProperty("amap.longitude"), 112.9770));
        fix.setAccuracy(10f);
        fix.setTime(System.currentTimeMillis());
        fix.setProvince(System.getProperty("amap.province", "湖南省"));
        fix.setCity(System.getProperty("amap.city", "长沙市"));
        fix.setCityCode(System.getProperty("amap.citycode", "0731"));
        fix.setDistrict(System.getProperty("amap.district", "芙蓉区"));
        fix.setAddress(System.getProperty("amap.address", "湖南省长沙市芙蓉区五一大道"));
        fix.setPoiName(System.getProperty("amap.poiname", "五一广场"));
        int code = (int) parse(System.getProperty("amap.errorcode"), 0);
        fix.setErrorCode(code);
        fix.setErrorInfo(code == 0 ? "success" : System.getProperty("amap.errorinfo", "定位失败"));
        return fix;
    }

    private static double parse(String value, double def) {
        if (value == null || value.trim().length() == 0) {
            return def;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
