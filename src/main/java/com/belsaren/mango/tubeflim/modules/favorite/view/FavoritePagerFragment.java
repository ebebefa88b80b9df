/*
 * Builds the favorites screen: a tab strip over a view pager with one favorites page per category.
 * It also has a header that switches between a delete toggle icon and a cancel text. initView
 * creates the page fragments and their titles in matching order, attaches them to the pager and
 * links the tabs. Clicks on the header controls send an UpdateEvent to the view model. Observing
 * mUpdateEvent then shows or hides the two controls, so visibility changes only in response to
 * events.
 */
package com.belsaren.mango.tubeflim.modules.favorite.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.adapter.CustomAdapterViewPager;
import com.belsaren.mango.tubeflim.modules.download.viewmodel.UpdateEvent;
import com.belsaren.mango.tubeflim.modules.favorite.viewmodel.FavoritePagerViewModel;
import com.belsaren.mango.tubeflim.utils.AppConfig;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FavoritePagerFragment extends Fragment implements View.OnClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private FavoritePagerViewModel mViewModel;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private CustomAdapterViewPager mAdapterViewPager;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private TextView mTvUpdateCancel;
    private ImageView mIvDeleteSwitch;

    public FavoritePagerFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FavoritePagerFragment.
     */
    public static FavoritePagerFragment newInstance(String param1, String param2) {
        FavoritePagerFragment fragment = new FavoritePagerFragment();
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

    /**
     * The view model is scoped to this fragment, so its event state outlives view rebuilds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mViewModel = new ViewModelProvider(this).get(FavoritePagerViewModel.class);
        View view = inflater.inflate(R.layout.fragment_favorite_pager, container, false);
        initView(view);
        return view;
    }

    private void initView(View rootView) {
        // The back arrow hands control to the activity's normal back handling.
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
        // Both lists are fields of the fragment instance, and initView runs again each time the
        // view is rebuilt. Without clearing them, every rebuild would add duplicate pages and
        // titles.
        mFragmentList.clear();
        mTitleList.clear();
        // Pages are added in tab order, one per category string given to FilmFavoriteFragment.
        // Music is the only page that uses its own fragment class.
        mFragmentList.add(FilmFavoriteFragment.newInstance("FILM"));
        mFragmentList.add(FilmFavoriteFragment.newInstance("TV"));
        // The extra VIDEO page exists only when AppConfig.getPronSwitch is non-zero. The titles
        // below test the same condition, so there are 6 pages and 6 titles when it is 0, and 7 of
        // each otherwise.
        if (AppConfig.getPronSwitch() != 0) {
            mFragmentList.add(FilmFavoriteFragment.newInstance("VIDEO"));
        }
        mFragmentList.add(FilmFavoriteFragment.newInstance("MV"));
        mFragmentList.add(new FavoriteMusicFragment());

        mFragmentList.add(FilmFavoriteFragment.newInstance("ANIMESMOVIE"));
        mFragmentList.add(FilmFavoriteFragment.newInstance("ANIMESTV"));


        // Titles must follow the page order exactly, because index i of mTitleList labels fragment
        // i of mFragmentList.
        mTitleList.add(getString(R.string.bottom_movie));
        mTitleList.add(getString(R.string.bottom_tv));
        if (AppConfig.getPronSwitch() != 0)
            mTitleList.add(getString(R.string.menu_video));
        mTitleList.add(getString(R.string.bottom_mv));
        mTitleList.add(getString(R.string.bottom_music));
        mTitleList.add(getString(R.string.bottom_anime_movie));
        mTitleList.add(getString(R.string.bottom_anime_series));

        // The child fragment manager makes the pages children of this fragment, so their lifecycle
        // follows it.
        mAdapterViewPager = new CustomAdapterViewPager(getChildFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(mAdapterViewPager);
        // The offscreen limit equals the page count, so all pages stay alive while switching tabs.
        // With 7 tabs, no page is ever torn down by the pager.
        mViewPager.setOffscreenPageLimit(mTitleList.size());
        mTabLayout.setupWithViewPager(mViewPager);
        mViewModel.mUpdateEvent.observe(getViewLifecycleOwner(), new Observer<UpdateEvent>() {
            @Override
            public void onChanged(UpdateEvent updateEvent) {
                switch (updateEvent) {
                    // CHANGE_EVENT, sent from the delete icon, swaps the icon for the cancel text.
                    case CHANGE_EVENT: {
                        if (mIvDeleteSwitch != null)
                            mIvDeleteSwitch.setVisibility(View.GONE);
                        if (mTvUpdateCancel != null)
                            mTvUpdateCancel.setVisibility(View.VISIBLE);
                    }
                    break;
                    // CANCEL_EVENT, sent from the cancel text, restores the delete icon.
                    case CANCEL_EVENT: {
                        if (mIvDeleteSwitch != null)
                            mIvDeleteSwitch.setVisibility(View.VISIBLE);
                        if (mTvUpdateCancel != null)
                            mTvUpdateCancel.setVisibility(View.GONE);
                    }
                    break;
                    // DELETE_EVENT logs and then puts the header back to the same state as a
                    // cancel.
                    case DELETE_EVENT: {
                        Timber.i("delete");
                        if (mIvDeleteSwitch != null)
                            mIvDeleteSwitch.setVisibility(View.VISIBLE);
                        if (mTvUpdateCancel != null)
                            mTvUpdateCancel.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


        // The fragment can outlive its view, so the view references are dropped here, while the
        // page and title lists are kept.
        mTabLayout = null;
        mViewPager = null;
        mAdapterViewPager = null;
        for (Fragment fragment : mFragmentList) {
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two header controls register this listener. Each one sends its event to the
        // view model instead of changing visibility directly, and the observer above then updates
        // the header.
        int id = v.getId();
        if (R.id.tv_update_cancel == id) {
            mViewModel.setUpdateEvent(UpdateEvent.CANCEL_EVENT);
        } else if (R.id.iv_delete_switch == id) {
            mViewModel.setUpdateEvent(UpdateEvent.CHANGE_EVENT);
        }
    }
}
