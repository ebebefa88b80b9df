/*
 * Fetches favorite "MUSIC" items in pages of ten on a separate thread and exposes them through
 * favoriteVideoList. The shared offset advances by each non-empty page, and clean() clears both
 * the published list and the position.
 */
package com.belsaren.mango.tubeflim.modules.favorite.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class FavoriteMusicViewModel extends ViewModel {

    private MutableLiveData<List<NewsInfo>> _favoriteVideoList = new MutableLiveData<>();
    public LiveData<List<NewsInfo>> favoriteVideoList = _favoriteVideoList;

    private int offset = 0;

    /**
     * When the query returns null or nothing, an empty list is posted instead, so observers always
     * receive one value per call. After one full page, offset is 10.
     */
    public void getFavoriteVideoList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<NewsInfo> newsInfoList = DbUtils.findAllFavoriteNews(offset, 10, "MUSIC");
                if (newsInfoList != null && newsInfoList.size() > 0) {
                    offset += newsInfoList.size();
                    _favoriteVideoList.postValue(newsInfoList);
                } else {
                    _favoriteVideoList.postValue(new ArrayList<NewsInfo>());
                }
            }
        }).start();
    }


    /**
     * setValue requires the main thread. Observers receive null, and paging restarts from row 0.
     */
    public void clean() {
        if (_favoriteVideoList.getValue() != null) {
            _favoriteVideoList.setValue(null);
        }
        offset = 0;
    }
}
