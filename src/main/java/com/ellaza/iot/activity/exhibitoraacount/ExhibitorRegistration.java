/*
 * Collects an exhibitor's registration form, checks it field by field, and posts it with Volley to
 * AppConfig.URL. onCreate wires the views. The residence radio group sets residentType and reveals
 * the preference panel. The country TextView opens a list-picker dialog. The four checkboxes feed
 * onCheckedChanged, which keeps newsLetterPreference and contactPreference current. The register
 * button reads every field, stops at the first failing check with a toast, and only then calls
 * sendToServer. A reply whose id is not the text "null" opens a blocking message dialog, whose
 * Close clears the task and starts HomePgae.
 */
package com.ellaza.iot.activity.exhibitoraacount;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ellaza.iot.R;
import com.ellaza.iot.activity.homepage.HomePgae;
import com.ellaza.iot.adapter.SpinnerAdaptor;
import com.ellaza.iot.app.AppConfig;
import com.ellaza.iot.app.AppController;
import com.ellaza.iot.tool.LoadingDialog;
import com.ellaza.iot.tool.SessionManager;
import com.pranavpandey.android.dynamic.toasts.DynamicToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own checkbox listener, so all four preference boxes report into one
 * onCheckedChanged that dispatches on the view id.
 */
public class ExhibitorRegistration extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    LinearLayout backVisitorFormId;
    RadioGroup radioButtonId;
    EditText firstNameEId,lastNameEId,organisationEId,designationEId,stateEId,cityEId,zipEId,
            phoneEId,emailEId,mobileEId,gstinEId,websiteEId,postelAddressEId,
            productDisEId;
    TextView countryResultSetId;
    CheckBox checkBox1Id,checkBox2Id;
    CheckBox checkBox3Id,checkBox4Id;
    /**
     * Stays "" until a radio button is chosen, then holds "1" or "2". The register handler refuses
     * to go on while it is empty, and the value is posted unchanged as residentType.
     */
    String residentType="";
    LoadingDialog loading;
    SessionManager sessionManager;
    /**
     * Each holds "1", "2" or "": the code of the box in its pair that decides the preference, or
     * "" when neither box of the pair is ticked. Both are read by the register handler and posted
     * as form fields.
     */
    String newsLetterPreference="",contactPreference="";
    Button registerVisitiorId;
    private PopupWindow popwind;
    /**
     * Country names shown by the picker dialog, filled once from the countries_array resource in
     * onCreate.
     */
    List<String> countryArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.db_exhibitor_registation);
        // Created before any view wiring so that sendToServer and the dialogs can show and dismiss
        // the same instance.
        loading = new LoadingDialog(this);
        backVisitorFormId=(LinearLayout)findViewById(R.id.backExhibitorId);
        backVisitorFormId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        sessionManager = new SessionManager(ExhibitorRegistration.this);
        // The preference panel and the byChecking text start hidden, so no preference controls
        // appear before a residence type is picked. These views are local finals so the radio
        // listener below can capture them.
        final LinearLayout  panelForRadioGroupVisibilityId=(LinearLayout)findViewById(R.id.panelForRadioGroupVisibilityId);
        panelForRadioGroupVisibilityId.setVisibility(View.GONE);
        final TextView  byCheckingVisibilityId=(TextView) findViewById(R.id.byCheckingVisibilityId);
        byCheckingVisibilityId.setVisibility(View.GONE);
        final  LinearLayout checkBoxVisibilityId=(LinearLayout)findViewById(R.id.checkBoxVisibilityId);
        radioButtonId=(RadioGroup)findViewById(R.id.radioButtonId);
        radioButtonId.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Type "1" shows the checkbox block and hides the byChecking text; type "2" does
                // the reverse. Switching type does not reset newsLetterPreference or
                // contactPreference, so boxes ticked before the switch still count at submit.
                if(checkedId==R.id.radioButton1Id){
                    residentType="1";
                    panelForRadioGroupVisibilityId.setVisibility(View.VISIBLE);
                    byCheckingVisibilityId.setVisibility(View.GONE);
                    checkBoxVisibilityId.setVisibility(View.VISIBLE);
                }else if(checkedId==R.id.radioButton2Id){
                    residentType="2";
                    panelForRadioGroupVisibilityId.setVisibility(View.VISIBLE);
                    byCheckingVisibilityId.setVisibility(View.VISIBLE);
                    checkBoxVisibilityId.setVisibility(View.GONE);
                }


            }
        });
            // Arrays.asList returns a fixed-size list backed by the resource array, so it cannot
            // be added to or removed from.
            countryArrayList = Arrays.asList(getResources().getStringArray(R.array.countries_array));

            countryResultSetId =(TextView)findViewById(R.id.countryResultId);
            // Opens the picker only when the list has entries. The chosen name is written into
            // this TextView, and the register handler later reads it back as the country value.
            countryResultSetId.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(countryArrayList != null){
                        if(countryArrayList.size()>0){
                            openDialogSelection(countryArrayList);
                        }
                        else {
                            Toast.makeText(ExhibitorRegistration.this,"No country found", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            });
       firstNameEId=(EditText)findViewById(R.id.firstNameEId);
       lastNameEId=(EditText)findViewById(R.id.lastNameEId);
       organisationEId=(EditText)findViewById(R.id.organisationEId);
       designationEId=(EditText)findViewById(R.id.designationEId);
       stateEId=(EditText)findViewById(R.id.stateEId);
       cityEId=(EditText)findViewById(R.id.cityEId);
       zipEId=(EditText)findViewById(R.id.zipEId);
       phoneEId=(EditText)findViewById(R.id.phoneEId);
       emailEId=(EditText)findViewById(R.id.emailEId);
       mobileEId=(EditText)findViewById(R.id.mobileEId);
       gstinEId=(EditText)findViewById(R.id.gstinEId);
       websiteEId=(EditText)findViewById(R.id.websiteEId);
       postelAddressEId=(EditText)findViewById(R.id.postelAddressEId);
       productDisEId=(EditText)findViewById(R.id.productDisEId);
       checkBox1Id=(CheckBox)findViewById(R.id.checkBox1Id);
       checkBox2Id=(CheckBox)findViewById(R.id.checkBox2Id);
       checkBox3Id=(CheckBox)findViewById(R.id.checkBox3Id);
       checkBox4Id=(CheckBox)findViewById(R.id.checkBox4Id);
       // All four boxes must use this listener, or the preference strings would not follow their
       // state.
       checkBox1Id.setOnCheckedChangeListener(this);
       checkBox2Id.setOnCheckedChangeListener(this);
       checkBox3Id.setOnCheckedChangeListener(this);
       checkBox4Id.setOnCheckedChangeListener(this);
       registerVisitiorId=(Button)findViewById(R.id.registerVisitiorId);
        registerVisitiorId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Every value is trimmed first, so a field holding only spaces counts as empty in
               // the checks below.
               String fname=firstNameEId.getText().toString().trim();
               String lname=lastNameEId.getText().toString().trim();
               String organisation=organisationEId.getText().toString().trim();
               String designation=designationEId.getText().toString().trim();
               String country=countryResultSetId.getText().toString().trim();
               String state=stateEId.getText().toString().trim();
               String city=cityEId.getText().toString().trim();
               String zip=zipEId.getText().toString().trim();
               String phone=phoneEId.getText().toString().trim();
               String email=emailEId.getText().toString().trim();
               String mobile=mobileEId.getText().toString().trim();
               String website=websiteEId.getText().toString().trim();
               String gstin=gstinEId.getText().toString().trim();
               String postelAddress=postelAddressEId.getText().toString().trim();
               String productDis=productDisEId.getText().toString().trim();
               // Checks run in form order and only the first failing one shows a toast. For
               // example, with first and last name both blank, only "Enter First Name" appears.
               // Each toast uses whiteColor on app_color for 2000 ms.
               if (residentType.isEmpty()) {
                   DynamicToast.make(ExhibitorRegistration.this,"Select Residence type",ContextCompat.getColor(ExhibitorRegistration.this,R.color.whiteColor)
                           ,ContextCompat.getColor(ExhibitorRegistration.this,R.color.app_color),2000).show();

               }else if (fname.isEmpty()) {
                   DynamicToast.make(ExhibitorRegistration.this,"Enter First Name",ContextCompat.getColor(ExhibitorRegistration.this,R.color.whiteColor)
                           ,ContextCompat.getColor(ExhibitorRegistration.this,R.color.app_color),2000).show();

               }else if (lname.isEmpty()) {
                   DynamicToast.make(ExhibitorRegistration.this,"Enter Last Name",ContextCompat.getColor(ExhibitorRegistration.this,R.color.whiteColor)
                           ,ContextCompat.getColor(ExhibitorRegistration.this,R.color.app_color),2000).show();

               }else if (organisation.isEmpty()) {
                   DynamicToast.make(ExhibitorRegistration.this,"Enter Organisation",ContextCompat.getColor(ExhibitorRegistration.this,R.color.whiteColor)
                           ,ContextCompat.getColor(ExhibitorRegistration.this,R.color.app_color),2000).show();

               }else if (designation.isEmpty()) {
                   DynamicToast.make(ExhibitorRegistration.this,"Enter Designation",ContextCompat.getColor(ExhibitorRegistration.this,R.color.whiteColor)
                           ,ContextCompat.getColor(ExhibitorRegistration.this,R.color.app_color),2000).show();

               }else if (country.isEmpty()) {
                   // Country comes from the picker's TextView rather than an EditText, so this
                   // check passes whenever that view holds any text.
                   DynamicToast.make(ExhibitorRegistration.this,"Enter Country",ContextCompat.getColor(ExhibitorRegistration.this,R.color.whiteColor)
                           ,ContextCompat.getColor(ExhibitorRegistration.this,R.color.app_color),2000).show();

               }else if (state.isEmpty()) {
                   DynamicToast.make(ExhibitorRegistration.this,"Enter State",ContextCompat.getColor(ExhibitorRegistration.this,R.color.whiteColor)
                           ,ContextCompat.getColor(ExhibitorRegistration.this,R.color.app_color),2000).show();

               }else if (city.isEmpty()) {
                   DynamicToast.make(ExhibitorRegistration.this,"Enter City",ContextCompat.getColor(ExhibitorRegistration.this,R.color.whiteColor)
                           ,ContextCompat.getColor(ExhibitorRegistration.this,R.color.app_color),2000).show();

               }else if (zip.isEmpty()) {
                   DynamicToast.make(ExhibitorRegistration.this,"Enter Zip",ContextCompat.getColor(ExhibitorRegistration.this,R.color.whiteColor)
                           ,ContextCompat.getColor(ExhibitorRegistration.this,R.color.app_color),2000).show();

               }else if (phone.isEmpty()) {
                   DynamicToast.make(ExhibitorRegistration.this,"Enter Phone",ContextCompat.getColor(ExhibitorRegistration.this,R.color.whiteColor)
                           ,ContextCompat.getColor(ExhibitorRegistration.this,R.color.app_color),2000).show();

               }else if (email.isEmpty() || !email.contains("@")) {
                   DynamicToast.make(ExhibitorRegistration.this,"Enter valid Email",ContextCompat.getColor(ExhibitorRegistration.this,R.color.whiteColor)
                           ,ContextCompat.getColor(ExhibitorRegistration.this,R.color.app_color),2000).show();

               }else if (mobile.isEmpty() || mobile.length() < 4 || mobile.length() > 10) {
                   DynamicToast.make(ExhibitorRegistration.this,"Enter valid Mobile",ContextCompat.getColor(ExhibitorRegistration.this,R.color.whiteColor)
                           ,ContextCompat.getColor(ExhibitorRegistration.this,R.color.app_color),2000).show();

               }else if (website.isEmpty()) {
                   DynamicToast.make(ExhibitorRegistration.this,"Enter website",ContextCompat.getColor(ExhibitorRegistration.this,R.color.whiteColor)
                           ,ContextCompat.getColor(ExhibitorRegistration.this,R.color.app_color),2000).show();

               }else if (postelAddress.isEmpty()) {
                   DynamicToast.make(ExhibitorRegistration.this,"Enter Postal Address",ContextCompat.getColor(ExhibitorRegistration.this,R.color.whiteColor)
                           ,ContextCompat.getColor(ExhibitorRegistration.this,R.color.app_color),2000).show();

               }else if (productDis.isEmpty()) {
                   DynamicToast.make(ExhibitorRegistration.this,"Enter Product description",ContextCompat.getColor(ExhibitorRegistration.this,R.color.whiteColor)
                           ,ContextCompat.getColor(ExhibitorRegistration.this,R.color.app_color),2000).show();

               }else {
                   // For type "1", both a newsletter and a contact checkbox must be ticked. For
                   // type "2", the newsletter boxes are hidden, so "" is posted in their place.
                   if (residentType.equalsIgnoreCase("1")) {
                       if(newsLetterPreference.isEmpty()){
                           DynamicToast.make(ExhibitorRegistration.this,"Select at least on check box",ContextCompat.getColor(ExhibitorRegistration.this,R.color.whiteColor)
                                   ,ContextCompat.getColor(ExhibitorRegistration.this,R.color.app_color),2000).show();

                       }else if(contactPreference.isEmpty()){
                           DynamicToast.make(ExhibitorRegistration.this,"Select at least on check box",ContextCompat.getColor(ExhibitorRegistration.this,R.color.whiteColor)
                                   ,ContextCompat.getColor(ExhibitorRegistration.this,R.color.app_color),2000).show();

                       }else {
                           // Reached only when every field check passed and both preference
                           // strings are non-empty for type "1".
                           sendToServer(residentType, fname, lname, organisation, designation, country, state, city, zip, phone, email, mobile, website, gstin, postelAddress, productDis, newsLetterPreference, contactPreference);
                       }
                   }else if(residentType.equalsIgnoreCase("2")){
                       // Type "2" needs only a contact preference, since the newsletter value is
                       // replaced by "" in the call below.
                       if(contactPreference.isEmpty()){
                           DynamicToast.make(ExhibitorRegistration.this,"Select at least on check box",ContextCompat.getColor(ExhibitorRegistration.this,R.color.whiteColor)
                                   ,ContextCompat.getColor(ExhibitorRegistration.this,R.color.app_color),2000).show();

                       }else {
                           sendToServer(residentType, fname, lname, organisation, designation, country, state, city, zip, phone, email, mobile, website, gstin, postelAddress, productDis, "", contactPreference);
                       }
                   }
               }
            }
        });

    }

    /**
     * Shows the loading dialog, builds a form-encoded POST whose body comes from getParams, and
     * queues it on the app-wide Volley queue. The parameters are final so the anonymous request
     * subclass can read them when Volley asks for the body. The callbacks run later, after this
     * method has returned.
     */
    private void sendToServer(final String residentType, final String fname, final String lname, final String organisation, final String desig,final String country,final String state,final String city,
                              final String zip,final String phone,final String email,final String mobile,final String website,final String gstin,
                              final String postelAddress,final String productDis,final String newsLetterPreference,final  String contactPreference) {
        // The failure paths below dismiss this loading dialog. On success it stays up while the
        // non-cancelable message dialog is shown over it, until its Close dismisses both.
        dialogLoadingShow();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                AppConfig.URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The reply must be a JSON object with an "id" key. Non-JSON text or a
                            // missing key throws JSONException and ends in "Response Error".
                            JSONObject jsonObject = new JSONObject(response);
                            String id = jsonObject.getString("id");
                            Log.e("resp",""+jsonObject);
                            // getString turns a JSON null into the text "null". So both a null id
                            // and the literal string "null" take the "No Record Found" branch, and
                            // any other value counts as success.
                            if(!id.equals("null")){
                              openAlertDialog(id);
                            }else {
                                Toast.makeText(ExhibitorRegistration.this,"No Record Found",Toast.LENGTH_SHORT).show();
                                dialogLoadingHide();
                            }

                        } catch (JSONException e) {
                            Toast.makeText(ExhibitorRegistration.this,"Response Error",Toast.LENGTH_SHORT).show();
                            dialogLoadingHide();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every Volley failure lands here, including server error statuses and
                        // timeouts, and all show the same "No internet connection" toast.
                        Toast.makeText(ExhibitorRegistration.this,"No internet connection",Toast.LENGTH_SHORT).show();
                        dialogLoadingHide();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                // Each form value is posted under its server-side key; "caseno" is always "7" for
                // this request. The preference values are sent as the "1"/"2"/"" codes built in
                // onCheckedChanged.
                Map<String, String> params = new HashMap<String, String>();
                params.put("caseno", "7");
                params.put("residentType", residentType);
                params.put("txtfname", fname);
                params.put("txtlname", lname);
                params.put("txtorg", organisation);
                params.put("txtdesignation", desig);
                params.put("ddlcountry", country );
                params.put("txtstate", state);
                params.put("txtcity", city);
                params.put("txtzip", zip);
                params.put("txtphone", phone);
                params.put("txtemail", email);
                params.put("txtmobile", mobile);
                params.put("txtwebsite", website);
                params.put("txtgstin", gstin);
                params.put("txtpa", postelAddress);
                params.put("txtpd", productDis);
                params.put("newsLetterPreference", newsLetterPreference);
                params.put("contactPreference", contactPreference);
                // Logs only the last name and organisation, not the whole parameter map.
                Log.e("valuesend","  txtlname "+lname+"  txtorg "+organisation);
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Shows the z_messegexhibitor layout as a title-less, full-width dialog. It is not cancelable,
     * so Back does not close it and Close is the only way out.
     */
    void openAlertDialog(String id) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.z_messegexhibitor);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the window's current attributes first, so only width and height change and the
        // rest of the dialog window settings are kept.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        TextView closeId = (TextView) dialog.findViewById(R.id.closeId);
        closeId.setText("Close");
        closeId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), HomePgae.class);
                // NEW_TASK with CLEAR_TASK empties the back stack, so pressing Back on HomePgae
                // cannot return to this finished form.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Both the message dialog and the loading dialog left up by the success path are
                // dismissed before the next activity starts.
                dialog.dismiss();
                dialogLoadingHide();
                startActivity(intent);
                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);


            }
        });



    }

    /**
     * Thin wrappers so every path shows and hides the same LoadingDialog created in onCreate.
     */
    void dialogLoadingShow(){
        loading.show();
    }
    void dialogLoadingHide(){
        loading.dismiss();
    }
    /**
     * Overridden so every exit, including onBackPressed from the back row, plays the slide-back
     * animation instead of the default one.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Each pair keeps a single code with a fallback. Ticking a box sets its code, and
        // unticking one falls back to its partner if that is still ticked. Example: tick box 1
        // gives "1", tick box 2 gives "2", untick box 2 gives "1" again, and untick box 1 gives
        // "". With both ticked, the last one ticked wins.
        switch (buttonView.getId()){
            case R.id.checkBox1Id:
                if (isChecked) {
                    newsLetterPreference="1";
                } else {
                    newsLetterPreference=checkBox2Id.isChecked()?"2":"";
                }

                break;
            case R.id.checkBox2Id:
                if (isChecked) {
                    newsLetterPreference="2";
                } else {
                    newsLetterPreference=checkBox1Id.isChecked()?"1":"";
                }

                break;
            case R.id.checkBox3Id:
                if (isChecked) {
                    contactPreference="1";
                } else {
                    contactPreference=checkBox4Id.isChecked()?"2":"";
                }

                break;
            case R.id.checkBox4Id:
                if (isChecked) {
                    contactPreference="2";
                } else {
                    contactPreference=checkBox3Id.isChecked()?"1":"";
                }

                break;
        }
    }
    /**
     * Builds a title-less, full-width list dialog over the given names. It is not cancelable, so a
     * row tap or the close icon are the only ways to leave it.
     */
    void openDialogSelection(final List<String>selectionArrayLit) {
        final Dialog selectionDialog = new Dialog(this);
        selectionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        selectionDialog.setContentView(R.layout.z_selection_dialog);
        selectionDialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(selectionDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        selectionDialog.getWindow().setAttributes(lp);
        selectionDialog.show();
        ListView list_drop_down=(ListView)selectionDialog.findViewById(R.id.list_drop_down);


        // The adapter gets the same list that onItemClick reads from.
        SpinnerAdaptor spinnerAdaptor = new SpinnerAdaptor(ExhibitorRegistration.this, selectionArrayLit, popwind);

        list_drop_down.setAdapter(spinnerAdaptor);
        list_drop_down.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {


                // Looks up the name by position in the list passed to the adapter and writes it
                // into the country field. That text is what the register handler later posts as
                // ddlcountry.
                countryResultSetId.setText(selectionArrayLit.get(position));


                selectionDialog.dismiss();
            }
        });


        // Closes the dialog without touching the country field, so any earlier choice is kept.
        ImageView closeSelectionDialogId =(ImageView)selectionDialog.findViewById(R.id.closeSelectionDialogId);
        closeSelectionDialogId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectionDialog.dismiss();
            }
        });

    }
}
