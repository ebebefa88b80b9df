/*
 * Holds one row's image address and its row type.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;

/**
 * One page image of a cartoon, shown as a row of ImgListAdapter; itemType 1001 is an image row and
 * 888 an ad row.
 */
public class CartoonInfo extends BaseBean implements Serializable {
    /**
     * Loaded as it is, so it holds the plain image address.
     */
    public String imgUrl;

    private int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Returns the value given to setItemType, 0 until it is set, for the adapter to choose the row
     * layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
