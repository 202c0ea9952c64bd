/*
 * Lists commission income and withdrawal records in a RecyclerView. Each row's title, signed
 * amount and colour come from its budget type, and tapping the row opens the matching detail
 * screen with the record's id.
 */
package com.ixdarel.chenganyanbao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.bean.IncomeExpensesBean;
import com.ixdarel.chenganyanbao.my.activity.TiXianJinDu_Aty;
import com.ixdarel.chenganyanbao.my.activity.YongJinShouRu_Aty;

import java.util.ArrayList;
import java.util.List;

public class IncomeExpensesListAdapter  extends RecyclerView.Adapter<IncomeExpensesListAdapter.Item>{
	/**
	 * Starts empty, so the list shows no rows until setList is called.
	 */
	private List<IncomeExpensesBean> list = new ArrayList<>();
	private Context context;


	public IncomeExpensesListAdapter(Context mContext){
		this.context = mContext;

	}

	public void setList(List<IncomeExpensesBean> odlist) {
		// Keeps the caller's list rather than a copy, so later changes to it show up on the next
		// bind.
		this.list = odlist;
		notifyDataSetChanged();
	}

	@Override
	public IncomeExpensesListAdapter.Item onCreateViewHolder(ViewGroup parent, int viewType) {
		View inflate = LayoutInflater.from(context).inflate(R.layout.item_income_expenses, parent, false);
		return new Item(inflate);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onBindViewHolder(final Item holder, final int position) {
		if (list.size() > 0) {

			// Type 1 is shown with a plus sign in dark text and type 2 with a minus sign in red,
			// for example commission 50 as "+50" or "-50". Any other type sets nothing here.
			if (1==list.get(position).getBudgetType()){
				holder.tv_budget_title.setText("佣金收入");
				holder.yjsy_tv.setText("+"+list.get(position).getCommission());
				holder.yjsy_tv.setTextColor(Color.parseColor("#333333"));
			}else if (2==list.get(position).getBudgetType()){
				holder.tv_budget_title.setText("提现");
				holder.yjsy_tv.setText("-"+list.get(position).getCommission());
				holder.yjsy_tv.setTextColor(Color.parseColor("#F75646"));
			}


			holder.xgdlmm_ll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The type is read again at click time from the current list, so the screen
					// chosen follows the data as it is then.
					if (1== list.get(position).getBudgetType()){
						Intent intent = new Intent(context, YongJinShouRu_Aty.class);
						intent.putExtra("id",list.get(position).getId());
						context.startActivity(intent);
					}else if (2 == list.get(position).getBudgetType()){
						Intent intent = new Intent(context, TiXianJinDu_Aty.class);
						intent.putExtra("id",list.get(position).getId());
						context.startActivity(intent);
					}

				}
			});

		}
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	class Item extends RecyclerView.ViewHolder {

		private LinearLayout xgdlmm_ll;
		private TextView tv_budget_title;
		private TextView yjsy_tv;


		public Item(View itemView) {
			super(itemView);
			xgdlmm_ll = (LinearLayout) itemView.findViewById(R.id.xgdlmm_ll);
			tv_budget_title = (TextView) itemView.findViewById(R.id.tv_budget_title);
			yjsy_tv = (TextView) itemView.findViewById(R.id.yjsy_tv);

		}
	}
}
