/*
 * Binds a list of frame bitmaps, one thumbnail per row, and on a tap stores the frame in
 * PrirotoApp, opens EditorActivity and shows an interstitial. Every list element must be a Bitmap
 * and mContext an Activity, or the casts fail.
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

import androidx.recyclerview.widget.RecyclerView;

import com.priroto.hijabcouplebridalphotoeditor.PrirotoAds;
import com.priroto.hijabcouplebridalphotoeditor.PrirotoApp;
import com.priroto.hijabcouplebridalphotoeditor.R;
import com.priroto.hijabcouplebridalphotoeditor.activity.EditorActivity;

import java.util.List;

public class FrameNobannerAdapter extends RecyclerView.Adapter<FrameNobannerAdapter.MyViewHolder> {

    private List<Object> frameList;
    private Context mContext;

    private PrirotoAds prirotoAds;
    private PrirotoApp prirotoApp;

    public FrameNobannerAdapter(List<Object> frameList, Context mContext) {
        this.frameList = frameList;
        this.mContext = mContext;
    }

    @Override
    public FrameNobannerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Runs for each created holder. It refreshes prirotoApp and replaces prirotoAds with a new
        // instance that starts loading an interstitial. The click listeners read these fields, so
        // they use the latest instance.
        prirotoApp = (PrirotoApp) mContext.getApplicationContext();

        prirotoAds = new PrirotoAds();
        prirotoAds.loadInters((Activity) mContext);

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame, parent, false);
        return new FrameNobannerAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FrameNobannerAdapter.MyViewHolder holder, int position) {
        final Bitmap bitmap = (Bitmap) frameList.get(position);
        // The same bitmap fills both the background and the foreground image view.
        holder.ivThumbnailsBG.setImageBitmap(bitmap);
        holder.ivThumbnails.setImageBitmap(bitmap);

        holder.ivThumbnails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before EditorActivity starts, because that activity reads the frame from
                // PrirotoApp.
                prirotoApp.setBitmapFrame(bitmap);
                mContext.startActivity(new Intent(mContext, EditorActivity.class));
                // The interstitial is requested only after EditorActivity has been started.
                prirotoAds.showInterstitialAds((Activity) mContext);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, which its owner fills.
        return frameList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivThumbnails;
        private ImageView ivThumbnailsBG;

        public MyViewHolder(View view) {
            super(view);

            ivThumbnails = view.findViewById(R.id.ivThumbnails);
            ivThumbnailsBG = view.findViewById(R.id.ivThumbnailsBG);
        }
    }
}
