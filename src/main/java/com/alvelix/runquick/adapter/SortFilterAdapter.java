/*
 * Drives a pop-up list of sort and filter options whose rows come from the SortOptionGroup at the
 * current tab. setSelectedTab changes which group getCount, getItem and getView read, while
 * setSelectedIndex and getSelectedIndex act on the slot for the current tab, so the tab must be
 * set before a row is chosen. Both setters call notifyDataSetChanged, so the list redraws at once.
 * Rows in tabs 0 and 1 also get a left icon picked by option name, in a selected or unselected
 * variant.
 */
package com.alvelix.runquick.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.model.SortOptionGroup;
import com.alvelix.runquick.model.SortOption;

import java.util.List;

/**
 * Shows the entries of one SortOptionGroup at a time, the one at selectedTab, and remembers a separate
 * selected row for every group, so switching tabs keeps each tab's choice.
 */
public class SortFilterAdapter extends BaseAdapter {
    /**
     * Index into items of the group being shown; starts at 0.
     */
    private int selectedTab;
    /**
     * One slot per group; -1 means nothing chosen in that group, and no row position ever equals
     * it.
     */
    private int[] selectedIndexes;
    /**
     * Each entry is cast to SortOptionGroup, and the entries of its item list to SortOption.
     */
    private List items;
    private LayoutInflater inflater;
    private Context context;

    public SortFilterAdapter(Context context, List items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.context = context;
        selectedTab = 0;
        // items.size() is read here, so the list must be non-null when the adapter is built, and
        // groups added later get no slot.
        selectedIndexes = new int[items.size()];
        for (int i = 0; i < selectedIndexes.length; i++) {
            selectedIndexes[i] = -1;
        }
    }

    public int getSelectedIndex() {
        // Indexed by the current tab, so a tab at or past the group count throws here even though
        // getCount returns 0 for it.
        return selectedIndexes[selectedTab];
    }

    /**
     * Accepts any int; earlier per-tab choices are kept, so returning to a tab shows its previous
     * selection.
     */
    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
        notifyDataSetChanged();
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public void setSelectedIndex(int selectedIndex) {
        // Example: with two groups, setSelectedTab(1) then setSelectedIndex(2) leaves
        // selectedIndexes as [-1, 2], and after switching to tab 0 getSelectedIndex returns -1.
        this.selectedIndexes[selectedTab] = selectedIndex;
        notifyDataSetChanged();
    }

    /**
     * Reads any tab's choice without switching tabs, for callers that need every group's
     * selection.
     */
    public int getIndexAt(int tabIndex) {
        return selectedIndexes[tabIndex];
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list, a tab past the end, or a group with no item list, so the list
        // shows empty instead of failing.
        return items == null || items.size() <= selectedTab
                || ((SortOptionGroup) items.get(selectedTab)).getItems() == null ? 0
                : ((SortOptionGroup) items.get(selectedTab)).getItems().size();
    }

