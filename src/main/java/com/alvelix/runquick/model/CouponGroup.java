package com.alvelix.runquick.model;

import java.util.List;

/**
 * A titled group of sort or filter options, each a PageQuery. setTitle and setName both set the
 * title that getName returns.
 */
public class CouponGroup {
    private String name;
    private List<PageQuery> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.name = title;
    }

    public List<PageQuery> getItems() {
        return items;
    }

    public void setItems(List<PageQuery> items) {
        this.items = items;
    }
}
