/*
 * Holds one wrap-content PopupWindow built around a given view. It has show and dismiss calls that
 * check isShowing first, so repeated calls have no effect.
 */
package com.ixdarel.chenganyanbao.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Wraps a PopupWindow showing the given content view (e.g. the recording overlay).
 */
public class PopupWindowFactory {

    private final PopupWindow mPop;

    public PopupWindowFactory(Context context, View view) {
        mPop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background means only the content view is drawn.
        mPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup does not take focus and does not react to outside touches, so the window
        // beneath keeps getting input.
        mPop.setFocusable(false);
        mPop.setOutsideTouchable(false);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        // While the popup is showing, this call is ignored and a new position is not applied.
        if (!mPop.isShowing()) {
            mPop.showAtLocation(parent, gravity, x, y);
        }
    }

    public void dismiss() {
        if (mPop.isShowing()) {
            mPop.dismiss();
        }
    }
}
