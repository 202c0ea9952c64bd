/*
 * Shows read-only basic information about one vehicle check, taken from a VehicleCheckData parcel
 * passed under the "vehicleCheckData" extra. onInit inflates the layout and binds the views before
 * initData fills them, writing each one as a fixed label followed by its value. When the extra is
 * absent, the title is still set but every other view keeps its layout text.
 */
package com.ixdarel.chenganyanbao.personal_home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.VehicleCheckData;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class ResultCarInfo_Aty extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_test_no)
    TextView tvNO;
    @BindView(R.id.tv_test_type)
    TextView tvType;
    @BindView(R.id.tv_test_date)
    TextView tvDate;
    @BindView(R.id.tv_qds)
    TextView tvQDS;
    @BindView(R.id.tv_test_person)
    TextView tvPerson;
    @BindView(R.id.tv_car_num)
    TextView tvNum;
    @BindView(R.id.tv_curr_mile)
    TextView tvMile;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;

    /**
     * Null when the intent carries no "vehicleCheckData" extra.
     */
    private VehicleCheckData vehicleCheckData;

    @Override
    protected void onInit(Bundle savedInstanceState) {

        setContentView(R.layout.activity_test_result_carinfo);
        // Must follow setContentView so the bound ids exist in the view tree.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        //获取传递数据
        vehicleCheckData = getIntent().getParcelableExtra("vehicleCheckData");
        titleBar.setTitle("基本信息");

        if (vehicleCheckData != null) {
            // A null value leaves only the label, so the text never reads "null".
            tvNO.setText(vehicleCheckData.getCheckCode() != null ? "检测编号：" + vehicleCheckData.getCheckCode() : "检测编号：");

            // Only the codes "1" and "2" map to the two fixed type names; calling equals on the
            // literal lets a null type fall through to the bare label.
            if ("1".equals(vehicleCheckData.getType())){
                tvType.setText("检测类型：三大件");
            }else if ("2".equals(vehicleCheckData.getType())){
                tvType.setText("检测类型：整车");
            }else {
                tvType.setText("检测类型：");
            }

            tvDate.setText(vehicleCheckData.getCheckDate() != null ? "检测日期：" + vehicleCheckData.getCheckDate() : "检测日期：");
            tvQDS.setText(vehicleCheckData.getChannelName() != null ? "渠道商：" + vehicleCheckData.getChannelName() : "渠道商：");
            tvPerson.setText(vehicleCheckData.getInspector() != null ? "检测员：" + vehicleCheckData.getInspector() : "检测员：");
            tvNum.setText(vehicleCheckData.getVin() != null ? "车架号：" + vehicleCheckData.getVin() : "车架号：");
            // Only a non-empty mileage gets the "km" suffix; for example, "12000" becomes
            // "当前公里数：12000km", while null or "" shows just the label.
            tvMile.setText(vehicleCheckData.getCurrentKilmetr() != null&&!TextUtils.isEmpty(vehicleCheckData.getCurrentKilmetr()) ? "当前公里数：" + vehicleCheckData.getCurrentKilmetr() + "km" : "当前公里数：");
            if (vehicleCheckData.getRemark() != null || !TextUtils.isEmpty(vehicleCheckData.getRemark())) {
                tvRemarks.setText("备注：" + vehicleCheckData.getRemark());
            } else {
                tvRemarks.setText("备注：");
            }

        }
    }
}
