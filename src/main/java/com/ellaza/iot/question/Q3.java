/*
 * Presents a multiple-choice question as thirty-six checkboxes and records the labels of the
 * ticked boxes. On save it stores them as a JSON array in the shared question session and then
 * asks the host activity to move on. question3 binds the boxes and registers this fragment as
 * their single change listener, and onCheckedChanged keeps optSelectionCat in step with each tick
 * or untick. The save handler reads back every stored answer, replaces only the third answer with
 * the serialized list and writes the whole set again, so answers saved by other steps pass through
 * unchanged. Nothing is saved and the flow does not advance while no box is ticked.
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
 * Acts as the listener for all thirty-six boxes, so one callback routes every change by view id.
 * The fields hold the bound views, the running selection and copies of session values that are
 * refreshed on each save click.
 */
public class Q3 extends Fragment implements CompoundButton.OnCheckedChangeListener {
    TextView myQuestion3Id;
    EditText otherQ2;
    /**
     * The option boxes are looked up by matching ids in question3. Their visible label text, not
     * their id, is what ends up in the saved answer.
     */
    CheckBox q3Option1;
    CheckBox q3Option2;
    CheckBox q3Option3;
    CheckBox q3Option4;
    CheckBox q3Option5;
    CheckBox q3Option6;
    CheckBox q3Option7;
    CheckBox q3Option8;
    CheckBox q3Option9;
    CheckBox q3Option10;
    CheckBox q3Option11;
    CheckBox q3Option12;
    CheckBox q3Option13;
    CheckBox q3Option14;
    CheckBox q3Option15;
    CheckBox q3Option16;
    CheckBox q3Option17;
    CheckBox q3Option18;
    CheckBox q3Option19;
    CheckBox q3Option20;
    CheckBox q3Option21;
    CheckBox q3Option22;
    CheckBox q3Option23;
    CheckBox q3Option24;
    CheckBox q3Option25;
    CheckBox q3Option26;
    CheckBox q3Option27;
    CheckBox q3Option28;
    CheckBox q3Option29;
    CheckBox q3Option30;
    CheckBox q3Option31;
    CheckBox q3Option32;
    CheckBox q3Option33;
    CheckBox q3Option34;
    CheckBox q3Option35;
    CheckBox q3Option36;
    /**
     * Holds the selected labels in the order they were ticked. It is created in question3, so it
     * is null until the view has been built.
     */
    ArrayList<String> optSelectionCat;
    Button save3Id;
    Gson gson;
    /**
     * Holds the JSON most recently written for this question and is overwritten on each successful
     * save.
     */
    String ans31 = "";
    String ans32 = "";
    String ans33 = "";
    String ans34 = "";
    String ans35 = "";
    String ans36 = "";
    /**
     * Snapshot of the question session, reloaded at the start of every save click so values
     * written by other steps since this view was built are picked up.
     */
    private HashMap<String, String> user;
    SessionManager sessionManager;

    /**
     * Working copies of session answers. On each save click q1 to q6 and ot1, ot2, ot4 and ot5 are
     * filled from the session and written straight back.
     */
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

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain the save button and the ids q3Option1 through q3Option36,
        // because question3 calls a method on each looked-up box; a missing id fails there with a
        // NullPointerException.
        final View view = inflater.inflate(R.layout.q3, container, false);
        // Built from the host activity, which is the same object the save handler later casts to
        // VisitorRegistrationDemographicDetails.
        sessionManager = new SessionManager(getActivity());
        gson = new Gson();
        save3Id = (Button) view.findViewById(R.id.save3Id);
        // Must run before any click can be handled, since it creates optSelectionCat, which the
        // handler reads, and attaches the change listener to every box. Each new view starts with
        // a fresh empty list.
        question3(view);

        save3Id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-reads the stored answers on every click rather than keeping those from view
                // creation, so the save below writes back the latest values of the other
                // questions.
                user = sessionManager.retriveQuestionSession();

                // A key absent from the HashMap yields null, and that null is passed on to
                // saveQuestionSession as it is.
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

