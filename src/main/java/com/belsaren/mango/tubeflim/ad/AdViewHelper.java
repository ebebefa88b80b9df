/*
 * Puts ads from several ad SDKs (Facebook Audience Network, AppLovin MAX, Fyber, Vungle) into a
 * view inflated from one layout resource. On the first bind, onBindView chooses a ViewHolder
 * subclass from the runtime type of the wrapped ad object. That holder fills in or hosts the ad
 * views, then the BaseAd's own bindView runs on the inflated root, and the root is added to the
 * NativeAdBox. The holder stays in mHolder across binds until onUnbindView releases the ad, lets
 * the holder clean up, detaches the root and clears the field. A second bind without an unbind in
 * between reuses the existing holder, whatever type the new ad has.
 */
package com.belsaren.mango.tubeflim.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.vungle.warren.VungleBanner;
import com.belsaren.mango.tubeflim.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class AdViewHelper {

    /**
     * Taken from the constructor's context, so every holder's root is inflated with that context's
     * theme.
     */
    private final LayoutInflater mInflater;
    /**
     * One layout serves every holder type, so it must hold the view ids that the chosen holder
     * looks up; findViewById returns null for a missing id.
     */
    private final int layoutId;
    /**
     * Null until the first supported ad is bound, and null again after onUnbindView; it decides
     * whether the next bind builds a fresh holder.
     */
    private ViewHolder mHolder;

    public AdViewHelper(Context context, int layoutId) {
        mInflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        mHolder = null;
    }

    /**
     * Lazily builds the holder from the first ad's type, binds the ad into it, then adds its root
     * to the wrapper at full width and content height.
     */
    void onBindView(NativeAdBox wrapperLayout, BaseAd nativeAd) {
        // The SDK object inside the wrapper; its class picks the holder, while the wrapper's own
        // class splits the two MAX cases.
        final Object ad = nativeAd.getAd();
        // Only chooses a holder when none exists, so a later ad of another type still reaches the
        // holder built for the first one.
        if (mHolder == null) {
            // Facebook's full native ad and its native banner ad need different holders because
            // their layouts expose different child views.
            if (ad instanceof NativeAd) {
                // Inflated with a null root, so the layout's own root layout params are dropped;
                // the addView below supplies new ones.
                mHolder = new NativeHolder(mInflater.inflate(layoutId, null));
            } else if (ad instanceof NativeBannerAd) {
                mHolder = new BannerHolder(mInflater.inflate(layoutId, null));
            } else if (ad instanceof AdView) {
                mHolder = new FbBannerViewHolder(mInflater.inflate(layoutId, null));
            } else if (ad instanceof MaxAdView) {
                // A MaxAdView alone doesn't say banner or MREC; the BaseAd subclass decides
                // between the 300x250 dp and the 50 dp holder.
                if (nativeAd instanceof NativeAdOfApplovin) {
                    mHolder = new ApplovinNativeViewHolder(mInflater.inflate(layoutId, null));
                } else if (nativeAd instanceof BannerOfApplovin) {
                    mHolder = new ApplovinBannerViewHolder(mInflater.inflate(layoutId, null));
                }
            } else if (ad instanceof InneractiveAdSpot) {
                mHolder = new FyberNativeViewHolder(mInflater.inflate(layoutId, null));
            } else if (ad instanceof VungleBanner) {
                mHolder = new VungleNativeViewHolder(mInflater.inflate(layoutId, null));
            } else if (ad instanceof MaxNativeAdView) {
                if (nativeAd instanceof NativeAdOfMax) {
                    mHolder = new MaxNativeViewHolder(mInflater.inflate(layoutId, null));
                } else if (nativeAd instanceof BannerNativeOfMax) {
                    mHolder = new MaxBannerNativeViewHolder(mInflater.inflate(layoutId, null));
                }
            } else {
                // Unsupported ad type
                return;
            }
        }
        // The holder fills or hosts the ad view first, so the BaseAd's bindView below finds
        // itemView already populated.
        mHolder.onBindView(wrapperLayout.getContext(), nativeAd);

        nativeAd.bindView(mHolder.itemView);

        // Passes explicit params because the inflated root has none; with
        // MATCH_PARENT/WRAP_CONTENT the ad spans the box width and takes its own height.
        wrapperLayout.addView(mHolder.itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Releases the ad first, then lets the holder destroy its views, then empties the wrapper, so
     * the next bind starts from an empty box and a new holder.
     */
    void onUnbindView(NativeAdBox wrapperLayout, BaseAd nativeAd) {
        // The null check lets callers clear a box whose ad has already been dropped; the holder
        // cleanup below still runs.
        if (nativeAd != null) {
            nativeAd.unbindView();
        }
        if (mHolder != null) {
            mHolder.onUnbindView(nativeAd);
            wrapperLayout.removeView(mHolder.itemView);
            // Clearing the field makes the next onBindView pick a holder again from the next ad's
            // type.
            mHolder = null;
        }
        // Also drops any child not added through this helper, leaving the box empty.
        wrapperLayout.removeAllViews();
    }

    /**
     * Hosts a ready-made Vungle banner view inside the layout's container_mrec group.
     */
    private static class VungleNativeViewHolder extends ViewHolder<VungleBanner> {

        public VungleNativeViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(Context context, BaseAd<VungleBanner> nativeAd) {
            VungleBanner ad = nativeAd.getAd();
            if (ad == null) {
                return;
            }

            // Emptying the container first keeps only one banner in it when the holder is rebound.
            final ViewGroup containerMrec = itemView.findViewById(R.id.container_mrec);
            containerMrec.removeAllViews();
            // A view can have only one parent; Android throws if a view that still has a parent is
            // added elsewhere, so the banner is detached from its old parent first.
            ViewParent parent = ad.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(ad);
            }
            containerMrec.addView(ad);
        }

        @Override
        public void onUnbindView(BaseAd<VungleBanner> nativeAd) {
        }
    }

    /**
     * Lets the Fyber unit controller draw its ad into the inneractive_ad_layout group.
     */
    private static class FyberNativeViewHolder extends ViewHolder<InneractiveAdSpot> {

        public FyberNativeViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(Context context, BaseAd<InneractiveAdSpot> nativeAd) {
            InneractiveAdSpot ad = nativeAd.getAd();
            if (ad == null) {
                return;
            }
            // The cast assumes the spot was set up with a view unit controller; if no controller
            // has been selected, the container stays empty.
            InneractiveAdViewUnitController iaUnitController = (InneractiveAdViewUnitController) ad.getSelectedUnitController();
            ViewGroup container = itemView.findViewById(R.id.inneractive_ad_layout);

            if (iaUnitController != null) {
                iaUnitController.bindView(container);
            }
        }

        @Override
        public void onUnbindView(BaseAd<InneractiveAdSpot> nativeAd) {
        }
    }

    /**
     * Hosts a MAX native ad view as the only child of the root and forces it to full width and 86
     * dp height.
     */
    private static class MaxBannerNativeViewHolder extends ViewHolder<MaxNativeAdView> {

        public MaxBannerNativeViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(Context context, BaseAd<MaxNativeAdView> nativeAd) {
            MaxNativeAdView ad = nativeAd.getAd();
            if (ad == null) {
                return;
            }
            Timber.tag("evnovex_banner").i("MaxNativeViewHolder onBindView");
            ((ViewGroup) itemView).removeAllViews();
            // Detaches the ad view from any earlier parent, so a view reused across binds can be
            // added here without an exception.
            ViewParent parent = ad.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(ad);
            }
            ((ViewGroup) itemView).addView(ad);

            // The params are changed in place and the view is invalidated, so a view with no
            // params keeps whatever size the layout gives it.
            ViewGroup.LayoutParams layoutParams = ad.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // ConvertUtils turns 86 dp into pixels for the current screen density, giving the
                // strip a fixed height.
                layoutParams.height = ConvertUtils.dp2px(86);
                ad.invalidate();
            }
        }

        @Override
        public void onUnbindView(BaseAd<MaxNativeAdView> nativeAd) {
        }
    }

    /**
     * Same hosting steps as the banner variant, but the ad view keeps its content height instead
     * of a fixed 86 dp.
     */
    private static class MaxNativeViewHolder extends ViewHolder<MaxNativeAdView> {

        public MaxNativeViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(Context context, BaseAd<MaxNativeAdView> nativeAd) {
            MaxNativeAdView ad = nativeAd.getAd();
            if (ad == null) {
                return;
            }
            Timber.tag("evnovex_banner").i("MaxNativeViewHolder onBindView");
            ((ViewGroup) itemView).removeAllViews();
            ViewParent parent = ad.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(ad);
            }
            ((ViewGroup) itemView).addView(ad);

            final ViewGroup.LayoutParams layoutParams = ad.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                ad.invalidate();
            }
        }

        @Override
        public void onUnbindView(BaseAd<MaxNativeAdView> nativeAd) {
        }
    }

    /**
     * Puts a MAX banner at full width and a fixed 50 dp height on a white background into the
     * root.
     */
    private static class ApplovinBannerViewHolder extends ViewHolder<MaxAdView> {

        public ApplovinBannerViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(Context context, BaseAd<MaxAdView> nativeAd) {
            MaxAdView ad = nativeAd.getAd();
            if (ad == null) {
                return;
            }
            final int height = AppLovinSdkUtils.dpToPx(context, 50);
            // Width follows the parent and height stays 50 dp, whatever size the layout would
            // otherwise give.
            ad.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            ad.setBackgroundColor(Color.WHITE);
            // Detaching comes before clearing the root; if the old parent is the root itself, the
            // view is already gone when removeAllViews runs.
            ViewParent parent = ad.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(ad);
            }
            ((ViewGroup) itemView).removeAllViews();
            ((ViewGroup) itemView).addView(ad);
        }

        @Override
        public void onUnbindView(BaseAd<MaxAdView> nativeAd) {
        }
    }

    /**
     * Puts a MAX MREC view, fixed at 300 by 250 dp on black, into the root.
     */
    private static class ApplovinNativeViewHolder extends ViewHolder<MaxAdView> {

        public ApplovinNativeViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(Context context, BaseAd<MaxAdView> nativeAd) {
            MaxAdView ad = nativeAd.getAd();
            if (ad == null) {
                return;
            }

            // dpToPx scales by density: on a screen with density 2 the view becomes 600 by 500 px.
            final int width = AppLovinSdkUtils.dpToPx(context, 300);
            final int height = AppLovinSdkUtils.dpToPx(context, 250);
            ad.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            ad.setBackgroundColor(Color.BLACK);
            ad.requestLayout();
            ViewParent parent = ad.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(ad);
            }
            ((ViewGroup) itemView).removeAllViews();
            ((ViewGroup) itemView).addView(ad);
        }

        @Override
        public void onUnbindView(BaseAd<MaxAdView> nativeAd) {
        }
    }

    /**
     * Puts a Facebook banner AdView into the root on a black background and asks for a new layout
     * after it is attached.
     */
    private static class FbBannerViewHolder extends ViewHolder<AdView> {

        public FbBannerViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(Context context, BaseAd<AdView> nativeAd) {
            AdView ad = nativeAd.getAd();
            if (ad == null) {
                return;
            }

            ad.setBackgroundColor(Color.BLACK);
            ViewParent parent = ad.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(ad);
            }
            ((ViewGroup) itemView).removeAllViews();
            ((ViewGroup) itemView).addView(ad);
            // Runs after addView so the banner is measured within its new parent.
            ad.requestLayout();
        }

        @Override
        public void onUnbindView(BaseAd<AdView> nativeAd) {
        }
    }

    /**
     * Lays out a Facebook full native ad from the layout's named child views; the layout needs all
     * of these ids, since onBindView uses most of them without null checks.
     */
    private static class NativeHolder extends ViewHolder<NativeAd> {
        NativeAdLayout nativeAdLayout;
        LinearLayout adChoicesContainer;
        MediaView nativeAdIcon;
        TextView nativeAdTitle;
        TextView nativeAdBody;
        TextView sponsoredLabel;
        TextView nativeAdSocialContext;
        Button nativeAdCallToAction;
        MediaView nativeAdMedia;

        public NativeHolder(View itemView) {
            super(itemView);

            nativeAdLayout = itemView.findViewById(R.id.fl_native_ad_container);
            adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);
            nativeAdIcon = itemView.findViewById(R.id.native_ad_icon);
            nativeAdTitle = itemView.findViewById(R.id.native_ad_title);
            nativeAdBody = itemView.findViewById(R.id.native_ad_body);
            sponsoredLabel = itemView.findViewById(R.id.native_ad_sponsored_label);
            nativeAdSocialContext = itemView.findViewById(R.id.native_ad_social_context);
            nativeAdCallToAction = itemView.findViewById(R.id.native_ad_call_to_action);
            nativeAdMedia = itemView.findViewById(R.id.native_ad_media);
        }

        @Override
        public void onBindView(Context context, BaseAd<NativeAd> nativeAd) {
            NativeAd ad = nativeAd.getAd();
            if (ad == null) {
                return;
            }

            // Create native UI using the ad metadata.
            if (adChoicesContainer != null) {
                // Recreated on each bind and put at index 0 of the container, so the AdChoices
                // icon appears first and the previous one is dropped.
                AdOptionsView adOptionsView = new AdOptionsView(context, ad, nativeAdLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
            }

            nativeAdSocialContext.setText(ad.getAdSocialContext());
            nativeAdCallToAction.setText(ad.getAdCallToAction());
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when an ad has no call to action.
            nativeAdCallToAction.setVisibility(
                    ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(ad.getAdvertiserName());
            nativeAdBody.setText(ad.getAdBodyText());

            // The sponsored text comes from the app's own resources, not from the ad.
            sponsoredLabel.setText(R.string.sponsored);

            // Register the icon, media and CTA button to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdIcon);
            clickableViews.add(nativeAdMedia);
            clickableViews.add(nativeAdCallToAction);
            // Only the icon, media and call-to-action views respond to clicks; the title and body
            // are shown but don't react.
            ad.registerViewForInteraction(
                    nativeAdLayout, nativeAdMedia, nativeAdIcon, clickableViews);

            // Tag views
            NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
            // Tags each component view with its ad role for the SDK; the icon is tagged on the
            // unnumbered line above.
            NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
            NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
            NativeAdBase.NativeComponentTag.tagView(
                    nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
            NativeAdBase.NativeComponentTag.tagView(
                    nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
        }

        /**
         * AdViewHelper.onUnbindView has already called unbindView on the same ad before this, so
         * for this holder it runs twice in one unbind.
         */
        @Override
        public void onUnbindView(BaseAd nativeAd) {
            if (nativeAd != null) {
                nativeAd.unbindView();
            }
            // Destroys the MediaViews bound to the ad; the holder is dropped right after, so these
            // views are not used again.
            if (nativeAdIcon != null) {
                nativeAdIcon.destroy();
            }
            if (nativeAdMedia != null) {
                nativeAdMedia.destroy();
            }
        }
    }

    /**
     * Lays out a Facebook native banner ad: advertiser name, social context, icon, call to action
     * and a horizontal AdChoices view.
     */
    private static class BannerHolder extends ViewHolder<NativeBannerAd> {
        NativeAdLayout nativeAdLayout;
        FrameLayout adChoicesContainer;
        TextView nativeAdTitle;
        TextView nativeAdSocialContext;
        TextView sponsoredLabel;
        MediaView nativeAdIconView;
        Button nativeAdCallToAction;

        public BannerHolder(View itemView) {
            super(itemView);

            nativeAdLayout = itemView.findViewById(R.id.fl_native_ad_container);
            adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);
            nativeAdTitle = itemView.findViewById(R.id.native_ad_title);
            nativeAdSocialContext = itemView.findViewById(R.id.native_ad_social_context);
            sponsoredLabel = itemView.findViewById(R.id.native_ad_sponsored_label);
            nativeAdIconView = itemView.findViewById(R.id.native_icon_view);
            nativeAdCallToAction = itemView.findViewById(R.id.native_ad_call_to_action);
        }

        @Override
        public void onBindView(Context context, BaseAd<NativeBannerAd> nativeAd) {
            NativeBannerAd ad = nativeAd.getAd();
            if (ad == null) {
                return;
            }
            // Built with a horizontal orientation and 20 as the last argument, and placed as the
            // only child of the choices container.
            final AdOptionsView adOptionsView = new AdOptionsView(
                    context,
                    ad,
                    nativeAdLayout,
                    AdOptionsView.Orientation.HORIZONTAL,
                    20);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView);

            nativeAdCallToAction.setText(ad.getAdCallToAction());
            nativeAdCallToAction.setVisibility(
                    ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(ad.getAdvertiserName());
            nativeAdSocialContext.setText(ad.getAdSocialContext());

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdCallToAction);
            // Only the call-to-action button is clickable; the icon MediaView is passed as the
            // ad's icon view.
            ad.registerViewForInteraction(nativeAdLayout, nativeAdIconView, clickableViews);

            sponsoredLabel.setText(R.string.sponsored);
        }

        /**
         * Like the full native holder, this calls unbindView after AdViewHelper already did, then
         * destroys the icon MediaView.
         */
        @Override
        public void onUnbindView(BaseAd nativeAd) {
            if (nativeAd != null) {
                nativeAd.unbindView();
            }
            if (nativeAdIconView != null) {
                nativeAdIconView.destroy();
            }
        }
    }

    /**
     * Base for all holders; AD ties each subclass to the SDK object type that BaseAd.getAd returns
     * for it.
     */
    private static abstract class ViewHolder<AD> {

        /**
         * The inflated layout root; AdViewHelper adds it to and removes it from the wrapper box,
         * and subclasses cast it to ViewGroup to host ad views.
         */
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * Implementations return without changes when getAd is null, leaving itemView as it was.
         */
        public abstract void onBindView(Context context, BaseAd<AD> nativeAd);

        /**
         * Called while itemView is still attached, just before AdViewHelper removes it; most
         * holders leave it empty.
         */
        public abstract void onUnbindView(BaseAd<AD> nativeAd);
    }
}
