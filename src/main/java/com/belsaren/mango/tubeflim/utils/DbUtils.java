package com.belsaren.mango.tubeflim.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.okhttp3.OkHttpStreamFetcher4;
import com.google.gson.reflect.TypeToken;
import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.bean.AdDataBean;
import com.belsaren.mango.tubeflim.bean.AdModelBean;
import com.belsaren.mango.tubeflim.bean.AlbumBean;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.bean.NewsPlaySource;
import com.belsaren.mango.tubeflim.bean.TaskInfo;
import com.belsaren.mango.tubeflim.bean.UserBean;
import com.belsaren.mango.tubeflim.bean.WelfareBean;
import com.belsaren.mango.tubeflim.callback.UserInfoListener;
import com.belsaren.mango.tubeflim.datasource.DataSource;
import com.belsaren.mango.tubeflim.event.ChannelStateUpdateEvent;
import com.belsaren.mango.tubeflim.models.AdInfoModel;
import com.belsaren.mango.tubeflim.models.AdModel;
import com.belsaren.mango.tubeflim.models.AlbumInfoModel;
import com.belsaren.mango.tubeflim.models.CamRemindNewsInfoModel;
import com.belsaren.mango.tubeflim.models.ClickAdModel;
import com.belsaren.mango.tubeflim.models.DownloadNewsInfoModel;
import com.belsaren.mango.tubeflim.models.FavoriteNewsInfoModel;
import com.belsaren.mango.tubeflim.models.HistoryNewsInfoModel;
import com.belsaren.mango.tubeflim.models.InstallAdModel;
import com.belsaren.mango.tubeflim.models.IntegralTaskModel;
import com.belsaren.mango.tubeflim.models.NewsInfoPlayProgressModel;
import com.belsaren.mango.tubeflim.models.PurchaseModel;
import com.belsaren.mango.tubeflim.models.ReserveNewsInfoModel;
import com.belsaren.mango.tubeflim.models.SkuDetailsModel;
import com.belsaren.mango.tubeflim.models.SongListInfoModel;
import com.belsaren.mango.tubeflim.models.UserInfo;
import com.belsaren.mango.tubeflim.models.VipTaskModel;
import com.belsaren.mango.tubeflim.models.WelfareModel;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.SaveCallback;
import org.simple.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * 基于litepal建立的sqlite数据库
 */
public class DbUtils {

    /**
     * 用户信息
     */

    public static synchronized UserInfo getUserInfo4Db() {
        // Takes the first stored UserInfo row with its associations loaded eagerly (the true
        // flag). An empty table gives a new, unsaved UserInfo, so every path through this method
        // returns a non-null object.
        try {
            UserInfo user = LitePal.findFirst(UserInfo.class, true);
            if (user == null) {
                user = new UserInfo();
            }
            return user;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return new UserInfo();
    }

    /**
     * Logs the incoming bean as JSON at error level, then copies every profile field onto the
     * stored row on a new thread. The synchronized lock covers only starting that thread, so a
     * read made right after this returns may still see the previous profile.
     */
    public static synchronized void saveUserInfo(UserBean.User user) {
        Timber.e(GsonUtils.toJson(user));
        new Thread(() -> {
            // Starting from the row already in the table means save() updates that row instead of
            // adding a second profile row. When the table is empty, the blank instance returned
            // here is inserted instead.
            UserInfo model = getUserInfo4Db();
            // The server user id is also handed to the billing helper's saveBillingUserId before
            // the row is changed, so that value is set even if the later save fails.
            com.evnovex.Utils.INSTANCE.saveBillingUserId(user.id);
            model.setUserId(user.id);
            model.setAvatar(user.avatar);
            model.setDownloads(user.downloads);
            model.setIntegral(user.integral);
            model.setInvitationCode(user.invitationCode);
            model.setLevel(user.level);
            model.setNextLevelTudis(user.nextLevelTudis);
            model.setNickname(user.nickname);
            model.setPhoneNum(user.phoneNum);
            model.setPhoneNumStr(user.phoneNumStr);
            model.setShareDomain(user.shareDomain);
            model.setWelfareLink(user.welfareLink);
            model.setTudis(user.tudis);
            model.setSurplusDownloads(user.surplusDownloads);
            model.setViews(user.views);
            model.setSurplusViews(user.surplusViews);
            model.setPermanentViewDays(user.permanentViewDays);
            model.setPermanentViews(user.permanentViews);
            // The static imgKey on OkHttpStreamFetcher4 is overwritten only by a non-empty key. A
            // profile without imageKey keeps whatever key an earlier call stored for the rest of
            // the process.
            if (!TextUtils.isEmpty(user.imageKey)) {
                OkHttpStreamFetcher4.imgKey = user.imageKey;
            }
            // openChannel is stored here and read back by getUserInfo's channel comparison and by
            // isOpenChannel. Saving a new list changes the result of both.
            model.setOpenChannel(user.openChannel);
            model.setOrderStatus(user.orderStatus);
            model.setDisplayDays(user.displayDays);
            model.setGracePeriodTips(user.gracePeriodTips);
            model.setDefaultVideo(user.defaultVideo);
            model.setScreencap(user.screencap);
            model.setTimeSpend(user.timeSpend);
            model.setSearchApi(user.searchApi);
            // A single save() writes the row. Because the row came from getUserInfo4Db, this is an
            // update when a profile already exists and an insert otherwise.
            model.save();
        }).start();
    }

    /**
     * Convenience overload: refreshes the profile without a completion callback.
     */
    public static synchronized void getUserInfo() {
        getUserInfo(null);
    }

    /**
     * Issues the profile request through DataSource with a Retrofit callback. Only a successful
     * response whose body and model are both non-null does anything. In that case the channel
     * check runs, then the profile is saved, the ad switch is set, and finally the listener is
     * called. A failed request, a non-2xx status or an empty body leaves the stored profile
     * untouched and never calls the listener.
     */
    public static synchronized void getUserInfo(UserInfoListener listener) {
        DataSource.getUserInfo(new Callback<UserBean>() {
            @Override
            public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                // All three checks are needed: isSuccessful alone does not guarantee a body, and a
                // body may still carry a null model.
                if (response.isSuccessful() && response.body() != null && response.body().model != null) {
                    // 检查用户通道
                    UserInfo user4Db = getUserInfo4Db();
                    // The channel lists compared below are the stored ones from before this
                    // response, since saveUserInfo has not run yet.
                    if (user4Db != null) {
                        List<String> openChannel = user4Db.getOpenChannel();
                        List<String> serverOpenChannels = response.body().model.openChannel;
                        // An event is sent when exactly one side is null, when the sizes differ,
                        // or when some server channel is missing locally. When both lists are null
                        // nothing is sent. Example: stored [a, b] and server [a, c] have equal
                        // size, but c is not contained, so an event fires. Stored [b, a] and
                        // server [a, b] match despite the order, so no event fires.
                        if (serverOpenChannels != null || openChannel != null) {
                            if (serverOpenChannels != null && openChannel != null) {
                                // The size test alone catches additions and removals, e.g. stored
                                // [a] against server [a, b]. The loop below then only has to look
                                // for swapped members.
                                if (serverOpenChannels.size() != openChannel.size()) {
                                    sendChannelStateUpdateEvent();
                                } else {
                                    // Only server entries are looked up in the stored list. With
                                    // equal sizes and duplicates this can miss a change: stored
                                    // [a, b] against server [a, a] passes the loop and sends
                                    // nothing.
                                    for (String serverChannel : serverOpenChannels) {
                                        if (!openChannel.contains(serverChannel)) {
                                            sendChannelStateUpdateEvent();
                                            // The break stops the loop after the first missing
                                            // channel, so one response posts at most one event
                                            // from this branch.
                                            break;
                                        }
                                    }
                                }
                            } else {
                                // Reached when one list is null and the other is not, for example
                                // the first profile with channels after a profile that had none.
                                sendChannelStateUpdateEvent();
                            }
                        }
                    }

                    // The comparison above has to run before this call, because saveUserInfo
                    // overwrites the stored openChannel list that the comparison reads.
                    saveUserInfo(response.body().model);
                    // AppConfig.setAdSwitch receives the server's adFreeEndTime on every
                    // successful refresh, so the ad switch follows the latest profile.
                    AppConfig.setAdSwitch(response.body().model.adFreeEndTime);
                    // The listener runs as soon as the save thread has been started, not after it
                    // finishes, so reads made inside onLoaded may still return the previous
                    // profile row.
                    if (listener != null) {
                        listener.onLoaded();
                    }
                }

            }

            @Override
            public void onFailure(Call<UserBean> call, Throwable t) {
                // A network failure is only logged at info level. There is no retry and no
                // listener call, so callers waiting on onLoaded get no signal.
                Timber.i("getUserInfo onFailure");
            }
        });
    }

