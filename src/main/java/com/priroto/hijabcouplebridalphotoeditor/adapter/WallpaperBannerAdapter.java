/*
 * Binds the mixed list built by WallpaperBannerActivity. InspirationsModel entries become titled
 * thumbnail rows that open ArticleActivity with the entry's URL, and AdView entries are placed
 * into emptied ad cards. The row type comes only from the position and
 * WallpaperBannerActivity.ITEM_PER_AD. The list must therefore hold an AdView at each multiple of
 * four and an InspirationsModel everywhere else, or the casts in onBindViewHolder fail.
 */
package com.priroto.hijabcouplebridalphotoeditor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.priroto.hijabcouplebridalphotoeditor.PrirotoAds;
import com.priroto.hijabcouplebridalphotoeditor.R;
import com.priroto.hijabcouplebridalphotoeditor.activity.ArticleActivity;
import com.priroto.hijabcouplebridalphotoeditor.activity.WallpaperBannerActivity;
import com.priroto.hijabcouplebridalphotoeditor.model.InspirationsModel;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class WallpaperBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Object> wallpaperList;
    private Context mContext;

    private PrirotoAds prirotoAds;

    private static final int ITEM_CONTENT = 0;
    private static final int ITEM_ADS = 1;

    public WallpaperBannerAdapter(List<Object> wallpaperList, Context mContext) {
        this.wallpaperList = wallpaperList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A new PrirotoAds is created and an interstitial loaded for each holder created. The
        // Activity cast requires mContext to be an Activity.
        prirotoAds = new PrirotoAds();
        prirotoAds.loadInters((Activity) mContext);

        switch (viewType) {
            case ITEM_CONTENT:
            // Any view type other than ITEM_ADS falls through to the content layout.
            default:
                View layoutView1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false);
                return new ContentViewHolder(layoutView1);
            case ITEM_ADS:
                View layoutView2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ads, parent, false);
                return new AdViewHolder(layoutView2);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case ITEM_CONTENT:
                final ContentViewHolder contentViewHolder = (ContentViewHolder) holder;

                // The cast relies on this position not being a multiple of four, where an AdView
                // sits instead.
                final InspirationsModel inspirationsModel = (InspirationsModel) wallpaperList.get(position);
                contentViewHolder.tvTitle.setText(inspirationsModel.getStrTitle());
                // Glide drops any earlier request on a reused ImageView before loading this
                // thumbnail, so a recycled row does not show the old picture.
                Glide.with(mContext).load(inspirationsModel.getStrThumb()).into(contentViewHolder.ivWallpaper);

                contentViewHolder.layoutWallpaper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(mContext, ArticleActivity.class);
                        // ArticleActivity receives the page address under the "url" extra key.
                        intent.putExtra("url", inspirationsModel.getStrUrl());
                        mContext.startActivity(intent);

                        // The interstitial is requested only after ArticleActivity has been
                        // started.
                        prirotoAds.showInterstitialAds((Activity) mContext);
                    }
                });

                break;
            case ITEM_ADS:
                final AdViewHolder adViewHolder = (AdViewHolder) holder;
                AdView adView = (AdView) wallpaperList.get(position);
                ViewGroup adCardView = (ViewGroup) adViewHolder.itemView;
                // A recycled ad card can still hold the AdView of an earlier position, so it is
                // emptied first.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                // ViewGroup.addView throws if the child still has a parent, so the AdView is
                // detached from any other card before it is added here.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }

                adCardView.addView(adView);
        }

    }

    @Override
    public int getItemCount() {
        return wallpaperList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 8 gives 8 % 4 == 0 and so an ad card; position 9 gives 1 and a content row.
        return (position % WallpaperBannerActivity.ITEM_PER_AD == 0) ? ITEM_ADS : ITEM_CONTENT;
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout layoutWallpaper;
        private ImageView ivWallpaper;
        private TextView tvTitle;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);

            // Looked up once when the holder is built and reused on every bind.
            ivWallpaper = itemView.findViewById(R.id.ivWallpaper);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            layoutWallpaper = itemView.findViewById(R.id.layoutWallpaper);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
