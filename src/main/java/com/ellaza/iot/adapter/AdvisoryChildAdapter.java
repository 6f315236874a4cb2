/*
 * Shows the people of one advisory category as rows of a RecyclerView. The constructor keeps the
 * given list and takes the ImageLoader from the ImageAdapter instance. onCreateViewHolder inflates
 * a row, and SingleItemRowHolder looks up its four views once. onBindViewHolder then copies the
 * model at the requested position into those views. AdvisoryParentAdapter creates one of these
 * adapters for each category row it binds.
 */
package com.ellaza.iot.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.ellaza.iot.R;
import com.ellaza.iot.app.ImageAdapter;
import com.ellaza.iot.model.AdvisoryChieldModel;

import java.util.ArrayList;

/**
 * This class get each advisory list items its profile child view
 */
public class AdvisoryChildAdapter  extends RecyclerView.Adapter<AdvisoryChildAdapter.SingleItemRowHolder> {

    /**
     * Kept by reference and not copied, so later changes to the caller's list show here. The row
     * count comes from its size, so it must not be null.
     */
    private ArrayList<AdvisoryChieldModel> itemsList;
    Activity context;
    ImageLoader imageLoadersingle;

    public AdvisoryChildAdapter(Activity context, ArrayList<AdvisoryChieldModel> itemsList) {
        this.itemsList = itemsList;
        this.context = context;
        // One loader serves every row, so each photo in this list is fetched through the same
        // ImageAdapter instance.
        imageLoadersingle = ImageAdapter.getInstance(context).getImageLoader();
    }

    @Override
    public AdvisoryChildAdapter.SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so layout attributes on the row's root element are not
        // applied. The RecyclerView gives the row default parameters when it adds it.
        View view = LayoutInflater.from(context).inflate(R.layout.z_advisoryprofile, null);
        AdvisoryChildAdapter.SingleItemRowHolder mh = new AdvisoryChildAdapter.SingleItemRowHolder(view);

        return mh;
    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }


    @Override
    public void onBindViewHolder(AdvisoryChildAdapter.SingleItemRowHolder singleItemRowHolder, int position) {

        final AdvisoryChieldModel singleItem = itemsList.get(position);

        singleItemRowHolder.nameId.setText(singleItem.getName());
        // NetworkImageView loads the URL through the shared loader. When a recycled holder gets a
        // new URL, the new image takes the place of the one it showed before.
        singleItemRowHolder.photoId.setImageUrl(singleItem.getUrl(), imageLoadersingle);
        singleItemRowHolder.designationId.setText(singleItem.getDegignation());
        singleItemRowHolder.orgId.setText(singleItem.getOrg());

    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        TextView nameId, designationId, orgId;
        NetworkImageView photoId;

        public SingleItemRowHolder(View view) {
            super(view);

            // These lookups run once per holder, so each later bind only sets text and an image
            // URL.
            photoId = (NetworkImageView) view.findViewById(R.id.photoId);
            nameId = (TextView) view.findViewById(R.id.nameId);
            designationId = (TextView) view.findViewById(R.id.designationId);
            orgId = (TextView) view.findViewById(R.id.orgId);

        }
    }
}
