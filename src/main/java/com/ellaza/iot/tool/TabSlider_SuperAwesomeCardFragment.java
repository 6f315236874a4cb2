/*
 * Builds a placeholder tab page. newInstance stores a zero-based position in the fragment's
 * argument bundle, onCreate reads it back, and onCreateView returns a full-size frame holding a
 * centred label numbered from one. Keeping the position in arguments rather than a constructor
 * lets the framework recreate the fragment with the same value.
 */
package com.ellaza.iot.tool;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TabSlider_SuperAwesomeCardFragment extends Fragment {

        private static final String ARG_POSITION = "position";

        /**
         * Zero-based page index, filled in by onCreate from the arguments.
         */
        private int position;

    public static TabSlider_SuperAwesomeCardFragment newInstance(int position) {
            TabSlider_SuperAwesomeCardFragment f = new TabSlider_SuperAwesomeCardFragment();
            Bundle b = new Bundle();
            b.putInt(ARG_POSITION, position);
            f.setArguments(b);

            return f;
        }

    @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // This requires creation through newInstance, since that is what attaches the argument
            // bundle.
            position = getArguments().getInt(ARG_POSITION);
        }

    @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            FrameLayout fl = new FrameLayout(getActivity());
            fl.setLayoutParams(lp);

            // Converts 3 dp to pixels using the screen density and truncates to int, so at density
            // 2.0 this gives 6 px.
            final int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources()
                    .getDisplayMetrics());

            TextView v = new TextView(getActivity());
            // Gives the label a 3 dp inset on every side inside the frame.
            lp.setMargins(margin, margin, margin, margin);
            v.setLayoutParams(lp);
            v.setGravity(Gravity.CENTER);
            // Shows the position plus one, so position 0 reads "CARD 1".
            v.setText("CARD " + (position + 1));

            fl.addView(v);
            return fl;
        }

    }
