/*
 * Main menu: shows a random background, a native ad and five tip cards, and sends taps to the
 * frame, wallpaper and article screens. It reads state that SplashActivity fills (BG, LIST_TIPS,
 * SHOW_BANNER_ONLIST, PRIVACY_POLICY and the promote fields), so it depends on that screen having
 * run first. Tip cards and the two list buttons start their target activity and then call
 * showInterstitialAds; the privacy link does not. Back is intercepted to show either a promotion
 * dialog or a rate-us dialog.
 */
package com.priroto.hijabcouplebridalphotoeditor.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.priroto.hijabcouplebridalphotoeditor.PrirotoAds;
import com.priroto.hijabcouplebridalphotoeditor.PrirotoConfig;
import com.priroto.hijabcouplebridalphotoeditor.R;
import com.priroto.hijabcouplebridalphotoeditor.model.TipsModel;
import com.priroto.hijabcouplebridalphotoeditor.util.CheckPermission;

import java.util.Random;

public class MenuActivity extends AppCompatActivity {

    PrirotoAds prirotoAds;
    private CheckPermission mCheckPermission;
    private ImageView ivBackground;
    private ImageView ivTips1, ivTips2, ivTips3, ivTips4, ivTips5;
    private LinearLayout layoutTips1, layoutTips2, layoutTips3, layoutTips4, layoutTips5;
    private TextView tvTips1, tvTips2, tvTips3, tvTips4, tvTips5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        mCheckPermission = new CheckPermission(this);
        // The permission result comes back later through onRequestPermissionsResult.
        mCheckPermission.Check();

        ivBackground = findViewById(R.id.ivBackground);
        // nextInt(size) can pick any loaded background but throws when BG is empty, so readBg in
        // SplashActivity must have loaded at least one image.
        ivBackground.setImageBitmap(PrirotoConfig.BG.get(new Random().nextInt(PrirotoConfig.BG.size())));

        prirotoAds = new PrirotoAds();
        RelativeLayout nativeAdContainer = findViewById(R.id.nativeAdContainer);
        prirotoAds.showNative(this, nativeAdContainer, R.layout.native_medium);
        prirotoAds.loadInters(this);

