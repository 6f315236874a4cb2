/*
 * Shows one multiple-choice question as a fragment and saves the ticked answers in the session.
 * onCreateView inflates the layout and calls question5 to wire four checkboxes to
 * onCheckedChanged. onCheckedChanged keeps a list of ticked labels in step with the boxes. On
 * save, the answers already stored are read back from SessionManager. The list is written as JSON
 * into the fifth answer slot, the other slots are written back as read, and the host activity is
 * told to move on.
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
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.iot.R;
import com.ellaza.iot.activity.visiteraccount.VisitorRegistrationDemographicDetails;
import com.ellaza.iot.tool.SessionManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class Q5 extends Fragment implements CompoundButton.OnCheckedChangeListener {
    TextView myQuestion6Id;
    String ans1 = "";
    /**
     * Labels of the currently ticked boxes, in the order they were ticked. The list is created in
     * question5, so it is null until onCreateView has run.
     */
    ArrayList<String> optionSelected;
    CheckBox q5Option1, q5Option2, q5Option3, q5Option4;
    Button saveId;
    SessionManager sessionManager;
    /**
     * Snapshot of the session's saved answers, re-read on every save click.
     */
    private HashMap<String, String> user;
    String q1, q2, q3, q4, q5, q6, q7, q8, ot1, ot2, ot4, ot5, ot8;
    Gson gson;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.q6, container, false);
        sessionManager = new SessionManager(getActivity());
        gson=new Gson();

        myQuestion6Id = (TextView) view.findViewById(R.id.myQuestion6Id);
        saveId=(Button)view.findViewById(R.id.save6Id);

        // This call must come before any click can be handled, because it creates the
        // optionSelected list that the click handler reads.
        question5(view);

        saveId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The session is read at click time, not at view creation, so answers saved by
                // other question screens in the meantime are kept. HashMap.get returns null for a
                // missing key, and that null is passed on as is.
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
                // If nothing is ticked, only a toast is shown: nothing is saved and the flow does
                // not advance.
                if(optionSelected.isEmpty()){
                    Toast.makeText(getActivity(),"Select at least on checkbox",Toast.LENGTH_SHORT).show();
                }
                else{
                    // For example, ticking box 1 and then box 3 gives a JSON array holding those
                    // two labels in that order.
                    ans1=gson.toJson(optionSelected);
                    String ans=ans1;
                    // ans is the fifth argument and replaces only q5, while every other slot gets
                    // the value just read. The cast on the next line requires the host activity to
                    // be VisitorRegistrationDemographicDetails.
                    sessionManager.saveQuestionSession(q1,q2,q3,q4,ans,q6,ot1,ot2,ot4,ot5);
                    ((VisitorRegistrationDemographicDetails) getActivity()).next();
                    Log.e("q5",ans);
                }
            }
        });

        return view;
    }

    private void question5(View view) {
            optionSelected=new ArrayList<String>();
        q5Option1 = (CheckBox) view.findViewById(R.id.q6Option1);
        q5Option2 = (CheckBox) view.findViewById(R.id.q6Option2);
        q5Option3 = (CheckBox) view.findViewById(R.id.q6Option3);
        q5Option4 = (CheckBox) view.findViewById(R.id.q6Option4);
        q5Option1.setOnCheckedChangeListener(this);
        q5Option2.setOnCheckedChangeListener(this);
        q5Option3.setOnCheckedChangeListener(this);
        q5Option4.setOnCheckedChangeListener(this);

    }

    /**
     * Unticking calls remove with the label, which drops the first equal string. So if two boxes
     * had the same label, one tick still adds one entry and one untick removes one entry. An id
     * that is not one of the four cases changes nothing.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.q6Option1:
                if (isChecked) {
                    optionSelected.add(q5Option1.getText().toString());
                } else {
                    optionSelected.remove(q5Option1.getText().toString());
                }
                break;
            case R.id.q6Option2:
                if (isChecked) {
                    optionSelected.add(q5Option2.getText().toString());
                } else {
                    optionSelected.remove(q5Option2.getText().toString());
                }
                break;
            case R.id.q6Option3:
                if (isChecked) {
                    optionSelected.add(q5Option3.getText().toString());
                } else {
                    optionSelected.remove(q5Option3.getText().toString());
                }
                break;
            case R.id.q6Option4:
                if (isChecked) {
                    optionSelected.add(q5Option4.getText().toString());
                } else {
                    optionSelected.remove(q5Option4.getText().toString());
                }
                break;

        }

    }
}
