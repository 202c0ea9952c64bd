/*
 * Runs VideoList_Aty against a ContentProvider registered under the MediaStore authority, so the
 * screen's video query returns the rows the test puts in Media.videos. One test adds two videos
 * and checks the row title, the formatted duration and the VideoInfo answered for a tap. The other
 * leaves the list empty and checks the no-data text and a plain back press. setUp clears the
 * shared list before registering the provider, so rows do not carry over between tests.
 */
package com.ixdarel.chenganyanbao.common;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.bean.VideoInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * VideoList_Aty lists the device's videos (MediaStore) and answers 6666 with the picked one as
 * "video"; backing out answers no intent, which is what its callers test.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    /** The device's media store, holding the videos of the test. */
    public static class Media extends ContentProvider {
        /**
         * The rows every query returns, one array per row. The list is static, so setUp must clear
         * it.
         */
        static final List<Object[]> videos = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are the caller's projection, and uri, selection, args and order
            // are ignored. Each row array therefore supplies its values in the projection order
            // the screen asks for.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] video : videos) {
                cursor.addRow(video);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        TestBackend.server();
        Media.videos.clear();
        // Registering under MediaStore.AUTHORITY sends the screen's MediaStore queries to Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    @Test
    public void picksALocalVideo() {
        // Each row is path, title and duration in milliseconds. 65000 ms is 65 seconds, shown as
        // 01:05.
        Media.videos.add(new Object[]{"/sdcard/DCIM/fault.mp4", "故障视频", 65000L});
        Media.videos.add(new Object[]{"/sdcard/DCIM/engine.mp4", "发动机", 9000L});
        VideoList_Aty screen = Robolectric.buildActivity(VideoList_Aty.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_video);
        assertEquals(View.GONE, screen.findViewById(R.id.tv_nodata).getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("故障视频", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("01:05", ((TextView) row.findViewById(R.id.tv_duration)).getText().toString());

        // Position 1 is the second video, so the answered path is engine.mp4, not the first row's
        // path.
        shadowOf(list).performItemClick(1);

        assertTrue(screen.isFinishing());
        assertEquals(HttpComment.RESULT_OK, shadowOf(screen).getResultCode());
        VideoInfo video = shadowOf(screen).getResultIntent().getParcelableExtra("video");
        assertEquals("/sdcard/DCIM/engine.mp4", video.getFilePath());
    }

    @Test
    public void noVideoShowsTheEmptyTextAndBackAnswersNoIntent() {
        ActivityController<VideoList_Aty> controller = Robolectric.buildActivity(VideoList_Aty.class).setup();
        VideoList_Aty screen = controller.get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_nodata).getVisibility());

        screen.onBackPressed();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        // Back finishes with RESULT_CANCELED and no intent, unlike a pick.
        assertNull(shadowOf(screen).getResultIntent());
    }
}
