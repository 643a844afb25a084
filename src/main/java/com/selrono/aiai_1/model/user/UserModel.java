/*
 * Serializable user profile shared across the app: persisted as JSON by UserDao, passed between
 * screens as an Intent extra, and read for IM login, request parameters and display. The fields
 * have plain getters and setters with no checks.
 */
package com.selrono.aiai_1.model.user;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserModel implements Serializable {
    /**
     * Primary key in UserDao's table, and the userId request parameter added by
     * BaseService.commonParam.
     */
    private long userId;
    private String imId; // IM帐号
    /**
     * Sent with imId to IMHelper.login, and as the userSig request parameter.
     */
    private String userSig; // IM登录票据
    /**
     * Holds an AuthStateEnum type code, 20 or 30 for the two defined states; other values match no
     * enum constant.
     */
    private int auth; // 认证状态 AuthStateEnum
    private boolean freeze; // 是否被冻结
    private int ratePrice; // 聊天价格(金币/分钟)
    private int aiCoin; // 金币
    private double starLevel; // 星级
    /**
     * Loaded into the round head image on the calling screens through GlideImageUtil.setPhotoFast.
     */
    private String face; // 头像
    private String nick; // 昵称
    private int height; // 身高cm
    private int weight; // 体重kg
    /**
     * Overwritten from the server answer after a follow or unfollow in AttenUserTask.
     */
    private int fans; // 粉丝数
    private int follows; // 关注数
    /**
     * Kept as a string in the stated format; nothing here parses or checks it.
     */
    private String birth; // 生日 yyyy-MM-dd
    /**
     * MainActivity sends users with sex 2 to MainGirlActivity, and the code is passed to
     * AiAiUtil.getHeadDefaultCirclePhoto to pick a default head image.
     */
    private int sex; // 1男 2女
    private int bust;
    private int waistline;
    private int hipline;
    private String girlTypeStr; // 类型

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public boolean isFreeze() {
        return freeze;
    }

    public void setFreeze(boolean freeze) {
        this.freeze = freeze;
    }

    public int getRatePrice() {
        return ratePrice;
    }

    public void setRatePrice(int ratePrice) {
        this.ratePrice = ratePrice;
    }

    public int getAiCoin() {
        return aiCoin;
    }

    public void setAiCoin(int aiCoin) {
        this.aiCoin = aiCoin;
    }

    public double getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(double starLevel) {
        this.starLevel = starLevel;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getFollows() {
        return follows;
    }

    public void setFollows(int follows) {
        this.follows = follows;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getBust() {
        return bust;
    }

    public void setBust(int bust) {
        this.bust = bust;
    }

    public int getWaistline() {
        return waistline;
    }

    public void setWaistline(int waistline) {
        this.waistline = waistline;
    }

    public int getHipline() {
        return hipline;
    }

    public void setHipline(int hipline) {
        this.hipline = hipline;
    }

    public String getGirlTypeStr() {
        return girlTypeStr;
    }

    public void setGirlTypeStr(String girlTypeStr) {
        this.girlTypeStr = girlTypeStr;
    }
}
