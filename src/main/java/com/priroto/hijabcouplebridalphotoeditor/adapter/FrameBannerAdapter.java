/*
 * Binds a mixed list of frame bitmaps and AdViews to a RecyclerView. getItemViewType picks the ad
 * or frame layout from the position alone, and onCreateViewHolder inflates it. onBindViewHolder
 * either shows a frame thumbnail or moves the list's own AdView into the ad card. A tapped frame
 * is stored in PrirotoApp, EditorActivity is started, and an interstitial is shown. mContext must
 * be an Activity, since it is cast for every ad call.
 */
package com.priroto.hijabcouplebridalphotoeditor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.priroto.hijabcouplebridalphotoeditor.PrirotoAds;
import com.priroto.hijabcouplebridalphotoeditor.PrirotoApp;
import com.priroto.hijabcouplebridalphotoeditor.R;
import com.priroto.hijabcouplebridalphotoeditor.activity.EditorActivity;
import com.priroto.hijabcouplebridalphotoeditor.activity.FrameBannerActivity;
import com.google.android.gms.ads.AdView;

import java.util.List;

/**
 * Frame grid that expects an AdView at every index divisible by
 * FrameBannerActivity.ITEM_PER_AD and a Bitmap everywhere else; any other layout of the list
 * fails at the casts in onBindViewHolder.
 */
public class FrameBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Object> frameList;
    private Context mContext;

    private PrirotoAds prirotoAds;
    private PrirotoApp prirotoApp;

    private static final int ITEM_CONTENT = 0;
    private static final int ITEM_ADS = 1;

    public FrameBannerAdapter(List<Object> frameList, Context mContext) {
        this.frameList = frameList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Runs on every view-holder creation, replacing prirotoAds each time; the click listeners
        // read the field, so they use the latest instance.
        prirotoApp = (PrirotoApp) mContext.getApplicationContext();

        prirotoAds = new PrirotoAds();
        prirotoAds.loadInters((Activity) mContext);

        switch (viewType) {
            case ITEM_CONTENT:
            // Any view type other than ITEM_ADS falls through to the frame layout.
            default:
                View layoutView1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame, parent, false);
                return new ContentViewHolder(layoutView1);
            case ITEM_ADS:
                View layoutView2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ads, parent, false);
                return new AdViewHolder(layoutView2);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The type is recomputed from the position, so each cast matches the holder that
        // onCreateViewHolder built for the same type.
        switch (getItemViewType(position)) {
            case ITEM_CONTENT:
                final ContentViewHolder contentViewHolder = (ContentViewHolder) holder;

                final Bitmap bitmap = (Bitmap) frameList.get(position);
                // The same bitmap fills both the background and the foreground image view.
                contentViewHolder.ivThumbnailsBG.setImageBitmap(bitmap);
                contentViewHolder.ivThumbnails.setImageBitmap(bitmap);

                contentViewHolder.ivThumbnails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tapped frame is passed to EditorActivity through PrirotoApp, so it
                        // must be stored before that activity starts.
                        prirotoApp.setBitmapFrame(bitmap);
                        mContext.startActivity(new Intent(mContext, EditorActivity.class));
                        // The interstitial is requested only after EditorActivity has been
                        // started.
                        prirotoAds.showInterstitialAds((Activity) mContext);
                    }
                });

                break;
            case ITEM_ADS:
                final AdViewHolder adViewHolder = (AdViewHolder) holder;
                AdView adView = (AdView) frameList.get(position);
                ViewGroup adCardView = (ViewGroup) adViewHolder.itemView;
                // A recycled ad card can still hold the AdView of an earlier position, so it is
                // emptied before this position's ad goes in.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }

                // An AdView still attached to another card is taken out of it first.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                // ViewGroup.addView throws if the child still has a parent, which is why the
                // detach above has to come first.
                adCardView.addView(adView);
        }

    }

    @Override
    public int getItemCount() {
        return frameList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With a stride of n, positions 0, n, 2n and so on are ad slots; if the stride were 4,
        // position 8 would be an ad and position 9 a frame.
        return (position % FrameBannerActivity.ITEM_PER_AD == 0) ? ITEM_ADS : ITEM_CONTENT;
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once when the holder is built and reused on every bind.
         */
        private ImageView ivThumbnails;
        private ImageView ivThumbnailsBG;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);

            ivThumbnails = itemView.findViewById(R.id.ivThumbnails);
            ivThumbnailsBG = itemView.findViewById(R.id.ivThumbnailsBG);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
