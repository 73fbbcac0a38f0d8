/*
 * Shows the picture PrirotoApp holds as final and, when the save button is pressed, writes it as a
 * PNG into the public pictures folder, reporting the path or the error in a toast.
 */
package com.priroto.hijabcouplebridalphotoeditor.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.priroto.hijabcouplebridalphotoeditor.PrirotoApp;
import com.priroto.hijabcouplebridalphotoeditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the finished picture and saves it as a PNG in the device's pictures folder, which the
 * storage permission asked for on the menu allows.
 */
public class FinalActivity extends AppCompatActivity {

    private Bitmap bitmapFinal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);

        // Read once here, and saveClick writes this same bitmap.
        bitmapFinal = ((PrirotoApp) getApplication()).getBitmapFinal();
        ImageView ivFinal = findViewById(R.id.ivFinal);
        ivFinal.setImageBitmap(bitmapFinal);
    }

    public void saveClick(View view) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result is ignored, since a folder that already exists is fine.
        dir.mkdirs();
        // The millisecond timestamp keeps repeated saves from overwriting each other.
        File file = new File(dir, "HijabCouple_" + System.currentTimeMillis() + ".png");
        // Try-with-resources closes the stream even when writing fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmapFinal.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(this, "Saved to " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, "Not saved: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
