/*
 * A base class holding only the address id. It has no setter, so subclasses such as
 * DeliveryAddress fill it.
 */
package com.alvelix.runquick.model;

import java.io.Serializable;

/**
 * A delivery address known by its consignee id. Serializable, so it can be put in an Intent.
 */
public class Consignee implements Serializable{
    protected String id;

    public String getId() {
        return id;
    }
}
