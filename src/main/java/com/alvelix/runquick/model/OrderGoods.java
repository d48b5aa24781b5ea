/*
 * One product line of an order, as public fields with no methods; copies, unit and price stay
 * strings.
 */
package com.alvelix.runquick.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One product of an order. goodsId is the product id and images its image URLs. images starts
 * empty. Serializable, so it can be put in an Intent.
 */
public class OrderGoods implements Serializable{
    public String name;
    public String copies;
    public String unit;
    public String price;
    public String goodsId;
    /**
     * Starts as an empty ArrayList, so a line with no pictures gives an empty list, not null.
     */
    public List images = new ArrayList();
}
