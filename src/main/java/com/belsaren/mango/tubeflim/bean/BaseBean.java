/*
 * Abstract base for items shown by a multi-type list adapter. Subclasses must supply getItemType
 * from MultiItemEntity, and this class adds a selection flag and an extra object of any type.
 */
package com.belsaren.mango.tubeflim.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public abstract class BaseBean implements Serializable, MultiItemEntity {
    /**
     * Transient, so Java serialization skips this flag and mExtraData. After deserializing, they
     * read false and null.
     */
    private transient boolean isSelect;

    private transient Object mExtraData;

    public Object getExtraData() {
        return mExtraData;
    }

    public void setExtraData(Object extraData) {
        mExtraData = extraData;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
