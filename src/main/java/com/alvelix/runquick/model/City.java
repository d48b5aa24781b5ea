/*
 * Carries a city between screens and into requests. Replies keyed either way fill name and code,
 * and getCityId turns the int id into the string form of the cityId parameter.
 */
package com.alvelix.runquick.model;

import java.io.Serializable;

/**
 * A city. setCityName and setCityCode set the same fields as setName and setCode. A city made
 * from its name alone has id 0, and getCityId then returns null. Serializable, so it can be put
 * in an Intent.
 */
public class City implements Serializable{
    private String name;
    private String code;
    private int id;

    public City() {
    }

    /**
     * Leaves code null and id 0, so getCityId gives null for this city.
     */
    public City(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCityName(String cityName) {
        this.name = cityName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCityCode(String cityCode) {
        this.code = cityCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The id as sent in the cityId parameter, or null for a city known only by its name.
     */
    public String getCityId() {
        // Example: id 310 gives "310". Since 0 marks a name-only city, a stored id of 0 also gives
        // null.
        return id == 0 ? null : String.valueOf(id);
    }
}
