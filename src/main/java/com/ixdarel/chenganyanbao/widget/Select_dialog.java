/*
 * Shows a titled list of strings in a dialog that is 80% of the screen width, and reports which
 * row was tapped by its index. Callers build it with a title, chain addMenuItem calls to fill the
 * shared ArrayAdapter, register a dialogSeleted listener, then call show or toggle. show copies
 * the stored title into the header before the dialog appears. Tapping a row calls the listener
 * with the row position and then dismisses; the close label and the menu key only dismiss.
 */
package com.ixdarel.chenganyanbao.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdarel.chenganyanbao.R;

/**
 * ActionSheetDialog
 */
public class Select_dialog extends Dialog {

    private ListView mMenuItems;
    private ArrayAdapter<String> mAdapter;
    private TextView close_tv, tv_title;
    private String title;
    private dialogSeleted dialogSeleted;

    public Select_dialog(Context context, String title) {
        super(context, R.style.ActionSheetDialog);
        // initView runs before the title is stored, which works because the title is only written
        // to the header in show.
        initView(context);
        this.title = title;

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // For a display 1080 pixels wide this gives 864; only the width is set here.
        params.width = (int) (size.x * 0.8);  //dialog的宽度为屏幕的80%
        window.setAttributes(params);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.select_dialog, null);

        close_tv = (TextView) view.findViewById(R.id.close_tv);
        tv_title = (TextView) view.findViewById(R.id.tv_title);

        close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mMenuItems = (ListView) view.findViewById(R.id.menu_items);
        mAdapter = new ArrayAdapter<String>(context,
                R.layout.simple_list_item);
        mMenuItems.setAdapter(mAdapter);

        setContentView(view);

        mMenuItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int which,
                                    long id) {
                // which is the row position, so it follows the order in which items were added;
                // the listener is used without a null check, so it must be set before a row can be
                // tapped.
                dialogSeleted.selectedItem(which);
                dismiss();
            }
        });
    }

    public interface dialogSeleted {
        public void selectedItem(int index);
    }

    public void setDialogSeleted(dialogSeleted dialogSeleted) {
        this.dialogSeleted = dialogSeleted;
    }

    /**
     * Returns this so calls can be chained; duplicate strings become separate rows.
     */
    public Select_dialog addMenuItem(String menuItem) {
        mAdapter.add(menuItem);
        return this;
    }

    public void toggle() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    @Override
    public void show() {
        tv_title.setText(title);
        mAdapter.notifyDataSetChanged();
        super.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retVal;
        switch (keyCode) {
            // The menu key closes the dialog and is reported as handled; every other key keeps the
            // default Dialog handling.
            case KeyEvent.KEYCODE_MENU:
                dismiss();
                retVal = true;
                break;
            default:
                retVal = super.onKeyDown(keyCode, event);
        }

        return retVal;
    }
}
