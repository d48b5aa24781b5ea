/*
 * Binds medicine rows from CartEntry items, showing name, function, price, specification and the
 * first image, and can show a check box on each row. One MedicineCheckClickListener is shared by
 * every box. It finds its row through the Integer position stored in the box's tag and records
 * choices in selectedPositions as boxed Integer positions.
 */
package com.alvelix.runquick.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.base.BaseListAdapter;
import com.alvelix.runquick.model.CartEntry;

import java.util.ArrayList;
import java.util.List;

public class MedicineListAdapter extends BaseListAdapter {

    /**
     * One listener instance serves all rows, which is why every bind refreshes the check box tag.
     */
    private View.OnClickListener checkListener = new MedicineCheckClickListener(this);
    // 是否可以选择,默认不可以
    private boolean selectable = false;
    // 被选中的位置
    List selectedPositions = new ArrayList();

    public MedicineListAdapter(Activity activity, List items) {
        super(activity, items);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MedicineViewHolder holder = null;
        if (view == null || view.getTag() == null) {
            holder = new MedicineViewHolder(this);
            view = inflater.inflate(R.layout.item_medicine_medicine, null);
            holder.nameView = (TextView) view.findViewById(R.id.medicine_name);
            holder.functionView = (TextView) view.findViewById(R.id.medicine_function);
            holder.priceView = (TextView) view.findViewById(R.id.medicine_price);
            holder.specView = (TextView) view.findViewById(R.id.medicine_specifications);
            holder.imageView = (ImageView) view.findViewById(R.id.medicine_image);
            holder.checkBox = (ImageView) view.findViewById(R.id.check_box);
            holder.checkBox.setOnClickListener(checkListener);
            view.setTag(holder);
        } else {
            holder = (MedicineViewHolder) view.getTag();
        }
        holder.nameView.setText(((CartEntry) items.get(position)).getName());
        holder.functionView.setText(((CartEntry) items.get(position)).getFunction());
        holder.priceView.setText("¥ " + ((CartEntry) items.get(position)).getUnitPrice());
        holder.specView.setText("规格：" + ((CartEntry) items.get(position)).getSpecification());
        // The first image URL is loaded when the images list has entries; a null or empty list
        // falls back to the picture_medicine drawable.
        if (((CartEntry) items.get(position)).getImages() != null && ((CartEntry) items.get(position)).getImages().size() > 0) {
            loadImage(holder.imageView, (String) ((CartEntry) items.get(position)).getImages().get(0), 5);
        } else {
            holder.imageView.setImageResource(R.drawable.picture_medicine);
        }
        // This is set on every bind, before any click can happen, so a recycled box reports its
        // current row and not the row it was created for.
        holder.checkBox.setTag(Integer.valueOf(position));
        if (selectable) {
            holder.checkBox.setVisibility(View.VISIBLE);
            if (selectedPositions.contains(position)) {
                holder.checkBox.setSelected(true);
            } else {
                holder.checkBox.setSelected(false);
            }
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        return view;
    }
}