                // An empty selection only shows a toast: the session is left as it was and next is
                // not called.
                if (optSelectionCat.isEmpty()) {
                    Toast.makeText(getActivity(), "Select at least on checkbox", Toast.LENGTH_SHORT).show();
                } else {

                    // Gson turns the list into a JSON array of strings. For example, ticking
                    // labels A then B gives ["A","B"], and unticking A before saving leaves ["B"].
                    ans31 = gson.toJson(optSelectionCat);
                    // This local q3 shadows the field q3 read from the session, so the call below
                    // stores the new selection in the third slot while every other argument is the
                    // value just read.
                    String q3 = ans31;
                    // Arguments are positional: q1 to q6, then ot1, ot2, ot4 and ot5. Only the
                    // third position differs from what was loaded.
                    sessionManager.saveQuestionSession(q1, q2, q3, q4, q5, q6, ot1, ot2, ot4, ot5);
                    // The host must be VisitorRegistrationDemographicDetails; any other activity
                    // makes this cast throw ClassCastException after the answer has already been
                    // saved.
                    final VisitorRegistrationDemographicDetails registrationDemographicDetails = (VisitorRegistrationDemographicDetails) getActivity();
                    // Called only after the save, so the session already holds this answer when
                    // the host moves on.
                    registrationDemographicDetails.next();
                    Log.e("q3", q3);
                }
            }
        });
        return view;
    }

    /**
     * Binds the thirty-six option boxes and registers this fragment on each. Adding a box takes a
     * field, a lookup here, a listener line and a matching case in onCheckedChanged; without the
     * case its ticks are never recorded.
     */
    private void question3(View view) {
        // Replacing the list on every view creation drops any selections recorded for an earlier
        // view of this fragment.
        optSelectionCat = new ArrayList<>();
        myQuestion3Id = (TextView) view.findViewById(R.id.myQuestion3Id);
        q3Option1 = (CheckBox) view.findViewById(R.id.q3Option1);
        q3Option2 = (CheckBox) view.findViewById(R.id.q3Option2);
        q3Option3 = (CheckBox) view.findViewById(R.id.q3Option3);
        q3Option4 = (CheckBox) view.findViewById(R.id.q3Option4);
        q3Option5 = (CheckBox) view.findViewById(R.id.q3Option5);
        q3Option6 = (CheckBox) view.findViewById(R.id.q3Option6);
        q3Option7 = (CheckBox) view.findViewById(R.id.q3Option7);
        q3Option8 = (CheckBox) view.findViewById(R.id.q3Option8);
        q3Option9 = (CheckBox) view.findViewById(R.id.q3Option9);
        q3Option10 = (CheckBox) view.findViewById(R.id.q3Option10);
        q3Option11 = (CheckBox) view.findViewById(R.id.q3Option11);
        q3Option12 = (CheckBox) view.findViewById(R.id.q3Option12);
        q3Option13 = (CheckBox) view.findViewById(R.id.q3Option13);
        q3Option14 = (CheckBox) view.findViewById(R.id.q3Option14);
        q3Option15 = (CheckBox) view.findViewById(R.id.q3Option15);
        q3Option16 = (CheckBox) view.findViewById(R.id.q3Option16);
        q3Option17 = (CheckBox) view.findViewById(R.id.q3Option17);
        q3Option18 = (CheckBox) view.findViewById(R.id.q3Option18);
        q3Option19 = (CheckBox) view.findViewById(R.id.q3Option19);
        q3Option20 = (CheckBox) view.findViewById(R.id.q3Option20);
        q3Option21 = (CheckBox) view.findViewById(R.id.q3Option21);
        q3Option22 = (CheckBox) view.findViewById(R.id.q3Option22);
        q3Option23 = (CheckBox) view.findViewById(R.id.q3Option23);
        q3Option24 = (CheckBox) view.findViewById(R.id.q3Option24);
        q3Option25 = (CheckBox) view.findViewById(R.id.q3Option25);
        q3Option26 = (CheckBox) view.findViewById(R.id.q3Option26);
        q3Option27 = (CheckBox) view.findViewById(R.id.q3Option27);
        q3Option28 = (CheckBox) view.findViewById(R.id.q3Option28);
        q3Option29 = (CheckBox) view.findViewById(R.id.q3Option29);
        q3Option30 = (CheckBox) view.findViewById(R.id.q3Option30);
        q3Option31 = (CheckBox) view.findViewById(R.id.q3Option31);
        q3Option32 = (CheckBox) view.findViewById(R.id.q3Option32);
        q3Option33 = (CheckBox) view.findViewById(R.id.q3Option33);
        q3Option34 = (CheckBox) view.findViewById(R.id.q3Option34);
        q3Option35 = (CheckBox) view.findViewById(R.id.q3Option35);
        q3Option36 = (CheckBox) view.findViewById(R.id.q3Option36);

        // From here on, every tick or untick of a box calls onCheckedChanged with that box and its
        // new state.
        q3Option1.setOnCheckedChangeListener(this);
        q3Option2.setOnCheckedChangeListener(this);
        q3Option3.setOnCheckedChangeListener(this);
        q3Option4.setOnCheckedChangeListener(this);
        q3Option5.setOnCheckedChangeListener(this);
        q3Option6.setOnCheckedChangeListener(this);
        q3Option7.setOnCheckedChangeListener(this);
        q3Option8.setOnCheckedChangeListener(this);
        q3Option9.setOnCheckedChangeListener(this);
        q3Option10.setOnCheckedChangeListener(this);
        q3Option11.setOnCheckedChangeListener(this);
        q3Option12.setOnCheckedChangeListener(this);
        q3Option13.setOnCheckedChangeListener(this);
        q3Option14.setOnCheckedChangeListener(this);
        q3Option15.setOnCheckedChangeListener(this);
        q3Option16.setOnCheckedChangeListener(this);
        q3Option17.setOnCheckedChangeListener(this);
        q3Option18.setOnCheckedChangeListener(this);
        q3Option19.setOnCheckedChangeListener(this);
        q3Option20.setOnCheckedChangeListener(this);
        q3Option21.setOnCheckedChangeListener(this);
        q3Option22.setOnCheckedChangeListener(this);
        q3Option23.setOnCheckedChangeListener(this);
        q3Option24.setOnCheckedChangeListener(this);
        q3Option25.setOnCheckedChangeListener(this);
        q3Option26.setOnCheckedChangeListener(this);
        q3Option27.setOnCheckedChangeListener(this);
        q3Option28.setOnCheckedChangeListener(this);
        q3Option29.setOnCheckedChangeListener(this);
        q3Option30.setOnCheckedChangeListener(this);
        q3Option31.setOnCheckedChangeListener(this);
        q3Option32.setOnCheckedChangeListener(this);
        q3Option33.setOnCheckedChangeListener(this);
        q3Option34.setOnCheckedChangeListener(this);
        q3Option35.setOnCheckedChangeListener(this);
        q3Option36.setOnCheckedChangeListener(this);

    }

    /**
     * Keeps optSelectionCat matching the labels of the checked boxes: a tick appends the box's
     * current text, and an untick removes the first list entry equal to it.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The id of the box that changed selects the case below.
        int id = buttonView.getId();

        switch (id) {
            // Every case reads the label at the moment of the change. If a label changed between
            // tick and untick, the remove would find no match and the old text would stay in the
            // list.
            case R.id.q3Option1:
                if (isChecked) {
                    // Adding does not check for duplicates, so two boxes with the same label give
                    // two entries, and unticking one of them removes just one.
                    optSelectionCat.add(q3Option1.getText().toString());
                } else {
                    // Because the argument is a String, this is remove(Object), which drops the
                    // first equal entry and does nothing when none matches.
                    optSelectionCat.remove(q3Option1.getText().toString());
                }
                break;
            case R.id.q3Option2:
                if (isChecked) {
                    optSelectionCat.add(q3Option2.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option2.getText().toString());
                }
                break;
            case R.id.q3Option3:
                if (isChecked) {
                    optSelectionCat.add(q3Option3.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option3.getText().toString());
                }
                break;
            case R.id.q3Option4:
                if (isChecked) {
                    optSelectionCat.add(q3Option4.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option4.getText().toString());
                }
                break;
            case R.id.q3Option5:
                if (isChecked) {
                    optSelectionCat.add(q3Option5.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option5.getText().toString());
                }
                break;
            case R.id.q3Option6:
                if (isChecked) {
                    optSelectionCat.add(q3Option6.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option6.getText().toString());
                }
                break;
            case R.id.q3Option7:
                if (isChecked) {
                    optSelectionCat.add(q3Option7.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option7.getText().toString());
                }
                break;
            case R.id.q3Option8:
                if (isChecked) {
                    optSelectionCat.add(q3Option8.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option8.getText().toString());
                }
                break;
            case R.id.q3Option9:
                if (isChecked) {
                    optSelectionCat.add(q3Option9.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option9.getText().toString());
                }
                break;
            // Options 10 and above follow exactly the same add-or-remove pattern; only the box
            // whose text is read differs.
            case R.id.q3Option10:
                if (isChecked) {
                    optSelectionCat.add(q3Option10.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option10.getText().toString());
                }
                break;
            case R.id.q3Option11:
                if (isChecked) {
                    optSelectionCat.add(q3Option11.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option11.getText().toString());
                }
                break;
            case R.id.q3Option12:
                if (isChecked) {
                    optSelectionCat.add(q3Option12.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option12.getText().toString());
                }
                break;
            case R.id.q3Option13:
                if (isChecked) {
                    optSelectionCat.add(q3Option13.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option13.getText().toString());
                }
                break;
            case R.id.q3Option14:
                if (isChecked) {
                    optSelectionCat.add(q3Option14.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option14.getText().toString());
                }
                break;
            case R.id.q3Option15:
                if (isChecked) {
                    optSelectionCat.add(q3Option15.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option15.getText().toString());
                }
                break;
            case R.id.q3Option16:
                if (isChecked) {
                    optSelectionCat.add(q3Option16.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option16.getText().toString());
                }
                break;
            case R.id.q3Option17:
                if (isChecked) {
                    optSelectionCat.add(q3Option17.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option17.getText().toString());
                }
                break;
            case R.id.q3Option18:
                if (isChecked) {
                    optSelectionCat.add(q3Option18.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option18.getText().toString());
                }
                break;
            case R.id.q3Option19:
                if (isChecked) {
                    optSelectionCat.add(q3Option19.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option19.getText().toString());
                }
                break;
            case R.id.q3Option20:
                if (isChecked) {
                    optSelectionCat.add(q3Option20.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option20.getText().toString());
                }
                break;
            case R.id.q3Option21:
                if (isChecked) {
                    optSelectionCat.add(q3Option21.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option21.getText().toString());
                }
                break;
            case R.id.q3Option22:
                if (isChecked) {
                    optSelectionCat.add(q3Option22.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option22.getText().toString());
                }
                break;
            case R.id.q3Option23:
                if (isChecked) {
                    optSelectionCat.add(q3Option23.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option23.getText().toString());
                }
                break;
            case R.id.q3Option24:
                if (isChecked) {
                    optSelectionCat.add(q3Option24.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option24.getText().toString());
                }
                break;
            case R.id.q3Option25:
                if (isChecked) {
                    optSelectionCat.add(q3Option25.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option25.getText().toString());
                }
                break;
            case R.id.q3Option26:
                if (isChecked) {
                    optSelectionCat.add(q3Option26.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option26.getText().toString());
                }
                break;
            case R.id.q3Option27:
                if (isChecked) {
                    optSelectionCat.add(q3Option27.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option27.getText().toString());
                }
                break;
            case R.id.q3Option28:
                if (isChecked) {
                    optSelectionCat.add(q3Option28.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option28.getText().toString());
                }
                break;
            case R.id.q3Option29:
                if (isChecked) {
                    optSelectionCat.add(q3Option29.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option29.getText().toString());
                }
                break;
            case R.id.q3Option30:
                if (isChecked) {
                    optSelectionCat.add(q3Option30.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option30.getText().toString());
                }
                break;
            case R.id.q3Option31:
                if (isChecked) {
                    optSelectionCat.add(q3Option31.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option31.getText().toString());
                }
                break;
            case R.id.q3Option32:
                if (isChecked) {
                    optSelectionCat.add(q3Option32.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option32.getText().toString());
                }
                break;
            case R.id.q3Option33:
                if (isChecked) {
                    optSelectionCat.add(q3Option33.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option33.getText().toString());
                }
                break;
            case R.id.q3Option34:
                if (isChecked) {
                    optSelectionCat.add(q3Option34.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option34.getText().toString());
                }
                break;
            case R.id.q3Option35:
                if (isChecked) {
                    optSelectionCat.add(q3Option35.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option35.getText().toString());
                }
                break;
            // This is the last case. The switch has no default, so a change from any view whose id
            // is not listed leaves the selection untouched.
            case R.id.q3Option36:
                if (isChecked) {
                    optSelectionCat.add(q3Option36.getText().toString());
                } else {
                    optSelectionCat.remove(q3Option36.getText().toString());
                }
                break;
        }
    }

}
