/*
 * Plain mutable bean carrying the data for one share. ShareUtils handlers read only the title and
 * URL, joining them as title, newline, URL, and the Facebook handler uses the URL alone. The
 * package name, index and image resource id are held here but never read by ShareUtils.
 */
package com.belsaren.mango.tubeflim.modules.movie.model;

public class ShareAppInfo {
    private String shareTitle;
    private String shareUrl;
    private String pkgName;
    private int index;
    private int imgResId;

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
