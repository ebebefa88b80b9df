/*
 * Declares the app's HTTP endpoints as Retrofit calls and builds the single client that serves all
 * of them. Creator.getNetApi lazily builds one OkHttp client and one Retrofit instance, caches the
 * proxy in a static field, and so gives every caller the same interceptor, timeouts and connection
 * pool. For each request the interceptor asks isNeedToken, which relies on buildPath, whether to
 * attach the stored access token, answer locally with a 500 when no token is stored, or move a
 * header-marked pay request to another host. Each endpoint method returns an unexecuted Call, and
 * its parameters come from a caller-supplied map.
 */
package com.belsaren.mango.tubeflim.datasource;

import android.text.TextUtils;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.evnovex.bean.AccountBean;
import com.belsaren.mango.tubeflim.bean.ActorChannelList;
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
import com.belsaren.mango.tubeflim.bean.UserBean;
import com.belsaren.mango.tubeflim.bean.UserLevelBean;
import com.belsaren.mango.tubeflim.bean.VerificationCodeBean;
import com.belsaren.mango.tubeflim.bean.VipOrderBean;
import com.belsaren.mango.tubeflim.bean.WatchResultBean;
import com.belsaren.mango.tubeflim.bean.WebDialogBean;
import com.belsaren.mango.tubeflim.bean.WelfareBean;
import com.belsaren.mango.tubeflim.modules.movie.model.FilmComment;
import com.belsaren.mango.tubeflim.modules.movie.model.FilmCondition;
import com.belsaren.mango.tubeflim.modules.movie.model.RecommendFilmList;
import com.belsaren.mango.tubeflim.modules.music.model.MusicChannelList;
import com.belsaren.mango.tubeflim.utils.AppConfig;
import com.belsaren.mango.tubeflim.utils.Utils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.ConnectionPool;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface NetApi {

    /**
     * Holds the shared instance and the request plumbing; getNetApi is package-private, so it can
     * only be reached from code in this package.
     */
    class Creator {
        /**
         * Built once in getNetApi and returned to every later caller; it is read and written only
         * while holding the Creator class lock.
         */
        private static NetApi mNetApi;

        /**
         * Joins the path segments with "/" and no leading slash, so a request to the login path
         * yields "auth/login", the form isNeedToken compares against. A trailing slash in the URL
         * adds an empty last segment, giving "auth/login/", which would not match.
         */
        private static String buildPath(HttpUrl request) {
            List<String> paths = request.pathSegments();
            if (paths == null || paths.isEmpty())
                return "";
            StringBuilder tmp = new StringBuilder();
            for (String next : paths) {
                if (tmp.length() > 0)
                    tmp.append("/");
                tmp.append(next);
            }
            return tmp.toString();
        }



        /**
         * Only the token, register and login paths skip the token; sms/send and
         * auth/reset/password still need one, so they get the local 500 when none is stored. The
         * comparison is exact and case-sensitive on the whole path.
         */
        private static boolean isNeedToken(HttpUrl request) {
            String url = buildPath(request);
            return !"auth/token".equals(url) && !"auth/register".equals(url) && !"auth/login".equals(url);
        }

        /**
         * Synchronized on the Creator class, so concurrent first calls build only one instance.
         * The base URL from AppConfig.getHost is read once, on the first call, and later calls
         * return the cached proxy unchanged.
         */
        static synchronized NetApi getNetApi() {
            if (mNetApi != null)
                return mNetApi;
            // The URL-manager library prepares the fresh builder before the authenticator and the
            // interceptor below are added to it.
            OkHttpClient.Builder builder = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder());
            builder.authenticator(new MyAuthenticator());
            // Every request passes through here. Token-bearing requests go to the network with the
            // token, and the auth paths go to the server without one.
            builder.addInterceptor((chain) -> {
                // Any Throwable thrown in this block, such as an IOException from chain.proceed or
                // a failure from a null HttpUrl.parse result, sends control to the catch, which
                // sends the request again as it was first built.
                try {
                    HttpUrl original = chain.request().url();
                    boolean need = isNeedToken(original);
                    okhttp3.Response okhttp3Response = null;
                    if (need) {
                        final Request.Builder request = chain.request().newBuilder();
                        // Read on every request, so a token stored after login is used by the next
                        // call without rebuilding the client.
                        String token = DataSource.getToken();//this is access token
                        // Retrofit treats the synthetic 500 as an unsuccessful response: its body
                        // is null and "{}" is only available as the error body. No network I/O
                        // happens.
                        if (TextUtils.isEmpty(token)) {
                            // Token is empty do not perform other network requests
                            okhttp3Response = new okhttp3.Response.Builder()
                                    .request(chain.request())
                                    .code(500)
                                    .protocol(Protocol.HTTP_1_1)
                                    .message("Internal Server Error")
                                    .body(ResponseBody.create(MediaType.parse("application/json; charset=utf-8"),
                                            "{}"))
                                    .build();
                        } else {
                            // Callers mark a pay request with this header; only its first value is
                            // checked, after toLowerCase, so "PAY_URL" also matches.
                            List<String> listHeader = chain.request().headers("google_pay_url");
                            // The pay host is read from the disk cache under key PAY_URL; when
                            // that value is missing or empty, the literal default is used, so
                            // pay_url is non-empty from here on.
                            String pay_url = CacheDiskStaticUtils.getString("PAY_URL","");
                            if(TextUtils.isEmpty(pay_url)){
                                pay_url = "https://api.pay.example/";
                            }

                            // A marker header with any other value stays on the request, and the
                            // request still gets the Authorization header added below.
                            if(listHeader != null && listHeader.size() > 0 && !TextUtils.isEmpty(pay_url)) {
                                String param = listHeader.get(0);
                                // Both recognised values rewrite the URL the same way: scheme,
                                // host and port come from pay_url while the path and query are
                                // kept, so a v1/orderList call keeps its path and parameters but
                                // goes to the pay host. A cached https value with no explicit port
                                // yields port 443. The marker header is removed so it is not sent
                                // on.
                                if ("pay_url".equals(param.toLowerCase())){
                                    request.removeHeader("google_pay_url");
                                    HttpUrl url = HttpUrl.parse(pay_url);
                                    request.url(chain.request().url()
                                            .newBuilder()
                                            .scheme(url.scheme())
                                            .host(url.host())
                                            .port(url.port())
                                            .build());
                                }else if("pay_url_sub".equals(param.toLowerCase())){
                                    request.removeHeader("google_pay_url");
                                    HttpUrl url = HttpUrl.parse(pay_url);
                                    request.url(chain.request().url()
                                            .newBuilder()
                                            .scheme(url.scheme())
                                            .host(url.host())
                                            .port(url.port())
                                            .build());
                                }

                                // This branch adds the raw token as Authorization but, unlike the
                                // branch below, sets no User-Agent.
                                okhttp3Response = chain.proceed(request.addHeader("Authorization", token)
                                                .build());
                            } else {
                                // Ordinary token-bearing calls also carry the platform's
                                // http.agent system property as their User-Agent.
                                okhttp3Response = chain.proceed(request.addHeader("Authorization", token)
                                                .addHeader("User-Agent", System.getProperty("http.agent"))
                                                .build());
                            }
                        }
                    } else {
                        okhttp3Response = chain.proceed(chain.request());
                    }

                    return okhttp3Response;
                } catch (Throwable throwable) {
                    // The retry is built from the original request, so it carries neither the
                    // token nor a rewritten pay host. If the retry throws too, that exception
                    // reaches the caller.
                    return chain.proceed(chain.request()  .newBuilder()
                            .build());
                }
            });
            // Keeps up to 10 idle connections alive for up to 5 minutes each, and every call made
            // through this instance shares them.
            builder.connectionPool(new ConnectionPool(10, 5, TimeUnit.MINUTES));
            Retrofit.Builder builderRetrofit = new Retrofit.Builder();
            // Retrofit requires this base URL to end with "/"; relative endpoint paths such as
            // v1/orderList are appended to it.
            builderRetrofit.baseUrl(AppConfig.getHost());
            // Retrofit asks converter factories in the order they were added and uses the first
            // one that returns a converter, so this factory sees each response type before Gson
            // does.
            builderRetrofit.addConverterFactory(new NullOnEmptyConverterFactory());
            builderRetrofit.addConverterFactory(GsonConverterFactory.create());
            // The timeouts are set on the OkHttp builder before build() is called in client()
            // below; settings made after that call would not reach the client.
            builder.connectTimeout(30, TimeUnit.SECONDS);
            builder.writeTimeout(30, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);
            builderRetrofit.client(builder.build());
            // create returns a dynamic proxy that implements every method of this interface; it is
            // kept in mNetApi for all later calls.
            mNetApi = builderRetrofit.build().create(NetApi.class);
            return mNetApi;
        }

        /**
         * Static synchronized, so it shares the Creator class lock with getNetApi and handles one
         * response at a time. Non-2xx responses are returned untouched.
         */
        private static synchronized okhttp3.Response decrypt(okhttp3.Response original) throws IOException {
            if (original.isSuccessful()) {
                ResponseBody responseBody = original.body();
                BufferedSource source = responseBody.source();
                // Asks for the whole body to be buffered; reading from clone() then takes a copy,
                // so the source buffer keeps its bytes.
                source.request(Long.MAX_VALUE);
                okio.Buffer buffer = source.buffer();

                // The platform default charset is used unless the Content-Type names one.
                Charset charset = Charset.defaultCharset();
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(charset);
                }
                String result = buffer.clone().readString(charset);

                // A non-empty result from Utils.decryptString replaces the body text. An empty
                // result keeps the raw text, and an empty raw body becomes "{}" so that a JSON
                // converter has an object to parse.
                String decrypted = Utils.decryptString(result);
                if (TextUtils.isEmpty(decrypted)) {
                    if (TextUtils.isEmpty(result)) {
                        result = "{}";
                        responseBody = ResponseBody.create(
                                responseBody.contentType(), result);
                        return original.newBuilder().body(responseBody).build();
                    }
                } else {
                    result = decrypted;
                }
                // A new body built from result replaces the original one and keeps its content
                // type.
                responseBody = ResponseBody.create(
                        responseBody.contentType(), result);
                original = original.newBuilder().body(responseBody).build();
            }
            return original;
        }
    }

    /**
     * anonymous user login
     *
     * @param params parameters
     * @return AuthBean
     */

    @POST("auth/login")
    Call<AuthBean> postLogin(@QueryMap Map<String, String> params);

    /**
     * anonymous user registration
     *
     * @param params parameters
     * @return AuthBean
     */
    @POST("auth/register")
    Call<AuthBean> postRegister(@QueryMap Map<String, String> params);

    /**
     * get SMS
     *
     * @param params parameters
     * @return VerificationCodeBean
     */
    @POST("sms/send")
    Call<VerificationCodeBean> postSms(@QueryMap Map<String, String> params);

    /**
     * reset password
     *
     * @param params parameters
     * @return RestPasswordBean
     */
    @POST("auth/reset/password")
    Call<RestPasswordBean> postRestPassword(@QueryMap Map<String, String> params);


    /**
     * The loading list comes back as a ResultInfo wrapping a list of strings; like every endpoint
     * from here down, it needs a stored token, since only the three auth paths are exempt.
     */
    @GET("v1/loading/list")
    Call<ResultInfo<List<String>>> getLoadingList(@QueryMap Map<String, String> params);


    @GET("v1/homepage3/{locale}/{platform}")
    Call<ResultInfo<HomePageData>> getHomepageData3(@Path(value = "locale") String locale,
                                               @Path(value = "platform") String platform,
                                               @QueryMap Map<String, String> params);

    /**
     * channels3 and channels5 differ in their wrapper types, ResultBean versus ResultInfos, so
     * callers read the channel data from different shapes.
     */
    @GET("v1/channels3/{locale}")
    Call<ResultBean<ChannelInfo>> getChannels3(@Path(value = "locale") String locale,@QueryMap Map<String, String> params);

    @GET("v1/channels5/{locale}")
    Call<ResultInfos<ChannelInfo>> getChannelData(@Path(value = "locale") String locale,@QueryMap Map<String, String> params);

    /**
     * A POST whose parameters travel only in the query string, so its request body is empty.
     */
    @POST("v1/channel/list2/BOTTOMBUTTON")
    Call<ResultInfos<BottomTagInfo>> getBottomTagInfo(@QueryMap Map<String, String> params);

    @GET("v1/channel/list/MUSIC")
    Call<ResultBean<ChannelInfo>> getMusicChannelList(@QueryMap Map<String, String> params);

    @GET("v1/channel/list/FILM")
    Call<ResultBean<ChannelInfo>> getFilmChannelList(@QueryMap Map<String, String> params);

    @GET("v1/channel/list/FILMSPECIAL")
    Call<ResultBean<ChannelInfo>> getFilmCollectionsChannelList(@QueryMap Map<String, String> params);

    /**
     * The general form of the fixed MUSIC, FILM and FILMSPECIAL list calls above; passing one of
     * those values as type builds the same path.
     */
    @GET("v1/channel/list/{type}")
    Call<ResultBean<ChannelInfo>> getChannelList(@Path(value = "type") String type,@QueryMap Map<String, String> params);

    /**
     * Uses the list2 path like the bottom-button call, but as a GET and with a ResultBean wrapper.
     */
    @GET("v1/channel/list2/{type}")
    Call<ResultBean<ChannelInfo>> getTopChannelList(@Path(value = "type") String type,@QueryMap Map<String, String> params);

    @GET("v1/orderList")
    Call<ResultInfos<VipOrderBean>> getOrderList(@QueryMap Map<String, String> params);

    @POST("v1/news/subscription")
    Call<ResultInfo<CamAndReserveBean>> getCamAndReserve(@QueryMap Map<String, String> params);

    /**
     * UserBean is parsed straight from the response body, without a ResultInfo wrapper.
     */
    @GET("v1/user/me/{locale}")
    Call<UserBean> getUserInfo(@Path(value = "locale") String locale,@QueryMap Map<String, String> params);

    /**
     * Platform comes before locale in this path, so swapping the two arguments puts each value in
     * the wrong segment.
     */
    @POST("v1/activationCode/{platform}/{locale}")
    Call<UserBean> postExchange(@Path(value = "platform") String platform,
                                @Path(value = "locale") String locale,
                                @QueryMap Map<String, String> params);

    /**
     * Call<Object> makes Gson parse any JSON body into generic maps, lists or primitives rather
     * than into a bean.
     */
    @POST("v1/new/feedback/{platform}/{locale}")
    Call<Object> postFeedback(@Path(value = "platform") String platform,
                                @Path(value = "locale") String locale,
                                @QueryMap Map<String, String> params);


    @POST("v1/data/report/{platform}/{reporttype}")
    Call<Object> postReport(@Path(value = "platform") String platform,
                                @Path(value = "reporttype") String reporttype,
                                @QueryMap Map<String,String> params);

    @POST("v1/firebase/report")
    Call<Object> postFirebaseToken(@QueryMap Map<String,String > params);

    @GET("v1/feed3/list/{locale}/{tags}")
    Call<ResultInfos<FeedListBean>> getFeedList3(@Path(value = "locale") String locale,
                                        @Path(value = "tags") String tags,
                                        @QueryMap Map<String,String > params);

    @GET("v1/feed4/{locale}/{tagId}")
    Call<NewsDetailBigBean> getVideoList3(@Path(value = "locale") String locale,
                                         @Path(value = "tagId") String tagId,
                                         @QueryMap Map<String, String> params);

    /**
     * A leading slash makes Retrofit resolve this path from the host root and drop any path the
     * base URL has; paths without the slash are appended to the base URL's path.
     */
    @GET("/v1/search/channel")
    Call<ResultInfos<SearchChannel>> getSearchChannel(@QueryMap Map<String, String> params);
    @POST("/v1/search2/{locale}")
    Call<SearchResultBean<NewsInfo>> getSearchResult2(@Path(value = "locale") String locale, @QueryMap Map<String, String> params);

    @GET("/v1/channel/list/TVFEATURED")
    Call<ResultBean<ChannelInfo>> getTvFeaturedChannelList(@QueryMap Map<String, String> params);

    @GET("v1/search/keywords")
    Call<HotSearchWordBean> getHotSearchWord(@QueryMap Map<String, String> params);

    @GET("v1/search/keywords3/{type}")
    Call<HotSearchWordBean> getSearchHotWord(@Path(value = "type") String type,@QueryMap Map<String, String> params);



    /**
     * Root-relative like search2, but the path segment here is a type rather than a locale.
     */
    @POST("/v1/search3/{type}")
    Call<SearchResultBean<NewsInfo>> getSearchResultList(@Path(value = "type") String type, @QueryMap Map<String, String> params);

    @GET("v1/user/tudis")
    Call<DiscipleBean> getDisciple(@QueryMap Map<String, String> params);

    @POST("v1/welfare/group/{platform}")
    Call<ResultBean<WelfareBean>> postGetWelfareInfo(@Path(value = "platform") String platform,@QueryMap Map<String, String> params);

    @POST("/v1/activity/promotion/reward")
    Call<ResultBean<UserLevelBean>> postPromotionRole(@QueryMap Map<String, String> params);

    @POST("v1/news/download/{newsId}")
    Call<WatchResultBean> postDownload(@Path(value = "newsId") String newsId,
                                       @Query(value = "tagId") String tagId,
                                       @QueryMap Map<String, String> params);

    @POST("v1/news/watch/{newsId}")
    Call<WatchResultBean> postWatch(@Path(value = "newsId") String newsId,
                                       @Query(value = "tagId") String tagId,
                                       @QueryMap Map<String, String> params);

    @GET("v1/comments/{newsId}")
    Call<ResultInfos<FilmComment>> getComments(@Path(value = "newsId") String newsId, @QueryMap Map<String, String> params);

    //get ads info
    @POST("/v1/ad/channel/placement/{platform}")
    Call<AdsBean> postGetAds2(@Path(value = "platform") String platform,
                               @Query(value = "placementId") String placementId,
                               @QueryMap Map<String, String> params);

    //get share config
    @GET("v1/share/config")
    Call<ResultInfo<ShareConfigBean>> getShareConfig(@QueryMap Map<String,String> params);

    //get share url
    @POST("v1/share/link/{platform}")
    Call<ShareBean> postGetShare(@Path(value = "platform") String platform,
                                 @QueryMap Map<String, String> params);

    //get movie filter condition
    @GET("v1/film/filter/condition")
    Call<ResultInfo<List<FilmCondition.KeyKeyValue>>> getFilmCondition(@QueryMap Map<String, String> params);

    /**
     * recommend tv data
     * */
    @GET("v1/recommend/TV")
    Call<ResultInfo<RecommendFilmList>> getRecommendTV(@QueryMap Map<String, String> params);

    /**
     * recommend film data by channel
     * */
    @GET("v1/recommend/{type}")
    Call<ResultInfo<RecommendFilmList>> getRecommendChannel(@Path(value = "type") String channel, @QueryMap Map<String, String> params);

    /**
     * recommend film data
     * */
    @GET("v1/recommend/FILM")
    Call<ResultInfo<RecommendFilmList>> getRecommendFilm(@QueryMap Map<String, String> params);

    /**
     * news4 and news5 differ only in the path version and declare the same ResultInfo<NewsInfo>
     * result.
     */
    @GET("v1/news4/{newsId}")
    Call<ResultInfo<NewsInfo>> getSingleNews4(@Path(value = "newsId") String newsId,
                                                 @QueryMap Map<String, String> params);

    @GET("v1/news5/{newsId}")
    Call<ResultInfo<NewsInfo>> getSingleNews5(@Path(value = "newsId") String newsId,
                                                 @QueryMap Map<String, String> params);

    /**
     * Locale comes before platform here, the reverse of the exchange and feedback calls, so the
     * argument order must follow each declaration.
     */
    @POST("/v1/webtips/{locale}/{platform}")
    Call<ResultInfos<WebDialogBean>> getWebTips(@Path(value = "locale") String locale,
                                         @Path(value = "platform") String platform,
                                         @QueryMap Map<String, String> params);

    //get new version info
    @POST("v1/update/version")
    Call<ResultInfo<UpdateBean>> getUpdateInfo(@QueryMap Map<String, String> params);

    @POST("v1/notice/{type}/{platform}")
    Call<NoticeDataBean> postNotice(@Path(value = "type") String type,
                                    @Path(value = "platform") String platform,
                                    @QueryMap Map<String, String> params);

    @GET("v1/link/fission")
    Call<ResultInfo<FissionUrlBean>> getFissionUrl(@QueryMap Map<String, String> params);

    @POST("v1/user/channel/config")
    Call<ResultInfo<ChannelConfigBean>> getUserChannelConfig(@QueryMap Map<String, String> params);

    @GET("/v1/user/common/dict/{locale}")
    Call<ResultInfo<CommonDictBean>> getCommonDict(@Path(value = "locale") String locale,@QueryMap Map<String, String> params);

    @POST("v1/casts/list")
    Call<ResultInfo<ActorChannelList>> getFilmActorList(@QueryMap Map<String, String> params);

    @GET("v1/home/{type}")
    Call<ResultInfo<MusicChannelList>> getHomePage(@Path(value = "type") String type,@QueryMap Map<String, String> params);

    /**
     * search4 returns ResultInfos of channels, while search3 above returns a SearchResultBean of
     * news items.
     */
    @POST("/v1/search4/{type}")
    Call<ResultInfos<ChannelInfo>> getSearchMiddleList(@Path(value = "type") String type,@QueryMap Map<String, String> params);

    /**
     * Returns an AccountBean from a different package than the other beans; its parameters again
     * go in the query string.
     */
    @POST("/v1/family/create")
    Call<ResultInfo<AccountBean>> getCreateAccount(@QueryMap Map<String, String> params);

}
