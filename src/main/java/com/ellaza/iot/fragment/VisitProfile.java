/*
 * Fragment for the visitor profile page; it holds no state and inflates its layout with
 * attachToRoot false, as the fragment manager attaches the view.
 */
package com.ellaza.iot.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellaza.iot.R;

/**
 * This class hold the visitor profile page
 */
public class VisitProfile extends Fragment {

    public VisitProfile() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.x_visit_profile, container, false);
    }
}
