/*
 * Binds a goods-type grid whose cell count is rounded up to whole rows, leaving the extra cells
 * blank.
 */
package com.alvelix.runquick.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.base.BaseListAdapter;
import com.alvelix.runquick.model.GoodsType;

import java.util.List;

/**
 * A grid in rows of four whose entries are read as GoodsType, with the image taken from getImage and
 * the label from getName.
 */
public class GoodsTypeAdapter extends BaseListAdapter {

    public GoodsTypeAdapter(Activity context, List items) {
        super(context, items);
    }

    @Override
    public int getCount() {
        // Rounds up to a multiple of four: 6 types give (6 / 4 + 1) * 4 = 8 cells, 8 stays 8, and
        // a null list gives 0.
        return items == null ? 0 : (items.size() % 4 == 0 ? items.size() : (items.size() / 4 + 1) * 4);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsTypeHolder holder = null;
        // A view without a tag is inflated fresh rather than cast.
        if (convertView == null || convertView.getTag() == null) {
            holder = new GoodsTypeHolder();
            convertView = inflater.inflate(R.layout.item_supermarket_goods_type, null);
            holder.image = (ImageView) convertView.findViewById(R.id.goods_type_image);
            holder.name = (TextView) convertView.findViewById(R.id.goods_type_name);
            convertView.setTag(holder);
        } else {
            holder = (GoodsTypeHolder) convertView.getTag();
        }
        if (position < items.size()) {
            loadImage(holder.image, ((GoodsType) items.get(position)).getImage());
            holder.name.setText(((GoodsType) items.get(position)).getName());
        } else {
            // Padding cells are cleared explicitly, since a recycled view would otherwise keep the
            // image and name of a real entry.
            holder.image.setImageBitmap(null);
            holder.name.setText("");
        }
        return convertView;
    }
}
