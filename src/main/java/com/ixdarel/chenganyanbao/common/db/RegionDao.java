/*
 * Reads and writes rows of the Region table through one shared instance backed by DbHelper. Rows
 * are added one at a time, and the whole table can be wiped. Lookups return the child regions of a
 * parent, the id of a named region of a given type, or the row count.
 */
package com.ixdarel.chenganyanbao.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixdarel.chenganyanbao.bean.Region;

import java.util.ArrayList;
import java.util.List;

public class RegionDao {
    private static RegionDao instance;
    private DbHelper dbHelper;
    private String tabRegion = "Region";
    Context context;

    private RegionDao(Context context) {
        this.context = context;
        dbHelper = new DbHelper(context);
    }

    /**
     * Synchronized so that concurrent first calls build a single instance. The context from the
     * first call is the one kept; later arguments are not used.
     */
    public static synchronized RegionDao getInstance(Context context) {
        if (instance == null)
            instance = new RegionDao(context);
        return instance;
    }

    /**
     * 添加地区
     */
    public void addRegion(int id, int pid, String name, int type) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("id", id);
        cv.put("pid", pid);
        cv.put("name", name);
        cv.put("type", type);
        // Id is the primary key, so inserting an id that already exists adds no row; insert then
        // returns -1 rather than throwing.
        db.insert(tabRegion, null, cv);
    }

    /**
     * 清空地区表
     */
    public void cleanRegion() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(tabRegion, null, null);
    }

    /**
     * 根据父ID获取地区列表
     */
    public List<Region> getList(int pid) {
        List<Region> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Selecting all columns yields them in table order, so index 0 is Id, 1 is pid and 3 is
        // type, while name is looked up by column name.
        Cursor cursor = db.query(tabRegion, null, "pid = ?", new
                String[]{pid + ""}, null, null, null);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            int p_id = cursor.getInt(1);
            String name = cursor.getString(cursor.getColumnIndex("name"));
            int type = cursor.getInt(3);
            Region bean = new Region(id, p_id, name, type);
            list.add(bean);
        }
        cursor.close();
        return list;
    }

    /**
     * 根据地名获取ID
     *
     * @param name 地名
     */
    public int getIDByName(String name, int type) {
        // Stays 0 when no row has that name and type. When several rows match, only the first
        // row's id is returned.
        int id = 0;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(tabRegion, null, "name = ? AND type = " + type,
                new String[]{name}, null, null, null);
        if (cursor.moveToNext())
            id = cursor.getInt(0);
        cursor.close();
        return id;
    }

    /**
     * 获取地区总条数
     */
    public int getTableCount() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(tabRegion, new String[]{"count(*)"}, null, null, null, null, null);
        // count(*) always yields exactly one row, so moving to it unchecked is enough; an empty
        // table gives 0.
        cursor.moveToNext();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

}
