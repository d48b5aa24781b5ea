/*
 * Pairs two typed lists from one reply, PricedItem extras and NamedChoice types. Neither starts as
 * an empty list, so each must be checked for null before iterating.
 */
package com.alvelix.runquick.model;

import java.util.List;

/**
 * The details of a homemaking service: its priced extra services and its types. Either list
 * stays null when the reply had none.
 */
public class ItemPair {
    private List<PricedItem> items;
    private List<NamedChoice> types;

    public List<PricedItem> getItems() {
        return items;
    }

    public void setItems(List<PricedItem> items) {
        this.items = items;
    }

    public List<NamedChoice> getTypes() {
        return types;
    }

    public void setTypes(List<NamedChoice> types) {
        this.types = types;
    }
}
