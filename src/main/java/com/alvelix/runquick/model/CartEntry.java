/*
 * Holds a medicine's fields as filled from a reply and lets the shared cart code treat it as a
 * cart line through CartItem. The cart changes the quantity through setCount and reads the price
 * per item through getUnitPrice. The line total is worked out afresh from price and count on every
 * call. Several fields only have setters, and nothing in this class reads them.
 */
package com.alvelix.runquick.model;

import com.alvelix.runquick.adapter.CartItem;

import java.util.List;

/**
 * A medicine, also a line of the medicine cart. getLimit returns its id, and getUnit the
 * specification unit, which the cart shows as the unit. name holds the producer and code the
 * name.
 */
public class CartEntry implements CartItem{
    private String function;
    private String prospectus;
    /**
     * The cart quantity, an int left at 0 until set, so a new entry totals 0.
     */
    private int count;
    private String specification;
    private String name;
    private String specificationUnit;
    private List images;
    private int id;
    private double price;
    private String generalName;
    private String code;
    private String attention;
    private String licenseNumber;
    /**
     * Has a setter but no getter, and getUnit returns specificationUnit, not this field.
     */
    private String unit;
    private int sold;
    private int sales;
    private int typeId;

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getProspectus() {
        return prospectus;
    }

    public void setProspectus(String prospectus) {
        this.prospectus = prospectus;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecificationUnit() {
        return specificationUnit;
    }

    public void setSpecificationUnit(String specificationUnit) {
        this.specificationUnit = specificationUnit;
    }

    public List getImages() {
        return images;
    }

    public void setImages(List images) {
        this.images = images;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Reads the price field, which setPrice fills; there is no getPrice.
     */
    public double getUnitPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setGeneralName(String generalName) {
        this.generalName = generalName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setSold(int sold) {
        this.sold = sold;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public int getLimit() {
        // Example: for a medicine with id 42 the cart sees a limit of 42.
        return id;
    }

    /**
     * The quantity picker's step: medicines are counted one at a time, as on the detail screen.
     */
    @Override
    public double getStep() {
        return 1;
    }

    @Override
    public String getUnit() {
        return specificationUnit;
    }

    @Override
    public double getTotalPrice() {
        // Example: price 12.5 and count 3 give 37.5. As double arithmetic, price 0.1 and count 3
        // give 0.30000000000000004.
        return price * count;
    }

    @Override
    public String getShopName() {
        // Returns name, which here holds the producer rather than a shop.
        return name;
    }
}
