// Stand-in for MZBannerView (com.zhouwei.mzbanner): only the members this app calls; written from the app's callers.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Builds and fills one banner page. The banner makes one holder per page: createView first, then
 * onBind with that page's item.
 */
public interface MZViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
