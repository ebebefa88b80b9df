/*
 * Reads "MV" history rows from DbUtils ten at a time on a background thread and publishes each
 * page through favoriteVideoList. The offset counts the rows delivered so far, so each call to
 * getFavoriteVideoList continues after the last page. An empty list means no more rows. clean
 * rewinds to the start.
 */
package com.belsaren.mango.tubeflim.modules.history.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryMVVideoViewModel extends ViewModel {

    private MutableLiveData<List<NewsInfo>> _favoriteVideoList = new MutableLiveData<>();

    public LiveData<List<NewsInfo>> favoriteVideoList = _favoriteVideoList;
    private int offset = 0;

    public void getFavoriteVideoList(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each call starts its own thread, which reads and advances offset; after pages of
                // 10 and then 4 rows, offset is 14.
                List<NewsInfo> data = DbUtils.findAllHistoryNews(offset, 10, "MV");
                if(null != data && data.size() >0){
                    offset+=data.size();
                    // postValue is used because this runs off the main thread.
                    _favoriteVideoList.postValue(data);
                }else {
                    _favoriteVideoList.postValue(new ArrayList<>());
                }
            }
        }).start();
    }

    public void clean(){
        // setValue must run on the main thread, so clean has to be called from there.
        if(null != _favoriteVideoList.getValue()){
            _favoriteVideoList.setValue(null);
        }
        offset = 0;
    }
}
