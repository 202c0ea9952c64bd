/*
 * Settings screen: a message-ring switch whose state is read from and saved to the app object, the
 * installed version name, and a logout action. onInit sets the layout, binds the views and then
 * fills them. Logout asks for confirmation first; on confirm it logs out and restarts at the login
 * screen in a new task.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.main.login.Login_Aty;
import com.ixdarel.chenganyanbao.widget.TitleBar;

/**
 * 设置：消息响铃开关、版本号、退出登录
 */
public class Set_Aty extends BaseActivity {

    @BindView(R.id.msgSwith_cb)
    CheckBox msgSwith_cb;
    @BindView(R.id.version_tv)
    TextView version_tv;
    @BindView(R.id.exit_tv)
    TextView exit_tv;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // the window.
        setContentView(R.layout.set_aty);
        TAG = "===Set_Aty===";
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The binder does not bind the title bar, so it is looked up here.
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitle("设置");

        // The saved state is applied before the listener is attached, so this first setChecked
        // does not save it again.
        msgSwith_cb.setChecked(Chenganyanbao_App.getInstance().getMsgStatu());
        msgSwith_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved at once; there is no separate confirm step.
                Chenganyanbao_App.getInstance().saveMsgStatu(isChecked);
            }
        });

        try {
            // For example, a versionName of 1.2 is shown as V1.2.
            version_tv.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, the version label is left empty rather than failing.
            version_tv.setText("");
        }
    }

    @OnClick(R.id.exit_tv)
    public void onClick(View view) {
        // customDialog is not declared here; it is used as a builder that is set up on every
        // click, so each tap builds a new dialog.
        customDialog.setTitle("提示");
        customDialog.setMessage("确定要退出登录吗？");
        customDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Logout runs before the login screen starts, so the new screen opens logged out.
                Chenganyanbao_App.getInstance().logout();
                // CLEAR_TASK closes every screen of the task, so back from the login page leaves
                // the app.
                Intent intent = new Intent(Set_Aty.this, Login_Aty.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // finish also ends this screen, in addition to the task being cleared.
                finish();
            }
        });
        customDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        customDialog.create().show();
    }
}
