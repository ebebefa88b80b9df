/*
 * Builds the music tab: a ViewPager with an audio channel page and an MV page tied to a TabLayout,
 * a row of buttons that navigate to search, channels, music center, downloads, history, favorites
 * and, when enabled, subscription, and a search hint that cycles through hot words. initView
 * registers observers on the fragment-scoped MovieTvViewModel before calling getHotWords, so the
 * fetched list reaches them. The mHotData observer shows the next word and calls startHandler, and
 * each value emitted on mSearchKeyIndex advances the hint the same way. The hint position is
 * stored with AppConfig.saveSearchKeyIndex and read back with getSearchKeyIndex. Page changes post
 * a report naming the tab.
 */
package com.belsaren.mango.tubeflim.modules.music.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.ad.AdsManager;
import com.belsaren.mango.tubeflim.adapter.CustomAdapterViewPager;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;
import com.belsaren.mango.tubeflim.modules.main.view.MainPageFragmentDirections;
import com.belsaren.mango.tubeflim.modules.movie.viewmodel.MovieTvViewModel;
import com.belsaren.mango.tubeflim.utils.AppConfig;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能说明：对应的是底部导航栏的音乐布局tv
 */
public class MusicPagerFragment extends BaseFragment {
    private ImageView ibAllChannel;
    /**
     * One timestamp throttles both the search and the all-channel buttons.
     */
    private long lastClick;
    private MovieTvViewModel mViewModel;
    private TextView mTvSearchKey;
    private AlertDialog shareDialog;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Pages and titles in matching order; positions 0 and 1 are what onPageSelected reports.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private List<String> mTitleList = new ArrayList<>();// 标题集合
    private CustomAdapterViewPager mAdapterViewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AdsManager.entryModel(requireActivity(), AdsManager.MODEL.MUSIC);
        // Scoped to this fragment, so it outlives view recreation; it must exist before initView,
        // which observes it.
        mViewModel = new ViewModelProvider(this)
                .get(MovieTvViewModel.class);
        View view = inflater.inflate(R.layout.fragment_music_pager, container, false);
        initView(view);

