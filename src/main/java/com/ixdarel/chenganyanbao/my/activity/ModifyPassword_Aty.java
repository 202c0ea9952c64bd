/*
 * Offers two password actions, both leading to the identity-verification screen. The "pay_pass"
 * extra decides whether the pay-password row is shown, and each row passes a different isPage
 * value.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.widget.TitleBar;

/**
 * 修改密码
 */

public class ModifyPassword_Aty extends BaseActivity {

	@BindView(R.id.titleBar)
	TitleBar titleBar;
	@BindView(R.id.xgzfmm_ll)
	LinearLayout xgzfmm_ll;
	/**
	 * Whatever GeRenZhongXin_Aty sent as "pay_pass"; it is only read here, to choose the row's
	 * visibility.
	 */
	private String pay_pass;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		setContentView(R.layout.modify_password_aty);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		titleBar.setTitle("修改密码");
		pay_pass = getIntent().getStringExtra("pay_pass");

		// A missing or empty pay_pass hides the pay-password row, so only the login-password row
		// can be clicked.
		if (TextUtils.isEmpty(pay_pass)) {
			xgzfmm_ll.setVisibility(View.GONE);
		} else {
			xgzfmm_ll.setVisibility(View.VISIBLE);
		}
	}

	@OnClick({R.id.xgdlmm_ll, R.id.xgzfmm_ll})
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
			case R.id.xgdlmm_ll://修改登录密码
				// Login-password changes go through verification with isPage 3.
				intent = new Intent(ModifyPassword_Aty.this, ShenFenYanZheng_zf_Aty.class);
				intent.putExtra("pagename", "ModifyPassword_Aty");
				intent.putExtra("isPage", 3);
				startActivity(intent);
				break;
			case R.id.xgzfmm_ll://修改支付密码
				intent = new Intent(ModifyPassword_Aty.this, ShenFenYanZheng_zf_Aty.class);
				intent.putExtra("pagename", "ModifyPassword_Aty");
				// Pay-password changes use isPage 1, so the verification screen can tell the two
				// requests apart.
				intent.putExtra("isPage", 1);
				startActivity(intent);
				break;
		}
	}
}
