/*
 * Conference screen with three tabs that share one fragment container, plus a registration button.
 * onCreate binds the views, loads ConAgenda as the first content and wires the listeners. Each tab
 * listener gives its own tab white text on r_rect_padding and the other two gray text on
 * r_light_gray_rect. It then replaces the container's fragment with a fresh ConAgenda, ConSpeakers
 * or ConAdvisior. delegateRegistrationId hands a web page to another app. Back and finish close
 * the screen with a slide animation, as in the other homepage screens.
 */
package com.ellaza.iot.activity.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.iot.R;
import com.ellaza.iot.fragment.ConAdvisior;
import com.ellaza.iot.fragment.ConAgenda;
import com.ellaza.iot.fragment.ConSpeakers;

public class ConferencePage extends AppCompatActivity {
    /**
     * Tab containers, each of which is the click target for its tab.
     */
    LinearLayout back_btn,
            rectAgendaId,
            rectSpeakerId,
            rectAdvisiorId;

    /**
     * Labels whose color marks the active tab: white for the selected tab, gray for the rest.
     */
    TextView txtAgendaId,
            txtSpeakerId,
            txtAdvisiorId;


    /**
     * Container that acts as the registration button.
     */
    LinearLayout delegateRegistrationId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hm_conference);


        back_btn = (LinearLayout) findViewById(R.id.back_btn);

        rectAgendaId = (LinearLayout) findViewById(R.id.rectAgendaId);
        rectSpeakerId = (LinearLayout) findViewById(R.id.rectSpeakerId);
        rectAdvisiorId = (LinearLayout) findViewById(R.id.rectAdvisiorId);

        txtAgendaId = (TextView) findViewById(R.id.txtAgendaId);
        txtSpeakerId = (TextView) findViewById(R.id.txtSpeakerId);
        txtAdvisiorId = (TextView) findViewById(R.id.txtAdvisiorId);

        delegateRegistrationId = (LinearLayout) findViewById(R.id.delegateRegistrationId);


        // Initial content, so the container is filled before any tab is tapped. The transaction is
        // not put on the back stack, so back leaves the screen rather than undoing tab switches.
        ConAgenda conAgenda = new ConAgenda();
        android.support.v4.app.FragmentTransaction conAgendaMainTxt = getSupportFragmentManager().beginTransaction();
        conAgendaMainTxt.replace(R.id.i_fragment_container, conAgenda);
        conAgendaMainTxt.commit();


        rectAgendaId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtAgendaId.setTextColor(Color.parseColor("#ffffff"));
                txtSpeakerId.setTextColor(Color.parseColor("#6f6f6f"));
                txtAdvisiorId.setTextColor(Color.parseColor("#6f6f6f"));

                rectAgendaId.setBackgroundResource(R.drawable.r_rect_padding);
                rectSpeakerId.setBackgroundResource(R.drawable.r_light_gray_rect);
                rectAdvisiorId.setBackgroundResource(R.drawable.r_light_gray_rect);


                // A fresh ConAgenda is created on each tap, so tapping the active tab rebuilds its
                // content.
                ConAgenda conAgenda = new ConAgenda();
                android.support.v4.app.FragmentTransaction conAgendaMainTxt = getSupportFragmentManager().beginTransaction();
                conAgendaMainTxt.replace(R.id.i_fragment_container, conAgenda);
                conAgendaMainTxt.commit();

            }
        });

        rectSpeakerId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtAgendaId.setTextColor(Color.parseColor("#6f6f6f"));
                txtSpeakerId.setTextColor(Color.parseColor("#ffffff"));
                txtAdvisiorId.setTextColor(Color.parseColor("#6f6f6f"));

                // The backgrounds are set in a different order than in the other listeners, but
                // the end state is the same: only this tab gets r_rect_padding.
                rectSpeakerId.setBackgroundResource(R.drawable.r_rect_padding);
                rectAgendaId.setBackgroundResource(R.drawable.r_light_gray_rect);
                rectAdvisiorId.setBackgroundResource(R.drawable.r_light_gray_rect);


                ConSpeakers conSpeakers = new ConSpeakers();
                android.support.v4.app.FragmentTransaction conSpeakersSpeakerTxt = getSupportFragmentManager().beginTransaction();
                conSpeakersSpeakerTxt.replace(R.id.i_fragment_container, conSpeakers);
                conSpeakersSpeakerTxt.commit();


            }
        });

        rectAdvisiorId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtAgendaId.setTextColor(Color.parseColor("#6f6f6f"));
                txtSpeakerId.setTextColor(Color.parseColor("#6f6f6f"));
                txtAdvisiorId.setTextColor(Color.parseColor("#ffffff"));

                rectAgendaId.setBackgroundResource(R.drawable.r_light_gray_rect);
                rectSpeakerId.setBackgroundResource(R.drawable.r_light_gray_rect);
                rectAdvisiorId.setBackgroundResource(R.drawable.r_rect_padding);


                ConAdvisior conAdvisior = new ConAdvisior();
                android.support.v4.app.FragmentTransaction conAdvisiorTxt = getSupportFragmentManager().beginTransaction();
                conAdvisiorTxt.replace(R.id.i_fragment_container, conAdvisior);
                conAdvisiorTxt.commit();


            }
        });


        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        delegateRegistrationId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_VIEW with a web URI lets the system choose an app to show the page.
                // startActivity throws ActivityNotFoundException if no app can handle it.
                Intent viewmap = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.event-portal.example/delegate-registration.php"));

                startActivity(viewmap);
            }
        });

    }


    /**
     * Called after super.finish so the slide pair replaces the default close transition on every
     * exit, including the back control.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_slide_in_left,
                R.anim.anim_slide_out_right);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
