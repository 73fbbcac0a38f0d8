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
import com.priroto.hijabcouplebridalphotoeditor.model.InspirationsModel;

import java.util.List;

/**
 * WallpaperBannerAdapter's list without the ad places: every item is an InspirationsModel.
 */
public class WallpaperNobannerAdapter extends RecyclerView.Adapter<WallpaperNobannerAdapter.MyViewHolder> {

    private List<Object> wallpaperList;
    private Context mContext;

    private PrirotoAds prirotoAds;

    public WallpaperNobannerAdapter(List<Object> wallpaperList, Context mContext) {
        this.wallpaperList = wallpaperList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        prirotoAds = new PrirotoAds();
        prirotoAds.loadInters((Activity) mContext);

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final InspirationsModel inspirationsModel = (InspirationsModel) wallpaperList.get(position);
        holder.tvTitle.setText(inspirationsModel.getStrTitle());
        Glide.with(mContext).load(inspirationsModel.getStrThumb()).into(holder.ivWallpaper);

        holder.layoutWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ArticleActivity.class);
                intent.putExtra("url", inspirationsModel.getStrUrl());
                mContext.startActivity(intent);

                prirotoAds.showInterstitialAds((Activity) mContext);
            }
        });
    }

    @Override
    public int getItemCount() {
        return wallpaperList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout layoutWallpaper;
        private ImageView ivWallpaper;
        private TextView tvTitle;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            ivWallpaper = itemView.findViewById(R.id.ivWallpaper);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            layoutWallpaper = itemView.findViewById(R.id.layoutWallpaper);
        }
    }
}
