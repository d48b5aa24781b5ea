/*
 * Pairs an int id with a name. ItemPair lists these as a service's types, and the setters store
 * values unchecked.
 */
package com.alvelix.runquick.model;

/**
 * A named choice with its id.
 */
public class NamedChoice {
    private String name;
    private int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
