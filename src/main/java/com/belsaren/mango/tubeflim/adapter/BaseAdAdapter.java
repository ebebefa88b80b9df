/*
 * Base for multi-type list adapters that mix content rows with native ad rows: subclasses register
 * their own row types, while rows of type 888 are bound to an ad box. That row's ad comes from the
 * placement named in the constructor and is then kept on the item.
 */
package com.belsaren.mango.tubeflim.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.ad.AdsManager;
import com.belsaren.mango.tubeflim.ad.BaseAd;
import com.belsaren.mango.tubeflim.ad.NativeAdBox;
import com.belsaren.mango.tubeflim.bean.BaseBean;

import java.util.List;

public class BaseAdAdapter<T extends BaseBean, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {
    protected final String mPosName;
    public BaseAdAdapter(String posName, List<T> dataList) {
        super(dataList);
        mPosName = posName;
        addItemType(888, R.layout.im_native_ad_container);
    }

    @Override
    protected void convert(K helper, T item) {
        // Ad rows are left unbound when no placement name was given.
        if (helper.getItemViewType() == 888 && mPosName != null) {
            NativeAdBox adAdBox = helper.getView(R.id.ad_box);
            // The ad lives in the item's extra data, so rebinding the same item shows the same ad;
            // a new one is made from the placement's template only when none is stored yet.
            BaseAd ad = (BaseAd) item.getExtraData();
            if (ad == null) {
                BaseAd baseAd = AdsManager.getAd(mPosName);
                if (baseAd != null) {
                    ad = baseAd.newAd();
                    item.setExtraData(ad);
                }
            }
            adAdBox.setNativeAd(ad).showAd();
        }
    }

}
