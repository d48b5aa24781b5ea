/*
 * Region holds a district's id and name. The id can be set, but no getter here returns it, so only
 * the name is read back.
 */
package com.alvelix.runquick.model;

/**
 * A district, the lowest level of the province, city and district tree.
 */
public class Region {
    private int id;
    private String name;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
