/*
 * Shows the search screen's hot-word tags and the user's recent search history, and hands a chosen
 * word to the hosting SearchActivity. Hot words come from the DataSource.getHotSearchWord request,
 * and a loading dialog is open while it runs. History is read from the "SEARCH_WORDS_HISTORY"
 * entry of APP.mACache on a background thread. A tap on either tag group moves the word to the
 * front of that cached list and then asks the activity to open results and fill its text box. The
 * clear action stores an empty list and shows an empty history group.
 */
package com.belsaren.mango.tubeflim.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fastgo.sydialoglib.DialogUtil;
import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.activity.SearchActivity;
import com.belsaren.mango.tubeflim.adapter.HotSearchWordAdapter;
import com.belsaren.mango.tubeflim.bean.HotSearchWordBean;
import com.belsaren.mango.tubeflim.datasource.DataSource;
import com.belsaren.mango.tubeflim.utils.Logger;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchFragment extends BaseFragment implements View.OnClickListener {

    private TagFlowLayout mTfHotWord;
    /**
     * Holds the hot words from the latest non-empty reply. The adapter is built on this same list,
     * so a tag's position maps straight to an index here.
     */
    private List<String> mHotWordList = new ArrayList<>();
    private HotSearchWordAdapter mHotWordAdapter;
    private TagFlowLayout mTfSearchHistory;
    /**
     * Stays null until the background read in initData finishes, and stays null if nothing is
     * cached. While it is null, taps on history tags do nothing.
     */
    private List<String> mSearchHistory;

    /**
     * The argument bundle is empty because the screen needs no input.
     */
    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private TextView mTvSearchHistoryClear;
    private HotSearchWordAdapter mSearchHistoryAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The views must be looked up before initData runs, because its callbacks write into
        // mTfHotWord and mTfSearchHistory.
        View rootView = inflater.inflate(R.layout.fra_search, container, false);
        initView(rootView);
        initData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.e("makati","SearchFragment onResume");
    }

    private void initView(View rootView) {
        mTfHotWord = rootView.findViewById(R.id.tf_hot_word);
        mTfHotWord.setOnTagClickListener((view, position, parent) -> {
            FragmentActivity activity = getActivity();
            if (activity instanceof SearchActivity){
                // Checks position against the list, because a tap can arrive for a position the
                // current list no longer holds.
                if (mHotWordList != null && mHotWordList.size() > position) {
                    String hotSearchWord = mHotWordList.get(position);
                    ArrayList<String> listInCache = (ArrayList<String>) APP.mACache.getAsObject("SEARCH_WORDS_HISTORY");
                    // With no cached history, or an empty one, a new list holding only this word
                    // is stored.
                    if (listInCache == null || listInCache.size() == 0) {
                        ArrayList<String> list = new ArrayList<>();
                        list.add(hotSearchWord);
                        APP.mACache.put("SEARCH_WORDS_HISTORY", list);
                    } else {
                        // Moves the word to the front without making a duplicate. For example, [a,
                        // b, c] with c tapped becomes [c, a, b], and a new word d gives [d, a, b,
                        // c].
                        if (listInCache.contains(hotSearchWord)){
                            listInCache.remove(hotSearchWord);
                            listInCache.add(0,hotSearchWord);
                        }else {
                            listInCache.add(0, hotSearchWord);
                        }

                        APP.mACache.put("SEARCH_WORDS_HISTORY", listInCache);
                    }

                    // The history is written before the activity switches to the results screen,
                    // so the tapped word is already cached when the screen changes.
                    SearchActivity searchActivity = (SearchActivity) activity;
                    searchActivity.goSearchResultFragment(hotSearchWord);
                    searchActivity.setEditTextString(hotSearchWord);
                }
            }
            return true;
        });
        mTfSearchHistory = rootView.findViewById(R.id.tf_search_history);
        mTfSearchHistory.setOnTagClickListener((view, position, parent) -> {
            FragmentActivity activity = getActivity();
            if (activity instanceof SearchActivity){

                if (mSearchHistory != null && mSearchHistory.size() > position) {
                    String hotSearchWord = mSearchHistory.get(position);
                    // Reorders a copy, so the list behind the shown adapter is left as it is. For
                    // example, [x, y, z] with z tapped stores [z, x, y].
                    ArrayList<String> listInCache = new ArrayList<>(mSearchHistory);
                    listInCache.remove(hotSearchWord);
                    listInCache.add(0,hotSearchWord);
                    APP.mACache.put("SEARCH_WORDS_HISTORY", listInCache);
                    SearchActivity searchActivity = (SearchActivity) activity;
                    searchActivity.goSearchResultFragment(hotSearchWord);
                    searchActivity.setEditTextString(hotSearchWord);
                }
            }
            return true;
        });
        mTvSearchHistoryClear = rootView.findViewById(R.id.tv_search_history_clear);
        mTvSearchHistoryClear.setOnClickListener(this);
    }

    public void initData() {
        // Each of the two callbacks closes this dialog, so it closes whether the request succeeds
        // or fails.
        DialogUtil.createLoadingDialog(getActivity());
        DataSource.getHotSearchWord(new Callback<HotSearchWordBean>() {

            @Override
            public void onResponse(Call<HotSearchWordBean> call, Response<HotSearchWordBean> response) {
                DialogUtil.closeLoadingDialog(getActivity());
                if (response.isSuccessful()) {
                    // An empty or missing model keeps the words already shown. Only a non-empty
                    // reply replaces them.
                    if (response.body().model != null && response.body().model.size() > 0) {
                        mHotWordList.clear();
                        mHotWordList.addAll(response.body().model);
                        mHotWordAdapter = new HotSearchWordAdapter(getContext(), mHotWordList);
                        try {
                            mTfHotWord.setAdapter(mHotWordAdapter);
                        }catch (Throwable t){}
                    }
                }
            }

            @Override
            public void onFailure(Call<HotSearchWordBean> call, Throwable t) {
                DialogUtil.closeLoadingDialog(getActivity());
            }
        });
        // The cache read runs off the main thread. The adapter is built inside post so that the
        // view work happens on the view's thread.
        new Thread(() -> {
            mSearchHistory = (List<String>) APP.mACache.getAsObject("SEARCH_WORDS_HISTORY");
            // With no history or an empty one, no adapter is set, so the history group stays as it
            // was inflated.
            if (mSearchHistory != null && mSearchHistory.size() > 0) {
                mTfSearchHistory.post(() -> {
                    mSearchHistoryAdapter = new HotSearchWordAdapter(getContext(), mSearchHistory);
                    try {
                        mTfSearchHistory.setAdapter(mSearchHistoryAdapter);
                    }catch (Throwable t){}
                });
            }
        }).start();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search_history_clear) {
            // Stores an empty list instead of deleting the entry, so later reads get an empty
            // list, which the history-loading code treats the same as no history.
            APP.mACache.put("SEARCH_WORDS_HISTORY", new ArrayList<String>());
            mSearchHistoryAdapter = new HotSearchWordAdapter(getContext(), new ArrayList<String>());
            try {
                mTfSearchHistory.setAdapter(mSearchHistoryAdapter);
            }catch (Throwable t){}
        }
    }
}