        // One Intent is shared by all five cards; each click overwrites its url extra just before
        // startActivity, so the extra matches the card that was tapped.
        final Intent intentTips = new Intent(this, ArticleActivity.class);
        // get(0) through get(4) need LIST_TIPS to hold at least five entries. loadRemoteConfig
        // fills and shuffles that list, so the tip shown on each card changes from launch to
        // launch.
        final TipsModel tipsModel1 = PrirotoConfig.LIST_TIPS.get(0);
        ivTips1 = findViewById(R.id.ivTips1);
        Glide.with(this).load(tipsModel1.getStrThumb()).into(ivTips1);
        tvTips1 = findViewById(R.id.tvTips1);
        tvTips1.setText(tipsModel1.getStrTitle());
        layoutTips1 = findViewById(R.id.layoutTips1);
        layoutTips1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intentTips.putExtra("url",tipsModel1.getStrUrl());
                startActivity(intentTips);
                prirotoAds.showInterstitialAds(MenuActivity.this);
            }
        });

        final TipsModel tipsModel2 = PrirotoConfig.LIST_TIPS.get(1);
        ivTips2 = findViewById(R.id.ivTips2);
        Glide.with(this).load(tipsModel2.getStrThumb()).into(ivTips2);
        tvTips2 = findViewById(R.id.tvTips2);
        tvTips2.setText(tipsModel2.getStrTitle());
        layoutTips2 = findViewById(R.id.layoutTips2);
        layoutTips2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intentTips.putExtra("url",tipsModel2.getStrUrl());
                startActivity(intentTips);
                prirotoAds.showInterstitialAds(MenuActivity.this);
            }
        });

        final TipsModel tipsModel3 = PrirotoConfig.LIST_TIPS.get(2);
        ivTips3 = findViewById(R.id.ivTips3);
        Glide.with(this).load(tipsModel3.getStrThumb()).into(ivTips3);
        tvTips3 = findViewById(R.id.tvTips3);
        tvTips3.setText(tipsModel3.getStrTitle());
        layoutTips3 = findViewById(R.id.layoutTips3);
        layoutTips3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intentTips.putExtra("url",tipsModel3.getStrUrl());
                startActivity(intentTips);
                prirotoAds.showInterstitialAds(MenuActivity.this);
            }
        });

        final TipsModel tipsModel4 = PrirotoConfig.LIST_TIPS.get(3);
        ivTips4 = findViewById(R.id.ivTips4);
        Glide.with(this).load(tipsModel4.getStrThumb()).into(ivTips4);
        tvTips4 = findViewById(R.id.tvTips4);
        tvTips4.setText(tipsModel4.getStrTitle());
        layoutTips4 = findViewById(R.id.layoutTips4);
        layoutTips4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intentTips.putExtra("url",tipsModel4.getStrUrl());
                startActivity(intentTips);
                prirotoAds.showInterstitialAds(MenuActivity.this);
            }
        });

        final TipsModel tipsModel5 = PrirotoConfig.LIST_TIPS.get(4);
        ivTips5 = findViewById(R.id.ivTips5);
        Glide.with(this).load(tipsModel5.getStrThumb()).into(ivTips5);
        tvTips5 = findViewById(R.id.tvTips5);
        tvTips5.setText(tipsModel5.getStrTitle());
        layoutTips5 = findViewById(R.id.layoutTips5);
        layoutTips5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intentTips.putExtra("url",tipsModel5.getStrUrl());
                startActivity(intentTips);
                prirotoAds.showInterstitialAds(MenuActivity.this);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code is passed on; CheckPermission decides what follows.
        mCheckPermission.PermissionResult(requestCode);
    }

    /**
     * SHOW_BANNER_ONLIST, set from the remote config, picks the frame list either with ad slots or
     * without them.
     */
    public void editingClick(View v) {
        Intent intent;
        if (PrirotoConfig.SHOW_BANNER_ONLIST) {
            intent = new Intent(this, FrameBannerActivity.class);
        }else {
            intent = new Intent(this, FrameNobannerActivity.class);
        }

        startActivity(intent);
        prirotoAds.showInterstitialAds(this);
    }

    /**
     * Same switch as editingClick, for the wallpaper list screens.
     */
    public void inspirationsClick(View v) {
        Intent intent;
        if (PrirotoConfig.SHOW_BANNER_ONLIST) {
            intent = new Intent(this, WallpaperBannerActivity.class);
        }else {
            intent = new Intent(this, WallpaperNobannerActivity.class);
        }

        startActivity(intent);
        prirotoAds.showInterstitialAds(this);
    }


    /**
     * Opens the policy URL in ArticleActivity and, unlike the other entries, shows no
     * interstitial.
     */
    public void privacyClick(View v) {

        Intent intent = new Intent(this, ArticleActivity.class);
        intent.putExtra("url",PrirotoConfig.PRIVACY_POLICY);
        startActivity(intent);
    }

    /**
     * Replaces the default back action: super is never called, and in this method the activity
     * finishes only through LATER in the rate dialog. SHOW_PROMOTE_DIALOG chooses between the
     * promote dialog and the rate dialog for this app; the promote dialog's button opens another
     * app's store page.
     */
    @Override
    public void onBackPressed() {
        if (PrirotoConfig.SHOW_PROMOTE_DIALOG){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Inflated with a null parent because the dialog supplies its own window.
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_promote, null);
            builder.setView(dialogView);
            // Back closes this dialog and leaves the menu open.
            builder.setCancelable(true);

            ImageView ivPromote = dialogView.findViewById(R.id.ivPromote);
            Glide.with(this)
                    .load(PrirotoConfig.PROMOTE_GIF)
                    .into(ivPromote);

            ImageView ivPromoteIcon = dialogView.findViewById(R.id.ivPromoteIcon);
            Glide.with(this)
                    .load(PrirotoConfig.PROMOTE_APP_ICON)
                    .into(ivPromoteIcon);

            TextView tvPromoteTitle = dialogView.findViewById(R.id.tvPromoteTitle);
            tvPromoteTitle.setText(PrirotoConfig.PROMOTE_APP_TITLE);

            TextView tvPromoteDesc = dialogView.findViewById(R.id.tvPromoteDesc);
            tvPromoteDesc.setText(PrirotoConfig.PROMOTE_APP_DESC);

            TextView tvPromoteBtn = dialogView.findViewById(R.id.tvPromtoeBtn);
            tvPromoteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The store URL is built from PROMOTE_PACKAGE_NAME as received from the remote
                    // config.
                    final Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + PrirotoConfig.PROMOTE_PACKAGE_NAME));
                    // Restricted to the Play Store package; where that app is absent, the same
                    // page opens in a browser.
                    intent.setPackage("com.android.vending");
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        startActivity(intent.setPackage(null));
                    }
                }
            });

            builder.create().show();
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // No setCancelable(false) is called, so back also dismisses this dialog without
            // finishing.
            builder.setTitle("Rate us before exit")
                    .setMessage("Thank you for downloading and using our apps. Please RATE US :)")
                    .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Same store-app-then-browser fallback as the promote button, aimed at
                            // this app's own package; the menu stays open afterwards.
                            final Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                            intent.setPackage("com.android.vending");
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                startActivity(intent.setPackage(null));
                            }
                        }
                    })
                    .setNeutralButton("LATER", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            // This is the exit path from the menu.
                            finish();
                        }
                    });

            builder.create().show();
        }
    }
}
