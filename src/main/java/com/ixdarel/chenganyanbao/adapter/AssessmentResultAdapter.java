/*
 * Binds a list of AssessmentResultBean items to yes/no assessment rows in a RecyclerView. Each row
 * has a title, an optional brief, a radio group and up to three text inputs. onBindViewHolder
 * fills a row, adds text watchers that write typed text back into the bean at that position, and
 * adds a radio listener that stores the answer in is_check. setViewIsVisibility uses the bean's
 * key and is_check to choose which follow-up inputs and which label text to show; it runs on bind
 * and again whenever "no" is chosen. The beans hold all edits, so a recycled row shows the saved
 * values again.
 */
package com.ixdarel.chenganyanbao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.bean.AssessmentResultBean;

import java.util.ArrayList;
import java.util.List;

public class AssessmentResultAdapter extends RecyclerView.Adapter<AssessmentResultAdapter.Item> {

    /**
     * Starts empty so getItemCount returns 0 before setList is called.
     */
    private List<AssessmentResultBean> list = new ArrayList<>();
    private Context context;
    /**
     * Read only when laying out an "isdisassembly" row answered "no", where it picks the label of
     * the remark box.
     */
    private String type;

    public AssessmentResultAdapter(Context context) {
        this.context = context;
    }

    /**
     * The new list reference is kept as given. type must be non-null before an
     * "isdisassembly" item answered "no" is bound, because switching on a null String throws
     * NullPointerException.
     */
    public void setList(List<AssessmentResultBean> list, String type) {
        this.list = list;
        this.type = type;
        notifyDataSetChanged();
    }


