/*
 * Switches the agenda between two day views inside this fragment. onCreateView puts ConAgendaDay1
 * in the child container. Each day tab's click handler then recolours both tabs and replaces the
 * container's content with a new fragment for that day. On first display no handler has run, so
 * the tab styling comes from the layout. The tab colours and the shown day stay in step only
 * through these two handlers.
 */
package com.ellaza.iot.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.iot.R;

/**
 * This class hold agenda of the event
 */
public class ConAgenda extends Fragment {

    LinearLayout day1Id,day2Id;

    TextView txtDay1Id,txtDay2Id;

    public ConAgenda() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View rootView = inflater.inflate(
                R.layout.con_agenda, container, false);


        // These four views must be found before the click handlers below, because the handlers
        // restyle both tabs.
        day1Id = (LinearLayout) rootView.findViewById(R.id.day1Id);

        day2Id = (LinearLayout) rootView.findViewById(R.id.day2Id);

        txtDay1Id = (TextView) rootView.findViewById(R.id.txtDay1Id);

        txtDay2Id = (TextView) rootView.findViewById(R.id.txtDay2Id);


        // Day 1 is shown when the screen opens. commit() is asynchronous, so the replace runs
        // later on the main thread. The days are this fragment's children, as their container
        // lies in its layout.
        ConAgendaDay1 conAgendaDay1 = new ConAgendaDay1();

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.containerId, conAgendaDay1);

        fragmentTransaction.commit();


        day1Id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The chosen tab gets white text and the r_blackrect background; the other tab
                // gets black text and r_blank_blackrect. The day 2 handler does the reverse.
                txtDay1Id.setTextColor(Color.parseColor("#ffffff"));
                txtDay2Id.setTextColor(Color.parseColor("#000000"));

                day1Id.setBackgroundResource(R.drawable.r_blackrect);
                day2Id.setBackgroundResource(R.drawable.r_blank_blackrect);

                // A new fragment is created on every tap, so tapping the day already shown
                // replaces it with a fresh copy.
                ConAgendaDay1  conAgendaDay1 = new ConAgendaDay1();

                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

                // replace removes whatever fragment the container holds, so only one day is shown
                // at a time.
                fragmentTransaction.replace(R.id.containerId, conAgendaDay1);


                fragmentTransaction.commit();
            }
        });

        day2Id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                txtDay1Id.setTextColor(Color.parseColor("#000000"));
                txtDay2Id.setTextColor(Color.parseColor("#ffffff"));

                day1Id.setBackgroundResource(R.drawable.r_blank_blackrect);
                day2Id.setBackgroundResource(R.drawable.r_blackrect);

                // Same steps as for day 1, with the styles swapped and ConAgendaDay2 put in the
                // container.
                ConAgendaDay2 conAgendaDay2  = new ConAgendaDay2();

                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

                fragmentTransaction.replace(R.id.containerId, conAgendaDay2);

                fragmentTransaction.commit();
            }
        });


        return rootView;
    }

}
