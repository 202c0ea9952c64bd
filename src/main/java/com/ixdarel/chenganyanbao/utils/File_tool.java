/*
 * Resolves a content Uri to a file path by querying the MediaStore DATA column through a
 * CursorLoader. If the lookup throws, it falls back to the Uri's own path.
 */
package com.ixdarel.chenganyanbao.utils;

import android.app.Activity;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 文件工具类
 */
public class File_tool {

    /**
     * 功能：根据Uri地址，得到文件的绝对路径
     * @param context 当前活动场景
     * @param contentUri Uri的地址
     */
    public static String getAbsoluteImagePath(Activity context, Uri contentUri) {
        System.out.println(contentUri);
        String mRetPath = "";

        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(context, contentUri, proj, null,
                null, null);
        // loadInBackground runs the query on the calling thread and returns the cursor directly,
        // without loader callbacks.
        Cursor cursor = loader.loadInBackground();
        try {
            // A null cursor throws here, so the catch returns the Uri path instead.
            int column_index = cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            mRetPath = cursor.getString(column_index);
        } catch (Exception e) {
            e.printStackTrace();
            // 查询失败时退回到Uri自身的路径
            mRetPath = contentUri.getPath();
        } finally {
            // The check is needed because the query can yield a null cursor, which the catch path
            // already handled.
            if (cursor != null) {
                cursor.close();
            }
        }
        return mRetPath;
    }
}
