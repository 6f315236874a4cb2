/*
 * Shows one multiple-choice question as 37 checkboxes, keeps the labels of the ticked boxes in a
 * list, and on Save writes that list as JSON into the shared question session before moving the
 * host activity on. onCreateView inflates the layout and calls question2, which binds every box
 * and registers this fragment as their listener. onCheckedChanged then adds or removes a label on
 * each toggle, so the list holds labels in the order they were ticked. Option 37 is handled apart:
 * it shows a free-text field and sets the other field instead of entering the list. The Save
 * handler reads the session back, checks the input, and saves every answer together.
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

public class Q2 extends Fragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Created in onCreateView from the host activity and used only by the Save handler to read and
     * write the question session.
     */
    SessionManager sessionManager;
    /**
     * Replaced with the map from retriveQuestionSession on every Save click, so values other
     * screens wrote since this view was created are picked up.
     */
    private HashMap<String, String> user;

    /**
     * Session answers copied on each Save so they can be written back unchanged next to this
     * question's answer.
     */
    String q1, q2, q3, q4, q5, q6;
    String ot1, ot2, ot4, ot5, ot8;
    TextView myQuestion2Id;
    /**
     * Holds the question text as read from the layout in question2.
     */
    String que1 = "";
    /**
     * JSON form of optionSelected from the most recent save.
     */
    String ans1 = "";
    /**
     * "No" while option 37 is unchecked, "Yes" once it is checked, and the trimmed text of otherQ2
     * after a save with it checked; saved as the eighth argument of saveQuestionSession.
     */
    String other = "No";
    //option
    CheckBox q2Option1, q2Option2, q2Option3, q2Option4, q2Option5, q2Option6, q2Option7, q2Option8, q2Option9, q2Option10, q2Option11,
            q2Option12, q2Option13, q2Option14, q2Option15, q2Option16, q2Option17, q2Option18, q2Option19, q2Option20,
            q2Option21, q2Option22, q2Option23, q2Option24, q2Option25, q2Option26, q2Option27, q2Option28, q2Option29,
            q2Option30, q2Option31, q2Option32, q2Option33, q2Option34, q2Option35, q2Option36, q2Option37;

    Button save2Id;
    /**
     * Free-text field for option 37, hidden until that box is checked.
     */
    EditText otherQ2;

    /**
     * Labels of the ticked boxes among options 1 to 36, in ticking order; created in question2, so
     * it starts empty each time the view is built.
     */
    ArrayList<String> optionSelected;
    /**
     * Turns optionSelected into a JSON array string at save time.
     */
    Gson gson;

    /**
     * question2 must run before the Save listener is used, because the listener relies on
     * optionSelected, q2Option37 and otherQ2, which question2 assigns.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View v = inflater.inflate(R.layout.q2, container, false);
        sessionManager = new SessionManager(getActivity());
        gson = new Gson();


        // Looked up again inside question2, which also reads its text.
        myQuestion2Id = v.findViewById(R.id.myQuestion2Id);
        save2Id = v.findViewById(R.id.save2Id);

        question2(v);
        save2Id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Of the values read here, q2 and ot2 are not passed on: their places in the save
                // call below are taken by selected and other.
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


                // Option 37 never enters optionSelected, so it is tested on its own; the save is
                // blocked only when no listed box and not Other is ticked. With only Other ticked
                // the list is empty, but the check passes.
                if (optionSelected.isEmpty() && !q2Option37.isChecked()) {
                    Toast.makeText(getActivity(), "Select at least on checkbox", Toast.LENGTH_SHORT).show();
                } else {
                    // The box is tested, not other, so the field is read again on every save
                    // while Other is checked, also after a save has put the text in other.
                    if (q2Option37.isChecked()) {
                        // Trimmed so that a field holding only spaces counts as empty and blocks
                        // the save with a toast.
                        String e = otherQ2.getText().toString().trim();
                        if (e.isEmpty()) {
                            Toast.makeText(getActivity(), "Enter other field", Toast.LENGTH_SHORT).show();
                        } else {
                            // Replaces the "Yes" marker with the typed text, so the saved other
                            // value is the user's own wording.
                            other = e;
                            // With only Other ticked this is "[]"; ticking two boxes labelled A
                            // and then B gives ["A","B"].
                            ans1 = gson.toJson(optionSelected);
                            String selected = ans1;

                            // Writes all answers at once; every argument except the second and the
                            // eighth is the value just read from the session.
                            sessionManager.saveQuestionSession(q1, selected, q3, q4, q5, q6,
                                    ot1, other, ot4, ot5);

                            // The cast requires this fragment to be hosted by
                            // VisitorRegistrationDemographicDetails, and any other host throws
                            // ClassCastException here. next() runs only after the session has been
                            // saved.
                            VisitorRegistrationDemographicDetails activity = (VisitorRegistrationDemographicDetails) getActivity();
                            activity.next();

                            // Logs the saved JSON at error level under the tag q2.
                            Log.e("q2", selected);
                        }
                    } else {
                        // Option 37 is unchecked here, and other is written as it stands;
                        // unchecking that box sets it to "No".
                        ans1 = gson.toJson(optionSelected);
                        String selected = ans1;

                        // Same save as in the Other branch, without the text check.
                        sessionManager.saveQuestionSession(q1, selected, q3, q4, q5, q6,
                                ot1, other, ot4, ot5);

                        VisitorRegistrationDemographicDetails activity = (VisitorRegistrationDemographicDetails) getActivity();
                        activity.next();

                        Log.e("q2", selected);
                    }
                }


            }
        });


        return v;
    }

    //question
    private void question2(View v) {
        // Repeats the lookup from onCreateView so that que1 is read from the view passed in.
        myQuestion2Id = v.findViewById(R.id.myQuestion2Id);
        que1 = myQuestion2Id.getText().toString();

        q2Option1 = v.findViewById(R.id.q2Option1);
        q2Option2 = v.findViewById(R.id.q2Option2);
        q2Option3 = v.findViewById(R.id.q2Option3);
        q2Option4 = v.findViewById(R.id.q2Option4);
        q2Option5 = v.findViewById(R.id.q2Option5);
        q2Option6 = v.findViewById(R.id.q2Option6);
        q2Option7 = v.findViewById(R.id.q2Option7);
        q2Option8 = v.findViewById(R.id.q2Option8);
        q2Option9 = v.findViewById(R.id.q2Option9);
        q2Option10 = v.findViewById(R.id.q2Option10);
        q2Option11 = v.findViewById(R.id.q2Option11);
        q2Option12 = v.findViewById(R.id.q2Option12);
        q2Option13 = v.findViewById(R.id.q2Option13);
        q2Option14 = v.findViewById(R.id.q2Option14);
        q2Option15 = v.findViewById(R.id.q2Option15);
        q2Option16 = v.findViewById(R.id.q2Option16);
        q2Option17 = v.findViewById(R.id.q2Option17);
        q2Option18 = v.findViewById(R.id.q2Option18);
        q2Option19 = v.findViewById(R.id.q2Option19);
        q2Option20 = v.findViewById(R.id.q2Option20);
        q2Option21 = v.findViewById(R.id.q2Option21);
        q2Option22 = v.findViewById(R.id.q2Option22);
        q2Option23 = v.findViewById(R.id.q2Option23);
        q2Option24 = v.findViewById(R.id.q2Option24);
        q2Option25 = v.findViewById(R.id.q2Option25);
        q2Option26 = v.findViewById(R.id.q2Option26);
        q2Option27 = v.findViewById(R.id.q2Option27);
        q2Option28 = v.findViewById(R.id.q2Option28);
        q2Option29 = v.findViewById(R.id.q2Option29);
        q2Option30 = v.findViewById(R.id.q2Option30);
        q2Option31 = v.findViewById(R.id.q2Option31);
        q2Option32 = v.findViewById(R.id.q2Option32);
        q2Option33 = v.findViewById(R.id.q2Option33);
        q2Option34 = v.findViewById(R.id.q2Option34);
        q2Option35 = v.findViewById(R.id.q2Option35);
        q2Option36 = v.findViewById(R.id.q2Option36);
        q2Option37 = v.findViewById(R.id.q2Option37);

        // Every box reports to onCheckedChanged, which tells them apart by view id.
        q2Option1.setOnCheckedChangeListener(this);
        q2Option2.setOnCheckedChangeListener(this);
        q2Option3.setOnCheckedChangeListener(this);
        q2Option4.setOnCheckedChangeListener(this);
        q2Option5.setOnCheckedChangeListener(this);
        q2Option6.setOnCheckedChangeListener(this);
        q2Option7.setOnCheckedChangeListener(this);
        q2Option8.setOnCheckedChangeListener(this);
        q2Option9.setOnCheckedChangeListener(this);
        q2Option10.setOnCheckedChangeListener(this);
        q2Option11.setOnCheckedChangeListener(this);
        q2Option12.setOnCheckedChangeListener(this);
        q2Option13.setOnCheckedChangeListener(this);
        q2Option14.setOnCheckedChangeListener(this);
        q2Option15.setOnCheckedChangeListener(this);
        q2Option16.setOnCheckedChangeListener(this);
        q2Option17.setOnCheckedChangeListener(this);
        q2Option18.setOnCheckedChangeListener(this);
        q2Option19.setOnCheckedChangeListener(this);
        q2Option20.setOnCheckedChangeListener(this);
        q2Option21.setOnCheckedChangeListener(this);
        q2Option22.setOnCheckedChangeListener(this);
        q2Option23.setOnCheckedChangeListener(this);
        q2Option24.setOnCheckedChangeListener(this);
        q2Option25.setOnCheckedChangeListener(this);
        q2Option26.setOnCheckedChangeListener(this);
        q2Option27.setOnCheckedChangeListener(this);
        q2Option28.setOnCheckedChangeListener(this);
        q2Option29.setOnCheckedChangeListener(this);
        q2Option30.setOnCheckedChangeListener(this);
        q2Option31.setOnCheckedChangeListener(this);
        q2Option32.setOnCheckedChangeListener(this);
        q2Option33.setOnCheckedChangeListener(this);
        q2Option34.setOnCheckedChangeListener(this);
        q2Option35.setOnCheckedChangeListener(this);
        q2Option36.setOnCheckedChangeListener(this);
        q2Option37.setOnCheckedChangeListener(this);


        // Hidden at first; only checking option 37 makes it visible.
        otherQ2 = v.findViewById(R.id.otherQ2);
        otherQ2.setVisibility(View.GONE);


        // A new list on each call drops any labels gathered by an earlier view of this fragment.
        optionSelected = new ArrayList<>();

    }

    /**
     * Runs on each toggle of any of the 37 boxes, picks the case by the box's id and keeps
     * optionSelected in step with what is ticked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Cases match by id, so their order in the switch, with options such as 20, 11, 10 and 9
        // out of sequence, has no effect.
        int id = buttonView.getId();
        switch (id) {
            case R.id.q2Option1:
                if (isChecked) {
                    // Stores the label shown on the box, so the saved answer is that text, not an
                    // index; ticking boxes 1, 3 and then 2 gives the list order 1, 3, 2.
                    optionSelected.add(q2Option1.getText().toString());
                } else {
                    // remove(Object) deletes the first equal string, so with two boxes sharing a
                    // label the count still matches the ticked boxes, though not their positions.
                    optionSelected.remove(q2Option1.getText().toString());
                }
                break;
            case R.id.q2Option2:
                if (isChecked) {
                    optionSelected.add(q2Option2.getText().toString());
                } else {
                    optionSelected.remove(q2Option2.getText().toString());
                }
                break;
            case R.id.q2Option3:
                if (isChecked) {
                    optionSelected.add(q2Option3.getText().toString());
                } else {
                    optionSelected.remove(q2Option3.getText().toString());
                }
                break;
            case R.id.q2Option4:
                if (isChecked) {
                    optionSelected.add(q2Option4.getText().toString());
                } else {
                    optionSelected.remove(q2Option4.getText().toString());
                }
                break;
            case R.id.q2Option5:
                if (isChecked) {
                    optionSelected.add(q2Option5.getText().toString());
                } else {
                    optionSelected.remove(q2Option5.getText().toString());
                }
                break;
            case R.id.q2Option6:
                if (isChecked) {
                    optionSelected.add(q2Option6.getText().toString());
                } else {
                    optionSelected.remove(q2Option6.getText().toString());
                }
                break;
            // Option 20 sits among options 1 to 8 in the switch but follows the same
            // add-and-remove pattern as every listed box.
            case R.id.q2Option20:
                if (isChecked) {
                    optionSelected.add(q2Option20.getText().toString());
                } else {
                    optionSelected.remove(q2Option20.getText().toString());
                }
                break;
            case R.id.q2Option7:
                if (isChecked) {
                    optionSelected.add(q2Option7.getText().toString());
                } else {
                    optionSelected.remove(q2Option7.getText().toString());
                }
                break;
            case R.id.q2Option8:
                if (isChecked) {
                    optionSelected.add(q2Option8.getText().toString());
                } else {
                    optionSelected.remove(q2Option8.getText().toString());
                }
                break;
            case R.id.q2Option11:
                if (isChecked) {
                    optionSelected.add(q2Option11.getText().toString());
                } else {
                    optionSelected.remove(q2Option11.getText().toString());
                }
                break;
            case R.id.q2Option10:

                if (isChecked) {
                    optionSelected.add(q2Option10.getText().toString());
                } else {
                    optionSelected.remove(q2Option10.getText().toString());
                }
                break;
            case R.id.q2Option9:

                if (isChecked) {
                    optionSelected.add(q2Option9.getText().toString());
                } else {
                    optionSelected.remove(q2Option9.getText().toString());
                }
                break;
            case R.id.q2Option16:
                if (isChecked) {
                    optionSelected.add(q2Option16.getText().toString());
                } else {
                    optionSelected.remove(q2Option16.getText().toString());
                }
                break;
            case R.id.q2Option14:

                if (isChecked) {
                    optionSelected.add(q2Option14.getText().toString());
                } else {
                    optionSelected.remove(q2Option14.getText().toString());
                }
                break;
            case R.id.q2Option13:
                if (isChecked) {
                    optionSelected.add(q2Option13.getText().toString());
                } else {
                    optionSelected.remove(q2Option13.getText().toString());
                }
                break;
            case R.id.q2Option12:
                if (isChecked) {
                    optionSelected.add(q2Option12.getText().toString());
                } else {
                    optionSelected.remove(q2Option12.getText().toString());
                }
                break;
            case R.id.q2Option15:
                if (isChecked) {
                    optionSelected.add(q2Option15.getText().toString());
                } else {
                    optionSelected.remove(q2Option15.getText().toString());
                }
                break;
            case R.id.q2Option17:
                if (isChecked) {
                    optionSelected.add(q2Option17.getText().toString());
                } else {
                    optionSelected.remove(q2Option17.getText().toString());
                }
                break;
            case R.id.q2Option18:
                if (isChecked) {
                    optionSelected.add(q2Option18.getText().toString());
                } else {
                    optionSelected.remove(q2Option18.getText().toString());
                }
                break;
            case R.id.q2Option19:
                if (isChecked) {
                    optionSelected.add(q2Option19.getText().toString());
                } else {
                    optionSelected.remove(q2Option19.getText().toString());
                }
                break;
            case R.id.q2Option21:
                if (isChecked) {
                    optionSelected.add(q2Option21.getText().toString());
                } else {
                    optionSelected.remove(q2Option21.getText().toString());
                }
                break;
            case R.id.q2Option22:
                if (isChecked) {
                    optionSelected.add(q2Option22.getText().toString());
                } else {
                    optionSelected.remove(q2Option22.getText().toString());
                }
                break;
            case R.id.q2Option23:
                if (isChecked) {
                    optionSelected.add(q2Option23.getText().toString());
                } else {
                    optionSelected.remove(q2Option23.getText().toString());
                }
                break;
            case R.id.q2Option24:
                if (isChecked) {
                    optionSelected.add(q2Option24.getText().toString());
                } else {
                    optionSelected.remove(q2Option24.getText().toString());
                }
                break;
            case R.id.q2Option25:
                if (isChecked) {
                    optionSelected.add(q2Option25.getText().toString());
                } else {
                    optionSelected.remove(q2Option25.getText().toString());
                }
                break;
            case R.id.q2Option26:
                if (isChecked) {
                    optionSelected.add(q2Option26.getText().toString());
                } else {
                    optionSelected.remove(q2Option26.getText().toString());
                }
                break;
            case R.id.q2Option27:
                if (isChecked) {
                    optionSelected.add(q2Option27.getText().toString());
                } else {
                    optionSelected.remove(q2Option27.getText().toString());
                }
                break;
            case R.id.q2Option28:
                if (isChecked) {
                    optionSelected.add(q2Option28.getText().toString());
                } else {
                    optionSelected.remove(q2Option28.getText().toString());
                }
                break;
            case R.id.q2Option29:
                if (isChecked) {
                    optionSelected.add(q2Option29.getText().toString());
                } else {
                    optionSelected.remove(q2Option29.getText().toString());
                }
                break;
            case R.id.q2Option30:
                if (isChecked) {
                    optionSelected.add(q2Option30.getText().toString());
                } else {
                    optionSelected.remove(q2Option30.getText().toString());
                }
                break;
            case R.id.q2Option31:
                if (isChecked) {
                    optionSelected.add(q2Option31.getText().toString());
                } else {
                    optionSelected.remove(q2Option31.getText().toString());
                }
                break;
            case R.id.q2Option32:
                if (isChecked) {
                    optionSelected.add(q2Option32.getText().toString());
                } else {
                    optionSelected.remove(q2Option32.getText().toString());
                }
                break;
            case R.id.q2Option33:
                if (isChecked) {
                    optionSelected.add(q2Option33.getText().toString());
                } else {
                    optionSelected.remove(q2Option33.getText().toString());
                }
                break;
            case R.id.q2Option34:
                if (isChecked) {
                    optionSelected.add(q2Option34.getText().toString());
                } else {
                    optionSelected.remove(q2Option34.getText().toString());
                }
                break;
            case R.id.q2Option35:
                if (isChecked) {
                    optionSelected.add(q2Option35.getText().toString());
                } else {
                    optionSelected.remove(q2Option35.getText().toString());
                }
                break;
            // Option 36 is the last box whose label goes into the list; option 37 below is kept
            // out of it.
            case R.id.q2Option36:
                if (isChecked) {
                    optionSelected.add(q2Option36.getText().toString());
                } else {
                    optionSelected.remove(q2Option36.getText().toString());
                }
                break;
            case R.id.q2Option37:
                // "Other" option: shows the free-text field instead of adding to the list
                if (isChecked) {
                    otherQ2.setVisibility(View.VISIBLE);
                    // Marks Other as ticked until a save with text replaces the marker with that
                    // text.
                    other = "Yes";

                } else {
                    otherQ2.setVisibility(View.GONE);
                    // Any text typed in otherQ2 stays in the field but is not saved unless the box
                    // is ticked again.
                    other = "No";

                }
                break;
            // Ids outside the 37 cases leave the list and other unchanged.
            default:
                break;
        }
    }
}
