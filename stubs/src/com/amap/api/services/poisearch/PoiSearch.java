// Stand-in for AMap's PoiSearch. Instead of AMap's cloud it searches the app's offline POI asset
// (see core.PoiData): keyword in name/address, the query's city (code or name), and, when a
// SearchBound is set, the radius around its centre, nearest first. Pages are 1-based; the
// result is delivered asynchronously on the main looper with code 1000 (or 1900 if the data
// cannot be read, with an empty page).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiData;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_DATA_ERROR = 1900;

    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final SearchBound b = bound;
        final OnPoiSearchListener l = listener;
        int code = CODE_SUCCESS;
        PoiResult result;
        try {
            result = search(PoiData.load(context), q, b);
        } catch (IOException e) {
            code = CODE_DATA_ERROR;
            result = new PoiResult(q, new ArrayList<PoiItem>(), 0);
        }
        final PoiResult answer = result;
        final int rCode = code;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onPoiSearched(answer, rCode);
                }
            }
        });
    }

    private static PoiResult search(List<PoiItem> all, Query q, final SearchBound b) {
        List<PoiItem> hits = new ArrayList<>();
        for (PoiItem item : all) {
            if (!PoiData.matchesKeyword(item, q.getQueryString())) {
                continue;
            }
            if (!PoiData.matchesCity(item, q.getCity())) {
                continue;
            }
            if (b != null && b.getCenter() != null
                    && PoiData.distance(b.getCenter(), item.getLatLonPoint()) > b.getRange()) {
                continue;
            }
            hits.add(item);
        }
        if (b != null && b.getCenter() != null) {
            Collections.sort(hits, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem x, PoiItem y) {
                    return Double.compare(PoiData.distance(b.getCenter(), x.getLatLonPoint()),
                            PoiData.distance(b.getCenter(), y.getLatLonPoint()));
                }
            });
        }
        int size = q.getPageSize() > 0 ? q.getPageSize() : 20;
        int page = Math.max(1, q.getPageNum());
        int from = Math.min(hits.size(), (page - 1) * size);
        int to = Math.min(hits.size(), from + size);
        int pageCount = (hits.size() + size - 1) / size;
        return new PoiResult(q, new ArrayList<>(hits.subList(from, to)), pageCount);
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        /** A circle of range metres around center. */
        public SearchBound(LatLonPoint center, int range) {
            this.center = center;
            this.range = range;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }
    }
}
