/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what this app calls.
 * It serves a plain test ad at once, over no network.
 */
package com.google.android.gms.ads;

/** A size in dp. */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
