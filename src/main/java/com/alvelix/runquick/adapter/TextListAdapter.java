/*
 * Lists plain strings, drawing the row at selectedPosition in light grey and the rest in white.
 */
package com.alvelix.runquick.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.base.BaseListAdapter;

import java.util.List;

public class TextListAdapter extends BaseListAdapter {
    /**
     * -1 means no row is highlighted; setSelectedPosition does not redraw, so the list must be
     * refreshed to show a change.
     */
    private int selectedPosition;

    public TextListAdapter(Activity context, List items) {
        super(context, items);
        selectedPosition = -1;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void setItems(List items) {
        this.items = items;
        // Unlike setSelectedPosition, replacing the list redraws at once; selectedPosition is left
        // as it was and now refers to the new list.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            convertView = view = inflater.inflate(R.layout.select_text, null);
            view.setBackgroundColor(Color.parseColor("#E6E6E6"));
        } else {
            view = convertView;
        }
        ((TextView) view).setText(getCount() > position ? (String) items.get(position) : "无信息");

        // Both colours are set on every bind because rows are recycled; the grey set at inflation
        // is always overwritten here.
        if (position == selectedPosition) {
            view.setBackgroundColor(Color.parseColor("#E6E6E6"));
        } else {
            view.setBackgroundColor(Color.WHITE);
        }
        return view;
    }
}
