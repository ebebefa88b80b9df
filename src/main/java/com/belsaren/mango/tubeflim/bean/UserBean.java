/*
 * Response wrapper whose User carries the profile, counters and switches the app reads; the
 * classes only hold data.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Current user response; model may be null.
 */
public class UserBean implements Serializable {

    public User model;

    /**
     * Static nested class, so callers can create an empty User without a UserBean.
     */
    public static class User implements Serializable {
        public String id;
        public String avatar;
        public String nickname;
        public String phoneNum;
        public String phoneNumStr;
        public String invitationCode;
        public String shareDomain;
        public String welfareLink;
        public String imageKey;
        public String gracePeriodTips;
        public String defaultVideo;

        public int tudis;
        public int level;
        public int nextLevelTudis;
        public int views;
        public int surplusViews;
        public int downloads;
        public int surplusDownloads;
        public int integral;
        public int permanentViewDays;
        public long permanentViews;

        /**
         * Has no initial value, so it stays null when the response leaves it out, unlike the int
         * fields, which fall back to 0.
         */
        public List<String> openChannel;

        public int orderStatus;
        public int displayDays;
        public int screencap;
        public int timeSpend;
        /**
         * Starts at 1 like UserInfo.searchApi, so a response without it keeps the default
         * suggestion source.
         */
        public int searchApi = 1;
        public int pornSwitch;

        /**
         * Ad-free end time, stored as a long like NewsInfo.adFreeEndTime.
         */
        public long adFreeEndTime;
    }
}
