/*
 * Holds share settings: tips, descriptions, app and button switches, URLs, a package name and a
 * daily dialog limit. appSwitch starts at 1 and shareButtonSwitch and maxDialogNum at 0, so a new
 * instance has the app switch on and the old button.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;

public class ShareConfigBean implements Serializable {
    public String shareTips;
    public String shareDesc;
    /**
     * 分享APP开关（1：开启，0：关闭）
     */
    public int appSwitch = 1;
    //APP地址
    public String shareUrl;
    //每天弹窗次数
    public int maxDialogNum;
    /**
     * APP下载页URL
     */
    public String shareGuideUrl;
    /**
     * APP包名
     */
    public String pkgName;
    /**
     * 分享APP送无广告Desc
     */
    public String removeAds;
    /**
     * 跳转到注册/刷新页处理
     */
    public String learnMore;
    /**
     * 新分享按钮开关 0：旧  1： 新分享
     */
    public int shareButtonSwitch = 0;
}
