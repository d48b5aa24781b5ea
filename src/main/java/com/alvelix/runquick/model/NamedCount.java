package com.alvelix.runquick.model;

/**
 * A named choice whose count holds the choice's id.
 */
public class NamedCount {
    private String name;
    private int count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