    @Override
    public Item onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_assessment_result, parent, false);
        return new Item(inflate);
    }

    @Override
    public void onBindViewHolder(final Item holder, final int position) {
        // With an empty list getItemCount is 0 and no row is bound, so this guard only matters if
        // the list is emptied without a refresh.
        if (list.size() > 0) {
            holder.tv_title.setText(list.get(position).getTitle());
            holder.tv_describe.setText(list.get(position).getBrief());
            if (list.get(position).getBrief().isEmpty()) {
                holder.tv_describe.setVisibility(View.GONE);
            } else {
                holder.tv_describe.setVisibility(View.VISIBLE);
            }

            // The previous watcher, kept in the view's tag, is removed before the text is cleared;
            // otherwise setText("") on a recycled row would fire it and blank the times of the
            // bean that row showed before.
            if (holder.e2_1_et.getTag() instanceof TextWatcher) {
                holder.e2_1_et.removeTextChangedListener((TextWatcher) holder.e2_1_et.getTag());
            }
            // Cleared before the new watcher is attached, so the current bean's times is not
            // overwritten with an empty string; saved values are put back later by
            // setViewIsVisibility.
            holder.e2_1_et.setText("");
            TextWatcher timesWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Any exception while storing is swallowed, so a failed write leaves the bean
                    // unchanged and the text stays only in the view.
                    try {
                        String trim = holder.e2_1_et.getText().toString().trim();
                        list.get(position).setTimes(trim);
                    } catch (Exception e) {

                    }
                }
            };
            holder.e2_1_et.addTextChangedListener(timesWatcher);
            // Keeping the watcher in the tag lets the next bind of this holder find and remove it.
            holder.e2_1_et.setTag(timesWatcher);
            // Same remove, clear, attach and tag sequence as the times box, here writing the
            // bean's mileage.
            if (holder.e2_2_et.getTag() instanceof TextWatcher) {
                holder.e2_2_et.removeTextChangedListener((TextWatcher) holder.e2_2_et.getTag());
            }
            holder.e2_2_et.setText("");
            TextWatcher mileWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        String trim = holder.e2_2_et.getText().toString().trim();
                        list.get(position).setMile(trim);
                    } catch (Exception e) {

                    }
                }
            };
            holder.e2_2_et.addTextChangedListener(mileWatcher);
            holder.e2_2_et.setTag(mileWatcher);

            // The remark box follows the same sequence and writes remark_content; it is the one
            // input shared by all follow-up cases.
            if (holder.e2_3_et.getTag() instanceof TextWatcher) {
                holder.e2_3_et.removeTextChangedListener((TextWatcher) holder.e2_3_et.getTag());
            }
            holder.e2_3_et.setText("");
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                    try {
                        String trim = holder.e2_3_et.getText().toString().trim();
                        list.get(position).setRemark_content(trim);
                    } catch (Exception e) {

                    }
                }
            };
            holder.e2_3_et.addTextChangedListener(watcher);
            holder.e2_3_et.setTag(watcher);


            holder.rg_group.setOnCheckedChangeListener(null);//去除radiogroup上已有的监听
            holder.rg_group.clearCheck(); //清除选中，避免乱序
            // The stored answer is restored while no listener is attached, so restoring it does
            // not write back into the bean; is_check true selects rb1_y_rb and false selects
            // rb1_n_rb.
            if (list.get(position).isIs_check()) {
                holder.rg_group.check(R.id.rb1_y_rb);
            } else {
                holder.rg_group.check(R.id.rb1_n_rb);
            }
            // The follow-up views are laid out from the stored answer before the new listener is
            // attached.
            setViewIsVisibility(holder, position);
            holder.rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // "Yes" hides every follow-up view without looking at the key; "no" stores
                    // false and lets setViewIsVisibility pick the views for this key.
                    if (checkedId == R.id.rb1_y_rb) {
                        list.get(position).setIs_check(true);
                        holder.tv_describe1.setVisibility(View.GONE);
                        holder.ll_describe1.setVisibility(View.GONE);
                        holder.tv_describe2.setVisibility(View.GONE);
                        holder.ll_describe2.setVisibility(View.GONE);
                        holder.tv_explain.setVisibility(View.GONE);
                        holder.e2_3_et.setVisibility(View.GONE);
                    } else {
                        list.get(position).setIs_check(false);
                        setViewIsVisibility(holder, position);
                    }

                }
            });
        }

    }

    /**
     * Picks one of three layouts. For key "maintenancecondition" answered "no", the times, mileage
     * and remark inputs show. For "isdisassembly" or "vehiclemaintenanceremark" answered "no",
     * only the remark input shows. Any other key, and any "yes", hides them all. For example, a
     * "maintenancecondition" bean with is_check false, times "2" and an empty mile shows four
     * extra rows, with the times box reading "2" and the mileage box blank.
     */
    private void setViewIsVisibility(Item holder, int position) {
        if (list.get(position).getKey().equals("maintenancecondition") && !list.get(position).isIs_check()) {//修理厂的情况
            holder.tv_describe1.setVisibility(View.VISIBLE);
            holder.ll_describe1.setVisibility(View.VISIBLE);
            holder.tv_describe2.setVisibility(View.VISIBLE);
            holder.ll_describe2.setVisibility(View.VISIBLE);

            holder.tv_explain.setText("修理厂保养的情况说明");
            holder.tv_explain.setVisibility(View.VISIBLE);
            holder.e2_3_et.setVisibility(View.VISIBLE);
            // Only non-empty saved values are written back; the watchers are already attached, so
            // this setText stores the same value into the bean again.
            if (!TextUtils.isEmpty(list.get(position).getTimes())) {
                holder.e2_1_et.setText(list.get(position).getTimes());
            }
            if (!TextUtils.isEmpty(list.get(position).getMile())) {
                holder.e2_2_et.setText(list.get(position).getMile());
            }
            if (!TextUtils.isEmpty(list.get(position).getRemark_content())) {
                holder.e2_3_et.setText(list.get(position).getRemark_content());
            }
        } else if ((list.get(position).getKey().equals("isdisassembly") && !list.get(position).isIs_check()) ||
                (list.get(position).getKey().equals("vehiclemaintenanceremark") && !list.get(position).isIs_check())) {
            holder.tv_describe1.setVisibility(View.GONE);
            holder.ll_describe1.setVisibility(View.GONE);
            holder.tv_describe2.setVisibility(View.GONE);
            holder.ll_describe2.setVisibility(View.GONE);

            holder.tv_explain.setVisibility(View.VISIBLE);
            holder.e2_3_et.setVisibility(View.VISIBLE);

            // A type other than the two listed sets no text, so the label keeps whatever text the
            // view last held.
            if (list.get(position).getKey().equals("isdisassembly")) {
                switch (type) {
                    case "assay_type_car":
                        holder.tv_explain.setText("发动机、变速箱维修情况备注");
                        break;
                    case "assay_type_car_item":
                        holder.tv_explain.setText("发动机、变速箱、分动箱维修情况备注");
                        break;
                }
            } else if (list.get(position).getKey().equals("vehiclemaintenanceremark")) {
                holder.tv_explain.setText("水淹、火烧、大事故维修情况备注");
            }

            if (!TextUtils.isEmpty(list.get(position).getRemark_content())) {
                holder.e2_3_et.setText(list.get(position).getRemark_content());
            }

        } else {//其他情况的处理
            holder.tv_describe1.setVisibility(View.GONE);
            holder.ll_describe1.setVisibility(View.GONE);
            holder.tv_describe2.setVisibility(View.GONE);
            holder.ll_describe2.setVisibility(View.GONE);
            holder.tv_explain.setVisibility(View.GONE);
            holder.e2_3_et.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the views of one row; rows are recycled, which is why onBindViewHolder resets every
     * listener and text before filling them.
     */
    class Item extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private TextView tv_describe;
        private RadioGroup rg_group;
        private RadioButton rb1_y_rb;
        private RadioButton rb1_n_rb;
        private TextView tv_describe1;
        private LinearLayout ll_describe1;
        private EditText e2_1_et;
        private TextView tv_describe2;
        private LinearLayout ll_describe2;
        private EditText e2_2_et;
        private TextView tv_explain;
        private EditText e2_3_et;

        public Item(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_describe = itemView.findViewById(R.id.tv_describe);
            rg_group = itemView.findViewById(R.id.rg_group);
            rb1_y_rb = itemView.findViewById(R.id.rb1_y_rb);
            rb1_n_rb = itemView.findViewById(R.id.rb1_n_rb);
            tv_describe1 = itemView.findViewById(R.id.tv_describe1);
            ll_describe1 = itemView.findViewById(R.id.ll_describe1);
            e2_1_et = itemView.findViewById(R.id.e2_1_et);
            tv_describe2 = itemView.findViewById(R.id.tv_describe2);
            ll_describe2 = itemView.findViewById(R.id.ll_describe2);
            e2_2_et = itemView.findViewById(R.id.e2_2_et);
            tv_explain = itemView.findViewById(R.id.tv_explain);
            e2_3_et = itemView.findViewById(R.id.e2_3_et);

        }
    }
}
