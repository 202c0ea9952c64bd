/*
 * Fluent builder over AlertDialog.Builder whose settings apply to one create() call. Each setter
 * only stores a value. create() adds just the parts that were set and then clears them. When
 * setEtMsg was called, create() also embeds a padded EditText. That reference survives the reset,
 * so a button listener can read the input through getEtMsg, until the next create() replaces it.
 */
package com.ixdarel.chenganyanbao.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * 每个页面共用的对话框构建器。create() 按当前设置生成对话框后清空设置，
 * 下一个对话框从空白开始；getEtMsg() 读取最近一次生成的对话框中的输入框。
 */
public class CustomDialog {

    private final Context context;
    private String title;
    private String message;
    private String etMsg;
    private String positiveText;
    private String negativeText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private EditText editText;

    public CustomDialog(Context context) {
        this.context = context;
    }

    public CustomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * 显示一个预填 msg 的输入框
     */
    public CustomDialog setEtMsg(String msg) {
        // null becomes "" so that calling this still adds the input box. A null etMsg is what
        // means no box.
        this.etMsg = msg == null ? "" : msg;
        return this;
    }

    /**
     * 最近一次生成的对话框中输入框的文字，没有输入框时为 ""
     */
    public String getEtMsg() {
        // Returns the trimmed text. Once a later create() has built a dialog without an input box,
        // this returns "".
        return editText == null ? "" : editText.getText().toString().trim();
    }

    public CustomDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public CustomDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public Dialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        // Cleared before each build so getEtMsg never reads a box from an earlier dialog.
        editText = null;
        if (etMsg != null) {
            editText = new EditText(context);
            editText.setText(etMsg);
            // Places the cursor after the prefilled text.
            editText.setSelection(etMsg.length());
            FrameLayout box = new FrameLayout(context);
            // 20dp converted to pixels. At density 3.0, pad is 60px on the sides and 30px on top.
            int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
            box.setPadding(pad, pad / 2, pad, 0);
            box.addView(editText);
            builder.setView(box);
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        Dialog dialog = builder.create();
        // Reset after builder.create(), when the dialog already holds the listeners. editText is
        // left set so getEtMsg still works while this dialog is open.
        reset();
        return dialog;
    }

    private void reset() {
        title = null;
        message = null;
        etMsg = null;
        positiveText = null;
        negativeText = null;
        positiveListener = null;
        negativeListener = null;
    }
}
