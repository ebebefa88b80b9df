/*
 * Declares the binding type for the video search result layout: it holds final references to seven
 * views and offers static inflate and bind helpers. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with the fragment_video_search_result layout, and bind casts the
 * binding the library returns for that layout and view.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belsaren.mango.tubeflim.R;

public abstract class FragmentVideoSearchResultBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final EditText etSearchWord;

    @NonNull
    public final LinearLayout rlSearch;

    @NonNull
    public final RecyclerView rvMovieList;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final SmartRefreshLayout swipeToLoadLayout;

    @NonNull
    public final TextView tvSearch;

    /**
     * Subclasses pass views already cast from the bindings array; _localFieldCount is how many
     * observable fields the binding watches.
     */
    protected FragmentVideoSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView btnBack, EditText etSearchWord, LinearLayout rlSearch, RecyclerView rvMovieList
        , ImageView searchIcon, SmartRefreshLayout swipeToLoadLayout, TextView tvSearch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.etSearchWord = etSearchWord;
        this.rlSearch = rlSearch;
        this.rvMovieList = rvMovieList;
        this.searchIcon = searchIcon;
        this.swipeToLoadLayout = swipeToLoadLayout;
        this.tvSearch = tvSearch;
    }

    @NonNull
    public static FragmentVideoSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the app-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentVideoSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; root may be null, in which
        // case nothing is attached.
        return (FragmentVideoSearchResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_video_search_result, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentVideoSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentVideoSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attach give a standalone tree without parent layout params.
        return (FragmentVideoSearchResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_video_search_result, null, false, component);
    }
    public static FragmentVideoSearchResultBinding bind(@NonNull View view) {
        // Uses the default component, as the inflate helpers do.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentVideoSearchResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to create for a view inflated from this
        // layout.
        return (FragmentVideoSearchResultBinding)bind(component, view, R.layout.fragment_video_search_result);
    }

}
