/*
 * Shows the decrypted frame images in a vertical RecyclerView, with a banner ad slot placed before
 * each run of three frames. onCreate builds an empty list for FrameBannerAdapter, then getData
 * fills it with decoded bitmaps, shuffles it and inserts hidden AdView items. It then posts a task
 * that configures those AdViews and loads them one after another. The list holds both Bitmap and
 * AdView objects, so the adapter has to tell them apart by type. Decoding runs on the main thread
 * inside onCreate.
 */
package com.priroto.hijabcouplebridalphotoeditor.activity;

import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priroto.hijabcouplebridalphotoeditor.PrirotoAds;
import com.priroto.hijabcouplebridalphotoeditor.PrirotoConfig;
import com.priroto.hijabcouplebridalphotoeditor.R;
import com.priroto.hijabcouplebridalphotoeditor.adapter.FrameBannerAdapter;
import com.priroto.hijabcouplebridalphotoeditor.util.DecryptImage;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FrameBannerActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private FrameBannerAdapter frameBannerAdapter;
    /**
     * Mixed list of Bitmap frames and AdView slots, handed to FrameBannerAdapter.
     */
    private List<Object> frameList;
    private ProgressDialog progressDialog;

    String[] strFiles;

    private PrirotoAds prirotoAds;


    /**
     * Spacing of ad slots: addAdView inserts an AdView at indices 0, 4, 8 and so on, and both
     * setUpAndLoadAd and loadAdView step by this same amount.
     */
    public static final int ITEM_PER_AD = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);

        prirotoAds = new PrirotoAds();
        prirotoAds.loadInters(this);

        frameList = new ArrayList<>();
        frameBannerAdapter = new FrameBannerAdapter(frameList, this);
        recyclerView = findViewById(R.id.rvFrame);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(frameBannerAdapter);
        getData();
    }

    /**
     * Lists the dieraframes assets and decrypts each one with PrirotoConfig.KEY, which
     * SplashActivity sets from the remote config. Each result goes into a fresh temp file in the
     * cache directory, is decoded to a Bitmap and is appended. An IOException on one file is
     * printed and that file is skipped, so the list can hold fewer frames than there are assets.
     */
    private void getData() {
        showDialogProgress();
        AssetManager am = getAssets();

        try {
            strFiles = am.list("dieraframes");
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream fos;
        for (int i = 0; i < strFiles.length; i++) {
            try {

                File outFile = File.createTempFile("temp", "jpg", getCacheDir());
                // The file is deleted only when the VM exits, so each call leaves one file per
                // frame in the cache directory until then.
                outFile.deleteOnExit();
                fos = new FileOutputStream(outFile);

                // decrypt the asset into a temp file, then decode it from there
                DecryptImage decryptImage = new DecryptImage(this, PrirotoConfig.KEY);
                byte[] imgByte = decryptImage.getByte(strFiles[i]);
                fos.write(imgByte);

                // FileOutputStream writes straight to the file without a buffer, so this reader
                // sees every byte even though fos is closed only afterwards.
                FileInputStream fis = new FileInputStream(outFile);
                // decodeStream returns null for bytes it cannot decode, and that null is still
                // added to the list.
                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                fis.close();
                fos.close();

                frameList.add( bitmap);


            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The shuffle runs before the ad slots go in, so frame order changes on each visit while
        // ad positions stay at multiples of ITEM_PER_AD.
        Collections.shuffle(frameList);
        dismissDialogProgress();
        addAdView();
        // setUpAndLoadAd casts every fourth item to AdView, so it must run after addAdView.
        setUpAndLoadAd();
    }

    private void addAdView() {
        // Each insert shifts later frames right. With 8 frames: insert at 0 (size 9), at 4 (size
        // 10), at 8 (size 11), then i becomes 12 and passes 11, giving ad, f, f, f, ad, f, f, f,
        // ad, f, f. With no frames, a single ad is inserted at 0.
        for (int i = 0; i <= frameList.size(); i += ITEM_PER_AD) {
            final AdView adView = new AdView(FrameBannerActivity.this);
            // Stays hidden until its ad loads; onAdLoaded makes it visible.
            adView.setVisibility(View.GONE);

            frameList.add(i, adView);
        }
    }

    private void setUpAndLoadAd() {
        recyclerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Walks the same indices that addAdView filled, and sets size and unit id
                        // on every slot before any loadAd call.
                        for (int i = 0; i <= frameList.size(); i += ITEM_PER_AD) {

                            final AdView adView = (AdView) frameList.get(i);
                            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                            adView.setAdUnitId(getString(R.string.banner_id));
                        }
                        // Load the first ad in the items list.
                        loadAdView(0);
                    }
                });
    }

    /**
     * Loads the AdView at index, and once it loads or fails, recurses to index + ITEM_PER_AD, so
     * ads load one at a time in list order. The chain ends when the index passes the list size;
     * with 11 items, 0, 4 and 8 load in turn and 12 returns.
     */
    private void loadAdView(final int index) {

        if (index >= frameList.size()) {
            return;
        }

        Object item = frameList.get(index);
        // A non-AdView at an ad index means the list layout and ITEM_PER_AD disagree, and the
        // method throws instead of casting.
        if (!(item instanceof AdView)) {
            throw new ClassCastException(
                    "Expected item at index "
                            + index + " to be a Native Express ad.");
        }

        final AdView adView = (AdView) item;

        adView.setAdListener(
                new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();

                        adView.setVisibility(View.VISIBLE);
                        loadAdView(index + ITEM_PER_AD);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // A failure still advances the chain, so a failed slot stays hidden
                        // without blocking the slots after it.
                        loadAdView(index + ITEM_PER_AD);
                    }
                });
        adView.loadAd(new AdRequest.Builder().build());
    }


    private void showDialogProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading . . .");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    private void dismissDialogProgress() {
        // The null check covers a call made before showDialogProgress has run.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
