/*
 * Checks the visitor and exhibitor registration forms without a server. The register button names
 * the first failing check in a toast, and the forms are filled one field at a time, with each step
 * first confirming the expected message. The visitor form hands its values to the questionnaire as
 * intent extras, and the resident type decides which preference panel shows and which boxes are
 * needed. Country and answer fields are picked from a list in a dialog, and closing that dialog
 * leaves the field empty. The EXHIBITOR, OVERSEAS_VISITOR and CHECK_BOX members are shared with
 * the end-to-end registration tests.
 */
package com.ellaza.iot;

import static com.ellaza.iot.Screens.idle;
import static com.ellaza.iot.Screens.open;
import static com.ellaza.iot.Screens.tap;
import static com.ellaza.iot.Screens.text;
import static com.ellaza.iot.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.iot.activity.exhibitoraacount.ExhibitorRegistration;
import com.ellaza.iot.activity.visiteraccount.VisitorRegistration;
import com.ellaza.iot.activity.visiteraccount.VisitorRegistrationDemographicDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RegistrationFormTest {

    /**
     * Toast given when a required preference box is missing.
     */
    static final String CHECK_BOX = "Select at least on check box";

    /** An Indian exhibitor's form up to the contact preference. */
    static final Object[][] EXHIBITOR = {
            {"Select Residence type", R.id.radioButton1Id, null}, {"Enter First Name", R.id.firstNameEId, "Grace"},
            {"Enter Last Name", R.id.lastNameEId, "Hopper"}, {"Enter Organisation", R.id.organisationEId, "Compilers Inc"},
            {"Enter Designation", R.id.designationEId, "Director"}, {"Enter Country", R.id.countryResultId, 186},
            {"Enter State", R.id.stateEId, "NY"}, {"Enter City", R.id.cityEId, "New York"}, {"Enter Zip", R.id.zipEId, "10001"},
            {"Enter Phone", R.id.phoneEId, "2120000000"}, {"Enter valid Email", R.id.emailEId, "grace@example.com"},
            {"Enter valid Mobile", R.id.mobileEId, "123"}, {"Enter valid Mobile", R.id.mobileEId, "5550100"},
            {"Enter website", R.id.websiteEId, "compilers.example"}, {"Enter Postal Address", R.id.postelAddressEId, "1 Main St"},
            {"Enter Product description", R.id.productDisEId, "Compilers"}, {CHECK_BOX, R.id.checkBox1Id, null}};

    /** An overseas visitor's form up to the preferences. */
    static final Object[][] OVERSEAS_VISITOR = {
            {"Select Residence type", R.id.radioButton2Id, null}, {"Enter First Name", R.id.firstNameVId, "Ada"},
            {"Enter Last Name", R.id.lastNameVId, "Lovelace"}, {"Enter Designation", R.id.designationVId, "Engineer"},
            {"Enter Company", R.id.companyVId, "Analytical Ltd"}, {"Enter Country", R.id.countryResultId, 76},
            {"Enter State", R.id.stateVId, "Haryana"}, {"Enter City", R.id.cityVId, "Gurugram"},
            {"Enter Zip", R.id.zipVId, "122001"}, {"Enter Phone", R.id.phoneVId, "0124000000"},
            {"Enter valid Email", R.id.emailVId, "ada@example.com"}, {"Enter valid Mobile", R.id.mobileVId, "9876543210"},
            {"Please Answer for how did you know about event?", R.id.knowAboutEventId, 0},
            {"Please for question what is the objective of your participation?", R.id.objectiveParticipationResultSetId, 1}};

    @Test
    public void visitorFormNamesTheFirstFailingCheckThenOpensTheQuestionnaire() {
        // Each correction is checked by the next row's message: the email without an at sign is
        // refused, and so are the three- and eleven-digit mobiles, until the ten-digit number
        // passes.
        VisitorRegistration form = open(VisitorRegistration.class);
        fillInOrder(form, new Object[][]{
                {"Select Residence type", R.id.radioButton1Id, null},
                {"Enter First Name", R.id.firstNameVId, "Ada"},
                {"Enter Last Name", R.id.lastNameVId, "Lovelace"},
                {"Enter Designation", R.id.designationVId, "Engineer"},
                {"Enter Company", R.id.companyVId, "Analytical Ltd"},
                {"Enter Country", R.id.countryResultId, 76},
                {"Enter State", R.id.stateVId, "Haryana"},
                {"Enter City", R.id.cityVId, "Gurugram"},
                {"Enter Zip", R.id.zipVId, "122001"},
                {"Enter Phone", R.id.phoneVId, "0124000000"},
                {"Enter valid Email", R.id.emailVId, "ada.example.com"},
                {"Enter valid Email", R.id.emailVId, "ada@example.com"},
                {"Enter valid Mobile", R.id.mobileVId, "123"},
                {"Enter valid Mobile", R.id.mobileVId, "12345678901"},
                {"Enter valid Mobile", R.id.mobileVId, "9876543210"},
                {"Please Answer for how did you know about event?", R.id.knowAboutEventId, 12},
                {"Please for question what is the objective of your participation?", R.id.objectiveParticipationResultSetId, 0},
                {CHECK_BOX, R.id.checkBox2Id, null},
                {CHECK_BOX, R.id.checkBox3Id, null}});
        // The chosen list entries show as text in their fields: 76 gives India, and 12 and 0 give
        // the two answers.
        assertEquals("India", text(form, R.id.countryResultId));
        assertEquals("Event App", text(form, R.id.knowAboutEventId));
        assertEquals("Attend the conference", text(form, R.id.objectiveParticipationResultSetId));

        tap(form, R.id.registerVisitiorId);
        // With every check met, register starts the questionnaire instead of showing a toast.
        Intent next = org.robolectric.Shadows.shadowOf(form).getNextStartedActivity();
        assertEquals(VisitorRegistrationDemographicDetails.class.getName(), next.getComponent().getClassName());
        // Website, postal address and remarks arrive empty because the form leaves them unfilled,
        // and ticking boxes 2 and 3 gives newsletter "2" and contact "1".
        String[][] extras = {{"residentType", "1"}, {"txtfname", "Ada"}, {"lname", "Lovelace"}, {"txtdesignation", "Engineer"},
                {"txtcompany", "Analytical Ltd"}, {"ddlcountry", "India"}, {"txtstate", "Haryana"}, {"txtcity", "Gurugram"},
                {"txtpincode", "122001"}, {"txtphone", "0124000000"}, {"txtemail", "ada@example.com"}, {"txtmobile", "9876543210"},
                {"txtwebsite", ""}, {"txtpostaladdress", ""}, {"txtremarks", ""}, {"knowAboutEvent", "Event App"},
                {"objectiveParticipation", "Attend the conference"}, {"newsLetterPreference", "2"}, {"contactPreference", "1"}};
        for (String[] extra : extras) {
            // The key serves as the failure message.
            assertEquals(extra[0], extra[1], next.getStringExtra(extra[0]));
        }
    }

    @Test
    public void residentTypeChoosesThePanelAndTheNeededPreferences() {
        VisitorRegistration form = open(VisitorRegistration.class);
        // The preference panel stays hidden until a residence type is chosen.
        assertEquals(View.GONE, form.findViewById(R.id.panelForRadioGroupVisibilityId).getVisibility());
        fillInOrder(form, OVERSEAS_VISITOR);
        assertEquals(View.VISIBLE, form.findViewById(R.id.panelForRadioGroupVisibilityId).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.byCheckingVisibilityId).getVisibility());
        // The overseas choice shows byCheckingVisibilityId and hides checkBoxVisibilityId.
        assertEquals(View.GONE, form.findViewById(R.id.checkBoxVisibilityId).getVisibility());

        // An overseas visitor needs only a contact preference, and unticking clears it again.
        ((CompoundButton) form.findViewById(R.id.checkBox4Id)).setChecked(true);
        ((CompoundButton) form.findViewById(R.id.checkBox4Id)).setChecked(false);
        tap(form, R.id.registerVisitiorId);
        assertEquals(CHECK_BOX, toast());
        ((CompoundButton) form.findViewById(R.id.checkBox4Id)).setChecked(true);
        tap(form, R.id.registerVisitiorId);
        Intent next = org.robolectric.Shadows.shadowOf(form).getNextStartedActivity();
        assertEquals("2", next.getStringExtra("residentType"));
        // No newsletter preference is sent for the overseas visitor, and checkBox4 gives contact
        // "2".
        assertEquals("", next.getStringExtra("newsLetterPreference"));
        assertEquals("2", next.getStringExtra("contactPreference"));

        ((CompoundButton) form.findViewById(R.id.radioButton1Id)).setChecked(true);
        // Switching to radioButton1 swaps the two panels, and checkBox4 on its own no longer
        // satisfies register.
        assertEquals(View.GONE, form.findViewById(R.id.byCheckingVisibilityId).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.checkBoxVisibilityId).getVisibility());
        tap(form, R.id.registerVisitiorId);
        assertEquals(CHECK_BOX, toast());
    }

    @Test
    public void exhibitorFormNamesTheFirstFailingCheck() {
        ExhibitorRegistration form = open(ExhibitorRegistration.class);
        fillInOrder(form, EXHIBITOR);
        // Entry 186 reads as United States.
        assertEquals("United States", text(form, R.id.countryResultId));
        tap(form, R.id.registerVisitiorId);
        // After the last row, the form still asks for a box, and its box panel stays shown.
        assertEquals(CHECK_BOX, toast());
        assertEquals(View.VISIBLE, form.findViewById(R.id.checkBoxVisibilityId).getVisibility());
    }

    @Test
    public void pickerCloseLeavesTheAnswerEmpty() {
        VisitorRegistration form = open(VisitorRegistration.class);
        tap(form, R.id.countryResultId);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The country list offers 196 entries.
        assertEquals(196, ((ListView) picker.findViewById(R.id.list_drop_down)).getAdapter().getCount());
        picker.findViewById(R.id.closeSelectionDialogId).performClick();
        // idle lets the dismissal take effect before isShowing is read.
        idle();
        assertFalse(picker.isShowing());
        assertEquals("", text(form, R.id.countryResultId));
    }

    /**
     * Rows of {message the register button gives, field that mends it, value}. A value that is a
     * number picks that entry from the field's list; a radio button or check box is ticked.
     */
    static void fillInOrder(Activity form, Object[][] rows) {
        // Rows run in order, and each one expects register to fail on exactly that row's check, so
        // a row out of place fails the message assertion.
        for (Object[] row : rows) {
            tap(form, R.id.registerVisitiorId);
            assertEquals(row[0], toast());
            View field = form.findViewById((Integer) row[1]);
            // The field's type is tested before the value, so radio buttons and check boxes are
            // ticked and their value is ignored.
            if (field instanceof CompoundButton) {
                ((CompoundButton) field).setChecked(true);
            } else if (row[2] instanceof Integer) {
                // A numeric value opens the field's picker dialog and clicks the entry at that
                // position with id 0; that click must close the dialog.
                field.performClick();
                idle();
                Dialog picker = ShadowDialog.getLatestDialog();
                ListView list = (ListView) picker.findViewById(R.id.list_drop_down);
                list.performItemClick(null, (Integer) row[2], 0);
                idle();
                assertFalse(picker.isShowing());
            } else {
                ((TextView) field).setText((String) row[2]);
            }
        }
    }
}
