/*
 * Shows music-video channels as swipeable tabs. When the view is created it obtains MVViewModel,
 * opens a loading dialog and observes the channel list. Each non-empty list rebuilds one
 * VideoListFragment per channel, uses the trimmed channel title as the tab label, installs a fresh
 * pager adapter and links the TabLayout to the pager. The loading dialog is closed on every
 * update, including null or empty ones. onDestroyView drops the view references and clears the
 * page list, so a recreated view starts from a new list.
 */
package com.belsaren.mango.tubeflim.modules.music.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.belsaren.mango.tubeflim.modules.music.viewmodel.MVViewModel;
import com.belsaren.mango.tubeflim.modules.video.view.VideoListFragment;

import java.util.ArrayList;
import java.util.List;

public class MVFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static final String PARAM_MV_INFO = "PARAM_MV_INFO";

    private String mParam1;
    private String mParam2;
    private MVViewModel mViewModel;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private CustomAdapterViewPager mAdapterViewPager;
    private List<Fragment> mFragmentList;
    private List<String> mTitleList;
    private List<ChannelInfo> mChannelInfoList;
    private ImageView mIvBack;

    public MVFragment() {
        // Required empty public constructor
    }

    /**
     * The two strings travel in the fragment's arguments Bundle, so onCreate can read them back
     * after the system recreates the fragment.
     */
    public static MVFragment newInstance(String param1, String param2) {
        MVFragment fragment = new MVFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Scoping the ViewModel to this fragment lets it outlive view recreation, while the
        // observer below is attached once for each created view.
        mViewModel = new ViewModelProvider(this).get(MVViewModel.class);
        View view = inflater.inflate(R.layout.fragment_m_v, container, false);
        initView(view);
        return view;
    }

    private void initView(View rootView) {
        mTabLayout = rootView.findViewById(R.id.tab_layout);
        mViewPager = rootView.findViewById(R.id.view_pager);
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
        // The dialog is opened before observing, and the observer's onChanged is where it gets
        // closed.
        DialogUtil.createLoadingDialog(requireActivity());
        mViewModel
                .getChannelInfo()
                .observe(getViewLifecycleOwner(), new Observer<List<ChannelInfo>>() {
                    @Override
                    public void onChanged(List<ChannelInfo> channelInfos) {
                        // A null or empty emission leaves any existing pages in place and only
                        // closes the dialog.
                        if (channelInfos != null && channelInfos.size() > 0) {
                            // Both lists are cleared before refilling, so a repeated emission
                            // replaces the tabs instead of appending duplicates.
                            mFragmentList.clear();
                            mTitleList.clear();
                            for (ChannelInfo channelInfo : channelInfos) {
                                mFragmentList.add(VideoListFragment.newInstance("MV", channelInfo));
                                mTitleList.add(channelInfo.title.trim());
                            }
                            // The child fragment manager is used because the pages are nested
                            // inside this fragment.
                            mAdapterViewPager =
                                    new CustomAdapterViewPager(
                                            getChildFragmentManager(), mFragmentList, mTitleList);
                            mViewPager.setAdapter(mAdapterViewPager);
                            // Keeps one page on each side of the current page alive.
                            mViewPager.setOffscreenPageLimit(1);
                            // Creates one tab per pager page and keeps tab selection and page
                            // swipes in sync.
                            mTabLayout.setupWithViewPager(mViewPager);
                        }
                        DialogUtil.closeLoadingDialog(requireActivity());
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views belong to the destroyed view, so the references are released here while the
        // fragment instance itself may live on.
        mIvBack = null;
        mTabLayout = null;
        mViewPager = null;
        mAdapterViewPager = null;
        // The page fragments are dropped with the view, so the next onCreateView builds its page
        // list from scratch.
        if (mFragmentList != null && mFragmentList.size() > 0) {
            for (Fragment fragment : mFragmentList) {
            }
            mFragmentList.clear();
        }
    }
}
