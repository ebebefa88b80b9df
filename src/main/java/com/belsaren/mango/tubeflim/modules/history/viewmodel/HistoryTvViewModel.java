/*
 * Builds pages of up to nine "TV" history entries with distinct ids on a background thread and
 * publishes each page through favoriteVideoList. getHistoryNews first reads nine rows, then reads
 * one row at a time and skips ids it has already collected. It stops when the map holds nine
 * entries or the query returns nothing. mOffset advances by every row read, duplicates included,
 * so the next call continues after them.
 */
package com.belsaren.mango.tubeflim.modules.history.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.utils.DbUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class HistoryTvViewModel extends ViewModel {

    private MutableLiveData<List<NewsInfo>> _favoriteVideoList = new MutableLiveData<>();

    public LiveData<List<NewsInfo>> favoriteVideoList = _favoriteVideoList;

    private int mOffset = 0;

    public void getFavoriteVideoList(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, NewsInfo> data = getHistoryNews(mOffset,9, "TV", new LinkedHashMap<>());
                // Order follows the query order of first appearance.
                List<NewsInfo> dataList = new ArrayList<>(data.values());
                // The map is never null, so an empty list here means the rows ran out before any
                // distinct entry was found.
                if(dataList.size() > 0){
                    _favoriteVideoList.postValue(dataList);
                }else {
                    _favoriteVideoList.postValue(new ArrayList<>());
                }
            }
        }).start();
    }

    // Collects up to 9 distinct entries by id, fetching one more row at a time after the first batch
    private HashMap<String, NewsInfo> getHistoryNews(int offset, int limit, String type, HashMap<String, NewsInfo> mNewsMap) {
        List<NewsInfo> dataList = DbUtils.findAllHistoryNews(offset, limit, type);
        // The check runs after the query, so the single row fetched once nine entries are held is
        // dropped, and mOffset is not advanced for it. Example: 9 rows with 2 repeated ids give 7
        // entries and mOffset 9; two new single rows give 9 entries and mOffset 11; the next row
        // fetched at 11 is discarded and read again on the next call.
        if(mNewsMap.size() == 9 || dataList.size() == 0){
            return mNewsMap;
        }

        for (NewsInfo newsInfo: dataList) {
            // On a repeated id the entry seen first is kept.
            if(!mNewsMap.keySet().contains(newsInfo.id)){
                mNewsMap.put(newsInfo.id, newsInfo);
            }
        }

        // mOffset and the offset parameter stay equal from here on, and every row read counts
        // toward it, duplicates included.
        return getHistoryNews(mOffset += dataList.size(), 1, "TV", mNewsMap);
    }

    public void clean(){
        // setValue must run on the main thread.
        if(null != _favoriteVideoList.getValue()){
            _favoriteVideoList.setValue(null);
        }
        mOffset = 0;
    }
}
