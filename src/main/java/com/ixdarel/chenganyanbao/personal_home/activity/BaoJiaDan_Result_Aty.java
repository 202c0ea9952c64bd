/*
 * Shows one quote passed in as the "bean" extra. Its summary fields fill six text views, and its
 * price entries fill a RecyclerView through the inner ResultAdapter. The requery button finishes
 * the screen, returning to whatever activity lies below it.
 */
package com.ixdarel.chenganyanbao.personal_home.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.QuotationInfoBean;
import com.ixdarel.chenganyanbao.bean.SelectQuotationBean;
import com.ixdarel.chenganyanbao.widget.MyRecycleView;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class BaoJiaDan_Result_Aty extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_car_type)
    TextView tv_car_type;
    @BindView(R.id.tv_car_model)
    TextView tv_car_model;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_total_mileage)
    TextView tv_total_mileage;
    @BindView(R.id.tv_precept)
    TextView tv_precept;
    @BindView(R.id.tv_deadline)
    TextView tv_deadline;
    @BindView(R.id.tv_requery)
    TextView tv_requery;
    @BindView(R.id.rv_result)
    MyRecycleView rv_result;
    private ResultAdapter adapter;
    private List<SelectQuotationBean> list=new ArrayList<>();
    private QuotationInfoBean bean;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.baojiadan_result_aty);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Every view below reads from this bean, so the screen expects the extra to be present.
        bean = (QuotationInfoBean) getIntent().getSerializableExtra("bean");
        titleBar.setTitle("报价单");
        rv_result.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ResultAdapter();
        rv_result.setAdapter(adapter);
        // list is newly created with the activity, so this clear runs only if it already holds
        // entries.
        if (list.size()>0){
            list.clear();
            adapter.notifyDataSetChanged();
        }
        // The adapter receives the bean's own list object rather than a copy. A null or empty list
        // leaves the adapter on its initial empty list, giving no rows.
        if(bean.getList()!=null&&bean.getList().size()!=0){
            list=bean.getList();
            adapter.setData(list);

        }

        tv_car_type.setText(bean.getClassify());
        tv_car_model.setText(bean.getCarModel());
        tv_start_time.setText(bean.getInitialDate());
        // The mileage gets a two-space "km" suffix, for example "12000  km".
        tv_total_mileage.setText(bean.getCurrentKilometres()+"  km");
        tv_precept.setText(bean.getProductName());
        tv_deadline.setText(bean.getPeriod());
    }

    @OnClick({R.id.tv_requery})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_requery:
                // finish only schedules the close, so the clear and refresh that follow still run
                // on this adapter.
                finish();
                list.clear();
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * One row per SelectQuotationBean, with its key as the row title and its value as the price.
     */
    class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.MyViewHolder> {
        private List<SelectQuotationBean> mDataList = new ArrayList<>();

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        /**
         * Replaces the list reference, not its contents, and redraws every row.
         */
        public void setData(List<SelectQuotationBean> dataList){
            this.mDataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(BaoJiaDan_Result_Aty.this).inflate(R.layout.item_baojiadan_result, parent, false);
            return new MyViewHolder(view);
        }
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            holder.tv_mileage_title.setText(mDataList.get(position).getKey());
            // The value is prefixed with the yuan sign, so a value of 1999 shows as "¥1999".
            holder.tv_price.setText("¥"+mDataList.get(position).getValue());
        }
        /**
         * The two text views are looked up once when a row view is created, so binding only sets
         * their text.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_mileage_title,tv_price;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_mileage_title=(TextView) itemView.findViewById(R.id.tv_mileage_title);
                tv_price=(TextView) itemView.findViewById(R.id.tv_price);

            }
        }
    }
}
