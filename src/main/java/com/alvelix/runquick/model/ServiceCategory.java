/*
 * ServiceCategory describes one homemaking service category and carries its base price, unit,
 * kilometers and exceedPrice from screen to screen as a whole object. Every field has a getter and
 * a setter except image, which can only be set. No value is checked or derived: the doubles keep
 * whatever the setters were given.
 */
package com.alvelix.runquick.model;

import java.io.Serializable;

/**
 * A homemaking service category. Serializable, so it can be put in an Intent.
 */
public class ServiceCategory implements Serializable{
    private String name;
    private String description;
    private int demoId;
    private int id;
    private double kilometers;
    private double exceedPrice;
    private double price;
    private String unit;
    /**
     * No getter exists for image, so nothing in this class reads it back.
     */
    private String image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDemoId() {
        return demoId;
    }

    public void setDemoId(int demoId) {
        this.demoId = demoId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getKilometers() {
        return kilometers;
    }

    public void setKilometers(double kilometers) {
        this.kilometers = kilometers;
    }

    public double getExceedPrice() {
        return exceedPrice;
    }

    public void setExceedPrice(double exceedPrice) {
        this.exceedPrice = exceedPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
