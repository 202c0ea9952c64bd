/*
 * Robolectric tests of the launch screen that build the welcome activity, idle past the splash
 * delay and check which screen it opened and that it closed itself. The only difference between
 * the two cases is whether a user registered and signed in before the splash was built, which
 * decides between the login screen and home.
 */
package com.ixdarel.chenganyanbao.main;

import android.content.Intent;

import com.ixdarel.chenganyanbao.TestBackend;
import com.ixdarel.chenganyanbao.main.login.Login_Aty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The application starts and the splash, once faded in, opens login or home.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Before
    public void setUp() {
        // Called before every test, so the backend exists before any activity is built and before
        // the home case registers and signs in.
        TestBackend.server();
    }

    private static Intent afterSplash() {
        Welcome_Aty welcome = Robolectric.buildActivity(Welcome_Aty.class).setup().get();
        // 3500 ms is past the splash fade; the assertion that follows fails if the activity has
        // not yet finished.
        TestBackend.idleFor(3500);
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void withoutTokenTheSplashOpensLogin() {
        Intent next = afterSplash();
        assertEquals(Login_Aty.class.getName(), next.getComponent().getClassName());
        // The login screen is told through the parent extra that the splash opened it.
        assertEquals("welcome", next.getStringExtra("parent"));
    }

    @Test
    public void withTokenTheSplashOpensHome() throws Exception {
        // Registering and signing in before building the splash is what turns the result from
        // login into home.
        TestBackend.register("13800081201", "2", "abc12345");
        TestBackend.signIn("13800081201", "abc12345");
        Intent next = afterSplash();
        assertEquals(Home_Aty.class.getName(), next.getComponent().getClassName());
    }
}
