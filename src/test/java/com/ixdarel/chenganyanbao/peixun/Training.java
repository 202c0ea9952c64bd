package com.ixdarel.chenganyanbao.peixun;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.main.Home_Aty;

import org.robolectric.Robolectric;

import java.io.IOException;

import backend.Store;

/** Shared steps of the training tests. */
final class Training {
    private Training() {
    }

    /** Registers and signs in a salesperson, opens Home and taps the training tab. */
    static Home_Aty openTab(String phone) throws IOException {
        TestBackend.server();
        TestBackend.register(phone, "2", "abc12345");
        TestBackend.signIn(phone, "abc12345");
        Home_Aty home = Robolectric.buildActivity(Home_Aty.class).setup().get();
        home.findViewById(R.id.peiXun_LLyt).performClick();
        return home;
    }

    /** Adds a course to the stand-in's store, as the training admin would. */
    static void addCourse(String type, String name, String time) {
        Store store = TestBackend.server().store;
        JSONObject course = new JSONObject();
        course.put("trainingtypename", type);
        course.put("curriculumname", name);
        course.put("time", time);
        course.put("videoUrl", "/files/training_course.mp4");
        synchronized (store) {
            store.insert("trainingCourse", course);
        }
    }

    /** A finger drag on the view from one height to another. */
    static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50,
                    fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    /** The texts of the visible text views under the view, in order. */
    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView) {
            texts.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
