/*
 * Builds a panel of up to three side-by-side ListViews with a title and dividers, inflated from
 * one layout. Each list has its own item list and adapter. setItems replaces a list's contents and
 * selection. Clicks go through ScreeningListItemClickListener, which updates the adapter's
 * selected position and reports to OnListItemSelectListener. setShowCount chooses how many columns
 * and dividers are visible, and the click listener reads that count.
 */
package com.selrimex.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.TextListAdapter;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.utils.ListViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 多级筛选菜单
 *
 */
public class ScreeningLayout2 extends LinearLayout {
    private Activity activity;
    private TextView title;
    private LinearLayout contentLayout;
    private View[] dividers;
    /**
     * Stays 0 until setShowCount accepts a value; the click listener uses it to decide which lists
     * scroll on a pick.
     */
    int showCount;
    ListView[] listViews;
    /**
     * Each adapter is built on the list at the same index, so setItems changes these lists in
     * place and then notifies the adapter.
     */
    private List[] itemLists;
    TextListAdapter[] adapters;
    private AdapterView.OnItemClickListener itemClickListener = new ScreeningListItemClickListener(this);
    OnListItemSelectListener listener;

    public ScreeningLayout2(Context context) {
        super(context);
        // The context must be an Activity; the cast throws ClassCastException otherwise.
        this.activity = (Activity) context;
        initView();
    }

    private void initView() {
        View view = activity.getLayoutInflater().inflate(R.layout.select_layout, null);
        this.setOrientation(LinearLayout.VERTICAL);

        title = (TextView) view.findViewById(R.id.select_title);
        contentLayout = (LinearLayout) view.findViewById(R.id.select_content);
        ViewGroup.LayoutParams params;


        // Two dividers sit between the three lists; divider i separates list i from list i + 1.
        dividers = new View[2];
        dividers[0] = view.findViewById(R.id.line_1);
        dividers[1] = view.findViewById(R.id.line_2);

        LayoutParams layoutParams = (LayoutParams) contentLayout.getLayoutParams();
        // The content area is fixed at 40% of the screen height; the footer heights below are
        // derived from the same figure.
        layoutParams.height = (int) (MyApplication.screenHeight * 0.4);
        contentLayout.setLayoutParams(layoutParams);

        listViews = new ListView[3];
        listViews[0] = (ListView) view.findViewById(R.id.select_list_1);
        listViews[1] = (ListView) view.findViewById(R.id.select_list_2);
        listViews[2] = (ListView) view.findViewById(R.id.select_list_3);

        itemLists = new List[3];
        adapters = new TextListAdapter[3];

        for (int i = 0; i < listViews.length; i++) {
            View v = new View(activity);
            v.setEnabled(false);
            v.setBackgroundColor(Color.WHITE);
            // The footer is added before setAdapter, which older ListView versions require. It is
            // disabled so it does not act as a selectable row.
            listViews[i].addFooterView(v);
            itemLists[i] = new ArrayList<>();
            // A one-item placeholder gives the list a first row, so its height can be measured
            // below.
            itemLists[i].add("数据");
            adapters[i] = new TextListAdapter(activity, itemLists[i]);
            listViews[i].setAdapter(adapters[i]);
            listViews[i].setOnItemClickListener(itemClickListener);

            // Footer height is the column height minus one row. For example, on a 2000-pixel
            // screen with 100-pixel rows it is 800 − 100 = 700, so even the last item can be
            // scrolled to the top of the column.
            params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (MyApplication.screenHeight * 0.4) - ListViewUtil.getFirstItemHeight(listViews[i]));
            v.setLayoutParams(params);
        }

        addView(view);
    }

    /**
     * Returns -1 for an index outside 0..2; otherwise it returns the adapter's selected position,
     * which may itself be -1.
     */
    public int getSelectedIndex(int index) {
        return index >= 0 && index < listViews.length ? adapters[index].getSelectedPosition() : -1;
    }

    /**
     * An out-of-range listIndex is ignored. A selectedIndex outside the new items, for example 5
     * with five items, clears the selection and scrolls to the top; otherwise that item is marked
     * and scrolled to.
     */
    public void setItems(int listIndex, List items, int selectedIndex) {
        if (listIndex >= 0 && listIndex < listViews.length) {
            itemLists[listIndex].clear();
            itemLists[listIndex].addAll(items);
            if (selectedIndex < 0 || selectedIndex >= items.size()) {
                adapters[listIndex].setSelectedPosition(-1);
                adapters[listIndex].notifyDataSetChanged();
                listViews[listIndex].setSelection(0);
            } else {
                adapters[listIndex].setSelectedPosition(selectedIndex);
                adapters[listIndex].notifyDataSetChanged();
                listViews[listIndex].setSelection(selectedIndex);
            }
        }
    }

    public String getSelectedText(int listIndex) {
        if (listIndex < 0 || listIndex >= listViews.length) {
            return null;
        } else if (adapters[listIndex].getSelectedPosition() >= 0 && adapters[listIndex].getSelectedPosition() < itemLists[listIndex].size()) {
            // Items are cast to String, so lists passed to setItems must hold strings.
            return (String) itemLists[listIndex].get(adapters[listIndex].getSelectedPosition());
        } else if (adapters[listIndex].getSelectedPosition() == -1 && !itemLists[listIndex].isEmpty()) {
            // With no selection the first item is reported.
            return (String) itemLists[listIndex].get(0);
        } else {
            // An empty list or any other out-of-range position gives null.
            return null;
        }
    }

    public void setMyOnSelectItemListener(OnListItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Only 1 to 3 is accepted; other values leave the layout unchanged. For example, 2 shows lists
     * 0 and 1, hides list 2, shows divider 0 and hides divider 1.
     */
    public void setShowCount(int showCount) {
        if (showCount <= 0 || showCount > itemLists.length)
            return;
        else {
            for (int i = 0; i < itemLists.length; i++) {
                if (i < showCount)
                    listViews[i].setVisibility(VISIBLE);
                else
                    listViews[i].setVisibility(GONE);
                this.showCount = showCount;
            }
            for (int i = 0; i < dividers.length; i++) {
                if (i + 1 < showCount)
                    dividers[i].setVisibility(VISIBLE);
                else
                    dividers[i].setVisibility(GONE);
            }
        }
    }

    public void setTitle(String content) {
        title.setText(content);
    }
}
