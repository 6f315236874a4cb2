/*
 * Supplies the rows of a dropdown from a list of strings. getCount follows the list's size, and
 * getView shows the string at the requested position. When the list view offers a recycled row,
 * getView reuses it so the TextView is not looked up again.
 */
package com.ellaza.iot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellaza.iot.R;

import java.util.List;

/**
 * This class hold custom dropdown layout for spinner search
 */
public class SpinnerAdaptor extends BaseAdapter {

    private static String selected = "";
    PopupWindow pw;
    private ViewHolder holder;
    private List<String> custom_list;
    private LayoutInflater layoutInflater;



    public SpinnerAdaptor ( Context context, List<String> custom_list,PopupWindow popupWindow) {
        this.pw = popupWindow;
        this.custom_list = custom_list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return custom_list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // A new row is inflated and its holder stored as the view's tag. A recycled row gives that
        // holder back through getTag, so the cast depends on every row being created here.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.p_profilesite_dropdown, null);
            holder = new ViewHolder();
            holder.tv = ( TextView) convertView.findViewById(R.id.tv_dropdown);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The holder field is overwritten on each call and read only here, so it always refers to
        // the row being filled.
        holder.tv.setText(custom_list.get(position));

        return convertView;
    }


    private class ViewHolder {
        TextView tv;
    }

}
