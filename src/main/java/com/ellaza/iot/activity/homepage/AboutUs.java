/*
 * Shows a three-tab screen in which one fragment at a time fills the container
 * R.id.i_fragment_container. onCreate binds the views, puts AboutOrganiser into the container and
 * attaches the click listeners. Each tab listener restyles all three tabs so that only the clicked
 * one has white text on r_rect_padding and the other two have gray text on r_light_gray_rect. It
 * then swaps in that tab's fragment with replace. The back control and the system back key both
 * end in finish, which plays a slide animation.
 */
package com.ellaza.iot.activity.homepage;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.iot.R;
import com.ellaza.iot.fragment.AboutOrganiser;
import com.ellaza.iot.fragment.IndustryFact;
import com.ellaza.iot.fragment.InternationalShow;

public class AboutUs extends AppCompatActivity {
    /**
     * Tab containers. The selected tab carries the r_rect_padding background and the others carry
     * r_light_gray_rect.
     */
    LinearLayout back_btn,
            rect_about,
            rect_industry,
            rect_inter;

    /**
     * Tab labels, recolored together with their containers on every tab click.
     */
    TextView txt_about,
            txt_industry,
            txt_inter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hm_about_us);


        back_btn = (LinearLayout) findViewById(R.id.back_btn);

        txt_about = (TextView) findViewById(R.id.txt_about);
        txt_industry = (TextView) findViewById(R.id.txt_industry);
        txt_inter = (TextView) findViewById(R.id.txt_inter);

        rect_about = (LinearLayout) findViewById(R.id.rect_about);
        rect_industry = (LinearLayout) findViewById(R.id.rect_industry);
        rect_inter = (LinearLayout) findViewById(R.id.rect_inter);

        // Fills the container before any click. Because this runs on every onCreate, a recreated
        // activity starts on this fragment again. No transaction is added to the back stack, so
        // back never steps between tabs.
        AboutOrganiser aboutOrganiser = new AboutOrganiser();
        android.support.v4.app.FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.i_fragment_container, aboutOrganiser);
        t.commit();

        // The first tab listens on its container, while the other two listen on their TextViews.
        rect_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_about.setTextColor(Color.parseColor("#ffffff"));
                txt_industry.setTextColor(Color.parseColor("#6f6f6f"));
                txt_inter.setTextColor(Color.parseColor("#6f6f6f"));

                rect_about.setBackgroundResource(R.drawable.r_rect_padding);
                rect_industry.setBackgroundResource(R.drawable.r_light_gray_rect);
                rect_inter.setBackgroundResource(R.drawable.r_light_gray_rect);


                // A new fragment instance is built on each click, even when this tab is already
                // showing, and replace removes whatever the container held.
                AboutOrganiser aboutOrganiser = new AboutOrganiser();
                android.support.v4.app.FragmentTransaction t = getSupportFragmentManager().beginTransaction();
                t.replace(R.id.i_fragment_container, aboutOrganiser);
                t.commit();


            }
        });

        txt_industry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_about.setTextColor(Color.parseColor("#6f6f6f"));
                txt_industry.setTextColor(Color.parseColor("#ffffff"));
                txt_inter.setTextColor(Color.parseColor("#6f6f6f"));

                rect_about.setBackgroundResource(R.drawable.r_light_gray_rect);
                rect_industry.setBackgroundResource(R.drawable.r_rect_padding);
                rect_inter.setBackgroundResource(R.drawable.r_light_gray_rect);


                IndustryFact industryFact = new IndustryFact();
                android.support.v4.app.FragmentTransaction t = getSupportFragmentManager().beginTransaction();
                t.replace(R.id.i_fragment_container, industryFact);
                t.commit();


            }
        });

        txt_inter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_about.setTextColor(Color.parseColor("#6f6f6f"));
                txt_industry.setTextColor(Color.parseColor("#6f6f6f"));
                txt_inter.setTextColor(Color.parseColor("#ffffff"));

                rect_about.setBackgroundResource(R.drawable.r_light_gray_rect);
                rect_industry.setBackgroundResource(R.drawable.r_light_gray_rect);
                rect_inter.setBackgroundResource(R.drawable.r_rect_padding);


                InternationalShow internationalShow = new InternationalShow();
                android.support.v4.app.FragmentTransaction t = getSupportFragmentManager().beginTransaction();
                t.replace(R.id.i_fragment_container, internationalShow);
                t.commit();


            }
        });


        // Goes through onBackPressed, whose default ends in finish, so both ways out share the
        // slide animation.
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    /**
     * overridePendingTransition is called after super.finish so the slide-in-left/slide-out-right
     * pair replaces the default exit transition.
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
