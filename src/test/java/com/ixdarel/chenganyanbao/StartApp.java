package com.ixdarel.chenganyanbao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app for a person to look at (not part of `mvn test`: its name matches no test
 * pattern). Run: mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * It starts the backend stand-in in this process, launches the manifest's launcher, lets the
 * splash run out, writes target/screens/*.png and prints the texts of the visible views: the
 * login screen, then the home screen after signing in as a user it registers (-Dstart.phone,
 * -Dstart.password; a business user with -Dstart.userType=3).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        // Called first, so the server address properties are set and the store is emptied before
        // any screen runs.
        TestBackend.server();
        // Each property has a default, so a plain run needs no flags; the user type defaults to
        // "2".
        String phone = System.getProperty("start.phone", "13900000000");
        String password = System.getProperty("start.password", "abc12345");
        TestBackend.register(phone, System.getProperty("start.userType", "2"), password);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                com.ixdarel.chenganyanbao.utils.Permission.LOCATION);
        // The package manager resolves the manifest's launcher screen; launchedClass loads its
        // class by the component's name.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = Robolectric.buildActivity(
                launchedClass(launch), launch).setup().get();
        show("welcome", welcome);
        // Advances the main looper's clock by 3.5 s so delayed work posted by the splash runs; if
        // it started no screen by then, next fails.
        TestBackend.idleFor(3500);

        Activity login = next(welcome);
        show("login", login);

        ((EditText) login.findViewById(R.id.et_tel)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // The login request is answered on OkHttp threads, so the looper is spun until the login
        // screen starts another or finishes, failing after ten seconds.
        login.findViewById(R.id.btn_login).performClick();
        TestBackend.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null || login.isFinishing());
        Activity home = next(login);
        // Runs work posted while the home screen was set up, so the shot shows its settled state.
        ShadowLooper.idleMainLooper();
        show("home", home);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launchedClass(Intent intent) {
        try {
            // Cast unchecked: the class named in the intent is taken to be an Activity; an unknown
            // name becomes an IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        return Robolectric.buildActivity(launchedClass(intent), intent).setup().get();
    }

    private static void show(String name, Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A fixed 1080 by 1920 size with EXACTLY specs makes every shot the same size, whatever
        // the emulated display is.
        int width = 1080;
        int height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result of mkdirs is ignored: an existing folder is fine, and a failure surfaces when
        // the file is opened.
        dir.mkdirs();
        // One file per name, so each run overwrites the previous shots.
        File png = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        // A line reads like "== SomeScreen (target/screens/home.png): [text] (hint)".
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + png + "):" + texts);
    }

    private static void collectTexts(View view, StringBuilder into) {
        // A hidden or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text wins over hint: an empty box with hint "phone" adds " (phone)", one holding
            // "123" adds " [123]".
            if (text != null && text.length() > 0) {
                into.append(" [").append(text).append(']');
            } else if (hint != null && hint.length() > 0) {
                into.append(" (").append(hint).append(')');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
