/*
 * Builds a vertical list of wallpaper entries from PrirotoConfig.LIST_WALLPAPERS in random order,
 * with a hidden AdView inserted every ITEM_PER_AD positions, then loads those ads one after
 * another. getData fills and shuffles the list, and addAdView inserts the ads. setUpAndLoadAd then
 * configures them in a posted task and starts the chain in loadAdView. The same list object is
 * handed to WallpaperBannerAdapter, which picks row types by the same stride.
 */
package com.priroto.hijabcouplebridalphotoeditor.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priroto.hijabcouplebridalphotoeditor.PrirotoAds;
import com.priroto.hijabcouplebridalphotoeditor.PrirotoConfig;
import com.priroto.hijabcouplebridalphotoeditor.R;
import com.priroto.hijabcouplebridalphotoeditor.adapter.WallpaperBannerAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WallpaperBannerActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private WallpaperBannerAdapter wallpaperBannerAdapter;
    private List<Object> wallpaperList;

    private PrirotoAds prirotoAds;

    /**
     * Positions 0, 4, 8 ... hold ads; WallpaperBannerAdapter uses this same stride to pick view
     * types.
     */
    public static final int ITEM_PER_AD = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);

        prirotoAds = new PrirotoAds();
        prirotoAds.loadInters(WallpaperBannerActivity.this);

        wallpaperList = new ArrayList<>();
        wallpaperBannerAdapter = new WallpaperBannerAdapter(wallpaperList, WallpaperBannerActivity.this);

        recyclerView = findViewById(R.id.rvWallpaper);
        LinearLayoutManager layoutManager = new LinearLayoutManager(WallpaperBannerActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(wallpaperBannerAdapter);

        getData();
    }

    private void getData() {
        for (int i = 0; i < PrirotoConfig.LIST_WALLPAPERS.size(); i++) {
            wallpaperList.add(PrirotoConfig.LIST_WALLPAPERS.get(i));
        }
        // The shuffle runs before the ads are inserted, so only the wallpapers move and the ads
        // keep their fixed slots.
        Collections.shuffle(wallpaperList);

        addAdView();
        setUpAndLoadAd();
    }

    private void addAdView() {
        // The bound is re-read on each pass while every insert grows the list. With 10 wallpapers,
        // ads go in at 0, 4, 8 and 12, giving a list of 14; with 3, ads go at 0 and 4 (the last
        // one appended), giving 5; an empty source still gets one ad at 0. The final size is never
        // a multiple of four, so the same bound in setUpAndLoadAd never indexes past the end.
        for (int i = 0; i <= wallpaperList.size(); i += ITEM_PER_AD) {
            final AdView adView = new AdView(WallpaperBannerActivity.this);
            adView.setVisibility(View.GONE);
            wallpaperList.add(i, adView);
        }
    }

    private void setUpAndLoadAd() {
        // Runs later on the main thread, after onCreate has returned.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i <= wallpaperList.size(); i += ITEM_PER_AD) {
                    final AdView adView = (AdView) wallpaperList.get(i);
                    // Size and ad unit ID are set on every ad before the first loadAd call starts
                    // the chain.
                    adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                    adView.setAdUnitId(getString(R.string.banner_id));
                }

                loadAdView(0);
            }
        });
    }

    private void loadAdView(final int index) {
        // Ends the chain once the next ad slot lies past the end of the list.
        if (index >= wallpaperList.size()) {
            return;
        }

        Object item = wallpaperList.get(index);
        if (!(item instanceof AdView)) {
            // An item that is not an AdView at an ad slot stops the chain with an exception rather
            // than loading it.
            throw new ClassCastException("Expected item at index " + index + " to be a Native Express ad.");
        }

        final AdView adView = (AdView) item;

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // An ad stays hidden until it loads. Success and failure both move on to the slot
                // four positions later, so only one ad loads at a time and one failure does not
                // stop the rest.
                adView.setVisibility(View.VISIBLE);
                loadAdView(index + ITEM_PER_AD);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                loadAdView(index + ITEM_PER_AD);
            }
        });

        adView.loadAd(new AdRequest.Builder().build());
    }

}
