/*
 * Code entry widget in which one input field receives typing and a watcher moves each entry into
 * the first empty of six display boxes, then clears the input. getPassword joins the boxes in
 * index order, del empties the last filled box, and clearAll empties all of them. Each constructor
 * calls initView to inflate the layout and look up the seven fields.
 */
package com.ixdarel.chenganyanbao.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.ixdarel.chenganyanbao.R;

//输入密码框
public class InputPassword_wgt extends RelativeLayout {
    /**
     * Index order 0 to 5 is both the fill order and the order in which getPassword joins the text.
     */
    private EditText[] pwd_ets = new EditText[6];
    private EditText input_et;

    public InputPassword_wgt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public InputPassword_wgt(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public InputPassword_wgt(Context context) {
        super(context);
        initView(context);
    }

    public void initView(Context context) {
        // Passing this as the root attaches the inflated views as children of the widget.
        View view = View.inflate(context, R.layout.intput_passwrod_wgt, this);
        pwd_ets[0] = (EditText) view.findViewById(R.id.pass1_et);
        pwd_ets[1] = (EditText) view.findViewById(R.id.pass2_et);
        pwd_ets[2] = (EditText) view.findViewById(R.id.pass3_et);
        pwd_ets[3] = (EditText) view.findViewById(R.id.pass4_et);
        pwd_ets[4] = (EditText) view.findViewById(R.id.pass5_et);
        pwd_ets[5] = (EditText) view.findViewById(R.id.pass6_et);

        input_et = (EditText) view.findViewById(R.id.input_et);
        // The textWatcher field is set before the constructor body runs, so it is non-null when
        // registered here.
        input_et.addTextChangedListener(textWatcher);
    }

    //输入框文本改变监听器，把输入的字符依次填入第一个空的密码框
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing input_et below fires afterTextChanged again with empty text, and this check
            // makes that nested call a no-op.
            if (!s.toString().equals("")) {
                // For example, with boxes 0 and 1 holding "1" and "2", typing "3" fills box 2 and
                // clears the input.
                if (pwd_ets[0].getText().toString().equals("")) {
                    // The whole trimmed input goes into one box, so pasting "45" fills a single
                    // box. Whitespace-only input trims to "" and leaves the box empty.
                    pwd_ets[0].setText(s.toString().trim());
                    input_et.setText("");
                } else if (pwd_ets[1].getText().toString().equals("")) {
                    pwd_ets[1].setText(s.toString().trim());
                    input_et.setText("");
                } else if (pwd_ets[2].getText().toString().equals("")) {
                    pwd_ets[2].setText(s.toString().trim());
                    input_et.setText("");
                } else if (pwd_ets[3].getText().toString().equals("")) {
                    pwd_ets[3].setText(s.toString().trim());
                    input_et.setText("");
                } else if (pwd_ets[4].getText().toString().equals("")) {
                    pwd_ets[4].setText(s.toString().trim());
                    input_et.setText("");
                } else if (pwd_ets[5].getText().toString().equals("")) {
                    pwd_ets[5].setText(s.toString().trim());
                    input_et.setText("");
                } else {
                    // When all six boxes are full, further input is discarded.
                    input_et.setText("");
                }
            }
        }
    };


    /**
     * Empty boxes add nothing, so boxes holding "1", "2" and "3" return "123".
     */
    public String getPassword() {
        String pwd = "";
        pwd += pwd_ets[0].getText().toString();
        pwd += pwd_ets[1].getText().toString();
        pwd += pwd_ets[2].getText().toString();
        pwd += pwd_ets[3].getText().toString();
        pwd += pwd_ets[4].getText().toString();
        pwd += pwd_ets[5].getText().toString();

        return pwd;
    }

    /**
     * Scans from the last box back and empties only the highest filled one, which undoes the most
     * recent entry. It does nothing when every box is empty.
     */
    public void del() {
        // 去掉最后面的输入的密码
        if (!pwd_ets[5].getText().toString().equals("")) {
            pwd_ets[5].setText("");
        } else if (!pwd_ets[4].getText().toString().equals("")) {
            pwd_ets[4].setText("");
        } else if (!pwd_ets[3].getText().toString().equals("")) {
            pwd_ets[3].setText("");
        } else if (!pwd_ets[2].getText().toString().equals("")) {
            pwd_ets[2].setText("");
        } else if (!pwd_ets[1].getText().toString().equals("")) {
            pwd_ets[1].setText("");
        } else if (!pwd_ets[0].getText().toString().equals("")) {
            pwd_ets[0].setText("");
        }
    }
	
    /**
     * Unlike del, each box is checked on its own, so one call empties every filled box.
     */
    public void clearAll(){
		if (!pwd_ets[5].getText().toString().equals("")) {
            pwd_ets[5].setText("");
        } 
        if (!pwd_ets[4].getText().toString().equals("")) {
            pwd_ets[4].setText("");
        } 
        if (!pwd_ets[3].getText().toString().equals("")) {
            pwd_ets[3].setText("");
        } 
        if (!pwd_ets[2].getText().toString().equals("")) {
            pwd_ets[2].setText("");
        } 
        if (!pwd_ets[1].getText().toString().equals("")) {
            pwd_ets[1].setText("");
        } 
        if (!pwd_ets[0].getText().toString().equals("")) {
            pwd_ets[0].setText("");
        }
    }
}
