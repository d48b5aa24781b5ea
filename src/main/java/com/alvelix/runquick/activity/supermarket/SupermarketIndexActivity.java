/*
 * Builds the supermarket entry screen and starts the first goods type load. initData creates
 * SupermarketApi on a handler whose callback is SupermarketIndexHandler, so results of loadShops
 * arrive there. initListener gives typeList to GoodsTypeAdapter, then shows loading and calls
 * loadShops. Tab strip choices go to SupermarketDataListener and grid taps go to
 * SupermarketItemClickListener. The activity's own onClick serves only the clear icon.
 */
package com.alvelix.runquick.activity.supermarket;

import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.adapter.GoodsTypeAdapter;
import com.alvelix.runquick.api.SupermarketApi;
import com.selrimex.views.AutoViewPagerPointRelative;
import com.selrimex.views.OnNavItemSelectedListener;
import com.selrimex.views.PublicHoriScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry screen: a grid of goods types loaded through SupermarketApi, a horizontal tab strip and an ad
 * roll.
 */
public class SupermarketIndexActivity extends BaseActivity
  implements View.OnClickListener {
  private EditText searchEdit;
  private Button backButton;
  private ImageView clearIcon;
  private GridView typeGrid;
  /**
   * Package-visible and the same list given to typeAdapter in initListener.
   */
  List typeList;
  GoodsTypeAdapter typeAdapter;
  private SupermarketApi goodsLoader;
  PublicHoriScrollView tabScroll;
  List tabItems;
  Resources resources;
  public AutoViewPagerPointRelative adRoll;
  /**
   * Ten entries built from five drawables repeated twice; selectedIconRes holds the matching
   * selected drawable at each index.
   */
  int[] iconRes = {R.drawable.super_star, R.drawable.super_oil,
          R.drawable.super_drink, R.drawable.super_beauty,
          R.drawable.super_snack, R.drawable.super_star,
          R.drawable.super_oil, R.drawable.super_drink,
          R.drawable.super_beauty, R.drawable.super_snack};

  int[] selectedIconRes = {R.drawable.super_star_selected,
          R.drawable.super_oil_selected, R.drawable.super_drink_selected,
          R.drawable.super_beauty_selected, R.drawable.super_snack_selected,
          R.drawable.super_star_selected, R.drawable.super_oil_selected,
          R.drawable.super_drink_selected, R.drawable.super_beauty_selected,
          R.drawable.super_snack_selected};

  /**
   * SupermarketApi is given this handler in initData, so its replies go to
   * SupermarketIndexHandler.
   */
  private Handler handler = new Handler(new SupermarketIndexHandler(this));

  private OnNavItemSelectedListener chooseListener = new SupermarketDataListener(
          this);

  private AdapterView.OnItemClickListener itemClickListener = new SupermarketItemClickListener(
          this);

  @Override
  public void initData() {
    this.resources = getResources();
    this.goodsLoader = new SupermarketApi(this.handler);
  }

  @Override
  public void initLayout() {
    setContentView(R.layout.supermarket_index);
  }

  @Override
  public void initView() {
    this.backButton = ((Button) findViewById(R.id.btn_back));
    this.searchEdit = ((EditText) findViewById(R.id.et_search));
    // With focus off, the search box cannot be typed into here.
    this.searchEdit.setFocusable(false);
    this.clearIcon = ((ImageView) findViewById(R.id.iv_delete_content));
    this.typeGrid = ((GridView) findViewById(R.id.goods_type));
    this.adRoll = ((AutoViewPagerPointRelative) findViewById(R.id.auto_roll_ad_rl));
    this.tabScroll = ((PublicHoriScrollView) findViewById(R.id.horizon_supermarket));
    this.tabScroll.setChooseListener(this.chooseListener);
    // The clear icon is the only view using this activity as its click listener, so onClick needs
    // no id check.
    this.clearIcon.setOnClickListener(this);
  }

  @Override
  public void initListener() {
    this.typeList = new ArrayList();
    this.typeAdapter = new GoodsTypeAdapter(this, this.typeList);
    this.typeGrid.setAdapter(this.typeAdapter);
    // Back uses its own listener instead of this activity's onClick, which only clears the search
    // text.
    this.backButton.setOnClickListener(new SupermarketIndexClickListener(this));
    this.typeGrid.setOnItemClickListener(itemClickListener);
    // Loading is shown before the request starts, so it covers the whole wait for the reply.
    showLoading();
    this.goodsLoader.loadShops();
  }

  @Override
  public void onClick(View v) {
    searchEdit.setText("");
  }
}
