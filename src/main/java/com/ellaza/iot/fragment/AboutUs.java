package com.ellaza.iot.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellaza.iot.R;

/**
 * This class hold about us information of the event
 */
public class AboutUs extends Fragment {


    /**
     * The framework re-creates fragments through this no-argument constructor after a
     * configuration change or process restart.
     */
    public AboutUs() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(
                R.layout.x_aboutus, container, false);




        return rootView;
    }


}
