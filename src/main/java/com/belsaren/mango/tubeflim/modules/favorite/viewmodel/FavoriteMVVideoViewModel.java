/*
 * Loads favorite "MV" items ten at a time on a background thread and publishes each page through
 * favoriteVideoList. offset counts the rows already delivered, so repeated calls move forward page
 * by page until clean() rewinds it.
 */
package com.belsaren.mango.tubeflim.modules.favorite.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class FavoriteMVVideoViewModel extends ViewModel {

    private MutableLiveData<List<NewsInfo>> _favoriteVideoList = new MutableLiveData<>();
    public LiveData<List<NewsInfo>> favoriteVideoList = _favoriteVideoList;

    private int offset = 0;

    /**
     * Each call posts exactly one list: the next page, or an empty list when the query returns
     * null or no rows. For example, after two full pages offset is 20.
     */
    public void getFavoriteVideoList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<NewsInfo> newsInfoList = DbUtils.findAllFavoriteNews(offset, 10, "MV");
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
     * setValue must run on the main thread. Observers see null, and offset 0 makes the next load
     * start from the first row.
     */
    public void clean() {
        if (_favoriteVideoList.getValue() != null) {
            _favoriteVideoList.setValue(null);
        }
        offset = 0;
    }
}
