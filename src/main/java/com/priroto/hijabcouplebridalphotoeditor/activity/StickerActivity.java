/*
 * Shows the editor bitmap from PrirotoApp and lets the user pick a sticker from a grid built over
 * the dierastickers asset folder. On Next, it captures frameContainer as one bitmap. stickerClick
 * fills and shows the grid. A tap on a cell hides the grid, brings back the bottom bar, and hands
 * the decoded sticker to sticker_view. nextClick reads frameContainer's drawing cache, stores the
 * result, and starts FinalActivity. A banner is shown and an interstitial loaded in onCreate, and
 * that interstitial is shown only at the end of nextClick.
 */
package com.priroto.hijabcouplebridalphotoeditor.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.priroto.hijabcouplebridalphotoeditor.PrirotoAds;
import com.priroto.hijabcouplebridalphotoeditor.PrirotoApp;
import com.priroto.hijabcouplebridalphotoeditor.R;
import com.priroto.hijabcouplebridalphotoeditor.sticker.StickerBtn;

import java.io.IOException;
import java.io.InputStream;

/**
 * Lets the user place one sticker over the editor bitmap held by PrirotoApp and hands the flattened
 * result on to FinalActivity through PrirotoApp.
 */
public class StickerActivity extends AppCompatActivity {

    private ImageView ivEditor;
    private FrameLayout frameContainer;
    /** Reached by the adapter's click listener through this activity. */
    public StickerBtn sticker_view;
    private RelativeLayout relativeLayout;
    private GridView gridView;

    private PrirotoApp prirotoApp;
    private MyAdapter myAdapter;
    String[] strFiles;
    PrirotoAds prirotoAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window feature requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sticker);

        prirotoApp = (PrirotoApp) getApplication();

        prirotoAds = new PrirotoAds();

        RelativeLayout bannerLayout = findViewById(R.id.bannerAdContainer);
        prirotoAds.showBanner(StickerActivity.this, bannerLayout);

        // The interstitial is only loaded here; nextClick is the one place that shows it.
        prirotoAds.loadInters(this);

        sticker_view = findViewById(R.id.sticker_view);
        gridView = findViewById(R.id.gridView);
        relativeLayout = findViewById(R.id.layout_bottom);
        frameContainer = findViewById(R.id.frameContainer);

        ivEditor = findViewById(R.id.ivEditor);
        // The editor bitmap prepared on an earlier screen is read from PrirotoApp, so it must be
        // set there before this activity starts.
        ivEditor.setImageBitmap(prirotoApp.getBitmapEditor());
    }

    public void backClick(View view) {
        onBackPressed();
    }

    public void stickerClick(View view) {
        // Swaps the bottom bar for the sticker grid; a tap on a grid cell swaps them back.
        gridView.setVisibility(View.VISIBLE);
        relativeLayout.setVisibility(View.GONE);
        AssetManager assetManager = getAssets();
        try {
            // Only the number of entries listed in the folder is used, to size the grid.
            strFiles = assetManager.list("dierastickers");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The grid gets one cell fewer than the folder lists, and cell n loads stickerN.png, so a
        // folder listing 20 entries gives cells for sticker0.png through sticker18.png.
        myAdapter = new MyAdapter(this, strFiles.length - 1, "dierastickers");
        gridView.setAdapter(myAdapter);
    }

    public void nextClick(View view) {
        // The drawing cache is turned on before getDrawingCache, which renders frameContainer into
        // a bitmap.
        frameContainer.setDrawingCacheEnabled(true);
        Bitmap bitmapFinal = null;
        // With at least one sticker, StickerBtn.saveBitmap builds the result from the captured
        // cache; otherwise Bitmap.createBitmap makes the result from the cache alone.
        if (sticker_view.getTotalSize() > 0) {
            bitmapFinal = sticker_view.saveBitmap(frameContainer.getDrawingCache());
        } else {
            bitmapFinal = Bitmap.createBitmap(frameContainer.getDrawingCache());
        }

        prirotoApp.setBitmapFinal(bitmapFinal);
        startActivity(new Intent(StickerActivity.this, FinalActivity.class));

        // The cache is switched off only after the result bitmap has been built from it.
        frameContainer.setDrawingCacheEnabled(false);

        prirotoAds.showInterstitialAds(StickerActivity.this);
    }

    /**
     * Returns null when the asset cannot be opened. A stream that opens but will not decode also
     * yields null, through BitmapFactory.
     */
    public static Bitmap getBitmapFromAsset(Context context, String filePath) {
        AssetManager assetManager = context.getAssets();

        InputStream istr;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(filePath);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            return null;
        }

        return bitmap;
    }

    private class MyAdapter extends BaseAdapter {

        /**
         * Holds the position of the last tapped cell.
         */
        int correctPosition;
        Context context;
        int count;
        LayoutInflater inflater;
        String stickerFolder;

        MyAdapter(Context context, int count, String stickerFolder) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.count = count;
            this.stickerFolder = stickerFolder;
        }

        public int getCount() {
            return count;
        }

        /**
         * Returns the cell count whatever the index, not an item.
         */
        public Object getItem(int i) {
            return count;
        }

        public long getItemId(int i) {
            return i;
        }

        /**
         * A fresh view is inflated and tagged with its holder; a recycled view reuses the holder
         * stored in its tag, so findViewById runs once per view.
         */
        public View getView(final int position, View v, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (v == null) {
                v = inflater.inflate(R.layout.item_sticker, viewGroup, false);
                viewHolder = new ViewHolder();
                viewHolder.imageView = v.findViewById(R.id.imgSticker);
                v.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) v.getTag();
            }

            Glide.with(StickerActivity.this)
                    .load("file:///android_asset/" + this.stickerFolder + "/sticker" + position + ".png")
                    .into(viewHolder.imageView);

            // The listener is set again on every bind, so a recycled view opens the sticker for
            // its current position.
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    gridView.setVisibility(View.GONE);
                    correctPosition = position;
                    relativeLayout.setVisibility(View.VISIBLE);
                    sticker_view.setVisibility(View.VISIBLE);
                    // The full-size sticker is decoded from the asset on the main thread at tap
                    // time and passed with null as the second argument. A missing or undecodable
                    // asset gives a null bitmap here.
                    sticker_view.setWaterMark(
                            getBitmapFromAsset(StickerActivity.this, stickerFolder + "/sticker" + position + ".png"),
                            null);
                }
            });

            return v;
        }

        private class ViewHolder {
            ImageView imageView;

            private ViewHolder() {
            }
        }

    }
}
