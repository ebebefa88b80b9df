/*
 * Entry screen opened from a push notification. It reads the id, tagId and showAd extras, asks
 * FcmPushViewModel for the matching NewsInfo while a loading dialog shows, and forwards playable
 * items to MainPageActivity along with showAd. Missing extras, or a result without a news type,
 * send the user straight to MainPageActivity and close this screen, and pressing back does the
 * same.
 */
package com.belsaren.mango.tubeflim.modules.fcm.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.fastgo.sydialoglib.DialogUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.activity.BaseActivity;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.modules.fcm.viewmodel.FcmPushViewModel;
import com.belsaren.mango.tubeflim.modules.main.view.MainPageActivity;

import timber.log.Timber;

public class FcmPushActivity extends BaseActivity {
    private FcmPushViewModel mViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fcm_push;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Tints the status bar with the title background color at 10 percent alpha.
        ImmersionBar.with(this)
                .statusBarColor(R.color.main_title_bg)
                .statusBarAlpha(0.1f)
                .init();
    }

    @Override
    protected boolean isEnforce() {
        return false;
    }

    @Override
    protected void initView() {
        // The view model is scoped to this activity, so it survives configuration changes of this
        // screen.
        mViewModel = new ViewModelProvider(this).get(FcmPushViewModel.class);
    }

    @Override
    protected void initData() {
        if (getIntent().getExtras() != null) {
            Bundle bundleExtra = getIntent().getExtras();
            String newsId = bundleExtra.getString("id");
            String tagId = bundleExtra.getString("tagId");
            String newsType = bundleExtra.getString("newsType");
            String showAd = bundleExtra.getString("showAd");
            // Both id and tagId are needed for the lookup. If either is null or empty, the main
            // page opens instead.
            if (!TextUtils.isEmpty(newsId) && !TextUtils.isEmpty(tagId)) {
                DialogUtil.createLoadingDialog(FcmPushActivity.this);
                // The loading dialog opened above is closed at the end of every onChanged call,
                // whichever branch runs.
                mViewModel.getNewsInfo(newsId, tagId, null).observe(FcmPushActivity.this, new Observer<NewsInfo>() {
                    @Override
                    public void onChanged(NewsInfo newsInfo) {
                        Timber.e("getNewsInfo onChanged: " + newsInfo);
                        if (newsInfo != null && !TextUtils.isEmpty(newsInfo.newsType)) {
                            // Only these five types are opened in MainPageActivity, carrying the
                            // NewsInfo and the showAd string from the extras. For any other
                            // non-empty type nothing is started and this screen stays open.
                            if ("FILM".equals(newsInfo.newsType) || "TV".equals(newsInfo.newsType) || "ANIMESMOVIE".equals(newsInfo.newsType) || "ANIMESTV".equals(newsInfo.newsType) || "VIDEO".equals(newsInfo.newsType)) {
                                Intent intent = new Intent(FcmPushActivity.this, MainPageActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("newsInfo", newsInfo);
                                intent.putExtra("showAd", showAd);
                                ActivityUtils.startActivity(intent);
                            }

                        } else {
                            // A null result or an empty news type falls back to the main page.
                            startActivity(new Intent(FcmPushActivity.this, MainPageActivity.class));
                            finish();
                        }
                        DialogUtil.closeLoadingDialog(FcmPushActivity.this);
                    }
                });
            } else {
                startActivity(new Intent(FcmPushActivity.this, MainPageActivity.class));
                finish();
            }
        } else {
            startActivity(new Intent(FcmPushActivity.this, MainPageActivity.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The main page is started after the default back handling, so leaving this screen always
        // lands on MainPageActivity.
        startActivity(new Intent(FcmPushActivity.this, MainPageActivity.class));
        finish();
    }
}
