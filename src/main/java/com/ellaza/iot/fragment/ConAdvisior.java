/*
 * Fetches the advisory board JSON and shows it as a list of categories, each with a grid of
 * people. onCreateView finds the list and the loading view, then getListApi queues a Volley GET.
 * On success, myCustomStringConverter recodes the response text, which is parsed into
 * AdvisoryParentModel objects, each holding its own AdvisoryChieldModel list. callAdapter then
 * installs an AdvisoryParentAdapter. openDialogSelection builds a detail dialog from five text
 * values.
 */
package com.ellaza.iot.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ellaza.iot.R;
import com.ellaza.iot.adapter.AdvisoryParentAdapter;
import com.ellaza.iot.app.AppConfig;
import com.ellaza.iot.app.AppController;
import com.ellaza.iot.model.AdvisoryChieldModel;
import com.ellaza.iot.model.AdvisoryParentModel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class hold panel of advisory board description member for the event
 */
public class ConAdvisior extends Fragment {

    /**
     * Points to the list of the category being parsed. Each category model gets its own new list.
     */
    ArrayList<AdvisoryChieldModel> chieldModelArrayList;
    /**
     * Replaced by a new list on each successful response, so a repeated request does not add to
     * earlier results.
     */
    ArrayList<AdvisoryParentModel> parentModelArrayList;

    RecyclerView parentListId;

    LinearLayout layoutVisibilityId;

