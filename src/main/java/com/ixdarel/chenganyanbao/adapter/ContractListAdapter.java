/*
 * Renders contract records as list rows and passes row taps, with the row's position, to a
 * listener set from outside. Each row shows the code, status, vehicle, customer, salesperson, sign
 * date and a product tag. setData swaps in a new list. onBindViewHolder reads each field from the
 * DataBean at that position, colours the status text by its value, and builds the product tag from
 * getContractType plus the product name.
 */
package com.ixdarel.chenganyanbao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.bean.ContractListData;
import com.ixdarel.chenganyanbao.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ContractListAdapter extends RecyclerView.Adapter<ContractListAdapter.MyViewHolder> {
    private OnItemClickListener mItemClickListener;
    /**
     * Starts empty so the list shows no rows before setData.
     */
    List<ContractListData.DataBean> listBean = new ArrayList<>();
    Context context;

    public ContractListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }


    public void setData(List<ContractListData.DataBean> array) {
        listBean = array;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listBean.size();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.chudan_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.tvContractNo.setText(listBean.get(position).getContractcode());
        holder.tvStatus.setText(listBean.get(position).getStatus());
        // The two rejected wordings and the revoked status get their own colours; every other
        // status, unknown ones included, gets the main colour, which also resets the colour of a
        // recycled row.
        if ("审核未通过".equals(listBean.get(position).getStatus()) || "审核不通过".equals(listBean.get(position).getStatus())) {
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.red_txt));
        }else if ("已撤销".equals(listBean.get(position).getStatus())){
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.graycc));
        } else {
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.mainColor));
        }
        // Brand, series and model are joined by single spaces into one line.
        holder.tvCarModel.setText(CommonUtils.getStr(listBean.get(position).getBrandcar()) + " "
                + CommonUtils.getStr(listBean.get(position).getCarseries()) + " "
                + CommonUtils.getStr(listBean.get(position).getCarmodel()));
        holder.tvCustomer.setText(CommonUtils.getStr(listBean.get(position).getCustomer()));
        holder.tvSalesPerson.setText(listBean.get(position).getSalesperson());
        holder.tvSignDate.setText(CommonUtils.getStr(listBean.get(position).getSigndate()));
        // With an empty product the tag is just the contract type label; otherwise label and
        // product are joined by "·", so type "3" with product "A" becomes "延保·A".
        if ("".equals(CommonUtils.getStr(listBean.get(position).getProduct()))) {
            holder.tvProduct.setText(getContractType(CommonUtils.getStr(listBean.get(position).getContracttype())));
        } else {
            holder.tvProduct.setText(getContractType(CommonUtils.getStr(listBean.get(position).getContracttype())) + "·" + listBean.get(position).getProduct());
        }
        // The listener must be set before a row is tapped, since it is called without a check.
        holder.maiItem_LLyt.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.onItemClick(v,position);
                    }
                }
        );
    }

    /**
     * 1:轮胎
     * 2:质保
     * 3:延保
     * 4:在用车
     * 5:重卡
     *
     * @param cType
     * @return
     */
    private String getContractType(String cType) {
        // Codes outside "1" to "5" keep this empty default, so a row with type "9" and product "X"
        // shows "·X".
        String contract = "";
        switch (cType) {
            case "1":
                contract = "轮胎";
                break;
            case "2":
                contract = "质保";
                break;
            case "3":
                contract = "延保";
                break;
            case "4":
                contract = "在用车";
                break;
            case "5":
                contract = "重卡";
                break;
        }
        return contract;
    }


    /**
     * Holds the views of one row, looked up once when the holder is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout maiItem_LLyt;
        TextView tvContractNo;
        TextView tvStatus;
        TextView tvCarModel;
        TextView tvCustomer;
        TextView tvSalesPerson;
        TextView tvSignDate;
        TextView tvProduct;

        public MyViewHolder(View itemView) {
            super(itemView);

            maiItem_LLyt = itemView.findViewById(R.id.maiItem_LLyt);
            tvContractNo = itemView.findViewById(R.id.code_tv);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvCarModel = itemView.findViewById(R.id.carName_tv);
            tvCustomer = itemView.findViewById(R.id.keHu_tv);
            tvSalesPerson = itemView.findViewById(R.id.xiaoShou_tv);
            tvSignDate = itemView.findViewById(R.id.date_tv);
            tvProduct = itemView.findViewById(R.id.tag_tv);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int postion);
    }

}
