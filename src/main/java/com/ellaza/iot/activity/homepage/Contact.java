/*
 * Shows a map page inside a WebView by wrapping the url1 address in an iframe. A back control
 * closes the screen with a slide animation.
 */
package com.ellaza.iot.activity.homepage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.ellaza.iot.R;

public class Contact extends AppCompatActivity {
    LinearLayout back_btn;
    private WebView wv;
    /**
     * Map embed address, which setwebView inserts verbatim as the iframe src.
     */
    String url1 = "https://www.google.com/maps/embed?pb=!1m14!1m8!1m3!1d224490.5945792832!2d77.026638!3d28.459497!3m2!1i1024!2i768!4f13.1!3m3!1m2!1s0x0%3A0x4cfece83f73c0f15!2sExample+Venue!5e0!3m2!1sen!2sin!4v1527839394477";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hm_contact);
        wv = (WebView) findViewById(R.id.webViewcon);

        setwebView(url1);


        back_btn = (LinearLayout) findViewById(R.id.back_btn);


        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setwebView(final String url) {
        // The iframe is sized in percent of the page, so it scales with the WebView.
        String html = "<iframe width=\"100%\" height=\"95%\" src=\""+url+"\" frameborder=\"0\"" +
                " allowfullscreen></iframe>";

        WebSettings webSettings = wv.getSettings();
        wv.setWebChromeClient(new WebChromeClient() {
        });
        // Turned on before loading so that scripts in the framed page can run.
        webSettings.setJavaScriptEnabled(true);

        wv.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
        // clearCache(true) also deletes the disk cache files, and clearHistory empties this
        // WebView's back/forward list.
        wv.clearCache(true);
        wv.clearHistory();


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_slide_in_left,
                R.anim.anim_slide_out_right);
    }


}
