/*
 * Shows the logged-in visitor's profile and QR code, links to the full QR screen, and logs out
 * after a double tap. onCreate wires the views and listeners, reads the user id from
 * SessionManager and calls myProfileApi. That method shows the loading view and queues a Volley
 * POST with caseno 2. The success listener reads every profile field before writing any of them to
 * the views, and the error listener may resend the request, counting attempts in retries. The
 * logout handler keeps its tap time in a static field, shared by every instance in the same
 * process.
 */
package com.ellaza.iot.activity.visiteraccount;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.ellaza.iot.R;
import com.ellaza.iot.activity.homepage.HomePgae;
import com.ellaza.iot.app.AppConfig;
import com.ellaza.iot.app.AppController;
import com.ellaza.iot.app.ImageAdapter;
import com.ellaza.iot.app.NetworkAvailability;
import com.ellaza.iot.tool.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitorAccount extends AppCompatActivity {
    LinearLayout backMyAccountId;
    TextView nameVPId, regNoVPId, emailVPId, mobileVPId;
    TextView desigVPId, companyVPId, countryVPId, stateVPId;
    TextView cityVPId, pinVPId, phonVPId, webVPId;
    TextView postAddVPId, remarksVPId;
    LinearLayout viewFullQRCodeId;
    LinearLayout logoutVPId;
    SessionManager sessionManager;
    public HashMap<String, String> user;
    String userId;
    LinearLayout layoutLoadingVsiibiltyId;
    ImageLoader imageLoadersingle;
    NetworkImageView qrCodeVPId;

    /**
     * Time in milliseconds of the last single logout tap. Being static, it starts at 0 and
     * outlives a recreated activity.
     */
    private static long back_pressed;
    /** How often the profile request has been sent again after a failure. */
    private int retries;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g_my_account);
        viewFullQRCodeId = (LinearLayout)findViewById(R.id.viewFullQRCodeId);
        // Opens MyQRCode with a right-to-left slide; MyQRCode's own finish plays the reverse slide
        // when it closes.
        viewFullQRCodeId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VisitorAccount.this, MyQRCode.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
            }
        });
        layoutLoadingVsiibiltyId = (LinearLayout)findViewById(R.id.layoutLoadingVsiibiltyId);
        // The loading view stays hidden until myProfileApi shows it, so the lookup above must come
        // first.
        dialogLoadingHide();

        sessionManager = new SessionManager(this);
        user = sessionManager.getUserDetails();
        // userId is null if the session holds no userId entry; it is passed on unchecked to
        // myProfileApi.
        userId = user.get("userId");


        logoutVPId = (LinearLayout)findViewById(R.id.logoutVPId);
        logoutVPId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap finds back_pressed at 0 or more than two seconds old, so it shows
                // the hint and stores the time. Taps at 10000 ms and 11500 ms log out, since 12000
                // > 11500. A second tap at 12500 ms fails instead and restarts the window from
                // 12500.
                if (back_pressed + 2000 > System.currentTimeMillis()) {
                    // The session is cleared before HomePgae starts. NEW_TASK with CLEAR_TASK
                    // removes this screen and the rest of the back stack, so back cannot return to
                    // the account views.
                    sessionManager.clearSession();
                    Intent intent = new Intent(VisitorAccount.this, HomePgae.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                }

                else {
                    Toast.makeText(getBaseContext(), "Press once again to to logout!", Toast.LENGTH_SHORT).show();
                    back_pressed = System.currentTimeMillis();
                }

            }
        });

        ImageAdapter imageAdapter = ImageAdapter.getInstance(this);
        imageLoadersingle = imageAdapter.getImageLoader();

        backMyAccountId = (LinearLayout)findViewById(R.id.backMyAccountId);
        backMyAccountId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        nameVPId = (TextView)findViewById(R.id.nameVPId);
        regNoVPId = (TextView)findViewById(R.id.regNoVPId);
        emailVPId = (TextView)findViewById(R.id.emailVPId);
        mobileVPId = (TextView)findViewById(R.id.mobileVPId);
        desigVPId = (TextView)findViewById(R.id.desigVPId);
        companyVPId = (TextView)findViewById(R.id.companyVPId);
        countryVPId = (TextView)findViewById(R.id.countryVPId);
        stateVPId = (TextView)findViewById(R.id.stateVPId);
        cityVPId = (TextView)findViewById(R.id.cityVPId);
        pinVPId = (TextView)findViewById(R.id.pinVPId);
        phonVPId = (TextView)findViewById(R.id.phonVPId);
        webVPId = (TextView)findViewById(R.id.websiteVPId);
        postAddVPId = (TextView)findViewById(R.id.postAddVPId);
        remarksVPId = (TextView)findViewById(R.id.remarksVPId);
        qrCodeVPId = (NetworkImageView)findViewById(R.id.qrCodeVPId);
        myProfileApi(userId);
    }

    private void myProfileApi(final String userId) {
        dialogLoadingShow();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL,new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A JSON null under data reads back as the text "null", which is the no-record
                    // branch. A nested object comes back as JSON text and is parsed again, and a
                    // missing data key throws into the catch block.
                    String data = jsonObject.getString("data");
                    if(!data.equals("null")){
                        JSONObject response1 = new JSONObject(data);
                        String reg_no = response1.getString("reg_no");
                        String f_name = response1.getString("f_name");
                        String l_name = response1.getString("l_name");
                        String designation = response1.getString("designation");
                        String company = response1.getString("company");
                        String country = response1.getString("country");
                        String state = response1.getString("state");
                        String city = response1.getString("city");
                        String zip_code = response1.getString("zip_code");
                        String phone = response1.getString("phone");
                        String email = response1.getString("email");
                        String mobile = response1.getString("mobile");
                        String website = response1.getString("website");
                        String postal_address = response1.getString("postal_address");
                        String remarks = response1.getString("remarks");
                        // All sixteen keys are read before any view changes, so one missing key
                        // sends the whole response to the catch block. In that case no field and
                        // no image is set.
                        String qrImage = response1.getString("qr_image");

                        // The image name comes from qr_image here, not qr_code as in MyQRCode, and
                        // is appended to AppConfig.URL_IMAGE to form the image address.
                        String URL_QR_IMAGE = AppConfig.URL_IMAGE + qrImage;
                        qrCodeVPId.setImageUrl(URL_QR_IMAGE, imageLoadersingle);

                        // First and last name are joined by one space; an empty last name leaves a
                        // trailing space.
                        nameVPId.setText(f_name + " " + l_name);
                        regNoVPId.setText("Reg. No. " + reg_no);
                        emailVPId.setText(email);
                        mobileVPId.setText(mobile);
                        desigVPId.setText(designation);
                        companyVPId.setText(company);
                        countryVPId.setText(country);
                        stateVPId.setText(state);
                        cityVPId.setText(city);
                        pinVPId.setText(zip_code);
                        phonVPId.setText(phone);
                        webVPId.setText(website);
                        postAddVPId.setText(postal_address);
                        remarksVPId.setText(remarks);
                        layoutLoadingVsiibiltyId.setVisibility(View.VISIBLE);
                        dialogLoadingHide();
                    } else {
                        Toast.makeText(VisitorAccount.this, "No Record Found", Toast.LENGTH_SHORT).show();
                        // On no record, and on a parse error, the loading view ends hidden and the
                        // profile views keep whatever the layout gives them.
                        layoutLoadingVsiibiltyId.setVisibility(View.GONE);
                        dialogLoadingHide();
                    }
                } catch (JSONException e) {
                    Toast.makeText(VisitorAccount.this, "Response Error Case no 2", Toast.LENGTH_SHORT).show();
                    layoutLoadingVsiibiltyId.setVisibility(View.GONE);
                    dialogLoadingHide();
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the same request is sent again, at most twice and only while the
                // screen is open and a network is reported. Then a toast ends the loading.
                if(NetworkAvailability.isNetworkAvailable(VisitorAccount.this) && !isFinishing() && retries++ < 2){
                    myProfileApi(userId);
                } else {
                    Toast.makeText(VisitorAccount.this, "No internet connection", Toast.LENGTH_SHORT).show();
                    dialogLoadingHide();
                }

            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("caseno", "2");
                params.put("user_id", userId);
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
    }

    void dialogLoadingShow(){
        layoutLoadingVsiibiltyId.setVisibility(View.VISIBLE);
    }
    void dialogLoadingHide(){
        layoutLoadingVsiibiltyId.setVisibility(View.GONE);
    }
}
