package com.priroto.hijabcouplebridalphotoeditor.model;

/**
 * One entry of the remote config's lists: a thumbnail address, a title and the page to open.
 */
public class TipsModel {

    private String strThumb;
    private String strTitle;
    private String strUrl;

    public TipsModel(String strThumb, String strTitle, String strUrl) {
        this.strThumb = strThumb;
        this.strTitle = strTitle;
        this.strUrl = strUrl;
    }

    public String getStrThumb() {
        return strThumb;
    }

    public String getStrTitle() {
        return strTitle;
    }

    public String getStrUrl() {
        return strUrl;
    }
}
