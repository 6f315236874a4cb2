/*
 * Presents three tabs that load the AboutUs, WhyXelerate and WhoXelerate fragments into
 * i_fragment_container, with AboutUs shown on creation. Each click sets all three labels and
 * backgrounds at once: white text on r_rect_padding for the chosen tab, and gray text on
 * r_light_gray_rect for the other two. This way exactly one tab looks selected, whatever the
 * earlier state. The click then replaces the container's fragment with a new instance. Both the
 * back control and system back end in finish, which adds a left-to-right slide.
 */
package com.ellaza.iot.activity.homepage;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.iot.R;
import com.ellaza.iot.fragment.WhoXelerate;
import com.ellaza.iot.fragment.WhyXelerate;

public class Xelerate extends AppCompatActivity {

    LinearLayout rect_about, rect_whyx, rect_whox, back_btn;
    TextView txt_about, txt_whyx, txt_vwhox;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hm_xelerate);
        back_btn = (LinearLayout)findViewById(R.id.back_btn);
        rect_about = (LinearLayout)findViewById(R.id.rect_about);
        rect_whyx = (LinearLayout)findViewById(R.id.rect_whyx);
        rect_whox = (LinearLayout)findViewById(R.id.rect_whox);
        txt_about = (TextView)findViewById(R.id.txt_about);
        txt_whyx = (TextView)findViewById(R.id.txt_whyx);
        txt_vwhox = (TextView)findViewById(R.id.txt_vwhox);

        // AboutUs is referenced by its full package name because it is not imported. It is
        // committed in onCreate so the about tab's content shows on open.
        com.ellaza.iot.fragment.AboutUs abtFragment = new com.ellaza.iot.fragment.AboutUs();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.i_fragment_container, abtFragment);
        fragmentTransaction.commit();

        rect_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler writes all six styling values, so adding a fourth tab means
                // updating every handler, or an old highlight will stay on.
                txt_about.setTextColor(Color.parseColor("#ffffff"));
                txt_whyx.setTextColor(Color.parseColor("#6f6f6f"));
                txt_vwhox.setTextColor(Color.parseColor("#6f6f6f"));

                rect_about.setBackgroundResource(R.drawable.r_rect_padding);
                rect_whyx.setBackgroundResource(R.drawable.r_light_gray_rect);
                rect_whox.setBackgroundResource(R.drawable.r_light_gray_rect);
                com.ellaza.iot.fragment.AboutUs abtFragment = new com.ellaza.iot.fragment.AboutUs();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.i_fragment_container, abtFragment);
                // replace keeps one fragment in the container. Without a back stack entry, back
                // exits the activity rather than the tab.
                fragmentTransaction.commit();
            }
        });

        rect_whyx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on an already selected tab still restyles it and builds a fresh
                // fragment, so any state in the old instance is dropped.
                txt_about.setTextColor(Color.parseColor("#6f6f6f"));
                txt_whyx.setTextColor(Color.parseColor("#ffffff"));
                txt_vwhox.setTextColor(Color.parseColor("#6f6f6f"));

                rect_about.setBackgroundResource(R.drawable.r_light_gray_rect);
                rect_whyx.setBackgroundResource(R.drawable.r_rect_padding);
                rect_whox.setBackgroundResource(R.drawable.r_light_gray_rect);
                WhyXelerate abtFragment = new WhyXelerate();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.i_fragment_container, abtFragment);
                // Commits right away on the main thread, inside the click handler.
                fragmentTransaction.commit();
            }
        });

        rect_whox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_about.setTextColor(Color.parseColor("#6f6f6f"));
                txt_whyx.setTextColor(Color.parseColor("#6f6f6f"));
                txt_vwhox.setTextColor(Color.parseColor("#ffffff"));

                rect_about.setBackgroundResource(R.drawable.r_light_gray_rect);
                rect_whyx.setBackgroundResource(R.drawable.r_light_gray_rect);
                rect_whox.setBackgroundResource(R.drawable.r_rect_padding);
                WhoXelerate abtFragment = new WhoXelerate();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.i_fragment_container, abtFragment);
                fragmentTransaction.commit();
            }
        });

        // Routes the on-screen control through the same path as system back, so both exits share
        // the finish animation.
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes this activity, which runs the finish override below.
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // overridePendingTransition comes after super.finish so the left-to-right slide applies to
        // this exit, mirroring how the screen was opened.
        super.finish();
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
    }
}
