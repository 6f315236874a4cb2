/*
 * Shows one of two information fragments, SupportingAsso or MediaPartner, in i_fragment_container,
 * switched by two tab-like layouts. Each tab click restyles both tabs: the chosen tab gets white
 * text and r_rect_padding, and the other gets gray text and r_light_gray_rect. The click then
 * replaces the container's fragment with a new instance. SupportingAsso is shown on creation. The
 * back control and system back both end in finish, which plays a left-to-right slide.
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
import com.ellaza.iot.fragment.MediaPartner;
import com.ellaza.iot.fragment.SupportingAsso;

public class MediaCenter extends AppCompatActivity {

    LinearLayout rect_supporting, rect_mediapart, back_btn;
    TextView txt_supporting, txt_mediapart;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hm_media);

        back_btn = (LinearLayout)findViewById(R.id.back_btn);
        rect_supporting = (LinearLayout)findViewById(R.id.rect_supporting);
        rect_mediapart = (LinearLayout)findViewById(R.id.rect_mediapart);
        txt_supporting = (TextView)findViewById(R.id.txt_supporting);
        txt_mediapart = (TextView)findViewById(R.id.txt_mediapart);

        // Committed in every onCreate, so the screen opens on the supporting tab's content.
        // replace leaves a single fragment in the container.
        SupportingAsso supassoFragment = new SupportingAsso();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.i_fragment_container, supassoFragment);
        fragmentTransaction.commit();


        // Clicking the tab that is already selected still builds and swaps in a new fragment
        // instance.
        rect_supporting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_supporting.setTextColor(Color.parseColor("#ffffff"));
                txt_mediapart.setTextColor(Color.parseColor("#6f6f6f"));

                rect_supporting.setBackgroundResource(R.drawable.r_rect_padding);
                rect_mediapart.setBackgroundResource(R.drawable.r_light_gray_rect);
                SupportingAsso supassoFragment = new SupportingAsso();
                // The transaction is not added to the back stack, so back leaves the activity
                // rather than returning to the previous tab.
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.i_fragment_container, supassoFragment);
                fragmentTransaction.commit();
            }
        });

        rect_mediapart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_supporting.setTextColor(Color.parseColor("#6f6f6f"));
                txt_mediapart.setTextColor(Color.parseColor("#ffffff"));

                rect_supporting.setBackgroundResource(R.drawable.r_light_gray_rect);
                rect_mediapart.setBackgroundResource(R.drawable.r_rect_padding);
                MediaPartner mediaPartFragment = new MediaPartner();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.i_fragment_container, mediaPartFragment);
                fragmentTransaction.commit();
            }
        });

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Overridden so every exit, whether by back control or system back, gets the reverse slide.
     * Calling overridePendingTransition after super.finish applies it to this exit.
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
