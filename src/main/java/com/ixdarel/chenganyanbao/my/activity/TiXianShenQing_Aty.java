/*
 * Lets the user request a withdrawal: it shows the withdrawable amount and a bank card passed in
 * by the caller, and limits the typed amount to a decimal with at most two fraction digits. On
 * confirm it forwards the card id and amount to an identity-check activity. A card picker returns
 * through onActivityResult and replaces both the card id and its label. The activity registers
 * with EventBus in onInit, unregisters in onDestroy, and closes itself when a "to_withdraw"
 * message arrives.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.bean.MyBankCardListBean;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.common.Select_Aty;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TiXianShenQing_Aty extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.txje_et)
    EditText txje_et;
    @BindView(R.id.ktx_tv)
    TextView ktx_tv;
    @BindView(R.id.bank_tv)
    TextView bank_tv;

    /**
     * Latest text of the amount field, refreshed by the text watcher on every edit.
     */
    private String price;
    /**
     * Withdrawable amount exactly as received in the intent extra; it may be null or empty, which
     * the checks below treat as zero or as nothing to withdraw.
     */
    private String withdrawable;
    private List<MyBankCardListBean> myBankCardList;
    /**
     * Bank card id sent on confirm; it starts as the first card's id and is replaced by the id the
     * card picker returns.
     */
    private String id;
    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.tixianshenqing_aty);
        TAG = "===TiXianShenQing_Aty===";
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        withdrawable= getIntent().getStringExtra("withdrawable");
        myBankCardList = (List<MyBankCardListBean>) getIntent().getSerializableExtra("bankCardList");
        // The intent must carry a non-empty "bankCardList", or this line throws; the first card
        // becomes the default.
        id=myBankCardList.get(0).getId()+"";
        titleBar.setTitle("提现申请");
        ktx_tv.setText(!TextUtils.isEmpty(withdrawable) ? withdrawable : "0");
        // The label is the bank name plus the last four characters of the card number, so a number
        // ending in 5678 shows as "Name(5678)"; a number shorter than four characters makes
        // substring throw.
        bank_tv.setText(myBankCardList.get(0).getBankName()+"("+myBankCardList.get(0).getBankNumber().substring(myBankCardList.get(0).getBankNumber().length()-4)+")");
        txje_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    price = editable.toString();
                    // setPoint may rewrite or shorten the text, which fires this watcher again
                    // with the corrected value; the recursion stops once the text passes every
                    // rule.
                    setPoint(txje_et, price, editable);
                }
            }
        });
    }

    @OnClick({R.id.confirm_tv, R.id.qbtx_tv,R.id.bank_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_tv:
                // Checks run in order: empty, zero, then above the withdrawable amount; only an
                // amount passing all three opens the identity check.
                if (TextUtils.isEmpty(txje_et.getText())) {
                    toMsg("请输入提现金额");
                    return;
                }
                // A lone "." cannot reach here, because setPoint turns it into "0.", which parses
                // as 0 and is rejected as zero.
                if (Double.valueOf(txje_et.getText()+"")==0) {
                    toMsg("提现金额不能为0");
                    return;
                }
                // Compares against the raw extra, not the shown text; a missing or empty extra
                // counts as 0, otherwise withdrawable must parse as a number at this point.
                if (Double.valueOf(txje_et.getText()+"") > Double.valueOf(TextUtils.isEmpty(withdrawable) ? "0" : withdrawable)) {
                    toMsg("可提现金额不足!");
                    return;
                } else {
                    // The identity-check activity receives the card id and amount as extras, with
                    // isPage 1 and this class's name identifying the caller.
                    Intent intent = new Intent(TiXianShenQing_Aty.this, ShenFenYanZheng_zf_Aty.class);
                    intent.putExtra("isPage",1);
                    intent.putExtra("pagename","TiXianShenQing_Aty");
                    intent.putExtra("id",id);
                    intent.putExtra("cashAmount",txje_et.getText()+"");
                    startActivity(intent);
                }
                break;
            case R.id.qbtx_tv:
                if (TextUtils.isEmpty(withdrawable)) {
                    toMsg("暂无提现金额");
                } else {
                    // Copies the shown withdrawable value into the field; the text change runs
                    // setPoint, so "100.456" becomes "100.45". The cursor is then moved to the
                    // end.
                    txje_et.setText(ktx_tv.getText());
                    if (!TextUtils.isEmpty(txje_et.getText())) {
                        txje_et.setSelection(txje_et.getText().length());
                    }
                }
                break;
            case R.id.bank_tv:
                // Opens the card picker with request code 132, passing the current label as the
                // preselected choice along with a title and a list type key.
                Bundle bundle = new Bundle();
                bundle.putString("title","到账银行卡");
                bundle.putString("choose",bank_tv.getText().toString());
                bundle.putString("type","my_bank_card_list");
                ActivitySkipUtil.skipActivityForResult(TiXianShenQing_Aty.this,Select_Aty.class,132,bundle);
                break;
        }
    }



    /**
     * 提现
     */
    private void confirmWithdraw() {

        FormBody body = new FormBody.Builder()
                .add("token",Chenganyanbao_App.getInstance().getToken())
                .add("bankCardId",id)
                .add("cashAmount",txje_et.getText()+"")
                .build();
        final Request request = new Request.Builder()
                .url(HttpUrl.getWithdrawApplyUrl)
                .tag(TAG)
                .post(body)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                    TiXianShenQing_Aty.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(TiXianShenQing_Aty.this)) {
                                toMsg("请求失败");
                            } else
                                toMsg("请确保网络状态良好");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                MyLog.i(TAG, "str==" + str);
                if (response.isSuccessful()) {
                    TiXianShenQing_Aty.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject object = JSON.parseObject(str);
                            String flag = object.getString("flag");
                            if ("0".equals(flag)) {
                                String msg=object.getString("msg");
                                toMsg(msg);
                                EventBus.getDefault().post(new MsgEvent("refresh_the_wallet"));
                                Intent intent = new Intent(TiXianShenQing_Aty.this, ShenFenYanZheng_zf_Aty.class);
                                intent.putExtra("isPage",1);
                                intent.putExtra("pagename","TiXianShenQing_Aty");
                                startActivity(intent);
                                finish();
                            } else {
                                String msg = object.getString("msg");
                                toMsg(msg);
                            }
                        }
                    });
                }
            }
        });
    }

    //保留2位小数
    public void setPoint(EditText etPrice, String s, Editable editable) {
        // Drops a second decimal point as soon as it is typed: "1.5." is cut back to "1.5" by
        // deleting the last character in place.
        if (s.length() > 1 && s.lastIndexOf(".") == s.length() - 1 && s.substring(0, s.length() - 1).contains(".")) {
            editable.delete(s.length() - 1, s.length());
            return;
        }
        // Cuts fraction digits beyond two: "1.234" has three digits after the point, so it becomes
        // "1.23" with the cursor at the end.
        if (s.contains(".") && (s.length() - 1 - s.indexOf(".") > 2)) {
            etPrice.setText(s.subSequence(0, s.indexOf(".") + 3));
            etPrice.setSelection(etPrice.getText().length());
        }
        // A lone "." becomes "0." with the cursor placed after the point.
        if (s.trim().substring(0).equals(".")) {
            etPrice.setText("0" + s);
            etPrice.setSelection(2);
        }
        if (s.trim().substring(0).equals(".")) {
            etPrice.setText("0" + s);
            etPrice.setSelection(2);
        }
        // Collapses a leading zero that is not followed by a point: typing "05" leaves "0", while
        // "0.5" is kept.
        if (s.startsWith("0")
                && s.trim().length() > 1) {
            if (!s.substring(1, 2).equals(".")) {
                etPrice.setText(s.subSequence(0, 1));
                etPrice.setSelection(1);
                return;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data leaves the selected card unchanged.
        if(data==null){
            return;
        }
        // Only a successful result for the bank-card request updates the id sent on confirm and
        // the label, together, so the two stay in step.
        if(resultCode==HttpComment.RESULT_OK&&HttpComment.MY_BANK_CARD_LIST_REQUEST==requestCode){
            id= data.getStringExtra("id");
            String s = data.getStringExtra("value");
            bank_tv.setText(s);
        }
    }

    /**
     * Finishes when another screen posts "to_withdraw"; delivery on the main thread lets finish
     * run directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        if ("to_withdraw".equals(event.getMessage())) {
           finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onInit, so the destroyed activity no longer receives events.
        EventBus.getDefault().unregister(this);
    }
}
