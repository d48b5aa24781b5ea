/*
 * Shows one CartGoods passed in the "goods" extra, with an ad roll of its images, two text tabs
 * and an order bar bound to the shared supermarket cart. initView reads goods when it configures
 * the count dialog, so initData must run before it. initListener fills in the texts and wires the
 * order bar to SupermarketDetailOrderListener. Add-to-order first swaps goods for the cart's entry
 * with the same id, if there is one, then opens the count dialog, whose confirm is handled by
 * SupermarketCountConfirmListener. Back closes the cart detail panel before it closes the screen.
 */
package com.alvelix.runquick.activity.supermarket;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.adapter.CartItem;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.model.CartGoods;
import com.selrimex.views.AutoViewPagerPointRelative;
import com.selrimex.views.ChoiceNumberDialog;
import com.selrimex.views.OrderDetailIncludeView;
import com.selrimex.views.TranslateRadioGroup;

import java.util.List;

public class SupermarketDetailActivity extends BaseActivity
  implements View.OnClickListener
{
  public AutoViewPagerPointRelative adRoll;
  private Button backButton;
  private LinearLayout addToOrderLayout;
  private ImageView collectIcon;
  /**
   * Starts as the intent's object and is replaced by the cart's entry once add-to-order finds one
   * with the same id; the tab listener reads it too.
   */
  CartGoods goods;
  OrderDetailIncludeView orderView;
  TextView contentView;
  private TranslateRadioGroup tabGroup;
  private TextView functionView;
  private TextView titleView;
  private TextView nameView;
  private TextView priceView;
  private ChoiceNumberDialog specDialog;
  private List images;
  private TextView specView;
  private TextView unitView;
  /**
   * Becomes true once add-to-order finds this goods in the cart; nothing here sets it back to
   * false.
   */
  private Boolean isInCart = false;

  @Override
  public void initData()
  {
    this.goods = ((CartGoods)getIntent().getSerializableExtra("goods"));
  }

  @Override
  public void initLayout()
  {
    setContentView(R.layout.medicine_detail);
  }

  @Override
  public void initView()
  {
    this.backButton = ((Button)findViewById(R.id.btn_back));
    this.titleView = ((TextView)findViewById(R.id.tv_title));
    this.collectIcon = ((ImageView)findViewById(R.id.iv_1));
    this.adRoll = ((AutoViewPagerPointRelative)findViewById(R.id.auto_roll_ad_rl));
    this.addToOrderLayout = ((LinearLayout)findViewById(R.id.medicine_add2order));
    this.tabGroup = ((TranslateRadioGroup)findViewById(R.id.trans));
    this.contentView = ((TextView)findViewById(R.id.tv_content));
    this.orderView = ((OrderDetailIncludeView)findViewById(R.id.orderView));
    this.orderView.setSureLayoutParent((FrameLayout)findViewById(R.id.medicine_parent));
    this.nameView = ((TextView)findViewById(R.id.medicine_name_text));
    this.functionView = ((TextView)findViewById(R.id.medicine_function_text));
    this.priceView = ((TextView)findViewById(R.id.medicine_money_text));
    this.unitView = ((TextView)findViewById(R.id.medicine_specificationsUnit_text));
    this.specView = ((TextView)findViewById(R.id.medicine_specifications_text));
    this.backButton.setOnClickListener(this);
    this.addToOrderLayout.setOnClickListener(this);
    this.collectIcon.setOnClickListener(this);
    // The left tab shows the name and description in contentView, the right tab only the
    // description.
    this.tabGroup.setOnCheckedChangeListener(new SupermarketRadioCheckListener(this));
    this.tabGroup.setTabTexts("商品信息", "说明书");
    this.specDialog = new ChoiceNumberDialog(this);
    // The dialog gets the same step, unit price and unit that the price and unit text
    // show.
    this.specDialog.setUnit(this.goods.getStep(), this.goods.getUnitPrice(), this.goods.getUnit());
  }

  @Override
  public void initListener()
  {
    this.collectIcon.setImageResource(R.drawable.collect);
    this.images = this.goods.getImages();
    // The ad roll is filled only when there is at least one image; otherwise it stays empty.
    if ((this.images != null) && (this.images.size() > 0))
      this.adRoll.setData(this.images, this, true);
    this.titleView.setText("商品详情");
    this.nameView.setText(this.goods.getName());
    this.functionView.setText(this.goods.getDescription());
    // For example, a unit price of 12 reads "12元".
    this.priceView.setText(this.goods.getUnitPrice() + "元");
    // step followed by the unit, after a slash.
    this.unitView.setText("/" + this.goods.getStep() + this.goods.getUnit());
    // The order bar works on MyApplication.supermarketCart itself, and its total is recomputed
    // right away so it matches the cart on entry.
    this.orderView.setData(MyApplication.supermarketCart);
    this.orderView.refreshTotalPrice();
    this.orderView.setOrderViewListeners(new SupermarketDetailOrderListener(this));
  }

  @Override
  public void onBackPressed()
  {
    // An open cart detail panel takes the back press; only a second press closes the activity.
    if (this.orderView.isDetailShown())
    {
      this.orderView.hideDetail();
      return;
    }
    closeActivity();
  }

  @Override
  public void onClick(View view) {

    switch (view.getId()) {
      case R.id.btn_back:{
        closeActivity();
        break;
      }

      case R.id.medicine_add2order:{
        // use the cart's entry for this goods if it is already there
        for (CartItem item : (List<CartItem>) MyApplication.supermarketCart) {
          CartGoods goods = (CartGoods) item;
          // The scan stops at the first match, so with duplicate ids the earliest cart entry is
          // used.
          if (goods.getId() == this.goods.getId()) {
            isInCart = true;
            // From here on, goods is the cart's own object, so counts set through the dialog apply
            // to the entry already in the cart.
            this.goods = goods;
            break;
          }
        }
        // The dialog starts from the current count: the cart's count when found, otherwise the
        // count carried by the intent's goods.
        specDialog.setCount(goods.getCount());
        specDialog.show();
        // A new confirm listener is set on each tap, replacing the previous one.
        specDialog.setConfirmListener(new SupermarketCountConfirmListener(this));
        break;
      }
      default:
        break;
    }
  }

  @Override
  protected void onRestart()
  {
    super.onRestart();
  }
}
