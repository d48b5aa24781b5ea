/*
 * Holds one dish and lets the shared cart code treat it as a food-cart line through CartItem.
 * Paired setters write the same field, so whichever reply fills the object, reads go through one
 * getter. If two aliases are both called, the later call wins. The cart adjusts count, and
 * getTotalPrice multiplies it by the price on each call.
 */
package com.alvelix.runquick.model;

import com.alvelix.runquick.adapter.CartItem;

import java.util.List;

/**
 * A dish, also a line of the food cart. The menu reply and the collection and search replies
 * fill it under different names that set the same fields: the price is money and unitPrice.
 * collect is 1 when the dish is collected, and shipmentFee is the shop's delivery fee. The menu
 * keeps the dish ID in id, the collection and search replies in status.
 */
public class CartProduct implements CartItem{
    private String name;
    private int count;
    private double price;
    private int soldNumber;
    private List images;
    private String description;
    /**
     * The dish ID for objects from collection and search replies, and the value getLimit returns.
     */
    private int status;
    private int id;
    private int collect;
    private double shipmentFee;
    private int dishClass;
    private String dpxxId;
    /**
     * Like dpxxId, this is only set, and nothing in this class reads it.
     */
    private int saleStop;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDishName(String dishName) {
        this.name = dishName;
    }

    public double getUnitPrice() {
        return price;
    }

    public void setMoney(double money) {
        this.price = money;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getSoldNumber() {
        return soldNumber;
    }

    public void setSoldNumber(int soldNumber) {
        this.soldNumber = soldNumber;
    }

    public List getImages() {
        return images;
    }

    public void setImages(List images) {
        this.images = images;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public void setIsCollect(int isCollect) {
        this.collect = isCollect;
    }

    public double getShipmentFee() {
        return shipmentFee;
    }

    public void setShipmentFee(double shipmentFee) {
        this.shipmentFee = shipmentFee;
    }

    public int getDishClass() {
        return dishClass;
    }

    public void setDishClass(int dishClass) {
        this.dishClass = dishClass;
    }

    public void setDpxxId(String dpxxId) {
        this.dpxxId = dpxxId;
    }

    public void setSaleStop(int saleStop) {
        this.saleStop = saleStop;
    }

    @Override
    public int getLimit() {
        // For a menu dish, status holds whatever that reply put there, or 0 if it was never set,
        // since the menu keeps the ID in id instead.
        return status;
    }

    /**
     * The quantity picker's step: dishes are counted one at a time.
     */
    @Override
    public double getStep() {
        return 1;
    }

    @Override
    public String getUnit() {
        // An empty string, not null, so dishes show no unit and joining it to text adds nothing.
        return "";
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public double getTotalPrice() {
        // Example: price 18.0 and count 2 give 36.0, and a count of 0 gives 0.
        return price * count;
    }

    @Override
    public String getShopName() {
        // Returns the dish name, not a shop name; FoodItemClickListener passes the shop title
        // separately.
        return name;
    }
}
