/*
 * Hosts the visitor screen. Two tabs swap the WhyVisit and VisitProfile fragments in
 * i_fragment_container, and a third control opens VisitorRegistration as a separate activity.
 * Selecting a tab gives it white text on r_rect_padding while the other tab turns gray on
 * r_light_gray_rect. Each click then replaces the container's fragment with a new instance.
 * WhyVisit is shown on creation, and leaving goes through finish, which adds the reverse slide
 * animation.
 */
package com.ellaza.iot.activity.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.iot.R;
import com.ellaza.iot.activity.visiteraccount.VisitorRegistration;
import com.ellaza.iot.fragment.VisitProfile;
import com.ellaza.iot.fragment.WhyVisit;

public class Visitor extends AppCompatActivity {

    LinearLayout rect_visit, rect_visitpro, rect_visitregis, back_btn;
    TextView txt_visit, txt_visitpro, txt_visitregis;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hm_visit);

        rect_visit = (LinearLayout)findViewById(R.id.rect_visit);
        rect_visitpro = (LinearLayout)findViewById(R.id.rect_visitpro);
        rect_visitregis = (LinearLayout)findViewById(R.id.rect_visitregis);
        back_btn = (LinearLayout)findViewById(R.id.back_btn);
        txt_visit = (TextView)findViewById(R.id.txt_visit);
        txt_visitpro = (TextView)findViewById(R.id.txt_visitpro);
        txt_visitregis = (TextView)findViewById(R.id.txt_visitregis);

        // Fills the container during onCreate, so content is visible before any tab is clicked.
        WhyVisit whyvisitFragment = new WhyVisit();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.i_fragment_container, whyvisitFragment);
        fragmentTransaction.commit();

        rect_visit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two fragment tabs are restyled; these handlers never change the
                // registration control's text or background.
                txt_visit.setTextColor(Color.parseColor("#ffffff"));
                txt_visitpro.setTextColor(Color.parseColor("#6f6f6f"));

                rect_visit.setBackgroundResource(R.drawable.r_rect_padding);
                rect_visitpro.setBackgroundResource(R.drawable.r_light_gray_rect);
                WhyVisit whyvisitFragment = new WhyVisit();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.i_fragment_container, whyvisitFragment);
                // Not added to the back stack, so back closes the activity instead of stepping
                // through earlier tabs.
                fragmentTransaction.commit();
            }
        });

        rect_visitpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_visit.setTextColor(Color.parseColor("#6f6f6f"));
                txt_visitpro.setTextColor(Color.parseColor("#ffffff"));

                rect_visit.setBackgroundResource(R.drawable.r_light_gray_rect);
                rect_visitpro.setBackgroundResource(R.drawable.r_rect_padding);
                VisitProfile visitproFragment = new VisitProfile();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.i_fragment_container, visitproFragment);
                fragmentTransaction.commit();
            }
        });

        // Opens registration on top of this activity with a right-to-left slide. Visitor stays on
        // the stack, so back from registration returns here.
        rect_visitregis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent homeIntent = new Intent(Visitor.this, VisitorRegistration.class);
                startActivity(homeIntent);
                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
            }
        });

        // The on-screen back control reuses the system back path, which ends in the finish
        // override below and its animation.
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The slide pair passed after super.finish mirrors the one used when opening screens, so this
     * page slides out to the right.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
