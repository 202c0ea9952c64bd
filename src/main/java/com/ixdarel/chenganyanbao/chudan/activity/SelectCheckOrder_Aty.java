/*
 * Shows check orders passed in through the launching Intent and lets the user pick one or start
 * creating a new one. Picking a row stores the whole order as JSON in preferences, returns its
 * check code with HttpComment.RESULT_OK, and closes the screen. The add button opens CarCheck_Aty
 * with the received type and closes without setting a result. CheckAdapter fills rows through
 * HistoryViewHolder and reuses recycled rows through their tag.
 */
package com.ixdarel.chenganyanbao.chudan.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.CheckOrder;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.personal_home.activity.CarCheck_Aty;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.Parameter_tools;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class SelectCheckOrder_Aty extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.lv_check)
    ListView lvCheck;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;

    //检测单列表
    private List<CheckOrder> list = new ArrayList<>();
    /**
     * Read from the launching Intent and passed on unchanged when the user starts a new check
     * order.
     */
    private String type;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.selectcar_jiancedan_aty);
        TAG = "===SelectCheckOrder_Aty===";
        // Binding must follow setContentView so the annotated fields find their views; initView
        // uses them right away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleBar.setTitle("选择车辆检测单");
        type = getIntent().getStringExtra("type");

        // The caller must put a Serializable list of CheckOrder under "list", because getCount
        // calls size() on it; this field and the adapter then share the same list.
        list = (List<CheckOrder>) getIntent().getSerializableExtra("list");
        CheckAdapter adapter = new CheckAdapter(list);
        lvCheck.setAdapter(adapter);
        lvCheck.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the same list the adapter displays, so the stored JSON and
                // the returned check code both come from the tapped row.
                Parameter_tools.setPrefString(SelectCheckOrder_Aty.this,"car_check_result",JSONObject.toJSONString(list.get(i)));
                Bundle bundle = new Bundle();
                bundle.putString("check_no", list.get(i).getCheckcode());
                // The incoming Intent is reused as the result, so the caller gets back its own
                // extras, including "list" and "type", plus "check_no".
                setResult(HttpComment.RESULT_OK, getIntent().putExtras(bundle));
                finish();
            }
        });

    }

    @OnClick(R.id.ll_add)
    public void onAddClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("parent", "parent_contract");//从合同模块发启的检测单新增
        bundle.putString("type", type);
        // There is no setResult call on this path, so the caller receives the activity's default
        // result rather than a check code.
        ActivitySkipUtil.skipActivity(this, CarCheck_Aty.class, bundle);
        finish();
    }

    private class CheckAdapter extends BaseAdapter {

        /**
         * Created once per adapter from the activity, so every row is inflated with the activity's
         * context.
         */
        private LayoutInflater mInflater = LayoutInflater.from(SelectCheckOrder_Aty.this);

        private List<CheckOrder> list;

        public CheckAdapter(List<CheckOrder> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position serves as the id, so ids shift if the list order changes.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            HistoryViewHolder viewHolder = null;

            // A recycled row already carries its holder in its tag, which skips both inflating and
            // another view lookup.
            if (view != null) {
                viewHolder = (HistoryViewHolder) view.getTag();
            } else {
                // attachToRoot is false because the ListView adds the returned row itself.
                view = mInflater.inflate(R.layout.item_scroll_del, viewGroup, false);
                viewHolder = new HistoryViewHolder(view);
                view.setTag(viewHolder);
            }
            viewHolder.tvVin.setText(list.get(i).getVin());
            viewHolder.tvModel.setText(list.get(i).getCarmodel());
            viewHolder.tvBusiness.setText(list.get(i).getChannelname());
            viewHolder.tvDate.setText(list.get(i).getCheckdate());
            // Only a type of exactly "2" gets the first label; any other value, including null,
            // gets the second.
            if ("2".equals(list.get(i).getType())) {
                viewHolder.tvType.setText("整车");
            } else {
                viewHolder.tvType.setText("三大件");
            }

            return view;
        }
    }

    /**
     * It is static so it holds no reference to the activity; its fields are filled by the binding
     * class on construction.
     */
    static class HistoryViewHolder {
        @BindView(R.id.code_tv)
        TextView tvVin;
        @BindView(R.id.carName_tv)
        TextView tvModel;
        @BindView(R.id.tv_business)
        TextView tvBusiness;
        @BindView(R.id.date_tv)
        TextView tvDate;
        @BindView(R.id.tag_tv)
        TextView tvType;

        public HistoryViewHolder(View view) {
            // The returned Unbinder is not kept, so these fields stay bound for as long as the row
            // view lives.
            ButterKnife.bind(this, view);
        }
    }
}
