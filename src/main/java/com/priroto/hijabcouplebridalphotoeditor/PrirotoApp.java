package com.priroto.hijabcouplebridalphotoeditor;

import android.app.Application;
import android.graphics.Bitmap;

/**
 * Hands the pictures from screen to screen: the frame chosen in a frame list, the editor's
 * combined picture, and the final picture with its sticker.
 */
public class PrirotoApp extends Application {

    private Bitmap bitmapFrame;
    private Bitmap bitmapEditor;
    private Bitmap bitmapFinal;

    public Bitmap getBitmapFrame() {
        return bitmapFrame;
    }

    public void setBitmapFrame(Bitmap bitmapFrame) {
        this.bitmapFrame = bitmapFrame;
    }

    public Bitmap getBitmapEditor() {
        return bitmapEditor;
    }

    public void setBitmapEditor(Bitmap bitmapEditor) {
        this.bitmapEditor = bitmapEditor;
    }

    public Bitmap getBitmapFinal() {
        return bitmapFinal;
    }

    public void setBitmapFinal(Bitmap bitmapFinal) {
        this.bitmapFinal = bitmapFinal;
    }
}
