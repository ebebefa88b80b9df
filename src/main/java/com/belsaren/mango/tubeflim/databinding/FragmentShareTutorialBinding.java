package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;

/**
 * Base binding for fragment_share_tutorial. It exposes six views from that layout as final fields
 * and has no bindable variables.
 */
public abstract class FragmentShareTutorialBinding extends ViewDataBinding {

        public final ImageView btnBack;
        public final LinearLayout llBottom;
        public final ProgressBar progressBar;
        public final TextView tvCopyShareUrl;
        public final TextView tvShareUrlToFriends;
        public final WebView wvShareGuide;
        /**
         * The views arrive already found and cast by the subclass, and this constructor only
         * stores them. Parameter order must match the subclass's positional arguments.
         */
        protected FragmentShareTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
                ImageView btnBack,LinearLayout llBottom,ProgressBar progressBar,TextView tvCopyShareUrl,TextView tvShareUrlToFriends,WebView wvShareGuide) {
            super(_bindingComponent, _root, _localFieldCount);
            this.btnBack = btnBack;
            this.llBottom = llBottom;
            this.progressBar = progressBar;
            this.tvCopyShareUrl = tvCopyShareUrl;
            this.tvShareUrlToFriends = tvShareUrlToFriends;
            this.wvShareGuide = wvShareGuide;
        }
    /**
     * Same as the four-argument overload, using the default component.
     */
    public static FragmentShareTutorialBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent. You don't have to use this method and can always use
     * {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_share_tutorial, root, attachToRoot, component)
     */
    @Deprecated
    public static FragmentShareTutorialBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates R.layout.fragment_share_tutorial. With attachToRoot true, the inflated view is
        // added to root.
        return ViewDataBinding.<FragmentShareTutorialBinding>inflateInternal(inflater, R.layout.fragment_share_tutorial, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and never attaches.
     */
    public static FragmentShareTutorialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent. You don't have to use this method and can always use
     * {@link #inflate(LayoutInflater)} instead.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_share_tutorial, null, false, component)
     */
    @Deprecated
    public static FragmentShareTutorialBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentShareTutorialBinding>inflateInternal(inflater, R.layout.fragment_share_tutorial, null, false, component);
    }

    /**
     * The view must be the root of a fragment_share_tutorial layout, because the layout id passed
     * to bind is fixed to it.
     */
    public static FragmentShareTutorialBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent. You don't have to use this method and can always use
     * {@link #bind(View)} instead.
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentShareTutorialBinding bind(View view, Object component) {
        // The cast holds because the layout id ties the result to this binding type.
        return (FragmentShareTutorialBinding)bind(component, view, R.layout.fragment_share_tutorial);
    }
}
