/*
 * Robolectric tests that drive MenuActivity the way a user would and check where each tap or back
 * press leads. Before each test, Screens.openMenu clears the tip and wallpaper lists, runs
 * SplashActivity until at least four wallpapers have loaded, and then builds the menu. The tests
 * read started intents from the activity's shadow and dialogs from ShadowAlertDialog or
 * ShadowDialog, and compare them with PrirotoConfig. PrirotoConfig fields are static and shared
 * between tests, so a test that depends on SHOW_PROMOTE_DIALOG sets it itself.
 */
package com.priroto.hijabcouplebridalphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.priroto.hijabcouplebridalphotoeditor.activity.ArticleActivity;
import com.priroto.hijabcouplebridalphotoeditor.activity.MenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * A store page URL is this prefix followed by a package name; tests compare it with the data
     * string of a started intent.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    /**
     * Rebuilt by setUp before every test, so no test sees another test's dialogs or started
     * intents on it.
     */
    private MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        menu = Screens.openMenu();
    }

    @Test
    public void tipTapOpensArticleInWebView() {
        ViewGroup nativeAdContainer = menu.findViewById(R.id.nativeAdContainer);
        // AdLoader.loadAd calls its listener synchronously, so the native ad view is already
        // inside the container once setup returns.
        assertTrue(nativeAdContainer.getChildAt(0) instanceof NativeAdView);

        // The second tip row matches index 1 of LIST_TIPS; the tap starts an activity that carries
        // the tip URL in the "url" extra.
        menu.findViewById(R.id.layoutTips2).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        String url = PrirotoConfig.LIST_TIPS.get(1).getStrUrl();
        assertEquals(url, intent.getStringExtra("url"));

        // Starting ArticleActivity with the captured intent checks the receiving side, where the
        // WebView must load exactly that URL.
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        WebView webView = article.findViewById(R.id.webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void privacyOpensPolicy() {
        // Screens.click finds the view by its visible text and idles the main looper, so the
        // started intent is already recorded.
        Screens.click(menu, "Privacy");
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(PrirotoConfig.PRIVACY_POLICY, intent.getStringExtra("url"));
    }

    @Test
    public void backShowsPromoteDialog() {
        // Set before the back press because its value decides whether the promote dialog or the
        // rate dialog appears.
        PrirotoConfig.SHOW_PROMOTE_DIALOG = true;
        menu.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(PrirotoConfig.PROMOTE_APP_TITLE, ((TextView) dialog.findViewById(R.id.tvPromoteTitle)).getText().toString());
        assertEquals(PrirotoConfig.PROMOTE_APP_DESC, ((TextView) dialog.findViewById(R.id.tvPromoteDesc)).getText().toString());

        dialog.findViewById(R.id.tvPromtoeBtn).performClick();
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(STORE + PrirotoConfig.PROMOTE_PACKAGE_NAME, store.getDataString());
        // Following the promotion leaves the menu open rather than finishing it.
        assertFalse(menu.isFinishing());
    }

    @Test
    public void backShowsRateDialog() {
        PrirotoConfig.SHOW_PROMOTE_DIALOG = false;
        menu.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work that the click posts, so the store intent exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(STORE + menu.getPackageName(), store.getDataString());
        // With activity checking off, the intent aimed at the store app's package starts as is.
        assertEquals("com.android.vending", store.getPackage());
        assertFalse(menu.isFinishing());

        // A second back press opens a new dialog; its neutral button is the path that finishes the
        // menu.
        menu.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());
    }

    /** Without the store app, the store page opens in a browser. */
    @Test
    public void ratePageOpensInBrowserWithoutStoreApp() {
        String page = STORE + menu.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        // Only a browser is registered for the store page, and checkActivities makes a start fail
        // when no activity matches, so an intent bound to the store app's package cannot resolve.
        browser.activityInfo = shadowOf(menu.getPackageManager()).addActivityIfNotPresent(new ComponentName("browser", "Browser"));
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        shadowOf(menu.getApplication()).checkActivities(true);

        PrirotoConfig.SHOW_PROMOTE_DIALOG = false;
        menu.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(page, store.getDataString());
        // The fallback intent has no package, so the system may pick any handler, here the
        // registered browser.
        assertNull(store.getPackage());
    }

    /** A storage permission that the system denies for good is not asked for again. */
    @Test
    public void deniedStoragePermissionIsNotAskedAgain() {
        // The menu asks for storage during setup, and this reads that request back.
        ShadowActivity.PermissionsRequest request = shadowOf(menu).getLastRequestedPermission();
        menu.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // The same request object being last means denying it triggered no new request.
        assertSame(request, shadowOf(menu).getLastRequestedPermission());
    }

    /** The count runs across PrirotoAds instances, and each show loads the next interstitial. */
    @Test
    public void interstitialShowsOnEveryIntervalthCall() {
        // Two instances are used so the test can show that the call count is shared between them
        // rather than kept per object.
        PrirotoAds first = new PrirotoAds();
        PrirotoAds second = new PrirotoAds();
        first.loadInters(menu);
        second.loadInters(menu);
        // The loop stops at the first dialog, so the test holds wherever the shared count started.
        for (int i = 0; i < PrirotoConfig.INTERVAL && ShadowDialog.getLatestDialog() == null; i++) {
            first.showInterstitialAds(menu);
        }
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull(shown);
        shown.dismiss();

        // For example, with INTERVAL 3, second makes two calls with no new dialog, and first's
        // next call is the third, which must open a fresh dialog.
        for (int i = 1; i < PrirotoConfig.INTERVAL; i++) {
            second.showInterstitialAds(menu);
            assertSame(shown, ShadowDialog.getLatestDialog());
        }
        first.showInterstitialAds(menu);
        // A new dialog object shows that an interstitial was loaded again after the last one was
        // shown.
        assertNotSame(shown, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
