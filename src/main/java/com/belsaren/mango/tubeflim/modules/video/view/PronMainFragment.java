/*
 * Builds a four-page swipe view with a tab strip for featured, all, Asian and global channels,
 * labelled from string resources at first. A fragment-scoped view model then delivers channel
 * info. Its Asian and global titles replace the third and fourth labels, and the adapter is told
 * to refresh so the tabs follow.
 */
package com.belsaren.mango.tubeflim.modules.video.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.adapter.CustomAdapterViewPager;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;
import com.belsaren.mango.tubeflim.modules.video.viewmodel.AdultMainViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The video tab of the bottom bar: featured, all, Asian and global channels as pages; the last
 * two take their titles from AdultMainViewModel.
 */
public class PronMainFragment extends BaseFragment {
    /**
     * Pages and titles pair by index. The view model callback relies on the Asian page being at 2
     * and the global page at 3.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mTitleList = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pron_main, container, false);
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        ViewPager viewPager = view.findViewById(R.id.view_pager);

        // The fragment can outlive its view, so this method may run again on the same lists.
        // Clearing them first keeps a second view from getting eight pages.
        mFragmentList.clear();
        mTitleList.clear();
        mFragmentList.add(FeatureChannelFragment.newInstance("", ""));
        mFragmentList.add(AllChannelFragment.newInstance("", ""));
        mFragmentList.add(AsianChannelFragment.newInstance("", ""));
        mFragmentList.add(GlobalChannelFragment.newInstance("", ""));
        mTitleList.add(getString(R.string.bottom_movie_feature));
        mTitleList.add(getString(R.string.video_all_channel));
        mTitleList.add(getString(R.string.hot_broadcast));
        mTitleList.add(getString(R.string.vip));
        CustomAdapterViewPager adapter = new CustomAdapterViewPager(getChildFragmentManager(),
                mFragmentList, mTitleList);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps all four pages alive, so swiping back never
        // rebuilds a channel list.
        viewPager.setOffscreenPageLimit(mTitleList.size());
        // The tabs are built from the pager's adapter and are rebuilt whenever that adapter
        // reports a data change.
        tabLayout.setupWithViewPager(viewPager);

        AdultMainViewModel viewModel = new ViewModelProvider(this).get(AdultMainViewModel.class);
        // Because the observer is tied to the view's lifecycle, it is dropped when the view is
        // destroyed and never updates the adapter of an old view.
        viewModel.mGlobalChannelInfo.observe(getViewLifecycleOwner(), info -> {
            mTitleList.set(2, info.asianTitle);
            mTitleList.set(3, info.globalTitle);
            adapter.notifyDataSetChanged();
        });
        viewModel.getGlobalChannelInfo();
        viewModel.getAdData();
        return view;
    }
}
