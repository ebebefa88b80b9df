// Stand-in for MZBannerView (com.zhouwei.mzbanner): only the members this app calls; written from the app's callers.
package com.zhouwei.mzbanner.holder;

/** Makes a fresh page holder each time the banner builds a page. */
public interface MZHolderCreator<VH extends MZViewHolder<?>> {

    VH createViewHolder();
}
