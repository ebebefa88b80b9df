/*
 * Hosts a search screen that switches one container between a keyword-entry fragment and a results
 * fragment by hiding and showing them. A query from the keyboard's search action or the search
 * button goes through handSearch, which records it in a cached history list and, if it differs
 * from lastWords, opens the results page. lastWords and mSearchResultFragment together mark which
 * page is current: goSearchResultFragment sets them, goSearchFragment clears them, and both back
 * paths use mSearchResultFragment to choose between returning to the entry page and closing. An
 * accelerometer listener is registered only between onResume and onPause.
 */
package com.belsaren.mango.tubeflim.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.jzvd.Jzvd;

import com.gyf.immersionbar.ImmersionBar;
import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.fragment.SearchFragment;
import com.belsaren.mango.tubeflim.fragment.SearchResultFragment;
import com.belsaren.mango.tubeflim.utils.ToastUtils;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mBack;
    private LinearLayout mRlSearch;
    private EditText mEtSearchWord;
    private TextView mTvSearch;
    private Fragment mSearchFragment;
    private Fragment mSearchResultFragment;

    SensorManager mSensorManager;
    Jzvd.JZAutoFullscreenListener mSensorEventListener;
    /**
     * Keyword currently on the results page; empty while the entry page is showing, so any
     * non-empty query differs from it.
     */
    private String lastWords = "";

    @Override
    protected int getLayoutId() {
        return R.layout.abc_search;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.main_title_bg).init();
    }

    public static void startMe(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // The sensor manager and listener are created here but only registered in onResume.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensorEventListener = new Jzvd.JZAutoFullscreenListener();
        mBack = (ImageView) findViewById(R.id.btn_back);
        mRlSearch = (LinearLayout) findViewById(R.id.rl_search);
        mEtSearchWord = (EditText) findViewById(R.id.et_search_word);
        mTvSearch = (TextView) findViewById(R.id.tv_search);
        mSearchFragment = SearchFragment.newInstance();
        mEtSearchWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action with non-empty trimmed text is consumed. Returning false
                // otherwise leaves the editor's default handling in place, so a blank query from
                // the keyboard shows no toast.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String searchContent = mEtSearchWord.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchContent)) {
                        mEtSearchWord.clearFocus();
                        handSearch(searchContent);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        mBack.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        // The screen opens on the entry page as soon as the click listeners are set.
        goSearchFragment();
    }

    public void goSearchFragment() {
        Jzvd.goOnPlayOnPause();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding rather than removing keeps the results fragment in the container.
        if (mSearchResultFragment != null) {
            transaction.hide(mSearchResultFragment);
        }
        if (mSearchFragment != null && !mSearchFragment.isAdded()) {
            // A separate removal transaction is committed before the fragment is added in the main
            // one; both happen only while the fragment is not yet attached.
            getSupportFragmentManager().beginTransaction().remove(mSearchFragment).commit();
            transaction.add(R.id.fl_search_container, mSearchFragment);
        }
        transaction.show(mSearchFragment);
        transaction.commitAllowingStateLoss();
        // Dropping the reference leaves the old results fragment hidden in the container. The next
        // query builds a new one, and back handling now treats the entry page as current. Clearing
        // lastWords lets the same keyword run again.
        mSearchResultFragment = null;
        this.lastWords = "";
    }

    public void goSearchResultFragment(String keyWord) {
        this.lastWords = keyWord;
        Jzvd.goOnPlayOnPause();
        // An existing results fragment is reloaded with the new keyword instead of being replaced.
        if(mSearchResultFragment == null) {
            mSearchResultFragment = SearchResultFragment.newInstance(keyWord);
        } else {
            ((SearchResultFragment)mSearchResultFragment).initData(keyWord);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mSearchFragment != null) {
            transaction.hide(mSearchFragment);
        }
        if (mSearchResultFragment != null && !mSearchResultFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(mSearchResultFragment).commit();
            transaction.add(R.id.fl_search_container, mSearchResultFragment);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, but the change is not kept if the activity is later restored.
        transaction.show(mSearchResultFragment);
        transaction.commitAllowingStateLoss();
    }

    public void setEditTextString(String keyWord) {
        if(mEtSearchWord != null) {
            mEtSearchWord.setText(keyWord);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch(id) {
            case R.id.btn_back:
                // Back from the results page returns to the entry page and asks SearchFragment to
                // reload its data. With no results page open, the activity closes.
                if(mSearchResultFragment != null) {
                    goSearchFragment();
                    if(mSearchFragment != null) {
                        ((SearchFragment)mSearchFragment).initData();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.tv_search:
                // Unlike the keyboard path, the raw text is passed untrimmed, so surrounding
                // spaces become part of the stored keyword.
                String str = mEtSearchWord.getText().toString();
                handSearch(str);
                break;
            default:
                break;
        }
    }

    private void handSearch(String searchContent) {
        if(TextUtils.isEmpty(searchContent)) {
            ToastUtils.showToastCustom(getApplicationContext(), getString(R.string.search_content_cannot_empty));
            return;
        }
        // History under SEARCH_WORDS_HISTORY is kept newest first without repeats. Searching b in
        // [a, b, c] removes it and reinserts it at the front, giving [b, a, c]; a new word d gives
        // [d, a, b, c]. A missing or empty list is replaced by a new one holding just the query.
        ArrayList<String> wordList = (ArrayList<String>) APP.mACache.getAsObject("SEARCH_WORDS_HISTORY");
        if(wordList != null && wordList.size() != 0) {
            if(wordList.contains(searchContent)) {
                wordList.remove(searchContent);
                wordList.add(0, searchContent);
            } else {
                wordList.add(0, searchContent);
            }
            APP.mACache.put("SEARCH_WORDS_HISTORY", wordList);
        } else {
            wordList = new ArrayList<>();
            wordList.add(searchContent);
            APP.mACache.put("SEARCH_WORDS_HISTORY", wordList);
        }
        // Repeating the keyword already on screen still moves it to the front of the history, but
        // does not reload results or hide the keyboard.
        if(!searchContent.equals(this.lastWords)) {
            this.goSearchResultFragment(searchContent);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEtSearchWord.getWindowToken(), 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 监听重力感应器，配合Jzvd实现重力旋转屏幕
        if (mSensorManager != null) {
            Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mSensorManager.registerListener(mSensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSensorManager != null) {
            // Unregistering here pairs with the registration in onResume, so the sensor is not
            // read while the screen is in the background.
            mSensorManager.unregisterListener(mSensorEventListener);
        }
    }

    @Override
    public void onBackPressed() {
        // Jzvd gets the back press first; when it reports the press as handled, nothing else
        // happens.
        if (Jzvd.backPress()) {
            return;
        }
        // Same two-step back as the on-screen back button: results page to entry page, then close.
        if (mSearchResultFragment != null) {
            goSearchFragment();
            if(mSearchFragment != null) {
                ((SearchFragment)mSearchFragment).initData();
            }
        } else {
            super.onBackPressed();
        }
    }

}
