/*
 * A centered dialog that the name-change screen uses. It sizes its window from the display width,
 * looks up its views and wires three of them. The close icon and the "no" button both dismiss the
 * dialog and end the name-change activity: the first goes through the activity stack manager, and
 * the second casts the dialog's context. The "yes" button only dismisses.
 */
package com.ixdarel.chenganyanbao.my.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.my.activity.ChangeName_Aty;
import com.ixdarel.chenganyanbao.utils.ActivityStackManager;

/**
 * 修改姓名弹框
 */

public class ChangNameDialog extends Dialog {
    private Context mContext;
    private ImageView iv_cancel;
    private TextView dialog_title;
    private TextView dialog_no;
    private TextView dialog_yes;

    public ChangNameDialog(Context context) {
        // The dialog_nor style is applied through the super constructor.
        super(context, R.style.dialog_nor);
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_name_dialog_layout);
        this.getWindow().setGravity(Gravity.CENTER);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        // Width is the display width minus 228 pixels, so a display 1080 pixels wide gives 852;
        // the height wraps the content.
        p.width = d.getWidth()-228;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The changed attributes take effect only once they are written back to the window.
        getWindow().setAttributes(p);
        iv_cancel=findViewById(R.id.iv_cancel);
        dialog_title=findViewById(R.id.dialog_title);
        dialog_no=findViewById(R.id.dialog_no);
        dialog_yes=findViewById(R.id.dialog_yes);

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//关闭弹框，并销毁自己的Actity
                ChangNameDialog.this.dismiss();
                ActivityStackManager.create().finishActivity(ChangeName_Aty.class);
            }
        });

        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangNameDialog.this.dismiss();
                // Requires that the dialog was created with a ChangeName_Aty context; any other
                // context makes this cast throw ClassCastException.
                ChangeName_Aty context=(ChangeName_Aty)getContext();
                context.finish();
            }
        });

        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangNameDialog.this.dismiss();

            }
        });
    }

    /**
     * A callback type with a single refreshUI method, for a caller to implement.
     */
    public interface PriorityListener {
        public void refreshUI();
    }
}
