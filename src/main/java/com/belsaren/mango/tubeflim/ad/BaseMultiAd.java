/*
 * Groups several single ads under one placement, each with a weight, and acts as one ad toward its
 * own listeners. It registers as listener on every grouped ad and relays their events, with the
 * source tag added, posted to the main thread. show first passes a placement-level percentage
 * gate, then picks a ready ad by weight; newAd picks by weight among all ads. getAdId, getAdType
 * and getAdPlatform follow the ad whose show last succeeded, and failures reset them.
 */
package com.belsaren.mango.tubeflim.ad;

import android.content.Context;
import android.util.Log;

import com.belsaren.mango.tubeflim.DebugSwitch;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

final class BaseMultiAd extends BaseAd implements AdListener {
    private final ArrayList<AdItem> mAds = new ArrayList<>();

    public BaseMultiAd(final String adPos, final int rate) {
        Timber.i("BaseMultiAd ");
        this.adPos = adPos;
        this.showRate = rate;
        setNowAd(null);
        DBG_SELF=DebugSwitch.debugEnable("adpos");
    }

    @Override
    public Ad[] getAds() {
        Timber.i("getAds");
        // Same order as mAds; the array's runtime type is BaseAdImpl[].
        final BaseAdImpl[] ads=new BaseAdImpl[mAds.size()];
        for (int i = 0; i < mAds.size(); i++){
            ads[i]=mAds.get(i).mAd;
        }
        return ads;
    }

    @Override
    public String getAdTag() {
        Timber.i("getAdTag");
        // Gives a tag such as home<30> for placement home with rate 30.
        return adPos+"<"+showRate+">";
    }

    @Override
    public String getAdPos() {
        Timber.i("getAdPos ");
        return adPos;
    }

    final void setAds(final List<AdItem> temp) {
        Timber.i("setAds ");
        // Items can be set only while the list is empty. A list of exactly one item also fixes the
        // identity fields to that ad at once.
        if (mAds.size() > 0) {
            throw new RuntimeException("can only be set once ads");
        }
        mAds.addAll(temp);
        for (final AdItem adItem : mAds) {
            // Registers this group on each item, so the item's load, show, close and click events
            // come back through the relay methods below.
            adItem.mAd.addListener(this);
        }
        if (temp.size() == 1) {
            setNowAd(temp.get(0).mAd);
        }
    }

    @Override
    public void destroy() {
        Timber.i("destroy ");
        // Detaches from every item and empties the list. After that, isReady is false and load or
        // show report no ads configured.
        for (final AdItem adItem : mAds) {
            adItem.mAd.removeListener(this);
        }
        mAds.clear();
    }

    private final int showRate;
    private final String adPos;

    private String adId;
    private String adType;
    private String adPlatform;

    private void setNowAd(final BaseAdImpl adItem) {
        Timber.i("setNowAd ");
        if (adItem == null) {
            // With no ad, id, type and platform all take the same fixed string.
            adId = adType = adPlatform = "adPos";
        } else {
            adType = adItem.getAdType();
            adPlatform = adItem.getAdPlatform();
            adId = adItem.getAdId();
        }
    }

    @Override
    public String getAdId() {
        return adId;
    }

    @Override
    public String getAdType() {
        return adType;
    }

    @Override
    public String getAdPlatform() {
        return adPlatform;
    }

