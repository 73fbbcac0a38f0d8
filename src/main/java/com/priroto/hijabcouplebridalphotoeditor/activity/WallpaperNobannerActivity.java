/*
 * Shows PrirotoConfig.LIST_WALLPAPERS in random order in a vertical RecyclerView through
 * WallpaperNobannerAdapter, with no ad entries in the list; only an interstitial is loaded here.
 */
package com.priroto.hijabcouplebridalphotoeditor.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priroto.hijabcouplebridalphotoeditor.PrirotoAds;
import com.priroto.hijabcouplebridalphotoeditor.PrirotoConfig;
import com.priroto.hijabcouplebridalphotoeditor.R;
import com.priroto.hijabcouplebridalphotoeditor.adapter.WallpaperNobannerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WallpaperNobannerActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private WallpaperNobannerAdapter wallpaperNobannerAdapter;
    private List<Object> wallpaperList;

    private PrirotoAds prirotoAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);

        prirotoAds = new PrirotoAds();
        // The interstitial is loaded here, but no code in this class shows it.
        prirotoAds.loadInters(WallpaperNobannerActivity.this);

        wallpaperList = new ArrayList<>();
        // The adapter holds this same list object, which getData fills after the adapter is
        // attached.
        wallpaperNobannerAdapter = new WallpaperNobannerAdapter(wallpaperList, WallpaperNobannerActivity.this);

        recyclerView = findViewById(R.id.rvWallpaper);
        LinearLayoutManager layoutManager = new LinearLayoutManager(WallpaperNobannerActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(wallpaperNobannerAdapter);

        // getData runs inside onCreate, before the list's first layout, so no adapter notify call
        // follows it.
        getData();
    }

    private void getData() {
        for (int i = 0; i < PrirotoConfig.LIST_WALLPAPERS.size(); i++) {
            wallpaperList.add(PrirotoConfig.LIST_WALLPAPERS.get(i));
        }
        // The order is reshuffled each time the activity is created.
        Collections.shuffle(wallpaperList);
    }

}
