// Stand-in only (no such class in the AMap SDK): the offline POI table that the PoiSearch and
// Inputtips stand-ins search instead of AMap's cloud. It reads the app asset amap_poi.json, an
// array of {name, address, province, city, adName, cityCode, lat, lng}, and matches by keyword,
// city and distance.
package com.amap.api.services.core;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class PoiData {

    public static final String ASSET = "amap_poi.json";

    private PoiData() {
    }

    /** Every POI of the asset; throws IOException when the asset is missing or unreadable. */
    public static List<PoiItem> load(Context context) throws IOException {
        InputStream in = context.getAssets().open(ASSET);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            List<PoiItem> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                PoiItem item = new PoiItem(o.optString("id", "POI" + (i + 1)),
                        new LatLonPoint(o.getDouble("lat"), o.getDouble("lng")),
                        o.optString("name"), o.optString("address"));
                item.setProvinceName(o.optString("province"));
                item.setCityName(o.optString("city"));
                item.setAdName(o.optString("adName"));
                item.setCityCode(o.optString("cityCode"));
                list.add(item);
            }
            return list;
        } catch (org.json.JSONException e) {
            throw new IOException("bad " + ASSET, e);
        } finally {
            in.close();
        }
    }

    /** Empty/null keyword matches all; else the name or the address must contain it. */
    public static boolean matchesKeyword(PoiItem item, String keyword) {
        if (keyword == null || keyword.trim().length() == 0) {
            return true;
        }
        String k = keyword.trim();
        return contains(item.getTitle(), k) || contains(item.getSnippet(), k);
    }

    /** Empty/null city matches all; else a city code, a city name, or a name without "市". */
    public static boolean matchesCity(PoiItem item, String city) {
        if (city == null || city.trim().length() == 0) {
            return true;
        }
        String c = city.trim();
        String name = item.getCityName() == null ? "" : item.getCityName();
        return c.equals(item.getCityCode()) || (name.length() > 0 && (name.startsWith(c) || c.startsWith(name)));
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double r = 6371000.0;
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    private static boolean contains(String s, String k) {
        return s != null && s.contains(k);
    }
}
