/*
 * Holds a supermarket goods type with its id, name and image, all as strings; unlike most models
 * here, the id is text, not an int.
 */
package com.alvelix.runquick.model;

import java.io.Serializable;

/**
 * A supermarket goods type. Serializable, so it can be put in an Intent as a Serializable
 * extra.
 */
public class GoodsType implements Serializable{
    private String name;
    /**
     * An image reference held as a string.
     */
    private String image;
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
