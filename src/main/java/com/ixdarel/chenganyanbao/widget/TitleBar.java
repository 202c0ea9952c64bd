/*
 * Custom toolbar that inflates its own layout with a left button area, a title and a right button
 * area, and offers setters that restyle those child views. The child views are looked up in
 * onFinishInflate, so every setter depends on that having run, which happens when the bar is
 * inflated from XML. By default the left area finishes the host Activity; setLeftBtnClickListener
 * replaces that, and setRightClickListener attaches the right action. Setters that take text or a
 * drawable also make the matching view or area visible.
 */
package com.ixdarel.chenganyanbao.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarel.chenganyanbao.R;

/**
 * 自定义导航栏
 *
 */

public class TitleBar extends Toolbar {

    private TextView left_tv, title_tv, right_tv;
    private LinearLayout left_LLyt, right_LLyt;
    LinearLayout toolbar_all;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches title_toolbar as children of this bar, so the later findViewById calls search
        // inside it.
        LayoutInflater.from(context).inflate(R.layout.title_toolbar, this, true);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        toolbar_all = (LinearLayout) findViewById(R.id.toolbar_all);
        left_LLyt = (LinearLayout) findViewById(R.id.left_LLyt);
        left_tv = (TextView) findViewById(R.id.left_tv);
        title_tv = (TextView) findViewById(R.id.title_tv);

        right_LLyt = (LinearLayout) findViewById(R.id.right_LLyt);
        right_tv = (TextView) findViewById(R.id.right_tv);
        // The cast assumes the bar's context is an Activity; this default is overwritten by
        // setLeftBtnClickListener.
        left_LLyt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    /**
     * Preset for a white bar with dark title text and the back icon on the left.
     */
    public void setTitleStyle1() {
        toolbar_all.setBackgroundColor(getResources().getColor(android.R.color.white));
        title_tv.setTextColor(getResources().getColor(android.R.color.background_dark));
        setLeftDrawable(R.mipmap.ic_back);
    }

    public void setTitle(String title) {
        title_tv.setVisibility(View.VISIBLE);
        title_tv.setText(title);
    }

    public void setTitleColor(int color) {
        title_tv.setTextColor(color);
    }

    public void setTitleBgColor(int res) {
        toolbar_all.setBackgroundResource(res);
    }

    /**
     * Only the text view is hidden; the left container stays clickable.
     */
    public void setLeftVisibile(boolean visibile) {
        if (visibile) {
            left_tv.setVisibility(View.VISIBLE);
        } else {
            left_tv.setVisibility(View.GONE);
        }
    }

    public void setLeftText(String highlight) {
        left_tv.setVisibility(View.VISIBLE);
        left_tv.setText(highlight);
    }

    public void setLeftColor(int color) {
        left_tv.setTextColor(color);
    }

    public void setLeftDrawable(int res) {
        left_tv.setVisibility(View.VISIBLE);
        // Passing 0 clears the icon instead of looking up a resource.
        if (res == 0) {
            left_tv.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable dwLeft = ContextCompat.getDrawable(getContext(), res);
            // setCompoundDrawables draws with the bounds already set on the drawable, so they are
            // set to its minimum size; a 48 by 48 icon gets bounds 0, 0, 48, 48.
            dwLeft.setBounds(0, 0, dwLeft.getMinimumWidth(), dwLeft.getMinimumHeight());
            left_tv.setCompoundDrawables(dwLeft, null, null, null);
        }
    }

    public void setLeftBtnClickListener(OnClickListener onClickListener) {
        left_LLyt.setOnClickListener(onClickListener);
    }

    public void setRightText(String str) {
        right_LLyt.setVisibility(View.VISIBLE);
        right_tv.setText(str);
    }

    public void setRightText(String str, int res) {
        right_LLyt.setVisibility(View.VISIBLE);
        right_tv.setText(str);

        Drawable drawable = getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Unlike setRightDrawable, this places the icon to the left of the right text.
        right_tv.setCompoundDrawables(drawable, null, null, null);
    }

    public void setRightColor(int color) {
        right_tv.setTextColor(color);
    }

    public void setRightSize(float size) {
        right_tv.setTextSize(size);
    }

    public void setRightDrawable(int res) {
        right_LLyt.setVisibility(View.VISIBLE);
        Drawable dwRight = ContextCompat.getDrawable(getContext(), res);
        dwRight.setBounds(0, 0, dwRight.getMinimumWidth(), dwRight.getMinimumHeight());
        //添加Drawable
        right_tv.setCompoundDrawables(null, null, dwRight, null);
    }

    public void setRightClickListener(OnClickListener onClickListener) {
        right_LLyt.setOnClickListener(onClickListener);
    }

}
