package com.alvelix.runquick.model;

import java.util.List;

/**
 * A review of a shop. The review screens read it under other names: getName is the appraiser,
 * getPhone the date, getAddress the message, getLat the review's stars, getLng the shop's
 * average stars and getCoupons the image URLs.
 */
public class ShopLocation {
    private String appraiser;
    private String pjData;
    private String message;
    private double stars;
    private double avgStars;
    private List images;

    public String getName() {
        return appraiser;
    }

    public void setAppraiser(String appraiser) {
        this.appraiser = appraiser;
    }

    public String getPhone() {
        return pjData;
    }

    public void setPjData(String pjData) {
        this.pjData = pjData;
    }

    public String getAddress() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public double getLat() {
        return stars;
    }

    public void setStars(double stars) {
        this.stars = stars;
    }

    public double getLng() {
        return avgStars;
    }

    public void setAvgStars(double avgStars) {
        this.avgStars = avgStars;
    }

    public List getCoupons() {
        return images;
    }

    public void setImages(List images) {
        this.images = images;
    }
}
