/*
 * Fetches the speaker feed with a GET request, parses its "speaker" array into SpeakerModel
 * objects and shows them in a vertical list whose rows report taps back to this fragment. A
 * LinkedIn tap opens the link through ACTION_VIEW, and a detail tap passes the speaker's text to
 * openDialogSelection from the parent page. The loading overlay is shown before the request is
 * queued and hidden after a successful parse, after a parse error and after a network error.
 */
package com.ellaza.iot.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ellaza.iot.adapter.SpeakerAdapter;
import com.ellaza.iot.app.AppConfig;
import com.ellaza.iot.app.AppController;
import com.ellaza.iot.model.SpeakerModel;
import com.ellaza.iot.tool.ItemClickSpeakerAdaptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * This class hold the list of conference speakers. It is the advisory page with the speaker feed:
 * the same layout, loading overlay and speaker dialog.
 */
public class ConSpeakers extends ConAdvisior implements ItemClickSpeakerAdaptor {

    public ConSpeakers() {
        // Required empty public constructor
    }

    //get speaker list
    @Override
    public void getListApi() {
        layoutLoadingShow();

        StringRequest strReq = new StringRequest(Request.Method.GET,
                AppConfig.URL_SPEAKER, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The answer can arrive after the fragment has left its activity; returning here
                // keeps getActivity() and the list from being used then, and leaves the overlay as
                // it is.
                if (!isAdded()) {
                    return;
                }
                try {
                    ArrayList<SpeakerModel> speakerArrayList = new ArrayList<>();
                    // The raw body goes through myCustomStringConverter before parsing. getString
                    // throws JSONException when any key is missing in any entry, so one incomplete
                    // speaker drops the whole list and only the error toast appears.
                    JSONObject jObj = new JSONObject(myCustomStringConverter(response));
                    JSONArray speakerArray = jObj.getJSONArray("speaker");

                    for (int i = 0; i < speakerArray.length(); i++) {
                        JSONObject jObjSpeaker = speakerArray.getJSONObject(i);
                        // The arguments follow the SpeakerModel constructor's order: name, photo,
                        // designation, org, linkedin, about, session, other1, other2.
                        speakerArrayList.add(new SpeakerModel(jObjSpeaker.getString("name"),
                                jObjSpeaker.getString("photo"), jObjSpeaker.getString("designation"),
                                jObjSpeaker.getString("org"), jObjSpeaker.getString("linkedin"),
                                jObjSpeaker.getString("about"), jObjSpeaker.getString("session"),
                                jObjSpeaker.getString("other1"), jObjSpeaker.getString("other2")));
                    }

                    layoutLoadingHide();
                    // The layout manager and adapter are set anew on each successful load,
                    // replacing any list shown before.
                    parentListId.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                    parentListId.setAdapter(new SpeakerAdapter(getActivity(), speakerArrayList, ConSpeakers.this));

                } catch (JSONException e) {
                    layoutLoadingHide();
                    Log.e("Error", "" + e.getMessage());
                    Toast.makeText(getActivity(), "Response Error", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) {
                    return;
                }
                // Volley reports both unreachable hosts and server error statuses here, and both
                // get the same no-connection toast.
                Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
                layoutLoadingHide();
            }
        });
        AppController.getInstance().addToRequestQueue(strReq);
    }

    @Override
    public void onItemClickLinked(String linkedIn) {
        // The link text is parsed as given and handed to whichever app handles ACTION_VIEW for
        // that URI.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkedIn)));
    }

    @Override
    public void onItemClickDetail(String name, String about, String session, String other1, String other2) {
        openDialogSelection(name, about, session, other1, other2);
    }
}
