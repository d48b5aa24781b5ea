/*
 * Lists the goods of one GoodsType in a pull-to-refresh grid that can be sorted by default, sales
 * or price. Every load sends the type id, sortMode and pageNo to SupermarketApi, which replies
 * through handler to SupermarketGoodsHandlerCallback; the click, refresh and item listeners change
 * that same sortMode and pageNo. The first load is not started directly: initListener posts
 * message 1000, and the callback starts it. orderView is static, so SupermarketGoodsOrderListener
 * reaches the cart bar through the class.
 */
package com.alvelix.runquick.activity.supermarket;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.adapter.GoodsAdapter;
import com.alvelix.runquick.api.SupermarketApi;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.model.GoodsType;
import com.selrimex.views.DrawableCenterRadioButton;
import com.selrimex.views.OrderDetailIncludeView;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class SupermarketGoodsActivity extends BaseActivity
{
  /**
   * Static, so it points at the view of the most recently created instance of this activity.
   */
  public static OrderDetailIncludeView orderView;
  private Button backButton;
  private DrawableCenterRadioButton salesRadio;
  private TextView titleView;
  DrawableCenterRadioButton priceRadio;
  /**
   * 0 is default order, 1 is sales and 2 and 3 are ascending and descending price, as set by
   * SupermarketGoodsClickListener.
   */
  int sortMode;
  Drawable ascIcon;
  Drawable descIcon;
  private DrawableCenterRadioButton defaultRadio;
  GoodsType typeInfo;
  GoodsAdapter goodsAdapter;
  List goodsList;
  SupermarketApi goodsLoader;
  PullToRefreshGridView gridView;
  /**
   * Page 1 means the reply replaces the list; higher pages are appended.
   */
  int pageNo = 1;

  /**
   * The handler is built with its callback at field init, so it exists before initData passes it
   * to SupermarketApi.
   */
  private Handler handler = new Handler(new SupermarketGoodsHandlerCallback(this));
  private AdapterView.OnItemClickListener itemClickListener = new SupermarketGoodsItemClickListener(this);
  private PullToRefreshBase.OnRefreshListener2 refreshListener = new SupermarketGoodsRefreshListener(this);
  private View.OnClickListener clickListener = new SupermarketGoodsClickListener(this);

  @Override
  public void initData()
  {
    this.typeInfo = ((GoodsType)getIntent().getSerializableExtra("type"));
    this.goodsLoader = new SupermarketApi(this.handler);
  }

  @Override
  public void initLayout()
  {
    setContentView(R.layout.supermarket_goods);
  }

  @Override
  public void initView()
  {
    this.backButton = ((Button)findViewById(R.id.btn_back));
    this.titleView = ((TextView)findViewById(R.id.tv_title));
    this.defaultRadio = ((DrawableCenterRadioButton)findViewById(R.id.radio_button_default));
    this.salesRadio = ((DrawableCenterRadioButton)findViewById(R.id.radio_button_sales_volume));
    this.priceRadio = ((DrawableCenterRadioButton)findViewById(R.id.radio_button_price));
    this.gridView = ((PullToRefreshGridView)findViewById(R.id.grid_view));
    this.defaultRadio.setOnClickListener(this.clickListener);
    this.salesRadio.setOnClickListener(this.clickListener);
    this.priceRadio.setOnClickListener(this.clickListener);
    orderView = (OrderDetailIncludeView)findViewById(R.id.order_view);
    orderView.setSureLayoutParent((FrameLayout)findViewById(R.id.fl_parent));
  }

  @Override
  public void initListener()
  {
    this.titleView.setText(this.typeInfo.getName());
    // Starts in default order, matching the check in the click listener that ignores a tap on the
    // active sort.
    this.sortMode = 0;
    this.ascIcon = getResources().getDrawable(R.drawable.selector_arrow_top);
    this.descIcon = getResources().getDrawable(R.drawable.selector_arrow_bottom);
    this.backButton.setOnClickListener(this.clickListener);
    // The adapter is given goodsList here; the callback later changes that same list in place and
    // notifies the adapter.
    this.goodsList = new ArrayList();
    this.goodsAdapter = new GoodsAdapter(this, this.goodsList, false);
    this.gridView.setAdapter(this.goodsAdapter);
    this.gridView.setOnItemClickListener(this.itemClickListener);
    this.gridView.setOnRefreshListener(this.refreshListener);
    // The order bar shares MyApplication.supermarketCart with the detail screen.
    orderView.setData(MyApplication.supermarketCart);
    orderView.refreshTotalPrice();
    orderView.setOrderViewListeners(new SupermarketGoodsOrderListener(this));
    // Message 1000 arrives 200 ms later and makes the callback show loading and request page 1 in
    // default order.
    this.handler.sendEmptyMessageDelayed(1000, 200L);
  }

  @Override
  public void onBackPressed()
  {
    // An open cart detail panel takes the back press before the activity does.
    if (orderView.isDetailShown())
    {
      orderView.hideDetail();
      return;
    }
    super.onBackPressed();
  }

  @Override
  protected void onRestart()
  {
    super.onRestart();
    // Redraws the grid from goodsList on return, without a new request.
    this.goodsAdapter.notifyDataSetChanged();
  }
}
