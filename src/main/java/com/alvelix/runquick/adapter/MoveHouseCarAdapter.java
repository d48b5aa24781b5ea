/*
 * Binds moving-vehicle rows from ServiceCategory items, showing name, price, a kilometre count,
 * description and the exceed price per unit, plus a truck picture chosen by row position.
 */
package com.alvelix.runquick.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.base.BaseListAdapter;
import com.alvelix.runquick.model.ServiceCategory;

import java.util.List;

public class MoveHouseCarAdapter extends BaseListAdapter {

    public MoveHouseCarAdapter(Activity activity, List items) {
        super(activity, items);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MoveHouseCarViewHolder holder = null;
        if (view == null) {
            holder = new MoveHouseCarViewHolder(this);
            // The row is inflated against the parent without attaching to it, so it gets the
            // parent's layout params; getView returns it for the list to attach.
            view = inflater.inflate(R.layout.item_homemaking_movehouse_car, parent, false);
            holder.carImage = (ImageView) view.findViewById(R.id.item_movehouse_car_iv);
            holder.typeView = (TextView) view.findViewById(R.id.tv_car_type);
            holder.priceView = (TextView) view.findViewById(R.id.tv_prive);
            holder.distanceView = (TextView) view.findViewById(R.id.tv_distance);
            holder.descriptionView = (TextView) view.findViewById(R.id.tv_description);
            holder.beyondPriceView = (TextView) view.findViewById(R.id.tv_beyond_price);
            view.setTag(holder);
        } else {
            holder = (MoveHouseCarViewHolder) view.getTag();
        }
        // The picture depends only on position: row 0 is blue, row 1 is green and every later row
        // is red, so the fourth row (position 3) also gets truck_red.
        if(position == 0){
            holder.carImage.setImageResource(R.drawable.truck_blue);
        }else if(position == 1){
            holder.carImage.setImageResource(R.drawable.truck_green);
        }else {
            holder.carImage.setImageResource(R.drawable.truck_red);
        }
        holder.typeView.setText(((ServiceCategory)items.get(position)).getName());
        // The values are joined as returned, with no number formatting.
        holder.priceView.setText("￥"+((ServiceCategory)items.get(position)).getPrice());
        // A kilometre value of 10 shows as "(10公里)".
        holder.distanceView.setText("("+((ServiceCategory)items.get(position)).getKilometers()+"公里)");
        holder.descriptionView.setText(((ServiceCategory)items.get(position)).getDescription());
        // The exceed price and the unit are joined by "元/", so exceed price 5 with unit U shows
        // "5元/U".
        holder.beyondPriceView.setText(((ServiceCategory)items.get(position)).getExceedPrice()+"元/"+((ServiceCategory)items.get(position)).getUnit());
        return view;
    }
}
