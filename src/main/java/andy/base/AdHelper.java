/*
 * Loads Facebook Audience Network ads and shows them as an interstitial, a full-screen native
 * overlay or a bottom banner. Each show method builds an AdLoadShow whose run() looks up a
 * placement id with getFbAdId, creates and loads the ad, and attaches a listener that shows it or
 * closes the request. loadshow() closes the previous request of the same kind, then runs the new
 * one on the main thread, or parks it in delayAds until AdsManager reports it is initialised.
 */
package andy.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.belsaren.mango.tubeflim.ad.AdsManager;
import com.belsaren.mango.tubeflim.ad.BaseAd;

import java.util.ArrayList;
import java.util.List;

public class AdHelper
{
	static final boolean DBG_LOG = false;
	static final String TAG = "andy";

	/**
	 * Requests waiting for AdsManager to finish initialising; loadshow adds to it and also removes
	 * a superseded request from it.
	 */
	static final List<Runnable> delayAds = new ArrayList<>();

	/**
	 * Bound to the main looper, so posted requests, timeouts and queued ads all run on the UI
	 * thread.
	 */
	static final Handler handler = new Handler(Looper.getMainLooper());
	private static final long timeOut = 10 * 1000;//显示10秒没有什么反应就关闭广告

	static
	{
		// The observer is registered only when AdsManager is not yet initialised at class load;
		// otherwise loadshow never queues and nothing needs draining.
		if(!AdsManager.isAdInit()) {
			// run the ads queued before the ad manager was ready
			AdsManager.registerAdObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					Log.e(TAG, "ad.changing");
					while (delayAds.size() > 0) {
						Runnable r = delayAds.remove(0);
						handler.post(r);
					}
				}
			});
		}
		else
		{
			Log.e(TAG, "ad.init.ok");
		}
	}

	public static void post(Runnable runnable, long delay)
	{
		handler.postDelayed(runnable, delay);
	}

	/**
	 * Returns the id of the first entry for this placement key whose platform string equals the
	 * literal below, or null when the key has no config, no entries or no match; the
	 * do-while(false) lets each check exit early with null.
	 */
	static String getFbAdId(String key)
	{
		String fbId = null;
		do
		{
			if(!canShow())  break;
			BaseAd ad = AdsManager.getAd(key);
			if( ad == null) break;
			com.belsaren.mango.tubeflim.ad.Ad[] ads = ad.getAds();
			if(ads == null) break;
			for(com.belsaren.mango.tubeflim.ad.Ad adItem : ads)
			{
				if("fackbook".equals(adItem.getAdPlatform()))
				{
					fbId = adItem.getAdId();
					break;
				}
			}

		}while (false);
		return fbId;
	}

	/**
	 * One ad request: T is the owner checked by isValid, Ad the SDK ad held while loading, and
	 * run() holds the load logic. close() clears mObj, mAd and mClose, so an instance is used
	 * once.
	 */
	public static abstract class AdLoadShow<T, Ad extends com.facebook.ads.Ad> implements Runnable
	{
		protected T mObj;
		private final Runnable delayClose;
		private Runnable mClose;
		protected Ad mAd;

		/**
		 * Clears the owner so isValid() turns false, destroys the ad, and runs the close callback
		 * at most once; the finally drops it even if it throws, so a second close() does not call
		 * it again.
		 */
		public void close()
		{
			mObj = null;
			if (mAd != null) {
				mAd.destroy();
				mAd = null;
			}
			if (mClose != null)
			{
				try {
					mClose.run();
				}
				finally {
					mClose = null;
				}
			}
		}

		public final Ad getAd()
		{
			return mAd;
		}

		/**
		 * Destroys any ad already held before replacing it.
		 */
		protected void setAd(Ad ad)
		{
			if (mAd != null) {
				mAd.destroy();
			}
			mAd = ad;
		}

		public AdLoadShow(T Obj, Runnable close)
		{
			mObj = Obj;
			mClose = close;
			delayClose = new Runnable() {
				@Override
				public void run() {
					AdLoadShow.this.close();
				}
			};
		}

		/**
		 * Removing last from the handler and from delayAds stops a pending run of it, and close()
		 * destroys any ad it already loaded.
		 */
		public AdLoadShow<T, Ad> loadshow(AdLoadShow last)
		{
			if (last != null) {
				handler.removeCallbacks(last);
				delayAds.remove(last);
				last.close();
			}

			if (AdsManager.isAdInit()) {
				// Runs inline only on the main thread, since run() creates the SDK ad and views;
				// other threads hand it to the main handler.
				if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
					run();
				} else {
					handler.post(this);
				}
			} else {
				delayAds.add(this);
			}

			// Armed only when a close callback was given, as in showNativeAd; the 10 second clock
			// starts here even while the request is still queued.
			if(mClose != null) {
				handler.postDelayed(delayClose, timeOut);
			}
			return this;
		}

		public void onReadyShow()
		{
			handler.removeCallbacks(delayClose);
		}

		/**
		 * Application owners are always valid; an Activity, or a View's context, must be neither
		 * destroyed nor finishing; null or any other type is invalid, which also covers closed
		 * requests.
		 */
		public boolean isValid()
		{
			if(mObj == null) return false;
			if(mObj instanceof Application) return true;
			if(mObj instanceof Activity)
			{
				Activity activity = (Activity)mObj;
				return !activity.isDestroyed() && !activity.isFinishing();
			}
			if(mObj instanceof View)
			{
				View p = (View)mObj;
				Activity activity = (Activity) p.getContext();
				return !activity.isDestroyed()&& !activity.isFinishing();
			}
			return false;
		}
	}

	private static boolean canShow()
	{
		boolean canShow = true;
		do
		{
			if(!canShow) break;
		} while (false);
		return canShow;
	}

	private static AdLoadShow interstitialAd = null;

	public static void showInterstitial(Context context)
	{
		// The right side is evaluated first, so loadshow receives the previous request as last and
		// the field then holds the new one; the same holds for nativeShow and bannerShow.
		interstitialAd = new AdLoadShow<Application, InterstitialAd>((Application) context.getApplicationContext(), null) {
			@Override
			public void run()
			{
				do {
					String key = getFbAdId("movie_play");
					if (TextUtils.isEmpty(key)) {
						close();
						break;
					}
					if (!isValid()) {
						close();
						break;
					}
					setAd(new InterstitialAd(mObj, key));
					mAd.loadAd(mAd.buildLoadAdConfig()
							.withAdListener(new InterstitialAdListener() {
								@Override
								public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
									close();
								}

								@Override
								public void onError(com.facebook.ads.Ad ad, AdError err) {
									close();
									Log.e(TAG, ad + "  Code=" + err.getErrorCode() + " >> " + err.getErrorMessage());
								}

								@Override
								public void onAdLoaded(com.facebook.ads.Ad ad) {
									// onReadyShow() cancels the timeout before show(); the request
									// then ends on dismiss, error or click.
									if (ad != null) {
										onReadyShow();
										((InterstitialAd) ad).show();
									}
								}

								@Override
								public void onAdClicked(com.facebook.ads.Ad ad) {
									close();
								}

								@Override
								public void onLoggingImpression(com.facebook.ads.Ad ad) {
								}

								@Override
								public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
								}
							}).build());

				}while (false);

			}
		}.loadshow(interstitialAd);
	}

	private static AdLoadShow nativeShow = null;

	/**
	 * The close callback runs when the overlay is dismissed, the ad fails or is clicked, or the
	 * timeout fires before the ad loads.
	 */
	public static AdLoadShow showNativeAd(Activity activity, Runnable close)
	{
		return nativeShow = new AdLoadShow<Activity, NativeAd>(activity, close) {

			// Puts the rendered ad in a black full-screen FrameLayout over the activity content,
			// with a 40dp close button at the top left.
			void addAdView(Activity activity, final View v, com.facebook.ads.Ad ad) {

				FrameLayout fl = new FrameLayout(activity);
				fl.setBackgroundColor(Color.BLACK);
				fl.addView(v, new ViewGroup.LayoutParams(-1, -1));

				DisplayMetrics dm = activity.getResources().getDisplayMetrics();
				int btSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, dm);

				AutoButton bt = new AutoButton(activity);
				// The overlay is detached here because close() only destroys the ad and runs the
				// callback.
				bt.setOnClickListener(view -> {
					ViewGroup parent = (ViewGroup) fl.getParent();
					if (parent != null)
						parent.removeView(fl);
					close();
				});
				FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(btSize, btSize);
				flp.gravity = Gravity.LEFT | Gravity.TOP;
				flp.topMargin = flp.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, dm);
				fl.addView(bt, flp);

				activity.addContentView(fl, new FrameLayout.LayoutParams(-1, -1));
				// The button stays disabled for the 5 second countdown, and auto close is off, so
				// the user must tap it afterwards.
				bt.startTimer(5);
			}

			@Override
			public void run() {
				do {
					String key = getFbAdId("movie_native");
					if (TextUtils.isEmpty(key)) {
						close();
						break;
					}
					if (!isValid()) {
						close();
						break;
					}
					setAd(new NativeAd(activity, key));
					mAd.loadAd(mAd.buildLoadAdConfig()
							.withAdListener(new NativeAdListener() {
								@Override
								public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError err) {
									Log.e(TAG, ad + "  Code=" + err.getErrorCode() + " >> " + err.getErrorMessage());
									close();
								}

								@Override
								public void onAdLoaded(com.facebook.ads.Ad ad) {
									// The activity may have finished while the ad loaded, so it is
									// checked again before views are added.
									if (isValid()) {
										onReadyShow();
										View adView = NativeAdView.render(activity, (NativeAd) ad);
										addAdView(activity, adView, ad);
									} else {
										close();
									}
								}

								@Override
								public void onAdClicked(com.facebook.ads.Ad ad) {
									close();
								}

								@Override
								public void onLoggingImpression(com.facebook.ads.Ad ad) {
								}

								@Override
								public void onMediaDownloaded(com.facebook.ads.Ad ad) {
								}
							}).build());

				}while (false);
			}
		}.loadshow(nativeShow);
	}

	private static AdLoadShow bannerShow = null;

	/**
	 * No close callback, so no timeout; the banner ends on error, click, or the next showBanner.
	 */
	public static AdLoadShow showBanner(Activity activity)
	{
		return bannerShow = new AdLoadShow<Activity, NativeBannerAd>(activity, null) {

			void addAdView(Activity activity, final View v, com.facebook.ads.Ad ad) {

				// The banner sits at the bottom of a RelativeLayout that fills
				// android.R.id.content, over the activity's own views.
				ViewGroup content = activity.findViewById(android.R.id.content);
				RelativeLayout rl = new RelativeLayout(activity);
				RelativeLayout.LayoutParams lpp = new RelativeLayout.LayoutParams(-1, -2);
				lpp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				rl.addView(v, lpp);
				content.addView(rl, new FrameLayout.LayoutParams(-1, -1));

			}

			@Override
			public void run() {
				do {
					String key = getFbAdId("movie_banner");
					if (TextUtils.isEmpty(key)) {
						close();
						break;
					}
					if (!isValid()) {
						close();
						break;
					}
					setAd(new NativeBannerAd(activity, key));
					mAd.loadAd(mAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
						@Override
						public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError err) {
							Log.e(TAG, ad + "  Code=" + err.getErrorCode() + " >> " + err.getErrorMessage());
							close();
						}

						@Override
						public void onAdLoaded(com.facebook.ads.Ad ad) {
							if (isValid()) {
								onReadyShow();
								View v = NativeBannerAdView.render(activity, (NativeBannerAd) ad, NativeBannerAdView.Type.HEIGHT_50);
								addAdView(activity, v, ad);
							} else {
								close();
							}
						}

						@Override
						public void onAdClicked(com.facebook.ads.Ad ad) {
							close();
						}

						@Override
						public void onLoggingImpression(com.facebook.ads.Ad ad) {
						}

						@Override
						public void onMediaDownloaded(com.facebook.ads.Ad ad) {
						}

					}).build());
				}while (false);
			}
		}.loadshow(bannerShow);
	}
}
