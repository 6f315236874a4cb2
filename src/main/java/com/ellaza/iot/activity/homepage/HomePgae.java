/*
 * Acts as the app's home menu: tiles open the various section screens, and a separate round button
 * expands three social-link buttons. On creation it reads the stored user id and login status from
 * SessionManager and writes them back; the visitor and QR tiles re-read the session on each tap,
 * so a login finished on another screen is seen without recreating this activity. An animated
 * background drawable starts in onResume and stops in onPause. Back needs two presses within two
 * seconds to leave, tracked by a static timestamp.
 */
package com.ellaza.iot.activity.homepage;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ellaza.iot.R;
import com.ellaza.iot.activity.visiteraccount.MyQRCode;
import com.ellaza.iot.activity.visiteraccount.VisitorAccount;
import com.ellaza.iot.tool.Layout;
import com.ellaza.iot.tool.SessionManager;

import java.util.HashMap;

public class HomePgae extends AppCompatActivity {
    /**
     * Static, so the last back-press time is shared across instances; its initial 0 makes the
     * first press always show the hint instead of exiting.
     */
    private static long back_pressed;
    LinearLayout h_about_id, h_exhibit_id, h_visit_id, h_activities_id, h_partener_id, h_media_id, h_contact_id,
            h_meetgreet_id,h_visit_regis,showMyQRId;
    LinearLayout h_download_brochure;
    LinearLayout hConferenceId;
    LinearLayout layoutId;
    ImageView testingId;
    SessionManager sessionManager;
    /**
     * Filled from the session; the login flag is read under the key "loinStatus", and that exact
     * spelling must match what SessionManager stores.
     */
    public HashMap<String, String> user;
    String userId, loginStatus;
    LinearLayout change_imgid;
    private AnimationDrawable animationDrawable;

    // Layout for Floating Action Btns
    ImageView fab;
    private FloatingActionButton fab1, fab2, fab3;

