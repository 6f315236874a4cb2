package com.ellaza.iot.tool;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialog shown while a request runs. It can't be cancelled by the user.
 */
public class LoadingDialog {

    private ProgressDialog progressDialog;

    public LoadingDialog(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
    }

    public void show() {
        progressDialog.show();
    }

    public void dismiss() {
        progressDialog.dismiss();
    }
}
