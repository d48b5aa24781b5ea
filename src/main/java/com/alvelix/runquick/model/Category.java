/*
 * Holds one menu category: its name, a dishClass that has only a setter, and its dishes in a raw
 * list. The list is filled by setProducts and read back by getItems, so its elements come out as
 * Object.
 */
package com.alvelix.runquick.model;

import java.util.List;

/**
 * A dish category of a shop's menu. getItems returns the products given to setProducts.
 */
public class Category {
    private String name;
    private int dishClass;
    private List products;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDishClass(int dishClass) {
        this.dishClass = dishClass;
    }

    public List getItems() {
        return products;
    }

    public void setProducts(List products) {
        this.products = products;
    }
}
