// Stand-in for the yzq zxing library's CaptureActivity (camera QR scanner). A camera scanner is
// a device that does not exist here. If the launch intent carries Constant.CODED_CONTENT, or the
// system property zxing.code is set, that text is returned at once as the scan (RESULT_OK, extra
// "codedContent"). Otherwise it shows a field to type the code in: 确定 returns it the same way,
// Back returns RESULT_CANCELED.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yzq.zxinglibrary.common.Constant;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        String code = getIntent().getStringExtra(Constant.CODED_CONTENT);
        if (TextUtils.isEmpty(code)) {
            code = System.getProperty("zxing.code");
        }
        if (!TextUtils.isEmpty(code)) {
            deliver(code);
            return;
        }

        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView hint = new TextView(this);
        hint.setText("无法使用相机扫码，请输入二维码内容");
        final EditText input = new EditText(this);
        input.setHint("二维码内容");
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    deliver(text);
                }
            }
        });
        root.addView(hint);
        root.addView(input);
        root.addView(ok);
        setContentView(root);
    }

    private void deliver(String code) {
        Intent data = new Intent();
        data.putExtra(Constant.CODED_CONTENT, code);
        setResult(RESULT_OK, data);
        finish();
    }
}