    /**
     * Schedules the post on the main thread through a new Handler bound to the main Looper, 2000
     * ms after the call. Each call schedules its own post with no de-duplication, so two calls
     * within the delay give subscribers two ChannelStateUpdateEvents.
     */
    public static void sendChannelStateUpdateEvent() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> EventBus.getDefault().post(new ChannelStateUpdateEvent()), 2000);
    }

    /**
     * Whether the channel is in the user's open channel list
     */
    public static boolean isOpenChannel(String channelId) {
        // Reads the stored profile on the calling thread. getUserInfo4Db never returns null, so in
        // practice a missing profile reaches the next check as a blank UserInfo.
        UserInfo userInfo = getUserInfo4Db();
        if (userInfo == null) {
            return false;
        }
        // A profile saved without channels has a null list, which counts as not open rather than
        // raising an error.
        List<String> openChannels = userInfo.getOpenChannel();
        if (openChannels == null) {
            return false;
        }
        // Matching uses String.equals through List.contains, so the id must match exactly,
        // including case. A null channelId matches only a null entry.
        if (openChannels.contains(channelId)) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only when the package is already installed on the device; nothing is recorded
     * in that case. Otherwise a ClickAdModel is stored once per package name and false is
     * returned. The lookup runs on the calling thread, while the insert runs through saveAsync, so
     * the returned false does not wait for the row to exist.
     */
    public static boolean addClickAdsRecord(final String pkgName) {
        // 检查是否已安装
        if (Utils.isInstalled(APP.getAppContext(), pkgName)) {
            return true;
        }
        // The where clause passes pkgName as a bound argument, so duplicate checks compare the
        // exact stored string.
        List<ClickAdModel> result = LitePal
                .where("packageName = ?", pkgName)
                .find(ClickAdModel.class);

        // An existing record is left as is, so clicking the same ad again adds no row and does not
        // change the existing one.
        if (result == null || result.size() == 0) {
            ClickAdModel model = new ClickAdModel();
            model.setPackageName(pkgName);
            // The callback only logs under the tag makati. The success flag is ignored, so a
            // failed save leaves no trace apart from the log message.
            model.saveAsync().listen(success -> {
                Logger.e("makati", "save click ad success");
            });
        }
        return false;
    }

    /**
     * Records the package once, the same way as addClickAdsRecord but without the installed check
     * and without a return value. The lookup is synchronous on the caller's thread, while the
     * insert goes through saveAsync with an empty callback.
     */
    public static void addInstallAdsRecord(final String pkgName) {
        List<InstallAdModel> result = LitePal
                .where("packageName = ?", pkgName)
                .find(InstallAdModel.class);

        if (result == null || result.size() == 0) {
            InstallAdModel model = new InstallAdModel();
            model.setPackageName(pkgName);
            model.saveAsync().listen(new SaveCallback() {
                @Override
                public void onFinish(boolean success) {
                }
            });
        }
    }

    /**
     * Replaces the cached integral tasks. The delete runs before the null and empty check, so
     * passing null or an empty list leaves no integral tasks stored. Each row is saved one by one
     * on the calling thread.
     */
    public static void saveIntegralTaskInfo(List<TaskInfo> dataList) {
        // 清空之前缓存的数据
        LitePal.deleteAll(IntegralTaskModel.class);
        if (dataList != null && dataList.size() > 0) {
            // One IntegralTaskModel is saved per TaskInfo in list order. Duplicate taskCodes are
            // kept as separate rows, and getIntegralTask returns the first of them.
            for (TaskInfo bean : dataList) {
                IntegralTaskModel model = new IntegralTaskModel();
                model.setTitle(bean.title);
                model.setTaskCode(bean.taskCode);
                model.setImgUrl(bean.imgUrl);
                model.setContent(bean.content);
                model.setIntegral(bean.integral);
                model.setFrequency(bean.frequency);
                model.setPrescription(bean.prescription);
                model.setRedirectType(bean.redirectType);
                model.setExecuteTimes(bean.executeTimes);
                model.setCompleteTimes(bean.completeTimes);
                model.save();
            }
        }
    }

    /**
     * Same replace-all behaviour as saveIntegralTaskInfo, for the VIP task table, with
     * currencyUnit stored as well. A null or empty list also clears the table.
     */
    public static void saveVipTaskInfo(List<TaskInfo> dataList) {
        // 清空之前缓存的数据
        LitePal.deleteAll(VipTaskModel.class);
        if (dataList != null && dataList.size() > 0) {
            for (TaskInfo bean : dataList) {
                VipTaskModel model = new VipTaskModel();
                model.setTitle(bean.title);
                model.setTaskCode(bean.taskCode);
                model.setImgUrl(bean.imgUrl);
                model.setContent(bean.content);
                model.setIntegral(bean.integral);
                model.setFrequency(bean.frequency);
                model.setPrescription(bean.prescription);
                model.setRedirectType(bean.redirectType);
                model.setExecuteTimes(bean.executeTimes);
                model.setCompleteTimes(bean.completeTimes);
                model.setCurrencyUnit(bean.currencyUnit);
                model.save();
            }
        }
    }

    /**
     * Finds the first VIP task with this exact taskCode and copies its columns back into a new
     * TaskInfo, including currencyUnit. Returns null when no row matches, so callers must check
     * the result.
     */
    public static TaskInfo getVipTask(String taskCode) {
        VipTaskModel model = LitePal.where("taskCode = ?", taskCode).findFirst(VipTaskModel.class);
        if (null != model) {
            TaskInfo bean = new TaskInfo();
            bean.title = model.getTitle();
            bean.taskCode = model.getTaskCode();
            bean.imgUrl = model.getImgUrl();
            bean.content = model.getContent();
            bean.integral = model.getIntegral();
            bean.frequency = model.getFrequency();
            bean.prescription = model.getPrescription();
            bean.redirectType = model.getRedirectType();
            bean.executeTimes = model.getExecuteTimes();
            bean.completeTimes = model.getCompleteTimes();
            bean.currencyUnit = model.getCurrencyUnit();
            return bean;
        } else {
            return null;
        }
    }

    /**
     * Unlike getVipTask, this returns the stored IntegralTaskModel itself rather than a TaskInfo
     * copy. Changes a caller makes to it are written back only if the caller saves the model. Null
     * is returned when nothing matches.
     */
    public static IntegralTaskModel getIntegralTask(String taskCode) {
        List<IntegralTaskModel> modelList = LitePal.where("taskCode = ?", taskCode).find(IntegralTaskModel.class);
        if (modelList != null && modelList.size() > 0) {
            return modelList.get(0);
        }
        return null;
    }

    /**
     * Rebuilds the ad placements on a new thread. Unlike the task savers, the table is cleared
     * only when the new list is non-empty, so a null or empty list keeps the previously cached
     * ads.
     */
    public static synchronized void saveAdList(List<AdModelBean> dataList) {
        new Thread(() -> {
            if (dataList != null && dataList.size() > 0) {
                LitePal.deleteAll(AdInfoModel.class);
                List<AdInfoModel> adInfoModelList = new ArrayList<>();
                for (AdModelBean bean : dataList) {
                    // One AdInfoModel per placement holds placementId, showDuration and the list
                    // of AdModel rows linked to it.
                    AdInfoModel infoModel = new AdInfoModel();
                    infoModel.setPlacementId(bean.placementId);
                    infoModel.setShowDuration(bean.showDuration);
                    if (bean.adsList != null && bean.adsList.size() > 0) {
                        for (AdDataBean dataBean : bean.adsList) {
                            // pkgName is kept in its received form and decrypted only for this
                            // installed check; getAd decrypts it again on read. Ads whose app is
                            // already installed are left out of the cache entirely.
                            if (!Utils.isInstalled(APP.getAppContext(), Utils.decryptString(dataBean.pkgName))) {
                                AdModel model = new AdModel();
                                model.setImgUrl(dataBean.imgUrl);
                                model.setPkgName(dataBean.pkgName);
                                model.setType(dataBean.adType);
                                model.setUrl(dataBean.appUrl);
                                // Each AdModel is saved before being added to the placement's
                                // list, so it already has a row when infoModel.save() stores the
                                // link.
                                model.save();
                                infoModel.getAdList().add(model);
                            }
                        }
                    }
                    adInfoModelList.add(infoModel);
                    // The placement row is saved even when every ad was filtered out, so getAd
                    // later returns a bean with an empty adsList rather than no list.
                    infoModel.save();
                }
            }
        }).start();
    }

    /**
     * Builds a fresh AdModelBean with placementId set, so the result is never null. When no
     * placement row exists, adsList and showDuration are not assigned here.
     */
    public static synchronized AdModelBean getAd(String placementId) {
        AdModelBean bean = new AdModelBean();
        bean.placementId = placementId;
        List<AdDataBean> result = new ArrayList<>();

        // The eager flag (true) loads the associated AdModel rows together with the placement.
        // Without it, getAdList would not return the linked ads.
        AdInfoModel item = LitePal.where("placementId = ?", placementId).findFirst(AdInfoModel.class, true);
        if (item != null) {
            List<AdModel> dataList = item.getAdList();
            if (dataList != null && dataList.size() > 0) {
                for (AdModel adModel : dataList) {
                    AdDataBean model = new AdDataBean();
                    model.imgUrl = adModel.getImgUrl();
                    // The stored pkgName is decrypted here, so callers get the readable package
                    // name while the database keeps the received form.
                    model.pkgName = Utils.decryptString(adModel.getPkgName());
                    model.adType = adModel.getType();
                    model.appUrl = adModel.getUrl();
                    result.add(model);
                }
            }
            // For a stored placement, adsList is set even when empty, so a caller can tell an
            // empty placement from a missing one only by the unset fields.
            bean.adsList = result;
            bean.showDuration = item.getShowDuration();
        }
        return bean;
    }

    /**
     * 福利缓存
     *
     */

    public static synchronized void saveWelfareInfo(List<WelfareBean> dataList) {
        // Replaces the welfare cache on a new thread. As with saveAdList, the old rows are deleted
        // only when the new list has entries, so a null or empty list keeps the previous cache.
        new Thread(() -> {
            if (dataList != null && dataList.size() > 0) {
                LitePal.deleteAll(WelfareModel.class);
                List<WelfareModel> modelList = new ArrayList<>();
                for (WelfareBean model : dataList) {
                    WelfareModel welfareModel = new WelfareModel();
                    welfareModel.setGroupType(model.groupType);
                    welfareModel.setExecuteType(model.executeType);
                    welfareModel.setSort(model.sort);
                    welfareModel.setCreatedTime(model.createdTime);
                    welfareModel.setTitle(model.title);
                    welfareModel.setDescription(model.description);
                    welfareModel.setContent(model.content);
                    welfareModel.setExecuteContent(model.executeContent);
                    modelList.add(welfareModel);
                }
                // saveAll writes the whole batch in one call, rather than saving row by row as the
                // task savers do.
                LitePal.saveAll(modelList);
            }
        }).start();
    }

    /**
     * Returns the first WelfareModel for this groupType, or null when none exists. If several
     * entries share a groupType, the others are not reachable through this method.
     */
    public static synchronized WelfareModel getWelfare(String groupType) {
        return LitePal.where("groupType = ?", groupType).findFirst(WelfareModel.class);
    }

    /**
     * Copies every stored welfare row into a new WelfareBean list. The result is never null and is
     * empty when nothing is cached. No ordering is requested, so the order is whatever LitePal
     * returns; callers needing the sort field must sort by it themselves.
     */
    public static synchronized List<WelfareBean> getAllWelfare() {
        List<WelfareBean> dataList = new ArrayList<>();
        List<WelfareModel> modelList = LitePal.findAll(WelfareModel.class);
        if (modelList != null && modelList.size() > 0) {
            for (WelfareModel model : modelList) {
                WelfareBean bean = new WelfareBean();
                bean.groupType = model.getGroupType();
                bean.executeType = model.getExecuteType();
                bean.sort = model.getSort();
                bean.createdTime = model.getCreatedTime();
                bean.title = model.getTitle();
                bean.description = model.getDescription();
                bean.content = model.getContent();
                bean.executeContent = model.getExecuteContent();
                dataList.add(bean);
            }
        }
        return dataList;
    }
    // ------------------------------------ 福利缓存 end ------------------------------------

    /**
     * 历史新闻记录
     */
    public static synchronized void addHistoryNews(NewsInfo newsBean) {
        // A null bean is rejected before any thread starts; everything else runs on a new thread,
        // so the history row may appear only after this method returns.
        if (newsBean == null) {
            return;
        }
        new Thread(() -> {
            // Key rule: a TV or ANIMESTV item with a non-empty epid is looked up by newsId plus
            // epid, so each episode keeps its own history row. Any other item, including a TV item
            // without epid, is looked up by newsId alone.
            HistoryNewsInfoModel newsInfoModel = null;
            // 查询之前所有的缓存
            if (("TV".equals(newsBean.newsType) || "ANIMESTV".equals(newsBean.newsType)) && !TextUtils.isEmpty(newsBean.epid)) {
                if (TextUtils.isEmpty(newsBean.id) || TextUtils.isEmpty(newsBean.epid)) {
                    return;
                }
                // The eager flag loads associations of the existing row, so the save below keeps
                // them intact.
                newsInfoModel = LitePal.where("newsId = ? and epid = ?", newsBean.id, newsBean.epid).findFirst(HistoryNewsInfoModel.class, true);
            } else {
                // Items without an id are not recorded at all, since newsId is the lookup key.
                if (TextUtils.isEmpty(newsBean.id)) {
                    return;
                }
                newsInfoModel = LitePal.where("newsId = ?", newsBean.id).findFirst(HistoryNewsInfoModel.class, true);
            }

            // No match means this is the first time the item is watched, so a full copy of the
            // bean is stored.
            if (newsInfoModel == null) {
                HistoryNewsInfoModel model = new HistoryNewsInfoModel();
                model.setNewsId(newsBean.id);
                model.setTitle(newsBean.title);
                model.setSummary(newsBean.summary);
                model.setImageType(newsBean.imageType);
                model.setThumbnailUrl(newsBean.thumbnailUrl);
                model.setCloudVideoUrl(newsBean.cloudVideoUrl);
                model.setCloudDownloadUrl(newsBean.cloudDownloadUrl);
                model.setScore(newsBean.score);
                model.setLabels(newsBean.labels);
                model.setTagId(newsBean.tagId);
                model.setVideoKey(newsBean.videoKey);
                model.setSkipTitleTime(newsBean.skipTitleTime);
                model.setShowType(newsBean.showType);
                model.setTrySeeTime(newsBean.trySeeTime);
                model.setRunTime(newsBean.runTime);
                model.setVideoTitleUrl(newsBean.videoTitleUrl);
                model.setVideoTitleKey(newsBean.videoTitleKey);
                model.setCloudTitleUrl(newsBean.cloudTitleUrl);
                model.setPlays(newsBean.plays);
                model.setUpdatedTime(newsBean.updatedTime);
                model.setContent(newsBean.content);
                model.setNewsType(newsBean.newsType);
                model.setVideoPrefix(newsBean.videoPrefix);
                // createdTime is set to the current wall-clock millis. All history readers sort on
                // it descending, so this value decides an item's place in the list.
                model.setCreatedTime(System.currentTimeMillis());
                // whichFace comes from AppConfig at save time, so each row remembers the value
                // that was active when it was added.
                model.setWhichFace(AppConfig.getWhichFace());
                model.setContent(newsBean.content);
                model.setNewsType(newsBean.newsType);
                model.setVideoPrefix(newsBean.videoPrefix);
                model.setYear(newsBean.year);
                model.setComments(newsBean.comments);
                model.setPlayIntegral(newsBean.playIntegral);
                model.setDownloadIntegral(newsBean.downloadIntegral);
                model.setHasOriginalVideo(newsBean.hasOriginalVideo);
                model.setSourceUrl(newsBean.sourceUrl);
                // Nested objects are stored as JSON strings and written only when non-null,
                // otherwise the column stays unset. Readers test for an empty string before
                // parsing, so an unset column simply leaves the field null.
                if (newsBean.originalVideo != null) {
                    model.setOriginalVideo(GsonUtils.toJson(newsBean.originalVideo));
                }
                model.setGenre(newsBean.genre);
                model.setCasts(newsBean.casts);
                model.setCountry(newsBean.country);
                model.setPublishedTime(newsBean.publishedTime);
                model.setSourcePlayUrl(newsBean.sourcePlayUrl);
                model.setEpisodes(newsBean.episodes);
                model.setSsId(newsBean.ssId);
                model.setEpid(newsBean.epid);
                if (newsBean.season != null) {
                    model.setSeason(GsonUtils.toJson(newsBean.season));
                }
                if (newsBean.tvList != null) {
                    model.setTvList(GsonUtils.toJson(newsBean.tvList));
                }
                if (newsBean.playList != null) {
                    model.setPlayList(GsonUtils.toJson(newsBean.playList));
                }
                if (newsBean.downloadList != null) {
                    model.setDownloadList(GsonUtils.toJson(newsBean.downloadList));
                }
                if (newsBean.tracks != null) {
                    model.setTracks(GsonUtils.toJson(newsBean.tracks));
                }
                if (newsBean.covers != null) {
                    model.setCovers(GsonUtils.toJson(newsBean.covers));
                }
                // Inserts the new row synchronously on the worker thread.
                model.save();
            } else {
                // For an existing row, only cloudVideoUrl (when non-empty) and tracks, season and
                // tvList (when non-null) are refreshed. Title, play lists and the other fields
                // keep their first saved values.
                if (!TextUtils.isEmpty(newsBean.cloudVideoUrl)) {
                    newsInfoModel.setCloudVideoUrl(newsBean.cloudVideoUrl);
                }
                if (newsBean.tracks != null) {
                    newsInfoModel.setTracks(GsonUtils.toJson(newsBean.tracks));
                }
                if (newsBean.season != null) {
                    newsInfoModel.setSeason(GsonUtils.toJson(newsBean.season));
                }
                if (newsBean.tvList != null) {
                    newsInfoModel.setTvList(GsonUtils.toJson(newsBean.tvList));
                }
                // Bumping createdTime moves a re-watched item to the top of the
                // createdTime-descending lists without creating a second row.
                newsInfoModel.setCreatedTime(System.currentTimeMillis());
                newsInfoModel.save();
            }
        }).start();
    }

    /**
     * Shortcut that lists only history rows whose newsType is exactly VIDEO.
     */
    public static synchronized ArrayList<NewsInfo> findAllHistoryNews(int currentPage, int myPage) {
        return findAllHistoryNews(currentPage, myPage, "VIDEO");
    }

    /**
     * currentPage is passed straight to offset, so it is a row offset, not a page index. For
     * example, currentPage 20 with myPage 10 returns the 21st to 30th newest rows. An empty or
     * null newsType drops the type filter and pages through all history.
     */
    public static synchronized ArrayList<NewsInfo> findAllHistoryNews(int currentPage, int myPage, String newsType) {
        ArrayList<NewsInfo> newsList = new ArrayList<>();
        List<HistoryNewsInfoModel> resultList;
        if (TextUtils.isEmpty(newsType)) {
            resultList = LitePal.order("createdTime desc")
                    .limit(myPage)
                    .offset(currentPage)
                    .find(HistoryNewsInfoModel.class, true);
        } else {
            resultList = LitePal.where("newsType = ?", newsType)
                    .order("createdTime desc")
                    .limit(myPage)
                    .offset(currentPage)
                    .find(HistoryNewsInfoModel.class, true);
        }
        // Each row is rebuilt into a new NewsInfo; the returned list is never null and is empty
        // when nothing matches.
        if (resultList != null && resultList.size() > 0) {
            for (HistoryNewsInfoModel model : resultList) {
                NewsInfo info = new NewsInfo();
                info.id = model.getNewsId();
                info.title = model.getTitle();
                info.summary = model.getSummary();
                info.imageType = model.getImageType();
                info.thumbnailUrl = model.getThumbnailUrl();
                info.cloudVideoUrl = model.getCloudVideoUrl();
                info.cloudDownloadUrl = model.getCloudDownloadUrl();
                info.score = model.getScore();
                info.labels = model.getLabels();
                info.tagId = model.getTagId();
                info.videoKey = model.getVideoKey();
                info.skipTitleTime = model.getSkipTitleTime();
                info.showType = model.getShowType();
                info.trySeeTime = model.getTrySeeTime();
                info.runTime = model.getRunTime();
                info.playIntervalTime = model.getPlayIntervalTime();
                info.videoTitleUrl = model.getVideoTitleUrl();
                info.videoTitleKey = model.getVideoTitleKey();
                info.cloudTitleUrl = model.getCloudTitleUrl();
                info.plays = model.getPlays();
                info.updatedTime = model.getUpdatedTime();
                info.content = model.getContent();
                info.newsType = model.getNewsType();
                info.videoPrefix = model.getVideoPrefix();
                info.year = model.getYear();
                info.comments = model.getComments();
                info.playIntegral = model.getPlayIntegral();
                info.downloadIntegral = model.getDownloadIntegral();
                info.hasOriginalVideo = model.hasOriginalVideo;
                info.sourceUrl = model.getSourceUrl();
                // A bad or missing originalVideo string is swallowed without logging, leaving the
                // field null rather than failing the whole list.
                try {
                    info.originalVideo = GsonUtils.fromJson(model.getOriginalVideo(), NewsInfo.OriginalVideo.class);
                } catch (Throwable e) {
                }
                info.genre = model.getGenre();
                info.casts = model.getCasts();
                info.country = model.getCountry();
                info.publishedTime = model.getPublishedTime();
                info.sourcePlayUrl = model.getSourcePlayUrl();
                info.epid = model.getEpid();
                info.episodes = model.getEpisodes();
                info.ssId = model.getSsId();
                // Every JSON-list column is parsed only when non-empty, and a parse failure is
                // printed and leaves that one field null. A single corrupt column therefore does
                // not drop the row from the result.
                if (!TextUtils.isEmpty(model.getSeason())) {
                    try {
                        info.season = GsonUtils.fromJson(model.getSeason(), new TypeToken<List<NewsInfo.SeasonInfo>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getTvList())) {
                    try {
                        info.tvList = GsonUtils.fromJson(model.getTvList(), new TypeToken<List<NewsInfo.EpisodesInfo>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getPlayList())) {
                    try {
                        info.playList = GsonUtils.fromJson(model.getPlayList(), new TypeToken<List<NewsPlaySource>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getDownloadList())) {
                    try {
                        info.downloadList = GsonUtils.fromJson(model.getDownloadList(), new TypeToken<List<NewsPlaySource>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getTracks())) {
                    try {
                        info.tracks = GsonUtils.fromJson(model.getTracks(), new TypeToken<List<NewsInfo.VideoSubtitle>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getCovers())) {
                    try {
                        // covers is a single object, not a list, so it is parsed with the class
                        // itself instead of a TypeToken.
                        info.covers = GsonUtils.fromJson(model.getCovers(), NewsInfo.Covers.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                newsList.add(info);
            }
        }
        return newsList;
    }

    /**
     * Same mapping as findAllHistoryNews, filtered to every type except MUSIC and MV. Under SQL
     * rules a row whose newsType is NULL fails both != tests, so such rows are left out as well.
     */
    public static synchronized ArrayList<NewsInfo> findAllVideoHistoryNews(int currentPage, int myPage) {
        ArrayList<NewsInfo> newsList = new ArrayList<>();
        List<HistoryNewsInfoModel> resultList;
        // currentPage is again a row offset and myPage the row limit, newest createdTime first.
        resultList = LitePal.where("newsType != ? and newsType != ?", "MUSIC", "MV")
                .order("createdTime desc")
                .limit(myPage)
                .offset(currentPage)
                .find(HistoryNewsInfoModel.class, true);
        // Each row is converted the same way as in findAllHistoryNews, JSON columns included.
        if (resultList != null && resultList.size() > 0) {
            for (HistoryNewsInfoModel model : resultList) {
                NewsInfo info = new NewsInfo();
                info.id = model.getNewsId();
                info.title = model.getTitle();
                info.summary = model.getSummary();
                info.imageType = model.getImageType();
                info.thumbnailUrl = model.getThumbnailUrl();
                info.cloudVideoUrl = model.getCloudVideoUrl();
                info.cloudDownloadUrl = model.getCloudDownloadUrl();
                info.score = model.getScore();
                info.labels = model.getLabels();
                info.tagId = model.getTagId();
                info.videoKey = model.getVideoKey();
                info.skipTitleTime = model.getSkipTitleTime();
                info.showType = model.getShowType();
                info.trySeeTime = model.getTrySeeTime();
                info.runTime = model.getRunTime();
                info.playIntervalTime = model.getPlayIntervalTime();
                info.videoTitleUrl = model.getVideoTitleUrl();
                info.videoTitleKey = model.getVideoTitleKey();
                info.cloudTitleUrl = model.getCloudTitleUrl();
                info.plays = model.getPlays();
                info.updatedTime = model.getUpdatedTime();
                info.content = model.getContent();
                info.newsType = model.getNewsType();
                info.videoPrefix = model.getVideoPrefix();
                info.year = model.getYear();
                info.comments = model.getComments();
                info.playIntegral = model.getPlayIntegral();
                info.downloadIntegral = model.getDownloadIntegral();
                info.hasOriginalVideo = model.hasOriginalVideo;
                info.sourceUrl = model.getSourceUrl();
                try {
                    info.originalVideo = GsonUtils.fromJson(model.getOriginalVideo(), NewsInfo.OriginalVideo.class);
                } catch (Throwable e) {
                }
                info.genre = model.getGenre();
                info.casts = model.getCasts();
                info.country = model.getCountry();
                info.publishedTime = model.getPublishedTime();
                info.sourcePlayUrl = model.getSourcePlayUrl();
                info.epid = model.getEpid();
                info.episodes = model.getEpisodes();
                info.ssId = model.getSsId();
                if (!TextUtils.isEmpty(model.getSeason())) {
                    try {
                        info.season = GsonUtils.fromJson(model.getSeason(), new TypeToken<List<NewsInfo.SeasonInfo>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getTvList())) {
                    try {
                        info.tvList = GsonUtils.fromJson(model.getTvList(), new TypeToken<List<NewsInfo.EpisodesInfo>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getPlayList())) {
                    try {
                        info.playList = GsonUtils.fromJson(model.getPlayList(), new TypeToken<List<NewsPlaySource>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getDownloadList())) {
                    try {
                        info.downloadList = GsonUtils.fromJson(model.getDownloadList(), new TypeToken<List<NewsPlaySource>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getTracks())) {
                    try {
                        info.tracks = GsonUtils.fromJson(model.getTracks(), new TypeToken<List<NewsInfo.VideoSubtitle>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getCovers())) {
                    try {
                        info.covers = GsonUtils.fromJson(model.getCovers(), NewsInfo.Covers.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                newsList.add(info);
            }
        }
        return newsList;
    }

    /**
     * Counterpart of findAllVideoHistoryNews: only rows typed MUSIC or MV, newest first, with the
     * same offset and limit meaning. Rows with a NULL newsType appear in neither list.
     */
    public static synchronized ArrayList<NewsInfo> findAllMusicHistoryNews(int currentPage, int myPage) {
        ArrayList<NewsInfo> newsList = new ArrayList<>();
        List<HistoryNewsInfoModel> resultList;
        resultList = LitePal.where("newsType = ? or newsType = ?", "MUSIC", "MV")
                .order("createdTime desc")
                .limit(myPage)
                .offset(currentPage)
                .find(HistoryNewsInfoModel.class, true);
        // Row-to-NewsInfo mapping identical to the other history readers.
        if (resultList != null && resultList.size() > 0) {
            for (HistoryNewsInfoModel model : resultList) {
                NewsInfo info = new NewsInfo();
                info.id = model.getNewsId();
                info.title = model.getTitle();
                info.summary = model.getSummary();
                info.imageType = model.getImageType();
                info.thumbnailUrl = model.getThumbnailUrl();
                info.cloudVideoUrl = model.getCloudVideoUrl();
                info.cloudDownloadUrl = model.getCloudDownloadUrl();
                info.score = model.getScore();
                info.labels = model.getLabels();
                info.tagId = model.getTagId();
                info.videoKey = model.getVideoKey();
                info.skipTitleTime = model.getSkipTitleTime();
                info.showType = model.getShowType();
                info.trySeeTime = model.getTrySeeTime();
                info.runTime = model.getRunTime();
                info.playIntervalTime = model.getPlayIntervalTime();
                info.videoTitleUrl = model.getVideoTitleUrl();
                info.videoTitleKey = model.getVideoTitleKey();
                info.cloudTitleUrl = model.getCloudTitleUrl();
                info.plays = model.getPlays();
                info.updatedTime = model.getUpdatedTime();
                info.content = model.getContent();
                info.newsType = model.getNewsType();
                info.videoPrefix = model.getVideoPrefix();
                info.year = model.getYear();
                info.comments = model.getComments();
                info.playIntegral = model.getPlayIntegral();
                info.downloadIntegral = model.getDownloadIntegral();
                info.hasOriginalVideo = model.hasOriginalVideo;
                info.sourceUrl = model.getSourceUrl();
                try {
                    info.originalVideo = GsonUtils.fromJson(model.getOriginalVideo(), NewsInfo.OriginalVideo.class);
                } catch (Throwable e) {
                }
                info.genre = model.getGenre();
                info.casts = model.getCasts();
                info.country = model.getCountry();
                info.publishedTime = model.getPublishedTime();
                info.sourcePlayUrl = model.getSourcePlayUrl();
                info.epid = model.getEpid();
                info.episodes = model.getEpisodes();
                info.ssId = model.getSsId();
                if (!TextUtils.isEmpty(model.getSeason())) {
                    try {
                        info.season = GsonUtils.fromJson(model.getSeason(), new TypeToken<List<NewsInfo.SeasonInfo>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getTvList())) {
                    try {
                        info.tvList = GsonUtils.fromJson(model.getTvList(), new TypeToken<List<NewsInfo.EpisodesInfo>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getPlayList())) {
                    try {
                        info.playList = GsonUtils.fromJson(model.getPlayList(), new TypeToken<List<NewsPlaySource>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getDownloadList())) {
                    try {
                        info.downloadList = GsonUtils.fromJson(model.getDownloadList(), new TypeToken<List<NewsPlaySource>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getTracks())) {
                    try {
                        info.tracks = GsonUtils.fromJson(model.getTracks(), new TypeToken<List<NewsInfo.VideoSubtitle>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getCovers())) {
                    try {
                        info.covers = GsonUtils.fromJson(model.getCovers(), NewsInfo.Covers.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                newsList.add(info);
            }
        }
        return newsList;
    }

    /**
     * Returns every matching history row, newest first, rather than just one. A null bean, or a
     * missing id, gives an empty list.
     */
    public static synchronized ArrayList<NewsInfo> findHistoryByNews(NewsInfo value) {
        if (value == null) {
            return new ArrayList<>();
        }
        ArrayList<NewsInfo> result = new ArrayList<>();
        List<HistoryNewsInfoModel> resultList;
        // For series types, a non-empty epid narrows the match to that episode, while an empty
        // epid returns the rows of every episode of the series.
        if ("ANIMESTV".equals(value.newsType) || "TV".equals(value.newsType)) {
            if (TextUtils.isEmpty(value.id)) {
                return new ArrayList<>();
            }
            if (!TextUtils.isEmpty(value.epid)) {
                resultList = LitePal.where("newsId = ? and epid = ? ", value.id, value.epid)
                        .order("createdTime desc")
                        .find(HistoryNewsInfoModel.class, true);
            } else {
                resultList = LitePal.where("newsId = ? ", value.id)
                        .order("createdTime desc")
                        .find(HistoryNewsInfoModel.class, true);
            }
        } else {
            // For all other types, newsType and id must both be set and both must match. A bean
            // without a type returns nothing here, even though addHistoryNews would have stored it
            // by id alone.
            if (TextUtils.isEmpty(value.newsType) || TextUtils.isEmpty(value.id)) {
                return new ArrayList<>();
            }
            resultList = LitePal.where("newsType = ? and newsId = ?", value.newsType, value.id)
                    .order("createdTime desc").find(HistoryNewsInfoModel.class, true);
        }
        // Mapping as in the other history readers, producing one NewsInfo per stored row.
        if (resultList != null && resultList.size() > 0) {
            for (HistoryNewsInfoModel model : resultList) {
                NewsInfo info = new NewsInfo();
                info.id = model.getNewsId();
                info.title = model.getTitle();
                info.summary = model.getSummary();
                info.imageType = model.getImageType();
                info.thumbnailUrl = model.getThumbnailUrl();
                info.cloudVideoUrl = model.getCloudVideoUrl();
                info.cloudDownloadUrl = model.getCloudDownloadUrl();
                info.score = model.getScore();
                info.labels = model.getLabels();
                info.tagId = model.getTagId();
                info.videoKey = model.getVideoKey();
                info.skipTitleTime = model.getSkipTitleTime();
                info.showType = model.getShowType();
                info.trySeeTime = model.getTrySeeTime();
                info.runTime = model.getRunTime();
                info.playIntervalTime = model.getPlayIntervalTime();
                info.videoTitleUrl = model.getVideoTitleUrl();
                info.videoTitleKey = model.getVideoTitleKey();
                info.cloudTitleUrl = model.getCloudTitleUrl();
                info.plays = model.getPlays();
                info.updatedTime = model.getUpdatedTime();
                info.content = model.getContent();
                info.newsType = model.getNewsType();
                info.videoPrefix = model.getVideoPrefix();
                info.plays = model.getPlays();
                info.content = model.getContent();
                info.newsType = model.getNewsType();
                info.videoPrefix = model.getVideoPrefix();
                info.year = model.getYear();
                info.comments = model.getComments();
                info.playIntegral = model.getPlayIntegral();
                info.downloadIntegral = model.getDownloadIntegral();
                info.hasOriginalVideo = model.hasOriginalVideo;
                info.sourceUrl = model.getSourceUrl();
                try {
                    info.originalVideo = GsonUtils.fromJson(model.getOriginalVideo(), NewsInfo.OriginalVideo.class);
                } catch (Throwable e) {
                }
                info.genre = model.getGenre();
                info.casts = model.getCasts();
                info.country = model.getCountry();
                info.publishedTime = model.getPublishedTime();
                info.sourcePlayUrl = model.getSourcePlayUrl();
                info.epid = model.getEpid();
                info.episodes = model.getEpisodes();
                info.ssId = model.getSsId();
                if (!TextUtils.isEmpty(model.getSeason())) {
                    try {
                        info.season = GsonUtils.fromJson(model.getSeason(), new TypeToken<List<NewsInfo.SeasonInfo>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getTvList())) {
                    try {
                        info.tvList = GsonUtils.fromJson(model.getTvList(), new TypeToken<List<NewsInfo.EpisodesInfo>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getPlayList())) {
                    try {
                        info.playList = GsonUtils.fromJson(model.getPlayList(), new TypeToken<List<NewsPlaySource>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getDownloadList())) {
                    try {
                        info.downloadList = GsonUtils.fromJson(model.getDownloadList(), new TypeToken<List<NewsPlaySource>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getTracks())) {
                    try {
                        info.tracks = GsonUtils.fromJson(model.getTracks(), new TypeToken<List<NewsInfo.VideoSubtitle>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getCovers())) {
                    try {
                        info.covers = GsonUtils.fromJson(model.getCovers(), NewsInfo.Covers.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                result.add(info);
            }
        }
        return result;
    }

    /**
     * 是否在历史记录中
     */
    public static synchronized boolean isInHistoryNews(NewsInfo newsBean) {
        // newsBean must be non-null, since its id is read at once. An empty id reports false
        // without a query.
        if (TextUtils.isEmpty(newsBean.id))
            return false;
        // Follows addHistoryNews's key rule, so the check finds the same row that an add would
        // have updated.
        if (("TV".equals(newsBean.newsType) || "ANIMESTV".equals(newsBean.newsType)) && !TextUtils.isEmpty(newsBean.epid)) {
            if (TextUtils.isEmpty(newsBean.epid)) {
                return false;
            }
            return LitePal
                    .where("newsId = ? and epid = ?", newsBean.id, newsBean.epid)
                    .findFirst(HistoryNewsInfoModel.class) != null;
        } else {
            // For a TV item without epid, any history row with this newsId counts, whichever
            // episode it belongs to.
            return LitePal
                    .where("newsId = ?", newsBean.id)
                    .findFirst(HistoryNewsInfoModel.class) != null;
        }
    }

    /**
     * Three cases. A series item without epid deletes only the rows stored without an episode
     * (NULL or empty epid) and leaves per-episode rows. A series item with epid deletes that one
     * episode. Any other type deletes every row with the newsId, whatever its epid.
     */
    public static synchronized void removeHistoryNews(NewsInfo item) {
        if (("TV".equals(item.newsType) || "ANIMESTV".equals(item.newsType)) && TextUtils.isEmpty(item.epid)) {
            LitePal.deleteAll(HistoryNewsInfoModel.class, "newsId = ? and (epid is null or epid = '')", item.id);
        } else if ("TV".equals(item.newsType) || "ANIMESTV".equals(item.newsType)) {
            LitePal.deleteAll(HistoryNewsInfoModel.class, "newsId = ? and epid = ?", item.id, item.epid);
        } else {
            LitePal.deleteAll(HistoryNewsInfoModel.class, "newsId = ?", item.id);
        }
    }
    /**
     * 收藏记录
     */

    public static synchronized void addFavoriteNews(NewsInfo newsBean) {
        // A null bean is dropped before the thread starts. The lookup and save run on a new
        // thread, so isInFavoriteNews may still report false straight after this returns.
        if (newsBean == null) {
            return;
        }
        new Thread(() -> {
            // Items without an id are ignored, since newsId is the lookup key.
            if (TextUtils.isEmpty(newsBean.id))
                return;
            // Uses the same key rule as history: newsId plus epid for TV or ANIMESTV items with an
            // epid, and newsId alone otherwise.
            FavoriteNewsInfoModel newsInfoModel = null;
            // 查询之前所有的缓存
            if (("TV".equals(newsBean.newsType) || "ANIMESTV".equals(newsBean.newsType)) && !TextUtils.isEmpty(newsBean.epid)) {
                if (TextUtils.isEmpty(newsBean.epid)) {
                    return;
                }
                newsInfoModel = LitePal.where("newsId = ? and epid = ?", newsBean.id, newsBean.epid).findFirst(FavoriteNewsInfoModel.class, true);
            } else {
                newsInfoModel = LitePal.where("newsId = ?", newsBean.id).findFirst(FavoriteNewsInfoModel.class, true);
            }

            if (newsInfoModel == null) {
                // A favorite row stores fewer JSON columns than a history row: originalVideo,
                // tvList and season, but no playList, downloadList, tracks or covers. updatedTime
                // and publishedTime are not stored either, while playIntervalTime is.
                FavoriteNewsInfoModel model = new FavoriteNewsInfoModel();
                model.setNewsId(newsBean.id);
                model.setTitle(newsBean.title);
                model.setSummary(newsBean.summary);
                model.setImageType(newsBean.imageType);
                model.setThumbnailUrl(newsBean.thumbnailUrl);
                model.setCloudVideoUrl(newsBean.cloudVideoUrl);
                model.setCloudDownloadUrl(newsBean.cloudDownloadUrl);
                model.setScore(newsBean.score);
                model.setLabels(newsBean.labels);
                model.setTagId(newsBean.tagId);
                model.setVideoKey(newsBean.videoKey);
                model.setSkipTitleTime(newsBean.skipTitleTime);
                // createdTime drives the newest-first order of findAllFavoriteNews.
                model.setCreatedTime(System.currentTimeMillis());
                model.setWhichFace(AppConfig.getWhichFace());
                model.setShowType(newsBean.showType);
                model.setTrySeeTime(newsBean.trySeeTime);
                model.setRunTime(newsBean.runTime);
                model.setVideoTitleUrl(newsBean.videoTitleUrl);
                model.setVideoTitleKey(newsBean.videoTitleKey);
                model.setCloudTitleUrl(newsBean.cloudTitleUrl);
                model.setPlays(newsBean.plays);
                model.setContent(newsBean.content);
                model.setNewsType(newsBean.newsType);
                model.setVideoPrefix(newsBean.videoPrefix);
                model.setSourcePlayUrl(newsBean.sourcePlayUrl);

                model.setEpid(newsBean.epid);
                model.setYear(newsBean.year);
                model.setComments(newsBean.comments);
                model.setPlayIntegral(newsBean.playIntegral);
                model.setDownloadIntegral(newsBean.downloadIntegral);
                model.setHasOriginalVideo(newsBean.hasOriginalVideo);
                model.setSourceUrl(newsBean.sourceUrl);
                if (newsBean.originalVideo != null) {
                    model.setOriginalVideo(GsonUtils.toJson(newsBean.originalVideo));
                }
                if (newsBean.tvList != null) {
                    model.setTvList(GsonUtils.toJson(newsBean.tvList));
                }
                model.setGenre(newsBean.genre);
                model.setCasts(newsBean.casts);
                model.setCountry(newsBean.country);
                model.setPlayIntervalTime(newsBean.playIntervalTime);
                model.setEpisodes(newsBean.episodes);
                model.setSsId(newsBean.ssId);
                if (newsBean.season != null) {
                    model.setSeason(GsonUtils.toJson(newsBean.season));
                }
                model.save();
            } else {

                // For an existing favorite, only cloudVideoUrl (when non-empty) and tvList and
                // season (when non-null) are refreshed, and createdTime is bumped to move it to
                // the top.
                if (!TextUtils.isEmpty(newsBean.cloudVideoUrl)) {
                    newsInfoModel.setCloudVideoUrl(newsBean.cloudVideoUrl);
                }
                if (newsBean.tvList != null) {
                    newsInfoModel.setTvList(GsonUtils.toJson(newsBean.tvList));
                }
                if (newsBean.season != null) {
                    newsInfoModel.setSeason(GsonUtils.toJson(newsBean.season));
                }
                newsInfoModel.setCreatedTime(System.currentTimeMillis());
                newsInfoModel.save();
            }
        }).start();
    }

    /**
     * Shortcut listing only favorites whose newsType is exactly VIDEO.
     */
    public static synchronized ArrayList<NewsInfo> findAllFavoriteNews(int currentPage, int myPage) {
        return findAllFavoriteNews(currentPage, myPage, "VIDEO");
    }

    /**
     * Unlike the history reader, there is no branch for an empty type: the type filter is always
     * applied. currentPage is a row offset and myPage the row limit.
     */
    public static synchronized ArrayList<NewsInfo> findAllFavoriteNews(int currentPage, int myPage, String newsType) {
        ArrayList<NewsInfo> newsList = new ArrayList<>();
        List<FavoriteNewsInfoModel> resultList = LitePal.where("newsType = ?", newsType)
                .order("createdTime desc")
                .limit(myPage)
                .offset(currentPage)
                .find(FavoriteNewsInfoModel.class, true);
        // Fields absent from favorite rows, such as playList, tracks and covers, stay unset on the
        // rebuilt NewsInfo.
        if (resultList != null && resultList.size() > 0) {
            for (FavoriteNewsInfoModel model : resultList) {
                NewsInfo info = new NewsInfo();
                info.id = model.getNewsId();
                info.title = model.getTitle();
                info.summary = model.getSummary();
                info.imageType = model.getImageType();
                info.thumbnailUrl = model.getThumbnailUrl();
                info.cloudVideoUrl = model.getCloudVideoUrl();
                info.cloudDownloadUrl = model.getCloudDownloadUrl();
                info.score = model.getScore();
                info.labels = model.getLabels();
                info.tagId = model.getTagId();
                info.videoKey = model.getVideoKey();
                info.skipTitleTime = model.getSkipTitleTime();
                info.showType = model.getShowType();
                info.trySeeTime = model.getTrySeeTime();
                info.runTime = model.getRunTime();
                info.videoTitleUrl = model.getVideoTitleUrl();
                info.videoTitleKey = model.getVideoTitleKey();
                info.cloudTitleUrl = model.getCloudTitleUrl();
                info.plays = model.getPlays();
                info.content = model.getContent();
                info.newsType = model.getNewsType();
                info.videoPrefix = model.getVideoPrefix();
                info.sourcePlayUrl = model.getSourcePlayUrl();
                info.plays = model.getPlays();
                info.epid = model.getEpid();
                info.year = model.getYear();
                info.comments = model.getComments();
                info.playIntegral = model.getPlayIntegral();
                info.downloadIntegral = model.getDownloadIntegral();
                info.hasOriginalVideo = model.hasOriginalVideo;
                info.sourceUrl = model.getSourceUrl();
                try {
                    info.originalVideo = GsonUtils.fromJson(model.getOriginalVideo(), NewsInfo.OriginalVideo.class);
                } catch (Throwable e) {
                }
                // tvList is parsed without the empty check used elsewhere, and any failure is
                // swallowed silently.
                try {
                    info.tvList = GsonUtils.fromJson(model.getTvList(), new TypeToken<List<NewsInfo.EpisodesInfo>>() {
                    }.getType());
                } catch (Throwable throwable) {
                }
                info.genre = model.getGenre();
                info.casts = model.getCasts();
                info.country = model.getCountry();
                info.playIntervalTime = model.getPlayIntervalTime();

                info.episodes = model.getEpisodes();
                info.ssId = model.getSsId();
                // season is parsed only when present; a parse error is printed and leaves the
                // field null.
                if (!TextUtils.isEmpty(model.getSeason())) {
                    try {
                        info.season = GsonUtils.fromJson(model.getSeason(), new TypeToken<List<NewsInfo.SeasonInfo>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                newsList.add(info);
            }
        }
        return newsList;
    }

    /**
     * Follows addFavoriteNews's key rule. Any Throwable, including the one raised by a null bean
     * or a database error, makes the result false instead of propagating.
     */
    public static synchronized boolean isInFavoriteNews(NewsInfo newsBean) {
        try {
            if (TextUtils.isEmpty(newsBean.id))
                return false;

            if (("TV".equals(newsBean.newsType) || "ANIMESTV".equals(newsBean.newsType)) && !TextUtils.isEmpty(newsBean.epid)) {
                if (TextUtils.isEmpty(newsBean.epid)) {
                    return false;
                }
                return LitePal.where("newsId = ? and epid = ?", newsBean.id, newsBean.epid)
                        .findFirst(FavoriteNewsInfoModel.class) != null;
            } else {
                return LitePal
                        .where("newsId = ?", newsBean.id)
                        .findFirst(FavoriteNewsInfoModel.class) != null;
            }
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Deletes every favorite row with this newsId, so for a series every saved episode goes.
     */
    public static synchronized void removeFavoriteNews(String id) {
        LitePal.deleteAll(FavoriteNewsInfoModel.class, "newsId = ?", id);
    }

    /**
     * For TV and ANIMESTV only the row with this exact episode id is deleted, or the rows stored
     * without one.
     */
    public static synchronized void removeFavoriteNews(NewsInfo newsBean) {
        if (("TV".equals(newsBean.newsType) || "ANIMESTV".equals(newsBean.newsType)) && TextUtils.isEmpty(newsBean.epid)) {
            LitePal.deleteAll(FavoriteNewsInfoModel.class, "newsId = ? and (epid is null or epid = '')", newsBean.id);
        } else if ("TV".equals(newsBean.newsType) || "ANIMESTV".equals(newsBean.newsType)) {
            LitePal.deleteAll(FavoriteNewsInfoModel.class, "newsId = ? and epid = ?", newsBean.id, newsBean.epid);
        } else {
            // Non-series types remove every row with the newsId, whatever epid it was stored with.
            LitePal.deleteAll(FavoriteNewsInfoModel.class, "newsId = ?", newsBean.id);
        }
    }

    /**
     * 下载记录
     */

    public static synchronized void addDownloadNews(NewsInfo newsBean) {
        // Unlike history and favorites, this runs synchronously on the calling thread, so the row
        // exists as soon as the method returns. A null bean or empty id stores nothing.
        if (newsBean == null) {
            return;
        }
        if (TextUtils.isEmpty(newsBean.id)) {
            return;
        }

        DownloadNewsInfoModel newsInfoModel = null;
        // 查询之前所有的缓存
        if (("TV".equals(newsBean.newsType) || "ANIMESTV".equals(newsBean.newsType))) {
            // A TV or ANIMESTV item without an epid is not saved at all. Downloads for series
            // types are recorded only per episode.
            if (TextUtils.isEmpty(newsBean.epid)) {
                return;
            }
            // Series episodes are keyed by newsId plus epid; every other type by newsId alone.
            newsInfoModel = LitePal.where("newsId = ? and epid = ?", newsBean.id, newsBean.epid).findFirst(DownloadNewsInfoModel.class, true);
        } else {
            newsInfoModel = LitePal.where("newsId = ?", newsBean.id).findFirst(DownloadNewsInfoModel.class, true);
        }

        if (newsInfoModel == null) {
            // New download rows store the same fields as history rows except covers. The download
            // flag is not set here; updateDownloadStatus4Id or updateDownloadStatus4Url set it
            // later.
            DownloadNewsInfoModel model = new DownloadNewsInfoModel();
            model.setNewsId(newsBean.id);
            model.setTitle(newsBean.title);
            model.setSummary(newsBean.summary);
            model.setImageType(newsBean.imageType);
            model.setThumbnailUrl(newsBean.thumbnailUrl);
            model.setCloudVideoUrl(newsBean.cloudVideoUrl);
            model.setCloudDownloadUrl(newsBean.cloudDownloadUrl);
            model.setScore(newsBean.score);
            model.setLabels(newsBean.labels);
            model.setTagId(newsBean.tagId);
            model.setVideoKey(newsBean.videoKey);
            model.setSkipTitleTime(newsBean.skipTitleTime);
            model.setShowType(newsBean.showType);
            model.setTrySeeTime(newsBean.trySeeTime);
            model.setRunTime(newsBean.runTime);
            model.setVideoTitleUrl(newsBean.videoTitleUrl);
            model.setVideoTitleKey(newsBean.videoTitleKey);
            model.setCloudTitleUrl(newsBean.cloudTitleUrl);
            model.setPlays(newsBean.plays);
            model.setUpdatedTime(newsBean.updatedTime);
            model.setContent(newsBean.content);
            model.setNewsType(newsBean.newsType);
            model.setVideoPrefix(newsBean.videoPrefix);
            // createdTime orders the download lists newest first.
            model.setCreatedTime(System.currentTimeMillis());
            model.setWhichFace(AppConfig.getWhichFace());

            model.setContent(newsBean.content);
            model.setNewsType(newsBean.newsType);
            model.setVideoPrefix(newsBean.videoPrefix);
            model.setYear(newsBean.year);
            model.setComments(newsBean.comments);
            model.setPlayIntegral(newsBean.playIntegral);
            model.setDownloadIntegral(newsBean.downloadIntegral);
            model.setHasOriginalVideo(newsBean.hasOriginalVideo);
            model.setSourceUrl(newsBean.sourceUrl);
            if (newsBean.originalVideo != null) {
                model.setOriginalVideo(GsonUtils.toJson(newsBean.originalVideo));
            }
            model.setGenre(newsBean.genre);
            model.setCasts(newsBean.casts);
            model.setCountry(newsBean.country);
            model.setPublishedTime(newsBean.publishedTime);
            model.setSourcePlayUrl(newsBean.sourcePlayUrl);
            model.setEpid(newsBean.epid);
            model.setEpisodes(newsBean.episodes);
            model.setSsId(newsBean.ssId);
            if (newsBean.season != null) {
                model.setSeason(GsonUtils.toJson(newsBean.season));
            }
            if (newsBean.tvList != null) {
                model.setTvList(GsonUtils.toJson(newsBean.tvList));
            }
            if (newsBean.playList != null) {
                model.setPlayList(GsonUtils.toJson(newsBean.playList));
            }
            if (newsBean.downloadList != null) {
                model.setDownloadList(GsonUtils.toJson(newsBean.downloadList));
            }
            if (newsBean.tracks != null) {
                model.setTracks(GsonUtils.toJson(newsBean.tracks));
            }

            model.save();
        } else {
            // A repeated add refreshes cloudVideoUrl (when non-empty) and tracks, season and
            // tvList (when non-null), bumps createdTime, and leaves the download flag as it was.
            if (!TextUtils.isEmpty(newsBean.cloudVideoUrl)) {
                newsInfoModel.setCloudVideoUrl(newsBean.cloudVideoUrl);
            }
            if (newsBean.tracks != null) {
                newsInfoModel.setTracks(GsonUtils.toJson(newsBean.tracks));
            }
            if (newsBean.season != null) {
                newsInfoModel.setSeason(GsonUtils.toJson(newsBean.season));
            }
            if (newsBean.tvList != null) {
                newsInfoModel.setTvList(GsonUtils.toJson(newsBean.tvList));
            }
            newsInfoModel.setCreatedTime(System.currentTimeMillis());
            newsInfoModel.save();
        }
    }

    /**
     * Returns every download row, newest first, with no paging and no type filter. The list is
     * never null.
     */
    public static synchronized ArrayList<NewsInfo> findAllDownloadNews() {
        ArrayList<NewsInfo> newsList = new ArrayList<>();
        List<DownloadNewsInfoModel> resultList = LitePal
                .order("createdTime desc")
                .find(DownloadNewsInfoModel.class, true);
        if (resultList != null && resultList.size() > 0) {
            for (DownloadNewsInfoModel model : resultList) {
                // covers is not rebuilt, because download rows do not store it.
                NewsInfo info = new NewsInfo();
                info.id = model.getNewsId();
                info.title = model.getTitle();
                info.summary = model.getSummary();
                info.imageType = model.getImageType();
                info.thumbnailUrl = model.getThumbnailUrl();
                info.cloudVideoUrl = model.getCloudVideoUrl();
                info.cloudDownloadUrl = model.getCloudDownloadUrl();
                info.score = model.getScore();
                info.labels = model.getLabels();
                info.tagId = model.getTagId();
                info.videoKey = model.getVideoKey();
                info.skipTitleTime = model.getSkipTitleTime();
                info.showType = model.getShowType();
                info.trySeeTime = model.getTrySeeTime();
                info.runTime = model.getRunTime();
                info.playIntervalTime = model.getPlayIntervalTime();
                info.videoTitleUrl = model.getVideoTitleUrl();
                info.videoTitleKey = model.getVideoTitleKey();
                info.cloudTitleUrl = model.getCloudTitleUrl();
                info.plays = model.getPlays();
                info.updatedTime = model.getUpdatedTime();
                info.content = model.getContent();
                info.newsType = model.getNewsType();
                info.videoPrefix = model.getVideoPrefix();
                info.year = model.getYear();
                info.comments = model.getComments();
                info.playIntegral = model.getPlayIntegral();
                info.downloadIntegral = model.getDownloadIntegral();
                info.hasOriginalVideo = model.hasOriginalVideo;
                info.sourceUrl = model.getSourceUrl();
                try {
                    info.originalVideo = GsonUtils.fromJson(model.getOriginalVideo(), NewsInfo.OriginalVideo.class);
                } catch (Throwable e) {
                }
                info.genre = model.getGenre();
                info.casts = model.getCasts();
                info.country = model.getCountry();
                info.publishedTime = model.getPublishedTime();
                info.sourcePlayUrl = model.getSourcePlayUrl();
                info.epid = model.getEpid();
                info.episodes = model.getEpisodes();
                info.ssId = model.getSsId();
                if (!TextUtils.isEmpty(model.getSeason())) {
                    try {
                        info.season = GsonUtils.fromJson(model.getSeason(), new TypeToken<List<NewsInfo.SeasonInfo>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getTvList())) {
                    try {
                        info.tvList = GsonUtils.fromJson(model.getTvList(), new TypeToken<List<NewsInfo.EpisodesInfo>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getPlayList())) {
                    try {
                        info.playList = GsonUtils.fromJson(model.getPlayList(), new TypeToken<List<NewsPlaySource>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getDownloadList())) {
                    try {
                        info.downloadList = GsonUtils.fromJson(model.getDownloadList(), new TypeToken<List<NewsPlaySource>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getTracks())) {
                    try {
                        info.tracks = GsonUtils.fromJson(model.getTracks(), new TypeToken<List<NewsInfo.VideoSubtitle>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                newsList.add(info);
            }
        }
        return newsList;
    }

    /**
     * Paged download list for one exact newsType. The builder calls can be chained in any order,
     * so limit and offset given before order still apply: currentPage is a row offset and myPage
     * the limit.
     */
    public static synchronized ArrayList<NewsInfo> findAllDownloadNews(int currentPage, int myPage, String newsType) {
        ArrayList<NewsInfo> newsList = new ArrayList<>();
        List<DownloadNewsInfoModel> resultList = LitePal.where("newsType = ?", newsType).limit(myPage).offset(currentPage)
                .order("createdTime desc")
                .find(DownloadNewsInfoModel.class, true);
        if (resultList != null && resultList.size() > 0) {
            for (DownloadNewsInfoModel model : resultList) {
                // Mapping matches findAllDownloadNews().
                NewsInfo info = new NewsInfo();
                info.id = model.getNewsId();
                info.title = model.getTitle();
                info.summary = model.getSummary();
                info.imageType = model.getImageType();
                info.thumbnailUrl = model.getThumbnailUrl();
                info.cloudVideoUrl = model.getCloudVideoUrl();
                info.cloudDownloadUrl = model.getCloudDownloadUrl();
                info.score = model.getScore();
                info.labels = model.getLabels();
                info.tagId = model.getTagId();
                info.videoKey = model.getVideoKey();
                info.skipTitleTime = model.getSkipTitleTime();
                info.showType = model.getShowType();
                info.trySeeTime = model.getTrySeeTime();
                info.runTime = model.getRunTime();
                info.playIntervalTime = model.getPlayIntervalTime();
                info.videoTitleUrl = model.getVideoTitleUrl();
                info.videoTitleKey = model.getVideoTitleKey();
                info.cloudTitleUrl = model.getCloudTitleUrl();
                info.plays = model.getPlays();
                info.updatedTime = model.getUpdatedTime();
                info.content = model.getContent();
                info.newsType = model.getNewsType();
                info.videoPrefix = model.getVideoPrefix();
                info.plays = model.getPlays();
                info.content = model.getContent();
                info.newsType = model.getNewsType();
                info.videoPrefix = model.getVideoPrefix();
                info.year = model.getYear();
                info.comments = model.getComments();
                info.playIntegral = model.getPlayIntegral();
                info.downloadIntegral = model.getDownloadIntegral();
                info.hasOriginalVideo = model.hasOriginalVideo;
                info.sourceUrl = model.getSourceUrl();
                try {
                    info.originalVideo = GsonUtils.fromJson(model.getOriginalVideo(), NewsInfo.OriginalVideo.class);
                } catch (Throwable e) {
                }
                info.genre = model.getGenre();
                info.casts = model.getCasts();
                info.country = model.getCountry();
                info.publishedTime = model.getPublishedTime();
                info.sourcePlayUrl = model.getSourcePlayUrl();
                info.epid = model.getEpid();
                info.episodes = model.getEpisodes();
                info.ssId = model.getSsId();
                if (!TextUtils.isEmpty(model.getSeason())) {
                    try {
                        info.season = GsonUtils.fromJson(model.getSeason(), new TypeToken<List<NewsInfo.SeasonInfo>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getTvList())) {
                    try {
                        info.tvList = GsonUtils.fromJson(model.getTvList(), new TypeToken<List<NewsInfo.EpisodesInfo>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getPlayList())) {
                    try {
                        info.playList = GsonUtils.fromJson(model.getPlayList(), new TypeToken<List<NewsPlaySource>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getDownloadList())) {
                    try {
                        info.downloadList = GsonUtils.fromJson(model.getDownloadList(), new TypeToken<List<NewsPlaySource>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getTracks())) {
                    try {
                        info.tracks = GsonUtils.fromJson(model.getTracks(), new TypeToken<List<NewsInfo.VideoSubtitle>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                newsList.add(info);
            }
        }
        return newsList;
    }

    /**
     * Deletes every download row with this newsId, so all episodes of a series go at once.
     */
    public static synchronized void removeDownloadNews(String id) {
        LitePal.deleteAll(DownloadNewsInfoModel.class, "newsId = ?", id);
    }

    /**
     * Series types delete only the row for this episode. newsBean must be non-null. Other types
     * delete every row with the newsId.
     */
    public static synchronized void removeDownloadNews(NewsInfo newsBean) {
        if ("TV".equals(newsBean.newsType) || "ANIMESTV".equals(newsBean.newsType)) {
            LitePal.deleteAll(DownloadNewsInfoModel.class, "newsId = ? and epid = ?", newsBean.id, newsBean.epid);
        } else {
            LitePal.deleteAll(DownloadNewsInfoModel.class, "newsId = ?", newsBean.id);
        }
    }

    /**
     * Empties the download table completely and does not touch any other table.
     */
    public static synchronized void cleanDownloadNews() {
        LitePal.deleteAll(DownloadNewsInfoModel.class);
    }

    /**
     * 更新下载状态
     */
    public static synchronized void updateDownloadStatus4Id(String newsId) {
        // Marks the first download row with this newsId as downloaded, on a new thread. For a
        // series with several episode rows, only the first row found is flagged. No row means
        // nothing happens.
        new Thread(() -> {
            DownloadNewsInfoModel infoModel = LitePal.where("newsId = ?", newsId).findFirst(DownloadNewsInfoModel.class);
            if (infoModel != null) {
                infoModel.setDownload(true);
                infoModel.save();
            }
        }).start();

    }

    /**
     * An empty or null url returns before a thread is started.
     */
    public static synchronized void updateDownloadStatus4Url(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(() -> {
            // All download rows are loaded and compared in memory against cloudDownloadUrl, rather
            // than queried by that column.
            List<DownloadNewsInfoModel> list = LitePal.findAll(DownloadNewsInfoModel.class, true);
            if (list != null && list.size() > 0) {
                for (DownloadNewsInfoModel infoModel : list) {
                    if (url.equals(infoModel.getCloudDownloadUrl())) {
                        infoModel.setDownload(true);
                        infoModel.save();
                        // The return ends the scan at the first row with this URL, so at most one
                        // row is flagged per call.
                        return;
                    }
                }
            }
        }).start();

    }

    /**
     * Checks only the first row with this newsId. For a series this reflects one episode, not the
     * whole series, and a missing row counts as not downloaded.
     */
    public static synchronized boolean isDownloaded(String newsId) {
        DownloadNewsInfoModel infoModel = LitePal.where("newsId = ?", newsId).findFirst(DownloadNewsInfoModel.class);
        if (infoModel == null) {
            return false;
        }
        if (infoModel.isDownload()) {
            return true;
        }
        return false;
    }

    /**
     * Follows addDownloadNews's key rule for series with an epid. A series bean without epid
     * matches any episode row of that newsId, and a null bean reports false.
     */
    public static synchronized boolean isInDownloadNews(NewsInfo newsBean) {
        if (newsBean == null) {
            return false;
        } else {
            if (("TV".equals(newsBean.newsType) || "ANIMESTV".equals(newsBean.newsType)) && !TextUtils.isEmpty(newsBean.epid)) {
                return LitePal.where("newsId = ? and epid = ?", newsBean.id, newsBean.epid)
                        .findFirst(DownloadNewsInfoModel.class) != null;
            } else {
                return LitePal.where("newsId = ?", newsBean.id)
                        .findFirst(DownloadNewsInfoModel.class) != null;
            }
        }
    }

    /**
     * Returns the first download row with this newsId rebuilt as a NewsInfo, or null when there is
     * none. For a series this may be any stored episode.
     */
    public static synchronized NewsInfo getDownloadNews(String newsId) {
        NewsInfo info = null;
        DownloadNewsInfoModel infoModel = LitePal.where("newsId = ?", newsId).findFirst(DownloadNewsInfoModel.class, true);
        if (null != infoModel) {
            info = new NewsInfo();
            info.id = infoModel.getNewsId();
            info.title = infoModel.getTitle();
            info.summary = infoModel.getSummary();
            info.imageType = infoModel.getImageType();
            info.thumbnailUrl = infoModel.getThumbnailUrl();
            info.cloudVideoUrl = infoModel.getCloudVideoUrl();
            info.cloudDownloadUrl = infoModel.getCloudDownloadUrl();
            info.score = infoModel.getScore();
            info.labels = infoModel.getLabels();
            info.tagId = infoModel.getTagId();
            info.videoKey = infoModel.getVideoKey();
            info.skipTitleTime = infoModel.getSkipTitleTime();
            info.showType = infoModel.getShowType();
            info.trySeeTime = infoModel.getTrySeeTime();
            info.runTime = infoModel.getRunTime();
            info.playIntervalTime = infoModel.getPlayIntervalTime();
            info.videoTitleUrl = infoModel.getVideoTitleUrl();
            info.videoTitleKey = infoModel.getVideoTitleKey();
            info.cloudTitleUrl = infoModel.getCloudTitleUrl();
            info.plays = infoModel.getPlays();
            info.updatedTime = infoModel.getUpdatedTime();
            info.content = infoModel.getContent();
            info.newsType = infoModel.getNewsType();
            info.videoPrefix = infoModel.getVideoPrefix();
            info.plays = infoModel.getPlays();
            info.content = infoModel.getContent();
            info.newsType = infoModel.getNewsType();
            info.videoPrefix = infoModel.getVideoPrefix();
            info.year = infoModel.getYear();
            info.comments = infoModel.getComments();
            info.playIntegral = infoModel.getPlayIntegral();
            info.downloadIntegral = infoModel.getDownloadIntegral();
            info.hasOriginalVideo = infoModel.hasOriginalVideo;
            info.sourceUrl = infoModel.getSourceUrl();
            // As in the list readers, a bad originalVideo string is ignored and a bad JSON list
            // column is printed, each leaving only that field null.
            try {
                info.originalVideo = GsonUtils.fromJson(infoModel.getOriginalVideo(), NewsInfo.OriginalVideo.class);
            } catch (Throwable e) {
            }
            info.genre = infoModel.getGenre();
            info.casts = infoModel.getCasts();
            info.country = infoModel.getCountry();
            info.publishedTime = infoModel.getPublishedTime();
            info.sourcePlayUrl = infoModel.getSourcePlayUrl();
            info.epid = infoModel.getEpid();
            info.episodes = infoModel.getEpisodes();
            info.ssId = infoModel.getSsId();
            if (!TextUtils.isEmpty(infoModel.getSeason())) {
                try {
                    info.season = GsonUtils.fromJson(infoModel.getSeason(), new TypeToken<List<NewsInfo.SeasonInfo>>() {
                    }.getType());
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(infoModel.getTvList())) {
                try {
                    info.tvList = GsonUtils.fromJson(infoModel.getTvList(), new TypeToken<List<NewsInfo.EpisodesInfo>>() {
                    }.getType());
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(infoModel.getPlayList())) {
                try {
                    info.playList = GsonUtils.fromJson(infoModel.getPlayList(), new TypeToken<List<NewsPlaySource>>() {
                    }.getType());
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(infoModel.getDownloadList())) {
                try {
                    info.downloadList = GsonUtils.fromJson(infoModel.getDownloadList(), new TypeToken<List<NewsPlaySource>>() {
                    }.getType());
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(infoModel.getTracks())) {
                try {
                    info.tracks = GsonUtils.fromJson(infoModel.getTracks(), new TypeToken<List<NewsInfo.VideoSubtitle>>() {
                    }.getType());
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
        return info;
    }

    /**
     * newsBean must be non-null. Series items with an epid look up that exact episode; everything
     * else falls back to the first row for the newsId. Returns null when nothing is stored.
     */
    public static synchronized NewsInfo getDownloadNews(NewsInfo newsBean) {
        DownloadNewsInfoModel infoModel = null;
        if (("TV".equals(newsBean.newsType) || "ANIMESTV".equals(newsBean.newsType)) && !TextUtils.isEmpty(newsBean.epid)) {
            infoModel = LitePal.where("newsId = ? and epid = ?", newsBean.id, newsBean.epid).findFirst(DownloadNewsInfoModel.class, true);
        } else {
            infoModel = LitePal.where("newsId = ?", newsBean.id).findFirst(DownloadNewsInfoModel.class, true);
        }
        if (null == infoModel) {
            return null;
        }
        NewsInfo info = new NewsInfo();
        info.id = infoModel.getNewsId();
        info.title = infoModel.getTitle();
        info.summary = infoModel.getSummary();
        info.imageType = infoModel.getImageType();
        info.thumbnailUrl = infoModel.getThumbnailUrl();
        info.cloudVideoUrl = infoModel.getCloudVideoUrl();
        info.cloudDownloadUrl = infoModel.getCloudDownloadUrl();
        info.score = infoModel.getScore();
        info.labels = infoModel.getLabels();
        info.tagId = infoModel.getTagId();
        info.videoKey = infoModel.getVideoKey();
        info.skipTitleTime = infoModel.getSkipTitleTime();
        info.showType = infoModel.getShowType();
        info.trySeeTime = infoModel.getTrySeeTime();
        info.runTime = infoModel.getRunTime();
        info.playIntervalTime = infoModel.getPlayIntervalTime();
        info.videoTitleUrl = infoModel.getVideoTitleUrl();
        info.videoTitleKey = infoModel.getVideoTitleKey();
        info.cloudTitleUrl = infoModel.getCloudTitleUrl();
        info.plays = infoModel.getPlays();
        info.updatedTime = infoModel.getUpdatedTime();
        info.content = infoModel.getContent();
        info.newsType = infoModel.getNewsType();
        info.videoPrefix = infoModel.getVideoPrefix();
        info.plays = infoModel.getPlays();
        info.content = infoModel.getContent();
        info.newsType = infoModel.getNewsType();
        info.videoPrefix = infoModel.getVideoPrefix();
        info.year = infoModel.getYear();
        info.comments = infoModel.getComments();
        info.playIntegral = infoModel.getPlayIntegral();
        info.downloadIntegral = infoModel.getDownloadIntegral();
        info.hasOriginalVideo = infoModel.hasOriginalVideo;
        info.sourceUrl = infoModel.getSourceUrl();
        // The same tolerant JSON parsing as the other readers: one corrupt column leaves one field
        // null without failing the lookup.
        try {
            info.originalVideo = GsonUtils.fromJson(infoModel.getOriginalVideo(), NewsInfo.OriginalVideo.class);
        } catch (Throwable e) {
        }
        info.genre = infoModel.getGenre();
        info.casts = infoModel.getCasts();
        info.country = infoModel.getCountry();
        info.publishedTime = infoModel.getPublishedTime();
        info.sourcePlayUrl = infoModel.getSourcePlayUrl();
        info.epid = infoModel.getEpid();
        info.episodes = infoModel.getEpisodes();
        info.ssId = infoModel.getSsId();
        if (!TextUtils.isEmpty(infoModel.getSeason())) {
            try {
                info.season = GsonUtils.fromJson(infoModel.getSeason(), new TypeToken<List<NewsInfo.SeasonInfo>>() {
                }.getType());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(infoModel.getTvList())) {
            try {
                info.tvList = GsonUtils.fromJson(infoModel.getTvList(), new TypeToken<List<NewsInfo.EpisodesInfo>>() {
                }.getType());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(infoModel.getPlayList())) {
            try {
                info.playList = GsonUtils.fromJson(infoModel.getPlayList(), new TypeToken<List<NewsPlaySource>>() {
                }.getType());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(infoModel.getDownloadList())) {
            try {
                info.downloadList = GsonUtils.fromJson(infoModel.getDownloadList(), new TypeToken<List<NewsPlaySource>>() {
                }.getType());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(infoModel.getTracks())) {
            try {
                info.tracks = GsonUtils.fromJson(infoModel.getTracks(), new TypeToken<List<NewsInfo.VideoSubtitle>>() {
                }.getType());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return info;
    }

    /**
     * Looks up the first download row whose cloudDownloadUrl equals the given url, using a query
     * rather than the in-memory scan in updateDownloadStatus4Url. It is not synchronized, so it
     * can run while another thread holds this class's lock. Returns null when nothing matches.
     */
    public static NewsInfo getDownloadNewBeanWithUrl(String url) {
        DownloadNewsInfoModel infoModel = LitePal.where("cloudDownloadUrl = ?", url).findFirst(DownloadNewsInfoModel.class, true);
        if (null == infoModel) {
            return null;
        }
        NewsInfo info = new NewsInfo();
        info.id = infoModel.getNewsId();
        info.title = infoModel.getTitle();
        info.summary = infoModel.getSummary();
        info.imageType = infoModel.getImageType();
        info.thumbnailUrl = infoModel.getThumbnailUrl();
        info.cloudVideoUrl = infoModel.getCloudVideoUrl();
        info.cloudDownloadUrl = infoModel.getCloudDownloadUrl();
        info.score = infoModel.getScore();
        info.labels = infoModel.getLabels();
        info.tagId = infoModel.getTagId();
        info.videoKey = infoModel.getVideoKey();
        info.skipTitleTime = infoModel.getSkipTitleTime();
        info.showType = infoModel.getShowType();
        info.trySeeTime = infoModel.getTrySeeTime();
        info.runTime = infoModel.getRunTime();
        info.playIntervalTime = infoModel.getPlayIntervalTime();
        info.videoTitleUrl = infoModel.getVideoTitleUrl();
        info.videoTitleKey = infoModel.getVideoTitleKey();
        info.cloudTitleUrl = infoModel.getCloudTitleUrl();
        info.plays = infoModel.getPlays();
        info.updatedTime = infoModel.getUpdatedTime();
        info.content = infoModel.getContent();
        info.newsType = infoModel.getNewsType();
        info.videoPrefix = infoModel.getVideoPrefix();
        info.plays = infoModel.getPlays();
        info.content = infoModel.getContent();
        info.newsType = infoModel.getNewsType();
        info.videoPrefix = infoModel.getVideoPrefix();
        info.year = infoModel.getYear();
        info.comments = infoModel.getComments();
        info.playIntegral = infoModel.getPlayIntegral();
        info.downloadIntegral = infoModel.getDownloadIntegral();
        info.hasOriginalVideo = infoModel.hasOriginalVideo;
        info.sourceUrl = infoModel.getSourceUrl();
        // Parsing failures are handled as in getDownloadNews: originalVideo silently, JSON list
        // columns with a printed trace.
        try {
            info.originalVideo = GsonUtils.fromJson(infoModel.getOriginalVideo(), NewsInfo.OriginalVideo.class);
        } catch (Throwable e) {
        }
        info.genre = infoModel.getGenre();
        info.casts = infoModel.getCasts();
        info.country = infoModel.getCountry();
        info.publishedTime = infoModel.getPublishedTime();
        info.sourcePlayUrl = infoModel.getSourcePlayUrl();
        info.epid = infoModel.getEpid();
        info.episodes = infoModel.getEpisodes();
        info.ssId = infoModel.getSsId();
        if (!TextUtils.isEmpty(infoModel.getSeason())) {
            try {
                info.season = GsonUtils.fromJson(infoModel.getSeason(), new TypeToken<List<NewsInfo.SeasonInfo>>() {
                }.getType());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(infoModel.getTvList())) {
            try {
                info.tvList = GsonUtils.fromJson(infoModel.getTvList(), new TypeToken<List<NewsInfo.EpisodesInfo>>() {
                }.getType());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(infoModel.getPlayList())) {
            try {
                info.playList = GsonUtils.fromJson(infoModel.getPlayList(), new TypeToken<List<NewsPlaySource>>() {
                }.getType());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(infoModel.getDownloadList())) {
            try {
                info.downloadList = GsonUtils.fromJson(infoModel.getDownloadList(), new TypeToken<List<NewsPlaySource>>() {
                }.getType());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(infoModel.getTracks())) {
            try {
                info.tracks = GsonUtils.fromJson(infoModel.getTracks(), new TypeToken<List<NewsInfo.VideoSubtitle>>() {
                }.getType());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return info;
    }
    // ------------------------------------ 下载记录 end ------------------------------------

    /**
     * 账户
     */
    public static synchronized void updatePurchaseConsume(String orderId, int isConsume) {

        // Sets isConsume on the first purchase row with this orderId, on a new thread. An unknown
        // orderId changes nothing, and the change may be visible only after this returns.
        new Thread(() -> {
            PurchaseModel model = LitePal.where("orderId = ?", orderId).findFirst(PurchaseModel.class, true);
            if (model != null) {
                model.setIsConsume(isConsume);
                model.save();
            }
        }).start();
    }

    /**
     * unused = true returns only purchases whose isConsume column equals 0; false returns every
     * purchase. Both are ordered by purchaseTime, newest first, with associations loaded.
     */
    public static synchronized List<PurchaseModel> findAllPurchase(boolean unused) {
        if (unused) {
            return LitePal.where("isConsume = ?", "0").order("purchaseTime desc").find(PurchaseModel.class, true);
        } else {
            return LitePal.order("purchaseTime desc").find(PurchaseModel.class, true);
        }
    }

    /**
     * Only true queries the table, returning purchases with isConsume equal to 1, newest first.
     * false returns a new empty list, not the unconsumed purchases.
     */
    public static synchronized List<PurchaseModel> findAllConsumePurchase(boolean consume) {
        if (consume) {
            return LitePal.where("isConsume = ?", "1").order("purchaseTime desc").find(PurchaseModel.class, true);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Returns the first stored SKU details row for this productId, with associations loaded, or
     * null.
     */
    public static synchronized SkuDetailsModel findSkuDetails(String productId) {
        return LitePal.where("productId = ?", productId).findFirst(SkuDetailsModel.class, true);
    }


    /**
     * 播放进度
     */
    public static synchronized void saveProgress(NewsInfo newsBean, long progress) {
        // Uses the bean's own epid as the episode key. A null bean or negative progress is
        // ignored, while zero is stored.
        if (newsBean != null && progress >= 0L) {
            saveProgress(newsBean, newsBean.epid, progress);
        }
    }

    /**
     * Saves on a new thread. A TV or ANIMESTV item with a non-empty epId is keyed by newsId plus
     * epId; every other case by newsId alone, so a non-series item keeps one progress row. The
     * epId argument is stored even on that path, so it may differ from the bean's epid.
     */
    public static synchronized void saveProgress(NewsInfo newsBean, String epId, long progress) {
        if (newsBean != null && progress >= 0L) {
            Timber.i("save progress: %s epId: %s  %s",newsBean.id,epId, progress);
            new Thread(() -> {
                NewsInfoPlayProgressModel model = null;
                if (("TV".equals(newsBean.newsType) || "ANIMESTV".equals(newsBean.newsType)) && !TextUtils.isEmpty(epId)) {
                    model = LitePal.where("newsId = ? and epId = ?", newsBean.id, epId).findFirst(NewsInfoPlayProgressModel.class);
                } else {
                    model = LitePal.where("newsId = ?", newsBean.id).findFirst(NewsInfoPlayProgressModel.class);
                }
                // The first save for a key inserts a row carrying newsType and the time; later
                // saves reuse it.
                if (model == null) {
                    model = new NewsInfoPlayProgressModel();
                    model.setNewsId(newsBean.id);
                    model.setProgress(progress);
                    model.setEpId(epId);
                    model.setNewsType(newsBean.newsType);
                    model.setCreatedTime(System.currentTimeMillis());
                    model.save();
                } else {
                    // Later saves overwrite progress and refresh createdTime on the same row, so
                    // only the latest position is kept.
                    model.setCreatedTime(System.currentTimeMillis());
                    model.setProgress(progress);
                    model.save();
                }
            }).start();

        }
    }

    /**
     * Never returns null: a null bean, a missing row or any error gives a fresh, unsaved model.
     * Series items with a non-empty epId match that exact episode. Without it, the first row for
     * the newsId is taken, which may belong to any episode.
     */
    public static synchronized NewsInfoPlayProgressModel getProgress(NewsInfo newsBean, String epId) {
        try {
            if (newsBean == null) {
                return new NewsInfoPlayProgressModel();
            }
            NewsInfoPlayProgressModel model;
            if (("TV".equals(newsBean.newsType) || "ANIMESTV".equals(newsBean.newsType)) && !TextUtils.isEmpty(epId)) {
                model = LitePal.where("newsId = ? and epId = ?", newsBean.id, epId).findFirst(NewsInfoPlayProgressModel.class);
            } else {
                model = LitePal.where("newsId = ?", newsBean.id).findFirst(NewsInfoPlayProgressModel.class);
            }
            if (model == null) {
                model = new NewsInfoPlayProgressModel();
            }
            // Logs the id, the episode and the progress that was found.
            Timber.i("get progress: %s, epId: %s %s",newsBean.id,epId, model.getProgress());
            return model;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new NewsInfoPlayProgressModel();
    }
    /**
     * Same as the two-argument getProgress, but it takes the episode key from the bean's own epid,
     * matching saveProgress(newsBean, progress).
     */
    public static synchronized NewsInfoPlayProgressModel getProgress(NewsInfo newsBean) {
        try {
            if (newsBean == null) {
                return new NewsInfoPlayProgressModel();
            }
            NewsInfoPlayProgressModel model;
            if (("TV".equals(newsBean.newsType) || "ANIMESTV".equals(newsBean.newsType)) && !TextUtils.isEmpty(newsBean.epid)) {
                model = LitePal.where("newsId = ? and epId = ?", newsBean.id, newsBean.epid).findFirst(NewsInfoPlayProgressModel.class);
            } else {
                model = LitePal.where("newsId = ?", newsBean.id).findFirst(NewsInfoPlayProgressModel.class);
            }
            if (model == null) {
                model = new NewsInfoPlayProgressModel();
            }
            Timber.i("get progress: %s, epId: %s %s",newsBean.id,newsBean.epid, model.getProgress());
            return model;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new NewsInfoPlayProgressModel();
    }

    // ------------------------------------ 播放进度 ------------------------------------

    // ------------------------------------ 预约 ------------------------------------

    public static synchronized void addReserveNews(NewsInfo newsBean) {
        // A null bean is rejected before the worker thread starts; the lookup and insert run on
        // that thread.
        if (newsBean == null) {
            return;
        }
        new Thread(() -> {
            if (TextUtils.isEmpty(newsBean.id))
                return;
            // Reservations are keyed by newsId only, even for series, so a series has at most one
            // reservation row whichever episode was passed.
            ReserveNewsInfoModel newsInfoModel = LitePal.where("newsId = ?", newsBean.id).findFirst(ReserveNewsInfoModel.class, true);
            if (newsInfoModel == null) {
                // The new row keeps the full bean, including covers and every JSON list column.
                ReserveNewsInfoModel model = new ReserveNewsInfoModel();
                model.setNewsId(newsBean.id);
                model.setTitle(newsBean.title);
                model.setSummary(newsBean.summary);
                model.setImageType(newsBean.imageType);
                model.setThumbnailUrl(newsBean.thumbnailUrl);
                model.setCloudVideoUrl(newsBean.cloudVideoUrl);
                model.setCloudDownloadUrl(newsBean.cloudDownloadUrl);
                model.setScore(newsBean.score);
                model.setLabels(newsBean.labels);
                model.setTagId(newsBean.tagId);
                model.setVideoKey(newsBean.videoKey);
                model.setSkipTitleTime(newsBean.skipTitleTime);
                model.setShowType(newsBean.showType);
                model.setTrySeeTime(newsBean.trySeeTime);
                model.setRunTime(newsBean.runTime);
                model.setVideoTitleUrl(newsBean.videoTitleUrl);
                model.setVideoTitleKey(newsBean.videoTitleKey);
                model.setCloudTitleUrl(newsBean.cloudTitleUrl);
                model.setPlays(newsBean.plays);
                model.setUpdatedTime(newsBean.updatedTime);
                model.setContent(newsBean.content);
                model.setNewsType(newsBean.newsType);
                model.setVideoPrefix(newsBean.videoPrefix);
                model.setCreatedTime(System.currentTimeMillis());
                model.setWhichFace(AppConfig.getWhichFace());
                model.setContent(newsBean.content);
                model.setNewsType(newsBean.newsType);
                model.setVideoPrefix(newsBean.videoPrefix);
                model.setYear(newsBean.year);
                model.setComments(newsBean.comments);
                model.setPlayIntegral(newsBean.playIntegral);
                model.setDownloadIntegral(newsBean.downloadIntegral);
                model.setHasOriginalVideo(newsBean.hasOriginalVideo);
                model.setSourceUrl(newsBean.sourceUrl);
                if (newsBean.originalVideo != null) {
                    model.setOriginalVideo(GsonUtils.toJson(newsBean.originalVideo));
                }
                model.setGenre(newsBean.genre);
                model.setCasts(newsBean.casts);
                model.setCountry(newsBean.country);
                model.setPublishedTime(newsBean.publishedTime);
                model.setSourcePlayUrl(newsBean.sourcePlayUrl);
                model.setEpisodes(newsBean.episodes);
                model.setSsId(newsBean.ssId);
                model.setEpid(newsBean.epid);
                if (newsBean.season != null) {
                    model.setSeason(GsonUtils.toJson(newsBean.season));
                }
                if (newsBean.tvList != null) {
                    model.setTvList(GsonUtils.toJson(newsBean.tvList));
                }
                if (newsBean.playList != null) {
                    model.setPlayList(GsonUtils.toJson(newsBean.playList));
                }
                if (newsBean.downloadList != null) {
                    model.setDownloadList(GsonUtils.toJson(newsBean.downloadList));
                }
                if (newsBean.tracks != null) {
                    model.setTracks(GsonUtils.toJson(newsBean.tracks));
                }
                if (newsBean.covers != null) {
                    model.setCovers(GsonUtils.toJson(newsBean.covers));
                }
                model.save();
            } else {
                // A repeat reservation refreshes cloudVideoUrl (when non-empty) and tracks, season
                // and tvList (when non-null), and bumps createdTime to the top.
                if (!TextUtils.isEmpty(newsBean.cloudVideoUrl)) {
                    newsInfoModel.setCloudVideoUrl(newsBean.cloudVideoUrl);
                }
                if (newsBean.tracks != null) {
                    newsInfoModel.setTracks(GsonUtils.toJson(newsBean.tracks));
                }
                if (newsBean.season != null) {
                    newsInfoModel.setSeason(GsonUtils.toJson(newsBean.season));
                }
                if (newsBean.tvList != null) {
                    newsInfoModel.setTvList(GsonUtils.toJson(newsBean.tvList));
                }
                newsInfoModel.setCreatedTime(System.currentTimeMillis());
                newsInfoModel.save();
            }
        }).start();
    }

    /**
     * A positive myPage pages by row offset and limit. Zero or a negative value returns every
     * reservation, newest first. For example, (0, 0) lists everything, and (10, 10) lists the 11th
     * to 20th newest.
     */
    public static synchronized ArrayList<NewsInfo> findAllReserveNews(int currentPage, int myPage) {
        ArrayList<NewsInfo> newsList = new ArrayList<>();
        List<ReserveNewsInfoModel> resultList;
        if (myPage > 0) {
            resultList = LitePal.order("createdTime desc")
                    .limit(myPage)
                    .offset(currentPage)
                    .find(ReserveNewsInfoModel.class, true);
        } else {
            resultList = LitePal.order("createdTime desc")
                    .find(ReserveNewsInfoModel.class, true);
        }
        if (resultList != null && resultList.size() > 0) {
            for (ReserveNewsInfoModel model : resultList) {
                // Every stored column, covers included, is copied back; a JSON parse failure
                // leaves only that field null.
                NewsInfo info = new NewsInfo();
                info.id = model.getNewsId();
                info.title = model.getTitle();
                info.summary = model.getSummary();
                info.imageType = model.getImageType();
                info.thumbnailUrl = model.getThumbnailUrl();
                info.cloudVideoUrl = model.getCloudVideoUrl();
                info.cloudDownloadUrl = model.getCloudDownloadUrl();
                info.score = model.getScore();
                info.labels = model.getLabels();
                info.tagId = model.getTagId();
                info.videoKey = model.getVideoKey();
                info.skipTitleTime = model.getSkipTitleTime();
                info.showType = model.getShowType();
                info.trySeeTime = model.getTrySeeTime();
                info.runTime = model.getRunTime();
                info.playIntervalTime = model.getPlayIntervalTime();
                info.videoTitleUrl = model.getVideoTitleUrl();
                info.videoTitleKey = model.getVideoTitleKey();
                info.cloudTitleUrl = model.getCloudTitleUrl();
                info.plays = model.getPlays();
                info.updatedTime = model.getUpdatedTime();
                info.content = model.getContent();
                info.newsType = model.getNewsType();
                info.videoPrefix = model.getVideoPrefix();
                info.year = model.getYear();
                info.comments = model.getComments();
                info.playIntegral = model.getPlayIntegral();
                info.downloadIntegral = model.getDownloadIntegral();
                info.hasOriginalVideo = model.hasOriginalVideo;
                info.sourceUrl = model.getSourceUrl();
                try {
                    info.originalVideo = GsonUtils.fromJson(model.getOriginalVideo(), NewsInfo.OriginalVideo.class);
                } catch (Throwable e) {
                }
                info.genre = model.getGenre();
                info.casts = model.getCasts();
                info.country = model.getCountry();
                info.publishedTime = model.getPublishedTime();
                info.sourcePlayUrl = model.getSourcePlayUrl();
                info.episodes = model.getEpisodes();
                info.ssId = model.getSsId();
                info.epid = model.getEpid();
                if (!TextUtils.isEmpty(model.getSeason())) {
                    try {
                        info.season = GsonUtils.fromJson(model.getSeason(), new TypeToken<List<NewsInfo.SeasonInfo>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getTvList())) {
                    try {
                        info.tvList = GsonUtils.fromJson(model.getTvList(), new TypeToken<List<NewsInfo.EpisodesInfo>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getPlayList())) {
                    try {
                        info.playList = GsonUtils.fromJson(model.getPlayList(), new TypeToken<List<NewsPlaySource>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getDownloadList())) {
                    try {
                        info.downloadList = GsonUtils.fromJson(model.getDownloadList(), new TypeToken<List<NewsPlaySource>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getTracks())) {
                    try {
                        info.tracks = GsonUtils.fromJson(model.getTracks(), new TypeToken<List<NewsInfo.VideoSubtitle>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getCovers())) {
                    try {
                        info.covers = GsonUtils.fromJson(model.getCovers(), NewsInfo.Covers.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                newsList.add(info);
            }
        }
        return newsList;
    }

    /**
     * A null bean or empty id reports false. Otherwise any reservation with this newsId counts,
     * matching the newsId-only key of addReserveNews.
     */
    public static synchronized boolean isInReserveNews(NewsInfo newsBean) {
        if (newsBean == null) {
            return false;
        } else {
            if (TextUtils.isEmpty(newsBean.id)) {
                return false;
            }
            return LitePal
                    .where("newsId = ?", newsBean.id)
                    .findFirst(ReserveNewsInfoModel.class) != null;
        }
    }

    /**
     * Deletes every reservation row with this newsId.
     */
    public static synchronized void removeReserveNews(String newsId) {
        LitePal.deleteAll(ReserveNewsInfoModel.class, "newsId = ?", newsId);
    }
    // ------------------------------------ 预约 end ------------------------------------

    // ------------------------------------ 提醒 ------------------------------------
    public static synchronized void addCamRemindNews(NewsInfo newsBean) {
        // Built like addReserveNews for the reminder table: null beans are dropped before the
        // thread starts, and the rest runs on a new thread.
        if (newsBean == null) {
            return;
        }
        new Thread(() -> {
            if (TextUtils.isEmpty(newsBean.id))
                return;
            // Reminders are also keyed by newsId alone, so each item has at most one reminder row.
            CamRemindNewsInfoModel newsInfoModel = LitePal.where("newsId = ?", newsBean.id).findFirst(CamRemindNewsInfoModel.class, true);
            if (newsInfoModel == null) {
                // A new reminder stores the full bean, including covers and every JSON list
                // column.
                CamRemindNewsInfoModel model = new CamRemindNewsInfoModel();
                model.setNewsId(newsBean.id);
                model.setTitle(newsBean.title);
                model.setSummary(newsBean.summary);
                model.setImageType(newsBean.imageType);
                model.setThumbnailUrl(newsBean.thumbnailUrl);
                model.setCloudVideoUrl(newsBean.cloudVideoUrl);
                model.setCloudDownloadUrl(newsBean.cloudDownloadUrl);
                model.setScore(newsBean.score);
                model.setLabels(newsBean.labels);
                model.setTagId(newsBean.tagId);
                model.setVideoKey(newsBean.videoKey);
                model.setSkipTitleTime(newsBean.skipTitleTime);
                model.setShowType(newsBean.showType);
                model.setTrySeeTime(newsBean.trySeeTime);
                model.setRunTime(newsBean.runTime);
                model.setVideoTitleUrl(newsBean.videoTitleUrl);
                model.setVideoTitleKey(newsBean.videoTitleKey);
                model.setCloudTitleUrl(newsBean.cloudTitleUrl);
                model.setPlays(newsBean.plays);
                model.setUpdatedTime(newsBean.updatedTime);
                model.setContent(newsBean.content);
                model.setNewsType(newsBean.newsType);
                model.setVideoPrefix(newsBean.videoPrefix);
                model.setCreatedTime(System.currentTimeMillis());
                model.setWhichFace(AppConfig.getWhichFace());
                model.setContent(newsBean.content);
                model.setNewsType(newsBean.newsType);
                model.setVideoPrefix(newsBean.videoPrefix);
                model.setYear(newsBean.year);
                model.setComments(newsBean.comments);
                model.setPlayIntegral(newsBean.playIntegral);
                model.setDownloadIntegral(newsBean.downloadIntegral);
                model.setHasOriginalVideo(newsBean.hasOriginalVideo);
                model.setSourceUrl(newsBean.sourceUrl);
                if (newsBean.originalVideo != null) {
                    model.setOriginalVideo(GsonUtils.toJson(newsBean.originalVideo));
                }
                model.setGenre(newsBean.genre);
                model.setCasts(newsBean.casts);
                model.setCountry(newsBean.country);
                model.setPublishedTime(newsBean.publishedTime);
                model.setSourcePlayUrl(newsBean.sourcePlayUrl);
                model.setEpisodes(newsBean.episodes);
                model.setSsId(newsBean.ssId);
                model.setEpid(newsBean.epid);
                if (newsBean.season != null) {
                    model.setSeason(GsonUtils.toJson(newsBean.season));
                }
                if (newsBean.tvList != null) {
                    model.setTvList(GsonUtils.toJson(newsBean.tvList));
                }
                if (newsBean.playList != null) {
                    model.setPlayList(GsonUtils.toJson(newsBean.playList));
                }
                if (newsBean.downloadList != null) {
                    model.setDownloadList(GsonUtils.toJson(newsBean.downloadList));
                }
                if (newsBean.tracks != null) {
                    model.setTracks(GsonUtils.toJson(newsBean.tracks));
                }
                if (newsBean.covers != null) {
                    model.setCovers(GsonUtils.toJson(newsBean.covers));
                }
                model.save();
            } else {
                // A repeat reminder refreshes cloudVideoUrl (when non-empty) and tracks, season
                // and tvList (when non-null), and bumps createdTime.
                if (!TextUtils.isEmpty(newsBean.cloudVideoUrl)) {
                    newsInfoModel.setCloudVideoUrl(newsBean.cloudVideoUrl);
                }
                if (newsBean.tracks != null) {
                    newsInfoModel.setTracks(GsonUtils.toJson(newsBean.tracks));
                }
                if (newsBean.season != null) {
                    newsInfoModel.setSeason(GsonUtils.toJson(newsBean.season));
                }
                if (newsBean.tvList != null) {
                    newsInfoModel.setTvList(GsonUtils.toJson(newsBean.tvList));
                }
                newsInfoModel.setCreatedTime(System.currentTimeMillis());
                newsInfoModel.save();
            }
        }).start();
    }

    /**
     * The same paging rule as findAllReserveNews: a positive myPage pages by offset and limit, and
     * otherwise every reminder is returned, newest first.
     */
    public static synchronized ArrayList<NewsInfo> findAllCamRemindNews(int currentPage, int myPage) {
        ArrayList<NewsInfo> newsList = new ArrayList<>();
        List<CamRemindNewsInfoModel> resultList;
        if (myPage > 0) {
            resultList = LitePal.order("createdTime desc")
                    .limit(myPage)
                    .offset(currentPage)
                    .find(CamRemindNewsInfoModel.class, true);
        } else {
            resultList = LitePal.order("createdTime desc")
                    .find(CamRemindNewsInfoModel.class, true);
        }
        if (resultList != null && resultList.size() > 0) {
            for (CamRemindNewsInfoModel model : resultList) {
                // Rows are rebuilt with tolerant JSON parsing, as in the other readers.
                NewsInfo info = new NewsInfo();
                info.id = model.getNewsId();
                info.title = model.getTitle();
                info.summary = model.getSummary();
                info.imageType = model.getImageType();
                info.thumbnailUrl = model.getThumbnailUrl();
                info.cloudVideoUrl = model.getCloudVideoUrl();
                info.cloudDownloadUrl = model.getCloudDownloadUrl();
                info.score = model.getScore();
                info.labels = model.getLabels();
                info.tagId = model.getTagId();
                info.videoKey = model.getVideoKey();
                info.skipTitleTime = model.getSkipTitleTime();
                info.showType = model.getShowType();
                info.trySeeTime = model.getTrySeeTime();
                info.runTime = model.getRunTime();
                info.playIntervalTime = model.getPlayIntervalTime();
                info.videoTitleUrl = model.getVideoTitleUrl();
                info.videoTitleKey = model.getVideoTitleKey();
                info.cloudTitleUrl = model.getCloudTitleUrl();
                info.plays = model.getPlays();
                info.updatedTime = model.getUpdatedTime();
                info.content = model.getContent();
                info.newsType = model.getNewsType();
                info.videoPrefix = model.getVideoPrefix();
                info.year = model.getYear();
                info.comments = model.getComments();
                info.playIntegral = model.getPlayIntegral();
                info.downloadIntegral = model.getDownloadIntegral();
                info.hasOriginalVideo = model.hasOriginalVideo;
                info.sourceUrl = model.getSourceUrl();
                try {
                    info.originalVideo = GsonUtils.fromJson(model.getOriginalVideo(), NewsInfo.OriginalVideo.class);
                } catch (Throwable e) {
                }
                info.genre = model.getGenre();
                info.casts = model.getCasts();
                info.country = model.getCountry();
                info.publishedTime = model.getPublishedTime();
                info.sourcePlayUrl = model.getSourcePlayUrl();
                info.epid = model.getEpid();
                info.episodes = model.getEpisodes();
                info.ssId = model.getSsId();
                if (!TextUtils.isEmpty(model.getSeason())) {
                    try {
                        info.season = GsonUtils.fromJson(model.getSeason(), new TypeToken<List<NewsInfo.SeasonInfo>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getTvList())) {
                    try {
                        info.tvList = GsonUtils.fromJson(model.getTvList(), new TypeToken<List<NewsInfo.EpisodesInfo>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getPlayList())) {
                    try {
                        info.playList = GsonUtils.fromJson(model.getPlayList(), new TypeToken<List<NewsPlaySource>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getDownloadList())) {
                    try {
                        info.downloadList = GsonUtils.fromJson(model.getDownloadList(), new TypeToken<List<NewsPlaySource>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getTracks())) {
                    try {
                        info.tracks = GsonUtils.fromJson(model.getTracks(), new TypeToken<List<NewsInfo.VideoSubtitle>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(model.getCovers())) {
                    try {
                        info.covers = GsonUtils.fromJson(model.getCovers(), NewsInfo.Covers.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                newsList.add(info);
            }
        }
        return newsList;
    }

    /**
     * A null bean or empty id reports false; otherwise any reminder row with this newsId counts.
     */
    public static synchronized boolean isInCamRemindNews(NewsInfo newsBean) {
        if (newsBean == null) {
            return false;
        } else {
            if (TextUtils.isEmpty(newsBean.id)) {
                return false;
            }
            return LitePal
                    .where("newsId = ?", newsBean.id)
                    .findFirst(CamRemindNewsInfoModel.class) != null;
        }
    }

    /**
     * Deletes every reminder row with this newsId.
     */
    public static synchronized void removeCamRemindNews(String newsId) {
        LitePal.deleteAll(CamRemindNewsInfoModel.class, "newsId = ?", newsId);
    }
    // ------------------------------------ 提醒 end ------------------------------------

    // ------------------------------------ 歌单 ------------------------------------
    public static synchronized void addSongListNews(NewsInfo newsBean, String songListName, String albumType) {
        // A null bean is dropped before the thread starts; the lookup and save run on a new
        // thread.
        if (newsBean == null) {
            return;
        }
        new Thread(() -> {
            if (TextUtils.isEmpty(newsBean.id))
                return;
            // Key is newsId plus songListName, so the same song can sit in several lists. The
            // lookup ignores albumType, so adding a song to a list name that already holds it
            // under another albumType refreshes that row instead of creating one.
            SongListInfoModel newsInfoModel = LitePal.where("newsId = ? and songListName = ?", newsBean.id, songListName).findFirst(SongListInfoModel.class, true);
            if (newsInfoModel == null) {
                // A new entry stores the same reduced column set as favorites, plus the list name
                // and albumType that the list queries filter on.
                SongListInfoModel model = new SongListInfoModel();
                model.setNewsId(newsBean.id);
                model.setTitle(newsBean.title);
                model.setSummary(newsBean.summary);
                model.setImageType(newsBean.imageType);
                model.setThumbnailUrl(newsBean.thumbnailUrl);
                model.setCloudVideoUrl(newsBean.cloudVideoUrl);
                model.setCloudDownloadUrl(newsBean.cloudDownloadUrl);
                model.setScore(newsBean.score);
                model.setLabels(newsBean.labels);
                model.setTagId(newsBean.tagId);
                model.setVideoKey(newsBean.videoKey);
                model.setSkipTitleTime(newsBean.skipTitleTime);
                model.setCreatedTime(System.currentTimeMillis());
                model.setWhichFace(AppConfig.getWhichFace());
                model.setShowType(newsBean.showType);
                model.setTrySeeTime(newsBean.trySeeTime);
                model.setRunTime(newsBean.runTime);
                model.setVideoTitleUrl(newsBean.videoTitleUrl);
                model.setVideoTitleKey(newsBean.videoTitleKey);
                model.setCloudTitleUrl(newsBean.cloudTitleUrl);
                model.setPlays(newsBean.plays);
                model.setContent(newsBean.content);
                model.setNewsType(newsBean.newsType);
                model.setVideoPrefix(newsBean.videoPrefix);
                model.setSourcePlayUrl(newsBean.sourcePlayUrl);

                model.setEpid(newsBean.epid);
                model.setYear(newsBean.year);
                model.setComments(newsBean.comments);
                model.setPlayIntegral(newsBean.playIntegral);
                model.setDownloadIntegral(newsBean.downloadIntegral);
                model.setHasOriginalVideo(newsBean.hasOriginalVideo);
                model.setSourceUrl(newsBean.sourceUrl);
                if (newsBean.originalVideo != null) {
                    model.setOriginalVideo(GsonUtils.toJson(newsBean.originalVideo));
                }
                if (newsBean.tvList != null) {
                    model.setTvList(GsonUtils.toJson(newsBean.tvList));
                }
                model.setGenre(newsBean.genre);
                model.setCasts(newsBean.casts);
                model.setCountry(newsBean.country);
                model.setPlayIntervalTime(newsBean.playIntervalTime);
                model.setEpisodes(newsBean.episodes);
                model.setSsId(newsBean.ssId);
                if (newsBean.season != null) {
                    model.setSeason(GsonUtils.toJson(newsBean.season));
                }


                // songListName is the only link to an album: the album and list queries below
                // match albumName against this string.
                model.setSongListName(songListName);
                model.setAlbumType(albumType);
                model.save();
            } else {

                // Adding an existing song again refreshes cloudVideoUrl, tvList and season, and
                // bumps createdTime so it moves to the top of its list.
                if (!TextUtils.isEmpty(newsBean.cloudVideoUrl)) {
                    newsInfoModel.setCloudVideoUrl(newsBean.cloudVideoUrl);
                }
                if (newsBean.tvList != null) {
                    newsInfoModel.setTvList(GsonUtils.toJson(newsBean.tvList));
                }
                if (newsBean.season != null) {
                    newsInfoModel.setSeason(GsonUtils.toJson(newsBean.season));
                }
                newsInfoModel.setCreatedTime(System.currentTimeMillis());
                newsInfoModel.save();
            }
        }).start();
    }

    /**
     * Lists the songs in one named list of one albumType, newest first. currentPage is a row
     * offset and myPage the row limit.
     */
    public static synchronized ArrayList<NewsInfo> findAllSongWithListName(int currentPage, int myPage, String name, String type) {
        ArrayList<NewsInfo> newsList = new ArrayList<>();
        List<SongListInfoModel> resultList = LitePal.where("songListName = ? and albumType = ?", name, type)
                .order("createdTime desc")
                .limit(myPage)
                .offset(currentPage)
                .find(SongListInfoModel.class, true);
        if (resultList != null && resultList.size() > 0) {
            for (SongListInfoModel model : resultList) {
                NewsInfo info = new NewsInfo();
                info.id = model.getNewsId();
                info.title = model.getTitle();
                info.summary = model.getSummary();
                info.imageType = model.getImageType();
                info.thumbnailUrl = model.getThumbnailUrl();
                info.cloudVideoUrl = model.getCloudVideoUrl();
                info.cloudDownloadUrl = model.getCloudDownloadUrl();
                info.score = model.getScore();
                info.labels = model.getLabels();
                info.tagId = model.getTagId();
                info.videoKey = model.getVideoKey();
                info.skipTitleTime = model.getSkipTitleTime();
                info.showType = model.getShowType();
                info.trySeeTime = model.getTrySeeTime();
                info.runTime = model.getRunTime();
                info.videoTitleUrl = model.getVideoTitleUrl();
                info.videoTitleKey = model.getVideoTitleKey();
                info.cloudTitleUrl = model.getCloudTitleUrl();
                info.plays = model.getPlays();
                info.content = model.getContent();
                info.newsType = model.getNewsType();
                info.videoPrefix = model.getVideoPrefix();
                info.sourcePlayUrl = model.getSourcePlayUrl();
                info.plays = model.getPlays();
                info.epid = model.getEpid();
                info.year = model.getYear();
                info.comments = model.getComments();
                info.playIntegral = model.getPlayIntegral();
                info.downloadIntegral = model.getDownloadIntegral();
                info.hasOriginalVideo = model.hasOriginalVideo;
                info.sourceUrl = model.getSourceUrl();
                try {
                    info.originalVideo = GsonUtils.fromJson(model.getOriginalVideo(), NewsInfo.OriginalVideo.class);
                } catch (Throwable e) {
                }
                // tvList is parsed without an empty check, and failures are swallowed silently, as
                // in the favorites reader.
                try {
                    info.tvList = GsonUtils.fromJson(model.getTvList(), new TypeToken<List<NewsInfo.EpisodesInfo>>() {
                    }.getType());
                } catch (Throwable throwable) {
                }
                info.genre = model.getGenre();
                info.casts = model.getCasts();
                info.country = model.getCountry();
                info.playIntervalTime = model.getPlayIntervalTime();

                info.episodes = model.getEpisodes();
                info.ssId = model.getSsId();
                if (!TextUtils.isEmpty(model.getSeason())) {
                    try {
                        info.season = GsonUtils.fromJson(model.getSeason(), new TypeToken<List<NewsInfo.SeasonInfo>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                newsList.add(info);
            }
        }
        return newsList;
    }

    /**
     * Returns every song entry from every list, newest first, without eager loading (false). Each
     * entry also carries its songListName and isCollect, which the other readers do not set.
     */
    public static synchronized ArrayList<NewsInfo> findAllSong() {
        ArrayList<NewsInfo> newsList = new ArrayList<>();
        List<SongListInfoModel> resultList = LitePal.order("createdTime desc")
                .find(SongListInfoModel.class, false);
        if (resultList != null && resultList.size() > 0) {
            for (SongListInfoModel model : resultList) {
                NewsInfo info = new NewsInfo();
                info.id = model.getNewsId();
                info.title = model.getTitle();
                info.summary = model.getSummary();
                info.imageType = model.getImageType();
                info.thumbnailUrl = model.getThumbnailUrl();
                info.cloudVideoUrl = model.getCloudVideoUrl();
                info.cloudDownloadUrl = model.getCloudDownloadUrl();
                info.score = model.getScore();
                info.labels = model.getLabels();
                info.tagId = model.getTagId();
                info.videoKey = model.getVideoKey();
                info.skipTitleTime = model.getSkipTitleTime();
                info.showType = model.getShowType();
                info.trySeeTime = model.getTrySeeTime();
                info.runTime = model.getRunTime();
                info.videoTitleUrl = model.getVideoTitleUrl();
                info.videoTitleKey = model.getVideoTitleKey();
                info.cloudTitleUrl = model.getCloudTitleUrl();
                info.plays = model.getPlays();
                info.content = model.getContent();
                info.newsType = model.getNewsType();
                info.videoPrefix = model.getVideoPrefix();
                info.sourcePlayUrl = model.getSourcePlayUrl();
                info.plays = model.getPlays();
                info.epid = model.getEpid();
                info.year = model.getYear();
                info.comments = model.getComments();
                info.playIntegral = model.getPlayIntegral();
                info.downloadIntegral = model.getDownloadIntegral();
                info.hasOriginalVideo = model.hasOriginalVideo;
                info.sourceUrl = model.getSourceUrl();
                try {
                    info.originalVideo = GsonUtils.fromJson(model.getOriginalVideo(), NewsInfo.OriginalVideo.class);
                } catch (Throwable e) {
                }
                // As above, tvList parse failures are ignored and the field stays null.
                try {
                    info.tvList = GsonUtils.fromJson(model.getTvList(), new TypeToken<List<NewsInfo.EpisodesInfo>>() {
                    }.getType());
                } catch (Throwable throwable) {
                }
                info.genre = model.getGenre();
                info.casts = model.getCasts();
                info.country = model.getCountry();
                info.playIntervalTime = model.getPlayIntervalTime();

                info.episodes = model.getEpisodes();
                info.ssId = model.getSsId();
                info.songListName = model.getSongListName();
                info.isCollect = model.isCollect();

                if (!TextUtils.isEmpty(model.getSeason())) {
                    try {
                        info.season = GsonUtils.fromJson(model.getSeason(), new TypeToken<List<NewsInfo.SeasonInfo>>() {
                        }.getType());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                newsList.add(info);
            }
        }
        return newsList;
    }


    /**
     * Counts the song entries whose songListName equals albumName and whose albumType matches. For
     * example, three songs added to "Road" as one type give 3 for that type, and 0 for any other
     * type.
     */
    public static synchronized int countAlbumSong(String albumName, String albumType) {
        return LitePal.where("songListName = ? and albumType = ?", albumName, albumType).count(SongListInfoModel.class);
    }

    /**
     * Removes the song from this list only. albumType is not part of the match, so the entry goes
     * under every type that uses this list name.
     */
    public static synchronized void removeSong(String newsId, String listName) {
        LitePal.deleteAll(SongListInfoModel.class, "newsId = ? and songListName = ?", newsId, listName);
    }

    /**
     * Deletes all songs of one list and type without any empty-argument guard; album rows are not
     * touched.
     */
    public static synchronized void removeSongListWithName(String name, String type) {
        LitePal.deleteAll(SongListInfoModel.class, "songListName = ? and albumType = ?", name, type);
    }

    /**
     * Renames the song entries only, loading each matching row and saving it with the new name,
     * and returns without changes when any argument is empty. The album row is renamed separately
     * by renamePlaylist, so both calls are needed or the album and its songs stop matching by
     * name.
     */
    public static synchronized void renameSongPlaylistName(String oName, String newName, String type) {
        if (TextUtils.isEmpty(oName) || TextUtils.isEmpty(newName) || TextUtils.isEmpty(type)) {
            return;
        }

        List<SongListInfoModel> resultList = LitePal.where("songListName = ? and albumType = ?", oName, type).find(SongListInfoModel.class);
        if (resultList != null && resultList.size() > 0) {
            for (SongListInfoModel model : resultList) {
                model.setSongListName(newName);
                model.save();
            }
        }
    }

    /**
     * Same deletion as removeSongListWithName, but an empty name or type returns without deleting.
     */
    public static synchronized void deleteSongPlayList(String name, String type) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(type)) {
            return;
        }
        LitePal.deleteAll(SongListInfoModel.class, "songListName = ? and albumType = ?", name, type);
    }
    // ------------------------------------ 歌单 end ------------------------------------

    // ------------------------------------ 歌单 专辑 ------------------------------------
    public static synchronized void addAlbum(AlbumBean bean) {
        // Runs on the calling thread. A null bean or empty albumName is ignored, and albums are
        // keyed by albumName plus type.
        if (bean == null) {
            return;
        }
        if (TextUtils.isEmpty(bean.albumName))
            return;
        // Associations are not loaded (false), since only plain columns are changed here.
        AlbumInfoModel infoModel = LitePal.where("albumName = ? and albumType = ?", bean.albumName, bean.type).findFirst(AlbumInfoModel.class, false);
        if (infoModel == null) {
            AlbumInfoModel model = new AlbumInfoModel();
            model.setAlbumName(bean.albumName);
            model.setPostUrl(bean.postUrl);
            model.setAlbumType(bean.type);
            model.setCreatedTime(System.currentTimeMillis());

            infoModel = model;
        } else {
            // For an existing album only createdTime changes, moving it to the top of
            // findAllAlbum. A new postUrl on the bean is not stored.
            infoModel.setCreatedTime(System.currentTimeMillis());
        }

        // One save covers both branches: an insert for a new album, and an update for the existing
        // row.
        infoModel.save();
    }

    /**
     * Renames the first album row matching the old name and type, and bumps createdTime so it
     * moves to the top. Empty arguments, or no matching album, leave the table unchanged. Song
     * entries keep the old name unless renameSongPlaylistName is also called.
     */
    public static synchronized void renamePlaylist(String oName, String newName, String type) {
        if (TextUtils.isEmpty(oName) || TextUtils.isEmpty(newName) || TextUtils.isEmpty(type)) {
            return;
        }

        AlbumInfoModel infoModel = LitePal.where("albumName = ? and albumType = ?", oName, type).findFirst(AlbumInfoModel.class, false);
        if (infoModel != null) {
            infoModel.setAlbumName(newName);
            infoModel.setCreatedTime(System.currentTimeMillis());
            infoModel.save();
        }
    }

    /**
     * Deletes the album row only and returns without changes when either argument is empty. Songs
     * filed under the name stay until deleteSongPlayList or removeSongListWithName removes them.
     */
    public static synchronized void deletePlayList(String name, String type) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(type)) {
            return;
        }
        LitePal.deleteAll(AlbumInfoModel.class, "albumName = ? and albumType = ?", name, type);
    }

    /**
     * Same deletion as deletePlayList without the empty-argument guard.
     */
    public static synchronized void removeAlbum(String name, String type) {
        LitePal.deleteAll(AlbumInfoModel.class, "albumName = ? and albumType = ?", name, type);
    }

    /**
     * Returns the albums of one type, newest createdTime first, as AlbumBean copies. The list is
     * never null and is empty when the type has no albums.
     */
    public static synchronized List<AlbumBean> findAllAlbum(String type) {
        List<AlbumBean> list = new ArrayList<>();

        List<AlbumInfoModel> resultList = LitePal
                .where("albumType = ?", type)
                .order("createdTime desc")
                .find(AlbumInfoModel.class);
        if (resultList != null && resultList.size() > 0) {
            for (AlbumInfoModel model : resultList) {
                AlbumBean bean = new AlbumBean();
                bean.albumName = model.getAlbumName();
                bean.postUrl = model.getPostUrl();
                bean.type = model.getAlbumType();
                list.add(bean);
            }
            return list;
        }

        return list;
    }

    /**
     * An empty albumName reports false. Otherwise an album exists only if both name and type
     * match.
     */
    public static synchronized boolean isInAlbumList(String albumName, String type) {
        if (TextUtils.isEmpty(albumName))
            return false;
        return LitePal
                .where("albumName = ? and albumType = ?", albumName, type)
                .findFirst(AlbumInfoModel.class) != null;
    }
    // ------------------------------------ 歌单 专辑 end ------------------------------------


}
