/*
 * Wraps a Retrofit NetApi in static helpers. Each helper builds a parameter map, merges in the
 * shared `common` device and app fields, and enqueues an asynchronous call whose result goes to
 * the caller's Callback or listener. `common` is filled once in the static initializer, read by
 * nearly every request, and also changed by getToken, so a key added there shows up in later
 * requests. The class also keeps a registry of APK download tasks keyed by a hash of the decrypted
 * URL. Their shared finish listener starts installation or shows an update prompt. getToken and
 * getInterfaceData do blocking network I/O and return strings, so Android requires them to run off
 * the main thread.
 */
package com.belsaren.mango.tubeflim.datasource;

import android.app.AlertDialog;
import android.os.Build;
import android.text.TextUtils;

import androidx.proxy.AdProxy;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.evnovex.bean.AccountBean;
import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.ActorChannelList;
import com.belsaren.mango.tubeflim.bean.AdDataBean;
import com.belsaren.mango.tubeflim.bean.AdsBean;
import com.belsaren.mango.tubeflim.bean.AuthBean;
import com.belsaren.mango.tubeflim.bean.BottomTagInfo;
import com.belsaren.mango.tubeflim.bean.CamAndReserveBean;
import com.belsaren.mango.tubeflim.bean.ChannelConfigBean;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.CommonDictBean;
import com.belsaren.mango.tubeflim.bean.DiscipleBean;
import com.belsaren.mango.tubeflim.bean.FeedListBean;
import com.belsaren.mango.tubeflim.bean.FissionUrlBean;
import com.belsaren.mango.tubeflim.bean.HomePageData;
import com.belsaren.mango.tubeflim.bean.HotSearchWordBean;
import com.belsaren.mango.tubeflim.bean.NewsDetailBigBean;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.bean.NoticeDataBean;
import com.belsaren.mango.tubeflim.bean.RestPasswordBean;
import com.belsaren.mango.tubeflim.bean.ResultBean;
import com.belsaren.mango.tubeflim.bean.ResultInfo;
import com.belsaren.mango.tubeflim.bean.ResultInfos;
import com.belsaren.mango.tubeflim.bean.SearchChannel;
import com.belsaren.mango.tubeflim.bean.SearchResultBean;
import com.belsaren.mango.tubeflim.bean.ShareBean;
import com.belsaren.mango.tubeflim.bean.ShareConfigBean;
import com.belsaren.mango.tubeflim.bean.UpdateBean;
import com.belsaren.mango.tubeflim.bean.UpdateVersionBean;
import com.belsaren.mango.tubeflim.bean.UserBean;
import com.belsaren.mango.tubeflim.bean.UserLevelBean;
import com.belsaren.mango.tubeflim.bean.VerificationCodeBean;
import com.belsaren.mango.tubeflim.bean.VipOrderBean;
import com.belsaren.mango.tubeflim.bean.WatchResultBean;
import com.belsaren.mango.tubeflim.bean.WebDialogBean;
import com.belsaren.mango.tubeflim.bean.WelfareBean;
import com.belsaren.mango.tubeflim.models.UserInfo;
import com.belsaren.mango.tubeflim.modules.movie.model.FilmComment;
import com.belsaren.mango.tubeflim.modules.movie.model.FilmCondition;
import com.belsaren.mango.tubeflim.modules.movie.model.RecommendFilmList;
import com.belsaren.mango.tubeflim.modules.music.model.MusicChannelList;
import com.belsaren.mango.tubeflim.utils.AppConfig;
import com.belsaren.mango.tubeflim.utils.DbUtils;
import com.belsaren.mango.tubeflim.utils.Logger;
import com.belsaren.mango.tubeflim.utils.MMKVUtils;
import com.belsaren.mango.tubeflim.utils.NewsType;
import com.belsaren.mango.tubeflim.utils.Utils;
import com.belsaren.mango.tubeflim.utils.udid.UdidHelper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class DataSource {
    /**
     * Obtained once at class load. Every method checks it for null and asks the creator again
     * before use, so a null at load time is retried on the next call.
     */
    private static NetApi mNetApi = NetApi.Creator.getNetApi();
    /**
     * Computed once at class load, so a later change of device locale does not reach requests that
     * use this field. getChannels3, postRegister and getToken call Utils.getLocale afresh instead.
     */
    private static final String locale = Utils.getLocale(APP.getAppContext());
    /**
     * Shared base parameters copied into most request maps with putAll; several methods pass it
     * directly as the query map. It is a ConcurrentHashMap because getToken writes to it while
     * other threads may read it. A ConcurrentHashMap rejects null keys and values with a
     * NullPointerException, so every value put here must be non-null.
     */
    public static Map<String, String> common =new ConcurrentHashMap<>();
    static {
        common.put("platform", "ANDROID");
        common.put("udid", UdidHelper.getUDID(APP.mContext));
        // Starts empty; postRegister sends the cached CHANNEL_ID value instead of this one.
        common.put("channel", "");
        common.put("locale", locale);
        common.put("pkgName", AdProxy.getHostName(APP.mContext));
        common.put("version", Utils.getAppVersionName(APP.getAppContext()));
    }

    /**
     * Shared by every APK task created in addApkDownloadTask and attached once per task. It acts
     * only when the task's status is completed and picks a branch by the runtime type of the task
     * tag. Any other tag type, or a non-completed finish, does nothing.
     */
    private static BaseDownloadTask.FinishListener sFinishListener = task -> {
        if(task.getStatus() == FileDownloadStatus.completed) {
            if (task.getTag() instanceof AdDataBean) {
                AdDataBean data = (AdDataBean) task.getTag();
                // Installs only when the ad was clicked; for an unclicked ad the finished download
                // is left at its path without starting an installer.
                if (data.isClick) {
                    // The path must be derived exactly as in addApkDownloadTask (MD5 of the
                    // decrypted URL plus ".apk" under the default save root), otherwise the
                    // installer is pointed at a file that does not exist.
                    String url = Utils.cryptMd5(Utils.decryptString(data.appUrl));
                    String fullPath = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + url + ".apk";
                    Utils.startInstall(APP.getAppContext(), new File(fullPath));
                }
            } else if (task.getTag()instanceof UpdateVersionBean) {
                UpdateVersionBean data = (UpdateVersionBean) task.getTag();
                // A dialog needs an activity's window; the application context has none.
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityUtils.getTopActivity());
                builder.setTitle(R.string.Prompt);
                builder.setMessage(data.model.content);
                builder.setPositiveButton(R.string.update, (dialog, i) -> {
                    dialog.dismiss();
                    // Unlike the ad branch, the URL is hashed without decryptString, so the task
                    // that carries this tag must have saved its file under the hash of the plain
                    // URL.
                    String url = Utils.cryptMd5(data.model.appUrl);
                    String fullPath = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + url + ".apk";
                    Utils.startInstall(APP.getAppContext(), new File(fullPath));
                });
                builder.setNegativeButton(R.string.cancle, (dialog, i) -> dialog.dismiss());
                builder.create().show();
            }
        }
    };
    /**
     * Converts the numeric id to text and delegates to realData, which adapts the Retrofit
     * callback to the simpler success/failure listener.
     */
    public static void getVideoList(final BaseDataLoadListener<List<NewsInfo>> listener,
                                           int id, int limit,int channel) {
        realData(listener, id + "", limit,channel);
    }

    /**
     * Reports success only when the HTTP status is successful and both the body and its model are
     * non-null. Every other response is reported as a failure with an empty message. Network
     * errors pass the throwable's localized message, or "failure" when no throwable is given. With
     * Retrofit on Android these callbacks run on the main thread by default.
     */
    private static void realData(final BaseDataLoadListener<List<NewsInfo>> baseDataLoadListener,
                                 String id, int limit,int channel) {
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", "" + limit);
        params.put("channelType", "" + channel);
        // common is merged after the two request-specific keys; none of its keys are named limit
        // or channelType, so neither is overwritten.
        params.putAll(common);

        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        Call<NewsDetailBigBean> call = mNetApi.getVideoList3(locale, id, params);
        call.enqueue(new Callback<NewsDetailBigBean>() {
            @Override
            public void onResponse(Call<NewsDetailBigBean> call, Response<NewsDetailBigBean> response) {
                if (response.isSuccessful() && response.body() != null && response.body().model != null) {
                    // entities itself is not null-checked here, so a model with a null list
                    // reaches NewsType.initNewsDetailItemType and the listener as null.
                    List<NewsInfo> result = response.body().model.entities;
                    // Item types are assigned before the listener sees the list, so adapters can
                    // rely on them being set.
                    NewsType.initNewsDetailItemType(result);
                    baseDataLoadListener.onLoadSuccess(result);
                }else{
                    baseDataLoadListener.onLoadFailure("");
                }
            }

            @Override
            public void onFailure(Call<NewsDetailBigBean> call, Throwable t) {
                if(t!=null){
                    baseDataLoadListener.onLoadFailure(t.getLocalizedMessage());
                }else {
                    baseDataLoadListener.onLoadFailure("failure");
                }
            }
        });
    }

    /**
     * Same request as realData but hands the raw Retrofit callback to the caller, who must check
     * the status code and the null body itself.
     */
    public static void getNewsList(final Callback<NewsDetailBigBean> callback,
                                   int id, int limit, int channel) {
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", "" + limit);
        params.put("channelType", "" + channel);
        params.putAll(common);
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        Call<NewsDetailBigBean> call = mNetApi.getVideoList3(locale, id + "", params);
        call.enqueue(callback);
    }
    /**
     * Adds a type filter to the same video-list request; a null type is stored as a null value in
     * the HashMap.
     */
    public static void getNewsList(final Callback<NewsDetailBigBean> callback,
                                   int id, int limit, int channel,String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", "" + limit);
        params.put("channelType", "" + channel);
        params.put("type", type);
        params.putAll(common);
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        Call<NewsDetailBigBean> call = mNetApi.getVideoList3(locale, id + "", params);
        call.enqueue(callback);
    }
    /**
     * Writes limit, channelType and every common entry into the caller's own map. The map must be
     * non-null and mutable, and values from an earlier call stay in it if it is reused.
     */
    public static void getNewsList(final Callback<NewsDetailBigBean> callback,
                                   int id, int limit, int channel, Map<String, String> params) {
        params.put("limit", "" + limit);
        params.put("channelType", "" + channel);
        params.putAll(common);
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        Call<NewsDetailBigBean> call = mNetApi.getVideoList3(locale, id + "", params);
        call.enqueue(callback);
    }
    /**
     * Local database check only, with no network call; a null item counts as not favourite.
     */
    public static boolean isFavorite(NewsInfo newsDetailBean) {
        if (newsDetailBean == null)
            return false;
        return DbUtils.isInFavoriteNews(newsDetailBean);
    }

    /**
     * Fetches one item through getSingleNews4 and adapts the result to the listener with the same
     * success and failure rules as realData.
     */
    public static void getSingleNews(String newsId,String tagId, final BaseDataLoadListener<NewsInfo> baseDataLoadListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.putAll(common);
        params.put("tagId", tagId);
        params.putAll(common);
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.getSingleNews4(newsId, params).enqueue(new Callback<ResultInfo<NewsInfo>>() {
            @Override
            public void onResponse(Call<ResultInfo<NewsInfo>> call, Response<ResultInfo<NewsInfo>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().model != null) {
                    baseDataLoadListener.onLoadSuccess(response.body().model);
                    // Runs after onLoadSuccess, so code inside the listener that reads the ad
                    // switch still sees the value from before this response.
                    AppConfig.setAdSwitch(response.body().model.adFreeEndTime);
                }else{
                    baseDataLoadListener.onLoadFailure("");
                }
            }

            @Override
            public void onFailure(Call<ResultInfo<NewsInfo>> call, Throwable t) {
                if(t!=null){
                    baseDataLoadListener.onLoadFailure(t.getLocalizedMessage());
                }else {
                    baseDataLoadListener.onLoadFailure("failure");
                }
            }
        });
    }

    /**
     * Same parameters as getSingleNews, but uses the getSingleNews5 endpoint and returns the raw
     * callback.
     */
    public static void getFullNewsInfo(Callback<ResultInfo<NewsInfo>> callback,String newsId,String tagId){
        HashMap<String, String> params = new HashMap<String, String>();
        params.putAll(common);
        params.put("tagId", tagId);
        params.putAll(common);
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.getSingleNews5(newsId, params).enqueue(callback);
    }
    /**
     * The episode and season ids are optional: a null or empty value leaves the key out of the
     * query instead of sending an empty value.
     */
    public static void getFullNews4(Callback<ResultInfo<NewsInfo>> callback,String newsId,String tagId,String epId,String ssId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.putAll(common);
        params.put("tagId", tagId);
        if (!TextUtils.isEmpty(epId)) {
            params.put("epid", epId);
        }
        if (!TextUtils.isEmpty(ssId)) {
            params.put("ssid", ssId);
        }
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.getSingleNews4(newsId, params).enqueue(callback);
    }
    /**
     * Identical parameter rules to getFullNews4 but sent to the getSingleNews5 endpoint.
     */
    public static void getFullNews5(Callback<ResultInfo<NewsInfo>> callback,String newsId,String tagId,String epId,String ssId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.putAll(common);
        params.put("tagId", tagId);
        if(!TextUtils.isEmpty(epId)){
            params.put("epid",epId);
        }
        if(!TextUtils.isEmpty(ssId)){
            params.put("ssid",ssId);
        }
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.getSingleNews5(newsId,params).enqueue(callback);
    }
    /**
     * Like the five-argument getFullNews4, plus an optional source key added only when non-empty.
     */
    public static void getFullNews4(Callback<ResultInfo<NewsInfo>> callback, String newsId, String tagId, String epId, String ssId, String source) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.putAll(common);
        params.put("tagId", tagId);
        if(!TextUtils.isEmpty(epId)){
            params.put("epid",epId);
        }
        if(!TextUtils.isEmpty(ssId)){
            params.put("ssid",ssId);
        }
        if (!TextUtils.isEmpty(source)) {
            params.put("source", source);
        }
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.getSingleNews4(newsId,params).enqueue(callback);
    }

    /**
     * Sends newsId and tagId as query values; both are put after common, so they would win over
     * any common key of the same name.
     */
    public static void getFilmActorList(Callback<ResultInfo<ActorChannelList>> callback, String newsId, String tagId) {
        HashMap<String, String> params = new HashMap<>();
        params.putAll(common);
        params.put("newsId", newsId);
        params.put("tagId", tagId);
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.getFilmActorList(params).enqueue(callback);
    }

    /**
     * Platform and locale go both as separate call arguments and inside the parameter map through
     * common.
     */
    public static void postFeedback(String content, Callback<Object> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("content", content);
        params.putAll(common);
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.postFeedback("ANDROID", locale, params).enqueue(callback);
    }

    /**
     * Same as the one-argument overload, with a caller-supplied deviceInfo string added to the
     * form.
     */
    public static void postFeedback(String content, String deviceInfo, Callback<Object> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("deviceInfo", deviceInfo);
        params.putAll(common);
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.postFeedback("ANDROID",locale,params).enqueue(callback);
    }

    /**
     * The locale put here is overwritten by the locale entry from common; both come from the same
     * cached field, so the value sent is unchanged.
     */
    public static void postGetWelfareInfo(Callback<ResultBean<WelfareBean>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("locale", locale);
        params.putAll(common);
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.postGetWelfareInfo("ANDROID",params).enqueue(callback);
    }

    public static void postGetShare(Callback<ShareBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("locale", locale);
        params.putAll(common);
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.postGetShare("ANDROID",params).enqueue(callback);
    }

    /**
     * channelType is sent as the decimal text of type, for example 2 becomes "2".
     */
    public static void getFeedList3(Callback<ResultInfos<FeedListBean>> resultInfosCallback, String tagId, int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("channelType", type + "");
        params.putAll(common);
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.getFeedList3(locale, tagId, params).enqueue(resultInfosCallback);
    }

    public static void getHotSearchWord(Callback<HotSearchWordBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("locale", locale);
        params.putAll(common);
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.getHotSearchWord(params).enqueue(callback);
    }
    /**
     * Uses the caller's map as given, without merging common; the caller must supply the device
     * fields the endpoint needs.
     */
    public static void getSearchHotWord(Callback<HotSearchWordBean> callback,String type, Map<String,String> params) {
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.getSearchHotWord(type,params).enqueue(callback);
    }
    /**
     * The first flag is sent as the text "true" or "false".
     */
    public static void getSearchResult(boolean first, String keywords, Callback<SearchResultBean<NewsInfo>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("keywords", keywords);
        params.put("first", first + "");
        params.putAll(common);
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.getSearchResult2(locale, params).enqueue(callback);
    }
    /**
     * Like getSearchHotWord, common is not merged; sType selects the search endpoint.
     */
    public static void getSearchResultList(Callback<SearchResultBean<NewsInfo>> callback,String sType, Map<String,String> params) {
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.getSearchResultList(sType,params).enqueue(callback);
    }

    /**
     * Passes the shared common map itself as the query map.
     */
    public static void getSearchChannel(Callback<ResultInfos<SearchChannel>> callback) {
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.getSearchChannel(common).enqueue(callback);
    }
    /**
     * channelTypes goes to the endpoint as its own argument, and the more flag is sent as "true"
     * or "false".
     */
    public static void getSearchMiddleList(Callback<ResultInfos<ChannelInfo>> callback, String channelTypes, String keywords, boolean more) {
        HashMap<String, String> params = new HashMap<>();
        params.put("keywords", keywords);
        params.put("more", String.valueOf(more));
        params.putAll(common);
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.getSearchMiddleList(channelTypes,params).enqueue(callback);
    }

    /**
     * Reads the locale fresh from the context rather than using the cached field, so this request
     * follows a locale change made after class load.
     */
    public static void getChannels3(Callback<ResultBean<ChannelInfo>> resultInfoCallback, int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "" + type);
        params.putAll(common);
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.getChannels3(Utils.getLocale(APP.getAppContext()), params).enqueue(resultInfoCallback);
    }


    public static void getFilmChannelList(Callback<ResultBean<ChannelInfo>> callback) {
        HashMap<String, String> param = new HashMap<>();
        param.putAll(common);
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.getFilmChannelList(param).enqueue(callback);
    }

    public static void getFilmCollectionsChannelList(Callback<ResultBean<ChannelInfo>> callback) {
        HashMap<String, String> param = new HashMap<>();
        param.putAll(common);
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.getFilmCollectionsChannelList(common).enqueue(callback);
    }

    /**
     * type is passed as its own endpoint argument; the query is the shared common map.
     */
    public static void getTopChannelList(String type,Callback<ResultBean<ChannelInfo>> callback) {
        HashMap<String, String> param = new HashMap<>();
        param.putAll(common);
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.getTopChannelList(type,common).enqueue(callback);
    }

    public static void getTvFeaturedChannelList(Callback<ResultBean<ChannelInfo>> callback) {
        HashMap<String, String> param = new HashMap<>();
        param.putAll(common);
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.getTvFeaturedChannelList(common).enqueue(callback);
    }
    public static void getMusicChannelList(Callback<ResultBean<ChannelInfo>> callback) {
        HashMap<String, String> param = new HashMap<>();
        param.putAll(common);
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.getMusicChannelList(common).enqueue(callback);
    }
    /**
     * type selects the channel list on the server side; the query holds the common fields.
     */
    public static void getChannelList(Callback<ResultBean<ChannelInfo>> callback,String type) {
        HashMap<String, String> param = new HashMap<>();
        param.putAll(common);
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.getChannelList(type,param).enqueue(callback);
    }
    /**
     * Merges common into the caller's map in place, so the map must be mutable and non-null.
     */
    public static void getHomePage(Callback<ResultInfo<MusicChannelList>> callback,String type,
                            Map<String, String> param) {
        param.putAll(common);
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.getHomePage(type,param).enqueue(callback);
    }

    /**
     * Writes every common entry into the caller's map before sending it.
     */
    public static void getFilmCondition(Callback<ResultInfo<List<FilmCondition.KeyKeyValue>>> callback, Map<String, String> params) {
        params.putAll(common);
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.getFilmCondition(params).enqueue(callback);
    }

    /**
     * tagId is converted to text. Only channelType 1 goes to the TV endpoint; 0, 2 or any other
     * value goes to the film endpoint.
     */
    public static void getRecommendFilm(Callback<ResultInfo<RecommendFilmList>> callback, String newsId, int tagId, int channelType) {
        HashMap<String, String> param = new HashMap<>();
        param.put("tagId", String.valueOf(tagId));
        param.put("newsId", newsId);
        param.putAll(common);
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        // type 1 is TV
        if (1 == channelType) {
            mNetApi.getRecommendTV(param).enqueue(callback);
        } else {
            mNetApi.getRecommendFilm(param).enqueue(callback);
        }
    }
    /**
     * Unlike getRecommendFilm, the channel type is passed straight to the endpoint as text instead
     * of choosing between two endpoints.
     */
    public static void getRecommendChannel(Callback<ResultInfo<RecommendFilmList>> callback,
                                           String newsId,String tagId,String channelType){
        HashMap<String, String> param = new HashMap<>();
        param.put("tagId", tagId);
        param.put("newsId", newsId);
        param.putAll(common);
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.getRecommendChannel(channelType,param).enqueue(callback);
    }
    /**
     * String.valueOf on a null newsId yields the text "null", which is then sent as the id.
     */
    public static void getComments(Callback<ResultInfos<FilmComment>> resultInfosCallback, String newsId,int limit,boolean loadMore) {
        HashMap<String, String> param = new HashMap<>();
        param.put("more", String.valueOf(loadMore));
        param.putAll(common);
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.getComments(String.valueOf(newsId), param).enqueue(resultInfosCallback);
    }

    /**
     * Maps the MD5 of each decrypted download URL to its task, so repeated requests for the same
     * APK reuse one task. addApkDownloadTask synchronizes on this map while reading and writing
     * it.
     */
    static HashMap<String, BaseDownloadTask> gDownloadTask = new HashMap<>();
    /**
     * Removes stored downloads through Utils and replaces the registry with an empty map, so the
     * next request for any URL builds a new task.
     */
    public static void clearAllDownloadData() {
        Utils.cleanDownloadData();
        gDownloadTask = new HashMap<>();
    }

    /**
     * Runs a database query on the calling thread and scans every stored download, comparing ids
     * with equals. The listener is called synchronously exactly once: with true and the first
     * matching row, or with false and null when the list is null, empty or has no match.
     */
    public static void isInDownloadList(NewsInfo newsDetailBean, BaseBooleanListener listener) {
        ArrayList<NewsInfo> list = DbUtils.findAllDownloadNews();
        if (list != null && list.size() > 0) {
            for (NewsInfo newsDetailBean1 : list) {
                if (newsDetailBean1.id.equals(newsDetailBean.id)) {
                    listener.onFinish(true, newsDetailBean1);
                    return;
                }
            }
        }
        listener.onFinish(false, null);
    }

    /**
     * Does not merge common. It writes five device fields itself, with the channel taken from the
     * cached CHANNEL_ID rather than the empty common value and no pkgName. A null map is passed on
     * to the call unchanged.
     */
    public static void postRegister(Map<String, String> params, final Callback<AuthBean> callback) {
        if(params!=null){
            params.put("platform", "ANDROID");
            params.put("udid", UdidHelper.getUDID(APP.mContext));
            params.put("channel", APP.mACache.getAsString("CHANNEL_ID"));
            params.put("version", Utils.getAppVersionName(APP.getAppContext()));
            params.put("locale", Utils.getLocale(APP.getAppContext()));
        }
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.postRegister(params).enqueue(callback);
    }

    /**
     * A null map is replaced by a new one; otherwise the caller's map receives every common entry.
     */
    public static void postSms(Map<String, String> params, Callback<VerificationCodeBean> callback) {
        params = params == null ? new HashMap<>() : params;
        params.putAll(common);
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.postSms(params).enqueue(callback);
    }

    /**
     * Same map handling as postSms. Unlike the blocking login in getToken, this login is
     * asynchronous and its callback gets the raw AuthBean response.
     */
    public static void postLogin(Map<String, String> params, Callback<AuthBean> callback) {
        params = params == null ? new HashMap<>() : params;
        params.putAll(common);
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.postLogin(params).enqueue(callback);
    }

    /**
     * Copies common into a fresh ConcurrentHashMap for this request.
     */
    public static void getUserInfo(Callback<UserBean> callback) {
        ConcurrentHashMap<String,String> param = new ConcurrentHashMap<>();
        param.putAll(common);
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.getUserInfo(DataSource.locale,param).enqueue(callback);
    }

    public static void getDisciple(Map<String, String> params, Callback<DiscipleBean> callback) {
        params = params == null ? new HashMap<>() : params;
        params.putAll(common);
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.getDisciple(params).enqueue(callback);
    }

    public static void postRestPassword(Map<String, String> params, Callback<RestPasswordBean> callback) {
        params = params == null ? new HashMap<>() : params;
        params.putAll(common);
        if (mNetApi == null)
            mNetApi = NetApi.Creator.getNetApi();
        mNetApi.postRestPassword(params).enqueue(callback);
    }

    /**
     * Logs the id, then sends the shared common map as the query; newsId and channelId are
     * separate endpoint arguments.
     */
    public static void postWatch(String newsId,String channelId,Callback<WatchResultBean> callback) {
        Logger.e("makati", "postWatch: " + newsId);
        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(common);
        if(mNetApi == null){
            mNetApi = NetApi.Creator.getNetApi();
        }
        mNetApi.postWatch(newsId,channelId,common).enqueue(callback);
    }
    public static void postDownload(String newsId,String channelId,Callback<WatchResultBean> callback) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(common);
        if(mNetApi == null){
            mNetApi = NetApi.Creator.getNetApi();
        }
        mNetApi.postDownload(newsId,channelId,common).enqueue(callback);
    }



    /**
     * The ad slot id is passed as an endpoint argument alongside the platform name.
     */
    public static void postGetAds(String id,Callback<AdsBean> callback) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(common);
        if(mNetApi == null){
            mNetApi = NetApi.Creator.getNetApi();
        }
        mNetApi.postGetAds2("ANDROID",id,param).enqueue(callback);
    }
    /**
     * Reports without a caller callback. Failures and non-successful responses are ignored. Only a
     * successful EVENT_REPORT triggers a user-info refresh through DbUtils, since that event may
     * change server-side user data.
     */
    public static void postReport(String type, Map<String,String> params) {
        params = params == null ? new HashMap<>() : params;
        params.putAll(common);
        if(mNetApi == null){
            mNetApi = NetApi.Creator.getNetApi();
        }
        mNetApi.postReport("ANDROID",type,params).enqueue(new Callback<Object>(){
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if(response.isSuccessful()){
                    if("EVENT_REPORT".equals(type)){
                        DbUtils.getUserInfo();
                    }
                }
            }
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }
        });
    }
    /**
     * 上报客户端的 firebase token 到服务器
     */
    public static void postFirebaseToken(Map<String, String> params) {
        // The flag is saved only after a successful response with a non-null body, so a failed
        // report is retried on the next call, and a reported token is never sent again. Two calls
        // made before the first response both send.
        if (MMKVUtils.getBoolean("FIREBASE_TOKEN_IS_REPORT",false)) {
            return;
        }
        Timber.e("start report firebase token");
        params = params == null ? new HashMap<>() : params;
        params.putAll(common);
        if (mNetApi == null) {
            mNetApi = NetApi.Creator.getNetApi();
        }
        mNetApi.postFirebaseToken(params).enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    if(response.isSuccessful() && response.body() != null){
                        Timber.e("report firebase token success.");
                        MMKVUtils.save("FIREBASE_TOKEN_IS_REPORT",true);
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    Timber.e("post firebase token failure");
                }
            });
    }


    /**
     * Sends only the common fields; the callback receives the user level result.
     */
    public static void postPromotionRole(Callback<ResultBean<UserLevelBean>> callback) {
        HashMap<String, String> param = new HashMap<>();
        param.putAll(common);
        if(mNetApi == null){
            mNetApi = NetApi.Creator.getNetApi();
        }
        mNetApi.postPromotionRole(param).enqueue(callback);
    }

    /**
     * Passes the cached locale and the platform name as separate arguments along with the common
     * fields.
     */
    public static void getHomepageData3(Callback<ResultInfo<HomePageData>> callback) {
        HashMap<String, String> param = new HashMap<>();
        param.putAll(common);
        if(mNetApi == null){
            mNetApi = NetApi.Creator.getNetApi();
        }
        mNetApi.getHomepageData3(DataSource.locale,"ANDROID",param).enqueue(callback);
    }

    /**
     * type is sent as decimal text, so 3 becomes "3".
     */
    public static void getChannelData(int type,Callback<ResultInfos<ChannelInfo>> callback) {
        HashMap<String, String> param = new HashMap<>();
        param.put("type",String.valueOf(type));
        param.putAll(common);
        if(mNetApi == null){
            mNetApi = NetApi.Creator.getNetApi();
        }
        mNetApi.getChannelData(DataSource.locale,param).enqueue(callback);
    }

    /**
     * lastId is passed as its own endpoint argument; the server is given the last notice already
     * seen.
     */
    public static void postNotice(String lastId,Callback<NoticeDataBean> callback) {
        HashMap<String, String> param = new HashMap<>();
        param.put("locale", locale);
        param.putAll(common);
        if(mNetApi == null){
            mNetApi = NetApi.Creator.getNetApi();
        }
        mNetApi.postNotice(lastId,"ANDROID",param).enqueue(callback);
    }


    /**
     * The code is sent as activationCode; the callback receives the updated UserBean.
     */
    public static void postExchange(String code,Callback<UserBean> callback) {
        HashMap<String, String> param = new HashMap<>();
        param.put("activationCode",code);
        param.putAll(common);
        if(mNetApi == null){
            mNetApi = NetApi.Creator.getNetApi();
        }
        mNetApi.postExchange("ANDROID",DataSource.locale,param).enqueue(callback);
    }

    /**
     * offset is sent as decimal text for paging, so 20 becomes "20".
     */
    public static void getVipOrderList(Callback<ResultInfos<VipOrderBean>> callback,long offset) {
        HashMap<String, String> param = new HashMap<>();
        param.put("offset",String.valueOf(offset));
        param.putAll(common);
        if(mNetApi == null){
            mNetApi = NetApi.Creator.getNetApi();
        }
        mNetApi.getOrderList(param).enqueue(callback);
    }
    public static void getCommonDict(Callback<ResultInfo<CommonDictBean>> callback) {
        HashMap<String, String> param = new HashMap<>();
        param.putAll(common);
        if(mNetApi == null){
            mNetApi = NetApi.Creator.getNetApi();
        }
        mNetApi.getCommonDict(locale,param).enqueue(callback);
    }
    /**
     * The second null check covers a creator that still returns null. Any Throwable raised while
     * creating or enqueuing the call is only printed, and in that case the callback is never
     * invoked, so callers must not wait on it.
     */
    public static void getFissionUrl(Callback<ResultInfo<FissionUrlBean>> callback){
        if(mNetApi == null){
            mNetApi = NetApi.Creator.getNetApi();
        }
        if(mNetApi != null){
            try {
                mNetApi.getFissionUrl(common).enqueue(callback);
            }catch (Throwable t){
                t.printStackTrace();
            }
        }
    }
    /**
     * Same guard and exception handling as getFissionUrl: a failure before enqueue leaves the
     * callback uncalled.
     */
    public static void getShareConfig(Callback<ResultInfo<ShareConfigBean>> callback){
        if(mNetApi == null){
            mNetApi = NetApi.Creator.getNetApi();
        }
        if(mNetApi != null){
            try {
                mNetApi.getShareConfig(common).enqueue(callback);
            }catch (Throwable t){
                t.printStackTrace();
            }
        }
    }

    public static void getLoadingList(Callback<ResultInfo<List<String>>> callback) {
        if(mNetApi == null){
            mNetApi = NetApi.Creator.getNetApi();
        }
        mNetApi.getLoadingList(common).enqueue(callback);
    }
    public static void getBottomTagInfo(Callback<ResultInfos<BottomTagInfo>> callback){
        if(mNetApi == null){
            mNetApi = NetApi.Creator.getNetApi();
        }
        mNetApi.getBottomTagInfo(common).enqueue(callback);
    }

    public static void getUpdateInfo(Callback<ResultInfo<UpdateBean>> callback){
        if(mNetApi == null){
            mNetApi = NetApi.Creator.getNetApi();
        }
        mNetApi.getUpdateInfo(common).enqueue(callback);
    }
    /**
     * ids is sent as a single newsIds value; joining several ids into that string is left to the
     * caller.
     */
    public static void getCamAndReserve(Callback<ResultInfo<CamAndReserveBean>> callback,String ids){
        HashMap<String, String> param = new HashMap<>();
        param.put("newsIds",ids);
        param.putAll(common);
        if(mNetApi == null){
            mNetApi = NetApi.Creator.getNetApi();
        }
        mNetApi.getCamAndReserve(param).enqueue(callback);
    }
    public static void getUserChannelConfig(Callback<ResultInfo<ChannelConfigBean>> callback){
        HashMap<String, String> param = new HashMap<>();
        param.putAll(common);
        if(mNetApi == null){
            mNetApi = NetApi.Creator.getNetApi();
        }
        mNetApi.getUserChannelConfig(param).enqueue(callback);

    }
    public static void getCreateAccount(Callback<ResultInfo<AccountBean>> callback){
        HashMap<String, String> param = new HashMap<>();
        param.putAll(common);
        if(mNetApi == null){
            mNetApi = NetApi.Creator.getNetApi();
        }
        mNetApi.getCreateAccount(param).enqueue(callback);
    }
    /**
     * Passes the cached locale, the platform name and the shared common map directly.
     */
    public static void getWebTips(Callback<ResultInfos<WebDialogBean>> callback){
        if(mNetApi == null){
            mNetApi = NetApi.Creator.getNetApi();
        }
        mNetApi.getWebTips(DataSource.locale,"ANDROID",DataSource.common).enqueue(callback);
    }
    /**
     * Defaults to showing a download notification.
     */
    public static void addApkDownloadTask(final AdDataBean data) {
        addApkDownloadTask(data, true);
    }
    /**
     * Builds the registry key and save path from the MD5 of the decrypted ad URL, then creates or
     * reuses one task per key while holding the registry lock. Any exception, for example from
     * decrypting a null appUrl, is printed and swallowed, so no task is started and no error
     * reaches the caller.
     */
    public static void addApkDownloadTask(final AdDataBean data, boolean showNotification) {
        try {
            String url = Utils.cryptMd5(Utils.decryptString(data.appUrl));
            String path = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + url + ".apk";
            synchronized (gDownloadTask) {
                if (!gDownloadTask.containsKey(url)) {
                    BaseDownloadTask task = FileDownloader.getImpl().create(Utils.decryptString(data.appUrl))
                            .setPath(path)
                            .setTag(data);

                    // A notification is attached only when the caller asks for one and the task is
                    // not already complete; otherwise a plain sample listener is set.
                    if (showNotification && task.getStatus() != FileDownloadStatus.completed) {
                        ApkDownloadListener downloadListener = new ApkDownloadListener();
                        downloadListener.initNotification(url);
                        task.setListener(downloadListener);
                    } else {
                        task.setListener(new FileDownloadSampleListener());
                    }
                    // The finish listener is attached only when the task is created, so a reused
                    // task does not get it twice and is not installed twice.
                    task.addFinishListener(sFinishListener);
                    gDownloadTask.put(url, task);
                    task.start();
                } else {
                    BaseDownloadTask task = gDownloadTask.get(url);
                    if (showNotification && task.getStatus() != FileDownloadStatus.completed) {
                        ApkDownloadListener downloadListener = new ApkDownloadListener();
                        downloadListener.initNotification(url);
                        task.setListener(downloadListener);
                    } else {
                        task.setListener(new FileDownloadSampleListener());
                    }
                    // Replacing the tag lets the finish listener read the newest AdDataBean. For
                    // example, a later call with isClick true makes the running download install
                    // when it completes.
                    task.setTag(data);
                    // A running task is left alone, so a second request during a download only
                    // swaps the listener and tag.
                    if (!task.isRunning()) {
                        // A FileDownloader task that has already been started must be reset with
                        // reuse() before start() is called again.
                        if (task.isUsing()) {
                            task.reuse();
                        }
                        task.start();
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Static synchronization serializes concurrent callers, so a second caller waits and then
     * finds the token the first one cached. It tries three sources in order: the disk cache, a
     * login with stored credentials, then an anonymous token request. Every failure path ends by
     * returning an empty string.
     */
    public synchronized static String getToken(){
        String token = CacheDiskStaticUtils.getString("TOKEN", "");
        if(!TextUtils.isEmpty(token)){
            return token;
        }
        // Both values come from the stored user record; if either is empty the anonymous token
        // path below is used.
        String phoneNumber = DbUtils.getUserInfo4Db().getUserName();
        String password = DbUtils.getUserInfo4Db().getPassword();
        try {
            if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(password)) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("phonenum", phoneNumber);
                params.put("password", password);
                params.put("channel", APP.mACache.getAsString("CHANNEL_ID"));
                params.put("version", Utils.getAppVersionName(APP.getAppContext()));
                params.put("locale", Utils.getLocale(APP.getAppContext()));
                params.put("pkgName", AdProxy.getHostName(APP.mContext));

                // Blocks the calling thread and uses a NetApi freshly obtained from the creator
                // instead of the shared field.
                Response<AuthBean> response = NetApi.Creator.getNetApi().postLogin(params).execute();
                if(response.isSuccessful()) {
                    // A successful HTTP status without a model or access token clears the stored
                    // credentials, so the next call takes the anonymous path; this call returns an
                    // empty string. A null body throws here and is caught below.
                    if(response.body().model == null || TextUtils.isEmpty(response.body().model.accessToken)){
                        UserInfo userInfo = DbUtils.getUserInfo4Db();
                        userInfo.setUserName("");
                        userInfo.setPassword("");
                        userInfo.save();
                    } else {
                        // The "Bearer " prefix is stored in both the database record and the disk
                        // cache, so every cached value is already in Authorization header form.
                        token = "Bearer " + response.body().model.accessToken;
                        UserInfo userInfo = DbUtils.getUserInfo4Db();
                        userInfo.setToken(token);
                        userInfo.setUserId(response.body().model.userId);
                        userInfo.save();
                        CacheDiskStaticUtils.put("TOKEN", token);
                        return token;
                    }
                }
            } else {
                // Writes into the shared common map, so channelCode stays in every later request
                // that merges or passes common.
                common.put("version", Utils.getAppVersionName(APP.mContext));
                common.put("channelCode", "psDROFqg");
                OkHttpClient client = new OkHttpClient.Builder()
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build();
                // HttpUrl.parse returns null for an unparsable URL, and the resulting
                // NullPointerException is caught below, giving an empty token.
                HttpUrl.Builder builder = HttpUrl.parse(AppConfig.getTokenUrl()).newBuilder();
                for (String key : common.keySet()) {
                    builder.addQueryParameter(key, common.get(key));
                }
                String deviceName = Build.MODEL;
                // Names longer than 32 characters are cut to their first 31, so a 40-character
                // model sends 31 characters, while a 32-character model is sent whole.
                if (deviceName != null && deviceName.length() > 32) {
                    deviceName = deviceName.substring(0, 31);
                }
                builder.addQueryParameter("deviceName", deviceName);

                okhttp3.Response response = client.newCall(new Request.Builder()
                        .url(builder.build())
                        .addHeader("User-Agent", System.getProperty("http.agent"))
                        .build())
                        .execute();
                // Only status 200 with a body is accepted. The body is decoded as UTF-8 JSON, and
                // a response without a model throws and is caught, returning an empty string.
                if (response.code() == 200 && response.body() != null) {
                    AuthBean authBean = GsonUtils.fromJson(new String(response.body().bytes(), Charset.forName("utf-8")), AuthBean.class);
                    token = "Bearer " + authBean.model.accessToken;
                    UserInfo userInfo = DbUtils.getUserInfo4Db();
                    userInfo.setToken(token);
                    userInfo.setUserId(authBean.model.userId);
                    userInfo.save();
                    CacheDiskStaticUtils.put("TOKEN", token);
                    // Caches the channel id so later code that reads CHANNEL_ID, such as
                    // postRegister and the credential login, sends it.
                    APP.mACache.put("CHANNEL_ID", "psDROFqg");
                    return token;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e("get token error: %s", e.getMessage());
        }
        return "";
    }
    /**
     * Blocking form POST of the device fields to a caller-given URL, with a new OkHttpClient per
     * call. It returns the body text on status 200 and an empty string on any other status or on
     * an IOException; other runtime exceptions propagate to the caller.
     */
    public static String getInterfaceData(String url) {
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("udid", UdidHelper.getUDID(APP.mContext));
        builder.add("platform", "ANDROID");
        builder.add("pkgName", AdProxy.getHostName(APP.mContext));
        builder.add("locale", Utils.getLocale(APP.getAppContext()));
        builder.add("channelCode", "634f6bdc05844627b568e7c8");
        builder.add("version", Utils.getAppVersionName(APP.mContext));
        Request request = new Request.Builder()
                .url(url)
                .post(builder.build())
                .build();
        try {
            okhttp3.Response response = client.newCall(request).execute();
            if (200 == response.code()) {
                return response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

}
