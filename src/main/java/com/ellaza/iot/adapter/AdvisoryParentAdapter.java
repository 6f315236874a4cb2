/*
 * Lists advisory categories, with a category name above a nested two-column grid of that
 * category's people. onBindViewHolder reads the AdvisoryParentModel at the position and sets the
 * name. It then passes the model's child list to childAdapter, which gives the row's inner
 * RecyclerView a GridLayoutManager and a new AdvisoryChildAdapter. ConAdvisior creates this
 * adapter once the advisory JSON has been parsed.
 */
package com.ellaza.iot.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellaza.iot.R;
import com.ellaza.iot.model.AdvisoryParentModel;

import java.util.ArrayList;

/**
 * This class hold the Advisory panel parrent adapter with its list of categories
 */
public class AdvisoryParentAdapter  extends RecyclerView.Adapter<AdvisoryParentAdapter.ItemRowHolder>{
    private ArrayList<AdvisoryParentModel> parentModelArrayList;
    private Activity mContext;

    public AdvisoryParentAdapter(Activity mContext, ArrayList<AdvisoryParentModel> parentModelArrayList) {
        this.parentModelArrayList = parentModelArrayList;
        this.mContext = mContext;
    }


    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.z_advisoryparent, null);
        // Inflating with a null parent drops the size set on the XML root. This sets full width
        // and content height explicitly, so each category row spans the list.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(layoutParams);
        ItemRowHolder mh = new ItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(ItemRowHolder itemRowHolder, int i) {

        final AdvisoryParentModel singleItem = parentModelArrayList.get(i);

        itemRowHolder.categoryNameId.setText(singleItem.getCatName());
        // Runs on every bind, including when a recycled row is reused for another category. The
        // inner grid is therefore rebuilt from the current category's list each time, and does not
        // keep the old one.
        childAdapter(itemRowHolder.recyclerChileId,singleItem.getChieldModelArrayList());
    }

    private void childAdapter(RecyclerView recyclerChileId, ArrayList chieldModelArrayList) {
        recyclerChileId.setHasFixedSize(true);
        // Two columns. For example, five people fill three grid rows, and the last row has one
        // cell.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,2);
        recyclerChileId.setLayoutManager(layoutManager);


        // The raw ArrayList is handed to the child adapter, which reads each element as an
        // AdvisoryChieldModel.
        AdvisoryChildAdapter advisoryChildAdapter = new AdvisoryChildAdapter(mContext,chieldModelArrayList);
        recyclerChileId.setAdapter(advisoryChildAdapter);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero categories, so the list shows nothing and does not throw.
        return (null != parentModelArrayList ? parentModelArrayList.size() : 0);
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView categoryNameId;
        protected RecyclerView recyclerChileId;


        public ItemRowHolder(View view) {
            super(view);

            this.categoryNameId = (TextView) view.findViewById(R.id.catId);
            this.recyclerChileId = (RecyclerView) view.findViewById(R.id.recyclerChileId);



        }
    }
}
