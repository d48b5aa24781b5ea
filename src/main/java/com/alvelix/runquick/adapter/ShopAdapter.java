/*
 * Binds ShopInfo objects into shop rows showing the name, flag icons, sales, a price line, a
 * score, an image and an open or rest state. Views are cached in a ShopHolder on the row tag. An
 * optional keyword colors matches in the name. Select mode swaps the distance label for a checkbox
 * whose state comes from selectedItems, a list of shop titles that one shared ShopCheckListener
 * toggles using the title each bind puts in the checkbox tag.
 */
package com.alvelix.runquick.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.base.BaseListAdapter;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.model.ShopInfo;
import com.alvelix.runquick.utils.ScoreUtils;
import com.selrimex.views.MyScoreView;

import java.util.ArrayList;
import java.util.List;

public class ShopAdapter extends BaseListAdapter{

	/**
	 * Set without a refresh; the keyword takes effect when rows are next bound.
	 */
	private String keyword;
    //选择模式
    private boolean selectMode = false;
    //选中的条目
    public List selectedItems = new ArrayList();

    /**
     * One listener serves all checkboxes and tells rows apart by the shop title that each bind
     * stores in the checkbox tag.
     */
    private View.OnClickListener checkListener = new ShopCheckListener(this);

    public ShopAdapter(Activity activity, List items) {
        super(activity, items);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Refreshes at once so visible rows show or hide their checkbox; selectedItems is not cleared
     * when the mode changes.
     */
    public void setSelectMode(boolean isSelectMode) {
        this.selectMode = isSelectMode;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopHolder holder;
        // A missing tag is treated like a missing convertView, so a row without a ShopHolder is
        // inflated fresh instead of failing the cast.
        if(convertView==null||convertView.getTag()==null){
            holder = new ShopHolder(this);
            convertView = inflater.inflate(R.layout.item_food_shop, null);
            holder.image = (ImageView) convertView.findViewById(R.id.i_shop_image);
            holder.giveTag = (ImageView) convertView.findViewById(R.id.i_shop_icon_give);
            holder.newTag = (ImageView) convertView.findViewById(R.id.i_shop_icon_new);
            holder.peiTag = (ImageView) convertView.findViewById(R.id.i_shop_icon_pei);
            holder.reduceTag = (ImageView) convertView.findViewById(R.id.i_shop_icon_reduce);
            holder.scoreView = (MyScoreView) convertView.findViewById(R.id.i_shop_score);
            holder.distanceView = (TextView) convertView.findViewById(R.id.i_shop_distance);
            holder.soldView = (TextView) convertView.findViewById(R.id.i_shop_sold);
            holder.nameView = (TextView) convertView.findViewById(R.id.i_shop_name);
            holder.infoView=(TextView) convertView.findViewById(R.id.i_shop_info);
            holder.checkBox = (ImageView) convertView.findViewById(R.id.check_box);
            holder.checkBox.setOnClickListener(checkListener);
            holder.divider = convertView.findViewById(R.id.gray_line);
            holder.restTag=(TextView) convertView.findViewById(R.id.is_rest);
            convertView.setTag(holder);
        }
        else
            holder = (ShopHolder)convertView.getTag();
        // With a keyword, every match is wrapped in a font tag and the name goes through
        // Html.fromHtml; without one, the raw name is set as plain text.
        if(!TextUtils.isEmpty(keyword)){
            String s = ((ShopInfo)items.get(position)).getName();
            if (s.contains(keyword))
                s = s.replace(keyword, "<font color='#10a6ce'>" + keyword + "</font>");
            holder.nameView.setText(Html.fromHtml(s));
        }
        else
        holder.nameView.setText(((ShopInfo)items.get(position)).getName());

        if (position==items.size()-1) {
            holder.divider.setVisibility(View.GONE);
        }else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // Each flag icon shows only when its field equals 1: sort for the give icon, level for
        // reduce, status for new and count for pei.
        if (((ShopInfo)items.get(position)).getSort() ==1) {
            holder.giveTag.setVisibility(View.VISIBLE);
        }else {
            holder.giveTag.setVisibility(View.GONE);
        }
        if (((ShopInfo)items.get(position)).getLevel() ==1) {
            holder.reduceTag.setVisibility(View.VISIBLE);
        }else {
            holder.reduceTag.setVisibility(View.GONE);
        }
        if (((ShopInfo)items.get(position)).getStatus() ==1) {
            holder.newTag.setVisibility(View.VISIBLE);
        }else {
            holder.newTag.setVisibility(View.GONE);
        }
        if (((ShopInfo)items.get(position)).getCount() ==1) {
            holder.peiTag.setVisibility(View.VISIBLE);
        }else {
            holder.peiTag.setVisibility(View.GONE);
        }
        // The sales text comes from getType(); for example, 300 gives "月售300份".
        holder.soldView.setText("月售"+((ShopInfo)items.get(position)).getType()+"份");
        // getLat() and getLng() fill the two amounts; for example, 20 and 5 give "￥20起送 | ￥5配送费 |
        // ".
        holder.infoView.setText("￥"+((ShopInfo)items.get(position)).getLat()+"起送 | ￥"+
                ((ShopInfo)items.get(position)).getLng()+"配送费 | ");
        holder.scoreView.setScore(ScoreUtils.parseScore(((ShopInfo)items.get(position)).getRate()));
        // The image is requested as a square a third of the screen width wide; for example, 1080
        // gives 360.
        loadImage(holder.image, ((ShopInfo)items.get(position)).getIcon(), MyApplication.screenWidth/3, MyApplication.screenWidth/3);
        // The title is stored on every bind, even outside select mode, so the shared listener
        // reads this row's title and not that of a recycled row.
        holder.checkBox.setTag(((ShopInfo)items.get(position)).getTitle());

        if (selectMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.distanceView.setVisibility(View.GONE);
            // Selection is matched by title, so two shops with equal titles share one checked
            // state.
            if (selectedItems.contains(((ShopInfo)items.get(position)).getTitle())) {
                holder.checkBox.setSelected(true);
            }else {
                holder.checkBox.setSelected(false);
            }
        }else {
            holder.checkBox.setVisibility(View.GONE);
            holder.distanceView.setVisibility(View.VISIBLE);
        }
        // Disabled shops get a tinted background and the rest tag; both branches set both, because
        // recycled rows carry their last state.
        if(((ShopInfo)items.get(position)).isEnabled())
        {
            convertView.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.restTag.setVisibility(View.GONE);
        }
        else
        {
            convertView.setBackgroundColor(Color.parseColor("#64d4d4d4"));
            holder.restTag.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
	
	
	
}
