/*
 * Holds one supermarket product as filled from a reply. Every field has only a setter, so none can
 * be read through this class.
 */
package com.alvelix.runquick.model;

import java.util.List;

/**
 * A supermarket product as the product query replies it.
 */
public class GoodsInfo {
    /**
     * Typed as List<String>, unlike the raw lists of the other models.
     */
    private List<String> images;
    private int stock;
    private String describe;
    private int number;
    private int sales;
    private String name;
    private String moneyUnit;
    private int id;
    /**
     * An int amount, with its unit kept apart as text in moneyUnit.
     */
    private int money;

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMoneyUnit(String moneyUnit) {
        this.moneyUnit = moneyUnit;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
