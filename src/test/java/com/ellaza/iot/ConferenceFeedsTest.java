/*
 * Checks the conference page's speaker and advisory feeds as loaded from the test server: their
 * rows, links, the speaker detail dialog, the two-column advisory grid, a response that does not
 * parse, and failures that arrive after their tab has been left. Each feed loads when its tab is
 * tapped, and the test waits until the shared list fills, because the responses arrive
 * asynchronously. The feed addresses live in static AppConfig fields, so the failure tests set
 * them before they open the page.
 */
package com.ellaza.iot;

import static com.ellaza.iot.Screens.loadedWidth;
import static com.ellaza.iot.Screens.open;
import static com.ellaza.iot.Screens.tap;
import static com.ellaza.iot.Screens.toast;
import static com.ellaza.iot.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.ellaza.iot.activity.homepage.ConferencePage;
import com.ellaza.iot.app.AppConfig;
import com.ellaza.iot.app.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A tall screen, so that every row of the short feeds is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ConferenceFeedsTest extends WithServer {

    @Test
    public void speakersAreListedWithTheirLinksAndDetails() {
        ConferencePage conference = open(ConferencePage.class);
        tap(conference, R.id.rectSpeakerId);
        RecyclerView list = (RecyclerView) conference.findViewById(R.id.parentListId);
        // Three rows plus a loaded photo width in the first row mark both the feed and its first
        // image as done; asserting earlier would see an empty list.
        waitFor(() -> list.getChildCount() == 3 && loadedWidth((ImageView) list.getChildAt(0).findViewById(R.id.photoId)) > 0);
        // The layoutVisibilityId view is gone once a feed has been handled: here after a success,
        // and in a later test after an error.
        assertEquals(View.GONE, conference.findViewById(R.id.layoutVisibilityId).getVisibility());

        View first = list.getChildAt(0);
        assertEquals("Speaker One", text(first, R.id.nameId));
        assertEquals("Chief Technology Officer", text(first, R.id.designationId));
        assertEquals("Example Devices Ltd", text(first, R.id.orgId));
        // A speaker without a profile link has no LinkedIn button.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.linkedInId).getVisibility());

        // Tapping the button starts a view intent for the speaker's profile address.
        first.findViewById(R.id.linkedInId).performClick();
        Intent link = shadowOf(conference).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.linkedin.com/in/speaker-one", link.getDataString());

        first.findViewById(R.id.infoId).performClick();
        // The details open in a dialog, which is read through the latest dialog the shadow
        // recorded.
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("Speaker One", text(about.findViewById(R.id.nameId)));
        assertEquals("Builds connected sensors for factories.", text(about.findViewById(R.id.aboutId)));
        assertEquals("Day 1, 11:00: Keynote", text(about.findViewById(R.id.sessionId)));
        assertEquals("Panel: Edge computing", text(about.findViewById(R.id.other1)));
        // The speaker's other sessions fill other1 and then other2; with only one such session,
        // the second line stays hidden.
        assertEquals(View.VISIBLE, about.findViewById(R.id.other1).getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.other2).getVisibility());
        about.findViewById(R.id.closeSelectionDialogId).performClick();
        // The close button dismisses the dialog.
        assertEquals(false, about.isShowing());
    }

    @Test
    public void advisoryPanelIsListedByCategoryInTwoColumns() {
        ConferencePage conference = open(ConferencePage.class);
        tap(conference, R.id.rectAdvisiorId);
        RecyclerView categories = (RecyclerView) conference.findViewById(R.id.parentListId);
        // The outer list has one row per category, and each row holds its own nested grid of
        // members.
        waitFor(() -> categories.getChildCount() == 2);

        View members = categories.getChildAt(1);
        assertEquals("Members", text(members, R.id.catId));
        RecyclerView grid = (RecyclerView) members.findViewById(R.id.recyclerChileId);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The adapter already holds all three members, but the grid's children are awaited
        // separately because they are laid out later.
        assertEquals(3, grid.getAdapter().getItemCount());
        waitFor(() -> grid.getChildCount() == 3);
        // Child 1 is the second member laid out in the nested grid.
        assertEquals("Advisor Three", text(grid.getChildAt(1), R.id.nameId));
        assertEquals("Chief Executive", text(grid.getChildAt(1), R.id.designationId));
        assertEquals("Example Industries", text(grid.getChildAt(1), R.id.orgId));
        // The outer list puts the Chair category first.
        assertEquals("Chair", text(categories.getChildAt(0), R.id.catId));
    }

    @Test
    public void aFeedThatDoesNotParseSaysSo() {
        // Both feeds point at the PDF the server serves, so each response fails to parse and the
        // page shows its error toast.
        AppConfig.URL_SPEAKER = server.getUrl() + "brochure.pdf";
        AppConfig.URL_ADVISORY = server.getUrl() + "brochure.pdf";
        ConferencePage conference = open(ConferencePage.class);
        tap(conference, R.id.rectSpeakerId);
        waitFor(() -> "Response Error".equals(toast()));
        assertEquals(View.GONE, conference.findViewById(R.id.layoutVisibilityId).getVisibility());

        // Clearing the recorded toasts ensures the next wait sees the advisory feed's own toast,
        // not the one left by the speaker feed.
        org.robolectric.shadows.ShadowToast.reset();
        tap(conference, R.id.rectAdvisiorId);
        waitFor(() -> "Response Error".equals(toast()));
    }

    @Test
    public void aFeedThatFailsAfterItsTabIsLeftIsDropped() {
        // Both feeds point at a file the server lacks, so each request fails.
        AppConfig.URL_SPEAKER = server.getUrl() + "missing.json";
        AppConfig.URL_ADVISORY = server.getUrl() + "missing.json";
        List<Request<?>> finished = new ArrayList<>();
        // The listener on the app's request queue records every request as it finishes, whether it
        // succeeds or fails, which gives a count that does not depend on a toast.
        AppController.getInstance().getRequestQueue().addRequestFinishedListener(finished::add);
        ConferencePage conference = open(ConferencePage.class);
        // Each tab is left before the main thread can hand it its failure.
        for (int tab : new int[]{R.id.rectSpeakerId, R.id.rectAdvisiorId, R.id.rectAgendaId}) {
            conference.findViewById(tab).performClick();
            // Running the pending fragment transactions at once switches tabs before any queued
            // failure can be delivered.
            conference.getSupportFragmentManager().executePendingTransactions();
        }
        // Only the speaker and advisory requests finish here, and once both have finished, the
        // absence of any toast shows that both failures were dropped.
        waitFor(() -> finished.size() == 2);
        assertEquals(null, toast());
    }

    /**
     * Returns the text of the view with this id inside a row or dialog.
     */
    private static String text(View row, int id) {
        return text(row.findViewById(id));
    }

    /**
     * Casts to TextView, so an id that names any other kind of view throws.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
