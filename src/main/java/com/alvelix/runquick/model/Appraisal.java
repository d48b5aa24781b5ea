/*
 * Carries one shop review as a plain bean: the appraiser, pjData, the review text, this review's
 * star score next to avgStars, and a list of images. Every field is set and read through a plain
 * getter and setter with no checks.
 */
package com.alvelix.runquick.model;

import java.util.List;

/**
 * A review of a shop.
 */
public class Appraisal {
    private String appraiser;
    private String pjData;
    private String message;
    private double stars;
    private double avgStars;
    /**
     * A raw List, so its elements come back as Object and the reader must cast them.
     */
    private List images;

    public String getAppraiser() {
        return appraiser;
    }

    public void setAppraiser(String appraiser) {
        this.appraiser = appraiser;
    }

    public String getPjData() {
        return pjData;
    }

    public void setPjData(String pjData) {
        this.pjData = pjData;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public double getStars() {
        return stars;
    }

    public void setStars(double stars) {
        this.stars = stars;
    }

    public double getAvgStars() {
        return avgStars;
    }

    public void setAvgStars(double avgStars) {
        this.avgStars = avgStars;
    }

    public List getImages() {
        return images;
    }

    public void setImages(List images) {
        this.images = images;
    }
}
