/*
 * A horizontally scrolling row of navigation radio buttons, one per NavItem, each with a title, a
 * two-state icon from DrawableSelector and a divider image after it. The RadioGroup is built at
 * construction but enters the view tree only when setData adds it. A HorizontalScrollView takes a
 * single child, so setData can succeed only once. setChooseListener must be set before setData for
 * the first item's selection to be reported. All buttons share one ScrollItemClickListener built
 * with this view, and each button's tag is its NavItem.
 */
package com.selrimex.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alvelix.runquick.R;
import com.alvelix.runquick.model.NavItem;
import com.alvelix.runquick.utils.DrawableSelector;

import java.util.List;

public class PublicHoriScrollView extends HorizontalScrollView {

    private Activity activity;
    private RadioGroup rg;
    private LayoutInflater inflater;
    OnNavItemSelectedListener chooseListener;

    public PublicHoriScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
        setHorizontalScrollBarEnabled(false);
        inflater = LayoutInflater.from(activity);
        rg = new RadioGroup(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        rg.setOrientation(LinearLayout.HORIZONTAL);
        rg.setBackgroundColor(Color.WHITE);
        rg.setLayoutParams(params);
    }

    public void setChooseListener(OnNavItemSelectedListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    public void setData(List items) {
        OnClickListener radioButtonClickListener = new ScrollItemClickListener(this);
        // Children alternate button, divider, so item i is the button at child index 2i and its
        // divider at 2i + 1.
        for(int i = 0;i < items.size(); i++){
            ImageView image = new ImageView(activity);
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams( ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
            // The 10 px top and bottom margins are raw pixels, not dp.
            marginLayoutParams.topMargin = 10;
            marginLayoutParams.bottomMargin = 10;
            image.setLayoutParams(marginLayoutParams);
            image.setImageResource(R.drawable.interval_line_small);
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.item_supermarket_radiobutton, null);
            radioButton.setText(((NavItem)items.get(i)).title);
            Drawable drawable = DrawableSelector.createSelector(((NavItem)items.get(i)).icon, ((NavItem)items.get(i)).selectedIcon);
            // A null in the other three slots leaves only the icon, placed above the text.
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            radioButton.setOnClickListener(radioButtonClickListener);
            radioButton.setTag(items.get(i));
            rg.addView(radioButton);
            rg.addView(image);
        }
        // The first button is checked and the listener is told directly, since setChecked does not
        // fire the OnClickListener. An empty list adds the group with no buttons and reports
        // nothing.
        if (items.size() > 0) {
            ((RadioButton) rg.getChildAt(0)).setChecked(true);
            if (chooseListener != null) {
                chooseListener.onSelected((NavItem)(items.get(0)));
            }
        }
        addView(rg);
    }
}
