/*
 * Tests IdCardOCRActivity and VehicleOCRActivity end to end. Each scanner starts an
 * ACTION_IMAGE_CAPTURE request, and the scan helper plays the camera app by writing a photo file
 * or by cancelling, then idles until the scanner finishes. The ID card test starts the scanner
 * from the customer page of a new Contract_Aty, feeds the scanner's result back into the contract
 * and checks the form fields, then repeats with an unreadable photo. Camera permission is granted
 * in setUp, before any scanner is built.
 */
package com.ixdarel.chenganyanbao.common.scan;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.chudan.activity.Contract_Aty;
import com.ixdarel.chenganyanbao.chudan.fragment.Customer_fmt;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.utils.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The driving licence and ID card scanners: they take a photo with the camera app, read it with the
 * OCR engine (stand-in: the photo carries its text after "YMOCR:") and answer 6666 with the text,
 * or 6667; the caller fills its fields from it.
 */
@RunWith(RobolectricTestRunner.class)
public class OcrScanTest {

    @Before
    public void setUp() {
        TestBackend.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.CAMERA);
    }

    /** Runs the scanner the caller started: the camera app writes the photo, then the scanner reads it. */
    private static <T extends Activity> ShadowActivity scan(Class<T> scanner, Intent started, String photoText) throws Exception {
        // setup() must already have started the camera request, which the next lines read and
        // check.
        Activity scan = Robolectric.buildActivity(scanner, started).setup().get();
        ShadowActivity.IntentForResult camera = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A null photoText plays a cancelled capture: no file is written, and RESULT_CANCELED
        // comes back with no data.
        if (photoText == null) {
            shadowOf(scan).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        } else {
            // The camera app saves where the scanner keeps its photo (the app's cache here: the
            // public path is outside Robolectric's external storage).
            String name = new File(scanner == IdCardOCRActivity.class ? HttpComment.ID_CARD_IMG_PATH
                    : HttpComment.VEHICLE_IMG_PATH).getName();
            try (OutputStream out = new FileOutputStream(new File(scan.getCacheDir(), name))) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 0x00});
                // The text is written in UTF-8 after the header bytes, so the Chinese field labels
                // read back intact.
                out.write(photoText.getBytes(StandardCharsets.UTF_8));
            }
            shadowOf(scan).receiveResult(camera.intent, Activity.RESULT_OK, null);
        }
        // Waits until the scanner finishes, whatever it answers, so the result code and intent are
        // final when returned.
        TestBackend.idleUntil(scan::isFinishing);
        return shadowOf(scan);
    }

    @Test
    public void idCardFillsTheContractCustomerAndAFailedReadSaysSo() throws Exception {
        TestBackend.register("13650000301", "2", "abc12345");
        TestBackend.signIn("13650000301", "abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Contract_Aty.class)
                .putExtra("title", "质保合同").putExtra("type", "2").putExtra("status", "新建");
        Contract_Aty contract = Robolectric.buildActivity(Contract_Aty.class, intent).setup().get();
        Fragment customer = null;
        // Customer_fmt is found among the contract's fragments by type; if there were several, the
        // last match would win.
        for (Fragment page : contract.getSupportFragmentManager().getFragments()) {
            if (page instanceof Customer_fmt) {
                customer = page;
            }
        }
        // Tapping scan on the customer page starts IdCardOCRActivity for a result from the
        // contract activity, so the result must be delivered there.
        customer.getView().findViewById(R.id.tv_scan).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult started = shadowOf(contract).getNextStartedActivityForResult();
        assertEquals(IdCardOCRActivity.class.getName(), started.intent.getComponent().getClassName());

        // The text holds labelled lines for 姓名, 性别, 住址 and 公民身份号码. The form checks below expect
        // the ID number, the name and the address taken from them.
        ShadowActivity scan = scan(IdCardOCRActivity.class, started.intent,
                "YMOCR:姓名：张三\n性别：男\n住址：湖南省长沙市芙蓉区五一大道1号\n公民身份号码：430102199001011234");

        assertEquals(HttpComment.RESULT_OK, scan.getResultCode());
        // The scanner's code and intent are passed back to the contract with the same request
        // intent, as the system would return them.
        shadowOf(contract).receiveResult(started.intent, scan.getResultCode(), scan.getResultIntent());
        View form = customer.getView();
        assertEquals("430102199001011234", ((EditText) form.findViewById(R.id.et_num_idcard)).getText().toString());
        assertEquals("张三", ((EditText) form.findViewById(R.id.et_name_custom)).getText().toString());
        assertEquals("湖南省长沙市芙蓉区五一大道1号", ((EditText) form.findViewById(R.id.et_addr)).getText().toString());

        form.findViewById(R.id.tv_scan).performClick();
        ShadowLooper.idleMainLooper();
        started = shadowOf(contract).getNextStartedActivityForResult();
        // A photo the scanner cannot read makes the contract toast 识别失败 and leaves the earlier
        // name in place.
        scan = scan(IdCardOCRActivity.class, started.intent, "a plain photo");
        shadowOf(contract).receiveResult(started.intent, scan.getResultCode(), scan.getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals("识别失败", ShadowToast.getTextOfLatestToast());
        assertEquals("张三", ((EditText) form.findViewById(R.id.et_name_custom)).getText().toString());
    }

    @Test
    public void anUnreadablePhotoAnswersFailureAndACancelledCameraNothing() throws Exception {
        Intent started = new Intent(RuntimeEnvironment.getApplication(), VehicleOCRActivity.class);
        // Started directly with no caller, the vehicle scanner answers RESULT_FAIL for a photo it
        // cannot read.
        assertEquals(HttpComment.RESULT_FAIL, scan(VehicleOCRActivity.class, started, "a plain photo").getResultCode());

        // The same intent is reused. A cancelled camera gives RESULT_CANCELED and no intent,
        // unlike the failure above.
        ShadowActivity cancelled = scan(VehicleOCRActivity.class, started, null);
        assertEquals(Activity.RESULT_CANCELED, cancelled.getResultCode());
        assertNull(cancelled.getResultIntent());
    }
}
