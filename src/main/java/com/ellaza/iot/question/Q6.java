/*
 * Shows one multiple-choice question with six checkboxes and saves the ticked answers into the
 * session's sixth answer slot. onCreateView inflates the layout and calls question6, which creates
 * the selection list and registers this fragment as the listener for every box. Each tick or
 * untick adds or removes that box's label in the list. On save, the stored answers are read from
 * SessionManager, the list replaces q6 as a JSON array, the other values are saved again as read,
 * and the host activity advances.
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

public class Q6 extends Fragment implements CompoundButton.OnCheckedChangeListener {
    TextView myQuestion7Id;
    String ans1 = "";
    /**
     * Ticked labels in tick order, kept current by onCheckedChanged. The list is null until
     * question6 runs.
     */
    ArrayList<String> optionSelected;
    CheckBox q6Option1, q6Option2, q6Option3, q6Option4, q6Option5, q6Option6;
    Button saveId;
    SessionManager sessionManager;
    /**
     * Session answers as read on the latest save click.
     */
    private HashMap<String, String> user;
    String q1, q2, q3, q4, q5, q6, q7, q8, ot1, ot2, ot4, ot5, ot8;
    Gson gson;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.q7, container, false);
        sessionManager = new SessionManager(getActivity());
        gson=new Gson();
        myQuestion7Id = (TextView) view.findViewById(R.id.myQuestion7Id);
       saveId=(Button)view.findViewById(R.id.save7Id);
        // This must run before any box can be ticked or saved, since both onCheckedChanged and the
        // click handler use the list it creates.
        question6(view);

        saveId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The session is fetched anew on each click so that answers written by earlier
                // screens are carried forward. A key missing from the map comes back null and is
                // passed to saveQuestionSession unchanged.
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
                // An empty list only shows a toast, so the user stays on this question and nothing
                // is stored.
                if(optionSelected.isEmpty()){
                    Toast.makeText(getActivity(),"Select at least on checkbox",Toast.LENGTH_SHORT).show();
                }
                else{
                    // For example, ticking boxes 2, 5 and then 1 serializes as a JSON array of
                    // their labels in that order, 2, 5, 1, not in screen order.
                    ans1=gson.toJson(optionSelected);
                    String ans=ans1;
                    // ans sits in the sixth argument, so only q6 changes and q5 keeps the value
                    // read above. The cast on the next line requires the host activity to be
                    // VisitorRegistrationDemographicDetails.
                    sessionManager.saveQuestionSession(q1,q2,q3,q4,q5,ans,ot1,ot2,ot4,ot5);
                    ((VisitorRegistrationDemographicDetails) getActivity()).next();
                    Log.e("q6",ans);
                }


            }
        });

        return view;
    }

    private void question6(View view) {
        optionSelected=new ArrayList<String>();
        q6Option1 = (CheckBox) view.findViewById(R.id.q7Option1);
        q6Option2 = (CheckBox) view.findViewById(R.id.q7Option2);
        q6Option3 = (CheckBox) view.findViewById(R.id.q7Option3);
        q6Option4 = (CheckBox) view.findViewById(R.id.q7Option4);
        q6Option5 = (CheckBox) view.findViewById(R.id.q7Option5);
        q6Option6 = (CheckBox) view.findViewById(R.id.q7Option6);

        q6Option1.setOnCheckedChangeListener(this);
        q6Option2.setOnCheckedChangeListener(this);
        q6Option3.setOnCheckedChangeListener(this);
        q6Option4.setOnCheckedChangeListener(this);
        q6Option5.setOnCheckedChangeListener(this);
        q6Option6.setOnCheckedChangeListener(this);
    }

    /**
     * The box id picks which label to add on tick or remove on untick. An unmatched id does
     * nothing.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.q7Option1:
                if (isChecked) {
                    optionSelected.add(q6Option1.getText().toString());
                } else {
                    // remove(Object) takes out only the first equal label, so each untick undoes
                    // exactly one earlier tick even when labels repeat.
                    optionSelected.remove(q6Option1.getText().toString());
                }
                break;
            case R.id.q7Option2:
                if (isChecked) {
                    optionSelected.add(q6Option2.getText().toString());
                } else {
                    optionSelected.remove(q6Option2.getText().toString());
                }
                break;
            case R.id.q7Option3:
                if (isChecked) {
                    optionSelected.add(q6Option3.getText().toString());
                } else {
                    optionSelected.remove(q6Option3.getText().toString());
                }
                break;
            case R.id.q7Option4:
                if (isChecked) {
                    optionSelected.add(q6Option4.getText().toString());
                } else {
                    optionSelected.remove(q6Option4.getText().toString());
                }
                break;
            case R.id.q7Option5:
                if (isChecked) {
                    optionSelected.add(q6Option5.getText().toString());
                } else {
                    optionSelected.remove(q6Option5.getText().toString());
                }
                break;
            case R.id.q7Option6:
                if (isChecked) {
                    optionSelected.add(q6Option6.getText().toString());
                } else {
                    optionSelected.remove(q6Option6.getText().toString());
                }
                break;

        }

    }
}
