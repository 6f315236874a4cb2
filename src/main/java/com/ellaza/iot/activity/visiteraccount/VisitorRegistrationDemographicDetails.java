/*
 * Runs the last step of a visitor registration. It takes the earlier form fields from Intent
 * extras, shows six question pages in a tab-linked pager, and posts everything in one POST
 * request. onCreate resets the question session, reads the extras and wires the tabs to the pager.
 * Each next() call moves one page forward. Past the last page it reads the answers back from
 * SessionManager, stops at the first one still "no", and otherwise calls registerApi. A returned
 * id opens a dialog whose button stores a login session and restarts the task at HomePgae, so
 * counter, the form fields and sessionManager are shared across these steps.
 */
package com.ellaza.iot.activity.visiteraccount;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ellaza.iot.R;
import com.ellaza.iot.activity.homepage.HomePgae;
import com.ellaza.iot.app.AppConfig;
import com.ellaza.iot.app.AppController;
import com.ellaza.iot.question.Q1;
import com.ellaza.iot.question.Q2;
import com.ellaza.iot.question.Q3;
import com.ellaza.iot.question.Q4;
import com.ellaza.iot.question.Q5;
import com.ellaza.iot.question.Q6;
import com.ellaza.iot.tool.LoadingDialog;
import com.ellaza.iot.tool.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitorRegistrationDemographicDetails extends AppCompatActivity {

    PagerAdapter adapter;
    ViewPager pager;
    /**
     * Holds the question session map read in next(); its values are copied into the qu and ot
     * fields before validation.
     */
    private HashMap<String, String> user;

    LoadingDialog loading;
    SessionManager sessionManager;

    /**
     * Most of these are filled once from Intent extras in onCreate and sent unchanged by
     * getParams; the qu and ot values are set only in next().
     */
    String qu1, qu2, qu3, qu4, qu5, qu6, qu7, qu8, residentType, fname, lname, desig, comp, country, state;
    String city, zip, phone, email, mobile, website, postelAddress, remark, knowAboutEvent, objectiveParticipation;
    String newsLetterPreference, contactPreference;
    String ot1, ot2, ot4, ot5, ot8;
    // index of the question page currently shown
    int counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.db_demographic_details);

        loading = new LoadingDialog(VisitorRegistrationDemographicDetails.this);
        sessionManager = new SessionManager(VisitorRegistrationDemographicDetails.this);

        // Writes the default question values before any page is shown; the same call is repeated
        // after a failed lookup and after a successful registration.
        sessionManager.saveQuestionSession("no", "no", "no", "no", "no", "no", "No", "No", "No", "No");

        residentType = getIntent().getStringExtra("residentType");
        fname = getIntent().getStringExtra("txtfname");
        lname = getIntent().getStringExtra("lname");
        desig = getIntent().getStringExtra("txtdesignation");
        comp = getIntent().getStringExtra("txtcompany");
        country = getIntent().getStringExtra("ddlcountry");
        state = getIntent().getStringExtra("txtstate");
        city = getIntent().getStringExtra("txtcity");
        zip = getIntent().getStringExtra("txtpincode");
        phone = getIntent().getStringExtra("txtphone");
        email = getIntent().getStringExtra("txtemail");
        mobile = getIntent().getStringExtra("txtmobile");
        website = getIntent().getStringExtra("txtwebsite");
        postelAddress = getIntent().getStringExtra("txtpostaladdress");
        remark = getIntent().getStringExtra("txtremarks");
        knowAboutEvent = getIntent().getStringExtra("knowAboutEvent");
        objectiveParticipation = getIntent().getStringExtra("objectiveParticipation");
        newsLetterPreference = getIntent().getStringExtra("newsLetterPreference");
        contactPreference = getIntent().getStringExtra("contactPreference");

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("1"));
        tabLayout.addTab(tabLayout.newTab().setText("2"));
        tabLayout.addTab(tabLayout.newTab().setText("3"));
        tabLayout.addTab(tabLayout.newTab().setText("4"));
        tabLayout.addTab(tabLayout.newTab().setText("5"));
        tabLayout.addTab(tabLayout.newTab().setText("6"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);

        // The page count comes from the tab count, six here, which matches the cases 0 to 5 in
        // getItem.
        adapter = new PagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Swiping the pager selects the matching tab, which in turn fires onTabSelected below, so
        // counter also follows swipes.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        pager = viewPager;

        // Tapping a tab moves the pager and sets counter to that position, so next() continues
        // from the chosen page. For example, tapping tab 6 gives counter 5, and the next call goes
        // straight to validation.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                counter = tab.getPosition();
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Builds a new question fragment for each position on demand; FragmentStatePagerAdapter may
     * destroy off-screen pages and recreate them through getItem.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        int mNumOfTabs;

        public PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    Q1 tab1 = new Q1();
                    return tab1;
                case 1:
                    Q2 tab2 = new Q2();
                    return tab2;
                case 2:
                    Q3 tab3 = new Q3();
                    return tab3;
                case 3:
                    Q4 tab4 = new Q4();
                    return tab4;
                case 4:
                    Q5 tab5 = new Q5();
                    return tab5;
                case 5:
                    Q6 tab6 = new Q6();
                    return tab6;
                // Reached only if the count passed in exceeds six.
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }

    /**
     * Advances one page, or validates and submits once the last page is passed. From counter 0,
     * calls give 1 to 5 and move the pager; the call that makes counter 6 takes the else branch.
     * Counter is not reset there, so later calls give 7, 8 and so on and validate again each time.
     */
    public void next() {
        counter = counter + 1;
        Log.e("cou", "" + counter);
        // After the increment counter is always at least 1 when it started at 0 or above, so in
        // practice only the upper bound decides the branch.
        if (counter > 0 && counter < 6) {
            pager.setCurrentItem(counter);
        } else {
            // The answers are read from the session at submit time rather than from the pages, so
            // they reflect whatever the question pages last saved.
            user = sessionManager.retriveQuestionSession();
            qu1 = user.get("q1");
            qu2 = user.get("q2");
            qu3 = user.get("q3");
            qu4 = user.get("q4");
            qu5 = user.get("q5");
            qu6 = user.get("q6");

            ot1 = user.get("o1");
            ot2 = user.get("o2");
            ot4 = user.get("o4");
            ot5 = user.get("o5");

            Log.e("question", "" + qu1 + "\n" + qu2 + "\n" + qu3 + "\n" + qu4 + "\n" + qu5 + "\n" + qu6 + "\n");
            Log.e("other", "" + ot1 + "\n" + ot2 + "\n" + ot4 + "\n" + ot5);

            // Checks the six answers in order and reports only the first one that still equals the
            // exact lowercase "no". All six must differ from it before registerApi runs.
            if (qu1.equals("no")) {
                Toast.makeText(VisitorRegistrationDemographicDetails.this, "Please answer question 1", Toast.LENGTH_SHORT).show();
            } else if (qu2.equals("no")) {
                Toast.makeText(VisitorRegistrationDemographicDetails.this, "Please answer question 2", Toast.LENGTH_SHORT).show();
            } else if (qu3.equals("no")) {
                Toast.makeText(VisitorRegistrationDemographicDetails.this, "Please answer question 3", Toast.LENGTH_SHORT).show();
            } else if (qu4.equals("no")) {
                Toast.makeText(VisitorRegistrationDemographicDetails.this, "Please answer question 4", Toast.LENGTH_SHORT).show();
            } else if (qu5.equals("no")) {
                Toast.makeText(VisitorRegistrationDemographicDetails.this, "Please answer question 5", Toast.LENGTH_SHORT).show();
            } else if (qu6.equals("no")) {
                Toast.makeText(VisitorRegistrationDemographicDetails.this, "Please answer question 6", Toast.LENGTH_SHORT).show();
            } else {
                registerApi();
            }

        }
    }

    /**
     * Shows the loading dialog and queues the POST. Every error path hides it, but on success it
     * stays up behind the result dialog until that dialog's button is pressed.
     */
    private void registerApi() {
        dialogLoadingShow();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    // getString throws when "id" is absent, which lands in the catch below. A JSON
                    // null id comes back here as the text "null", which the next check treats as
                    // no record.
                    String id = jObj.getString("id");
                    Log.e("resp", "" + jObj);

                    if (!id.equals("null")) {
                        openAlertDialog(id);
                    } else {
                        // A failed lookup restores the default answers, so the user must answer
                        // all six questions again before the next submit.
                        sessionManager.saveQuestionSession("no", "no", "no", "no", "no", "no", "No", "No", "No", "No");
                        Toast.makeText(VisitorRegistrationDemographicDetails.this, "No Record Found", Toast.LENGTH_SHORT).show();
                        dialogLoadingHide();
                    }
                } catch (JSONException e) {
                    Toast.makeText(VisitorRegistrationDemographicDetails.this, "Response Error", Toast.LENGTH_SHORT).show();
                    dialogLoadingHide();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError ", "" + error.getMessage());
                // Every Volley failure, including server error statuses, gets the same connection
                // message.
                Toast.makeText(VisitorRegistrationDemographicDetails.this, "No internet connection", Toast.LENGTH_SHORT).show();
                dialogLoadingHide();

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("caseno", "6");
                params.put("residentType", residentType);
                params.put("txtfname", fname);
                params.put("txtlname", lname);
                params.put("txtdesignation", desig);
                params.put("txtcompany", comp);
                params.put("ddlcountry", country);
                params.put("txtstate", state);
                params.put("txtcity", city);
                params.put("txtpincode", zip);
                params.put("txtphone", phone);
                params.put("txtemail", email);
                params.put("txtmobile", mobile);
                params.put("txtwebsite", website);
                params.put("txtpostaladdress", postelAddress);
                params.put("txtremarks", remark);
                params.put("knowAboutEvent", knowAboutEvent);
                params.put("objectiveParticipation", objectiveParticipation);
                params.put("Q1", qu1);
                params.put("Q2", qu2);
                params.put("Q3", qu3);
                params.put("Q4", qu4);
                params.put("Q5", qu5);
                params.put("Q6", qu6);
                params.put("txtq1others", ot1);
                params.put("txtq2others", ot2);
                params.put("txtq4others", ot4);
                params.put("txtq5others", ot5);
                params.put("newsLetterPreference", newsLetterPreference);
                params.put("contactPreference", contactPreference);
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(strReq);

    }

    /**
     * The dialog cannot be cancelled, so its button is the only way forward; the id from the
     * server is captured for that button's handler.
     */
    void openAlertDialog(final String id) {
        final Dialog dialog = new Dialog(VisitorRegistrationDemographicDetails.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.z_messagdialog);
        dialog.setCancelable(false);

        // The dialog's current window attributes are copied first, so only the width and height
        // change, stretching it to full screen width.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.show();

        Button done = (Button) dialog.findViewById(R.id.myVisitorAccountId);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answers are reset before leaving so a later registration starts from the
                // defaults.
                sessionManager.saveQuestionSession("no", "no", "no", "no", "no", "no", "No", "No", "No", "No");
                sessionManager.createUserLoginSession(id, "0");
                final Intent i = new Intent(getBaseContext(), HomePgae.class);
                // NEW_TASK together with CLEAR_TASK removes this activity and everything below it,
                // so Back from the home page does not return to registration.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Both dialogs are closed before the activity switch so neither is left attached
                // to a finishing activity.
                dialog.dismiss();
                dialogLoadingHide();
                startActivity(i);
                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
            }
        });

    }

    void dialogLoadingShow() {
        loading.show();
    }

    void dialogLoadingHide() {
        loading.dismiss();
    }

    /**
     * Every finish plays the reverse of the slide animation used when moving forward to the home
     * page.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
    }
}
