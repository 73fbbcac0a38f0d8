package com.priroto.hijabcouplebridalphotoeditor.model;

/**
 * An entry of the config's "Wallpaper" list; it holds the same thumb, title and url as a tip.
 */
public class InspirationsModel extends TipsModel {

    public InspirationsModel(String strThumb, String strTitle, String strUrl) {
        super(strThumb, strTitle, strUrl);
    }
}
