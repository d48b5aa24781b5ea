package com.alvelix.runquick.model;

/**
 * The logged-in user. name holds the user id, detail the phone, shop the nickname, remark the
 * photo URL, price the password, brief the creation time, stock the last login time, image the
 * email and status the login count; the getters named after those meanings return the same
 * fields.
 */
public class Product {
    private int id;
    private String name;
    private String detail;
    private String price;
    private int status;
    private String brief;
    private String stock;
    private String image;
    private String shop;
    private String remark;
    private String code;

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

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUserId() {
        return name;
    }

    public String getToken() {
        return name;
    }

    public String getPhone() {
        return detail;
    }

    public String getNickname() {
        return shop;
    }

    public void setNickname(String nickname) {
        this.shop = nickname;
    }

    public String getAvatar() {
        return remark;
    }

    public String getAvatarUrl() {
        return remark;
    }
}
