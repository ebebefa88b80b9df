package com.belsaren.mango.tubeflim.utils;

import com.belsaren.mango.tubeflim.bean.NewsInfo;

import java.util.List;

/**
 * View types of the news lists.
 */
public class NewsType {

    private NewsType() {
    }

    /**
     * Gives each item of a loaded list its view type. The multi-type list adapters register their
     * layouts by show type (NewsListAdapter: 100 to 111 and 314), so an item's view type is its
     * showType; items without one keep the type they have.
     */
    public static void initNewsDetailItemType(List<NewsInfo> list) {
        if (list == null) {
            return;
        }
        for (NewsInfo info : list) {
            if (info != null && info.showType > 0) {
                info.setItemType(info.showType);
            }
        }
    }
}
