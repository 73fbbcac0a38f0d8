package com.priroto.hijabcouplebridalphotoeditor.adapter;

import android.content.Context;

import java.util.List;

/**
 * WallpaperBannerAdapter's list without the ad places: every item is an InspirationsModel, shown
 * and opened as there.
 */
public class WallpaperNobannerAdapter extends WallpaperBannerAdapter {

    /** WallpaperBannerAdapter's view type of a wallpaper. */
    private static final int ITEM_CONTENT = 0;

    public WallpaperNobannerAdapter(List<Object> wallpaperList, Context mContext) {
        super(wallpaperList, mContext);
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_CONTENT;
    }
}
