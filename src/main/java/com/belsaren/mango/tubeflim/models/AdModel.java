package com.belsaren.mango.tubeflim.models;

import org.litepal.crud.LitePalSupport;

/**
 * @功能描述 广告
 */
public class AdModel extends LitePalSupport {

    /**
     * pkgName and url are stored as received, in their encrypted form; callers decrypt them when
     * reading.
     */
    private String imgUrl;//广告图片
    private String pkgName;//包名
    private String type;//广告类型
    private String url;//跳转地址

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
