package com.alvelix.runquick.model;

/**
 * A delivery address as the consignee query replies it. count holds its SingleId.
 */
public class OrderInfo extends Consignee {
    private String address;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String district;
    private int recordId;
    private int count;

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

    public void setCount(int count) {
        this.count = count;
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

    public int getIsDefault() {
        return count;
    }
}