    private Animation fab_open, fab_close;
    /**
     * Tracks whether the three social buttons are shown; animateFAB is the only place that flips
     * it, always together with the matching animation.
     */
    private Boolean isFabOpen = false;
    String userType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b_homepage);
        // get user id and login status from the session
        sessionManager = new SessionManager(this);
        // The values read here are passed straight back to createUserLoginSession, so the session
        // keeps the same user id and status it already held.
        user = sessionManager.getUserDetails();
        userId = user.get("userId");
        loginStatus = user.get("loinStatus");
        sessionManager.createUserLoginSession(userId, loginStatus);
        // set onClick listener on linearlayout
        h_about_id = (LinearLayout) findViewById(R.id.h_about_id);
        h_exhibit_id = (LinearLayout) findViewById(R.id.h_exhibit_id);
        h_visit_id = (LinearLayout) findViewById(R.id.h_visit_id);
        h_activities_id = (LinearLayout) findViewById(R.id.h_activities_id);
        h_partener_id = (LinearLayout) findViewById(R.id.h_partener_id);
        h_meetgreet_id = (LinearLayout) findViewById(R.id.h_meetgreet_id);
        h_media_id = (LinearLayout) findViewById(R.id.h_media_id);
        h_contact_id = (LinearLayout) findViewById(R.id.h_contact_id);
        hConferenceId = (LinearLayout) findViewById(R.id.hConferenceId);


        h_download_brochure = (LinearLayout) findViewById(R.id.h_download_brochure);
        // Every navigation tile starts its screen with the same right-to-left slide so the
        // transitions look consistent.
        h_download_brochure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(HomePgae.this, DownloadBrochure.class);
                startActivity(i);
                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
            }
        });
        h_visit_regis = (LinearLayout) findViewById(R.id.h_visit_regis);

        // if user not login then move to login page otherwise goto visitor account activity
        h_visit_regis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloaded on each tap rather than reusing the values from onCreate, which may be
                // stale after the user has logged in or out elsewhere.
                user = sessionManager.getUserDetails();
                userId = user.get("userId");
                loginStatus = user.get("loinStatus");

                // Only the exact string "1" counts as logged in; any other value sends the user to
                // LoginPage instead of the visitor account.
                if (loginStatus.equals("1")) {
                    Intent loginIntent = new Intent(HomePgae.this, VisitorAccount.class);
                    startActivity(loginIntent);
                    overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                } else {
                    Intent loginIntent = new Intent(HomePgae.this, LoginPage.class);
                    startActivity(loginIntent);
                    overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                }
            }
        });

        showMyQRId=(LinearLayout)findViewById(R.id.showMyQRId);
        showMyQRId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                user = sessionManager.getUserDetails();
                userId = user.get("userId");
                loginStatus = user.get("loinStatus");

                // Uses the same "1" login check as the registration tile, but a user who is not
                // logged in gets a short message instead of being sent to the login page.
                if (loginStatus.equals("1")) {
                    Intent loginIntent = new Intent(HomePgae.this, MyQRCode.class);
                    startActivity(loginIntent);
                    overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                } else {
                    Toast.makeText(HomePgae.this, "Please login to see your QR Code", Toast.LENGTH_SHORT).show();
                }
            }
        });





        // The tiles from here down each start one fixed screen with no extras and no login check.
        h_about_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(HomePgae.this, AboutUs.class);
                startActivity(i);
                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
            }


        });
        h_exhibit_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(HomePgae.this, Exhibitor.class);
                startActivity(i);
                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
            }


        });
        h_visit_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(HomePgae.this, Visitor.class);
                startActivity(i);
                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
            }


        });

        h_activities_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(HomePgae.this, Activities.class);
                startActivity(i);
                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
            }


        });
        h_partener_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(HomePgae.this, Partenership.class);
                startActivity(i);
                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
            }


        });
        h_media_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(HomePgae.this, MediaCenter.class);
                startActivity(i);
                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
            }


        });
        h_meetgreet_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(HomePgae.this, Xelerate.class);
                startActivity(i);
                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
            }


        });


        h_contact_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(HomePgae.this, Contact.class);
                startActivity(i);
                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
            }


        });
        // open the conference page
        hConferenceId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(HomePgae.this, ConferencePage.class);
                startActivity(i);
                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
            }
        });
        // open the layout page
        layoutId=(LinearLayout)findViewById(R.id.layoutId);
        layoutId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Layout here is the project's own screen from the tool package, not the Android
                // layout class.
                Intent i = new Intent(HomePgae.this, Layout.class);
                startActivity(i);
                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
            }
        });

        // set Animation on Background
        change_imgid = (LinearLayout) findViewById(R.id.change_imgid);
        // The cast requires the background of change_imgid to be an animation-list drawable; any
        // other drawable type throws ClassCastException.
        animationDrawable = (AnimationDrawable) change_imgid.getBackground();
        // set the fade-in duration
        animationDrawable.setEnterFadeDuration(5000);
        // set the fade-out duration
        animationDrawable.setExitFadeDuration(3000);

        //floating Action Btn
        fab = (ImageView) findViewById(R.id.fab);
        fab1 = (FloatingActionButton) findViewById(R.id.fab1);
        fab2 = (FloatingActionButton) findViewById(R.id.fab2);
        fab3 = (FloatingActionButton) findViewById(R.id.fab3);

        // Loaded once and shared by all three buttons; animateFAB replays the same Animation
        // objects each time it toggles.
        fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
        fab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap of the main button flips the social buttons between shown and hidden.
                animateFAB();
            }
        });
        //for Facebook
        fab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW with a web URI lets whatever app handles it, usually a browser or
                // the matching social app, open the page.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://www.facebook.com/IoT-India-2011335902241460/"));
                startActivity(i);
                // The menu must be open for this button to be tapped, so this call closes it again
                // as the page opens.
                animateFAB();

            }
        });
        //for Twitter
        fab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://twitter.com/IoTIndia2"));
                startActivity(i);
                animateFAB();

            }
        });
        // for Linkedin
        fab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://www.linkedin.com/company/iot-india/"));
                startActivity(i);
                animateFAB();
            }

        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // start the animation
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // stop the animation
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    /**
     * Plays one animation on all three buttons and sets isFabOpen to match, for example false
     * becomes open then true, and a second call closes them and sets it back to false.
     */
    public void animateFAB() {
        if (isFabOpen) {
            fab1.startAnimation(fab_close);
            fab2.startAnimation(fab_close);
            fab3.startAnimation(fab_close);
            isFabOpen = false;

        } else {
            fab1.startAnimation(fab_open);
            fab2.startAnimation(fab_open);
            fab3.startAnimation(fab_open);
            isFabOpen = true;

        }
    }

    @Override
    public void onBackPressed() {
        // A press at 10000 ms stores that time; a second press at 11500 ms passes because 10000 +
        // 2000 > 11500, so the activity closes, while a press at 12500 ms only shows the hint
        // again and resets the timestamp.
        if (back_pressed + 2000L > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(getBaseContext(), "Press once again to exit!", Toast.LENGTH_SHORT).show();
            back_pressed = System.currentTimeMillis();
        }
    }


}
