/*
 * Confirmation dialog with an optional title, a message and confirm and cancel buttons. The
 * setters store text, size, color and listeners in fields and update the views right away only
 * while the dialog is showing. show() calls super.show(), which runs onCreate on first display to
 * inflate and size the window, then pushes the stored values onto the views. The cancel button
 * dismisses the dialog unless a listener replaces that behaviour.
 */
package com.ixdarel.chenganyanbao.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixdarel.chenganyanbao.R;

//确认对话框
public class Confirm_dialog extends AlertDialog {
    /**
     * Placeholder message shown until setContent is called.
     */
    private String content = "内容";
    /**
     * 0 means keep the layout's text size, because show() applies only nonzero values, in sp.
     */
    private int contentSize = 0;
    private String title;
    /**
     * show() treats 0 as unset, so a color value of 0 is applied only through setConfirmTextColor
     * while showing.
     */
    private int mConfirmColor = 0;
    private String mConfirm = "确定";
    private String mCancle = "取消";

    private View.OnClickListener mConfirmListerer;
    private Context mContext;
    private Button sure_btn;
    private Button cancel_btn;

    private TextView title_tv;
    private TextView content_tv;
    /**
     * Passed to setCancelable in onCreate, so by default the back key and outside taps do not
     * close the dialog.
     */
    private boolean mIsCanCancel = false;

    public Confirm_dialog(Context context) {
        super(context, R.style.dialog_nor);
        mContext = context;
    }

    public Confirm_dialog(Context context, boolean iscanCancel) {
        super(context, R.style.dialog_nor);
        mContext = context;
        mIsCanCancel = iscanCancel;
    }

    /**
     * The label and listener are bound only in show(), so calling this on a visible dialog takes
     * effect on the next show.
     */
    public void setConfirmButtonClickListener(String confirm, View.OnClickListener confirmListener) {
        mConfirm = confirm;
        mConfirmListerer = confirmListener;
    }

    /**
     * Replaces the default dismissing listener, so the given listener must call dismiss itself if
     * the dialog should close.
     */
    public void setCancleButtonClickListener(String cancle, View.OnClickListener cancleListener) {
        mCancle = cancle;
        mCancleListener = cancleListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(mIsCanCancel);
        setContentView(R.layout.confirm_dialog);

        title_tv = (TextView) findViewById(R.id.title_tv); //对话框标题
        content_tv = (TextView) findViewById(R.id.content_tv);//对话框提示内容
        sure_btn = (Button) findViewById(R.id.sure_btn);//确认键
        cancel_btn = (Button) findViewById(R.id.cancel_btn);//取消键
        //设置窗口居中显示，宽度为屏幕宽度减去128
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // For example, a display 1080 pixels wide gives a dialog 952 pixels wide.
        p.width = d.getWidth() - 128;
        getWindow().setAttributes(p);

        // The line count is only known after layout, so the check waits for the first global
        // layout.
        ViewTreeObserver vto = content_tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = content_tv.getViewTreeObserver();
                // Because the listener removes itself, only the text present at that first layout
                // is measured, and later setContent calls do not re-check the alignment.
                obs.removeGlobalOnLayoutListener(this);

                // Messages of two or more lines switch to left alignment, while a single line
                // keeps the layout's gravity.
                if (content_tv.getLineCount() >= 2) {
                    content_tv.setGravity(Gravity.LEFT);
                }
            }
        });
    }


    public void setTitle(String title) {
        this.title = title;
        // The views are only found in onCreate, so this check stops the code from touching them
        // before first show. The stored value is applied by the next show().
        if (this.isShowing()) {
            title_tv.setVisibility(View.VISIBLE);
            title_tv.setText(title);
        }
    }

    public void setContent(String content) {
        this.content = content;
        if (this.isShowing()) {
            content_tv.setText(content);
        }
    }

    public void setContentSize(int size) {
        contentSize = size;
        if (this.isShowing()) {
            content_tv.setTextSize(size);
        }
    }

    public void setConfirmTextColor(int color) {
        mConfirmColor = color;
        if (this.isShowing()) {
            sure_btn.setTextColor(color);
        }
    }

    @Override
    public void show() {
        super.show();
        if (contentSize != 0) {
            content_tv.setTextSize(contentSize);
        }

        if (mConfirmColor != 0) {
            sure_btn.setTextColor(mConfirmColor);
        }

        content_tv.setText(content);

        // Without a title, the title view keeps the layout's own visibility. Setting a title also
        // gives the message a white background.
        if (title != null) {
            title_tv.setText(title);
            title_tv.setVisibility(View.VISIBLE);
            content_tv.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
        }

        if (mConfirmListerer != null) {
            sure_btn.setOnClickListener(mConfirmListerer);
        }
        if (mCancleListener != null) {
            cancel_btn.setOnClickListener(mCancleListener);
        }

        // An empty label keeps the button text from the layout.
        if (!"".equals(mConfirm) && !mConfirm.isEmpty()) {
            sure_btn.setText(mConfirm);
        }
        if(!"".equals(mCancle) && !mCancle.isEmpty()) {
            cancel_btn.setText(mCancle);
        }
    }

    /**
     * Default cancel action. It is set at construction, so the cancel button dismisses the dialog
     * even if setCancleButtonClickListener is never called.
     */
    private View.OnClickListener mCancleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

}
