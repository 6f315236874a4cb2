package com.ellaza.iot.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellaza.iot.R;

/**
 * This class hold the list of participants page
 */
public class ParticipateList extends Fragment {

    public ParticipateList() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.x_participate_list, container, false);
    }
}
