/*
 * ShopInfo reuses one set of fields for two reply formats. Most setters named after keys write
 * into a field with a generic name, so a getter can return a value whose content has nothing to do
 * with its name. Several setters write the same field, and the last call wins. tip, tag, index and
 * distance can be set but not read here, and collect is read only through getScore.
 */
package com.alvelix.runquick.model;

import java.io.Serializable;

/**
 * A shop. The shop replies are parsed under two sets of names: title holds DPXXID, name DPName,
 * address DESCRIPTION, brand ADRESS, icon DPXXSRC, lat PRICE, lng SHIPMENT, rate Score, type
 * SoldNumber, remark VAGTIME, url and pic TIMEOPEN and TIMEOUT, region SHOPMAIN, and status,
 * level, sort and count ActivityNew, ActivityLess, ActivityGift and ActivityPay with their texts
 * in extra, owner, desc and phone. The setters named after the keys set those same fields.
 * Serializable, so it can be put in an Intent.
 */
public class ShopInfo implements Serializable{
    /**
     * title is written by setTitle, setDpxxId and setShopInfoId, and whichever runs last decides
     * what getTitle returns.
     */
    private String title;
    private String name;
    private String address;
    private String brand;
    /**
     * icon is written by setIcon, setDpxxSrc and setShopInfoSrc. The last of these to run is what
     * getIcon returns.
     */
    private String icon;
    /**
     * lat is also filled by setPrice, so for a shop parsed by key name getLat returns a price, not
     * a coordinate.
     */
    private double lat;
    /**
     * lng is also filled by setShipment, so for a shop parsed by key name getLng returns a
     * shipment amount.
     */
    private double lng;
    private double rate;
    private int status;
    private int level;
    private int sort;
    private int count;
    private String extra;
    /**
     * owner is shared by setOwner, setTotal and setActivityLessText. For example, calling setTotal
     * and then setActivityLessText leaves getOwner returning the activity text.
     */
    private String owner;
    private String desc;
    private String phone;
    private String url;
    private String pic;
    private String remark;
    private String region;
    private int type;
    /**
     * enabled is set only by setEnabled, and no setter named after a key touches it.
     */
    private boolean enabled;
    /**
     * tip has no getter in this class.
     */
    private String tip;
    /**
     * tag is written by setTag and by setId(String), and has no getter.
     */
    private String tag;
    /**
     * index is written by setIndex and setFlag, and has no getter here.
     */
    private int index;
    /**
     * distance is written by setDistance and setVagMoney, and has no getter here.
     */
    private double distance;
    /**
     * collect is set by setIsCollect and returned by getScore.
     */
    private int collect;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * The collect flag: 1 when the user has collected the shop.
     */
    public int getScore() {
        return collect;
    }

    public void setIsCollect(int isCollect) {
        this.collect = isCollect;
    }

    /**
     * setTotal stores a String into owner, the same field that setOwner and setActivityLessText
     * overwrite.
     */
    public void setTotal(String total) {
        this.owner = total;
    }

    public void setActivityGift(int activityGift) {
        this.sort = activityGift;
    }

    public void setActivityLess(int activityLess) {
        this.level = activityLess;
    }

    public void setActivityNew(int activityNew) {
        this.status = activityNew;
    }

    public void setActivityPay(int activityPay) {
        this.count = activityPay;
    }

    public void setActivityGiftText(String activityGiftText) {
        this.desc = activityGiftText;
    }

    public void setActivityLessText(String activityLessText) {
        this.owner = activityLessText;
    }

    public void setActivityNewText(String activityNewText) {
        this.extra = activityNewText;
    }

    public void setActivityPayText(String activityPayText) {
        this.phone = activityPayText;
    }

    public void setDescription(String description) {
        this.address = description;
    }

    public void setShopName(String shopName) {
        this.name = shopName;
    }

    /**
     * setId takes the id as a String and stores it in tag, not in any numeric field.
     */
    public void setId(String id) {
        this.tag = id;
    }

    public void setDpxxId(String dpxxId) {
        this.title = dpxxId;
    }

    /**
     * setShopInfoId shares title with setDpxxId, so a reply carrying both keeps only the later
     * one.
     */
    public void setShopInfoId(String shopInfoId) {
        this.title = shopInfoId;
    }

    public void setFlag(int flag) {
        this.index = flag;
    }

    public void setPrice(double price) {
        this.lat = price;
    }

    public void setShipment(double shipment) {
        this.lng = shipment;
    }

    public void setShopMain(String shopMain) {
        this.region = shopMain;
    }

    /**
     * setScore writes rate, which getRate returns.
     */
    public void setScore(double score) {
        this.rate = score;
    }

    public void setSoldNumber(int soldNumber) {
        this.type = soldNumber;
    }

    public void setTimeOpen(String timeOpen) {
        this.url = timeOpen;
    }

    public void setTimeOut(String timeOut) {
        this.pic = timeOut;
    }

    /**
     * setVagMoney stores into distance, which setDistance also writes.
     */
    public void setVagMoney(double vagMoney) {
        this.distance = vagMoney;
    }

    public void setVagTime(String vagTime) {
        this.remark = vagTime;
    }

    public void setDpxxSrc(String dpxxSrc) {
        this.icon = dpxxSrc;
    }

    /**
     * setShopInfoSrc shares icon with setDpxxSrc and setIcon.
     */
    public void setShopInfoSrc(String shopInfoSrc) {
        this.icon = shopInfoSrc;
    }
}
