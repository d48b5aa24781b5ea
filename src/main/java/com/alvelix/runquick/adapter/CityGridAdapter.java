/*
 * Fills a three-column grid of city buttons from a list of City entries, padding the count up to
 * whole rows so the last row is complete. Each bound cell sets its text, its right-hand separator,
 * its bottom divider colour and its enabled look from its position and the shared enabled flag.
 */
package com.alvelix.runquick.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.base.BaseListAdapter;
import com.alvelix.runquick.model.City;

import java.util.List;

public class CityGridAdapter extends BaseListAdapter {
    private boolean enabled;

    public CityGridAdapter(Activity context, List items) {
        super(context, items);
    }

    /**
     * Does not call notifyDataSetChanged, so cells already on screen keep their old look until
     * they are bound again.
     */
    public void setCityEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
    }

    @Override
    public int getCount() {
        // Rounds the size up to a multiple of three: 7 cities give (7 / 3 + 1) * 3 = 9 cells, 6
        // stays 6, and a null list gives 0.
        return items == null ? 0 : (items.size() % 3 == 0 ? items.size() : (items.size() / 3 + 1) * 3);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_city, null);
            holder = new CityHolder();
            holder.cityButton = (Button) convertView.findViewById(R.id.tv_city);
            holder.lineImage = (ImageView) convertView.findViewById(R.id.image_line);
            holder.divider = convertView.findViewById(R.id.view_line);
            convertView.setTag(holder);
        } else {
            holder = (CityHolder) convertView.getTag();
        }

        // Positions past the real list are the padding cells added by getCount and get blank text.
        if (position < items.size()) {
            holder.cityButton.setText(((City) items.get(position)).getName());
        } else {
            holder.cityButton.setText("");
        }
        holder.cityButton.setTag(position);

        // Position % 3 == 2 is the rightmost column, which has no separator to its right.
        if (position % 3 == 2) {
            holder.lineImage.setVisibility(View.GONE);
        } else {
            holder.lineImage.setVisibility(View.VISIBLE);
        }

        // Only the last row of three gets a white divider: with 9 cells, positions 0 to 5 are gray
        // and 6 to 8 white.
        if (position <= getCount() - 4) {
            holder.divider.setBackgroundResource(R.color.gray_line);
        } else {
            holder.divider.setBackgroundResource(R.color.white);
        }

        if (enabled) {
            holder.cityButton.setEnabled(true);
            holder.cityButton.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.cityButton.setEnabled(false);
            holder.cityButton.setTextColor(Color.parseColor("#999999"));
        }

        return convertView;
    }
}
