/*
 * Shows a full-screen splash with an animated logo, then opens HomePgae if a network is reported,
 * or offers only an exit if none is. onCreate checks the network once. On success, startHandler
 * waits SPLASH_TIME milliseconds and then either runs a circular reveal, whose end listener opens
 * HomePgae, or opens HomePgae straight away. getInstance builds the reveal on first use and keeps
 * it in the circularReveal field, so the view sizes it reads are taken after the delay.
 */
package com.ellaza.iot.activity.mainactivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ellaza.iot.R;
import com.ellaza.iot.activity.homepage.HomePgae;
import com.ellaza.iot.anim.CircularReveal;
import com.ellaza.iot.app.NetworkAvailability;

public class SplashScreen extends AppCompatActivity {
    ImageView logo_id;
    Animation animation;
    int SPLASH_TIME = 2000;
    private CircularReveal circularReveal;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.a_splash_screen);



        logo_id = (ImageView)findViewById(R.id.logo_id);
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
        logo_id.setAnimation(animation);





        if(NetworkAvailability.isNetworkAvailable(this)){
            startHandler();
        } else {
            // Without a network, back and outside taps cannot dismiss the dialog. Its only button,
            // Exit, finishes the activity, so startHandler never runs and HomePgae is never
            // opened.
            new AlertDialog.Builder(this)
                    .setTitle("IOT")
                    .setMessage("No internet connection")
                    .setIcon(R.drawable.wi_fi_n_u) // Icon of the dialog
                    .setCancelable(false)
                    .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .show();
        }
    }
    private void startHandler() {
        // The Handler is created on the main thread in onCreate, so the runnable runs on that
        // thread after SPLASH_TIME and may touch views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CircularReveal circularReveal = getInstance();
                // expand is only called on API 21 and above, and its listener set in getInstance
                // moves to HomePgae. Below that there is no reveal, so HomePgae starts at once.
                if(circularReveal!=null && Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                    circularReveal.expand();
                } else {
                    startActivity(new Intent(SplashScreen.this, HomePgae.class));
                    finish();
                }
            }
        }, SPLASH_TIME);
    }
    private CircularReveal getInstance() {
        if(circularReveal!=null){
            return circularReveal;
        }

        View circularRevealLayout = findViewById(R.id.circularReveal);
        // The reveal is centred on the layout: for a 1080 by 1920 layout, cx is 540 and cy is 960.
        // Width and height read zero until layout has run, which the delayed call leaves time for.
        int cy = circularRevealLayout.getHeight() / 2;
        int cx = circularRevealLayout.getWidth() / 2;

        circularReveal = new CircularReveal(circularRevealLayout, cx,cy);

        circularReveal.setExpandDur(1500);
        circularReveal.setBackgroundColor(R.color.whiteColor);

        // When the reveal ends, the listener opens HomePgae with a right-to-left slide and
        // finishes the splash, so back from HomePgae does not return here. The state argument is
        // not read.
        circularReveal.setCircularRevealListener(new CircularReveal.CircularRevealListener() {
            @Override
            public void onAnimationEnd(int state) {

                Intent intent = new Intent(SplashScreen.this, HomePgae.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                finish();
            }
        });


        return  circularReveal;
    }
}
