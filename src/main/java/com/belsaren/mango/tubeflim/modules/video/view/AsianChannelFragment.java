/*
 * Shows the Asian channel list as tabs with swipeable pages, using the same layout and page rules
 * as the all-channel screen. It opens a loading dialog, registers on AsianChannelViewModel's
 * LiveData, then requests the feed, rebuilding pages and titles from each emission. An empty or
 * null result shows a tappable empty view that repeats the request. The header button opens a
 * bottom sheet over the loaded channels.
 */
package com.belsaren.mango.tubeflim.modules.video.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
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
import com.belsaren.mango.tubeflim.modules.video.viewmodel.AsianChannelViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AsianChannelFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AsianChannelFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set only by non-empty emissions, so the bottom sheet stays closed until a load succeeds.
     */
    private List<ChannelInfo> mChannelInfoList;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ImageButton mImageButton;
    private CustomAdapterViewPager mAdapterViewPager;
    private List<Fragment> mFragmentList;
    private List<String> mTitleList;
    private ImageView mIvBack;
    private LinearLayout mEmptyView;
    private AsianChannelViewModel mViewModel;

    public AsianChannelFragment() {
        // Required empty public constructor
    }

    public static AsianChannelFragment newInstance(String param1, String param2) {
        AsianChannelFragment fragment = new AsianChannelFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Fragment-scoped, so the LiveData survives view recreation within the fragment.
        mViewModel = new ViewModelProvider(this).get(AsianChannelViewModel.class);
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_all_channel, container, false);
        // Loading starts inside initView, unlike the all-channel screen, which starts it in a
        // separate step.
        initView(rootView);
        return rootView;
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
        // Opened before observing. The observer closes it after either branch, so each request
        // gets one close.
        DialogUtil.createLoadingDialog(requireActivity());
        // Observes with the view lifecycle so callbacks stop after onDestroyView; the lists are
        // rebuilt on each emission, so repeated emissions do not duplicate tabs.
        mViewModel.mFeedListLiveData.observe(getViewLifecycleOwner(),  channelInfoList -> {
            // Null and empty lists both fall through to the empty view.
            if (channelInfoList != null && channelInfoList.size() > 0) {
                mChannelInfoList = channelInfoList;
                mFragmentList.clear();
                mTitleList.clear();
                for (ChannelInfo channelInfo : mChannelInfoList) {
                    // A channel with hasChildren 1 and non-empty children gets a column page over
                    // a copy of those children. With no children it gets a column page for itself
                    // alone. Any other value gives a "VIDEO" list page.
                    if (channelInfo.hasChildren == 1) {
                        if (channelInfo.children != null && channelInfo.children.size() > 0) {
                            mFragmentList.add(ChannelColumnFragment.newInstance(new ArrayList<ChannelInfo>(channelInfo.children), channelInfo));
                        } else {
                            mFragmentList.add(ChannelColumnFragment.newInstance(channelInfo));
                        }
                        // Each branch adds exactly one trimmed title, so titles and pages stay
                        // index-aligned.
                        mTitleList.add(channelInfo.title.trim());
                    } else {
                        mFragmentList.add(VideoListFragment.newInstance("VIDEO", channelInfo));
                        mTitleList.add(channelInfo.title.trim());
                    }
                }
                // A new adapter per emission replaces earlier pages.
                mAdapterViewPager = new CustomAdapterViewPager(getChildFragmentManager(), mFragmentList, mTitleList);
                mViewPager.setAdapter(mAdapterViewPager);
                // Keeps one page on each side of the current page, unlike the all-channel screen,
                // which keeps every page.
                mViewPager.setOffscreenPageLimit(1);
                mViewPager.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                // Done after setAdapter so the tabs read the adapter's titles.
                mTabLayout.setupWithViewPager(mViewPager);

            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.GONE);
            }
            DialogUtil.closeLoadingDialog(requireActivity());
        });
        // Issued last, after the observer is in place, so the result reaches it.
        mViewModel.getAsianFeedList();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.ib_all_tab == id) {
            if (mChannelInfoList != null && mChannelInfoList.size() > 0) {
                // The sheet receives a copy of the loaded channels.
                BottomSheetChannelColumnFragment.newInstance(new ArrayList<ChannelInfo>(mChannelInfoList), null)
                        .show(getChildFragmentManager(), "all");
            }
        } else if (R.id.empty_layout == id) {
            // Retry path: the empty view reopens the dialog and repeats the feed request.
            DialogUtil.createLoadingDialog(requireActivity());
            mViewModel.getAsianFeedList();
        }
    }

    @Override
    public void onDestroyView() {
        // Clears view references so the destroyed hierarchy is not retained.
        super.onDestroyView();
        mTabLayout = null;
        mViewPager = null;
        mImageButton = null;
        mAdapterViewPager = null;
        if (mFragmentList != null && mFragmentList.size() > 0) {
            for (Fragment fragment : mFragmentList) {
            }
            mFragmentList.clear();
        }
        mIvBack = null;
        mEmptyView = null;
    }
}
