/*
 * Holds one medicine category: an int id, its name and the typeName text. The getters and setters
 * store values unchecked, and its String and int fields let it serialize whole.
 */
package com.alvelix.runquick.model;

import java.io.Serializable;

/**
 * A medicine category: its id, its name and its type name, the text shown under the name.
 * Serializable, so it can be put in an Intent.
 */
public class MedicineType implements Serializable{
    private int id;
    private String name;
    private String typeName;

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

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
