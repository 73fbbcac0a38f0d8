/*
 * Shows the decrypted frame images in a vertical RecyclerView through FrameNobannerAdapter, with
 * no ad items in the list. onCreate builds the list, attaches the adapter and calls getData, which
 * fills the list on the main thread with shuffled Bitmaps.
 */
package com.priroto.hijabcouplebridalphotoeditor.activity;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priroto.hijabcouplebridalphotoeditor.PrirotoAds;
import com.priroto.hijabcouplebridalphotoeditor.PrirotoConfig;
import com.priroto.hijabcouplebridalphotoeditor.R;
import com.priroto.hijabcouplebridalphotoeditor.adapter.FrameNobannerAdapter;
import com.priroto.hijabcouplebridalphotoeditor.util.DecryptImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FrameNobannerActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private FrameNobannerAdapter frameNobannerAdapter;
    /**
     * Holds only Bitmap items here, although it is typed Object.
     */
    private List<Object> frameList;

    String[] strFiles;

    private PrirotoAds prirotoAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);

        prirotoAds = new PrirotoAds();
        prirotoAds.loadInters(this);

        frameList = new ArrayList<>();
        frameNobannerAdapter = new FrameNobannerAdapter(frameList, this);
        recyclerView = findViewById(R.id.rvFrame);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(frameNobannerAdapter);
        getData();
    }

    /**
     * Repeats the decrypt, temp-file and decode steps of FrameBannerActivity.getData, without a
     * progress dialog or ad slots. Each dieraframes asset is decrypted with PrirotoConfig.KEY,
     * written to a cache temp file, decoded and appended. A file that throws IOException is
     * printed and skipped.
     */
    private void getData() {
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
                // The temp file stays in the cache directory until the VM exits.
                outFile.deleteOnExit();
                fos = new FileOutputStream(outFile);

                // decrypt the asset into a temp file, then decode it from there
                DecryptImage decryptImage = new DecryptImage(this, PrirotoConfig.KEY);
                byte[] imgByte = decryptImage.getByte(strFiles[i]);
                fos.write(imgByte);

                // FileOutputStream has no buffer, so this reader sees every written byte before
                // fos is closed.
                FileInputStream fis = new FileInputStream(outFile);
                // Bytes that cannot be decoded give null, which is still added to the list.
                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                fis.close();
                fos.close();

                frameList.add( bitmap);



            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The shuffle makes frame order vary on each visit.
        Collections.shuffle(frameList);
    }
}
