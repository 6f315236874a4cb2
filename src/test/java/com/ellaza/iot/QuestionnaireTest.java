/*
 * Drives the demographic questionnaire, opened with a name and email extra, through its pages,
 * which have indexes 0 to 5. It checks each page's validation, what each save stores in the
 * SessionManager question slots, and how the last page reports the first unanswered question. A
 * save checks its page's boxes and Other field, stores the ticked labels as a JSON array, and
 * moves the pager on. Stored slots are read back through a fresh SessionManager, so the assertions
 * see persisted values rather than view state. Tabs allow jumps to any page.
 */
package com.ellaza.iot;

import static com.ellaza.iot.Screens.idle;
import static com.ellaza.iot.Screens.tap;
import static com.ellaza.iot.Screens.toast;
import static com.ellaza.iot.Screens.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;

import com.ellaza.iot.activity.visiteraccount.VisitorRegistrationDemographicDetails;
import com.ellaza.iot.tool.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {

    /**
     * Toast for a page saved with no box ticked; the last page gives it too when nothing is ticked
     * there.
     */
    private static final String NONE = "Select at least on checkbox";
    /**
     * Toast when Other is ticked but its field is empty or holds only whitespace.
     */
    private static final String OTHER = "Enter other field";

    /**
     * Opened anew by openQuestionnaire before each test.
     */
    private VisitorRegistrationDemographicDetails questions;

    @Before
    public void openQuestionnaire() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitorRegistrationDemographicDetails.class)
                .putExtra("txtfname", "Ada").putExtra("txtemail", "ada@example.com");
        // setup takes the activity through create, start and resume, so its views can be tapped at
        // once.
        questions = Robolectric.buildActivity(VisitorRegistrationDemographicDetails.class, intent).setup().get();
    }

    @Test
    public void eachPageStoresItsLabelsInItsSlotAndMovesOn() {
        // Q1: a box ticked and unticked again leaves the list; Other alone would count.
        tap(questions, R.id.saveId);
        assertEquals(NONE, toast());
        // Tick order is kept, Option 3 before Option 1, and Option 2 drops out of the stored list
        // because it is unticked again below.
        tick(R.id.q1Option3, R.id.q1Option1, R.id.q1Option2);
        set(R.id.q1Option2, false);
        tap(questions, R.id.saveId);
        assertEquals(1, page());
        assertEquals("[\"Option 3\",\"Option 1\"]", stored().get(SessionManager.Q1));
        // "No" in an Other slot marks Other as unused.
        assertEquals("No", stored().get(SessionManager.O1));

        // Q2: Other alone is an answer, once its field says what.
        assertEquals(View.GONE, questions.findViewById(R.id.otherQ2).getVisibility());
        // This box is Q2's Other, and ticking it shows the field.
        tick(R.id.q2Option37);
        assertEquals(View.VISIBLE, questions.findViewById(R.id.otherQ2).getVisibility());
        // Whitespace alone is refused, and the pager stays on this page.
        type(questions, R.id.otherQ2, "   ");
        tap(questions, R.id.save2Id);
        assertEquals(OTHER, toast());
        assertEquals(1, page());
        type(questions, R.id.otherQ2, "Robotics");
        tap(questions, R.id.save2Id);
        assertEquals(2, page());
        // Other on its own leaves the label list empty and stores the typed text in O2.
        assertEquals("[]", stored().get(SessionManager.Q2));
        assertEquals("Robotics", stored().get(SessionManager.O2));

        // Q3 has no Other.
        tap(questions, R.id.save3Id);
        assertEquals(NONE, toast());
        tick(R.id.q3Option36);
        tap(questions, R.id.save3Id);
        assertEquals(3, page());
        assertEquals("[\"Option 36\"]", stored().get(SessionManager.Q3));

        // Q4: unticking Other hides its field and stores "No" again.
        tap(questions, R.id.save4Id);
        assertEquals(NONE, toast());
        tick(R.id.q4Option4);
        tap(questions, R.id.save4Id);
        assertEquals(OTHER, toast());
        set(R.id.q4Option4, false);
        // Unticking Other hides its field again, so the save below passes with an ordinary box
        // ticked.
        assertEquals(View.GONE, questions.findViewById(R.id.otherQ4).getVisibility());
        tick(R.id.q4Option2);
        tap(questions, R.id.save4Id);
        assertEquals(4, page());
        assertEquals("[\"Option 2\"]", stored().get(SessionManager.Q4));
        assertEquals("No", stored().get(SessionManager.O4));

        tap(questions, R.id.save6Id);
        assertEquals(NONE, toast());
        // The fifth page's boxes carry q6 ids and its button is save6Id, yet the result goes to
        // slot Q5; the sixth page fills Q6 in the same way.
        tick(R.id.q6Option4, R.id.q6Option2);
        tap(questions, R.id.save6Id);
        assertEquals(5, page());
        assertEquals("[\"Option 4\",\"Option 2\"]", stored().get(SessionManager.Q5));

        tap(questions, R.id.save7Id);
        assertEquals(NONE, toast());
        // With nothing ticked on the last page, the pager stays at index 5.
        assertEquals(5, page());
        // Earlier answers stay as each page saved them.
        assertEquals("[\"Option 3\",\"Option 1\"]", stored().get(SessionManager.Q1));
        // An unsaved slot reads back as lowercase "no", unlike the "No" of an unused Other slot.
        assertEquals("no", stored().get(SessionManager.Q6));
    }

    @Test
    public void theLastPageNamesTheFirstUnansweredQuestion() {
        // q1Option26 acts as Q1's Other: the typed text goes to O1 and the label list stays empty.
        tick(R.id.q1Option26);
        type(questions, R.id.otherQ1, "Drones");
        tap(questions, R.id.saveId);
        tick(R.id.q2Option5);
        tap(questions, R.id.save2Id);
        assertEquals("[]", stored().get(SessionManager.Q1));
        assertEquals("Drones", stored().get(SessionManager.O1));

        // Jumping by tab leaves the pages at indexes 2 to 4 unanswered.
        goTo(5);
        assertEquals(5, page());
        tick(R.id.q7Option6);
        tap(questions, R.id.save7Id);
        // The last page's save stores its own answer even when it refuses, and it names the
        // lowest-numbered question still unanswered.
        assertEquals("Please answer question 3", toast());
        assertEquals("[\"Option 6\"]", stored().get(SessionManager.Q6));

        // Going back to a page by its tab lets the answers be given in any order.
        goTo(2);
        tick(R.id.q3Option1);
        tap(questions, R.id.save3Id);
        assertEquals(3, page());
        // next advances one page without checking the page it leaves; only moving on from the last
        // page runs the full check, which here names the skipped question 4.
        questions.next();
        assertEquals(4, page());
        questions.next();
        assertEquals(5, page());
        questions.next();
        assertEquals("Please answer question 4", toast());
    }

    @Test
    public void anOtherTextChangedAfterASaveIsCheckedAndStoredAgain() {
        // Each row gives the page index, the Other box, the Other field, the save button and the
        // Other slot.
        Object[][] pages = {{1, R.id.q2Option37, R.id.otherQ2, R.id.save2Id, SessionManager.O2},
                {3, R.id.q4Option4, R.id.otherQ4, R.id.save4Id, SessionManager.O4}};
        for (Object[] page : pages) {
            goTo((Integer) page[0]);
            tick((Integer) page[1]);
            type(questions, (Integer) page[2], "Robotics");
            tap(questions, (Integer) page[3]);
            assertEquals("Robotics", stored().get(page[4]));

            // On return to a saved page, blanking the field must be refused rather than keep the
            // earlier text, and a new text then replaces the stored one.
            goTo((Integer) page[0]);
            type(questions, (Integer) page[2], " ");
            tap(questions, (Integer) page[3]);
            assertEquals(OTHER, toast());
            type(questions, (Integer) page[2], "Drones");
            tap(questions, (Integer) page[3]);
            assertEquals("Drones", stored().get(page[4]));
        }
    }

    /**
     * Selecting a tab moves the pager, and idle lets that change settle before the next step.
     */
    private void goTo(int tab) {
        ((TabLayout) questions.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        idle();
    }

    private void tick(int... boxes) {
        for (int box : boxes) {
            set(box, true);
        }
    }

    /**
     * setChecked runs the box's change listener as a user's tick would, and that listener shows
     * and hides the Other fields.
     */
    private void set(int box, boolean checked) {
        ((CompoundButton) questions.findViewById(box)).setChecked(checked);
    }

    private int page() {
        // Pending main-thread work runs first, so a page change caused by the last tap is counted.
        idle();
        return ((ViewPager) questions.findViewById(R.id.pager)).getCurrentItem();
    }

    private Map<String, String> stored() {
        // A fresh SessionManager reads the stored slots.
        return new SessionManager(questions).retriveQuestionSession();
    }

}