    @Override
    public Object getItem(int position) {
        // Reads the group's list without the null checks of getCount, so it relies on getCount
        // having been non-zero.
        return ((SortOptionGroup) items.get(selectedTab)).getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SortFilterHolder holder = null;
        if (convertView == null) {
            holder = new SortFilterHolder();
            // Inflating against parent without attaching keeps the layout's own row parameters.
            convertView = inflater.inflate(R.layout.item_public_sort_pop, parent, false);
            holder.titleText = (TextView) convertView.findViewById(R.id.item_sort_tv_title);
            holder.divider = convertView.findViewById(R.id.view_gray_line);
            convertView.setTag(holder);
        } else {
            holder = (SortFilterHolder) convertView.getTag();
        }
        holder.titleText.setText(((SortOption) ((SortOptionGroup) items.get(selectedTab)).getItems().get(position)).getName());
        // The last row of the current group hides its divider; the else branch restores it on
        // recycled rows.
        if (position == ((SortOptionGroup) items.get(selectedTab)).getItems().size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // The selected state set here is read back by the icon switch below, so this step must
        // stay ahead of it.
        if (position == selectedIndexes[selectedTab]) {
            holder.titleText.setSelected(true);
        } else {
            holder.titleText.setSelected(false);
        }
        // Only tabs 0 and 1 assign icons. Matching is on the exact name text, and each name
        // toggles between a selected and an unselected drawable. Names with no case set no
        // drawable here. Switching on a null name throws.
        if (selectedTab == 0) {
            // When no case matches, or on tabs past 1, a recycled row keeps whatever left drawable
            // it had from its previous binding.
            switch (((SortOption) ((SortOptionGroup) items.get(selectedTab)).getItems().get(position)).getName()) {
                case "全部":
                    if (holder.titleText.isSelected()) {
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_all_screening, 0, 0, 0);
                    } else {
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_all_screening_no, 0, 0, 0);
                    }
                    break;
                case "正餐":
                    if (holder.titleText.isSelected()) {
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_dinner_screening, 0, 0, 0);
                    } else {
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_dinner_screening_no, 0, 0, 0);
                    }
                    break;
                case "火锅":
                    if (holder.titleText.isSelected()) {
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_hot_screening, 0, 0, 0);
                    } else {
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_hot_screening_no, 0, 0, 0);
                    }
                    break;
                case "面食":
                    if (holder.titleText.isSelected()) {
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_pasta_screening, 0, 0, 0);
                    } else {
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_pasta_screening_no, 0, 0, 0);
                    }
                    break;
                case "快餐":
                    if (holder.titleText.isSelected()) {
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_fastl_screening, 0, 0, 0);
                    } else {
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_fastl_screening_no, 0, 0, 0);
                    }
                    break;
                case "烧烤":
                    if (holder.titleText.isSelected()) {
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_barbecue_screening, 0, 0, 0);
                    } else {
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_barbecue_screening_no, 0, 0, 0);
                    }
                    break;
                case "蛋糕面包":
                    if (holder.titleText.isSelected()) {
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_cakel_screening, 0, 0, 0);
                    } else {
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_cakel_screening_no, 0, 0, 0);
                    }
                    break;
                case "私房菜":
                    if (holder.titleText.isSelected()) {
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_private_screening, 0, 0, 0);
                    } else {
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_private_screening_no, 0, 0, 0);
                    }
                    break;
            }
        } else if (selectedTab == 1) {
            switch (((SortOption) ((SortOptionGroup) items.get(selectedTab)).getItems().get(position)).getName()) {
                case "默认排序":
                    if (holder.titleText.isSelected()) {
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_default_screening, 0, 0, 0);
                    } else {
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_default_screening_no, 0, 0, 0);
                    }
                    break;
                case "销量最高":
                    if (holder.titleText.isSelected()) {
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_sales_screening, 0, 0, 0);
                    } else {
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_sales_screening_no, 0, 0, 0);
                    }
                    break;
                case "距离最近":
                    if (holder.titleText.isSelected()) {
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_closest_screening, 0, 0, 0);
                    } else {
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_closest_screening_no, 0, 0, 0);
                    }
                    break;
                case "评分最高":
                    if (holder.titleText.isSelected()) {
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_evaluation_screening, 0, 0, 0);
                    } else {
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_evaluation_screening_no, 0, 0, 0);
                    }
                    break;
                case "起送价最低":
                    if (holder.titleText.isSelected()) {
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_distribution_screening, 0, 0, 0);
                    } else {
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_distribution_screening_no, 0, 0, 0);
                    }
                    break;
                case "送餐速度最快":
                    if (holder.titleText.isSelected()) {
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_speed_screening, 0, 0, 0);
                    } else {
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_speed_screening_no, 0, 0, 0);
                    }
                    break;
            }
        }
        return convertView;
    }
}
