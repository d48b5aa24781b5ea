/*
 * Receives the number picked in SupermarketDetailActivity's count dialog, writes it into the
 * shared goods object, keeps MyApplication.supermarketCart in step and refreshes the order bar's
 * total.
 */
package com.alvelix.runquick.activity.supermarket;

import com.alvelix.runquick.app.MyApplication;
import com.selrimex.views.OnNumberConfirmListener;

class SupermarketCountConfirmListener
  implements OnNumberConfirmListener
{
  final SupermarketDetailActivity detailActivity;

  SupermarketCountConfirmListener(SupermarketDetailActivity detailActivity)
  {
    this.detailActivity = detailActivity;
  }

  @Override
  public void onConfirm(int number)
  {
    // After the cart lookup in onClick, goods is the cart's own entry, so this updates the cart
    // item directly. As in the other carts, a positive count adds the goods once and zero removes
    // them.
    this.detailActivity.goods.setCount(number);
    // contains and remove go by equals, and a negative number matches neither branch, so it only
    // sets the count. A count of 3 on goods outside the cart adds them; 3 again only changes the
    // count.
    if ((number > 0) && (!MyApplication.supermarketCart.contains(this.detailActivity.goods)))
      MyApplication.supermarketCart.add(this.detailActivity.goods);
    else if ((number == 0) && (MyApplication.supermarketCart.contains(this.detailActivity.goods)))
      MyApplication.supermarketCart.remove(this.detailActivity.goods);
    this.detailActivity.orderView.refreshTotalPrice();
  }
}
