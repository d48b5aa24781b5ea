/*
 * Backs an expandable list in which group 0 lists shops and every other group lists food items,
 * both taken from the varargs child lists given to the constructor. getChildView sends group 0
 * rows to getShopChildView, which reads childLists[0], and all other groups to getFoodChildView,
 * which reads childLists[1]. Both row builders share highlightKeyword: when it is non-empty each
 * occurrence in a name is wrapped in a coloured font tag and the name is rendered through
 * Html.fromHtml. Group headers are TextViews built in code from the String entries of groups.
 */
package com.alvelix.runquick.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.model.CartProduct;
import com.alvelix.runquick.model.ShopInfo;
import com.alvelix.runquick.utils.ImageLoaderHelper;
import com.alvelix.runquick.utils.ScoreUtils;
import com.selrimex.views.ChoiceNumberView;
import com.selrimex.views.MyScoreView;

import java.util.List;

public class FoodShopExpandableAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    private Activity activity;
    private List groups;
    private String highlightKeyword;
    /**
     * Index 0 holds ShopInfo entries and index 1 CartProduct entries; getChild and
     * getChildrenCount index it by group position.
     */
    private List[] childLists;

    public FoodShopExpandableAdapter(Activity activity, List groups, List... childLists) {
        this.activity = activity;
        this.groups = groups;
        this.childLists = childLists;
        this.inflater = activity.getLayoutInflater();
        // Empty means no highlighting until setHighlightKeyword is called.
        highlightKeyword = "";
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childLists[groupPosition].get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return groupPosition == 0 ? getShopChildView(childPosition, convertView) : getFoodChildView(childPosition, convertView);
    }

    public View getFoodChildView(int childPosition, View convertView) {
        FoodItemHolder foodItemHolder;
        // Shop and food rows share the list's recycling, so the view passed in may belong to the
        // other row type; a tag that is not a FoodItemHolder forces a fresh inflate instead of a
        // failing cast.
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof FoodItemHolder)) {
            foodItemHolder = new FoodItemHolder();
            convertView = activity.getLayoutInflater().inflate(R.layout.item_food, null);

            foodItemHolder.image = (ImageView) convertView.findViewById(R.id.i_food_image);
            foodItemHolder.clickArea = (LinearLayout)convertView.findViewById(R.id.ll_clickable);
            foodItemHolder.choiceNumber = (ChoiceNumberView) convertView.findViewById(R.id.i_food_choice_number);
            foodItemHolder.name = (TextView) convertView.findViewById(R.id.i_food_name);
            foodItemHolder.price = (TextView) convertView.findViewById(R.id.i_food_price);
            foodItemHolder.sold = (TextView) convertView.findViewById(R.id.i_food_sold);
            foodItemHolder.divider = convertView.findViewById(R.id.i_food_line);

            convertView.setTag(foodItemHolder);
        } else {
            foodItemHolder = (FoodItemHolder) convertView.getTag();
        }

        CartProduct food = (CartProduct) childLists[1].get(childPosition);
        // TextUtils.isEmpty treats a null keyword like an empty one, so setHighlightKeyword(null)
        // also turns highlighting off.
        if (!TextUtils.isEmpty(highlightKeyword)) {
            String html = food.getName();
            // String.replace swaps every occurrence: the name "beef noodle soup" with keyword
            // "noodle" becomes "beef <font color='#10a6ce'>noodle</font> soup".
            if (html.contains(highlightKeyword)) {
                html = html.replace(highlightKeyword, "<font color='#10a6ce'>" + highlightKeyword + "</font>");
            }
            // Runs even when the name has no match, so once a keyword is set any markup-like text
            // in a name is parsed as HTML.
            foodItemHolder.name.setText(Html.fromHtml(html));
        } else {
            foodItemHolder.name.setText(food.getName());
        }

        // The stepper still receives the current count even though it is hidden just below.
        foodItemHolder.choiceNumber.setNumber(food.getCount());
        foodItemHolder.sold.setText("已售" + food.getSoldNumber() + "份");
        foodItemHolder.price.setText("￥ " + food.getUnitPrice());
        foodItemHolder.choiceNumber.setVisibility(View.GONE);
        // Only the first image is shown; a null or empty image list falls back to the default
        // drawable, which also replaces a recycled row's previous picture.
        if (food.getImages() != null && food.getImages().size() > 0) {
            loadFoodImage(foodItemHolder.image, (String) food.getImages().get(0));
        } else {
            foodItemHolder.image.setImageResource(R.drawable.img_default);
        }

        // The last row hides its divider; the else branch restores it on recycled views that were
        // a last row before.
        if (childPosition == childLists[1].size() - 1) {
            foodItemHolder.divider.setVisibility(View.GONE);
        } else {
            foodItemHolder.divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public void loadFoodImage(ImageView image, String photoUrl) {
        ImageLoaderHelper.displayImage(image,photoUrl, R.drawable.img_default,R.drawable.img_default,true);
    }

    public void loadFoodImageSized(ImageView image, String photoUrl, int height, int width) {
        ImageLoaderHelper.displayImage(image, photoUrl, R.drawable.img_default,R.drawable.img_default,true);
    }

    public void setHighlightKeyword(String keyword) {
        // Nothing here refreshes the list, so visible rows show the new keyword only after they
        // are bound again.
        highlightKeyword = keyword;
    }

    public View getShopChildView(int childPosition, View convertView) {
        ShopItemHolder shopItemHolder;
        // Same type check as the food rows, here against ShopItemHolder.
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ShopItemHolder)) {
            shopItemHolder = new ShopItemHolder();
            convertView = inflater.inflate(R.layout.item_food_shop, null);

            shopItemHolder.image = (ImageView) convertView.findViewById(R.id.i_shop_image);
            shopItemHolder.giveIcon = (ImageView) convertView.findViewById(R.id.i_shop_icon_give);
            shopItemHolder.newIcon = (ImageView) convertView.findViewById(R.id.i_shop_icon_new);
            shopItemHolder.peiIcon = (ImageView) convertView.findViewById(R.id.i_shop_icon_pei);
            shopItemHolder.reduceIcon = (ImageView) convertView.findViewById(R.id.i_shop_icon_reduce);
            shopItemHolder.score = (MyScoreView) convertView.findViewById(R.id.i_shop_score);
            shopItemHolder.distance = (TextView) convertView.findViewById(R.id.i_shop_distance);
            shopItemHolder.sold = (TextView) convertView.findViewById(R.id.i_shop_sold);
            shopItemHolder.name = (TextView) convertView.findViewById(R.id.i_shop_name);
            shopItemHolder.info = (TextView) convertView.findViewById(R.id.i_shop_info);
            shopItemHolder.divider = convertView.findViewById(R.id.gray_line);
            shopItemHolder.restLabel = (TextView) convertView.findViewById(R.id.is_rest);

            convertView.setTag(shopItemHolder);
        } else {
            shopItemHolder = (ShopItemHolder) convertView.getTag();
        }

        ShopInfo shopInfo = (ShopInfo) childLists[0].get(childPosition);
        if (!TextUtils.isEmpty(highlightKeyword)) {
            String html = shopInfo.getName();
            if (html.contains(highlightKeyword)) {
                html = html.replace(highlightKeyword, "<font color='#10a6ce'>" + highlightKeyword + "</font>");
            }
            shopItemHolder.name.setText(Html.fromHtml(html));
        } else {
            shopItemHolder.name.setText(shopInfo.getName());
        }

        if (childPosition == childLists[0].size() - 1) {
            shopItemHolder.divider.setVisibility(View.GONE);
        } else {
            shopItemHolder.divider.setVisibility(View.VISIBLE);
        }
        // Each badge shows only when its field is exactly 1, any other value hiding it, and
        // setting both states keeps recycled rows from showing an earlier shop's badges.
        if (shopInfo.getSort() == 1) {
            shopItemHolder.giveIcon.setVisibility(View.VISIBLE);
        } else {
            shopItemHolder.giveIcon.setVisibility(View.GONE);
        }
        if (shopInfo.getLevel() == 1) {
            shopItemHolder.reduceIcon.setVisibility(View.VISIBLE);
        } else {
            shopItemHolder.reduceIcon.setVisibility(View.GONE);
        }
        if (shopInfo.getStatus() == 1) {
            shopItemHolder.newIcon.setVisibility(View.VISIBLE);
        } else {
            shopItemHolder.newIcon.setVisibility(View.GONE);
        }
        if (shopInfo.getCount() == 1) {
            shopItemHolder.peiIcon.setVisibility(View.VISIBLE);
        } else {
            shopItemHolder.peiIcon.setVisibility(View.GONE);
        }
        shopItemHolder.sold.setText("月售" + shopInfo.getType() + "份");
        // Built from getLat and getLng with a fixed delivery-time suffix; the values are
        // concatenated as they come, with no number formatting.
        shopItemHolder.info.setText("￥" + shopInfo.getLat() + "起送 | ￥" + shopInfo.getLng() + "配送费 | " + "20分钟送达");
        shopItemHolder.score.setScore(ScoreUtils.parseScore(shopInfo.getRate()));
        loadFoodImageSized(shopItemHolder.image, shopInfo.getIcon(), MyApplication.screenWidth / 3, MyApplication.screenWidth / 3);
        //商店休息状态
        if (shopInfo.isEnabled()) {
            // Both branches set the background because a recycled row would otherwise keep the
            // grey of a closed shop.
            convertView.setBackgroundColor(Color.parseColor("#ffffff"));
            shopItemHolder.restLabel.setVisibility(View.GONE);
        } else {
            // Color.parseColor reads an eight-digit colour as alpha then RGB, so this grey is
            // partly transparent.
            convertView.setBackgroundColor(Color.parseColor("#64d4d4d4"));
            shopItemHolder.restLabel.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws for a group position past the end of childLists; getGroupCount follows groups, so
        // groups and the child lists must be sized to match.
        return childLists[groupPosition].size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null groups list shows no groups.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView textView;
        // Every header comes from this method as a TextView, so a recycled header can be cast
        // straight back.
        if (convertView == null) {
            convertView = textView = new TextView(activity);
            textView.setBackgroundResource(R.color.public_bg);
            textView.setTextColor(activity.getResources().getColor(R.color.font_3));
            textView.setTextSize(16);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setPadding(0, 10, 10, 10);
            textView.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            textView = (TextView) convertView;
        }
        // The leading spaces indent the text, since the left padding set above is 0; each group
        // entry must be a String or the cast throws.
        textView.setText("    " + (String) groups.get(groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
