/*
 * Feeds a ViewPager with fragments built beforehand: every request for a page returns the same
 * fragment object from the list, and the page count is the fragment list's size alone.
 */
package com.belsaren.mango.tubeflim.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fragment list and a title list that the pager fragments fill in step: page
 * i shows fragments.get(i) under titles.get(i). The lists are used as given, not copied. Only the
 * current page is resumed; the others kept alive by the pager stay started.
 */
public class CustomAdapterViewPager extends FragmentPagerAdapter {

    private final List<Fragment> mFragmentList;
    private final List<String> mTitleList;

    public CustomAdapterViewPager(@NonNull FragmentManager fm, List<Fragment> fragmentList,
                                  List<String> titleList) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragmentList = fragmentList;
        mTitleList = titleList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Read at the same index as getItem, so the title list must be at least as long as the
        // fragment list or the later pages throw IndexOutOfBoundsException.
        return mTitleList.get(position);
    }
}
