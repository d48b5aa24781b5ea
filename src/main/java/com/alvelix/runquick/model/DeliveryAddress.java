/*
 * Extends Consignee with the consignee's name and phone, the address split into province, city,
 * district and a street line, and recordId and singleId. Its setId is the only setter shown for
 * the inherited id. As a Consignee it stays Serializable, with only String and int fields to
 * write.
 */
package com.alvelix.runquick.model;

/**
 * A delivery address as the consignee query replies it.
 */
public class DeliveryAddress extends Consignee {
    /**
     * Holds only the street part; province, city and district are kept separately.
     */
    private String address;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String district;
    private int recordId;
    private int singleId;

    /**
     * Writes the protected id inherited from Consignee, which offers no setter of its own.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setSingleId(int singleId) {
        this.singleId = singleId;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public int getRecordId() {
        return recordId;
    }

    public int getSingleId() {
        return singleId;
    }
}
