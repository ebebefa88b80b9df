/*
 * Reads "VIDEO" history rows from DbUtils ten at a time on a background thread for
 * HistoryVideoFragment and publishes each page through favoriteVideoList. The offset counts the
 * rows delivered so far, so load-more calls continue after the last page. An empty list marks the
 * end. clean clears the value and rewinds to the start.
 */
package com.belsaren.mango.tubeflim.modules.history.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryVideoViewModel extends ViewModel {

    private MutableLiveData<List<NewsInfo>> _favoriteVideoList = new MutableLiveData<>();

    public LiveData<List<NewsInfo>> favoriteVideoList = _favoriteVideoList;
    private int offset = 0;

    public void getFavoriteVideoList(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A new thread per call reads and advances offset; after pages of 10 and 3 rows,
                // offset is 13.
                List<NewsInfo> data = DbUtils.findAllHistoryNews(offset, 10, "VIDEO");
                if(null != data && data.size() >0){
                    offset+=data.size();
                    _favoriteVideoList.postValue(data);
                }else {
                    _favoriteVideoList.postValue(new ArrayList<>());
                }
            }
        }).start();
    }

    public void clean(){
        // Main-thread only; the fragment calls this from onDestroyView.
        if(null != _favoriteVideoList.getValue()){
            _favoriteVideoList.setValue(null);
        }
        offset = 0;
    }
}
