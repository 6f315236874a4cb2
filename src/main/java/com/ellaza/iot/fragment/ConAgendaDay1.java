/*
 * Shows the day-one agenda page and opens fixed web addresses when its controls are tapped.
 * onCreateView inflates conagendaday1 and finds two buttons and two images. It gives each one a
 * listener that starts an ACTION_VIEW intent for its own address, and the system then chooses an
 * app to open it. ConAgenda puts this fragment in its child container.
 */
package com.ellaza.iot.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.ellaza.iot.R;

/**
 * This class hold event agenda of day 1
 */
public class ConAgendaDay1 extends Fragment {


    ImageView a1Id,a2Id;

    Button downloadAgengaId,bookId;

    public ConAgendaDay1() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View rootView = inflater.inflate(
                R.layout.conagendaday1, container, false);



        downloadAgengaId = (Button) rootView.findViewById(R.id.downloadAgengaId);

        a1Id = (ImageView) rootView.findViewById(R.id.a1Id);
        a2Id = (ImageView) rootView.findViewById(R.id.a2Id);

        bookId = (Button) rootView.findViewById(R.id.bookId);

        // Opens the agenda PDF in whatever app handles the link. The day-two page links to the
        // same file.
        downloadAgengaId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The intent carries only the parsed address, so the choice of viewer is left to
                // the system.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.conference-site.example/pdf/agenda.pdf"));
                startActivity(intent);
            }

        });

        // Each partner image has its own fixed address. The day-two page uses the same two
        // addresses for its images.
        a2Id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://partner-one.example/"));
                startActivity(intent);

            }
        });
        a1Id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.partner-two.example/"));
                startActivity(intent);

            }
        });

        // Opens the delegate registration page, the same page the day-two booking button uses.
        bookId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.conference-site.example/delegate-registration.php"));
                // startActivity runs from the fragment, so the new screen is launched from its
                // host activity.
                startActivity(intent);
            }
        });


        return rootView;
    }

}