    @Override
    public boolean isReady() {
        Timber.i("isReady ");
        for (final AdItem adItem : mAds) {
            if (adItem.mAd.isReady()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void load(final Context context, final AdListener listener) {
        super.load(context,listener);

        Timber.i("load ");
        // super.load has already registered the caller's wrapper. Every notify here is posted, so
        // it reaches that wrapper only after this method returns.
        if (mAds.isEmpty()) {
            notifyAdLoaded(true, false,"no ads configured< "+adPos+" >");
        } else {
            for (final AdItem adItem : mAds) {
                if (adItem.mAd.isReady()) {
                    // Each ready item sends its own success, while the others start loading with
                    // no listener and their results arrive through onAdLoaded. The caller's
                    // one-shot wrapper keeps only the first result that arrives, success or
                    // failure.
                    notifyAdLoaded(true, true, "< "+adItem.mAd.getAdTag()+ " >");
                } else {
                    adItem.mAd.load(context, null);
                }
            }
        }
    }
    @Override
    public void show(final Context context, final AdListener listener) {
        super.show(context,listener);
        Timber.i("show ");
        if (mAds.isEmpty()) {
            notifyAdShow(true, false,"no ads configured "+"< "+adPos+" >");
        } else {
            final SecureRandom random = new SecureRandom();
            final int showR = random.nextInt(100);
            if(DBG_LOG&&DBG_SELF){
                Log.e(TAG, getAdTag()+".show"+" rate: " + showRate + "/" + showR);
            }
            // showR is 0 to 99; a rate of 30 shows when showR is 0 to 29, 30 percent; a
            // negative rate always passes the gate.
            if (showRate >= 0 && showRate <= showR ) {
                // A rate of 0 skips every show and a rate of 100 or more never skips. A skipped
                // show notifies failure and, through notifyAdShow, a close.
                notifyAdShow(true, false, "show rate(" + showRate + "/" + showR + ")");
            } else {
                final BaseAd item = getReadyAd();
                if (item == null) {
                    notifyAdShow(true, false, "no ads ready ok" + "< " + adPos + " >");
                } else {
                    // The chosen ad shows with no listener of its own; its result comes back
                    // through onAdShow below, which updates the identity fields.
                    item.show(context, null);
                }
            }
        }
    }

    // Weighted random pick among the ads that are ready, by platRate.
    private BaseAd getReadyAd() {
        Timber.i("getReadyAd ");
        int platformRate = 0;
        final ArrayList<AdItem> readyList = new ArrayList<>(mAds.size());
        for (final AdItem adItem : mAds) {
            if (adItem.mAd.isReady()) {
                platformRate += adItem.platRate;
                readyList.add(adItem);
            }
        }
        // A total of 0 (no ready ads, or all weights 0) gives null; an item with weight 0 is never
        // chosen.
        if (platformRate > 0) {
            final SecureRandom random = new SecureRandom();
            // Draws 0 to total-1; with weights 30 and 70, a draw of 0 to 29 picks the first and 30
            // to 99 the second.
            int platformRate0 = random.nextInt(platformRate);
            if(DBG_LOG&&DBG_SELF){
                Log.e(TAG, getAdTag()+".platform rate: " + platformRate + "/" + platformRate0);
            }
            for (final AdItem adItem : readyList) {
                if (platformRate0 < adItem.platRate) {
                    return adItem.mAd;
                }
                platformRate0 -= adItem.platRate;
            }
        }
        return null;
    }

    @Override
    public BaseAd getAd() {
        Timber.i("getAd ");
        final BaseAd item = getReadyAd();
        // Never null: with no ready ad, the shared NullAd is returned.
        return item == null ? NullAd : item;
    }

    @Override
    public void unbindView() {
        // Each item's close arrives later through the posted relay, while this group's own close
        // goes out at once from super.
        for (final AdItem adItem : mAds) {
            adItem.mAd.unbindView();
        }
        super.unbindView();
    }

    @Override
    public BaseAd newAd() {
        Timber.i("newAd ");
        if (mAds.isEmpty()) {
            return this;
        }
        // Unlike getReadyAd, every item counts here, ready or not. With weights 30 and 70, a draw
        // of 45 passes the first item and picks the second.
        int platformRate = 0;
        final ArrayList<AdItem> readyList = new ArrayList<>(mAds.size());
        for (final AdItem adItem : mAds) {
            platformRate += adItem.platRate;
            readyList.add(adItem);
        }
        Timber.i("native newAd readyList: %s", readyList.size());
        if (platformRate > 0) {
            final SecureRandom random = new SecureRandom();
            int platformRate0 = random.nextInt(platformRate);
            Timber.i("native platformRate: %s", platformRate0);
            if (platformRate >= platformRate0) {
                for (final AdItem adItem : readyList) {
                    if (platformRate0 < adItem.platRate) {
                        final BaseAd AD = adItem.mAd.newAd();
                        // The copy reports to this group, so its events are relayed to the group's
                        // listeners.
                        AD.addListener(this);
                        Timber.i("native baseAd: %s", AD);
                        return AD;
                    }
                    platformRate0 = platformRate0 - adItem.platRate;
                }
            }
        }
        // Falls back to a copy of the first item when the weights sum to 0 or less.
        final BaseAd AD = mAds.get(0).mAd.newAd();
        AD.addListener(this);
        return AD;
    }

    @Override
    public String toString() {
        final StringBuilder sp = new StringBuilder();
        sp.append(getAdTag()).append(" {");
        for (final AdItem adItem : mAds) {
            sp.append("\n").append("  ").append(adItem.mAd.getAdTag());
        }
        return sp.append(" }").toString();
    }

    @Override
    public void onAdLoaded(final BaseAd ad, final boolean success, final String msg) {
        Timber.i("onAdLoaded : %s", ad);
        notifyAdLoaded(true,success,"< "+ad.getAdTag()+" >: "+msg);
    }

    @Override
    public void onAdShow(final BaseAd ad, final boolean success, final String msg) {
        Timber.i("onAdShow : %s", ad);
        // Only a successful show from a single ad sets the identity fields; any other show event
        // resets them.
        if(success&&ad instanceof BaseAdImpl) {
            setNowAd((BaseAdImpl)ad);
        }
        else {
            setNowAd(null);
        }
        notifyAdShow(true,success, "< "+ad.getAdTag()+" >: "+msg);
    }

    @Override
    public void onAdClose(final BaseAd ad, final boolean play, final String msg) {
        Timber.i("onAdClose : %s", ad);
        notifyAdClose(true,play,"< "+ad.getAdTag()+" >: "+msg);
    }

    @Override
    public void onAdClicked(final BaseAd ad) {
        Timber.i("onAdClicked : %s", ad);
        notifyAdClicked(true);
    }

    public static class AdItem {
        /**
         * The ad and its weight; the weight counts relative to the sum over ready items in show,
         * or over all items in newAd.
         */
        BaseAdImpl mAd;
        int platRate;

        public AdItem(final BaseAdImpl ad, final int rate) {

            mAd = ad;
            platRate = rate;
        }
    }


}
