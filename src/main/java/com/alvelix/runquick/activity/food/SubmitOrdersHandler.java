/*
 * Applies ShopService and UserApi replies to SubmitOrdersActivity. For 1008611, arg1 100 switches
 * the header to the add-address prompt, and any other arg1 shows the text as a toast. For 10086,
 * arg1 0 is a placed order and arg1 100 is a consignee list. Both branches write straight into the
 * activity's fields and views, and hideLoading runs after every message.
 */
package com.alvelix.runquick.activity.food;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alvelix.runquick.activity.MainActivity;
import com.alvelix.runquick.model.CartProduct;
import com.alvelix.runquick.model.DeliveryAddress;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SubmitOrdersHandler implements Handler.Callback {
    final SubmitOrdersActivity activity;

    SubmitOrdersHandler(SubmitOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1008611:
                switch (message.arg1) {

                    case 100:
                        activity.userInfoView.setVisibility(View.GONE);
                        activity.addAddressText.setVisibility(View.VISIBLE);
                        break;
                    default:
                        activity.showToast((String) message.obj);
                        break;
                }
                break;
            case 10086:
                switch (message.arg1) {
                    case 0:
                        activity.showToast("下单成功!");
                        // Each product's count is zeroed before the list is cleared, since goods
                        // is the same list the cart holds. The total text is then reset to the fee
                        // alone, which the empty-order check treats as an empty order.
                        for (CartProduct product : (List<CartProduct>) activity.goods) {
                            product.setCount(0);
                        }
                        activity.goods.clear();
                        activity.totalPrice.setText("￥ " + activity.shipment);
                        activity.orderDetailAdapter.notifyDataSetChanged();
                        // Online payment opens OnlinPayActivity with singleMoney and singleNumber
                        // copied from the reply map; otherwise MainActivity opens with toIndex 0.
                        if (activity.onlineRadio.isChecked()) { // 选择在线付款，转到订单支付界面
                            Map info = new HashMap();
                            info.putAll((Map) message.obj);
                            Intent intent = new Intent(activity, OnlinPayActivity.class);
                            intent.putExtra("singleMoney", (String) info.get("singleMoney"));
                            intent.putExtra("singleNumber", (String) info.get("singleNumber"));
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, MainActivity.class);
                            intent.putExtra("toIndex", 0);
                            activity.startActivity(intent);
                        }

                        break;
                    case 100:
                        // With no new address id, the first consignee becomes the address only if
                        // none is chosen yet, so a list reply never replaces the user's pick.
                        if (activity.selectedAddressId == null) {
                            if (((List)message.obj).size() != 0 && activity.address == null) {
                                activity.address = (DeliveryAddress)(((List)message.obj).get(0));
                            }
                        } else {
                            // With an id from AddNewAddressActivity, the loop does not stop at a
                            // match, so the last entry with that id wins; with no match the
                            // previous address stays.
                            for (DeliveryAddress info : (List<DeliveryAddress>) message.obj) {
                                if (activity.selectedAddressId.equals(info.getId())) {
                                    activity.address = info;
                                }
                            }
                        }
                        // A null address keeps the add-address prompt showing, and the save button
                        // keeps refusing the order.
                        if (activity.address != null) {
                            activity.userName.setText(activity.address.getName());
                            activity.userAddress.setText(activity.address.getProvince() +activity.address.getCity() + activity.address.getDistrict() + activity.address.getAddress());
                            activity.userInfoView.setVisibility(View.VISIBLE);
                            activity.addAddressText.setVisibility(View.GONE);
                        } else {
                            activity.userInfoView.setVisibility(View.GONE);
                            activity.addAddressText.setVisibility(View.VISIBLE);
                        }

                        break;
                    default:
                        break;
                }
                break;
        }
        activity.hideLoading();
        return false;
    }
}
