/*
 * Shows an exhibitor information screen with four selectable tabs that swap fragments into one
 * shared container, plus a button that opens exhibitor registration. Every tab handler does the
 * same three things: it paints its own label white on the highlighted background, resets the other
 * three tabs to grey, and replaces the container's fragment with a new instance of its section.
 * The "why exhibit" fragment is loaded once during creation so the container is never empty on
 * first display. Leaving the screen runs the reverse slide animation in finish, so both the
 * on-screen back button and the system back key animate the same way.
 */
package com.ellaza.iot.activity.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.iot.R;
import com.ellaza.iot.activity.exhibitoraacount.ExhibitorRegistration;
import com.ellaza.iot.fragment.Degree;
import com.ellaza.iot.fragment.ParticipateList;
import com.ellaza.iot.fragment.Profle;
import com.ellaza.iot.fragment.WhyExhibit;

public class Exhibitor extends AppCompatActivity {
    /**
     * The four rect_/txt_ pairs form the tab group; a new tab needs a pair here and its reset
     * lines added to every other handler, or its highlight will stay on when another tab is
     * picked.
     */
    LinearLayout back_btn, rect_whyexibit, rect_profile, rect_degree, rect_partiListId;
    TextView txt_whyexibit, txt_profile, txt_degree, txt_partiListId;
    /**
     * Registration entry point; it is not a tab, so no handler restyles it.
     */
    LinearLayout rect_regis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must define every id looked up below, including i_fragment_container, or the
        // casts and listeners that follow fail on null views.
        setContentView(R.layout.hm_exhibit);
        // get back button
        back_btn = (LinearLayout) findViewById(R.id.back_btn);
        // section tabs
        rect_whyexibit = (LinearLayout) findViewById(R.id.rect_whyexibit);
        rect_profile = (LinearLayout) findViewById(R.id.rect_profile);
        rect_regis = (LinearLayout) findViewById(R.id.rect_regis);
        rect_degree = (LinearLayout) findViewById(R.id.rect_degree);
        txt_partiListId=(TextView) findViewById(R.id.txt_partiListId);
        rect_partiListId=(LinearLayout) findViewById(R.id.rect_partiListId);
        // for changing text color
        txt_whyexibit = (TextView) findViewById(R.id.txt_whyexibit);
        txt_profile = (TextView) findViewById(R.id.txt_profile);
        txt_degree = (TextView) findViewById(R.id.txt_degree);
        // for fragment on by default
        WhyExhibit whyExhibit = new WhyExhibit();
        FragmentManager fragManager = getSupportFragmentManager();
        FragmentTransaction ft = fragManager.beginTransaction();
        // replace removes whatever fragment the container holds; with no back stack entry,
        // pressing back leaves the activity instead of returning to the previous tab.
        ft.replace(R.id.i_fragment_container, whyExhibit);
        ft.commit();
        // for highlighting the selected tab and showing its fragment
        rect_whyexibit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // change text color
                txt_whyexibit.setTextColor(Color.parseColor("#ffffff"));
                txt_profile.setTextColor(Color.parseColor("#6f6f6f"));
                txt_degree.setTextColor(Color.parseColor("#6f6f6f"));
                // change backgound
                rect_whyexibit.setBackgroundResource(R.drawable.r_rect_padding);
                rect_profile.setBackgroundResource(R.drawable.r_light_gray_rect);
                rect_degree.setBackgroundResource(R.drawable.r_light_gray_rect);
                rect_partiListId.setBackgroundResource(R.drawable.r_light_gray_rect);
                txt_partiListId.setTextColor(Color.parseColor("#6f6f6f"));
                // A fresh fragment is built on every tap, so re-tapping the active tab reloads it
                // and discards its previous view state.
                WhyExhibit whyExhibit = new WhyExhibit();
                FragmentManager fragManager = getSupportFragmentManager();
                FragmentTransaction ft = fragManager.beginTransaction();
                ft.replace(R.id.i_fragment_container, whyExhibit);
                ft.commit();
            }
        });

        rect_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // change text color
                txt_whyexibit.setTextColor(Color.parseColor("#6f6f6f"));
                txt_profile.setTextColor(Color.parseColor("#ffffff"));
                txt_degree.setTextColor(Color.parseColor("#6f6f6f"));
                // change backgound
                rect_whyexibit.setBackgroundResource(R.drawable.r_light_gray_rect);
                rect_profile.setBackgroundResource(R.drawable.r_rect_padding);
                rect_degree.setBackgroundResource(R.drawable.r_light_gray_rect);
                rect_partiListId.setBackgroundResource(R.drawable.r_light_gray_rect);
                txt_partiListId.setTextColor(Color.parseColor("#6f6f6f"));
                Profle profle = new Profle();
                FragmentManager fragManager = getSupportFragmentManager();
                FragmentTransaction ft = fragManager.beginTransaction();
                ft.replace(R.id.i_fragment_container, profle);
                ft.commit();


            }
        });
        // if cllik on Linearlayout go to exhibitor registration activity
        rect_regis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entry slides in from the right and is paired with the left-sliding animations in
                // finish, which run when returning.
                Intent i = new Intent(Exhibitor.this, ExhibitorRegistration.class);
                startActivity(i);
                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);


            }
        });

//For Participating details set onclick so display in fragment
     rect_partiListId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This handler applies the same highlight rule as the others, with the text resets
                // grouped first and the list tab's own label set last.
                txt_whyexibit.setTextColor(Color.parseColor("#6f6f6f"));
                txt_profile.setTextColor(Color.parseColor("#6f6f6f"));
                txt_degree.setTextColor(Color.parseColor("#6f6f6f"));
                txt_partiListId.setTextColor(Color.parseColor("#ffffff"));
                // change backgound
                rect_whyexibit.setBackgroundResource(R.drawable.r_light_gray_rect);
                rect_profile.setBackgroundResource(R.drawable.r_light_gray_rect);
                rect_degree.setBackgroundResource(R.drawable.r_light_gray_rect);
                rect_partiListId.setBackgroundResource(R.drawable.r_rect_padding);
                ParticipateList participateList=new ParticipateList();
                FragmentManager fragManager = getSupportFragmentManager();
                FragmentTransaction ft = fragManager.beginTransaction();
                ft.replace(R.id.i_fragment_container, participateList);
                ft.commit();
            }
        });



        // degree section set on click listener
        rect_degree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // change text color
                txt_whyexibit.setTextColor(Color.parseColor("#6f6f6f"));
                txt_profile.setTextColor(Color.parseColor("#6f6f6f"));
                txt_degree.setTextColor(Color.parseColor("#ffffff"));
                // change backgound
                rect_whyexibit.setBackgroundResource(R.drawable.r_light_gray_rect);
                rect_profile.setBackgroundResource(R.drawable.r_light_gray_rect);
                rect_degree.setBackgroundResource(R.drawable.r_rect_padding);
                rect_partiListId.setBackgroundResource(R.drawable.r_light_gray_rect);
                txt_partiListId.setTextColor(Color.parseColor("#6f6f6f"));
                Degree degree = new Degree();
                FragmentManager fragManager = getSupportFragmentManager();
                FragmentTransaction ft = fragManager.beginTransaction();
                ft.replace(R.id.i_fragment_container, degree);
                ft.commit();
            }
        });
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routed through onBackPressed so the on-screen button behaves exactly like the
                // system back key.
                onBackPressed();
            }
        });
    }

    /**
     * Only delegates; the default behaviour finishes the activity, which reaches the finish
     * override below.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // overridePendingTransition must follow super.finish() so that it replaces the default
        // exit animation for this close.
        super.finish();
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
    }
}
