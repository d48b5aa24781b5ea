/*
 * PricedItem is a plain holder for an extra service's name, price and id. Setters fill it and
 * getters return the values unchanged, and the price is a double with no rounding or currency
 * applied.
 */
package com.alvelix.runquick.model;

/**
 * An extra service with its price.
 */
public class PricedItem {
    private String name;
    private double price;
    private int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
