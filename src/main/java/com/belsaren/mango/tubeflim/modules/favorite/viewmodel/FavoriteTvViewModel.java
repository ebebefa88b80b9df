/*
 * Loads favorite "TV" items on a background thread, gathering up to nine distinct ids per call and
 * publishing them through favoriteVideoList. The recursive helper advances mOffset as it reads, so
 * the next call continues after the last row read, and clean() rewinds to the start.
 */
package com.belsaren.mango.tubeflim.modules.favorite.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.utils.DbUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FavoriteTvViewModel extends ViewModel {

    private MutableLiveData<List<NewsInfo>> _favoriteVideoList = new MutableLiveData<>();
    public LiveData<List<NewsInfo>> favoriteVideoList = _favoriteVideoList;

    private int mOffset = 0;

    public void getFavoriteTvList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each page starts from an empty map. The posted list follows HashMap iteration
                // order, not query order.
                HashMap<String, NewsInfo> newsMap = getFavoriteNews(mOffset, 9, "TV", new HashMap<String, NewsInfo>());
                List<NewsInfo> data = new ArrayList<>(newsMap.values());
                if (data.size() > 0) {
                    _favoriteVideoList.postValue(data);
                } else {
                    _favoriteVideoList.postValue(new ArrayList<NewsInfo>());
                }

            }
        }).start();
    }

    // Collects distinct favorites by id until the page holds 9 entries or the database runs out.
    private HashMap<String, NewsInfo> getFavoriteNews(int offset, int limit, String newsType, HashMap<String, NewsInfo> mNewsMap) {
        // The first pass asks for nine rows, and later passes ask for one row at a time at
        // mOffset. For example, nine rows with two repeated ids give seven entries and mOffset 9.
        // Single rows at offsets 9, 10 and onward then fill the last two places.
        List<NewsInfo> newFavoriteTv = DbUtils.findAllFavoriteNews(offset, limit, newsType);
        if (mNewsMap.size() == 9 || newFavoriteTv.size() == 0) {
            return mNewsMap;
        } else {
            for (NewsInfo newsInfo : newFavoriteTv) {
                if (!mNewsMap.keySet().contains(newsInfo.id)) {
                    mNewsMap.put(newsInfo.id, newsInfo);
                }
            }
            // mOffset counts every row read, duplicates included, so skipped rows are not read
            // again.
            mOffset += newFavoriteTv.size();
            return getFavoriteNews(mOffset, 1, "TV", mNewsMap);
        }

    }

    /**
     * setValue requires the main thread. mOffset 0 restarts paging from the first row.
     */
    public void clean() {
        if (_favoriteVideoList.getValue() != null) {
            _favoriteVideoList.setValue(null);
        }
        mOffset = 0;
    }
}
