/*
 * Binds medicine category rows with each category's name and type name, and picks the icon by
 * matching the name against six fixed category names.
 */
package com.alvelix.runquick.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.base.BaseListAdapter;
import com.alvelix.runquick.model.MedicineType;

import java.util.List;

public class MedicineIndexAdapter extends BaseListAdapter {

    public MedicineIndexAdapter(Activity activity, List items) {
        super(activity, items);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        MedicineIndexViewHolder holder = null;
        // A convertView with no holder tag is treated as new and inflated again.
        if (view == null || view.getTag() == null) {
            holder = new MedicineIndexViewHolder(this);
            // The layout is inflated without a parent, so the layout_ attributes on the XML root
            // are ignored.
            view = inflater.inflate(R.layout.medicine_index_item, null);
            holder.nameView = (TextView) view.findViewById(R.id.medicine_type_name);
            holder.introView = (TextView) view.findViewById(R.id.medicine_type_intruduction);
            holder.imageView = (ImageView) view.findViewById(R.id.medicine_type_image);
            view.setTag(holder);
        } else {
            holder = (MedicineIndexViewHolder) view.getTag();
        }
        // The introduction line shows getTypeName, not a separate description.
        holder.nameView.setText(((MedicineType) items.get(position)).getName());
        holder.introView.setText(((MedicineType) items.get(position)).getTypeName());
        // A name that matches none of the six cases sets no image, so a recycled row keeps the
        // icon of its earlier category; a null name throws NullPointerException in the string
        // switch.
        switch (((MedicineType) items.get(position)).getName()) {
            case "感冒发烧":
                holder.imageView.setImageResource(R.drawable.medicine_fever);
                break;
            case "呼吸系统":
                holder.imageView.setImageResource(R.drawable.medicine_breathing);
                break;
            case "清热消炎":
                holder.imageView.setImageResource(R.drawable.medicine_antibiotics);
                break;
            case "眼耳口鼻":
                holder.imageView.setImageResource(R.drawable.medicine_eye);
                break;
            case "外用常备":
                holder.imageView.setImageResource(R.drawable.medicine_out);
                break;
            case "性福生活":
                holder.imageView.setImageResource(R.drawable.medicine_sex);
                break;
        }
        return view;
    }
}
