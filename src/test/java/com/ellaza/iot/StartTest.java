/*
 * Checks the splash screen's timing and its no-network branch. Each test opens SplashScreen, moves
 * the main looper's clock on with Screens.later, and reads the next activity the splash started.
 * One test lowers the SDK level and restores it before returning.
 */
package com.ellaza.iot;

import static com.ellaza.iot.Screens.later;
import static com.ellaza.iot.Screens.open;
import static com.ellaza.iot.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import com.ellaza.iot.activity.homepage.HomePgae;
import com.ellaza.iot.activity.mainactivity.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashRunsOnToHome() {
        SplashScreen splash = open(SplashScreen.class);
        // At 500 ms nothing has started yet; only after 4 more seconds, 4.5 s in all, is home
        // expected.
        later(Duration.ofMillis(500));
        assertEquals(null, started(splash));

        later(Duration.ofSeconds(4));
        assertEquals(HomePgae.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void belowApi21TheSplashGoesHomeWithoutTheReveal() {
        SplashScreen splash = open(SplashScreen.class);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is lowered to 19 only while the looper runs. The finally block restores it so
        // that later code sees the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
        try {
            later(Duration.ofSeconds(3));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(HomePgae.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutNetworkTheSplashOnlyOffersExit() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what sends the splash down its dialog branch.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        SplashScreen splash = open(SplashScreen.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No internet connection", shadowOf(dialog).getMessage().toString());
        // Five seconds pass without home being started, so the dialog is the only way on.
        later(Duration.ofSeconds(5));
        assertEquals(null, started(splash));

        // The positive button, followed by an idle main looper, is what finishes the splash.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(splash.isFinishing());
    }
}
