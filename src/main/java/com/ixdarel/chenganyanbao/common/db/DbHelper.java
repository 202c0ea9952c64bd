/*
 * Creates and versions the local SQLite database caInsurance.db, which holds one Region table of
 * id, parent id, name and type rows.
 */
package com.ixdarel.chenganyanbao.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "caInsurance.db";
    private static final int DB_VERSION = 1;  //数据库版本
    public static final String TABLE_NAME = "Region";

    public DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Column order matters: RegionDao.getList reads Id, pid and type by position 0, 1 and 3.
        String sql = "create table if not exists Region (Id integer primary key, pid integer, name text, type integer)";
        sqLiteDatabase.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Any version change drops the table with every stored region and rebuilds it empty, so
        // callers must refill it.
        String sql = "DROP TABLE IF EXISTS Region";
        sqLiteDatabase.execSQL(sql);
        onCreate(sqLiteDatabase);
    }
}
