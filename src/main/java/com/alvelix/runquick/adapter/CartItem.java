/*
 * A Serializable cart line with a count and a total price, used for OrderDetailAdapter rows.
 */
package com.alvelix.runquick.adapter;

import java.io.Serializable;

public interface CartItem extends Serializable {
    int getLimit();
    double getStep();
    String getUnit();
    int getCount();
    void setCount(int count);
    double getTotalPrice();
    String getShopName();
}
