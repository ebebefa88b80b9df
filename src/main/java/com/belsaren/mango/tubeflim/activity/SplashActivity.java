/*
 * Shows a launch screen that forwards launches carrying id and tagId extras to FcmPushActivity,
 * shows one splash ad, or goes straight to the main page. initData checks connectivity and calls
 * getChannelData. That method shows a loading dialog and picks one ad from the ad record with id
 * "1" using a cached rotating index. It then shows the ad with a countdown on the skip button, or
 * opens MainPageActivity when there are no ads. The countdown value lives in the static count
 * field; it is set on the UI thread and decremented by MyHandler once a second. At zero the button
 * becomes a skip icon that opens the main page.
 */
package com.belsaren.mango.tubeflim.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.okhttp3.AppGlide;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.AdDataBean;
import com.belsaren.mango.tubeflim.bean.AdModelBean;
import com.belsaren.mango.tubeflim.fragment.LoadingDialogFragment;
import com.belsaren.mango.tubeflim.modules.fcm.view.FcmPushActivity;
import com.belsaren.mango.tubeflim.modules.main.view.MainPageActivity;
import com.belsaren.mango.tubeflim.utils.AppConfig;
import com.belsaren.mango.tubeflim.utils.DbUtils;
import com.belsaren.mango.tubeflim.utils.ToastUtils;
import com.belsaren.mango.tubeflim.utils.Utils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SplashActivity extends BaseActivity {
    private static final int MESSAGE_COUNT = 1;
    private static final int MESSAGE_ENTRY_HOME = 2;
    /**
     * Seconds left on the countdown. Being static, it is shared by the posted setup block and
     * MyHandler.
     */
    private static int count = 0;

    private MZBannerView mBannerView;
    private Button mBtSkip;
    private MyHandler mHandler;
    private LoadingDialogFragment mLoadingDialog;
    private TextView mRefresh;
    private ImageView mIvBg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records an entry event with the analytics agent each time the activity is created.
        MobclickAgent.onEvent(this, "app_entry", "B.1");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the background image and drops the view and handler references so they are not
        // held after destruction.
        if (mIvBg != null) {
            mIvBg.setBackground(null);
            mIvBg.setImageDrawable(null);
            mIvBg = null;
        }
        mBtSkip = null;
        mLoadingDialog = null;
        mBannerView = null;
        mRefresh = null;
        mHandler = null;
    }

    @Override
    protected int getLayoutId() {
        // Turns off the inherited isOpenTransition flag before the layout id is returned.
        isOpenTransition = false;
        return R.layout.abc_spalsh;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).transparentBar().init();
    }

    @Override
    protected void initView() {
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            String id = extras.getString("id");
            String tagId = extras.getString("tagId");
            String newsType = extras.getString("newsType");
            String isShowAd = extras.getString("showAd");
            // Any value other than the string false, including a missing extra, enables push ads.
            if ("false".equals(isShowAd)) {
                APP.canShowPushAd = false;
            } else {
                APP.canShowPushAd = true;
            }
            // Both id and tagId must be present to forward the whole extras bundle. finish() does
            // not stop the rest of this method, so the views below are still bound; initData then
            // returns early because isFinishing() is true.
            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(tagId)) {
                Intent intent = new Intent(this, FcmPushActivity.class);
                intent.putExtras(extras);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }
        mBtSkip = (Button) findViewById(R.id.load_ad_skip);
        // The handler holds the activity and skip button only weakly.
        mHandler = new MyHandler(this, mBtSkip);
        mIvBg = (ImageView) findViewById(R.id.iv_splash_background);
        mBannerView = (MZBannerView) findViewById(R.id.banner_launch_normal);
        mRefresh = findViewById(R.id.refresh);
        // Retry hides itself, closes a visible loading dialog and reloads. getChannelData shows
        // the refresh view again if the network is still down.
        mRefresh.setOnClickListener(view -> {
            mRefresh.setVisibility(View.GONE);
            if (mLoadingDialog != null && mLoadingDialog.isVisible() && !isFinishing()) {
                mLoadingDialog.dismissAllowingStateLoss();
            }
            getChannelData();
        });
    }

    @Override
    protected void initData() {
        if (isFinishing()) {
            return;
        }
        // Without a network nothing is loaded, and the user has to tap refresh.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showToastCustom(getApplicationContext(), R.string.network_not_connect);
            mRefresh.setVisibility(View.VISIBLE);
            return;
        }
        AppConfig.saveWhichFace(false);
        if (isFinishing()) {
            return;
        }
        getChannelData();
    }

    private void getChannelData() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showToastCustom(getApplicationContext(), R.string.network_not_connect);
            mRefresh.setVisibility(View.VISIBLE);
            return;
        }
        // The dialog is created once and added by tag only when not already attached, so repeated
        // retries reuse it.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialogFragment.newInstance();
        }
        if (!isFinishing() && !mLoadingDialog.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(mLoadingDialog, "loading");
            transaction.commitAllowingStateLoss();
        }

        // The stored SPLASH_AD_COUNT picks the ad and is advanced by one. With 3 ads and a stored
        // 1, ad 1 is shown and 2 is saved. With a stored 3, or any value past the end, the index
        // resets to 0, ad 0 is shown and 1 is saved. adList is rebuilt to hold only that ad.
        final AdModelBean ad = DbUtils.getAd("1");
        List<AdDataBean> adList = null;
        if (ad.adsList != null && ad.adsList.size() > 0) {
            adList = ad.adsList;
            int adIndex = APP.mACache.get("SPLASH_AD_COUNT", 0);
            if (adList.size() <= adIndex) {
                adIndex = 0;
            }
            adList = new ArrayList<>();
            adList.add(ad.adsList.get(adIndex++));
            APP.mACache.put("SPLASH_AD_COUNT", adIndex);
        }
        if (adList != null && adList.size() > 0) {
            List<AdDataBean> finalAdList = adList;
            // The setup block is posted to the skip button's queue, so it runs on the UI thread.
            mBtSkip.post(() -> {
                // A showDuration of zero or less falls back to 3 seconds.
                if (ad.showDuration > 0) {
                    count = ad.showDuration;
                } else {
                    count = 3;
                }
                mBtSkip.setText(String.format("%s", count));
                mBtSkip.setVisibility(View.VISIBLE);
                mIvBg.setVisibility(View.GONE);
                // The first tick comes a second later and shows the same number again before
                // decrementing. For count 3 the button reads 3 at 0 s and 1 s, 2 at 2 s and 1 at 3
                // s, and turns into the skip icon at 4 s.
                mHandler.sendEmptyMessageDelayed(MESSAGE_COUNT, 1000);

                if (mLoadingDialog != null && mLoadingDialog.isVisible() && !isFinishing()) {
                    mLoadingDialog.dismissAllowingStateLoss();
                }

                mBannerView.setVisibility(View.VISIBLE);
                mBannerView.setPages(finalAdList, () -> new BannerViewHolder());
                // Auto-scrolling starts only with more than one page; with one page the indicator
                // is hidden instead.
                if (finalAdList.size() > 1) {
                    mBannerView.start();
                } else {
                    mBannerView.setIndicatorVisible(false);
                }
            });
        } else {
            // No ads are configured, so the main page opens directly.
            gotoMainActivity();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mBannerView != null) {
            // Pauses banner scrolling while the screen is not in front.
            mBannerView.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A visible loading dialog is dismissed when the screen stops, unless the activity is
        // finishing.
        if (mLoadingDialog != null && mLoadingDialog.isVisible() && !isFinishing()) {
            mLoadingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void gotoMainActivity() {
        Timber.i("splash go to homepage.");
        // The posted dismissal checks isFinishing() when it runs, which is after the finish() call
        // below.
        mRefresh.post(() -> {
            if (mLoadingDialog != null && mLoadingDialog.isVisible() && !isFinishing()) {
                mLoadingDialog.dismissAllowingStateLoss();
            }
        });
        startActivity(new Intent(this, MainPageActivity.class));
        finish();
    }

    @Override
    protected boolean initAd() {
        return false;
    }  //Splash none need init AD

    public static class BannerViewHolder implements MZViewHolder<AdDataBean> {

        private ImageView mImageView;
        private Context mContext;

        /**
         * The context and image view are kept in fields for onBind to use on the same page.
         */
        @Override
        public View createView(Context context) {
            mContext = context;
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, final AdDataBean data) {
            // The image URL is passed through Utils.decryptString before use. A result ending in
            // gif is loaded without animation, and anything else with a transition; both pass
            // R.drawable.bg.
            if (Utils.decryptString(data.imgUrl).endsWith("gif")) {
                AppGlide.load_dontAnimate(mContext.getApplicationContext(),
                        Utils.decryptString(data.imgUrl), mImageView, R.drawable.bg);
            } else {
                AppGlide.load_transition(mContext.getApplicationContext(), Utils.decryptString(data.imgUrl),
                        mImageView, R.drawable.bg);
            }
            mImageView.setOnClickListener(view -> {
                // When DbUtils.addClickAdsRecord returns true for the ad's package name, the click
                // does nothing further.
                if (DbUtils.addClickAdsRecord(data.pkgName)) return;
                //广告点击跳转
                Utils.adJump(mContext, data);
            });
        }
    }

    private static class MyHandler extends Handler {

        /**
         * Weak references let the activity and button be collected while delayed messages are
         * still queued; each message then checks for null and stops.
         */
        private final WeakReference<SplashActivity> mActivity;
        private final WeakReference<Button> mSkipBtn;

        MyHandler(SplashActivity activity, Button btn) {
            mActivity = new WeakReference<>(activity);
            mSkipBtn = new WeakReference<>(btn);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SplashActivity activity = mActivity.get();
            if (activity == null) return;

            switch (msg.what) {
                case MESSAGE_COUNT:
                    // Removing any queued tick first keeps a single countdown chain even if extra
                    // ticks were posted.
                    removeMessages(MESSAGE_COUNT);
                    Button btn = mSkipBtn.get();
                    if (btn == null) return;

                    if (count > 0) {
                        btn.setText(String.format("%s", count));
                        count--;
                        sendEmptyMessageDelayed(MESSAGE_COUNT, 1000);
                    } else {
                        // At zero the countdown stops rescheduling and the button becomes a
                        // tappable skip control.
                        btn.setText("");
                        btn.setBackgroundResource(R.drawable.icon_launch_skip);
                        btn.setOnClickListener(view -> activity.gotoMainActivity());
                    }
                    break;
                case MESSAGE_ENTRY_HOME:
                    // Handling this message opens the main page at once.
                    removeMessages(MESSAGE_ENTRY_HOME);
                    activity.gotoMainActivity();
                    break;
                default:
                    break;
            }
        }
    }
}
