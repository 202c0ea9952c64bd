/*
 * Returns the current display width in pixels from the context's resources.
 */
package com.ixdarel.chenganyanbao.utils;

import android.content.Context;

/**
 * 屏幕尺寸工具
 */
public class Dp_tool {

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
