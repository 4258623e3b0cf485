/*
 * Supplies drawer rows from two parallel arrays: the title and icon at the same index form one
 * row. The row count comes from the titles, so the icons array must be at least as long.
 */
package com.renralor.MeetNepali.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renralor.MeetNepali.R;

public class MenuAdapter extends BaseAdapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private String[] mNavTitles;
    private int[] mIcons;
    private String name;
    private int profile;
    private Context mContext;
    private LayoutInflater mInflater;
    private int selectedPosition = 0;

    public MenuAdapter(String[] Titles, int[] Icons, Context context) {
        mNavTitles = Titles;
        mIcons = Icons;
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mNavTitles.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position, not the title, and getItemId returns the same index.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Ignores convertView and inflates a new row on every call.
        convertView = mInflater.inflate(R.layout.drawer_item, parent, false);
        TextView textValue = convertView.findViewById(R.id.text_value);
        ImageView imageIcon = convertView.findViewById(R.id.icon_navigation);
        ImageView arrowIcon = convertView.findViewById(R.id.arraow_icon);
        imageIcon.setImageResource(mIcons[position]);
        textValue.setText(mNavTitles[position]);

        return convertView;
    }

    /**
     * Only stores the index; getView does not read it.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

}
