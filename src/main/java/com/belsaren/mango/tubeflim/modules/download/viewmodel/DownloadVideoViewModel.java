/*
 * Loads downloaded video entries in pages of nine from DownloadRepository, off the main thread,
 * and publishes each page through downloadNewsList; a null or empty page is published as an empty
 * list.
 */
package com.belsaren.mango.tubeflim.modules.download.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.modules.download.repository.DownloadRepository;

import java.util.ArrayList;
import java.util.List;

public class DownloadVideoViewModel extends ViewModel {

    private MutableLiveData<List<NewsInfo>> _downloadNewsList = new MutableLiveData<>();

    public LiveData<List<NewsInfo>> downloadNewsList = _downloadNewsList;

    //offset为数据库table中数据开始位置为0
    private int offset = 0;

    public void getDownloadList(boolean isMore) {
        if (!isMore) {
            offset = 0;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<NewsInfo> newsInfos = DownloadRepository.getAllDownloadVideo(offset, 9);
                if (newsInfos != null && newsInfos.size() > 0) {
                    // offset grows by the real row count, not by nine: a short page of 5 rows
                    // after offset 9 leaves 14, and the next load-more call starts there.
                    offset += newsInfos.size();
                    _downloadNewsList.postValue(newsInfos);
                } else {
                    _downloadNewsList.postValue(new ArrayList<>());
                }
            }
        }).start();
    }
}