        return view;
    }

    private void initView(View rootView) {
        rootView.findViewById(R.id.search_icon).setOnClickListener(v -> {
            // Taps within 1000 ms of the last accepted one on this or the channel button are
            // ignored.
            if (System.currentTimeMillis() - lastClick > 1000) {
                lastClick = System.currentTimeMillis();
                NavHostFragment.findNavController(this)
                        .navigate(MainPageFragmentDirections.actionNavMainPageToNavSearch("MUSIC", null));
                DataReportUtils.postReport("SEARCH", "MUSIC", null, 0, 0L, null);
            }
        });
        ibAllChannel = rootView.findViewById(R.id.ib_all_channel);
        ibAllChannel.setOnClickListener(v -> {
            if (System.currentTimeMillis() - lastClick > 1000) {
                lastClick = System.currentTimeMillis();
                NavHostFragment.findNavController(this)
                        .navigate(R.id.action_nav_main_page_to_nav_music_audio_channel);
            }
        });
        rootView.findViewById(R.id.iv_music).setOnClickListener(v -> {
            NavHostFragment.findNavController(this)
                    .navigate(R.id.action_nav_main_page_to_nav_music_center);
        });
        mTvSearchKey = (TextView) rootView.findViewById(R.id.tv_search_word);
        if (mTvSearchKey != null) {
            mTvSearchKey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Navigation.findNavController(v) looks the controller up from the clicked
                        // view; any failure is only logged.
                        Navigation.findNavController(v).navigate(MainPageFragmentDirections
                                .actionNavMainPageToNavSearch("MUSIC", mTvSearchKey.getText().toString()));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        rootView.findViewById(R.id.iv_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHostFragment.findNavController(MusicPagerFragment.this)
                        .navigate(R.id.action_nav_main_page_to_nav_download_pager);
            }
        });
        rootView.findViewById(R.id.iv_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    NavHostFragment.findNavController(MusicPagerFragment.this)
                            .navigate(R.id.action_nav_main_page_to_nav_history_pager);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        rootView.findViewById(R.id.iv_favorite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    NavHostFragment.findNavController(MusicPagerFragment.this)
                            .navigate(R.id.action_nav_main_page_to_nav_favorite_pager);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        //付费开关
        if (AppConfig.getPaySwitch() && AppConfig.getAdSwitch()) {
            // The subscription button is shown and clickable only when both switches are on;
            // otherwise it is hidden with no listener.
            rootView.findViewById(R.id.iv_sub).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.iv_sub).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavHostFragment.findNavController(MusicPagerFragment.this)
                            .navigate(R.id.action_nav_main_page_to_nav_subscription);
                }
            });
        } else {
            rootView.findViewById(R.id.iv_sub).setVisibility(View.GONE);
        }

        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        mViewModel.mHotData.observe(getViewLifecycleOwner(), keyWord -> {
            if (keyWord != null && keyWord.size() > 0) {
                // Example with 3 words: stored 0 gives index 1 and shows word 1; stored 2 gives 3,
                // which is not above 3, so Math.min shows word 2 and stores 3; stored 3 gives 4,
                // which resets to 0.
                int index = AppConfig.getSearchKeyIndex();
                index = index + 1;
                if (index > keyWord.size()) {
                    index = 0;
                    AppConfig.saveSearchKeyIndex(index);
                }
                String hot = keyWord.get(Math.min(keyWord.size() - 1, index));
                if (!TextUtils.isEmpty(hot) && mTvSearchKey != null) {
                    mTvSearchKey.setText(hot);
                    // The index is stored only when a word was actually shown, apart from the
                    // reset above.
                    AppConfig.saveSearchKeyIndex(index);
                }
                // Called after each non-empty list arrives.
                mViewModel.startHandler();//开启定时下一轮询
            }

        });
        mViewModel.mSearchKeyIndex.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Starts from the emitted value rather than the stored one, then applies the same
                // wrap and clamp as the hot-word observer.
                int index = integer;
                index = index + 1;

                // With no list loaded yet, the emitted index is ignored.
                ArrayList<String> keyWord = mViewModel.mHotData.getValue();
                if (keyWord != null && keyWord.size() > 0) {
                    if (index > keyWord.size()) {
                        index = 0;
                        AppConfig.saveSearchKeyIndex(index);
                    }
                    String hot = keyWord.get(Math.min(keyWord.size() - 1, index));
                    if (!TextUtils.isEmpty(hot) && mTvSearchKey != null) {
                        mTvSearchKey.setText(hot);
                        AppConfig.saveSearchKeyIndex(index);
                    }
                }

            }
        });

        //添加Fragment
        mTabLayout = rootView.findViewById(R.id.tab_layout);
        mViewPager = rootView.findViewById(R.id.view_pager);

        // The lists are fields that outlive the view, so they are emptied before refilling to
        // avoid duplicate pages.
        mFragmentList.clear();
        mTitleList.clear();
        mFragmentList.add(MusicAudioChannelFragment.newInstance());
        mFragmentList.add(MVFragment.newInstance("", ""));
        mTitleList.add(getString(R.string.bottom_music));
        mTitleList.add(getString(R.string.bottom_mv));
        mAdapterViewPager = new CustomAdapterViewPager(getChildFragmentManager(),
                mFragmentList, mTitleList);
        mViewPager.setAdapter(mAdapterViewPager);
        // A limit equal to the page count keeps both pages alive while the other is shown.
        mViewPager.setOffscreenPageLimit(mTitleList.size());
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {

                // Positions follow mFragmentList order: 0 is audio, 1 is MV.
                if (position == 0) {
                    DataReportUtils.postReport("TOP_BUTTON", "MUSIC", null, 0, 0L, "audio");
                } else if (1 == position) {
                    DataReportUtils.postReport("TOP_BUTTON", "MV", null, 0, 0L, "mv");
                }
            }

        });

        // Requested after the observers exist so the result is delivered to them.
        mViewModel.getHotWords(false, "MUSIC");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still open when the fragment goes away.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mTabLayout = null;
        mViewPager = null;
        mAdapterViewPager = null;
        // The list is emptied here; the next initView builds fresh page fragments.
        if (mFragmentList != null && mFragmentList.size() > 0) {
            for (Fragment fragment : mFragmentList) {
            }
            mFragmentList.clear();
        }
        ibAllChannel = null;
        shareDialog = null;
    }


    public static MusicPagerFragment newInstance() {
        MusicPagerFragment fragment = new MusicPagerFragment();
        // An empty argument bundle; nothing here reads values from it.
        fragment.setArguments(new Bundle());
        return fragment;
    }
}
