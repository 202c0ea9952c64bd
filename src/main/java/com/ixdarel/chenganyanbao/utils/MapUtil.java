/*
 * Builds navigation deep-link URIs for the Baidu and Amap apps and starts each with an ACTION_VIEW
 * intent bound to that app's package. The installation checks query the package manager through
 * the application instance. Check installation first, because an intent bound to a missing package
 * has no activity to handle it.
 */
package com.ixdarel.chenganyanbao.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;

/**
 * 调起百度/高德地图导航。坐标为高德（GCJ-02）坐标；起点为 0,0 时由地图应用使用当前位置。
 */
public class MapUtil {

    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    private static final String GAODE_PACKAGE = "com.autonavi.minimap";

    public static boolean isBaiduMapInstalled() {
        return isInstalled(BAIDU_PACKAGE);
    }

    public static boolean isGdMapInstalled() {
        return isInstalled(GAODE_PACKAGE);
    }

    private static boolean isInstalled(String packageName) {
        // getPackageInfo throws NameNotFoundException for an absent package, and that exception is
        // the not-installed signal.
        try {
            Chenganyanbao_App.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openBaiDuNavi(Context context, double startLat, double startLng, String startName,
                                     double endLat, double endLng, String endName) {
        StringBuilder uri = new StringBuilder("baidumap://map/direction?");
        // The origin is left out only when both coordinates are 0, so latitude 0 with a nonzero
        // longitude still counts as a start point.
        if (startLat != 0 || startLng != 0) {
            // Place names are percent-encoded because they sit inside the query string.
            uri.append("origin=latlng:").append(startLat).append(",").append(startLng)
                    .append("|name:").append(Uri.encode(startName)).append("&");
        }
        // coord_type marks the coordinates as GCJ-02, and src carries this app's package name.
        uri.append("destination=latlng:").append(endLat).append(",").append(endLng)
                .append("|name:").append(Uri.encode(endName))
                .append("&coord_type=gcj02&mode=driving&src=").append(context.getPackageName());
        open(context, uri.toString(), BAIDU_PACKAGE);
    }

    public static void openGaoDeNavi(Context context, double startLat, double startLng, String startName,
                                     double endLat, double endLng, String endName) {
        StringBuilder uri = new StringBuilder("amapuri://route/plan/?sourceApplication=")
                .append(context.getPackageName());
        if (startLat != 0 || startLng != 0) {
            // slat, slon and sname are added only for a nonzero start point.
            uri.append("&slat=").append(startLat).append("&slon=").append(startLng)
                    .append("&sname=").append(Uri.encode(startName));
        }
        uri.append("&dlat=").append(endLat).append("&dlon=").append(endLng)
                .append("&dname=").append(Uri.encode(endName)).append("&dev=0&t=0");
        open(context, uri.toString(), GAODE_PACKAGE);
    }

    private static void open(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage limits resolution to the chosen map app, so no app chooser appears.
        intent.setPackage(packageName);
        context.startActivity(intent);
    }
}
