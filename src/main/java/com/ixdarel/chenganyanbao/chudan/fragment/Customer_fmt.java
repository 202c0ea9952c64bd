/*
 * Edits the customer part of a ContractData shared through the host Contract_Aty. On creation it
 * fills the fields from the existing record when a contract number is set; otherwise it presets
 * the customer type and the ID type. It also hides one block for types other than 2 to 5. Picker
 * screens and the ID-card scanner are opened for a result, and onActivityResult writes their
 * answers into the fields. When the "contract_save" event arrives, saveData copies every field
 * back into the customer record and posts "tab_data_saved".
 */
package com.ixdarel.chenganyanbao.chudan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseFragment;
import com.ixdarel.chenganyanbao.bean.AttachGroupData;
import com.ixdarel.chenganyanbao.bean.ContractData;
import com.ixdarel.chenganyanbao.bean.IdCardData;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.chudan.activity.Contract_Aty;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.common.Select_Aty;
import com.ixdarel.chenganyanbao.common.scan.IdCardOCRActivity;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.yunmai.cc.idcard.vo.IdCardInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment界面：出单 -> 委托方
 */

public class Customer_fmt extends BaseFragment {
    @BindView(R.id.ll_tyre_gone)
    LinearLayout llTyreGone;

    @BindView(R.id.et_type_customer)
    EditText etTypeCustom;
    @BindView(R.id.et_type_idcard)
    EditText etTypeIDCard;
    @BindView(R.id.et_num_idcard)
    EditText etNumIDCard;
    @BindView(R.id.et_name_custom)
    EditText etNameCustom;
    @BindView(R.id.et_tel_custom)
    EditText etTelCustom;
    @BindView(R.id.et_name_second)
    EditText etNameSecond;
    @BindView(R.id.et_tel_second)
    EditText etTelSecond;
    @BindView(R.id.et_area)
    EditText etArea;
    @BindView(R.id.et_addr)
    EditText etAddr;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_qq)
    EditText etQQ;

    @BindView(R.id.tv_scan)
    TextView tvScan;

    private Unbinder unbinder;

    /**
     * The region parts are kept apart because etArea only shows them joined with spaces; saveData
     * writes these fields and never etArea's text.
     */
    private String provice = "", city = "", area = "";

    /**
     * Replaced in initView by the activity's instance, which is the record actually saved.
     */
    private ContractData contractData = new ContractData();
    private String type;

    @Override
    protected View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.frag_contract_customer, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        EventBus.getDefault().register(this);
        TAG = "====Customer_fmt====";
        initView();
        return mRootView;
    }

    private void initView() {
        // The host must be a Contract_Aty. type must not be null, since the switch below throws on
        // a null String.
        contractData = ((Contract_Aty) getActivity()).getContractData();
        type = contractData.getType();

        // A contract number marks an existing contract to edit. Without one the form starts new,
        // and the defaults are written to the record as well as shown.
        if (CommonUtils.hasValue(contractData.getInfo().getContractNo())) {
            setData();
        } else { //新建数据，预设默认值
            etTypeCustom.setText("个人");
            contractData.getCustomer().setCustomerType("个人");
            etTypeIDCard.setText("身份证");
            contractData.getCustomer().setIdCardType("身份证");
        }

        // Types 2, 3, 4 and 5 keep llTyreGone visible; any other type, for example "1", hides it.
        switch (type) {
            case "2":
            case "4":
            case "3":
            case "5":
                break;
            default:
                llTyreGone.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Each field and its surrounding row open the same screen. The request codes 131, 118, 103 and
     * 112 are matched in onActivityResult.
     */
    @OnClick({R.id.et_area, R.id.ll_area, R.id.et_type_customer, R.id.ll_type_customer, R.id.et_type_idcard, R.id.ll_type_idcard, R.id.tv_scan})
    public void onItemClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.et_area://所在地区
            case R.id.ll_area:
                bundle.putString("title", "地址选择");
                // The area picker gets an empty current choice, while the type pickers get the
                // field's trimmed text.
                bundle.putString("choose", "");
                bundle.putString("type", "address_choose");
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 131, bundle);
                break;
            case R.id.et_type_customer://客户类型
            case R.id.ll_type_customer:
                bundle.putString("title", "客户类型");
                bundle.putString("choose", etTypeCustom.getText().toString().trim());
                bundle.putString("type", "customer_type");
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 118, bundle);
                break;
            case R.id.et_type_idcard://证件类型
            case R.id.ll_type_idcard:
                bundle.putString("title", "证件类型");
                bundle.putString("choose", etTypeIDCard.getText().toString().trim());
                bundle.putString("type", "idcard_type");
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 103, bundle);
                break;
            case R.id.tv_scan:
                // The scanner opens only when hasCameraPermission returns true; otherwise the tap
                // does nothing here.
                if (hasCameraPermission()) {
                    ActivitySkipUtil.skipActivityForResult(this, IdCardOCRActivity.class, 112, null);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries an Intent is handled. A fail result shows a toast
        // whatever the request code, and any other result is ignored.
        if (resultCode == HttpComment.RESULT_OK && data != null) {
            switch (requestCode) {
                case 103://证件类型
                    // The ID type goes only to the field, and reaches the record when saveData
                    // reads it.
                    String idcardType = data.getStringExtra("value");
                    etTypeIDCard.setText(idcardType);
                    // The scan button is shown only for 身份证, the one type the scanner reads.
                    if ("身份证".equals(idcardType)) {
                        tvScan.setVisibility(View.VISIBLE);
                    } else {
                        tvScan.setVisibility(View.GONE);
                    }
                    break;
                case 112://调用身份证识别，获取身份证上信息
                    IdCardInfo mIdCardInfo = (IdCardInfo) data.getSerializableExtra("id_card_info");
                    if (mIdCardInfo != null) {
                        try {
                            // The scanner's char data is decoded as GBK and parsed by IdCardData,
                            // and any exception ends in a failure toast. Number, name and address
                            // go only into the fields, to be saved later.
                            String res = new String(mIdCardInfo.getCharInfo(), "gbk");
                            MyLog.i("===ID_CARD_SCAN_RESULT===", "res=" + res);
                            IdCardData idCardData = new IdCardData(res);
                            etNumIDCard.setText(idCardData.getNum());
                            etNameCustom.setText(idCardData.getName());
                            etAddr.setText(idCardData.getAddr());

                        } catch (Exception e) {
                            toMsg("身份证识别失败");
                        }
                    } else {
                        toMsg("身份证信息为空");
                    }
                    break;
                case 118://客户类型
                    String customType = data.getStringExtra("value");
                    etTypeCustom.setText(customType);
                    // Unlike the other fields, customer type is written to the record at once,
                    // because it drives the attachment flag below.
                    contractData.getCustomer().setCustomerType(customType);

                    // fp_num becomes the index of the attachment group titled 开票信息; if no group
                    // has that title, it stays 0.
                    int fp_num = 0;
                    for (int i = 0; i < contractData.getAttach().size(); i++) {
                        String partTitle = contractData.getAttach().get(i).getPartTitle();
                        if ("开票信息".equals(partTitle)) {
                            fp_num = i;
                            break;
                        }
                    }
                    // That group is marked as needed only when the invoice title is 车主 and the
                    // customer type is 单位; 车主 with 个人, for example, sets it to false.
                    if ("车主".equals(contractData.getInfo().getInvoiceRise()) && "单位".equals(customType)) {
                        //车主&单位：需要开票信息
                        contractData.getAttach().get(fp_num).setNeed(true);
                    } else {
                        contractData.getAttach().get(fp_num).setNeed(false);
                    }
                    break;
                case 131://地址选择
                    // The parts are kept for saveData; the field shows "P C A" for province P,
                    // city C and area A.
                    provice = data.getStringExtra("province");
                    city = data.getStringExtra("city");
                    area = data.getStringExtra("area");
                    etArea.setText(provice + " " + city + " " + area);
                    break;
            }
        } else if (resultCode == HttpComment.RESULT_FAIL) {
            toMsg("识别失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        // This runs on the main thread, so saveData reads the views there.
        if ("contract_save".equals(event.getMessage())) {
            saveData();
        }
    }

    //设置服务端返回的数据
    private void setData() {
        etTypeCustom.setText(CommonUtils.getStr(contractData.getCustomer().getCustomerType()));
        etTypeIDCard.setText(CommonUtils.getStr(contractData.getCustomer().getIdCardType()));
        etNumIDCard.setText(CommonUtils.getStr(contractData.getCustomer().getIdCardNum()));

        etNameCustom.setText(CommonUtils.getStr(contractData.getCustomer().getCustomerName()));
        etTelCustom.setText(CommonUtils.getStr(contractData.getCustomer().getCustomerTel()));

        etNameSecond.setText(CommonUtils.getStr(contractData.getCustomer().getSecondName()));
        etTelSecond.setText(CommonUtils.getStr(contractData.getCustomer().getSecondTel()));

        // The region fields are loaded here too, so saving without picking again writes the same
        // parts back.
        provice = CommonUtils.getStr(contractData.getCustomer().getProvince());
        city = CommonUtils.getStr(contractData.getCustomer().getCity());
        area = CommonUtils.getStr(contractData.getCustomer().getArea());
        etArea.setText(provice + " " + city + " " + area);

        etAddr.setText(CommonUtils.getStr(contractData.getCustomer().getAddress()));
        etPhone.setText(CommonUtils.getStr(contractData.getCustomer().getPhone()));

        etEmail.setText(CommonUtils.getStr(contractData.getCustomer().getEmail()));
        etQQ.setText(CommonUtils.getStr(contractData.getCustomer().getQq()));
    }

    //设置传给服务端的数据
    private void saveData() {
        // All text is trimmed before it is stored, and an empty field stores an empty string.
        contractData.getCustomer().setCustomerType(etTypeCustom.getText().toString().trim());
        contractData.getCustomer().setIdCardType(etTypeIDCard.getText().toString().trim());
        contractData.getCustomer().setIdCardNum(etNumIDCard.getText().toString().trim());

        contractData.getCustomer().setCustomerName(etNameCustom.getText().toString().trim());
        contractData.getCustomer().setCustomerTel(etTelCustom.getText().toString().trim());

        contractData.getCustomer().setSecondName(etNameSecond.getText().toString().trim());
        contractData.getCustomer().setSecondTel(etTelSecond.getText().toString().trim());

        contractData.getCustomer().setProvince(provice);
        contractData.getCustomer().setCity(city);
        contractData.getCustomer().setArea(area);
        contractData.getCustomer().setAddress(etAddr.getText().toString().trim());

        contractData.getCustomer().setPhone(etPhone.getText().toString().trim());

        contractData.getCustomer().setEmail(etEmail.getText().toString().trim());
        contractData.getCustomer().setQq(etQQ.getText().toString().trim());

        // Posted only after every field is set, so a receiver sees the complete customer record.
        EventBus.getDefault().post(new MsgEvent("tab_data_saved"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyLog.i("====onDestroyView", "Customer");
        // Unbind and unregister pair with bind and register in onInit; after this, a contract_save
        // event no longer reaches saveData.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
