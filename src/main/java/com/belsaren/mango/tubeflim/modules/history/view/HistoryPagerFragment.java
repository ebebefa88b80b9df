/*
 * Hosts the history screen: a tab strip over a view pager with one history page per content kind,
 * a back button, and a delete icon that swaps with a cancel label. initView builds two parallel
 * lists, page fragments and tab titles, and hands them to the pager adapter; the lists must stay
 * in the same order and length. The swap goes through the fragment-scoped view model: a click
 * posts an update event, and the observer in initView sets which of the two controls is visible.
 * The page list is kept in fields that outlive the view, so it is cleared both when the view is
 * built and when it is destroyed.
 */
package com.belsaren.mango.tubeflim.modules.history.view;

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
import com.belsaren.mango.tubeflim.modules.history.viewmodel.HistoryPagerViewModel;
import com.belsaren.mango.tubeflim.utils.AppConfig;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class HistoryPagerFragment extends Fragment implements View.OnClickListener {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * The pager adapter pairs index i of this list with index i of mTitleList.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mTitleList = new ArrayList<>();
    private CustomAdapterViewPager mAdapterViewPager;
    private HistoryPagerViewModel mViewModel;
    private TextView mTvUpdateCancel;
    private ImageView mIvDeleteSwitch;


    /**
     * Both parameters are ignored; the arguments Bundle is empty but not null.
     */
    public static HistoryPagerFragment newInstance(String param1, String param2) {
        HistoryPagerFragment fragment = new HistoryPagerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public HistoryPagerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is scoped to this fragment, and both the click handler and the observer
        // use this one instance.
        mViewModel = new ViewModelProvider(this).get(HistoryPagerViewModel.class);
        View view = inflater.inflate(R.layout.fragment_history_pager, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the back press to the activity instead of popping anything here.
                requireActivity().onBackPressed();
            }
        });
        mTabLayout = view.findViewById(R.id.tab_layout);
        mViewPager = view.findViewById(R.id.view_pager);
        mTvUpdateCancel = view.findViewById(R.id.tv_update_cancel);
        mTvUpdateCancel.setOnClickListener(this);
        mIvDeleteSwitch = view.findViewById(R.id.iv_delete_switch);
        mIvDeleteSwitch.setOnClickListener(this);
        // Both lists are final fields that persist across view re-creation, so clearing them first
        // keeps a rebuilt view from doubling its pages.
        mFragmentList.clear();
        mTitleList.clear();
        mFragmentList.add(FilmHistoryFragment.newInstance("FILM"));
        mFragmentList.add(FilmHistoryFragment.newInstance("TV"));
        // With the switch on there are seven pages, otherwise six. The same check guards the
        // matching title below, which keeps the two lists aligned.
        if (AppConfig.getPronSwitch() != 0) {
            mFragmentList.add(FilmHistoryFragment.newInstance("VIDEO"));
        }

        mFragmentList.add(FilmHistoryFragment.newInstance("MV"));
        // This is the only page that is not a FilmHistoryFragment. It sits at the same index as
        // the music title.
        mFragmentList.add(new HistoryMusicFragment());
        mFragmentList.add(FilmHistoryFragment.newInstance("ANIMESMOVIE"));
        mFragmentList.add(FilmHistoryFragment.newInstance("ANIMESTV"));

        mTitleList.add(getString(R.string.bottom_movie));
        mTitleList.add(getString(R.string.bottom_tv));
        if (AppConfig.getPronSwitch() != 0) {
            mTitleList.add(getString(R.string.menu_video));
        }
        mTitleList.add(getString(R.string.bottom_mv));
        mTitleList.add(getString(R.string.bottom_music));
        mTitleList.add(getString(R.string.bottom_anime_movie));
        mTitleList.add(getString(R.string.bottom_anime_series));

        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        mAdapterViewPager = new CustomAdapterViewPager(getChildFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(mAdapterViewPager);
        // A limit equal to the page count keeps every created page alive, so switching tabs does
        // not rebuild them. For example, 7 pages gives a limit of 7.
        mViewPager.setOffscreenPageLimit(mTitleList.size());
        // The tab labels come from the adapter's page titles, which are mTitleList.
        mTabLayout.setupWithViewPager(mViewPager);


        mViewModel.mUpdateEvent.observe(getViewLifecycleOwner(), new Observer<UpdateEvent>() {
            @Override
            public void onChanged(UpdateEvent updateEvent) {
                // DELETE and CANCEL both restore the normal state, with the delete icon shown and
                // the cancel label hidden. CHANGE enters the editing state, with the reverse
                // visibility.
                switch (updateEvent) {
                    case DELETE_EVENT:
                        Timber.i("delete");
                        if (mIvDeleteSwitch != null) {
                            mIvDeleteSwitch.setVisibility(View.VISIBLE);
                        }
                        if (mTvUpdateCancel != null) {
                            mTvUpdateCancel.setVisibility(View.GONE);
                        }
                        break;
                    case CHANGE_EVENT:
                        if (mIvDeleteSwitch != null) {
                            mIvDeleteSwitch.setVisibility(View.GONE);
                        }
                        if (mTvUpdateCancel != null) {
                            mTvUpdateCancel.setVisibility(View.VISIBLE);
                        }
                        break;
                    case CANCEL_EVENT:
                        if (mIvDeleteSwitch != null) {
                            mIvDeleteSwitch.setVisibility(View.VISIBLE);
                        }
                        if (mTvUpdateCancel != null) {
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
        mTabLayout = null;
        mViewPager = null;
        mAdapterViewPager = null;
        for (Fragment it : mFragmentList) {
        }
        mFragmentList.clear();
    }

    @Override
    public void onClick(View v) {
        // Neither branch changes visibility itself; the observer in initView does that once the
        // event is posted.
        int id = v.getId();
        if (R.id.tv_update_cancel == id) {
            // Tapping the cancel label leaves editing mode, and tapping the delete icon enters it.
            mViewModel.setUpdateEvent(UpdateEvent.CANCEL_EVENT);
        } else if (R.id.iv_delete_switch == id) {
            mViewModel.setUpdateEvent(UpdateEvent.CHANGE_EVENT);
        }
    }
}
