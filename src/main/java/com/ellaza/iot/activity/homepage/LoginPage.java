/*
 * Signs a visitor in and offers a password-reset request. Both post form fields to the shared
 * AppConfig.URL endpoint through the AppController Volley queue, and a caseno field selects the
 * server action. The sign-in button validates input and checks connectivity, then loginApi posts
 * the credentials. A reply whose id is not "null" is stored by openProfile in the SessionManager
 * before VisitorAccount opens and this activity finishes. The forgot-password link opens a popup
 * whose submit calls sendEmailApi and shows the server's msg. Both requests share one
 * LoadingDialog, shown when each request is queued and dismissed on every response and error path.
 */
package com.ellaza.iot.activity.homepage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ellaza.iot.R;
import com.ellaza.iot.activity.visiteraccount.VisitorAccount;
import com.ellaza.iot.activity.visiteraccount.VisitorRegistration;
import com.ellaza.iot.app.AppConfig;
import com.ellaza.iot.app.AppController;
import com.ellaza.iot.app.NetworkAvailability;
import com.ellaza.iot.tool.LoadingDialog;
import com.ellaza.iot.tool.SessionManager;
import com.pranavpandey.android.dynamic.toasts.DynamicToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPage extends AppCompatActivity {

    /**
     * Created in onCreate before any listener is set, so click handlers and request callbacks can
     * use them.
     */
    SessionManager sessionManager;
    LoadingDialog loading;
    Button sign_in;
    TextView signup_id, forgotPassId;
    EditText emailId, passLId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the login layout fills the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.b_loginpage);

        sessionManager = new SessionManager(this);
        loading = new LoadingDialog(this);
        sign_in = (Button) findViewById(R.id.sign_in);
        signup_id = (TextView) findViewById(R.id.signup_id);
        emailId = (EditText) findViewById(R.id.emailId);
        passLId = (EditText) findViewById(R.id.passLId);

        sign_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed, so input made only of spaces counts as empty.
                String email = emailId.getText().toString().trim();
                String passLogin = passLId.getText().toString().trim();

                // Checks run in order and stop at the first failure. "user.example" fails the "@"
                // test and marks the email field. "a@b" with an empty password marks the password
                // field. Only the presence of "@" is checked, and only input that passes both
                // checks, with a network, reaches loginApi.
                if (email.isEmpty() || !email.contains("@")) {
                    emailId.setError("Enter Valid Register Email");
                } else if (passLogin.isEmpty()) {
                    passLId.setError("Enter Password");
                } else if (NetworkAvailability.isNetworkAvailable(LoginPage.this)) {
                    loginApi(email, passLogin);
                } else {
                    Toast.makeText(LoginPage.this, "No internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        signup_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginPage.this, VisitorRegistration.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
            }
        });

        forgotPassId = (TextView)findViewById(R.id.forgotPassId);
        forgotPassId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog();
            }
        });

    }


    /**
     * Builds the forgot-password popup. It is not cancelable, so back and outside taps leave it
     * open and only the close icon dismisses it; a successful submit also leaves it showing.
     */
    private void openDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.z_popup_forgate);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // copyFrom starts from the dialog window's current attributes so only width and height
        // change; MATCH_PARENT stretches the popup across the screen width.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.setCancelable(false);
        dialog.show();

        // Looked up on the dialog rather than the activity, because these views live in the
        // popup's layout.
        final EditText emailFId = (EditText)dialog.findViewById(R.id.emailFId);
        Button submit = (Button)dialog.findViewById(R.id.submitFId);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String femail = emailFId.getText().toString().trim();
                // Same test as the login email: non-empty after trimming and containing "@". A
                // failure shows a DynamicToast in the app colours for 2000 ms and sends nothing.
                if (femail.isEmpty() || !femail.contains("@")){
                    DynamicToast.make(LoginPage.this,"Enter valid Email",
                            ContextCompat.getColor(LoginPage.this, R.color.whiteColor),
                            ContextCompat.getColor(LoginPage.this, R.color.app_color), 2000).show();
                }else
                {
                    sendEmailApi(femail);
                }
            }
        });

        ImageView close = (ImageView)dialog.findViewById(R.id.closeId);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    /**
     * Posts caseno "4" with the address as txtemail. Connectivity is not checked first; a failed
     * request reaches the error listener, which toasts and hides the loading dialog.
     */
    private void sendEmailApi(final String email){
        dialogLoadingShow();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                AppConfig.URL, new com.android.volley.Response.Listener<String>() {
            // Volley delivers responses on the main thread, so toasts and dialog calls are allowed
            // here.
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    // Hidden only once the body parses as JSON; a body that fails to parse goes to
                    // the catch, which hides it instead.
                    dialogLoadingHide();

                    // "code" must be present, otherwise the response is treated as invalid
                    jObj.getString("code");
                    // The server's msg is shown as given, whatever value code held.
                    String message = jObj.getString("msg");
                    DynamicToast.make(LoginPage.this,message,
                            ContextCompat.getColor(LoginPage.this, R.color.whiteColor),
                            ContextCompat.getColor(LoginPage.this, R.color.app_color), 2000).show();


                }catch (JSONException e){
                    Toast.makeText(LoginPage.this, "Response Error", Toast.LENGTH_SHORT).show();
                    dialogLoadingHide();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(LoginPage.this, "Server Response Error. Please try again ", Toast.LENGTH_SHORT).show();
                dialogLoadingHide();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String,String>map = new HashMap<>();
                map.put("caseno","4");
                map.put("txtemail",email);
                return map;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);

    }


    /**
     * Posts caseno "1", email and password. The loading dialog is hidden on every path, on success
     * before openProfile finishes this activity.
     */
    private void loginApi(final String email, final String passwordL) {
        dialogLoadingShow();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                AppConfig.URL, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("String Respoce ", "" + response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    // A reply without an id key throws JSONException and lands in the catch.
                    // getString turns a JSON null into the text "null", so the check below rejects
                    // both a null id and that literal string. Any other value, even an empty one,
                    // is treated as a user id.
                    String usrid = jObj.getString("id");
                    if (!usrid.equals("null")) {
                        dialogLoadingHide();
                        openProfile(usrid);
                    } else {
                        Toast.makeText(LoginPage.this, "No Record Found", Toast.LENGTH_SHORT).show();
                        dialogLoadingHide();
                    }
                } catch (JSONException e) {
                    Toast.makeText(LoginPage.this, "Response Error Case no 1", Toast.LENGTH_SHORT).show();
                    dialogLoadingHide();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialogLoadingHide();
                Toast.makeText(LoginPage.this, "Server Error. Please try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("caseno", "1");
                map.put("email", email);
                map.put("txtpwd", passwordL);
                return map;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Stores usrid with entity id "1" in the session before starting VisitorAccount. finish
     * removes the login page from the stack, so going back from the account screen does not return
     * here.
     */
    private void openProfile(String usrid) {
        String entityId = "1";
        sessionManager.createUserLoginSession(usrid, entityId);
        Intent loginIntent = new Intent(LoginPage.this, VisitorAccount.class);
        startActivity(loginIntent);
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
        finish();
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse slide as the activity leaves, mirroring the right-to-left slide used
        // when screens are opened from here.
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
    }

    /**
     * Both helpers wrap the single LoadingDialog that each request callback shows and dismisses.
     */
    void dialogLoadingShow() {
        loading.show();
    }

    void dialogLoadingHide() {
        loading.dismiss();
    }
}
