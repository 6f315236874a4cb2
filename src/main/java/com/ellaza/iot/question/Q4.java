/*
 * Asks a multiple-choice question with three fixed options and a fourth that reveals a free-text
 * field. On save it stores the fixed choices as a JSON array and the typed text in the session's
 * o4 slot, then advances. onCheckedChanged tracks the fixed labels in optionSelected and uses the
 * fourth box to show or hide otherQ4 and to set other. The save handler reloads the stored
 * answers, validates them, then writes back the whole set with only q4 and o4 replaced.
 */
package com.ellaza.iot.question;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.iot.R;
import com.ellaza.iot.activity.visiteraccount.VisitorRegistrationDemographicDetails;
import com.ellaza.iot.tool.SessionManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Listens to its own four boxes. The fourth is handled apart from the other three and never enters
 * optionSelected.
 */
public class Q4 extends Fragment implements CompoundButton.OnCheckedChangeListener {
    TextView myQuestion4Id;
    CheckBox q4Option1;
    CheckBox q4Option2;
    CheckBox q4Option3;
    CheckBox q4Option4;
    EditText otherQ4;
    String que1 = "";
    ArrayList<String> optionSelected;
    String ans1 = "";
    /**
     * Is "No" while option 4 is unchecked, "Yes" once it is ticked, and the typed text after a
     * save with it ticked. Its value is stored as o4.
     */
    String other = "No";

    String q1;
    String q2;
    String q3;
    String q4;
    String q5;
    String q6;
    String q7;
    String q8;
    String ot1;
    String ot2;
    String ot4;
    String ot5;
    String ot8;

    Button saveId;
    Gson gson;
    private HashMap<String, String> user;
    SessionManager sessionManager;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.q4, container, false);
        sessionManager = new SessionManager(getActivity());
        gson = new Gson();
        myQuestion4Id = (TextView) view.findViewById(R.id.myQuestion4Id);
        saveId = (Button) view.findViewById(R.id.save4Id);
        question4(view);

        saveId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                user = sessionManager.retriveQuestionSession();
                q1 = user.get("q1");
                q2 = user.get("q2");
                q3 = user.get("q3");
                q4 = user.get("q4");
                q5 = user.get("q5");
                q6 = user.get("q6");
                ot1 = user.get("o1");
                ot2 = user.get("o2");
                ot4 = user.get("o4");
                ot5 = user.get("o5");

                // Option 4 alone passes this check. A save with only it ticked and text X stores
                // q4 as [] and o4 as X.
                if (optionSelected.isEmpty() && !q4Option4.isChecked()) {
                    Toast.makeText(getActivity(), "Select at least on checkbox", Toast.LENGTH_SHORT).show();
                } else if (q4Option4.isChecked()) {
                    // The text is trimmed, so input of only spaces counts as empty and blocks the
                    // save with a toast.
                    String s = otherQ4.getText().toString().trim();
                    if (s.isEmpty()) {
                        Toast.makeText(getActivity(), "Enter other field", Toast.LENGTH_SHORT).show();
                    } else {
                        // After this line, other holds the typed text rather than "Yes". A later
                        // save click with option 4 still checked reads the field again.
                        other = s;

                        ans1 = gson.toJson(optionSelected);
                        String q4 = ans1;
                        String o4 = other;
                        sessionManager.saveQuestionSession(q1,q2,q3,q4,q5,q6,ot1,ot2,o4,ot5);
                        // Same host-activity cast as in the other branch; if it fails, the answer
                        // has already been saved.
                        final VisitorRegistrationDemographicDetails registrationDemographicDetails=(VisitorRegistrationDemographicDetails)getActivity();
                        registrationDemographicDetails.next();
                        Log.e("q4",q4);
                        }

                    } else {
                    // Reached with option 4 unchecked and at least one fixed option ticked, so
                    // other is "No" here, because unticking option 4 resets it.
                    ans1 = gson.toJson(optionSelected);
                    ans1 = gson.toJson(optionSelected);
                    String q4 = ans1;
                    String o4 = other;
                    // Only the fourth answer and o4 differ from what was just read; the o4 slot
                    // gets the local o4, not the loaded ot4.
                    sessionManager.saveQuestionSession(q1,q2,q3,q4,q5,q6,ot1,ot2,o4,ot5);
                    final VisitorRegistrationDemographicDetails registrationDemographicDetails=(VisitorRegistrationDemographicDetails)getActivity();
                    registrationDemographicDetails.next();
                    Log.e("q4", q4);

                }
            }
        });


        return view;
    }

    private void question4(View view) {

        optionSelected = new ArrayList<>();
        myQuestion4Id = (TextView) view.findViewById(R.id.myQuestion4Id);
        // que1 captures the question text once, when the view is built.
        que1 = myQuestion4Id.getText().toString();
        q4Option1 = (CheckBox) view.findViewById(R.id.q4Option1);
        q4Option2 = (CheckBox) view.findViewById(R.id.q4Option2);
        q4Option3 = (CheckBox) view.findViewById(R.id.q4Option3);
        q4Option4 = (CheckBox) view.findViewById(R.id.q4Option4);
        otherQ4 = (EditText) view.findViewById(R.id.otherQ4);
        // Starts hidden, so the text field appears only after option 4 is ticked.
        otherQ4.setVisibility(View.GONE);

        q4Option1.setOnCheckedChangeListener(this);
        q4Option2.setOnCheckedChangeListener(this);
        q4Option3.setOnCheckedChangeListener(this);
        q4Option4.setOnCheckedChangeListener(this);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();

        switch (id) {
            case R.id.q4Option1:
                if (isChecked) {
                    optionSelected.add(q4Option1.getText().toString());
                } else {
                    optionSelected.remove(q4Option1.getText().toString());
                }
                break;
            case R.id.q4Option2:
                if (isChecked) {
                    optionSelected.add(q4Option2.getText().toString());
                } else {
                    optionSelected.remove(q4Option2.getText().toString());
                }
                break;
            case R.id.q4Option3:
                if (isChecked) {
                    optionSelected.add(q4Option3.getText().toString());
                } else {
                    optionSelected.remove(q4Option3.getText().toString());
                }
                break;
            case R.id.q4Option4:
                // Option 4 never touches optionSelected; it only toggles the text field and the
                // marker stored as o4. Hiding the field keeps its text, which shows again if the
                // box is ticked again.
                if (isChecked) {
                    otherQ4.setVisibility(View.VISIBLE);
                    other = "Yes";
                } else {
                    otherQ4.setVisibility(View.GONE);
                    other = "No";
                }
                break;


        }
    }
}
