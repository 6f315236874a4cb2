/*
 * Collects a name, email and mobile number, asks the server for a brochure link, and saves the
 * file to external storage, where a second button can open it. Submit validates the fields and
 * checks Utility.checkPermission. Then genratePdf posts the form with Volley, and the "data"
 * string of the JSON reply becomes the URL for the DownloadFile AsyncTask, which writes
 * IoT/Brochure.pdf off the main thread. The shared LoadingDialog stays visible from the request
 * until the download finishes or either step fails. The view button opens that same path through
 * FileProvider.
 */
package com.ellaza.iot.activity.homepage;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ellaza.iot.R;
import com.ellaza.iot.app.AppConfig;
import com.ellaza.iot.app.AppController;
import com.ellaza.iot.tool.FileDownloader;
import com.ellaza.iot.tool.LoadingDialog;
import com.ellaza.iot.tool.Utility;
import com.pranavpandey.android.dynamic.toasts.DynamicToast;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadBrochure extends AppCompatActivity {


    LinearLayout back_btn;
    EditText fullnameDBId,
            emailDBId,
            mobileDBId;
    Button submitDBId, viewPdfId;

    /**
     * Single dialog reused by both the request and the download, shown and hidden through
     * dialogLoadingShow and dialogLoadingHide.
     */
    LoadingDialog loading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_downbrochure);

        loading = new LoadingDialog(this);

        back_btn = (LinearLayout) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        fullnameDBId = (EditText) findViewById(R.id.fullnameDBId);
        emailDBId = (EditText) findViewById(R.id.emailDBId);
        mobileDBId = (EditText) findViewById(R.id.mobileDBId);


        submitDBId = (Button) findViewById(R.id.submitDBId);

        submitDBId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String fullnameDB, emailDB, mobileDB;
                fullnameDB = fullnameDBId.getText().toString().trim();
                emailDB = emailDBId.getText().toString().trim();
                mobileDB = mobileDBId.getText().toString().trim();


                // The checks run in order and stop at the first failure, so only one field shows
                // an error per tap. For example, with a name entered and an email without '@', the
                // email is flagged even if the mobile number is also wrong.
                if (fullnameDB.isEmpty())
                    fullnameDBId.setError("Enter name");
                else if (emailDB.isEmpty() || !emailDB.contains("@")) {
                    emailDBId.setError("Enter valid email");
                } else if (mobileDB.isEmpty() || mobileDB.length() < 4 || mobileDB.length() > 10) {
                    mobileDBId.setError("Enter valid  mobile no.");
                } else {

                    if (Utility.checkPermission(DownloadBrochure.this)) {    //storage permission
                        //request brochure
                        genratePdf(fullnameDB, emailDB, mobileDB);
                    } else {

                        DynamicToast.make(DownloadBrochure.this,
                                "Please allow permission  from app manager",
                                ContextCompat.getColor(DownloadBrochure.this, R.color.whiteColor),
                                ContextCompat.getColor(DownloadBrochure.this, R.color.app_color),
                                2000).show();
                    }
                }
            }
        });


        viewPdfId = (Button) findViewById(R.id.viewPdfId);
        viewPdfId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Utility.checkPermission(DownloadBrochure.this)) {    //storage permission

                    // Same folder and file name that DownloadFile writes to, so this finds the
                    // last downloaded brochure.
                    File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/IoT/" + "Brochure.pdf");

                    if (file.exists()) {

                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The authority is the package name plus ".provider" and must match a
                            // FileProvider declared in the manifest. getUriForFile throws
                            // otherwise, and that exception lands in the catch below with the same
                            // toast as a missing PDF viewer.
                            Uri photoURI = FileProvider.getUriForFile(DownloadBrochure.this,
                                    getApplicationContext().getPackageName() + ".provider", file);

                            intent.setDataAndType(photoURI, "application/pdf");
                            // Grants the receiving viewer read access to the content URI for this
                            // intent.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(DownloadBrochure.this, "No Application available to view PDF", Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Toast.makeText(DownloadBrochure.this, "Please download brochure", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    DynamicToast.make(DownloadBrochure.this,
                            "Please allow permission  from app manager",
                            ContextCompat.getColor(DownloadBrochure.this, R.color.whiteColor),
                            ContextCompat.getColor(DownloadBrochure.this, R.color.app_color),
                            2000).show();
                }
            }
        });


    }


    /*
    * Sends the form and downloads the brochure link returned by the server
    * */
    private void genratePdf(final String fullnameDB, final String emailDB, final String mobileDB) {

        // On success the dialog stays up, because only DownloadFile hides it when the download
        // ends. Both failure callbacks below hide it themselves.
        dialogLoadingShow();

        StringRequest postRequest = new StringRequest(Request.Method.POST, AppConfig.URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {


                            // A reply that is not a JSON object, or one without a "data" key,
                            // throws JSONException. The catch then shows the exception text and
                            // hides the dialog.
                            JSONObject jsonObject = new JSONObject(response);
                            String urlfetch = jsonObject.getString("data");

                            //download now
                            new DownloadFile().execute(urlfetch, "Brochure.pdf");

                        } catch (JSONException e) {
                            Toast.makeText(DownloadBrochure.this, "" + e, Toast.LENGTH_SHORT).show();
                            dialogLoadingHide();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(DownloadBrochure.this, "" + error, Toast.LENGTH_SHORT).show();
                        dialogLoadingHide();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {


                // the POST parameters:
                Map<String, String> params = new HashMap<>();
                // caseno is sent as the fixed value "5" with every request, alongside the trimmed
                // form values.
                params.put("caseno", "5");
                params.put("txtfullname", fullnameDB);
                params.put("txtfullemail", emailDB);
                params.put("txtmobileno", mobileDB);

                return params;
            }
        };


        // Volley delivers onResponse and onErrorResponse on the main thread, which is why they can
        // show toasts and dismiss the dialog directly.
        AppController.getInstance().addToRequestQueue(postRequest);

    }

    //PDF downloader
    private class DownloadFile extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Calls show on the dialog that genratePdf already opened, and it stays visible until
            // onPostExecute.
            dialogLoadingShow();
        }


        @Override
        protected Boolean doInBackground(String... strings) {
            // The arguments are positional, as passed from onResponse: index 0 is the URL and
            // index 1 is the file name.
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, "IoT");
            // The result of mkdir is ignored. It returns false when the folder already exists,
            // which is the normal case after the first download.
            folder.mkdir();

            File pdfFile = new File(folder, fileName);

            try {
                // createNewFile returns false without error when the file already exists, so a
                // repeat download hands the existing file to FileDownloader. Only an IOException
                // aborts with false.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            // The result of FileDownloader.downloadFile becomes the saved flag in onPostExecute.
            return FileDownloader.downloadFile(fileUrl, pdfFile);
        }


        @Override
        protected void onPostExecute(Boolean saved) {
            // Runs on the main thread, so the dialog can be dismissed here; the toast tells
            // whether the file was saved.
            super.onPostExecute(saved);
            dialogLoadingHide();
            Toast.makeText(getApplicationContext(), saved ? "Download PDf successfully" : "Download failed. Please try again", Toast.LENGTH_SHORT).show();
        }
    }

    void dialogLoadingShow() {
        loading.show();
    }

    void dialogLoadingHide() {
        loading.dismiss();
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
