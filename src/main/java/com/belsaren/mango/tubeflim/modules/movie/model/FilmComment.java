/*
 * Holds one comment entry whose public fields are filled in directly. The only logic is a settable
 * item type that overrides BaseBean's getItemType and stays 0 until setItemType runs.
 */
package com.belsaren.mango.tubeflim.modules.movie.model;

import com.belsaren.mango.tubeflim.bean.BaseBean;

/////////////////////////////////
///// film comment data model
////////////////////////////////
public class FilmComment extends BaseBean {
    public long createdTime;
    public String parentId;
    public String sourceTitle;
    public String userId;

    public String content;

    public String type;
    public long id;
    public String userName;
    public boolean enabled;
    public String avatar;
    public String sourceId;

    private int itemType;

    /**
     * Named int codes declared beside itemType; nothing here limits itemType to these values.
     */
    public static final int ONE_O_AD = 888;
    public static final int TYPE_ITEM_COMMENT = 1000;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