    public ConAdvisior() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.con_advisior, container, false);

        parentListId = (RecyclerView) rootView.findViewById(R.id.parentListId);

        layoutVisibilityId = (LinearLayout) rootView.findViewById(R.id.layoutVisibilityId);

        // Hides the loader at once; getListApi shows it again just before it sends the request.
        layoutLoadingHide();

        // Both views must be found before this call, because its callbacks use them.
        getListApi();

        return rootView;
    }

    //get advisory list
    public void getListApi() {


        // The loader stays visible until the response or error callback hides it. Every path below
        // hides it; a callback that comes after the fragment has left its screen does nothing.
        layoutLoadingShow();


        StringRequest strReq = new StringRequest(Request.Method.GET,
                AppConfig.URL_ADVISORY, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (!isAdded()) {
                    return;
                }
                try {

                    parentModelArrayList = new ArrayList<>();

                   // Runs before parsing so that the character recoding and entity decoding apply
                   // to the JSON text itself.
                   String  correctedString = myCustomStringConverter(response);

                    JSONObject jObj = new JSONObject(correctedString);

                    // The expected shape is an object with an "advisory" array of categories. Each
                    // category has "categoryName" and a "profile" array, and each profile needs
                    // "name", "photo", "degignation" and "org". A missing key throws
                    // JSONException, which discards the whole list.
                    JSONArray categoryArray =  jObj.getJSONArray("advisory");


                    for (int i = 0; i < categoryArray.length(); i++) {
                        JSONObject jObjCategory = categoryArray.getJSONObject(i);

                        // Reading "id" means a category without it throws JSONException and ends
                        // the parse.
                        jObjCategory.getString("id");
                        String  catName = jObjCategory.getString("categoryName");
                        JSONArray chiedArray = jObjCategory.getJSONArray("profile");
                        // A new list for each category. Sharing one list would put every person in
                        // every category.
                        chieldModelArrayList = new ArrayList<>();

                        for (int j = 0; j < chiedArray.length();j++){


                            JSONObject jObjChield = chiedArray.getJSONObject(j);
                            String name = jObjChield.getString("name");
                            String photo = jObjChield.getString("photo");
                            String designation = jObjChield.getString("degignation");
                            String org = jObjChield.getString("org");

                            Log.e("name",""+name);

                            // People keep their JSON order, which is also their order in the grid.
                            chieldModelArrayList.add(new AdvisoryChieldModel(name,photo,designation,org));


                        }

                        parentModelArrayList.add(new AdvisoryParentModel(catName,chieldModelArrayList));

                    }

                    // An empty "advisory" array still reaches this point and installs an empty
                    // adapter.
                    layoutLoadingHide();
                    callAdapter(parentModelArrayList);


                } catch (JSONException e) {
                    // After a parse failure callAdapter is not reached, so no partial data is
                    // shown and the list keeps whatever adapter it had.
                    layoutLoadingHide();
                    Log.e("Error", ""+e.getMessage().toString());
                    Toast.makeText(getActivity(), "Response Error", Toast.LENGTH_SHORT)
                            .show();

                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) {
                    return;
                }

                // Every Volley error, such as a timeout or a server error status, shows this same
                // message.
                Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT)
                        .show();
                layoutLoadingHide();


            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * StringRequest falls back to ISO-8859-1 when the response declares no charset. Re-encoding as
     * ISO-8859-1 recovers the raw bytes, which are then decoded as UTF-8. For example, "é" arrives
     * as bytes C3 A9, first reads as "Ã©", and comes back as "é". Html.fromHtml then turns
     * entities such as &amp; into "&". Both charsets are guaranteed on every JVM, so the empty
     * fallback string is never reached in practice.
     */
    String myCustomStringConverter (String s1){

        String s="";

        try {
            byte[] byteArray=s1.getBytes("ISO-8859-1");
            s=new String(byteArray,"UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return Html.fromHtml(s).toString();
    }

    //call advisory adaptor
    private void callAdapter(ArrayList<AdvisoryParentModel> parentModelArrayList) {

        // Each call creates a new layout manager and adapter, replacing any earlier ones.
        parentListId.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        AdvisoryParentAdapter advisoryParentAdapter = new AdvisoryParentAdapter(getActivity(), parentModelArrayList);
        parentListId.setAdapter(advisoryParentAdapter);

    }



    //load bar
    void layoutLoadingShow() {

        layoutVisibilityId.setVisibility(View.VISIBLE);
    }


    //load bar hide
    void layoutLoadingHide() {

        layoutVisibilityId.setVisibility(View.GONE);
    }

    /**
     * Builds a dialog that cannot be cancelled, so the back key and taps outside it do not close
     * it; only the close icon dismisses it. The window attributes are copied first, so only the
     * width (full screen) and height (fit to content) change.
     */
    void openDialogSelection(String name, String aboutSpeaker, String sessionSpeaker, String other1, String other2) {

        final Dialog selectionDialog = new Dialog(getActivity());
        selectionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        selectionDialog.setContentView(R.layout.z_sabout);
        selectionDialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(selectionDialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        selectionDialog.getWindow().setAttributes(layoutParams);
        selectionDialog.show();

        TextView nameId = (TextView) selectionDialog.findViewById(R.id.nameId);
        nameId.setText(name);

        TextView aboutId = (TextView) selectionDialog.findViewById(R.id.aboutId);
        aboutId.setText(aboutSpeaker);

        TextView sessionId = (TextView) selectionDialog.findViewById(R.id.sessionId);
        sessionId.setText(sessionSpeaker);


        TextView other1Id = (TextView) selectionDialog.findViewById(R.id.other1);
        TextView other2Id = (TextView) selectionDialog.findViewById(R.id.other2);

        // An empty other1 hides its line. other2 is hidden when it is null or empty, and otherwise
        // shown with its text.
        if (other1.isEmpty()){

            other1Id.setVisibility(View.GONE);

        }else {

            other1Id.setVisibility(View.VISIBLE);
            other1Id.setText(other1);

        }

        if (other2 == null || other2.isEmpty()){

            other2Id.setVisibility(View.GONE);

        }else {

            other2Id.setVisibility(View.VISIBLE);
            other2Id.setText(other2);

        }

        ImageView closeSelectionDialogId = (ImageView) selectionDialog.findViewById(R.id.closeSelectionDialogId);

        closeSelectionDialogId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectionDialog.dismiss();
            }
        });
    }
}
