package com.belsaren.mango.tubeflim.models;

import org.litepal.crud.LitePalSupport;

/**
 * @功能描述 购买记录
 */
public class PurchaseModel extends LitePalSupport {

    /**
     * Rows are looked up by orderId and listed newest first by purchaseTime.
     */
    private String orderId;
    private long purchaseTime;
    /**
     * 0 while unused, 1 once consumed. Queries compare it against the strings "0" and "1".
     */
    private int isConsume;

    public void setIsConsume(int isConsume) {
        this.isConsume = isConsume;
    }
}
