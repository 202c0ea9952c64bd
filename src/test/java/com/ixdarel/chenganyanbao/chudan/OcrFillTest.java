/*
 * Robolectric test of the contract editor's car page being filled from a licence scan.
 * Contract_Aty is built directly from title, type and status extras. Tapping the car page's scan
 * control starts VehicleOCRActivity. scan() then builds that screen, writes the given text into
 * the photo file it holds, answers its camera request and relays its result to the editor. Text
 * without the recognised format ends in a 识别失败 toast. Recognised text raises a confirm dialog, and
 * its positive button fills the car fields.
 */
package com.ixdarel.chenganyanbao.chudan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.chudan.activity.Contract_Aty;
import com.ixdarel.chenganyanbao.chudan.fragment.Car_fmt;
import com.ixdarel.chenganyanbao.common.scan.OCRActivity;
import com.ixdarel.chenganyanbao.common.scan.VehicleOCRActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The licence scan fills the car page (OCR stand-in reads the photo's text); the ID-card scan: common/scan/OcrScanTest. */
@RunWith(RobolectricTestRunner.class)
public class OcrFillTest {

    @Before
    public void setUp() {
        Chudan.before();
    }

    @Test
    public void licenceScanFillsTheCarPage() throws Exception {
        TestBackend.signInAs("19705000001", "2", "QD0001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Contract_Aty.class)
                .putExtra("title", "质保合同").putExtra("type", "2").putExtra("status", "新建");
        Contract_Aty editor = Robolectric.buildActivity(Contract_Aty.class, intent).setup().get();
        Chudan.waitFor(() -> true);

        // a photo that is no licence: 识别失败
        Chudan.view(editor, Car_fmt.class, R.id.tv_scan).performClick();
        scan(editor, VehicleOCRActivity.class, "a plain photo");
        assertEquals("识别失败", ShadowToast.getTextOfLatestToast());

        Chudan.view(editor, Car_fmt.class, R.id.tv_scan).performClick();
        // Recognised text starts with YMOCR: and has one labelled field per line; each label's
        // value is checked in a matching car-page field below.
        scan(editor, VehicleOCRActivity.class, "YMOCR:号牌号码：湘A12345\n车辆识别代码：LSVAU2180N2187777\n"
                + "发动机号码：EA211B9\n注册日期：2024年03月01日");
        // The latest dialog is the confirmation raised by the successful scan, and the result is
        // applied through its positive button.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The model text appears nowhere in the scanned lines, so it arrives from a further step;
        // the test waits on it before checking the fields copied straight from the scan.
        Chudan.waitFor(() -> "朗逸".equals(Chudan.text(editor, Car_fmt.class, R.id.et_type)));
        assertEquals("LSVAU2180N2187777", Chudan.text(editor, Car_fmt.class, R.id.et_num_cj));
        assertEquals("EA211B9", Chudan.text(editor, Car_fmt.class, R.id.et_num_fdj));
        assertEquals("湘A12345", Chudan.text(editor, Car_fmt.class, R.id.et_num_car));
        // The registration date's 年月日 form is expected back in dashed year-month-day form.
        assertEquals("2024-03-01", Chudan.text(editor, Car_fmt.class, R.id.et_invoice_date));
    }

    /** Runs the scan screen the editor started: the camera "takes" a photo holding the text; its answer goes back. */
    private static void scan(Contract_Aty editor, Class<? extends OCRActivity> screen, String photoText) throws Exception {
        // The intent the editor used is kept, because it both builds the scan screen and routes
        // the result back to the editor.
        Intent intent = Chudan.started(editor, screen);
        OCRActivity ocr = Robolectric.buildActivity(screen, intent).setup().get();
        // photoFile is private, so reflection finds where the camera is told to save; whatever is
        // written there is what the scan reads.
        Field photo = OCRActivity.class.getDeclaredField("photoFile");
        photo.setAccessible(true);
        File file = (File) photo.get(ocr);
        // UTF-8 keeps the Chinese labels intact when the scan reads the file back.
        Files.write(file.toPath(), photoText.getBytes("UTF-8"));
        Intent camera = shadowOf(ocr).getNextStartedActivityForResult().intent;
        // RESULT_OK with null data matches a camera that saved to the file it was given instead of
        // returning the image.
        shadowOf(ocr).receiveResult(camera, Activity.RESULT_OK, null);
        Chudan.waitFor(ocr::isFinishing);
        // The result is relayed only after the scan screen is finishing, so its result code and
        // intent are already set.
        shadowOf(editor).receiveResult(intent, shadowOf(ocr).getResultCode(), shadowOf(ocr).getResultIntent());
        Chudan.waitFor(() -> true);
    }
}
