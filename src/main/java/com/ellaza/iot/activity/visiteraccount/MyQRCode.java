/*
 * Shows the logged-in user's registration number and QR code image, fetched for the user id held
 * by SessionManager. onCreate wires the views, hides the loading view and calls myQRCodeId. That
 * method shows the loading view and queues a Volley POST with caseno 3. The success listener fills
 * the text and image or shows a toast, and the error listener may resend the same request. Every
 * path that ends without a resend hides the loading view.
 */
package com.ellaza.iot.activity.visiteraccount;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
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
import com.ellaza.iot.app.AppConfig;
import com.ellaza.iot.app.AppController;
import com.ellaza.iot.app.ImageAdapter;
import com.ellaza.iot.app.NetworkAvailability;
import com.ellaza.iot.tool.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyQRCode extends AppCompatActivity {
    NetworkImageView qrImageId;
    LinearLayout backMyQRCodeId;
    TextView regQrId;
    LinearLayout layoutLoadingVisibilityId;
    ImageLoader imageLoadersingle;

    public HashMap<String, String> user;
    SessionManager sessionManager;
    String id;
    /** How often the QR request has been sent again after a failure. */
    private int retries;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_my_qrcode);
        regQrId = (TextView)findViewById(R.id.regQrId);
        qrImageId = (NetworkImageView)findViewById(R.id.qrImageId);

        sessionManager = new SessionManager(this);
        user = sessionManager.getUserDetails();
        // id is null if the session holds no userId entry; it is passed on unchecked to
        // myQRCodeId.
        id = user.get("userId");
        ImageAdapter imageAdapter = ImageAdapter.getInstance(this);
        imageLoadersingle = imageAdapter.getImageLoader();

        backMyQRCodeId  = (LinearLayout)findViewById(R.id.backMyQRCodeId);
        backMyQRCodeId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        layoutLoadingVisibilityId = (LinearLayout)findViewById(R.id.layoutLoadingVisibilityId);
        // The loading view must be looked up before this call; it starts hidden and is shown again
        // as soon as myQRCodeId runs.
        dialogLoadingHide();
        myQRCodeId(id);
    }



    private void myQRCodeId(final String id) {
        dialogLoadingShow();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL,new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A JSON null under data is read back as the text "null", which is the
                    // no-record case below. A nested object comes back as its JSON text and is
                    // parsed again. A missing data key throws and ends in the Response Error
                    // toast.
                    String data = jsonObject.getString("data");
                    Log.e("resp", ""+jsonObject);
                    if(!data.equals("null")){
                        JSONObject response1 = new JSONObject(data);
                        String reg_no = response1.getString("reg_no");
                        // Both keys are read before any view changes, so a missing key jumps to
                        // the catch block with nothing shown.
                        String qrImage = response1.getString("qr_code");

                        regQrId.setText("Reg . No . "+reg_no);

                        String URL_QR_IMAGE = AppConfig.URL_IMAGE+qrImage;
                        qrImageId.setImageUrl(URL_QR_IMAGE, imageLoadersingle);
                        dialogLoadingHide();
                    } else {
                        Toast.makeText(MyQRCode.this, "No Record Found", Toast.LENGTH_SHORT).show();
                        dialogLoadingHide();
                    }
                } catch (JSONException e) {
                    Toast.makeText(MyQRCode.this, "Response Error", Toast.LENGTH_SHORT).show();
                    dialogLoadingHide();
                }

            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request is sent again, at most twice and only while the screen is open
                // and a network is reported. Then a toast ends the loading.
                if(NetworkAvailability.isNetworkAvailable(MyQRCode.this) && !isFinishing() && retries++ < 2){
                    myQRCodeId(id);
                } else {
                    Toast.makeText(MyQRCode.this, "No internet connection", Toast.LENGTH_SHORT).show();
                    dialogLoadingHide();
                }

            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("caseno", "3");
                params.put("user_id", id);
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
        layoutLoadingVisibilityId.setVisibility(View.VISIBLE);
    }
    void dialogLoadingHide(){
        layoutLoadingVisibilityId.setVisibility(View.GONE);
    }
}
