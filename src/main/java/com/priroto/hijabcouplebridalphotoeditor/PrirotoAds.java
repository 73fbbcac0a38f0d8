/*
 * Loads and places ads whose unit ids come from string resources. Native and banner ads go
 * straight into a caller's container, while one interstitial is loaded ahead by loadInters and
 * kept until showInterstitialAds decides to show it. The call counter is static and shared by
 * every instance, but each instance keeps its own loaded ad.
 */
package com.priroto.hijabcouplebridalphotoeditor;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The app's ads: a native ad, a banner, and an interstitial shown on every INTERVAL-th
 * showInterstitialAds call, counted across all screens.
 */
public class PrirotoAds {

    /**
     * Reset to 0 each time an interstitial is shown.
     */
    private static int interstitialCount = 0;

    private InterstitialAd interstitialAd;

    public void showNative(final Activity activity, final ViewGroup container, final int layout) {
        AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(R.string.native_id))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // The layout must be a NativeAdView that holds ad_headline and ad_body
                        // TextViews.
                        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(layout, container, false);
                        ((TextView) adView.findViewById(R.id.ad_headline)).setText(nativeAd.getHeadline());
                        ((TextView) adView.findViewById(R.id.ad_body)).setText(nativeAd.getBody());
                        adView.setNativeAd(nativeAd);
                        // Replaces what the container held, such as an earlier ad.
                        container.removeAllViews();
                        container.addView(adView);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void showBanner(Activity activity, ViewGroup container) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.banner_id));
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void loadInters(Activity activity) {
        InterstitialAd.load(activity, activity.getString(R.string.interstitial_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // Only a successful load sets the field.
                        interstitialAd = ad;
                    }
                });
    }

    public void showInterstitialAds(Activity activity) {
        interstitialCount++;
        // With INTERVAL 3, calls 1 and 2 show nothing and call 3 shows a loaded ad. If no ad has
        // loaded yet, the count keeps rising and the next call that finds one loaded shows it. The
        // default INTERVAL of 0 shows a loaded ad on every call.
        if (interstitialCount >= PrirotoConfig.INTERVAL && interstitialAd != null) {
            interstitialCount = 0;
            interstitialAd.show(activity);
            // Cleared so the same ad is not shown twice, and a new one is requested for the next
            // turn.
            interstitialAd = null;
            loadInters(activity);
        }
    }
}
