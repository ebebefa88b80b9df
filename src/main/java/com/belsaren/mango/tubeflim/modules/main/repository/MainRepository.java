/*
 * Static pass-through between the view model and DataSource: each method hands the caller's
 * Retrofit callback straight to the matching DataSource call. Results and failures come back only
 * through that callback. Nothing is cached, retried or changed on the way.
 */
package com.belsaren.mango.tubeflim.modules.main.repository;

import com.belsaren.mango.tubeflim.bean.AdsBean;
import com.belsaren.mango.tubeflim.bean.BottomTagInfo;
import com.belsaren.mango.tubeflim.bean.CommonDictBean;
import com.belsaren.mango.tubeflim.bean.FissionUrlBean;
import com.belsaren.mango.tubeflim.bean.ResultInfo;
import com.belsaren.mango.tubeflim.bean.ResultInfos;
import com.belsaren.mango.tubeflim.bean.ShareConfigBean;
import com.belsaren.mango.tubeflim.bean.WebDialogBean;
import com.belsaren.mango.tubeflim.datasource.DataSource;

import retrofit2.Callback;

public class MainRepository {

    public static void getFissionUrl(Callback<ResultInfo<FissionUrlBean>> callback) {
        DataSource.getFissionUrl(callback);
    }

    public static void getCommonDict(Callback<ResultInfo<CommonDictBean>> callback) {
        DataSource.getCommonDict(callback);
    }

    /**
     * The placement id goes to DataSource.postGetAds unchanged. BottomViewModel passes an empty
     * string here.
     */
    public static void getAdData(String placementId, Callback<AdsBean> callback) {
        DataSource.postGetAds(placementId, callback);
    }

    public static void getWebTips(Callback<ResultInfos<WebDialogBean>> callback) {
        DataSource.getWebTips(callback);
    }

    public static void getShareConfig(Callback<ResultInfo<ShareConfigBean>> callback) {
        DataSource.getShareConfig(callback);
    }

    public static void getBottomTagInfo(Callback<ResultInfos<BottomTagInfo>> callback) {
        DataSource.getBottomTagInfo(callback);
    }


}
