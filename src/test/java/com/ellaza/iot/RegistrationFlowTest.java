/*
 * Runs both registrations end to end against the test server. A visitor fills the form and answers
 * every questionnaire page, and is stored with the form fields and the answers together; an
 * exhibitor fills its single form. Stored values are compared with what the server recorded under
 * the email. The success dialogs must return home on a cleared task. A refusal, whether for an
 * email registered beforehand or for a repeated submission, shows "No Record Found", and for the
 * visitor it also resets the stored answers.
 */
package com.ellaza.iot;

import static com.ellaza.iot.RegistrationFormTest.CHECK_BOX;
import static com.ellaza.iot.RegistrationFormTest.fillInOrder;
import static com.ellaza.iot.Screens.idle;
import static com.ellaza.iot.Screens.open;
import static com.ellaza.iot.Screens.tap;
import static com.ellaza.iot.Screens.toast;
import static com.ellaza.iot.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import com.ellaza.iot.activity.exhibitoraacount.ExhibitorRegistration;
import com.ellaza.iot.activity.homepage.HomePgae;
import com.ellaza.iot.activity.visiteraccount.VisitorRegistration;
import com.ellaza.iot.tool.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RegistrationFlowTest extends WithServer {

    /** The first box of each page, its save button. */
    private static final int[][] PAGES = {{R.id.q1Option1, R.id.saveId}, {R.id.q2Option2, R.id.save2Id},
            {R.id.q3Option3, R.id.save3Id}, {R.id.q4Option1, R.id.save4Id}, {R.id.q6Option1, R.id.save6Id},
            {R.id.q7Option6, R.id.save7Id}};

    @Test
    public void visitorRegistersThroughFormAndQuestionnaire() throws Exception {
        Activity questions = questionnaire();
        answerAll(questions);
        // The success dialog holds the account button, and waiting for it covers the asynchronous
        // registration request.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.myVisitorAccountId) != null);

        // The server's record of this registration, looked up by email.
        Map<String, String> ada = server.registration("ada@example.com");
        assertNotNull(ada);
        // caseno 6 marks the visitor here, against 7 for the exhibitor below; the overseas
        // residence gives resident type 2, and Q1's unused Other gives "No".
        String[][] stored = {{"caseno", "6"}, {"residentType", "2"}, {"txtfname", "Ada"}, {"txtlname", "Lovelace"},
                {"ddlcountry", "India"}, {"txtmobile", "9876543210"}, {"knowAboutEvent", "Social media"},
                {"objectiveParticipation", "Source for agents / distributors"}, {"contactPreference", "1"},
                {"newsLetterPreference", ""}, {"Q1", "[\"Option 1\"]"}, {"Q2", "[\"Option 2\"]"}, {"Q3", "[\"Option 3\"]"},
                {"Q4", "[\"Option 1\"]"}, {"Q5", "[\"Option 1\"]"}, {"Q6", "[\"Option 6\"]"}, {"txtq1others", "No"}};
        for (String[] field : stored) {
            // The field name serves as the failure message, so a mismatch names the field.
            assertEquals(field[0], field[1], ada.get(field[0]));
        }

        ShadowDialog.getLatestDialog().findViewById(R.id.myVisitorAccountId).performClick();
        Intent home = shadowOf(questions).getNextStartedActivity();
        assertEquals(HomePgae.class.getName(), home.getComponent().getClassName());
        // The whole flag word is compared, so both flags must be set and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        Map<String, String> session = new SessionManager(questions).getUserDetails();
        assertEquals(ada.get("id"), session.get(SessionManager.USER_ID));
        // The session keeps the server's id but status "0", so registering alone does not log the
        // user in.
        assertEquals("0", session.get(SessionManager.LOGIN_STATUS));
        // After a successful registration, the stored answers are reset to "no".
        assertEquals("no", new SessionManager(questions).retriveQuestionSession().get(SessionManager.Q1));
    }

    @Test
    public void aRefusedRegistrationClearsTheAnswers() throws Exception {
        // The email is registered first through registerVisitor, so the questionnaire's submission
        // is refused.
        registerVisitor("ada@example.com");
        Activity questions = questionnaire();
        answerAll(questions);
        waitFor(() -> "No Record Found".equals(toast()));
        Map<String, String> answers = new SessionManager(questions).retriveQuestionSession();
        // The answers are reset after a refusal as well, with the Other slots back to "No".
        assertEquals("no", answers.get(SessionManager.Q1));
        assertEquals("no", answers.get(SessionManager.Q6));
        assertEquals("No", answers.get(SessionManager.O2));
    }

    @Test
    public void exhibitorRegistersAndCloseReturnsHome() {
        ExhibitorRegistration form = open(ExhibitorRegistration.class);
        fillInOrder(form, RegistrationFormTest.EXHIBITOR);
        tap(form, R.id.registerVisitiorId);
        // The form still asks for a check box until checkBox4 is ticked; ticking it lets the
        // registration be sent.
        assertEquals(CHECK_BOX, toast());
        ((CompoundButton) form.findViewById(R.id.checkBox4Id)).setChecked(true);
        tap(form, R.id.registerVisitiorId);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.closeId) != null);

        Map<String, String> grace = server.registration("grace@example.com");
        // Expected exhibitor fields; txtgstin stays empty because no row fills it.
        String[][] stored = {{"caseno", "7"}, {"txtorg", "Compilers Inc"}, {"ddlcountry", "United States"}, {"txtzip", "10001"},
                {"txtgstin", ""}, {"txtpa", "1 Main St"}, {"txtpd", "Compilers"}, {"newsLetterPreference", "1"}, {"contactPreference", "2"}};
        for (String[] field : stored) {
            assertEquals(field[0], field[1], grace.get(field[0]));
        }

        ShadowDialog.getLatestDialog().findViewById(R.id.closeId).performClick();
        Intent home = shadowOf(form).getNextStartedActivity();
        assertEquals(HomePgae.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());

        // The same email can't register twice.
        tap(form, R.id.registerVisitiorId);
        waitFor(() -> "No Record Found".equals(toast()));
    }

    /** Fills the visitor form and opens the questionnaire it leads to. */
    private static Activity questionnaire() throws ClassNotFoundException {
        // Fills the overseas visitor form and ticks checkBox3, then opens the questionnaire from
        // the intent the register tap started, so its extras carry the form's values.
        VisitorRegistration form = open(VisitorRegistration.class);
        fillInOrder(form, RegistrationFormTest.OVERSEAS_VISITOR);
        ((CompoundButton) form.findViewById(R.id.checkBox3Id)).setChecked(true);
        tap(form, R.id.registerVisitiorId);
        return open(shadowOf(form).getNextStartedActivity());
    }

    private static void answerAll(Activity questions) {
        // Ticks the listed box on each page and saves it, in order, idling so that each save's
        // page change takes effect before the next; the last save sends the registration.
        for (int[] page : PAGES) {
            ((CompoundButton) questions.findViewById(page[0])).setChecked(true);
            tap(questions, page[1]);
            idle();
        }
    }

}
