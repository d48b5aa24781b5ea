/*
 * Holds one coupon for the list, with every value kept as the text received: the amount, the
 * explanation, the coupon id, and two dates, of which timeType picks the one that applies. Nothing
 * is parsed or checked here.
 */
package com.alvelix.runquick.model;

/**
 * A coupon as the coupon list shows it. timeType "1" means valid until endTime and "2" valid
 * until fkTime.
 */
public class CouponItem {
    /**
     * Kept as text, so any arithmetic on the amount needs parsing first.
     */
    private String money;
    private String explain;
    private String couponsId;
    /**
     * Kept as a string, so checks compare text such as "1", not numbers.
     */
    private String timeType;
    private String endTime;
    private String fkTime;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getCouponsId() {
        return couponsId;
    }

    public void setCouponsId(String couponsId) {
        this.couponsId = couponsId;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFkTime() {
        return fkTime;
    }

    public void setFkTime(String fkTime) {
        this.fkTime = fkTime;
    }
}
