package com.alvelix.runquick.model;

import com.alvelix.runquick.adapter.CartItem;

import java.io.Serializable;
import java.util.List;

public class CartGoods implements CartItem,Serializable{
    private int quantity;
    private int status;
    private String goodsName;
    private int category;
    private String shopName;
    private List specs;
    private int price;
    private int unitPrice;
    private String goodsImage;
    private int limit;

    /**
     * Returns the price field as set by setPrice. It is independent of unitPrice, which
     * getTotalPrice uses.
     */
    @Override
    public double getPrice() {
        return price;
    }

    @Override
    public int getCount() {
        return quantity;
    }

    @Override
    public void setCount(int quantity){
        this.quantity = quantity;
    }

    @Override
    public String getUnit() {
        return goodsImage;
    }

    @Override
    public int getLimit() {
        return status;
    }

    @Override
    public String getShopName() {
        return goodsName;
    }

    public void setSpecs(List specs) {
        this.specs = specs;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * The product is computed in int and only then widened to double, so it wraps before
     * conversion once it passes Integer.MAX_VALUE. Example: unitPrice 250 and quantity 3 give
     * 750.0.
     */
    @Override
    public double getTotalPrice() {
        return unitPrice * quantity;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
