/*
 * Shows the speaker list and reports taps to the ItemClickSpeakerAdaptor passed in. Each row shows
 * a round network photo loaded through the ImageAdapter loader, plus the name, designation and
 * organisation. The LinkedIn icon appears only when the speaker's LinkedIn value is not the text
 * "null". Tapping the info area sends the speaker's detail fields to the listener. The adapter
 * only reports taps; what opens or appears is decided by the listener.
 */
package com.ellaza.iot.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.ellaza.iot.R;
import com.ellaza.iot.app.ImageAdapter;
import com.ellaza.iot.model.SpeakerModel;
import com.ellaza.iot.tool.ItemClickSpeakerAdaptor;
import com.ellaza.iot.tool.RoundNetworkView;

import java.util.ArrayList;

/**
 * This adapter class hold list of speakers
 */
public class SpeakerAdapter  extends RecyclerView.Adapter<SpeakerAdapter.SingleItemRowHolder> {


    Context context;

    ArrayList<SpeakerModel> speakerArrayList;

    ImageLoader imageLoader;

    /**
     * Receives both kinds of tap: the LinkedIn value alone, or five detail strings for the info
     * view.
     */
    public ItemClickSpeakerAdaptor mClickListener;


    public SpeakerAdapter(Context context, ArrayList<SpeakerModel> speakerArrayList,ItemClickSpeakerAdaptor mClickListener) {
        this.speakerArrayList = speakerArrayList;
        this.context = context;
        this.mClickListener = mClickListener;
        // The ImageAdapter instance's loader is used for every row's photo.
        imageLoader = ImageAdapter.getInstance(context).getImageLoader();

    }


    @Override
    public SpeakerAdapter.SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated from the parent's context but with a null parent, so layout attributes on the
        // row's root are not applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.z_speaker_list, null);


        SpeakerAdapter.SingleItemRowHolder mh = new SpeakerAdapter.SingleItemRowHolder(view);

        return mh;
    }

    @Override
    public void onBindViewHolder(SpeakerAdapter.SingleItemRowHolder singleItemRowHolder, int i) {

        final SpeakerModel singleItem = speakerArrayList.get(i);

        singleItemRowHolder.photoId.setImageUrl(singleItem.getPhoto(), imageLoader);
        singleItemRowHolder.nameId.setText(singleItem.getName());
        singleItemRowHolder.designationId.setText(singleItem.getDesignation());
        singleItemRowHolder.orgId.setText(singleItem.getOrg());

        // The comparison ignores case, so "null", "NULL" and "Null" all hide the icon. Any other
        // text, including an empty string, shows it. The value must not be null here, since
        // equalsIgnoreCase is called on it.
        if (singleItem.getLinkedIn().equalsIgnoreCase("null")){
            singleItemRowHolder.linkedInId.setVisibility(View.GONE);
        }else {

            // Visibility is set in both branches because holders are recycled. A row that hid the
            // icon for one speaker must show it again when it is bound to the next.
            singleItemRowHolder.linkedInId.setVisibility(View.VISIBLE);

            // The listener captures this bind's singleItem, so a recycled row always reports the
            // speaker it now shows.
            singleItemRowHolder.linkedInId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mClickListener.onItemClickLinked(singleItem.getLinkedIn());

                }
            });
        }

        // Set on every bind and never cleared, so each tap sends the fields of the current
        // speaker.
        singleItemRowHolder.infoId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The order is name, about, session, other1, other2, and the receiver reads the
                // fields by position.
                mClickListener.onItemClickDetail
                        (singleItem.getName(),singleItem.getAbout(),singleItem.getSession(),singleItem.getOther1(),singleItem.getOther2());


            }
        });



    }


    @Override
    public int getItemCount() {
        return speakerArrayList.size();
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        TextView nameId,designationId,orgId;

        ImageView linkedInId;

        RoundNetworkView photoId;

        LinearLayout infoId;

        public SingleItemRowHolder(View view) {
            super(view);

            this.photoId = (RoundNetworkView) view.findViewById(R.id.photoId);
            this.nameId = (TextView) view.findViewById(R.id.nameId);
            this.designationId = (TextView) view.findViewById(R.id.designationId);
            this.orgId = (TextView) view.findViewById(R.id.orgId);
            this.linkedInId = (ImageView) view.findViewById(R.id.linkedInId);
            this.infoId = (LinearLayout) view.findViewById(R.id.infoId);

        }
    }

}
