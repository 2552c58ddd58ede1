/*
 * Binds a list of HomePageListModel rows to a list view, one row per element, with name, phone,
 * address and status text in each row. The adapter keeps the very List the caller passed in, not a
 * copy. The caller's changes, whether made directly or through getList, show on screen only after
 * notifyDataSetChanged. removeAll clears that same list and refreshes the view. getView reuses
 * recycled rows through a ViewHolder kept in each row's tag.
 */
package com.valbevan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valbevan.model.HomePageListModel;
import com.zhongminxinguang.R;

import java.util.List;

/**
 * Shows the caller's own list of farmers (name, phone, address, status); the caller fills that
 * list and notifies.
 */
public class HomePageAdapter extends BaseAdapter {
    private Context context;
    /**
     * This is the caller's list object, assigned by reference in the constructor, so the caller
     * and this adapter read and change the same elements.
     */
    private List<HomePageListModel> list;

    public HomePageAdapter(Context context, List<HomePageListModel> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Returns the same list the adapter draws from, so adding to it and then calling
     * notifyDataSetChanged updates the view.
     */
    public List<HomePageListModel> getList() {
        return list;
    }

    /** Empties the shared list and redraws. */
    public void removeAll() {
        // Because the list is shared, this also empties it for whoever else holds the reference.
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable once the list is reordered or
        // cleared.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // four TextViews are looked up once.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_page, parent, false);
            holder = new ViewHolder();
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.tvPhone = convertView.findViewById(R.id.tv_phone);
            holder.tvAddress = convertView.findViewById(R.id.tv_address);
            holder.tvStatus = convertView.findViewById(R.id.tv_status);
            // Storing the holder in the tag lets a recycled row skip findViewById on later calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // position runs from 0 to getCount() - 1, so it must match the current list size or get
        // throws.
        HomePageListModel model = list.get(position);
        holder.tvName.setText(model.getUSER_NAME());
        holder.tvPhone.setText(model.getOWNER_CONTACTS_PHONE());
        holder.tvAddress.setText(model.getADDRESS());
        holder.tvStatus.setText(model.getSTATUS_VALUE());
        return convertView;
    }

    private static class ViewHolder {
        TextView tvName, tvPhone, tvAddress, tvStatus;
    }
}
