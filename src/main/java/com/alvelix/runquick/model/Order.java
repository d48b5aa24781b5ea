/*
 * Holds an order as public fields with no methods, so code reads and writes them directly. Nearly
 * every value, amounts and ids included, is a String; only state is an int.
 */
package com.alvelix.runquick.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An order of the user. demoFlag is the business line ("1" to "7"), state the order's progress
 * (0 to 6), goodsPrice the amount and goodsList the ordered products as OrderGoods objects;
 * goodsList starts empty. Serializable, so it can be put in an Intent.
 */
public class Order implements Serializable{
    public String userName;
    public String userPhone;
    public String demoFlag;
    public String time;
    public String dispatchPrice;
    public String markiId;
    public String payType;
    public String province;
    public String city;
    public String ddxqId;
    public String goodsName;
    public String district;
    public String goodsPrice;
    public int state;
    public String singleNumber;
    public String address;
    public String demoFlagStr;
    public String id;
    public String dispatcherName;
    public String dispatcherPhone;
    /**
     * A raw list starting as an empty ArrayList, so a new order has zero goods rather than null.
     * For the order to serialize, its elements must be Serializable too, as OrderGoods is.
     */
    public List goodsList = new ArrayList();
}
