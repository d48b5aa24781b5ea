/*
 * User holds the logged-in user's account fields, filled by setters and read by getters.
 * createTime and lastTime stay as unparsed Strings. getAvatar and getAvatarUrl both return the
 * same avatar field.
 */
package com.alvelix.runquick.model;

/**
 * The logged-in user.
 */
public class User {
    /**
     * The numeric id and the String userId are separate fields, and setting one leaves the other
     * unchanged.
     */
    private int id;
    private String userId;
    private String phone;
    private String password;
    private int loginCount;
    private String createTime;
    private String lastTime;
    private String email;
    private String nickname;
    private String avatar;
    /**
     * loginName can be set, but nothing in this class reads it back.
     */
    private String loginName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getLoginCount() {
        return loginCount;
    }

    public void setLoginCount(int loginCount) {
        this.loginCount = loginCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * getAvatarUrl returns avatar exactly as stored, with no base URL or prefix added.
     */
    public String getAvatarUrl() {
        return avatar;
    }
}
