/*
 * Holds everything known about one homemaking helper: id, name and price, personal details, where
 * the helper lives, a photo, and what the helper offers. Most fields have a getter and a setter,
 * but screeningTypeId, maxQty and moneyRange are only set. All fields are Strings or numbers, so
 * Java serialization can write the whole object when it travels in an Intent.
 */
package com.alvelix.runquick.model;

import java.io.Serializable;

/**
 * A homemaking helper. Serializable, so it can be put in an Intent.
 */
public class Helper implements Serializable{
    private int id;
    private String name;
    /**
     * A double, so a price such as 80.5 keeps its fraction, while moneyRange holds a range
     * separately as text.
     */
    private double price;
    /**
     * Age and experience are plain ints and stay 0 if never set.
     */
    private int age;
    /**
     * Province, city, district and street are kept as separate parts, so a full address has to be
     * joined from them.
     */
    private String city;
    private String street;
    private String district;
    private String province;
    private String education;
    /**
     * A string reference to the helper's picture, not the image data itself.
     */
    private String photo;
    private int experience;
    private String ethnicity;
    private String introduction;
    private String marriage;
    /**
     * serviceRange, origin and specialty are free text, stored and returned unchanged.
     */
    private String serviceRange;
    private String origin;
    private String specialty;
    /**
     * This field and the next two have setters only, so they are stored but nothing in this class
     * reads them.
     */
    private int screeningTypeId;
    private int maxQty;
    private String moneyRange;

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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public String getEthnicity() {
        return ethnicity;
    }

    public void setEthnicity(String ethnicity) {
        this.ethnicity = ethnicity;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getServiceRange() {
        return serviceRange;
    }

    public void setServiceRange(String serviceRange) {
        this.serviceRange = serviceRange;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public void setScreeningTypeId(int screeningTypeId) {
        this.screeningTypeId = screeningTypeId;
    }

    public void setMaxQty(int maxQty) {
        this.maxQty = maxQty;
    }

    public void setMoneyRange(String moneyRange) {
        this.moneyRange = moneyRange;
    }
}
