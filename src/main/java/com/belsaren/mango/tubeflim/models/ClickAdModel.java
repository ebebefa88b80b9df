package com.belsaren.mango.tubeflim.models;

import org.litepal.crud.LitePalSupport;

/**
 * @功能描述 已点击的广告记录，按包名去重
 */
public class ClickAdModel extends LitePalSupport {

    /**
     * Queried by exact match, so the stored value must be spelled as the callers pass it.
     */
    private String packageName;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
