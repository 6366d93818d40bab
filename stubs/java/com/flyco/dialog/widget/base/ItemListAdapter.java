// Part of the small working replacement for FlycoDialog: not the real library.
// Shows the operation items of NormalListDialog / ActionSheetDialog as plain TextView rows.
package com.flyco.dialog.widget.base;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class ItemListAdapter extends BaseAdapter {

    private final String[] mItems;
    private final int mGravity;

    public ItemListAdapter(String[] items, int gravity) {
        mItems = items == null ? new String[0] : items;
        mGravity = gravity;
    }

    @Override
    public int getCount() {
        return mItems.length;
    }

    @Override
    public Object getItem(int position) {
        return mItems[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(parent.getContext());
            float density = parent.getResources().getDisplayMetrics().density;
            int pad = (int) (15 * density);
            tv.setPadding(pad, 0, pad, 0);
            tv.setMinHeight((int) (48 * density));
            tv.setGravity(mGravity);
            tv.setTextColor(Color.parseColor("#303030"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        tv.setText(mItems[position]);
        return tv;
    }
}
