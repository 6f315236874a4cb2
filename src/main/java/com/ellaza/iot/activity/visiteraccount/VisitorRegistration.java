/*
 * Collects a visitor's residence type, contact details, two picked answers and checkbox
 * preferences, then checks them and sends them as string extras to
 * VisitorRegistrationDemographicDetails. The radio group, the checkbox listener and the list
 * dialog each write shared state: residentType, the two preference strings and the text of the
 * three picker TextViews. The register button reads that state together with the EditTexts at tap
 * time. Its checks run in a fixed order, and the first one that fails shows a DynamicToast and
 * stops. Nothing is sent until every check passes.
 */
package com.ellaza.iot.activity.visiteraccount;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.iot.R;
import com.ellaza.iot.adapter.SpinnerAdaptor;
import com.ellaza.iot.tool.SessionManager;
import com.pranavpandey.android.dynamic.toasts.DynamicToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own checkbox listener, so the one onCheckedChanged below handles all four boxes that
 * onCreate registers.
 */
public class VisitorRegistration extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    LinearLayout backVisitorFormId;
    RadioGroup radioButtonId;
    TextView countryResultSetId, knowAboutEventId, objectiveParticipationResultSetId;
    /**
     * Backing lists for the three pickers. The country list is read from resources and the other
     * two are built in onCreate. The list passed to openDialogSelection is also used there to turn
     * a tapped position back into text.
     */
    List<String> countryArrayList, knowAboutEventIdArrayList, objectiveParticipationArrayList;
    EditText firstNameVId, lastNameVId, designationVId, companyVId, stateVId, cityVId, zipVId, phoneVId, emailVId, mobileVId, websiteVId, postelAddressVId, remarkVId;
    CheckBox checkBox1Id, checkBox2Id, checkBox3Id, checkBox4Id;
    /**
     * Handed unchanged to every SpinnerAdaptor built in openDialogSelection.
     */
    private PopupWindow popwind;
    /**
     * Stays "" until a radio button is chosen, then holds "1" or "2". Only the radio listener
     * assigns it, so it never returns to "" once set, and the register button refuses to continue
     * while it is empty.
     */
    String residentType = "";
    /**
     * Holds "1", "2" or "". It is written only by onCheckedChanged from boxes 1 and 2, and ""
     * means neither box is checked.
     */
    String newsLetterPreference = "";
    /**
     * Same scheme as newsLetterPreference, fed by boxes 3 and 4.
     */
    String contactPreference = "";
    Button registerVisitiorId;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.da_visitor_registrtion);
        backVisitorFormId = findViewById(R.id.backVisitorFormId);
        // Lets the header row act like the system back key, so leaving through it also runs the
        // finish override and its slide animation.
        backVisitorFormId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        sessionManager = new SessionManager(VisitorRegistration.this);
        // Both panels start hidden, so no preference controls or notice show until a residence
        // type is picked. The checkbox panel is not hidden here, so its starting visibility comes
        // from the layout.
        final LinearLayout panelForRadioGroupVisibilityId = findViewById(R.id.panelForRadioGroupVisibilityId);
        panelForRadioGroupVisibilityId.setVisibility(View.GONE);
        final TextView byCheckingVisibilityId = findViewById(R.id.byCheckingVisibilityId);
        byCheckingVisibilityId.setVisibility(View.GONE);
        final LinearLayout checkBoxVisibilityId = findViewById(R.id.checkBoxVisibilityId);
        radioButtonId = (RadioGroup) findViewById(R.id.radioButtonId);
        // Picking type "1" shows the shared panel with the checkboxes and hides the notice text.
        // Picking type "2" shows the notice text and hides the checkboxes. This matches the submit
        // logic, which needs newsletter boxes only for type "1". Any other checked id leaves
        // residentType and the panels unchanged.
        radioButtonId.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioButton1Id) {
                    residentType = "1";
                    panelForRadioGroupVisibilityId.setVisibility(View.VISIBLE);
                    byCheckingVisibilityId.setVisibility(View.GONE);
                    checkBoxVisibilityId.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.radioButton2Id) {
                    residentType = "2";
                    panelForRadioGroupVisibilityId.setVisibility(View.VISIBLE);
                    byCheckingVisibilityId.setVisibility(View.VISIBLE);
                    checkBoxVisibilityId.setVisibility(View.GONE);
                }
            }
        });

        String countryArray[] = getResources().getStringArray(R.array.countries_array);
        // Arrays.asList returns a fixed-size list backed by the resource array. It is only read,
        // never resized.
        countryArrayList = Arrays.asList(countryArray);
        countryResultSetId = (TextView) findViewById(R.id.countryResultId);
        countryResultSetId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list shows a toast instead of opening an empty dialog. The string
                // passed to openDialogSelection picks which TextView receives the chosen item.
                if (countryArrayList != null) {
                    if (countryArrayList.size() > 0) {
                        openDialogSelection(countryArrayList, "1");
                    } else {
                        Toast.makeText(VisitorRegistration.this, "No country found", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // The order of these adds is the order of the dialog rows. The chosen row's text, not its
        // index, is what ends up in the extras.
        knowAboutEventIdArrayList = new ArrayList<>();
        knowAboutEventIdArrayList.add("Social media");
        knowAboutEventIdArrayList.add("Invitation");
        knowAboutEventIdArrayList.add("Call from the Organiser");
        knowAboutEventIdArrayList.add("Trade Magazine");
        knowAboutEventIdArrayList.add("Direct Mail");
        knowAboutEventIdArrayList.add("Advertisements / Newspapers");
        knowAboutEventIdArrayList.add("Exhibitors / Suppliers");
        knowAboutEventIdArrayList.add("Associates / Colleagues");
        knowAboutEventIdArrayList.add("Internet Search Engines");
        knowAboutEventIdArrayList.add("Associations");
        knowAboutEventIdArrayList.add("Electronic Direct Mailers");
        knowAboutEventIdArrayList.add("Telemarketing");
        knowAboutEventIdArrayList.add("Event App");
        knowAboutEventIdArrayList.add("Event Website");
        knowAboutEventIdArrayList.add("Other");
        knowAboutEventId = (TextView) findViewById(R.id.knowAboutEventId);
        knowAboutEventId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (knowAboutEventIdArrayList != null) {
                    if (knowAboutEventIdArrayList.size() > 0) {
                        // Type "2" makes the dialog write into knowAboutEventId.
                        openDialogSelection(knowAboutEventIdArrayList, "2");
                    } else {
                        Toast.makeText(VisitorRegistration.this, "No country found", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        objectiveParticipationArrayList = new ArrayList<>();
        objectiveParticipationArrayList.add("Attend the conference");
        objectiveParticipationArrayList.add("Source for agents / distributors");
        objectiveParticipationArrayList.add("Evaluate event for future show participation");
        objectiveParticipationArrayList.add("Source for new products and services");
        objectiveParticipationArrayList.add("Learn what’s new in the industry");
        objectiveParticipationArrayList.add("Meet suppliers and industry experts");
        objectiveParticipationArrayList.add("Others, please specify");
        objectiveParticipationResultSetId = (TextView) findViewById(R.id.objectiveParticipationResultSetId);
        objectiveParticipationResultSetId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (objectiveParticipationArrayList != null) {
                    if (objectiveParticipationArrayList.size() > 0) {
                        // Type "3" makes the dialog write into objectiveParticipationResultSetId.
                        openDialogSelection(objectiveParticipationArrayList, "3");
                    } else {
                        Toast.makeText(VisitorRegistration.this, "No country found", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        firstNameVId = findViewById(R.id.firstNameVId);
        lastNameVId = findViewById(R.id.lastNameVId);
        designationVId = findViewById(R.id.designationVId);
        companyVId = findViewById(R.id.companyVId);
        stateVId = findViewById(R.id.stateVId);
        cityVId = findViewById(R.id.cityVId);
        zipVId = findViewById(R.id.zipVId);
        phoneVId = findViewById(R.id.phoneVId);
        emailVId = findViewById(R.id.emailVId);
        mobileVId = findViewById(R.id.mobileVId);
        websiteVId = findViewById(R.id.websiteVId);
        postelAddressVId = findViewById(R.id.postelAddressVId);
        remarkVId = findViewById(R.id.remarkVId);
        checkBox1Id = (CheckBox) findViewById(R.id.checkBox1Id);
        checkBox2Id = (CheckBox) findViewById(R.id.checkBox2Id);
        checkBox3Id = (CheckBox) findViewById(R.id.checkBox3Id);
        checkBox4Id = (CheckBox) findViewById(R.id.checkBox4Id);
        // All four boxes share this activity as their listener, so onCheckedChanged tells them
        // apart by view id.
        checkBox1Id.setOnCheckedChangeListener(this);
        checkBox2Id.setOnCheckedChangeListener(this);
        checkBox3Id.setOnCheckedChangeListener(this);
        checkBox4Id.setOnCheckedChangeListener(this);

        registerVisitiorId = (Button) findViewById(R.id.registerVisitiorId);
        registerVisitiorId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every text value is trimmed, so input made only of spaces counts as empty in the
                // checks below and is sent without its outer spaces.
                String firstName = firstNameVId.getText().toString().trim();
                String lastName = lastNameVId.getText().toString().trim();
                String designation = designationVId.getText().toString().trim();
                String company = companyVId.getText().toString().trim();

                // Country is read from the picker's TextView, not from an EditText, so it holds
                // whatever row was last picked in the country dialog.
                String country = countryResultSetId.getText().toString().trim();
                String state = stateVId.getText().toString().trim();
                String city = cityVId.getText().toString().trim();
                String zip = zipVId.getText().toString().trim();
                String phone = phoneVId.getText().toString().trim();
                String email = emailVId.getText().toString().trim();
                String mobile = mobileVId.getText().toString().trim();
                String website = websiteVId.getText().toString().trim();
                String postalAddress = postelAddressVId.getText().toString().trim();
                String remarks = remarkVId.getText().toString().trim();

                // Checks run in this order: residence type, then the text fields in form order,
                // then the two picker answers, then the checkboxes for the chosen type. Only the
                // first failure is reported, so a user with three empty fields sees one message at
                // a time.
                if (residentType.isEmpty()) {
                    DynamicToast.make(VisitorRegistration.this, "Select Residence type", ContextCompat.getColor(VisitorRegistration.this, R.color.whiteColor), ContextCompat.getColor(VisitorRegistration.this, R.color.app_color), 2000).show();
                } else {
                    if (firstName.isEmpty()) {
                        DynamicToast.make(VisitorRegistration.this, "Enter First Name", ContextCompat.getColor(VisitorRegistration.this, R.color.whiteColor), ContextCompat.getColor(VisitorRegistration.this, R.color.app_color), 2000).show();
                    } else if (lastName.isEmpty()) {
                        DynamicToast.make(VisitorRegistration.this, "Enter Last Name", ContextCompat.getColor(VisitorRegistration.this, R.color.whiteColor), ContextCompat.getColor(VisitorRegistration.this, R.color.app_color), 2000).show();
                    } else if (designation.isEmpty()) {
                        DynamicToast.make(VisitorRegistration.this, "Enter Designation", ContextCompat.getColor(VisitorRegistration.this, R.color.whiteColor), ContextCompat.getColor(VisitorRegistration.this, R.color.app_color), 2000).show();
                    } else if (company.isEmpty()) {
                        DynamicToast.make(VisitorRegistration.this, "Enter Company", ContextCompat.getColor(VisitorRegistration.this, R.color.whiteColor), ContextCompat.getColor(VisitorRegistration.this, R.color.app_color), 2000).show();
                    } else if (country.isEmpty()) {
                        DynamicToast.make(VisitorRegistration.this, "Enter Country", ContextCompat.getColor(VisitorRegistration.this, R.color.whiteColor), ContextCompat.getColor(VisitorRegistration.this, R.color.app_color), 2000).show();
                    } else if (state.isEmpty()) {
                        DynamicToast.make(VisitorRegistration.this, "Enter State", ContextCompat.getColor(VisitorRegistration.this, R.color.whiteColor), ContextCompat.getColor(VisitorRegistration.this, R.color.app_color), 2000).show();
                    } else if (city.isEmpty()) {
                        DynamicToast.make(VisitorRegistration.this, "Enter City", ContextCompat.getColor(VisitorRegistration.this, R.color.whiteColor), ContextCompat.getColor(VisitorRegistration.this, R.color.app_color), 2000).show();
                    } else if (zip.isEmpty()) {
                        DynamicToast.make(VisitorRegistration.this, "Enter Zip", ContextCompat.getColor(VisitorRegistration.this, R.color.whiteColor), ContextCompat.getColor(VisitorRegistration.this, R.color.app_color), 2000).show();
                    } else if (phone.isEmpty()) {
                        DynamicToast.make(VisitorRegistration.this, "Enter Phone", ContextCompat.getColor(VisitorRegistration.this, R.color.whiteColor), ContextCompat.getColor(VisitorRegistration.this, R.color.app_color), 2000).show();
                    } else if (email.isEmpty() || !email.contains("@")) {
                        DynamicToast.make(VisitorRegistration.this, "Enter valid Email", ContextCompat.getColor(VisitorRegistration.this, R.color.whiteColor), ContextCompat.getColor(VisitorRegistration.this, R.color.app_color), 2000).show();

                    } else if (mobile.isEmpty() || mobile.length() < 4 || mobile.length() > 10) {
                        DynamicToast.make(VisitorRegistration.this, "Enter valid Mobile", ContextCompat.getColor(VisitorRegistration.this, R.color.whiteColor), ContextCompat.getColor(VisitorRegistration.this, R.color.app_color), 2000).show();
                    } else {
                        // The picker answers are tested without trim, unlike the text fields, so a
                        // non-empty TextView passes even if it only holds spaces.
                        if (knowAboutEventId.getText().toString().isEmpty()) {
                            DynamicToast.make(VisitorRegistration.this, "Please Answer for how did you know about event?", ContextCompat.getColor(VisitorRegistration.this, R.color.whiteColor), ContextCompat.getColor(VisitorRegistration.this, R.color.app_color), 2000).show();
                        } else if (objectiveParticipationResultSetId.getText().toString().isEmpty()) {
                            DynamicToast.make(VisitorRegistration.this, "Please for question what is the objective of your participation?", ContextCompat.getColor(VisitorRegistration.this, R.color.whiteColor), ContextCompat.getColor(VisitorRegistration.this, R.color.app_color), 2000).show();
                        } else {
                            // Type "1" needs both preference groups filled. Type "2" needs only
                            // the contact group, since its newsletter boxes are hidden.
                            if (residentType.equalsIgnoreCase("1")) {
                                // For example, with boxes 1 and 3 checked, both strings are "1"
                                // and the form goes on. With only box 3 checked,
                                // newsLetterPreference is "" and this toast shows.
                                if (newsLetterPreference.isEmpty()) {
                                    DynamicToast.make(VisitorRegistration.this, "Select at least on check box", ContextCompat.getColor(VisitorRegistration.this, R.color.whiteColor), ContextCompat.getColor(VisitorRegistration.this, R.color.app_color), 2000).show();
                                } else if (contactPreference.isEmpty()) {
                                    DynamicToast.make(VisitorRegistration.this, "Select at least on check box", ContextCompat.getColor(VisitorRegistration.this, R.color.whiteColor), ContextCompat.getColor(VisitorRegistration.this, R.color.app_color), 2000).show();
                                } else {
                                    // Every value goes out as a String extra under the keys below,
                                    // so the receiving screen has to read these exact key names.
                                    Intent loginIntent = new Intent(VisitorRegistration.this, VisitorRegistrationDemographicDetails.class);
                                    loginIntent.putExtra("residentType", residentType);
                                    loginIntent.putExtra("txtfname", firstName);
                                    loginIntent.putExtra("lname", lastName);
                                    loginIntent.putExtra("txtdesignation", designation);
                                    loginIntent.putExtra("txtcompany", company);
                                    loginIntent.putExtra("ddlcountry", country);
                                    loginIntent.putExtra("txtstate", state);
                                    loginIntent.putExtra("txtcity", city);
                                    loginIntent.putExtra("txtpincode", zip);
                                    loginIntent.putExtra("txtphone", phone);
                                    loginIntent.putExtra("txtemail", email);
                                    loginIntent.putExtra("txtmobile", mobile);
                                    loginIntent.putExtra("txtwebsite", website);
                                    loginIntent.putExtra("txtpostaladdress", postalAddress);
                                    loginIntent.putExtra("txtremarks", remarks);

                                    // The picker answers are read straight from their TextViews at
                                    // submit time, so the latest pick is what gets sent.
                                    loginIntent.putExtra("knowAboutEvent", knowAboutEventId.getText().toString());
                                    loginIntent.putExtra("objectiveParticipation", objectiveParticipationResultSetId.getText().toString());
                                    loginIntent.putExtra("newsLetterPreference", newsLetterPreference);
                                    loginIntent.putExtra("contactPreference", contactPreference);

                                    // This activity is not finished here, so it stays on the back
                                    // stack with its fields filled while the next screen is open.
                                    startActivity(loginIntent);
                                    // Forward navigation slides in from the right. The finish
                                    // override plays the mirror pair when leaving.
                                    overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                                }
                            } else if (residentType.equalsIgnoreCase("2")) {
                                if (contactPreference.isEmpty()) {
                                    DynamicToast.make(VisitorRegistration.this, "Select at least on check box", ContextCompat.getColor(VisitorRegistration.this, R.color.whiteColor), ContextCompat.getColor(VisitorRegistration.this, R.color.app_color), 2000).show();
                                } else {
                                    // Same extras as the type "1" branch. A key added to one
                                    // branch has to be added to the other too, or the next screen
                                    // gets different data depending on resident type. The
                                    // newsletter boxes are hidden for type "2", so it sends "".
                                    Intent loginIntent = new Intent(VisitorRegistration.this, VisitorRegistrationDemographicDetails.class);
                                    loginIntent.putExtra("residentType", residentType);
                                    loginIntent.putExtra("txtfname", firstName);
                                    loginIntent.putExtra("lname", lastName);
                                    loginIntent.putExtra("txtdesignation", designation);
                                    loginIntent.putExtra("txtcompany", company);
                                    loginIntent.putExtra("ddlcountry", country);
                                    loginIntent.putExtra("txtstate", state);
                                    loginIntent.putExtra("txtcity", city);
                                    loginIntent.putExtra("txtpincode", zip);
                                    loginIntent.putExtra("txtphone", phone);
                                    loginIntent.putExtra("txtemail", email);
                                    loginIntent.putExtra("txtmobile", mobile);
                                    loginIntent.putExtra("txtwebsite", website);
                                    loginIntent.putExtra("txtpostaladdress", postalAddress);
                                    loginIntent.putExtra("txtremarks", remarks);

                                    loginIntent.putExtra("knowAboutEvent", knowAboutEventId.getText().toString());
                                    loginIntent.putExtra("objectiveParticipation", objectiveParticipationResultSetId.getText().toString());
                                    loginIntent.putExtra("newsLetterPreference", "");
                                    loginIntent.putExtra("contactPreference", contactPreference);

                                    startActivity(loginIntent);
                                    overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens a full-width list dialog over selectionArrayLit. The type string "1", "2" or "3"
     * decides which TextView a tap fills in. For any other type the list gets no adapter or click
     * listener, and only the close icon works.
     */
    void openDialogSelection(final List<String> selectionArrayLit, String type) {
        final Dialog selectionDialog = new Dialog(VisitorRegistration.this);
        selectionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        selectionDialog.setContentView(R.layout.z_selection_dialog);
        // Back presses and outside taps do not close the dialog. It closes only when a row is
        // picked or the close icon is tapped.
        selectionDialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = selectionDialog.getWindow();
        // The dialog's current window attributes are copied first so that only width and height
        // change. The width is then forced to MATCH_PARENT, so the list spans the screen.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        selectionDialog.show();
        // The views are looked up after setContentView, and the dialog is already showing when the
        // adapter is attached.
        ListView list_drop_down = (ListView) selectionDialog.findViewById(R.id.list_drop_down);
        // The three branches differ only in the TextView that receives the picked text.
        if (type.equalsIgnoreCase("1")) {
            list_drop_down.setAdapter(new SpinnerAdaptor(VisitorRegistration.this, selectionArrayLit, popwind));
            list_drop_down.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    // selectionArrayLit is the same list given to the adapter, so the tapped
                    // position indexes back into it. For example, tapping position 2 of the event
                    // list writes "Call from the Organiser".
                    countryResultSetId.setText(selectionArrayLit.get(position));
                    selectionDialog.dismiss();
                }
            });
        } else if (type.equalsIgnoreCase("2")) {
            list_drop_down.setAdapter(new SpinnerAdaptor(VisitorRegistration.this, selectionArrayLit, popwind));
            list_drop_down.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    knowAboutEventId.setText(selectionArrayLit.get(position));
                    selectionDialog.dismiss();
                }
            });
        } else if (type.equalsIgnoreCase("3")) {
            list_drop_down.setAdapter(new SpinnerAdaptor(VisitorRegistration.this, selectionArrayLit, popwind));
            list_drop_down.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    objectiveParticipationResultSetId.setText(selectionArrayLit.get(position));
                    selectionDialog.dismiss();
                }
            });
        }

        // The close icon dismisses the dialog without touching any TextView, so a previous pick
        // stays in place.
        ImageView closeSelectionDialogId = (ImageView) selectionDialog.findViewById(R.id.closeSelectionDialogId);
        closeSelectionDialogId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectionDialog.dismiss();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Boxes not listed in these cases are ignored. Only the four boxes registered in onCreate
        // reach this method.
        switch (buttonView.getId()) {
            // Boxes 1 and 2 write the same field, so it holds the code of whichever box was
            // checked last. Unchecking either box leaves the code of the other box if that one is
            // still checked, else clears the field.
            case R.id.checkBox1Id:
                // For example, checking box 1 and then box 2 gives "2". Unchecking box 2 then
                // falls back to "1", and unchecking box 1 afterwards gives "".
                if (isChecked) {
                    newsLetterPreference = "1";
                } else {
                    newsLetterPreference = checkBox2Id.isChecked() ? "2" : "";
                }
                break;
            case R.id.checkBox2Id:
                if (isChecked) {
                    newsLetterPreference = "2";
                } else {
                    newsLetterPreference = checkBox1Id.isChecked() ? "1" : "";
                }
                break;
            // Boxes 3 and 4 share contactPreference in the same way.
            case R.id.checkBox3Id:
                // For example, with box 4 checked, checking box 3 gives "1". Unchecking box 3 then
                // restores "2" because box 4 is still checked.
                if (isChecked) {
                    contactPreference = "1";
                } else {
                    contactPreference = checkBox4Id.isChecked() ? "2" : "";
                }
                break;
            case R.id.checkBox4Id:
                if (isChecked) {
                    contactPreference = "2";
                } else {
                    contactPreference = checkBox3Id.isChecked() ? "1" : "";
                }
                break;
        }
    }
}
