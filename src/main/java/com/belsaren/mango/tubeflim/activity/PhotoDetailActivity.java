/*
 * Shows one item's images in a horizontal pager, with one fragment per address in mImgUrls,
 * starting at a page index taken from the intent. The addresses come from the intent's item when
 * it already has images, otherwise from a server copy; until then the pager is empty. The pager
 * adapter reads mImgUrls on every call, so showImages must refill that list and notify the adapter
 * together.
 */
package com.belsaren.mango.tubeflim.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.datasource.BaseDataLoadListener;
import com.belsaren.mango.tubeflim.datasource.DataSource;
import com.belsaren.mango.tubeflim.fragment.PhotoDetailFragment;
import com.belsaren.mango.tubeflim.utils.ToastUtils;
import com.belsaren.mango.tubeflim.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The images of one item, one full-screen page each, swiped sideways. An item that comes without
 * its images is loaded again from the server first.
 */
public class PhotoDetailActivity extends BaseActivity {
    public static final String NEWS_INFO = "NEWS_INFO";
    public static final String IMG_INDEX = "IMG_INDEX";

    private ViewPager mViewPager;
    private NewsInfo mNewsInfo;
    /**
     * The adapter's only data. It is refilled in place by showImages, so the adapter's reference
     * to it stays valid.
     */
    private final List<String> mImgUrls = new ArrayList<>();

    public static void startMe(Context context, NewsInfo newsInfo) {
        // Opens at the first page.
        startMe(context, newsInfo, 0);
    }

    /**
     * Opens at page index. Callers pass the application context too, so the activity is started
     * as a new task.
     */
    public static void startMe(Context context, NewsInfo newsInfo, int index) {
        Intent intent = new Intent(context, PhotoDetailActivity.class);
        intent.putExtra(NEWS_INFO, newsInfo);
        intent.putExtra(IMG_INDEX, index);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.black).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_photo_detail;
    }

    @Override
    protected void initView() {
        mNewsInfo = (NewsInfo) getIntent().getSerializableExtra(NEWS_INFO);
        mViewPager = findViewById(R.id.vp_photo_detail);
        // With this behaviour only the visible page is resumed. The state pager keeps fragments
        // only for nearby pages and saves the state of the others.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Each page receives its address plus its 1-based number and the total as strings;
                // for example, the third of five images gets "3" and "5".
                return PhotoDetailFragment.newInstance(mImgUrls.get(position), String.valueOf(position + 1), String.valueOf(mImgUrls.size()));
            }

            @Override
            public int getCount() {
                return mImgUrls.size();
            }
        });
    }

    @Override
    protected void initData() {
        // Without an item there is nothing to show, so the screen closes instead of staying empty.
        if (mNewsInfo == null) {
            finish();
            return;
        }
        List<String> urls = CartoonDetailActivity.getImageUrls(mNewsInfo);
        // Images already present on the intent's item avoid the server request.
        if (!urls.isEmpty()) {
            showImages(urls);
            return;
        }
        DataSource.getSingleNews(mNewsInfo.id, "" + mNewsInfo.tagId, new BaseDataLoadListener<NewsInfo>() {
            @Override
            public void onLoadSuccess(NewsInfo newsInfo) {
                mNewsInfo = newsInfo;
                // A server copy that also has no images leaves the pager empty.
                showImages(CartoonDetailActivity.getImageUrls(newsInfo));
            }

            @Override
            public void onLoadFailure(String msg) {
                // After a failure the screen stays open with an empty pager.
                ToastUtils.showShort(PhotoDetailActivity.this, R.string.net_error);
                Utils.getDynamicDomain(true);
            }
        });
    }

    private void showImages(List<String> urls) {
        mImgUrls.clear();
        mImgUrls.addAll(urls);
        // getAdapter is not null here, because initView sets it before initData runs.
        mViewPager.getAdapter().notifyDataSetChanged();
        int index = getIntent().getIntExtra(IMG_INDEX, 0);
        // Page 0 is already the pager's default, and out-of-range indexes are ignored; for
        // example, index 4 with three images stays on page 0.
        if (index > 0 && index < mImgUrls.size()) {
            mViewPager.setCurrentItem(index, false);
        }
    }
}
