/*
 * Holds one ad placement as a LitePal row: its id, its show duration and the ads under it. It has
 * only plain accessors and adds no logic of its own.
 */
package com.belsaren.mango.tubeflim.models;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * @功能描述 广告详情
 */
public class AdInfoModel extends LitePalSupport {

    private int showDuration;//展示时长
    private String placementId;//广告id
    /**
     * Starts as an empty ArrayList, so getAdList returns a non-null list unless setAdList is given
     * null.
     */
    private List<AdModel> adList = new ArrayList<>();//广告列表

    public int getShowDuration() {
        return showDuration;
    }

    public void setShowDuration(int showDuration) {
        this.showDuration = showDuration;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public List<AdModel> getAdList() {
        return adList;
    }

    public void setAdList(List<AdModel> adList) {
        this.adList = adList;
    }
}
