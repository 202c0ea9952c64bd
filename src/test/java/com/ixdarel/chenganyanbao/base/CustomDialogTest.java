/*
 * Checks that a CustomDialog reused across dialogs starts each create() afresh and that getEtMsg
 * reads the edit box trimmed. Each test makes a new dialog helper on a bare activity, fills it,
 * calls create() once, then inspects the dialog from a second create() through Robolectric's
 * AlertDialog shadow.
 */
package com.ixdarel.chenganyanbao.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One builder per screen is reused for every dialog, so create() must start the next one afresh.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

    /**
     * The buttons need a listener, but the tests never press them.
     */
    private static final DialogInterface.OnClickListener NOTHING = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    };

    private CustomDialog customDialog;

    @Before
    public void setUp() {
        // A bare Activity suffices, since the helper is only given it as its context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        customDialog = new CustomDialog(activity);
    }

    @Test
    public void createClearsTitleMessageAndEditBox() {
        customDialog.setTitle("VIN校验");
        customDialog.setMessage("提示");
        customDialog.setEtMsg("LSVAB4180E2000001");
        // This first dialog only consumes the settings; the assertions are on the next one.
        customDialog.create();

        AlertDialog next = (AlertDialog) customDialog.create();
        ShadowAlertDialog shadow = shadowOf(next);
        assertTrue(TextUtils.isEmpty(shadow.getTitle()));
        assertTrue(TextUtils.isEmpty(shadow.getMessage()));
        // No view on the second dialog means the edit box was not carried over.
        assertNull(shadow.getView());
        assertEquals("", customDialog.getEtMsg());
    }

    @Test
    public void createClearsButtons() {
        customDialog.setNegativeButton("继续提交", NOTHING);
        customDialog.setPositiveButton("返回修改", NOTHING);
        customDialog.create();

        customDialog.setPositiveButton("知道了", NOTHING);
        AlertDialog next = (AlertDialog) customDialog.create();
        // Shown first, because an AlertDialog's buttons exist only once it is shown.
        next.show();
        assertEquals("知道了", next.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // assertNotEquals accepts either GONE or INVISIBLE for the leftover negative button.
        assertNotEquals(View.VISIBLE, next.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void getEtMsgReadsTheCorrectedText() {
        customDialog.setEtMsg("LSVAB4180E2000001");
        AlertDialog dialog = (AlertDialog) customDialog.create();
        // The edit box is expected as the first child of the dialog's custom view.
        EditText editText = (EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        editText.setText(" LSVAB4180E2000002 ");
        // Spaces the user types around the value are expected to be trimmed away.
        assertEquals("LSVAB4180E2000002", customDialog.getEtMsg());
    }
}
