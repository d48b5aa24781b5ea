/*
 * SortOption holds the id and name of one entry in a SortOptionGroup's item list. It also carries
 * an availability flag that callers can read but have no setter for.
 */
package com.alvelix.runquick.model;

/**
 * A sort or filter option. available starts true and nothing in this class changes it.
 */
public class SortOption {
    private int id;
    private String name;
    private boolean available = true;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isAvailable() {
        return available;
    }
}
