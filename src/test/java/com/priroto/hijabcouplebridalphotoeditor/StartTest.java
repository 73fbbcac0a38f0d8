/*
 * Robolectric tests of app start-up with native graphics, so that screenshots render real pixels.
 * start runs SplashActivity, waits for the config to fill PrirotoConfig, checks the loaded values
 * and saves screenshots, then advances the clock to get the menu intent and checks the menu's tip
 * titles. unreachableConfigKeepsFields points the config URL at a closed port and checks that a
 * failed load leaves the existing fields as they were.
 */
package com.priroto.hijabcouplebridalphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.priroto.hijabcouplebridalphotoeditor.activity.MenuActivity;
import com.priroto.hijabcouplebridalphotoeditor.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /** Also the README's start command: it writes target/splash.png and target/menu.png. */
    @Test
    public void start() throws Exception {
        // Clearing the list means the wait below can only pass after a new load, not because of
        // tips left by an earlier test.
        PrirotoConfig.LIST_TIPS.clear();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(((ImageView) splash.findViewById(R.id.ivBackground)).getDrawable());
        Screens.waitFor(() -> PrirotoConfig.LIST_TIPS.size() >= 5);
        // These values come from the loaded config, not from the fields' initial values.
        assertEquals(3, PrirotoConfig.INTERVAL);
        assertEquals("Bridal Frames", PrirotoConfig.PROMOTE_APP_TITLE);
        assertEquals(4, PrirotoConfig.LIST_WALLPAPERS.size());
        Screens.png(splash, "splash");

        // Five seconds of looper time covers the splash delay before it starts the menu and
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, next).setup().get();
        // The five title views show, in order, the first five entries of LIST_TIPS.
        int[] titles = {R.id.tvTips1, R.id.tvTips2, R.id.tvTips3, R.id.tvTips4, R.id.tvTips5};
        for (int i = 0; i < 5; i++) {
            TextView title = menu.findViewById(titles[i]);
            assertEquals(PrirotoConfig.LIST_TIPS.get(i).getStrTitle(), title.getText().toString());
        }
        ImageView thumb = menu.findViewById(R.id.ivTips5);
        // The thumbnail arrives asynchronously, so the screenshot waits until it is set.
        Screens.waitFor(() -> thumb.getDrawable() != null);
        Screens.png(menu, "menu");
    }

    @Test
    public void unreachableConfigKeepsFields() throws Exception {
        String url = PrirotoConfig.URL_ADS;
        int port;
        // Port 0 lets the system pick a free port; closing the socket right away leaves a port
        // where connections are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        // URL_ADS is static, so the finally block restores it for later tests.
        PrirotoConfig.URL_ADS = "http://127.0.0.1:" + port + "/config.json";
        // These marker values must survive the failed load unchanged.
        PrirotoConfig.INTERVAL = 7;
        PrirotoConfig.KEY = "kept";
        int tips = PrirotoConfig.LIST_TIPS.size();
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            // The wait ends when a toast appears, which is how the failure shows.
            Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            PrirotoConfig.URL_ADS = url;
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
        assertEquals(7, PrirotoConfig.INTERVAL);
        assertEquals("kept", PrirotoConfig.KEY);
        assertEquals(tips, PrirotoConfig.LIST_TIPS.size());
        assertFalse(PrirotoConfig.BG.isEmpty());
    }
}
