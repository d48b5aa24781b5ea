/*
 * Gives id read-only and name read-write. id is protected with no setter, so only subclasses or
 * this package can fill it.
 */
package com.alvelix.runquick.model;

/**
 * An item known by a number and a name, such as one step of an order's progress.
 */
public class IdName {
    protected int id;
    protected String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
