/*
 * Builds the download screen as a row of tabs over swipeable pages, one child page per content
 * category, each paired with a title. It also shows two device storage figures and the download
 * folder. Header state follows the view model's update event. The delete switch posts CHANGE_EVENT
 * to enter edit mode and the cancel label posts CANCEL_EVENT to leave it. A DELETE_EVENT also
 * leaves edit mode and refreshes the free-space figure. onCreateView must obtain the view model
 * before initView, because initView subscribes to its event.
 */
package com.belsaren.mango.tubeflim.modules.download.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.google.android.material.tabs.TabLayout;
import com.jeffmony.downloader.VideoDownloadManager;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.adapter.CustomAdapterViewPager;
import com.belsaren.mango.tubeflim.modules.download.viewmodel.DownloadPagerViewModel;
import com.belsaren.mango.tubeflim.modules.download.viewmodel.UpdateEvent;
import com.belsaren.mango.tubeflim.utils.AppConfig;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DownloadPagerFragment extends Fragment implements View.OnClickListener {
    private DownloadPagerViewModel mViewModel;
    private TabLayout mTabLayout;
    private TextView mTvUsedStorage;
    private TextView mTvAvailableStorage;
    private TextView mTvUpdateCancel;
    private ImageView mIvDeleteSwitch;
    private ViewPager mViewPager;
    private RelativeLayout mRlStorageBg;
    private TextView mTvLocal;
    /**
     * Pages and titles are matched by index, so any condition that adds a page must add its title
     * at the same position.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private CustomAdapterViewPager mAdapterViewPager;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Both strings go into the arguments bundle, which the fragment framework keeps when it
     * recreates the fragment, so onCreate can read them back.
     */
    public static DownloadPagerFragment newInstance(String param1, String param2) {
        DownloadPagerFragment fragment = new DownloadPagerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the bare constructor has no arguments, and both fields then stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The provider is scoped to this fragment, so a recreated view gets the same view model
        // instance and its current event.
        mViewModel = new ViewModelProvider(this).get(DownloadPagerViewModel.class);
        View view = inflater.inflate(R.layout.fragment_download_pager, container, false);
        initView(view);
        return view;
    }

    private void initView(View rootView) {
        // The back arrow hands off to the activity's own back handling rather than popping
        // anything here.
        rootView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().onBackPressed();
            }
        });
        mTabLayout = rootView.findViewById(R.id.tab_layout);
        mViewPager = rootView.findViewById(R.id.view_pager);

        mTvUpdateCancel = rootView.findViewById(R.id.tv_update_cancel);
        mTvUpdateCancel.setOnClickListener(this);

        mIvDeleteSwitch = rootView.findViewById(R.id.iv_delete_switch);
        mIvDeleteSwitch.setOnClickListener(this);

        mTvUsedStorage = rootView.findViewById(R.id.tv_used_content);
        // Each optional view is null-checked so layouts without it still work; these storage
        // figures are read only once, when the view is built.
        if (null != mTvUsedStorage) {
            long size = SDCardUtils.getExternalTotalSize();
            mTvUsedStorage.setText(ConvertUtils.byte2FitMemorySize(size));
        }
        mTvAvailableStorage = rootView.findViewById(R.id.tv_available_content);
        if (null != mTvAvailableStorage) {
            long size = SDCardUtils.getExternalAvailableSize();
            mTvAvailableStorage.setText(ConvertUtils.byte2FitMemorySize(size));
        }
        mRlStorageBg = rootView.findViewById(R.id.rl_storage_bg);

        // The fragment instance and its list fields can outlive its view, for example when
        // returning from the back stack, so without clearing, a rebuilt view would append a second
        // set of pages and titles.
        mFragmentList.clear();
        mTitleList.clear();
        mFragmentList.add(DownloadMovieFragment.newInstance("FILM"));
        mFragmentList.add(DownloadMovieFragment.newInstance("TV"));
        // With getPronSwitch() at 0 there are five pages (FILM, TV, music, ANIMESMOVIE, ANIMESTV);
        // otherwise VIDEO is inserted at index 2, moving music to 3, and the title list below
        // follows the same rule.
        if (AppConfig.getPronSwitch() != 0) {
            mFragmentList.add(DownloadMovieFragment.newInstance("VIDEO"));
        }
        mFragmentList.add(new DownloadMusicFragment());
        mFragmentList.add(DownloadMovieFragment.newInstance("ANIMESMOVIE"));
        mFragmentList.add(DownloadMovieFragment.newInstance("ANIMESTV"));

        mTitleList.add(getString(R.string.bottom_movie));
        mTitleList.add(getString(R.string.bottom_tv));
        if (AppConfig.getPronSwitch() != 0) {
            mTitleList.add(getString(R.string.menu_video));
        }
        mTitleList.add(getString(R.string.bottom_music));
        mTitleList.add(getString(R.string.bottom_anime_movie));
        mTitleList.add(getString(R.string.bottom_anime_series));
        mAdapterViewPager = new CustomAdapterViewPager(getChildFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(mAdapterViewPager);
        // The offscreen limit equals the page count, so every page stays alive instead of being
        // rebuilt when swiped back into view.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        // The tabs are created from the adapter's page titles, so their order is the order of
        // mTitleList.
        mTabLayout.setupWithViewPager(mViewPager);

        mTvLocal = rootView.findViewById(R.id.tv_local_path);
        if (null != mTvLocal) {
            // Every occurrence of the primary external storage prefix is removed to shorten the
            // path, and a path without that prefix is shown in full.
            mTvLocal.setText(String.format("Download path: %s",
                    VideoDownloadManager.getInstance().getDownloadPath().replace("/storage/emulated/0/", ""))
            );
        }

        // The observer is tied to the view's lifecycle, so it stops before onDestroyView clears
        // view fields, and each rebuilt view registers a fresh one.
        mViewModel.mUpdateEvent.observe(getViewLifecycleOwner(), new Observer<UpdateEvent>() {
            @Override
            public void onChanged(UpdateEvent updateEvent) {
                switch (updateEvent) {
                    // Edit mode hides the delete switch and storage panel and shows the cancel
                    // label.
                    case CHANGE_EVENT:
                        if (null != mIvDeleteSwitch) {
                            mIvDeleteSwitch.setVisibility(View.GONE);
                        }
                        if (null != mTvUpdateCancel) {
                            mTvUpdateCancel.setVisibility(View.VISIBLE);
                        }
                        if (null != mRlStorageBg) {
                            mRlStorageBg.setVisibility(View.GONE);
                        }
                        break;
                    // Leaving edit mode restores the header to its starting state.
                    case CANCEL_EVENT:
                        if (null != mIvDeleteSwitch) {
                            mIvDeleteSwitch.setVisibility(View.VISIBLE);
                        }
                        if (null != mTvUpdateCancel) {
                            mTvUpdateCancel.setVisibility(View.GONE);
                        }
                        if (null != mRlStorageBg) {
                            mRlStorageBg.setVisibility(View.VISIBLE);
                        }
                        break;
                    // A delete also leaves edit mode, and it re-reads available space because
                    // deleted files have freed storage.
                    case DELETE_EVENT:
                        Timber.i("delete");
                        if (null != mIvDeleteSwitch) {
                            mIvDeleteSwitch.setVisibility(View.VISIBLE);
                        }
                        if (null != mTvUpdateCancel) {
                            mTvUpdateCancel.setVisibility(View.GONE);
                        }
                        if (null != mRlStorageBg) {
                            mRlStorageBg.setVisibility(View.VISIBLE);
                        }
                        if (null != mTvAvailableStorage) {
                            long size = SDCardUtils.getExternalAvailableSize();
                            mTvAvailableStorage.setText(ConvertUtils.byte2FitMemorySize(size));
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // View-bound references are dropped and the page list emptied so a later initView starts
        // from a clean state.
        super.onDestroyView();
        mTabLayout = null;
        mViewPager = null;
        mAdapterViewPager = null;
        for (Fragment f : mFragmentList) {

        }
        mFragmentList.clear();
    }

    @Override
    public void onClick(View v) {
        // Clicks only post an event; the observer is the single place that applies visibility, so
        // clicks and events from elsewhere give the same result.
        int id = v.getId();
        if (R.id.tv_update_cancel == id) {
            mViewModel.setUpdateEvent(UpdateEvent.CANCEL_EVENT);
        } else if (R.id.iv_delete_switch == id) {
            mViewModel.setUpdateEvent(UpdateEvent.CHANGE_EVENT);
        }
    }

}
