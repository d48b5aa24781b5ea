/*
 * The middle level of a region tree: NamedItems holds these as cities, and each holds its Region
 * districts. items is null until set.
 */
package com.alvelix.runquick.model;

import java.util.List;

/**
 * A city with its districts.
 */
public class ItemGroup {
    private String name;
    private List<Region> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Region> getItems() {
        return items;
    }

    public void setItems(List<Region> items) {
        this.items = items;
    }
}
