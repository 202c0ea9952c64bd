/*
 * Shows a title bar and a vertical list of five placeholder rows, each of which can slide left to
 * reveal a delete button. initView attaches the inner Adapter to the RecyclerView. Each row is a
 * LeftSlideView that reports to the adapter when its menu opens or a touch starts, and the adapter
 * keeps the open row in its single mMenu field. Tapping a row while a menu is open closes that
 * menu. Tapping delete asks for confirmation in customDialog and, on confirm, removes the row from
 * the in-memory list.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.my.widget.LeftSlideView;
import com.ixdarel.chenganyanbao.utils.Dp_tool;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class MyBankCard1_Aty extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.bankCark_rv)
    RecyclerView bankCark_rv;
    @BindView(R.id.add_ll)
    LinearLayout add_ll;
    Adapter adapter;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // The layout must be set before bind, because binding looks up titleBar, bankCark_rv and
        // add_ll in it. initView then relies on those fields being non-null.
        setContentView(R.layout.mybankcard1_aty);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        titleBar.setTitle("我的银行卡");

        adapter = new Adapter(this);
        bankCark_rv.setLayoutManager(new LinearLayoutManager(this));
        bankCark_rv.setAdapter(adapter);

    }


    @OnClick(R.id.add_ll)
    public void onClick(View view) {
    }


    /**
     * Every row's LeftSlideView reports to this one adapter through the listener interface, which
     * is how a single open menu can be tracked across all rows.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LeftSlideView.IonSlidingButtonListener {

        /**
         * Row labels, filled with "0" through "4" by the constructor, so getItemCount starts at 5
         * and drops by one with each removal.
         */
        private List<String> mDatas = new ArrayList<String>();
        private Context mContext;

        public Adapter(Context context) {
            mContext = context;
            for (int i = 0; i < 5; i++) {
                mDatas.add(i + "");
            }
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            // Always true here, because getItemViewType returns 0 and onCreateViewHolder builds a
            // MyViewHolder for that type.
            if (holder instanceof MyViewHolder) {

                ((MyViewHolder) holder).textView.setText(mDatas.get(position));

                ((MyViewHolder) holder).layout_content.getLayoutParams().width =Dp_tool.getScreenWidth(mContext) ;

                ((MyViewHolder) holder).maiItem_LLyt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (menuIsOpen()) {//如果一个菜单打开了，关闭
                            closeMenu();
                        } else {

                            int n = holder.getLayoutPosition();

                        }

                    }
                });

                ((MyViewHolder) holder).btn_Delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The position is read when the button is tapped rather than when the row
                        // was bound, so it matches the row's current place even after earlier
                        // removals shifted it.
                        final int n = holder.getLayoutPosition();
                        customDialog.setTitle("提示");
                        customDialog.setMessage("确定要解除绑定此银行卡吗？");
                        customDialog.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // Closing the menu first sets mMenu to null, so a later tap does
                                // not try to close the removed row's menu.
                                if (menuIsOpen()) {
                                    closeMenu();
                                }
                                removeData(n);
                            }
                        });
                        customDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (menuIsOpen()) {
                                    closeMenu();
                                }
                            }
                        });
                        customDialog.create().show();
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;

            // Any other type would return null. Only type 0 is ever requested, since
            // getItemViewType always returns it.
            if (viewType == 0) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.mybankcard_list_item1, parent, false);
                holder = new MyViewHolder(view);
            }
            return holder;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {//实现ViewHolder
            public TextView textView;
            public TextView btn_Delete;
            public ViewGroup layout_content;
            public LinearLayout maiItem_LLyt;

            /**
             * The cast requires that the root of mybankcard_list_item1 is a LeftSlideView. The
             * listener set on it is what feeds onMenuIsOpen and onDownOrMove.
             */
            public MyViewHolder(View itemView) {
                super(itemView);
                btn_Delete = (TextView) itemView.findViewById(R.id.del_tv);
                textView = (TextView) itemView.findViewById(R.id.yhmc_tv);
                maiItem_LLyt = (LinearLayout) itemView.findViewById(R.id.maiItem_LLyt);
                layout_content = (ViewGroup) itemView.findViewById(R.id.layout_content);
                ((LeftSlideView) itemView).setSlidingButtonListener(Adapter.this);//设置左滑状态改变时的监听
            }
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Holds the row whose menu is currently open, or null when none is. menuIsOpen is only a
         * null check on this field.
         */
        private LeftSlideView mMenu = null;

        /**
         * Notifies only that position, so the other rows move into place without a full rebind.
         * The position must be between 0 and size minus 1, or List.remove throws.
         */
        public void removeData(int position) {
            mDatas.remove(position);
            notifyItemRemoved(position);
        }

        @Override
        public void onMenuIsOpen(View view) {
            mMenu = (LeftSlideView) view;
        }

        @Override
        public void onDownOrMove(LeftSlideView leftSlideView) {
            // A touch on a different row closes the open menu first. A touch on the same row
            // leaves mMenu unchanged.
            if (menuIsOpen()) {
                if (mMenu != leftSlideView) {
                    closeMenu();
                }
            }
        }

        /**
         * Callers check menuIsOpen first, because mMenu.closeMenu() needs a non-null mMenu.
         * Clearing the field afterwards marks no menu as open.
         */
        public void closeMenu() {
            mMenu.closeMenu();
            mMenu = null;
        }

        public Boolean menuIsOpen() {
            if (mMenu != null) {
                return true;
            }
            return false;
        }

    }


}
