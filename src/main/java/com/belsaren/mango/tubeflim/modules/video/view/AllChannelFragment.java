/*
 * Shows every channel as a tab with a swipeable page. It opens a loading dialog, asks
 * AllChannelViewModel for the channel list and rebuilds the pages and titles from each emission of
 * its LiveData. A channel with children gets a column page; any other channel gets a video list.
 * An empty result shows a tappable empty view that repeats the request. The header button opens a
 * bottom sheet of all loaded channels.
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
import com.belsaren.mango.tubeflim.modules.video.viewmodel.AllChannelViewModel;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AllChannelFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AllChannelFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Last non-empty emission. The bottom sheet reads it, so the sheet stays closed until a load
     * succeeds.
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
    private AllChannelViewModel mViewModel;

    public AllChannelFragment() {
        // Required empty public constructor
    }

    public static AllChannelFragment newInstance(String param1, String param2) {
        AllChannelFragment fragment = new AllChannelFragment();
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
        // Scoped to this fragment, so the same ViewModel and its LiveData outlive view recreation
        // within the fragment.
        mViewModel = new ViewModelProvider(this).get(AllChannelViewModel.class);
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_all_channel, container, false);
        initView(rootView);
        // Runs after initView, so the observer is already registered when the request is made.
        initData();
        return rootView;
    }

    private void initData() {
        // Closed in the observer after either branch, so every request is paired with one close.
        DialogUtil.createLoadingDialog(requireActivity());
        mViewModel.getChannelInfoListLiveData();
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
        // Fragment and title lists are cleared before each non-empty emission is rebuilt into
        // pages, so repeated emissions never duplicate tabs.
        mViewModel.mChannelInfoListLiveData.observe(getViewLifecycleOwner(),channelInfoList -> {
            // Null and empty lists both take the empty-view branch.
            if (channelInfoList != null && channelInfoList.size() > 0) {
                mFragmentList.clear();
                mTitleList.clear();
                Timber.i("get channel Info size: %s", channelInfoList.size());
                mChannelInfoList = channelInfoList;
                for (ChannelInfo channelInfo : mChannelInfoList) {
                    // For example, A with hasChildren 1 and three children plus B with hasChildren
                    // 0 gives two tabs. A becomes a column page over a copy of its three children,
                    // and B becomes a "VIDEO" list.
                    if (channelInfo.hasChildren == 1) {
                        if (channelInfo.children != null && channelInfo.children.size() > 0) {
                            mFragmentList.add(ChannelColumnFragment.newInstance(new ArrayList<ChannelInfo>(channelInfo.children), channelInfo));
                        } else {
                            mFragmentList.add(ChannelColumnFragment.newInstance(channelInfo));
                        }
                    } else {
                        mFragmentList.add(VideoListFragment.newInstance("VIDEO", channelInfo));
                    }
                    // Added once per channel, so index i in the titles always labels page i.
                    mTitleList.add(channelInfo.title.trim());
                }

                // A fresh adapter per emission replaces the pages from any earlier emission.
                mAdapterViewPager = new CustomAdapterViewPager(getChildFragmentManager(), mFragmentList, mTitleList);
                mViewPager.setAdapter(mAdapterViewPager);
                // With five channels the limit is five, so all five pages stay alive while
                // swiping.
                mViewPager.setOffscreenPageLimit(mChannelInfoList.size());
                mViewPager.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                // Done after setAdapter so the tabs take the adapter's titles.
                mTabLayout.setupWithViewPager(mViewPager);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.GONE);
            }
            DialogUtil.closeLoadingDialog(requireActivity());
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Passes a copy of the loaded list.
        if (R.id.ib_all_tab == id) {
            if (mChannelInfoList != null && mChannelInfoList.size() > 0) {
                BottomSheetChannelColumnFragment.newInstance(new ArrayList<ChannelInfo>(mChannelInfoList), null)
                        .show(getChildFragmentManager(), "all");
            }
        } else if (R.id.empty_layout == id) {
            // The empty view doubles as a retry: it reopens the dialog and repeats the request.
            DialogUtil.createLoadingDialog(requireActivity());
            mViewModel.getChannelInfoListLiveData();
        }
    }

    @Override
    public void onDestroyView() {
        // Drops the view references so the destroyed view hierarchy is not held past
        // onDestroyView.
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
