package com.ixdarel.chenganyanbao.my.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bank-card list: the same widget as
 * {@link com.ixdarel.chenganyanbao.widget.rightDel.DelListView}, with the bank-card row data.
 */
public class DelListView extends com.ixdarel.chenganyanbao.widget.rightDel.DelListView {

    /** One bank card (the fields of MyBankCardListBean). */
    public static class DataHolder {
        public String accountAttribute;
        public String bankCode;
        public String bankName;
        public String bankNumber;
        public String cardNumber;
        public String cardType;
        public long createTime;
        public int deleteFlag;
        public int id;
        public String phoneNumber;
        public int userId;
        public String userName;
        public DelLinearLayout rootView;
    }

    public DelListView(Context context) {
        super(context);
    }

    public DelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
