/*
 * SortOptionGroup pairs a heading with its list of SortOption entries. setItems keeps the list
 * reference as given, so later changes the caller makes to that list show through getItems.
 * getItems returns null until setItems is called.
 */
package com.alvelix.runquick.model;

import java.util.List;

/**
 * A titled group of sort or filter options, each a SortOption. setTitle and setName both set the
 * title that getName returns.
 */
public class SortOptionGroup {
    private String name;
    private List<SortOption> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.name = title;
    }

    public List<SortOption> getItems() {
        return items;
    }

    public void setItems(List<SortOption> items) {
        this.items = items;
    }
}
