/*
 * Builds a tab strip with one page per channel from the ViewModel's feed list. Channels with
 * hasChildren equal to 1 become column pages, given their children when there are any, and all
 * others become video list pages. A loading dialog covers the first request and each retry, and it
 * is closed whether the result is empty or not. An empty or null result shows an empty view that
 * requests again when tapped. The tab-strip button opens a bottom sheet listing the channels last
 * received.
 */
package com.belsaren.mango.tubeflim.modules.video.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.fastgo.sydialoglib.DialogUtil;
import com.google.android.material.tabs.TabLayout;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.adapter.CustomAdapterViewPager;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;
import com.belsaren.mango.tubeflim.fragment.BottomSheetChannelColumnFragment;
import com.belsaren.mango.tubeflim.fragment.ChannelColumnFragment;
import com.belsaren.mango.tubeflim.modules.video.viewmodel.GlobalChannelViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link GlobalChannelFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GlobalChannelFragment extends BaseFragment implements View.OnClickListener {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ImageButton mImageButton;
    private CustomAdapterViewPager mAdapterViewPager;
    private GlobalChannelViewModel mViewModel;
    /**
     * This list and mTitleList run in parallel: the same index holds a page and its tab title.
     * Both are rebuilt on every non-empty result.
     */
    private List<Fragment> mFragmentList;
    private List<String> mTitleList;
    /**
     * Last non-empty result, used for the bottom sheet; it stays null until the first one arrives.
     */
    private List<ChannelInfo> mChannelInfoList;
    private LinearLayout mEmptyView;

    public GlobalChannelFragment() {

    }

    public static GlobalChannelFragment newInstance(String param1, String param2) {
        GlobalChannelFragment fragment = new GlobalChannelFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(GlobalChannelViewModel.class);
        View view = inflater.inflate(R.layout.fragment_all_channel, container, false);
        initView(view);

        return view;
    }


    private void initView(View rootView) {
        mImageButton = rootView.findViewById(R.id.ib_all_tab);
        mImageButton.setOnClickListener(this);
        mTabLayout = rootView.findViewById(R.id.tab_layout);
        mViewPager = rootView.findViewById(R.id.view_pager);
        mEmptyView = rootView.findViewById(R.id.empty_layout);
        mEmptyView.setOnClickListener(this);

        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
        // Closed again at the end of the feed observer, whatever the result.
        DialogUtil.createLoadingDialog(requireActivity());
        // Each non-empty result replaces the tabs in the lists, so a repeated result does not add
        // its tabs again after the earlier ones.
        mViewModel.mFeedListLiveData.observe(getViewLifecycleOwner(), new Observer<List<ChannelInfo>>() {
            @Override
            public void onChanged(List<ChannelInfo> channelInfoList) {

                if (channelInfoList != null && channelInfoList.size() > 0) {
                    mChannelInfoList = channelInfoList;
                    mFragmentList.clear();
                    mTitleList.clear();
                    for (ChannelInfo info : channelInfoList) {

                        if (info.hasChildren == 1) {

                            // A channel marked as having children but with none listed still gets
                            // a column page, just without a child list.
                            if (info.children != null && info.children.size() > 0) {
                                // The page gets its own copy of the children list.
                                mFragmentList.add(ChannelColumnFragment.newInstance(new ArrayList<>(info.children),info));
                            } else {
                                mFragmentList.add(ChannelColumnFragment.newInstance(info));
                            }
                            mTitleList.add(info.title.trim());
                        } else {
                            mFragmentList.add(VideoListFragment.newInstance("VIDEO", info));
                            mTitleList.add(info.title.trim());
                        }

                    }

                    // A new adapter is made on every result, on the child fragment manager. An
                    // offscreen limit of 1 keeps only the pages next to the current one alive.
                    mAdapterViewPager = new CustomAdapterViewPager(getChildFragmentManager(), mFragmentList, mTitleList);
                    mViewPager.setAdapter(mAdapterViewPager);
                    mViewPager.setOffscreenPageLimit(1);
                    mViewPager.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                    // Tab titles come from the adapter, which was given mTitleList.
                    mTabLayout.setupWithViewPager(mViewPager);

                } else {
                    // The old pages stay in the pager, only hidden behind the empty view.
                    mEmptyView.setVisibility(View.VISIBLE);
                    mViewPager.setVisibility(View.GONE);
                }
                DialogUtil.closeLoadingDialog(requireActivity());
            }
        });
        // The first request; later requests come only from taps on the empty view.
        mViewModel.getAsianFeedList();

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (R.id.ib_all_tab == viewId) {
            // The button does nothing until a non-empty list has arrived; the bottom sheet gets a
            // copy of that list.
            if (mChannelInfoList != null && mChannelInfoList.size() > 0) {
                BottomSheetChannelColumnFragment bottomSheetChannelColumnFragment = BottomSheetChannelColumnFragment.newInstance(new ArrayList<>(mChannelInfoList), null);
                bottomSheetChannelColumnFragment.show(getChildFragmentManager(), "all");
            }
        } else if (R.id.empty_layout == viewId) {
            DialogUtil.createLoadingDialog(requireActivity());
            mViewModel.getAsianFeedList();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        mTabLayout = null;
        mViewPager = null;
        mImageButton = null;
        mAdapterViewPager = null;
        // The page list is emptied with the view; the next view's observer fills both lists again.
        if (mFragmentList != null && mFragmentList.size() > 0) {
            for (Fragment fragment : mFragmentList) {
            }
            mFragmentList.clear();
        }
        mEmptyView = null;
    }
}
