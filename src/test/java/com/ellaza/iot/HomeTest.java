/*
 * Checks the home screen's navigation. Each tile starts its activity, and the floating button
 * opens and closes three social buttons that each open a web page. Two tiles depend on the stored
 * login session, and back must be pressed twice within two seconds to leave. No server is
 * involved: session state is written directly through SessionManager before the tap that reads it.
 * Whether the menu is open or closed is judged by sampling the animation attached to each social
 * button.
 */
package com.ellaza.iot;

import static com.ellaza.iot.Screens.idle;
import static com.ellaza.iot.Screens.open;
import static com.ellaza.iot.Screens.started;
import static com.ellaza.iot.Screens.tap;
import static com.ellaza.iot.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.ellaza.iot.activity.homepage.AboutUs;
import com.ellaza.iot.activity.homepage.Activities;
import com.ellaza.iot.activity.homepage.ConferencePage;
import com.ellaza.iot.activity.homepage.Contact;
import com.ellaza.iot.activity.homepage.DownloadBrochure;
import com.ellaza.iot.activity.homepage.Exhibitor;
import com.ellaza.iot.activity.homepage.HomePgae;
import com.ellaza.iot.activity.homepage.LoginPage;
import com.ellaza.iot.activity.homepage.MediaCenter;
import com.ellaza.iot.activity.homepage.Partenership;
import com.ellaza.iot.activity.homepage.Visitor;
import com.ellaza.iot.activity.homepage.Xelerate;
import com.ellaza.iot.activity.visiteraccount.MyQRCode;
import com.ellaza.iot.activity.visiteraccount.VisitorAccount;
import com.ellaza.iot.tool.Layout;
import com.ellaza.iot.tool.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void eachTileOpensItsScreen() {
        HomePgae home = open(HomePgae.class);
        // Pairs each tile id with the activity class it must start, which is compared with what
        // started reports for that tap.
        Object[][] tiles = {
                {R.id.h_about_id, AboutUs.class}, {R.id.h_exhibit_id, Exhibitor.class}, {R.id.h_visit_id, Visitor.class},
                {R.id.h_activities_id, Activities.class}, {R.id.h_partener_id, Partenership.class},
                {R.id.h_media_id, MediaCenter.class}, {R.id.h_meetgreet_id, Xelerate.class}, {R.id.h_contact_id, Contact.class},
                {R.id.hConferenceId, ConferencePage.class}, {R.id.layoutId, Layout.class},
                {R.id.h_download_brochure, DownloadBrochure.class}};
        for (Object[] tile : tiles) {
            tap(home, (Integer) tile[0]);
            // All tiles are tapped in turn on the same screen, so each assertion reads the start
            // caused by the tap just before it.
            assertEquals(((Class<?>) tile[1]).getName(), started(home));
        }
    }

    @Test
    public void fabOpensTheSocialButtonsAndEachClosesThemAgain() {
        HomePgae home = open(HomePgae.class);
        int[] buttons = {R.id.fab1, R.id.fab2, R.id.fab3};
        // Expected page addresses, in the same order as the buttons above.
        String[] pages = {"https://www.facebook.com/IoT-India-2011335902241460/", "https://twitter.com/IoTIndia2",
                "https://www.linkedin.com/company/iot-india/"};
        // The menu starts closed: the social buttons are hidden until the first tap opens it.
        for (int button : buttons) {
            assertEquals(View.INVISIBLE, home.findViewById(button).getVisibility());
            // No animation is attached before the first tap, so shownAfterAnimation, which reads
            // the animation, is only called after the floating button has been tapped.
            assertNull(home.findViewById(button).getAnimation());
        }
        // Each round opens the menu, taps one social button, and checks that this tap also closed
        // the menu, so the next round starts from a closed menu.
        for (int i = 0; i < buttons.length; i++) {
            tap(home, R.id.fab);
            for (int button : buttons) {
                assertTrue(shownAfterAnimation(home.findViewById(button)));
            }
            tap(home, buttons[i]);
            // The social button starts a view intent for its page.
            Intent page = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(pages[i], page.getDataString());
            for (int button : buttons) {
                assertFalse(shownAfterAnimation(home.findViewById(button)));
            }
        }
        // Two taps in a row open and then close the menu, which shows that the floating button can
        // also close it.
        tap(home, R.id.fab);
        tap(home, R.id.fab);
        assertFalse(shownAfterAnimation(home.findViewById(R.id.fab1)));
    }

    @Test
    public void registrationTileAsksForLoginUntilLoggedIn() {
        HomePgae home = open(HomePgae.class);
        // With no session, the registration tile sends the user to the login page.
        tap(home, R.id.h_visit_regis);
        assertEquals(LoginPage.class.getName(), started(home));

        // A session stored with status "1" counts as a login.
        new SessionManager(home).createUserLoginSession("7", "1");
        tap(home, R.id.h_visit_regis);
        assertEquals(VisitorAccount.class.getName(), started(home));
    }

    @Test
    public void myQrNeedsALogin() {
        HomePgae home = open(HomePgae.class);
        tap(home, R.id.showMyQRId);
        // Without a session, the QR button only shows a toast and starts nothing.
        assertEquals("Please login to see your QR Code", toast());
        assertEquals(null, started(home));

        // A registration alone stores status "0": that is not a login.
        new SessionManager(home).createUserLoginSession("7", "0");
        tap(home, R.id.showMyQRId);
        // A session with status "0" is refused in the same way, though this time no toast is
        // checked.
        assertEquals(null, started(home));

        new SessionManager(home).createUserLoginSession("7", "1");
        tap(home, R.id.showMyQRId);
        assertEquals(MyQRCode.class.getName(), started(home));
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() throws InterruptedException {
        HomePgae home = open(HomePgae.class);
        // The first press only warns.
        home.onBackPressed();
        assertEquals("Press once again to exit!", toast());
        assertFalse(home.isFinishing());

        // The wall clock decides, as on a device.
        Thread.sleep(2100);
        // After 2100 ms, just past the two-second window, this press counts as a first press again
        // and only warns.
        home.onBackPressed();
        assertFalse(home.isFinishing());

        // This press comes within two seconds of the previous one, so the screen finishes; idle
        // runs the main thread's pending work before the finishing state is read.
        home.onBackPressed();
        idle();
        assertTrue(home.isFinishing());
    }

    /** Whether the view is shown once its last animation has run. */
    private static boolean shownAfterAnimation(View view) {
        Animation animation = view.getAnimation();
        // The animation must be initialized with sizes before a transformation can be taken; sizes
        // of 1 do not affect alpha.
        animation.initialize(1, 1, 1, 1);
        // Fixing the start at 0 and sampling at 10,000 ms reads the animation's final state, as
        // long as it lasts less than ten seconds.
        animation.setStartTime(0);
        Transformation transformation = new Transformation();
        animation.getTransformation(10_000, transformation);
        // An alpha above one half counts as shown, so a fade that ends opaque gives true and one
        // that ends transparent gives false.
        return transformation.getAlpha() > 0.5f;
    }
}
