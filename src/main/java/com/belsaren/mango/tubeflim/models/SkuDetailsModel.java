package com.belsaren.mango.tubeflim.models;

import org.litepal.crud.LitePalSupport;

/**
 * @功能描述 商品详情缓存
 */
public class SkuDetailsModel extends LitePalSupport {

    /**
     * Rows are looked up by productId.
     */
    private String productId;
}
