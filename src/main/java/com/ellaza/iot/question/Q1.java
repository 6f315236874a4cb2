/*
 * Shows a multi-select question as 26 checkboxes and stores the chosen labels in the question
 * session. Checking any of the first 25 boxes adds its label to optionSelected, and unchecking it
 * removes the label. Box 26 instead shows a free-text field and switches other between "Yes" and
 * "No". On save, the click handler rereads the stored answers and checks that something was
 * picked. It then writes the Gson form of optionSelected back as q1, with the other answers passed
 * through, and asks the hosting activity to move on. question1 must create the list and bind the
 * boxes before any click, so onCreateView calls it before attaching the save listener.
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

public class  Q1 extends Fragment implements CompoundButton.OnCheckedChangeListener {
    TextView myQuestion1Id;
    String que1 = "";
    /**
     * Holds the JSON array of checked labels, rebuilt from optionSelected on each successful save.
     */
    String ans1 = "";
    Button saveId;
    EditText otherQ1;
    CheckBox q1Option1, q1Option2, q1Option3, q1Option4, q1Option5, q1Option6, q1Option7, q1Option8, q1Option9, q1Option10,
            q1Option11, q1Option12, q1Option13, q1Option14, q1Option15, q1Option16, q1Option17, q1Option18, q1Option19,
            q1Option20, q1Option21, q1Option22, q1Option23, q1Option24, q1Option25, q1Option26;
    /**
     * Holds the labels of the checked boxes among options 1 to 25, in the order they were checked.
     */
    ArrayList<String> optionSelected;
    /**
     * other starts as "No", becomes "Yes" while box 26 is checked, and takes the typed text on a
     * save with box 26 checked; q1 to q6 and ot1, ot2, ot4, ot5 are refilled from the session on
     * every save click.
     */
    String other="No",q1,q2,q3,q4,q5,q6,q7,q8,ot1,ot2,ot4,ot5,ot8;
    Gson gson;
    SessionManager sessionManager;
    /**
     * Replaced wholesale by the session map on each save click, not merged.
     */
    private HashMap<String, String> user;

    /**
     * Builds the view, wires the checkboxes through question1, then attaches the save handler,
     * which depends on the fields question1 sets.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.q1, container, false);
        // Every save reads and writes the session through this, with the hosting activity as its
        // context.
        sessionManager = new SessionManager(getActivity());
        gson = new Gson();
        myQuestion1Id = (TextView) view.findViewById(R.id.myQuestion1Id);
        saveId = (Button) view.findViewById(R.id.saveId);
        question1(view);
        // Save has three outcomes: nothing checked shows a toast, box 26 checked with blank text
        // shows a toast, and any other case stores the answer and advances.
        saveId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read again at each click so that the answers passed back for the other slots are
                // the latest stored ones, not values captured when the view was built.
                user = sessionManager.retriveQuestionSession();
                // A key absent from the map gives null, which is passed on to saveQuestionSession
                // unchanged.
                q1 = user.get("q1");
                q2 = user.get("q2");
                q3 = user.get("q3");
                q4 = user.get("q4");
                q5 = user.get("q5");
                q6 = user.get("q6");
                // ot1 is refilled like the rest, but the o1 slot of each save receives other, the
                // value this screen controls.
                ot1 = user.get("o1");
                ot2 = user.get("o2");
                ot4 = user.get("o4");
                ot5 = user.get("o5");
                // Box 26 alone counts as an answer, because its label never enters optionSelected,
                // so the empty-list test must also check it.
                if(optionSelected.isEmpty() && !q1Option26.isChecked()){
                    Toast.makeText(getActivity(),"Select at least on checkbox",Toast.LENGTH_SHORT).show();
                } else if (q1Option26.isChecked()){
                    // Trimming turns "  gardening  " into "gardening", and turns "   " into "",
                    // which fails the next check.
                    String ot=otherQ1.getText().toString().trim();
                    if (ot.isEmpty()){
                        Toast.makeText(getActivity(),"Enter other field",Toast.LENGTH_SHORT).show();
                    }else {
                        // From here other holds the text. A later click with box 26 still
                        // checked reads the field again.
                        other=ot;
                        // With only box 26 checked this gives "[]", so the whole answer is carried
                        // by o1.
                        ans1 = gson.toJson(optionSelected);
                        // This local shadows the field q1 read from the session, so the new answer
                        // is what gets saved.
                        String q1=ans1;
                        String o1=other;
                        // Arguments go in the order q1 to q6, then o1, o2, o4, o5; only the first
                        // and seventh carry values from this screen.
                        sessionManager.saveQuestionSession(q1, q2, q3, q4, q5, q6, o1, ot2, ot4, ot5);
                        ((VisitorRegistrationDemographicDetails) getActivity()).next();
                        Log.e("q1", ans1);
                    }
                }else {
                    // The JSON follows check order: checking option 3 and then option 1 gives
                    // ["<label 3>","<label 1>"].
                    ans1 = gson.toJson(optionSelected);
                    String q1=ans1;
                    // Box 26 is unchecked here, so o1 is "No".
                    String o1=other;
                    sessionManager.saveQuestionSession(q1, q2, q3, q4, q5, q6, o1, ot2, ot4, ot5);
                    ((VisitorRegistrationDemographicDetails) getActivity()).next();
                    Log.e("q1", ans1);
                }
            }
        });

        return view;
    }

    //<editor-fold desc="question 1">

    private void question1(View view) {
        // A new empty list each time the view is built, so selections from an earlier view are not
        // carried over.
        optionSelected = new ArrayList<String>();
        myQuestion1Id = (TextView) view.findViewById(R.id.myQuestion1Id);
        que1 = myQuestion1Id.getText().toString();

        q1Option1 = (CheckBox) view.findViewById(R.id.q1Option1);
        q1Option2 = (CheckBox) view.findViewById(R.id.q1Option2);
        q1Option3 = (CheckBox) view.findViewById(R.id.q1Option3);
        q1Option4 = (CheckBox) view.findViewById(R.id.q1Option4);
        q1Option5 = (CheckBox) view.findViewById(R.id.q1Option5);
        q1Option6 = (CheckBox) view.findViewById(R.id.q1Option6);
        q1Option7 = (CheckBox) view.findViewById(R.id.q1Option7);
        q1Option8 = (CheckBox) view.findViewById(R.id.q1Option8);
        q1Option9 = (CheckBox) view.findViewById(R.id.q1Option9);
        q1Option10 = (CheckBox) view.findViewById(R.id.q1Option10);
        q1Option11 = (CheckBox) view.findViewById(R.id.q1Option11);
        q1Option12 = (CheckBox) view.findViewById(R.id.q1Option12);
        q1Option13 = (CheckBox) view.findViewById(R.id.q1Option13);
        q1Option14 = (CheckBox) view.findViewById(R.id.q1Option14);
        q1Option15 = (CheckBox) view.findViewById(R.id.q1Option15);
        q1Option16 = (CheckBox) view.findViewById(R.id.q1Option16);
        q1Option17 = (CheckBox) view.findViewById(R.id.q1Option17);
        q1Option18 = (CheckBox) view.findViewById(R.id.q1Option18);
        q1Option19 = (CheckBox) view.findViewById(R.id.q1Option19);
        q1Option20 = (CheckBox) view.findViewById(R.id.q1Option20);
        q1Option21 = (CheckBox) view.findViewById(R.id.q1Option21);
        q1Option22 = (CheckBox) view.findViewById(R.id.q1Option22);
        q1Option23 = (CheckBox) view.findViewById(R.id.q1Option23);
        q1Option24 = (CheckBox) view.findViewById(R.id.q1Option24);
        q1Option25 = (CheckBox) view.findViewById(R.id.q1Option25);
        q1Option26 = (CheckBox) view.findViewById(R.id.q1Option26);

        // Starts hidden; only checking box 26 shows it.
        otherQ1 = (EditText) view.findViewById(R.id.otherQ1);
        otherQ1.setVisibility(View.GONE);

        // All 26 boxes share this fragment as their listener, so onCheckedChanged tells them apart
        // by view id.
        q1Option1.setOnCheckedChangeListener(this);
        q1Option2.setOnCheckedChangeListener(this);
        q1Option3.setOnCheckedChangeListener(this);
        q1Option4.setOnCheckedChangeListener(this);
        q1Option5.setOnCheckedChangeListener(this);
        q1Option6.setOnCheckedChangeListener(this);
        q1Option7.setOnCheckedChangeListener(this);
        q1Option8.setOnCheckedChangeListener(this);
        q1Option9.setOnCheckedChangeListener(this);
        q1Option10.setOnCheckedChangeListener(this);
        q1Option11.setOnCheckedChangeListener(this);
        q1Option12.setOnCheckedChangeListener(this);
        q1Option13.setOnCheckedChangeListener(this);
        q1Option14.setOnCheckedChangeListener(this);
        q1Option15.setOnCheckedChangeListener(this);
        q1Option16.setOnCheckedChangeListener(this);
        q1Option17.setOnCheckedChangeListener(this);
        q1Option18.setOnCheckedChangeListener(this);
        q1Option19.setOnCheckedChangeListener(this);
        q1Option20.setOnCheckedChangeListener(this);
        q1Option21.setOnCheckedChangeListener(this);
        q1Option22.setOnCheckedChangeListener(this);
        q1Option23.setOnCheckedChangeListener(this);
        q1Option24.setOnCheckedChangeListener(this);
        q1Option25.setOnCheckedChangeListener(this);
        q1Option26.setOnCheckedChangeListener(this);
    }

    /**
     * Keeps optionSelected in step with options 1 to 25 by storing each box's label text, not its
     * id, and handles box 26 separately.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.q1Option1:
                if (isChecked) {
                    optionSelected.add(q1Option1.getText().toString());
                } else
                    optionSelected.remove(q1Option1.getText().toString());
                break;
            case R.id.q1Option2:
                if (isChecked) {
                    optionSelected.add(q1Option2.getText().toString());
                } else
                    optionSelected.remove(q1Option2.getText().toString());
                break;
            case R.id.q1Option3:
                if (isChecked) {
                    optionSelected.add(q1Option3.getText().toString());
                } else
                    optionSelected.remove(q1Option3.getText().toString());
                break;
            case R.id.q1Option4:
                if (isChecked) {
                    optionSelected.add(q1Option4.getText().toString());
                } else
                    optionSelected.remove(q1Option4.getText().toString());
                break;
            case R.id.q1Option5:
                if (isChecked) {
                    optionSelected.add(q1Option5.getText().toString());
                } else
                    optionSelected.remove(q1Option5.getText().toString());
                break;
            case R.id.q1Option6:
                if (isChecked) {
                    optionSelected.add(q1Option6.getText().toString());
                } else
                    optionSelected.remove(q1Option6.getText().toString());
                break;
            case R.id.q1Option7:
                if (isChecked) {
                    optionSelected.add(q1Option7.getText().toString());
                } else
                    optionSelected.remove(q1Option7.getText().toString());
                break;
            case R.id.q1Option8:
                if (isChecked) {
                    optionSelected.add(q1Option8.getText().toString());
                } else
                    optionSelected.remove(q1Option8.getText().toString());
                break;
            case R.id.q1Option9:
                if (isChecked) {
                    optionSelected.add(q1Option9.getText().toString());
                } else
                    optionSelected.remove(q1Option9.getText().toString());
                break;
            case R.id.q1Option10:
                if (isChecked) {
                    optionSelected.add(q1Option10.getText().toString());
                } else
                    optionSelected.remove(q1Option10.getText().toString());
                break;
            case R.id.q1Option11:
                if (isChecked) {
                    optionSelected.add(q1Option11.getText().toString());
                } else
                    optionSelected.remove(q1Option11.getText().toString());
                break;
            case R.id.q1Option12:
                if (isChecked) {
                    optionSelected.add(q1Option12.getText().toString());
                } else
                    optionSelected.remove(q1Option12.getText().toString());
                break;
            case R.id.q1Option13:
                if (isChecked) {
                    optionSelected.add(q1Option13.getText().toString());
                } else
                    optionSelected.remove(q1Option13.getText().toString());
                break;
            case R.id.q1Option14:
                if (isChecked) {
                    optionSelected.add(q1Option14.getText().toString());
                } else
                    optionSelected.remove(q1Option14.getText().toString());
                break;
            case R.id.q1Option15:
                if (isChecked) {
                    optionSelected.add(q1Option15.getText().toString());
                } else
                    optionSelected.remove(q1Option15.getText().toString());
                break;
            case R.id.q1Option16:
                if (isChecked) {
                    optionSelected.add(q1Option16.getText().toString());
                } else
                    optionSelected.remove(q1Option16.getText().toString());
                break;
            case R.id.q1Option17:
                if (isChecked) {
                    optionSelected.add(q1Option17.getText().toString());
                } else
                    optionSelected.remove(q1Option17.getText().toString());
                break;
            case R.id.q1Option18:
                if (isChecked) {
                    optionSelected.add(q1Option18.getText().toString());
                } else
                    optionSelected.remove(q1Option18.getText().toString());
                break;
            case R.id.q1Option19:
                if (isChecked) {
                    optionSelected.add(q1Option19.getText().toString());
                } else
                    optionSelected.remove(q1Option19.getText().toString());
                break;
            case R.id.q1Option20:
                if (isChecked) {
                    optionSelected.add(q1Option20.getText().toString());
                } else
                    optionSelected.remove(q1Option20.getText().toString());
                break;
            case R.id.q1Option21:
                if (isChecked) {
                    optionSelected.add(q1Option21.getText().toString());
                } else
                    optionSelected.remove(q1Option21.getText().toString());
                break;
            case R.id.q1Option22:
                if (isChecked) {
                    optionSelected.add(q1Option22.getText().toString());
                } else
                    optionSelected.remove(q1Option22.getText().toString());
                break;
            case R.id.q1Option23:
                if (isChecked) {
                    optionSelected.add(q1Option23.getText().toString());
                } else
                    optionSelected.remove(q1Option23.getText().toString());
                break;
            case R.id.q1Option24:
                if (isChecked) {
                    optionSelected.add(q1Option24.getText().toString());
                } else
                    optionSelected.remove(q1Option24.getText().toString());
                break;
            case R.id.q1Option25:
                if (isChecked) {
                    optionSelected.add(q1Option25.getText().toString());
                } else
                    optionSelected.remove(q1Option25.getText().toString());
                break;
            // Box 26 never touches optionSelected; it only shows or hides the text field and sets
            // other.
            case R.id.q1Option26:
                if (isChecked) {
                    otherQ1.setVisibility(View.VISIBLE);
                    other = "Yes";
                } else {
                    otherQ1.setVisibility(View.GONE);
                    // Unchecking resets other to "No" even after typed text was saved, so the next
                    // save writes "No" as o1; the hidden field keeps its text.
                    other = "No";
                }
                break;
        }
    }

    //</editor-fold>
}
