/*
 * Holds one user's account data and counters as a LitePal record; the getters and setters copy
 * values in and out with no checks or side effects. Most fields are private, but timeSpend,
 * searchApi, screencap and defaultVideo are public and can be written directly. openChannel starts
 * as an empty list and searchApi starts at 1. Other numbers start at 0 and strings at null until
 * set.
 */
package com.belsaren.mango.tubeflim.models;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class UserInfo extends LitePalSupport {
    /**
     * A long id declared on the model itself; setId only changes this field and does not save
     * anything.
     */
    private long id;
    private String userName;
    private String password;

    private String avatar;
    private String phoneNum;
    private String phoneNumStr;
    private String invitationCode;
    private String nickname;
    private String shareDomain;
    private String gracePeriodTips;

    private String welfareLink;
    /**
     * tudis, level and nextLevelTudis are separate ints; level is not derived from tudis here, so
     * setting one leaves the others as they were.
     */
    private int tudis;
    private int views;
    /**
     * surplusViews is stored separately from views, and nothing here keeps it at or below views,
     * so views 10 with surplusViews 15 is accepted as is; surplusDownloads and downloads work the
     * same way.
     */
    private int surplusViews;
    private int level;
    private int nextLevelTudis;

    private int downloads;
    private int surplusDownloads;
    /**
     * An int with no lower bound; a negative value is stored as given.
     */
    private int integral;
    private int permanentViewDays;
    /**
     * A long, while permanentViewDays is an int; the two are set independently.
     */
    private long permanentViews;
    private String token;

    /**
     * Initialised to an empty ArrayList, so getOpenChannel returns a non-null list on a fresh
     * object; it becomes null if setOpenChannel(null) is called.
     */
    private List<String> openChannel = new ArrayList<>();

    public int getTimeSpend() {
        return timeSpend;
    }

    public int getSearchApi() {
        return searchApi;
    }

    public void setSearchApi(int searchApi) {
        this.searchApi = searchApi;
    }

    public void setTimeSpend(int timeSpend) {
        this.timeSpend = timeSpend;
    }

    public int timeSpend = 0;
    /**
     * The only numeric field here with a non-zero initial value: a new UserInfo reports searchApi
     * 1, while timeSpend and screencap report 0.
     */
    public int searchApi = 1;


    public int getScreencap() {
        return screencap;
    }

    public void setScreencap(int screencap) {
        this.screencap = screencap;
    }

    public int screencap = 0;

    public String getDefaultVideo() {
        return defaultVideo;
    }

    public void setDefaultVideo(String defaultVideo) {
        this.defaultVideo = defaultVideo;
    }

    public String defaultVideo;

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Private and declared after its accessors; getOrderStatus returns 0 until setOrderStatus is
     * called.
     */
    private int orderStatus;

    public int getDisplayDays() {
        return displayDays;
    }

    public void setDisplayDays(int displayDays) {
        this.displayDays = displayDays;
    }

    private int displayDays;

    public String getGracePeriodTips() {
        return gracePeriodTips;
    }

    public void setGracePeriodTips(String gracePeriodTips) {
        this.gracePeriodTips = gracePeriodTips;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * A String userId kept alongside the long id; the two are set through separate setters, and
     * nothing here keeps them in step.
     */
    private String userId;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPhoneNumStr() {
        return phoneNumStr;
    }

    public void setPhoneNumStr(String phoneNumStr) {
        this.phoneNumStr = phoneNumStr;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getShareDomain() {
        return shareDomain;
    }

    public void setShareDomain(String shareDomain) {
        this.shareDomain = shareDomain;
    }

    public String getWelfareLink() {
        return welfareLink;
    }

    public void setWelfareLink(String welfareLink) {
        this.welfareLink = welfareLink;
    }

    public int getTudis() {
        return tudis;
    }

    public void setTudis(int tudis) {
        this.tudis = tudis;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getSurplusViews() {
        return surplusViews;
    }

    public void setSurplusViews(int surplusViews) {
        this.surplusViews = surplusViews;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getNextLevelTudis() {
        return nextLevelTudis;
    }

    public void setNextLevelTudis(int nextLevelTudis) {
        this.nextLevelTudis = nextLevelTudis;
    }

    public int getDownloads() {
        return downloads;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public int getSurplusDownloads() {
        return surplusDownloads;
    }

    public void setSurplusDownloads(int surplusDownloads) {
        this.surplusDownloads = surplusDownloads;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getPermanentViewDays() {
        return permanentViewDays;
    }

    public void setPermanentViewDays(int permanentViewDays) {
        this.permanentViewDays = permanentViewDays;
    }

    public long getPermanentViews() {
        return permanentViews;
    }

    public void setPermanentViews(long permanentViews) {
        this.permanentViews = permanentViews;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to the result changes this object's
     * openChannel directly.
     */
    public List<String> getOpenChannel() {
        return openChannel;
    }

    /**
     * Keeps the given reference without copying it, so later changes the caller makes to that list
     * show up here too.
     */
    public void setOpenChannel(List<String> openChannel) {
        this.openChannel = openChannel;
    }
}
