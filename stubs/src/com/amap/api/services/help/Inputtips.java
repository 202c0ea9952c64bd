// Stand-in for AMap's Inputtips (keyword suggestions while typing). It looks the keyword up in
// the app's offline POI asset (see core.PoiData), limited to the query's city when one is given,
// and answers on the main looper with code 1000 (an empty keyword gives an empty list; 1900 and
// an empty list if the data cannot be read).
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiData;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_DATA_ERROR = 1900;

    private final Context context;
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final InputtipsListener l = listener;
        final List<Tip> tips = new ArrayList<>();
        int code = CODE_SUCCESS;
        String keyword = query == null ? null : query.getKeyword();
        if (keyword != null && keyword.trim().length() > 0) {
            try {
                for (PoiItem item : PoiData.load(context)) {
                    if (PoiData.matchesKeyword(item, keyword) && PoiData.matchesCity(item, query.getCity())) {
                        tips.add(toTip(item));
                    }
                }
            } catch (IOException e) {
                code = CODE_DATA_ERROR;
            }
        }
        final int rCode = code;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onGetInputtips(tips, rCode);
                }
            }
        });
    }

    private static Tip toTip(PoiItem item) {
        String province = item.getProvinceName() == null ? "" : item.getProvinceName();
        String city = item.getCityName() == null ? "" : item.getCityName();
        String area = item.getAdName() == null ? "" : item.getAdName();
        // Municipalities (北京市 etc.) have the same province and city name; it is written once.
        String district = (province.equals(city) ? "" : province) + city + area;
        return new Tip(item.getPoiId(), item.getLatLonPoint(), item.getTitle(), district,
                item.getSnippet());
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
