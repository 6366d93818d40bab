/*
 * Supplies rows for an AdapterView from a list of IPAddressItem entries. getView builds each row
 * from item_ip_address, showing the entry's remark on one line and its address on another.
 */
package com.garrora.universalthingssystem.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.IPAddressItem;

import java.util.List;

public class HostAdapter extends ArrayAdapter<IPAddressItem> {

    Context mContext;
    /**
     * Same list passed to ArrayAdapter; getView reads entries from this reference by position.
     */
    List<IPAddressItem> mItems;

    public HostAdapter(Context context, List<IPAddressItem> items) {
        super(context, R.layout.item_ip_address, items);
        this.mContext = context;
        this.mItems = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // A new row is inflated on every call and convertView is not used, so each call returns a
        // fresh view.
        View itemView = inflater.inflate(R.layout.item_ip_address, null);

        TextView remarkText = (TextView) itemView.findViewById(R.id.txt_remark);
        TextView ipAddressText = (TextView) itemView.findViewById(R.id.txt_ipAddress);

        remarkText.setText(mItems.get(position).getRemark());
        ipAddressText.setText(mItems.get(position).getProxy() + "://" +
                mItems.get(position).getHost() + ":" + mItems.get(position).getPort());
        return itemView;
    }
}
