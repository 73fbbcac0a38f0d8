package com.priroto.hijabcouplebridalphotoeditor;

import android.graphics.Bitmap;

import com.priroto.hijabcouplebridalphotoeditor.model.InspirationsModel;
import com.priroto.hijabcouplebridalphotoeditor.model.TipsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide settings. SplashActivity fills them from the remote config at URL_ADS; until it
 * arrives they keep these defaults.
 */
public class PrirotoConfig {

    /**
     * The remote config: the stand-in in stubs/server, served on this machine.
     */
    public static String URL_ADS = "http://127.0.0.1:8787/config.json";

    public static List<Bitmap> BG = new ArrayList<>();

    public static int INTERVAL = 0;
    public static boolean SHOW_BANNER_ONLIST = false;
    public static String KEY = "";
    public static String PRIVACY_POLICY = "";

    public static boolean SHOW_PROMOTE_DIALOG = false;
    public static String PROMOTE_GIF = "";
    public static String PROMOTE_APP_ICON = "";
    public static String PROMOTE_APP_TITLE = "";
    public static String PROMOTE_APP_DESC = "";
    public static String PROMOTE_PACKAGE_NAME = "";

    public static List<TipsModel> LIST_TIPS = new ArrayList<>();
    public static List<InspirationsModel> LIST_WALLPAPERS = new ArrayList<>();
}
