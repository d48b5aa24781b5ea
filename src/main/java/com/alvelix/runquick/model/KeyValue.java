/*
 * Pairs two strings. With no equals or hashCode defined, two instances holding the same key and
 * value still compare unequal.
 */
package com.alvelix.runquick.model;

import java.io.Serializable;

/**
 * A category given by its id (the key) and its name (the value). Serializable, so it can be put
 * in a Bundle.
 */
public class KeyValue implements Serializable{
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
