package com.alvelix.runquick.model;

import com.alvelix.runquick.adapter.CartItem;

import java.io.Serializable;
import java.util.List;

/**
 * A supermarket or dispatch product, also a line of their carts. The count chosen in the
 * dialogs is the cart count, the type is the id that getLimit returns, the name is the row
 * name, the unit (getUnit) is the cart's unit, the step is the amount one step of the picker
 * stands for, and setPrice sets the unit price that getUnitPrice returns and getTotalPrice
 * uses.
 */
public class CartGoods implements CartItem,Serializable{
    private int quantity;
    private int status;
    private String goodsName;
    private int sales;
    private String shopName;
    private List images;
    private double step;
    private double unitPrice;
    private String unit;
    private int limit;
    private int id;
    private String description;
    private String place;
    private String detailedDescription;

    /**
     * The amount one step of the quantity picker stands for, as set by setStep. It is
     * independent of unitPrice, which getTotalPrice uses.
     */
    @Override
    public double getStep() {
        return step;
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
        return unit;
    }

    @Override
    public int getLimit() {
        return status;
    }

    @Override
    public String getShopName() {
        return goodsName;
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

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Example: unitPrice 2.5 and quantity 3 give 7.5.
     */
    @Override
    public double getTotalPrice() {
        return unitPrice * quantity;
    }

    public void setPrice(double price) {
        this.unitPrice = price;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setStep(double step) {
        this.step = step;
    }

    public String getName() {
        return goodsName;
    }

    public void setName(String name) {
        this.goodsName = name;
    }

    public int getType() {
        return status;
    }

    public void setType(int type) {
        this.status = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public List getImages() {
        return images;
    }

    public void setImages(List images) {
        this.images = images;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getDetailedDescription() {
        return detailedDescription;
    }

    public void setDetailedDescription(String detailedDescription) {
        this.detailedDescription = detailedDescription;
    }
}
