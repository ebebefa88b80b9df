/*
 * Loads start-up data for the main screen through MainRepository and DataSource, and spreads the
 * replies to LiveData, the disk caches (CacheDiskStaticUtils, APP.mACache, MMKV) and the local
 * database via DbUtils. Most requests report their outcome and elapsed time through
 * DataReportUtils; the share-config request and the refresh of an already stored user do not.
 * getDefaultType picks the page type the screen opens on. It uses stored data when a complete
 * local user exists, and otherwise waits on a user-info request with "FILM" as the fallback. clean
 * resets the page type and the switch so observers see a reset value before the next load.
 */
package com.belsaren.mango.tubeflim.modules.main.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.bean.AdsBean;
import com.belsaren.mango.tubeflim.bean.CommonDictBean;
import com.belsaren.mango.tubeflim.bean.FissionUrlBean;
import com.belsaren.mango.tubeflim.bean.ResultInfo;
import com.belsaren.mango.tubeflim.bean.ResultInfos;
import com.belsaren.mango.tubeflim.bean.ShareConfigBean;
import com.belsaren.mango.tubeflim.bean.UserBean;
import com.belsaren.mango.tubeflim.bean.WebDialogBean;
import com.belsaren.mango.tubeflim.datasource.DataSource;
import com.belsaren.mango.tubeflim.models.UserInfo;
import com.belsaren.mango.tubeflim.modules.main.repository.MainRepository;
import com.belsaren.mango.tubeflim.utils.AppConfig;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;
import com.belsaren.mango.tubeflim.utils.DbUtils;
import com.belsaren.mango.tubeflim.utils.MMKVUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BottomViewModel extends ViewModel {

    /**
     * Holds the switch value from the server user record. It is posted only on the no-local-user
     * path of getDefaultType, gets 0 when that request fails, and is set to -1 by clean. Exposed
     * read-only as mPornSwitch.
     */
    private MutableLiveData<Integer> _pornSwitch = new MutableLiveData<>();
    public LiveData<Integer> mPornSwitch = _pornSwitch;

    /**
     * Becomes true once cached web tips have been posted. A later network reply then only
     * refreshes the cache and does not post a second list. Nothing in this class sets it back to
     * false.
     */
    private boolean tipIsCache = false;

    /**
     * getFissionUrl fills this and returns this same instance on every call, so repeated calls
     * feed one observer stream.
     */
    private MutableLiveData<FissionUrlBean> mFissionUrl = new MutableLiveData<>();
    public MutableLiveData<List<WebDialogBean>> mWebDialogBeanMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<String> mDefaultType = new MutableLiveData<>();

    /**
     * getDefaultType clears this on entry. It is set to true only after the remote user lookup
     * starts on the no-local-user path.
     */
    private boolean isGetUserInfo;

    /**
     * Only values that are already set get reset. A non-empty page type becomes "", and the switch
     * becomes -1 only if a value was posted before. Because setValue is used, this must run on the
     * main thread.
     */
    public void clean() {
        if (!TextUtils.isEmpty(mDefaultType.getValue())) {
            mDefaultType.setValue("");
        }
        if (_pornSwitch.getValue() != null) {
            _pornSwitch.setValue(-1);
        }
    }

    /**
     * Starts the request and returns the LiveData at once; the bean arrives later through
     * postValue. The elapsed time since start is reported as success whenever any response
     * arrives, including HTTP error codes.
     */
    public LiveData<FissionUrlBean> getFissionUrl() {
        final long start = System.currentTimeMillis();
        MainRepository.getFissionUrl(new Callback<ResultInfo<FissionUrlBean>>() {
            @Override
            public void onResponse(Call<ResultInfo<FissionUrlBean>> call, Response<ResultInfo<FissionUrlBean>> response) {
                DataReportUtils.postReport("API_REQUEST_SUCCESS", "",
                        "", 0, System.currentTimeMillis() - start, "",
                        "v1/link/fission", "");
                // A successful response may still arrive without a body, so the body is checked first.
                if (response.isSuccessful() && response.body() != null && response.body().model != null) {
                    mFissionUrl.postValue(response.body().model);
                    // An empty url leaves any earlier cached FISSION_URL in place.
                    if (!TextUtils.isEmpty(response.body().model.url)) {
                        CacheDiskStaticUtils.put("FISSION_URL", response.body().model.url);
                    }
                    // Only the open case is written. A reply with open false does not remove an
                    // earlier "open" value.
                    if (response.body().model.open) {
                        CacheDiskStaticUtils.put("ERAN_MONEY_SWITCH", "open");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultInfo<FissionUrlBean>> call, Throwable t) {
                DataReportUtils.postReport("API_REQUEST_FAIL", "",
                        "", 0, System.currentTimeMillis() - start, "",
                        "v1/link/fission", "");
            }
        });
        return mFissionUrl;
    }

    /**
     * Failures are ignored, so AppConfig keeps whatever share config it held before.
     */
    public void getShareConfig() {
        MainRepository.getShareConfig(new Callback<ResultInfo<ShareConfigBean>>() {
            @Override
            public void onResponse(Call<ResultInfo<ShareConfigBean>> call, Response<ResultInfo<ShareConfigBean>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().model != null) {
                    AppConfig.saveShareConfig(response.body().model);
                }
            }

            @Override
            public void onFailure(Call<ResultInfo<ShareConfigBean>> call, Throwable t) {

            }
        });
    }


    public void initData() {
    }

    /**
     * On a successful body, five tip strings are copied into the disk cache under keys named after
     * their fields. On failure, the tips cached earlier stay as they were.
     */
    public void getCommonDict() {
        final long start = System.currentTimeMillis();
        MainRepository.getCommonDict(new Callback<ResultInfo<CommonDictBean>>() {
            @Override
            public void onResponse(Call<ResultInfo<CommonDictBean>> call, Response<ResultInfo<CommonDictBean>> response) {
                DataReportUtils.postReport("API_REQUEST_SUCCESS", "",
                        "", 0, System.currentTimeMillis() - start, "",
                        "/v1/user/common/dict/{locale}", "");
                if (response.isSuccessful() && response.body() != null && response.body().model != null) {
                    CacheDiskStaticUtils.put("vip_lock_tip", response.body().model.vip_lock_tip);
                    CacheDiskStaticUtils.put("movie_playing_tip", response.body().model.movie_playing_tip);
                    CacheDiskStaticUtils.put("grace_period_tip", response.body().model.grace_period_tip);
                    CacheDiskStaticUtils.put("buy_vip_tip", response.body().model.buy_vip_tip);
                    CacheDiskStaticUtils.put("over_view_tip", response.body().model.over_view_tip);
                }
            }

            @Override
            public void onFailure(Call<ResultInfo<CommonDictBean>> call, Throwable t) {
                DataReportUtils.postReport("API_REQUEST_FAIL", "",
                        "", 0, System.currentTimeMillis() - start, "",
                        "/v1/user/common/dict/{locale}", "");
            }
        });
    }

    /**
     * Requests ads with an empty placement id and stores the returned model through
     * DbUtils.saveAdList. A failure is only reported.
     */
    public void getAdData() {
        final long start = System.currentTimeMillis();
        MainRepository.getAdData("", new Callback<AdsBean>() {
            @Override
            public void onResponse(Call<AdsBean> call, Response<AdsBean> response) {
                DataReportUtils.postReport("API_REQUEST_SUCCESS", "",
                        "", 0, System.currentTimeMillis() - start, "",
                        "/v1/ad/channel/placement/{platform}", "");
                if (response.isSuccessful() && response.body() != null && response.body().model != null) {
                    DbUtils.saveAdList(response.body().model);
                }
            }

            @Override
            public void onFailure(Call<AdsBean> call, Throwable t) {
                DataReportUtils.postReport("API_REQUEST_FAIL", "",
                        "", 0, System.currentTimeMillis() - start, "",
                        "/v1/ad/channel/placement/{platform}", "");
            }
        });
    }

    /**
     * Shows cached tips first, then refreshes them from the network. Example: with three cached
     * beans, observers get those three at once; the network list then replaces the cache but is
     * not posted. With no cache, the network list is both cached and posted.
     */
    public void getWebTips() {
        try {
            // A stored object that is not a List makes this cast throw. That exception, and any
            // thrown while starting the request, lands in the empty catch below.
            List<WebDialogBean> webDialogBeans = (List<WebDialogBean>) APP.mACache.getAsObject("WEB_DIALOG_DATA");
            if (webDialogBeans!= null && webDialogBeans.size()>0){
                tipIsCache=true;
                mWebDialogBeanMutableLiveData.postValue(webDialogBeans);
            }
            final long start = System.currentTimeMillis();
            MainRepository.getWebTips(new Callback<ResultInfos<WebDialogBean>>() {
                @Override
                public void onResponse(Call<ResultInfos<WebDialogBean>> call, Response<ResultInfos<WebDialogBean>> response) {
                    DataReportUtils.postReport("API_REQUEST_SUCCESS", "",
                            "", 0, System.currentTimeMillis() - start, "",
                            "/v1/webtips/{locale}/{platform}", "");
                    if (response.isSuccessful()
                            && response.body() != null
                            && response.body().model != null
                            && response.body().model.size() > 0) {
                        // The list is copied into an ArrayList so the cached value has a concrete
                        // serializable list type that the cast above can read back.
                        APP.mACache.put("WEB_DIALOG_DATA",new ArrayList<>(response.body().model));
                        if (!tipIsCache) {
                            mWebDialogBeanMutableLiveData.postValue(response.body().model);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResultInfos<WebDialogBean>> call, Throwable t) {
                    DataReportUtils.postReport("API_REQUEST_FAIL", "",
                            "", 0, System.currentTimeMillis() - start, "",
                            "/v1/webtips/{locale}/{platform}", "");
                }
            });
        } catch (Throwable ignored) {
        }
    }

    /**
     * Has two paths. If a stored user has both defaultVideo and a user id, the page type comes
     * from local data at once, and the user is fetched only to refresh the database and ad switch.
     * Otherwise the page type waits on the network.
     */
    public void getDefaultType() {
        isGetUserInfo = false;
        UserInfo userInfo = DbUtils.getUserInfo4Db();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.defaultVideo) && !TextUtils.isEmpty(userInfo.getUserId())) {
            String lastType = MMKVUtils.getString("LAST_OPEN_PAGE");
            // The last opened page wins over the stored defaultVideo. Example: LAST_OPEN_PAGE
            // "VIDEO" with defaultVideo "FILM" posts "VIDEO".
            if (!TextUtils.isEmpty(lastType)) {
                mDefaultType.postValue(lastType);
            } else if (!TextUtils.isEmpty(userInfo.defaultVideo)) {
                mDefaultType.postValue(userInfo.defaultVideo);
            } else {
                mDefaultType.postValue("FILM");
            }
            if (!isGetUserInfo) {
                // Saves the fresh user and its ad-free end time but posts nothing, so this reply
                // does not change the page type already shown.
                DataSource.getUserInfo(new Callback<UserBean>() {
                    @Override
                    public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().model != null) {
                            DbUtils.saveUserInfo(response.body().model);
                            AppConfig.setAdSwitch(response.body().model.adFreeEndTime);
                        }
                    }

                    @Override
                    public void onFailure(Call<UserBean> call, Throwable t) {

                    }
                });
            }
        } else {
            // No usable local user, so the page type and switch come from the reply. The choice is
            // saved as LAST_OPEN_PAGE, and once the user is stored, the next call can take the
            // local path.
            final long start = System.currentTimeMillis();
            DataSource.getUserInfo(new Callback<UserBean>() {
                @Override
                public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                    DataReportUtils.postReport("API_REQUEST_SUCCESS", "",
                            "", 0, System.currentTimeMillis() - start, "",
                            "v1/user/me/{locale}", "");
                    if (response.isSuccessful() && response.body() != null && response.body().model != null) {
                        UserBean userBean = response.body();
                        AppConfig.setAdSwitch(userBean.model.adFreeEndTime);
                        // An empty defaultVideo from the server maps to "VIDEO". An error response
                        // or a failed call maps to "FILM" with switch 0.
                        if (TextUtils.isEmpty(userBean.model.defaultVideo)) {
                            mDefaultType.postValue("VIDEO");
                            MMKVUtils.save("LAST_OPEN_PAGE", "VIDEO");
                        } else {
                            mDefaultType.postValue(userBean.model.defaultVideo);
                            MMKVUtils.save("LAST_OPEN_PAGE", userBean.model.defaultVideo);
                        }
                        _pornSwitch.postValue(userBean.model.pornSwitch);
                        DbUtils.saveUserInfo(response.body().model);
                    } else {
                        mDefaultType.postValue("FILM");
                        MMKVUtils.save("LAST_OPEN_PAGE", "FILM");
                        _pornSwitch.postValue(0);
                    }

                }

                @Override
                public void onFailure(Call<UserBean> call, Throwable t) {
                    DataReportUtils.postReport("API_REQUEST_FAIL", "",
                            "", 0, System.currentTimeMillis() - start, "",
                            "v1/user/me/{locale}", "");
                    mDefaultType.postValue("FILM");
                    MMKVUtils.save("LAST_OPEN_PAGE", "FILM");
                    _pornSwitch.postValue(0);
                }
            });
            // This is set as soon as the request is queued, before its reply arrives.
            isGetUserInfo = true;
        }
    }

}
