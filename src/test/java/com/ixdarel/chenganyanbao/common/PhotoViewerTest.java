/*
 * Checks that CarPhotoDetail_Aty, given a "list" extra of two URLs, "index" 1 and a title, shows
 * that title and a two-page ViewPager opened on page 1. That page's fragment must carry the second
 * URL as its "url" argument. Tapping the page's image then finishes the activity.
 */
package com.ixdarel.chenganyanbao.common;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * CarPhotoDetail_Aty pages through the photo URLs it is given, opens at the tapped one, and
 * closes when the photo is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

    @Before
    public void setUp() {
        // The backend is brought up first, so the URLs built from HttpUrl.BaseUrl below point at
        // it.
        TestBackend.server();
    }

    @Test
    public void opensAtTheTappedPhotoAndClosesOnTap() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(
                HttpUrl.BaseUrl + "/files/front.jpg", HttpUrl.BaseUrl + "/files/vin.jpg"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarPhotoDetail_Aty.class)
                .putStringArrayListExtra("list", urls).putExtra("index", 1).putExtra("title", "理赔附件");

        CarPhotoDetail_Aty viewer = Robolectric.buildActivity(CarPhotoDetail_Aty.class, intent).setup().get();
        // Idling the main looper runs posted work, such as the pager moving to its start page,
        // before the checks.
        ShadowLooper.idleMainLooper();

        assertEquals("理赔附件", ((TextView) viewer.findViewById(R.id.tv_title)).getText().toString());
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.vp_content);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The cast requires a FragmentPagerAdapter; page 1 must hold urls.get(1), the second URL
        // passed in.
        Fragment shown = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        assertEquals(urls.get(1), shown.getArguments().getString("url"));

        shown.getView().findViewById(R.id.img).performClick();
        // Finishing on the image tap is what closes the viewer, with no back press needed.
        assertTrue(viewer.isFinishing());
    }
}
