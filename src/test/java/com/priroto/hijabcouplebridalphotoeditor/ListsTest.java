/*
 * Opens each list screen from the menu under Robolectric and checks what it shows and where a tap
 * goes. The static PrirotoConfig.SHOW_BANNER_ONLIST, set at the start of each test, decides
 * whether the menu opens the banner or the plain variant of the frame and wallpaper lists, and
 * each test confirms which one started. Banner lists are checked for their item counts, an ad at
 * every fourth place and an ad view that follows its binding. A frame tap must put the frame into
 * PrirotoApp and open the editor, and a wallpaper tap must open ArticleActivity with the
 * wallpaper's url.
 */
package com.priroto.hijabcouplebridalphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.priroto.hijabcouplebridalphotoeditor.activity.ArticleActivity;
import com.priroto.hijabcouplebridalphotoeditor.activity.EditorActivity;
import com.priroto.hijabcouplebridalphotoeditor.activity.FrameBannerActivity;
import com.priroto.hijabcouplebridalphotoeditor.activity.FrameNobannerActivity;
import com.priroto.hijabcouplebridalphotoeditor.activity.MenuActivity;
import com.priroto.hijabcouplebridalphotoeditor.activity.WallpaperBannerActivity;
import com.priroto.hijabcouplebridalphotoeditor.activity.WallpaperNobannerActivity;
import com.priroto.hijabcouplebridalphotoeditor.model.InspirationsModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListsTest {
    private MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        // Each test starts from a fresh menu screen.
        menu = Screens.openMenu();
    }

    @Test
    public void framesWithBannerOpenEditor() {
        PrirotoConfig.SHOW_BANNER_ONLIST = true;
        RecyclerView list = open("Editing", FrameBannerActivity.class).findViewById(R.id.rvFrame);
        // the four frames shipped, with ads at 0 and 4
        assertEquals(6, list.getAdapter().getItemCount());
        tapFrame(list);
    }

    @Test
    public void framesWithoutBannerOpenEditor() {
        PrirotoConfig.SHOW_BANNER_ONLIST = false;
        RecyclerView list = open("Editing", FrameNobannerActivity.class).findViewById(R.id.rvFrame);
        assertEquals(4, list.getAdapter().getItemCount());
        tapFrame(list);
    }

    @Test
    public void wallpapersWithBannerOpenArticle() {
        PrirotoConfig.SHOW_BANNER_ONLIST = true;
        RecyclerView list = open("Inspirations", WallpaperBannerActivity.class).findViewById(R.id.rvWallpaper);
        // The banner list adds two ad places to the config's wallpapers.
        assertEquals(PrirotoConfig.LIST_WALLPAPERS.size() + 2, list.getAdapter().getItemCount());
        tapWallpaper(list);
    }

    @Test
    public void wallpapersWithoutBannerOpenArticle() {
        PrirotoConfig.SHOW_BANNER_ONLIST = false;
        RecyclerView list = open("Inspirations", WallpaperNobannerActivity.class).findViewById(R.id.rvWallpaper);
        // Without banners the list holds exactly the config's wallpapers.
        assertEquals(PrirotoConfig.LIST_WALLPAPERS.size(), list.getAdapter().getItemCount());
        tapWallpaper(list);
    }

    @Test
    public void bannerListShowsAdAtEveryFourthPlace() {
        PrirotoConfig.SHOW_BANNER_ONLIST = true;
        RecyclerView list = open("Inspirations", WallpaperBannerActivity.class).findViewById(R.id.rvWallpaper);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // Scrolling and idling make sure the holder at this place is laid out before it is
            // read.
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            View first = ((ViewGroup) list.findViewHolderForAdapterPosition(position).itemView).getChildAt(0);
            // Places 0, 4, 8 and so on must hold an AdView as the card's first child, and no other
            // place may.
            assertEquals(position % 4 == 0, first instanceof AdView);
            assertEquals(View.VISIBLE, first.getVisibility());
        }
    }

    /** An ad bound into another card while its old card still holds it moves to the new card. */
    @Test
    public void adMovesToTheCardItIsBoundTo() {
        PrirotoConfig.SHOW_BANNER_ONLIST = true;
        rebindAd(open("Editing", FrameBannerActivity.class).findViewById(R.id.rvFrame));
        rebindAd(open("Inspirations", WallpaperBannerActivity.class).findViewById(R.id.rvWallpaper));
    }

    @SuppressWarnings("unchecked")
    private void rebindAd(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        ViewGroup oldCard = (ViewGroup) list.findViewHolderForAdapterPosition(0).itemView;
        // A second holder of the ad type is bound to the same place while the old card is still on
        // screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        // The old card must be emptied, because its AdView has moved into the new card.
        assertEquals(0, oldCard.getChildCount());
        assertTrue(((ViewGroup) holder.itemView).getChildAt(0) instanceof AdView);
    }

    private Activity open(String button, Class<? extends Activity> expected) {
        Screens.click(menu, button);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The started intent builds the screen, so any extras the menu set reach it.
        Activity activity = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The frame shows decrypted (solid border, clear middle), and a tap takes it to the editor. */
    private void tapFrame(RecyclerView list) {
        // Place 1 is a frame in both lists: the first frame after the ad at 0, or the second frame
        // when there are no banners.
        ImageView thumb = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivThumbnails);
        Bitmap frame = ((BitmapDrawable) thumb.getDrawable()).getBitmap();
        assertEquals(255, Color.alpha(frame.getPixel(5, 5)));
        assertEquals(Color.TRANSPARENT, frame.getPixel(150, 150));

        thumb.performClick();
        Activity frames = (Activity) list.getContext();
        // The very bitmap shown is handed on, not a copy.
        assertSame(frame, ((PrirotoApp) frames.getApplication()).getBitmapFrame());
        assertEquals(EditorActivity.class.getName(), shadowOf(frames).getNextStartedActivity().getComponent().getClassName());
    }

    private void tapWallpaper(RecyclerView list) {
        View item = list.findViewHolderForAdapterPosition(1).itemView;
        String title = ((TextView) item.findViewById(R.id.tvTitle)).getText().toString();
        String url = null;
        // The title shown is used to find the wallpaper's url in the config. With repeated titles
        // the last match wins, and with no match url stays null.
        for (InspirationsModel model : PrirotoConfig.LIST_WALLPAPERS) {
            if (model.getStrTitle().equals(title)) {
                url = model.getStrUrl();
            }
        }

        // The tap target is the item's layoutWallpaper, and the intent must carry the url under
        // "url".
        item.findViewById(R.id.layoutWallpaper).performClick();
        Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
    }
}
