package com.priroto.hijabcouplebridalphotoeditor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.priroto.hijabcouplebridalphotoeditor.activity.MenuActivity;
import com.priroto.hijabcouplebridalphotoeditor.activity.SplashActivity;

import org.robolectric.Robolectric;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Test helpers: wait on the main looper, load the config as the app does, take a screenshot. */
public class Screens {

    /** Runs the main looper in real time until done holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Fills PrirotoConfig afresh from the config stand-in through SplashActivity. */
    public static void loadConfig() throws InterruptedException {
        PrirotoConfig.LIST_TIPS.clear();
        PrirotoConfig.LIST_WALLPAPERS.clear();
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> PrirotoConfig.LIST_WALLPAPERS.size() >= 4);
    }

    /** The menu as the splash leaves it, on a freshly loaded config. */
    public static MenuActivity openMenu() throws InterruptedException {
        loadConfig();
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    /** Clicks the view that shows text, as a user taps a button; runs what the tap posts. */
    public static void click(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(views.get(0).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void png(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
