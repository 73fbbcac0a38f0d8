/*
 * Holds state shared across screens through one lazily created instance: a woman bitmap and a man
 * bitmap, their wWoman, hWoman, xWoman and yWoman values and the matching Men values, an image
 * resource id, a category name and an image URL. Each value is a plain field with a getter and
 * setter and no checks. It stays until overwritten, for as long as the process keeps the static
 * instance.
 */
package com.priroto.hijabcouplebridalphotoeditor.util;

import android.graphics.Bitmap;

public class Session {

    private static Session _instance = null;

    private Session() {

    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static Session getInstance() {
        if (_instance == null) {
            _instance = new Session();
        }
        return _instance;
    }

    public float getwWoman() {
        return wWoman;
    }

    public void setwWoman(float wWoman) {
        this.wWoman = wWoman;
    }

    public float gethWoman() {
        return hWoman;
    }

    public void sethWoman(float hWoman) {
        this.hWoman = hWoman;
    }

    public float getwMen() {
        return wMen;
    }

    public void setwMen(float wMen) {
        this.wMen = wMen;
    }

    public float gethMen() {
        return hMen;
    }

    public void sethMen(float hMen) {
        this.hMen = hMen;
    }

    public float getxWoman() {
        return xWoman;
    }

    public void setxWoman(float xWoman) {
        this.xWoman = xWoman;
    }

    public float getyWoman() {
        return yWoman;
    }

    public void setyWoman(float yWoman) {
        this.yWoman = yWoman;
    }

    public float getxMen() {
        return xMen;
    }

    public void setxMen(float xMen) {
        this.xMen = xMen;
    }

    public float getyMen() {
        return yMen;
    }

    public void setyMen(float yMen) {
        this.yMen = yMen;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public String getCategoriesName() {
        return categoriesName;
    }

    public void setCategoriesName(String categoriesName) {
        this.categoriesName = categoriesName;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public Bitmap getBitmapWoman() {
        return bitmapWoman;
    }

    /**
     * Stores the given reference as is, so the caller and any reader share the same Bitmap object.
     */
    public void setBitmapWoman(Bitmap bitmapWoman) {
        this.bitmapWoman = bitmapWoman;
    }

    public Bitmap getBitmapMan() {
        return bitmapMan;
    }

    public void setBitmapMan(Bitmap bitmapMan) {
        this.bitmapMan = bitmapMan;
    }

    /**
     * Until a setter runs, imageResId and the floats read as 0, and the strings and bitmaps read
     * as null.
     */
    private int imageResId;
    private String ImageUrl;
    private String categoriesName;
    private Bitmap bitmapWoman,bitmapMan;
    private float wWoman, hWoman, wMen, hMen, xWoman, yWoman, xMen, yMen;
}
