package com.priroto.hijabcouplebridalphotoeditor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.priroto.hijabcouplebridalphotoeditor.PrirotoAds;
import com.priroto.hijabcouplebridalphotoeditor.PrirotoApp;
import com.priroto.hijabcouplebridalphotoeditor.R;

import java.io.FileNotFoundException;

/**
 * Shows the frame chosen in the frame list over a photo picked from the gallery, and hands the
 * combined picture on to StickerActivity through PrirotoApp.
 */
public class EditorActivity extends AppCompatActivity {
    private static final int REQUEST_PHOTO = 1;

    private FrameLayout frameContainer;
    private ImageView ivPhoto;

    private PrirotoApp prirotoApp;
    PrirotoAds prirotoAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);

        prirotoApp = (PrirotoApp) getApplication();

        prirotoAds = new PrirotoAds();
        prirotoAds.loadInters(this);

        frameContainer = findViewById(R.id.frameContainer);
        ivPhoto = findViewById(R.id.ivPhoto);
        ImageView ivFrame = findViewById(R.id.ivFrame);
        ivFrame.setImageBitmap(prirotoApp.getBitmapFrame());
    }

    public void galleryClick(View view) {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null) {
            try {
                ivPhoto.setImageBitmap(BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData())));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void nextClick(View view) {
        // The drawing cache holds the photo with the frame drawn over it; it is copied because the
        // cache is freed when caching is turned off.
        frameContainer.setDrawingCacheEnabled(true);
        prirotoApp.setBitmapEditor(Bitmap.createBitmap(frameContainer.getDrawingCache()));
        frameContainer.setDrawingCacheEnabled(false);

        startActivity(new Intent(EditorActivity.this, StickerActivity.class));
        prirotoAds.showInterstitialAds(EditorActivity.this);
    }
}
