/*
 * Drives each section screen under Robolectric the way a user would, through the Screens helpers.
 * It opens a screen, taps its tabs and buttons, and checks three things: which fragment the
 * container holds, which tab looks selected, and which activity or link intent was started. Most
 * of the work falls to the private tabs helper. Given the page expected on opening and a table of
 * rows, it taps each row's view, checks the page and every tab's look, then taps back. Backgrounds
 * are compared by the resource id their drawable was created from. Started intents are read off
 * the activity shadow's queue.
 */
package com.ellaza.iot;

import static com.ellaza.iot.Screens.open;
import static com.ellaza.iot.Screens.started;
import static com.ellaza.iot.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.ellaza.iot.activity.exhibitoraacount.ExhibitorRegistration;
import com.ellaza.iot.activity.homepage.AboutUs;
import com.ellaza.iot.activity.homepage.Activities;
import com.ellaza.iot.activity.homepage.ConferencePage;
import com.ellaza.iot.activity.homepage.Contact;
import com.ellaza.iot.activity.homepage.Exhibitor;
import com.ellaza.iot.activity.homepage.MediaCenter;
import com.ellaza.iot.activity.homepage.Partenership;
import com.ellaza.iot.activity.homepage.Visitor;
import com.ellaza.iot.activity.homepage.Xelerate;
import com.ellaza.iot.activity.visiteraccount.VisitorRegistration;
import com.ellaza.iot.fragment.AboutOrganiser;
import com.ellaza.iot.fragment.ConAgenda;
import com.ellaza.iot.fragment.ConAgendaDay1;
import com.ellaza.iot.fragment.ConAgendaDay2;
import com.ellaza.iot.fragment.Degree;
import com.ellaza.iot.fragment.IndustryFact;
import com.ellaza.iot.fragment.InternationalShow;
import com.ellaza.iot.fragment.MediaPartner;
import com.ellaza.iot.fragment.ParticipateList;
import com.ellaza.iot.fragment.Profle;
import com.ellaza.iot.fragment.SupportingAsso;
import com.ellaza.iot.fragment.VisitProfile;
import com.ellaza.iot.fragment.WhoXelerate;
import com.ellaza.iot.fragment.WhyExhibit;
import com.ellaza.iot.fragment.WhyVisit;
import com.ellaza.iot.fragment.WhyXelerate;
import com.ellaza.iot.tool.Layout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class SectionScreensTest {

    /**
     * Industry and international listen on their text views while the about tab listens on its
     * box, so the first column differs from the second only for those two rows.
     */
    @Test
    public void aboutUsTabs() {
        // Industry and international listen on their text, the first tab on its box.
        tabs(open(AboutUs.class), AboutOrganiser.class, new Object[][]{
                {R.id.txt_industry, R.id.rect_industry, R.id.txt_industry, IndustryFact.class},
                {R.id.txt_inter, R.id.rect_inter, R.id.txt_inter, InternationalShow.class},
                {R.id.rect_about, R.id.rect_about, R.id.txt_about, AboutOrganiser.class}});
    }

    @Test
    public void exhibitorTabsAndRegistration() {
        Exhibitor exhibitor = open(Exhibitor.class);
        tabs(exhibitor, WhyExhibit.class, new Object[][]{
                {R.id.rect_profile, R.id.rect_profile, R.id.txt_profile, Profle.class},
                {R.id.rect_degree, R.id.rect_degree, R.id.txt_degree, Degree.class},
                {R.id.rect_partiListId, R.id.rect_partiListId, R.id.txt_partiListId, ParticipateList.class},
                {R.id.rect_whyexibit, R.id.rect_whyexibit, R.id.txt_whyexibit, WhyExhibit.class}});
        // Runs after tabs(), which has already tapped back, so this click is made on a screen that
        // is already finishing.
        tap(exhibitor, R.id.rect_regis);
        // started() gives the component's class name for explicit intents, so the full class name
        // of the registration screen is compared.
        assertEquals(ExhibitorRegistration.class.getName(), started(exhibitor));
    }

    @Test
    public void visitorTabsAndRegistration() {
        Visitor visitor = open(Visitor.class);
        tabs(visitor, WhyVisit.class, new Object[][]{
                {R.id.rect_visitpro, R.id.rect_visitpro, R.id.txt_visitpro, VisitProfile.class},
                {R.id.rect_visit, R.id.rect_visit, R.id.txt_visit, WhyVisit.class}});
        tap(visitor, R.id.rect_visitregis);
        assertEquals(VisitorRegistration.class.getName(), started(visitor));
    }

    @Test
    public void xelerateTabs() {
        // The first page is the fragment AboutUs, written out in full to tell it from the activity
        // AboutUs imported above.
        tabs(open(Xelerate.class), com.ellaza.iot.fragment.AboutUs.class, new Object[][]{
                {R.id.rect_whyx, R.id.rect_whyx, R.id.txt_whyx, WhyXelerate.class},
                {R.id.rect_whox, R.id.rect_whox, R.id.txt_vwhox, WhoXelerate.class},
                {R.id.rect_about, R.id.rect_about, R.id.txt_about, com.ellaza.iot.fragment.AboutUs.class}});
    }

    @Test
    public void mediaCenterTabs() {
        tabs(open(MediaCenter.class), SupportingAsso.class, new Object[][]{
                {R.id.rect_mediapart, R.id.rect_mediapart, R.id.txt_mediapart, MediaPartner.class},
                {R.id.rect_supporting, R.id.rect_supporting, R.id.txt_supporting, SupportingAsso.class}});
    }

    @Test
    public void conferenceAgendaDaysAndLinks() {
        ConferencePage conference = open(ConferencePage.class);
        // The agenda fragment holds the day pages in its own child fragment manager, so the days
        // are looked up there rather than in the activity's manager.
        ConAgenda agenda = (ConAgenda) shown(conference, R.id.i_fragment_container);
        FragmentManager days = agenda.getChildFragmentManager();
        assertTrue(days.findFragmentById(R.id.containerId) instanceof ConAgendaDay1);

        // Switching day flips both buttons: the chosen day gets r_blackrect and white text, the
        // other r_blank_blackrect and black text.
        tap(conference, R.id.day2Id);
        assertTrue(days.findFragmentById(R.id.containerId) instanceof ConAgendaDay2);
        assertEquals(R.drawable.r_blackrect, background(conference, R.id.day2Id));
        assertEquals(R.drawable.r_blank_blackrect, background(conference, R.id.day1Id));
        assertEquals(Color.WHITE, ((TextView) conference.findViewById(R.id.txtDay2Id)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) conference.findViewById(R.id.txtDay1Id)).getCurrentTextColor());
        // Checked after each day switch, so the links must keep working whichever day is shown.
        assertLinks(conference);

        tap(conference, R.id.day1Id);
        assertTrue(days.findFragmentById(R.id.containerId) instanceof ConAgendaDay1);
        assertEquals(R.drawable.r_blackrect, background(conference, R.id.day1Id));
        assertLinks(conference);

        // This button opens a different address from the bookId link checked in assertLinks.
        tap(conference, R.id.delegateRegistrationId);
        assertEquals("https://www.event-portal.example/delegate-registration.php",
                shadowOf(conference).getNextStartedActivity().getDataString());

        // The days belong to the agenda, so none is left behind when another tab replaces it.
        tap(conference, R.id.rectSpeakerId);
        assertEquals(1, conference.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void contactFramesTheMap() {
        Contact contact = open(Contact.class);
        // The map is handed over as an HTML string through loadDataWithBaseURL, not as a URL, so
        // the shadow's record of the last such call is read.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((android.webkit.WebView) contact.findViewById(R.id.webViewcon)).getLastLoadDataWithBaseURL();
        // Only the opening of the frame is fixed, which leaves the rest of the embed query free to
        // change.
        assertTrue(page.data.startsWith("<iframe width=\"100%\" height=\"95%\" src=\"https://www.google.com/maps/embed?"));
        tap(contact, R.id.back_btn);
        assertTrue(contact.isFinishing());
    }

    @Test
    public void plainPagesOpenAndGoBack() {
        // Layout here is the tool package's activity; each page only has to finish when its back
        // button is tapped.
        for (Class<? extends Activity> page : new Class[]{Activities.class, Partenership.class, Layout.class}) {
            Activity activity = open(page);
            tap(activity, R.id.back_btn);
            assertTrue(activity.isFinishing());
        }
    }

    /**
     * Taps four link views in turn and expects each to start an ACTION_VIEW intent for its
     * address. links[i] pairs with pages[i], so both arrays must keep the same length and order.
     */
    private static void assertLinks(Activity conference) {
        int[] links = {R.id.downloadAgengaId, R.id.a1Id, R.id.a2Id, R.id.bookId};
        String[] pages = {"https://www.conference-site.example/pdf/agenda.pdf", "https://www.partner-two.example/",
                "http://partner-one.example/", "https://www.conference-site.example/delegate-registration.php"};
        for (int i = 0; i < links.length; i++) {
            tap(conference, links[i]);
            // getNextStartedActivity takes the intent off the queue, so each pass sees only its
            // own tap's intent. A tap that starts nothing gives null and fails on the next line.
            Intent intent = shadowOf(conference).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(pages[i], intent.getDataString());
        }
    }

    /**
     * Taps each tab in turn: the tab's page shows and only that tab is highlighted. Rows are
     * {view listened on, tab box, tab text, page}.
     */
    private static void tabs(FragmentActivity screen, Class<? extends Fragment> first, Object[][] rows) {
        // Checks the page shown on opening, before any tap.
        assertTrue(first.isInstance(shown(screen, R.id.i_fragment_container)));
        for (Object[] row : rows) {
            // The first column is the view that takes the click, which is not always the tab box.
            tap(screen, (Integer) row[0]);
            assertTrue(((Class<?>) row[3]).isInstance(shown(screen, R.id.i_fragment_container)));
            // Every row is checked after each tap, and only the tapped row, found by identity,
            // should look selected. For example, tapping rect_visitpro on the visitor screen
            // expects that box to show r_rect_padding with white text, and rect_visit to show
            // r_light_gray_rect with #6f6f6f text.
            for (Object[] other : rows) {
                boolean selected = other == row;
                assertEquals(selected ? R.drawable.r_rect_padding : R.drawable.r_light_gray_rect, background(screen, (Integer) other[1]));
                assertEquals(selected ? Color.WHITE : Color.parseColor("#6f6f6f"),
                        ((TextView) screen.findViewById((Integer) other[2])).getCurrentTextColor());
            }
        }
        // Ends by tapping back, so the caller's screen is finishing after tabs() returns.
        tap(screen, R.id.back_btn);
        assertTrue(screen.isFinishing());
    }

    private static Fragment shown(FragmentActivity screen, int container) {
        // Gives null when nothing has been placed in the container.
        return screen.getSupportFragmentManager().findFragmentById(container);
    }

    private static int background(Activity screen, int id) {
        // The shadow reports the drawable resource the background was built from, which is then
        // compared with R.drawable ids.
        return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
    }
}
