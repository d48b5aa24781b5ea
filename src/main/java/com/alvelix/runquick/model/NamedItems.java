/*
 * The top level of a region tree: a province name and its ItemGroup cities, each holding Region
 * districts. items stays null until set.
 */
package com.alvelix.runquick.model;

import java.util.List;

/**
 * A province with its cities.
 */
public class NamedItems {
    private String name;
    private List<ItemGroup> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ItemGroup> getItems() {
        return items;
    }

    public void setItems(List<ItemGroup> items) {
        this.items = items;
    }
}
