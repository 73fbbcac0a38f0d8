/*
 * Runs the photo-editing chain under Robolectric with native graphics, so bitmaps hold real
 * pixels. Each test drives one screen through its buttons and checks the bitmap it hands on
 * through PrirotoApp: the editor's framed photo, the final picture with a dragged or pinched
 * sticker, and the PNG the final screen saves. Tests set the app's bitmaps directly, so a screen
 * can start without the screens before it. A last test checks both ImageProcess crops against a
 * drawn outline.
 */
package com.priroto.hijabcouplebridalphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.priroto.hijabcouplebridalphotoeditor.activity.EditorActivity;
import com.priroto.hijabcouplebridalphotoeditor.activity.FinalActivity;
import com.priroto.hijabcouplebridalphotoeditor.activity.FrameNobannerActivity;
import com.priroto.hijabcouplebridalphotoeditor.activity.StickerActivity;
import com.priroto.hijabcouplebridalphotoeditor.util.ImageProcess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorChainTest {
    /**
     * Colour of the sticker at grid position 0, which the drag test expects to find in the
     * picture.
     */
    private static final int STICKER_RED = 0xFFE53935;
    /**
     * Colour of the sticker at grid position 1, the bar the pinch test turns.
     */
    private static final int STICKER_BLUE = 0xFF1E88E5;

    private PrirotoApp app;

    @Before
    public void setUp() {
        app = (PrirotoApp) RuntimeEnvironment.getApplication();
    }

    @Test
    public void editorPutsFrameOverPickedPhoto() throws Exception {
        Screens.loadConfig();
        FrameNobannerActivity frames = Robolectric.buildActivity(FrameNobannerActivity.class).setup().get();
        // Lets posted work finish so the list has laid out its view holders.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = frames.findViewById(R.id.rvFrame);
        // The tap stores the frame in PrirotoApp and starts the editor, and that started intent
        // builds the next activity.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivThumbnails).performClick();
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, shadowOf(frames).getNextStartedActivity()).setup().get();

        Screens.click(editor, "Photo");
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked photo is a 100 by 100 blue PNG, returned as a file URI that the editor
        // decodes through its content resolver.
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            solid(Color.BLUE, 100, 100).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
        // Next copies the frame container's drawing into PrirotoApp and starts StickerActivity.
        Screens.click(editor, "Next");

        Bitmap picture = app.getBitmapEditor();
        // The centre is blue because the photo shows through the frame's clear middle.
        assertEquals(Color.BLUE, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        // Near the edge the frame is drawn over the photo, so the picture there matches the
        // frame's corner colour.
        assertEquals(app.getBitmapFrame().getPixel(0, 0), picture.getPixel(1, 1));
        assertEquals(StickerActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void draggedStickerIsInFinalPicture() {
        StickerActivity stickers = openStickers();
        View sticker = placeSticker(stickers, 0);
        float x = sticker.getWidth() / 2f;
        float y = sticker.getHeight() / 2f;
        // The drag starts at the view's centre and moves by (60, 40), so the final picture must
        // show red at the moved point and not at the start.
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x + 60, y + 40));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x + 60, y + 40));

        Bitmap picture = next(stickers);
        assertEquals(STICKER_RED, picture.getPixel((int) x + 60, (int) y + 40));
        assertNotEquals(STICKER_RED, picture.getPixel((int) x, (int) y));
    }

    /** Fingers 40 px apart across the middle end 80 px apart along it: twice the size, a quarter turn. */
    @Test
    public void twoFingersScaleAndTurnSticker() {
        StickerActivity stickers = openStickers();
        View sticker = placeSticker(stickers, 1);
        float x = sticker.getWidth() / 2f;
        float y = sticker.getHeight() / 2f;
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x - 20, y));
        // Pointer index 1 is packed into the action above ACTION_POINTER_INDEX_SHIFT. The fingers
        // sit at x−20 and x+20 on one row, so the start distance is 40, the angle is atan2(0, 40)
        // = 0° and the midpoint is (x, y).
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 20, y, x + 20, y));
        // Moving the fingers to (x, y−40) and (x, y+40) gives a distance of 80, so the scale is 80
        // / 40 = 2. The angle becomes atan2(80, 0) = 90°, and the turn is made about the same
        // midpoint.
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x, y - 40, x, y + 40));

        // the wide, low bar now stands tall
        Bitmap picture = next(stickers);
        // After the turn the bar reaches 70 px below the middle but no longer 70 px to its side.
        assertEquals(STICKER_BLUE, picture.getPixel((int) x, (int) y + 70));
        assertNotEquals(STICKER_BLUE, picture.getPixel((int) x + 70, (int) y));
    }

    @Test
    public void nextWithoutStickerPassesPictureOn() {
        StickerActivity stickers = openStickers();
        Bitmap picture = next(stickers);
        // With no sticker placed, the white picture reaches the final screen unchanged.
        assertEquals(Color.WHITE, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
    }

    @Test
    public void finalSavesPictureInPicturesFolder() throws Exception {
        app.setBitmapFinal(solid(Color.MAGENTA, 40, 30));
        FinalActivity finalActivity = Robolectric.buildActivity(FinalActivity.class).setup().get();
        Screens.click(finalActivity, "Save");

        // Exactly one file may be there: the one Save just wrote.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, files.length);
        // Decoding the file back checks that its size and colour survived the PNG round trip.
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(files[0]));
        assertEquals(40, saved.getWidth());
        assertEquals(Color.MAGENTA, saved.getPixel(20, 15));
        assertEquals("Saved to " + files[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
    }

    /** Both crops keep what the marker outline (4..15) encloses and clear the outline and beyond. */
    @Test
    public void cropsKeepOnlyWhatMarkerEncloses() {
        for (int version = 1; version <= 2; version++) {
            Bitmap foreground = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
            // Each i sets one pixel on each of the four sides, so the outline is the square's
            // border from 4 to 15 on both axes.
            for (int i = 4; i <= 15; i++) {
                for (int[] p : new int[][]{{i, 4}, {i, 15}, {4, i}, {15, i}}) {
                    foreground.setPixel(p[0], p[1], Color.rgb(234, 157, 33));
                }
            }
            Bitmap background = solid(Color.GREEN, 20, 20);
            // The background is green everywhere, so green in the result marks a kept pixel and
            // transparent marks a cleared one.
            Bitmap crop = version == 1 ? ImageProcess.cropImage(background, foreground, 20, 20)
                    : ImageProcess.cropImageVer2(background, foreground, 20, 20);
            assertEquals(Color.GREEN, crop.getPixel(10, 10));
            // (5, 14) lies just inside the outline's corner.
            assertEquals(Color.GREEN, crop.getPixel(5, 14));
            for (int[] p : new int[][]{{4, 10}, {2, 10}, {17, 10}, {10, 4}, {10, 1}, {10, 18}}) {
                assertEquals(Color.TRANSPARENT, crop.getPixel(p[0], p[1]));
            }
        }
    }

    /**
     * Starts the sticker screen on a 300 by 300 white picture and checks that its banner slot
     * holds an AdView.
     */
    private StickerActivity openStickers() {
        app.setBitmapEditor(solid(Color.WHITE, 300, 300));
        StickerActivity stickers = Robolectric.buildActivity(StickerActivity.class).setup().get();
        ViewGroup banner = stickers.findViewById(R.id.bannerAdContainer);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        return stickers;
    }

    /** Opens the sticker grid, which shows one sticker fewer than the assets hold, and taps one. */
    private View placeSticker(StickerActivity stickers, int position) {
        Screens.click(stickers, "Sticker");
        GridView grid = stickers.findViewById(R.id.gridView);
        assertEquals(3, grid.getAdapter().getCount());
        grid.getChildAt(position).performClick();
        // Runs the work the tap posted before the sticker view is read.
        shadowOf(Looper.getMainLooper()).idle();
        return stickers.findViewById(R.id.sticker_view);
    }

    private Bitmap next(StickerActivity stickers) {
        // Next must start FinalActivity, and the picture it left in PrirotoApp is returned.
        Screens.click(stickers, "Next");
        assertEquals(FinalActivity.class.getName(), shadowOf(stickers).getNextStartedActivity().getComponent().getClassName());
        return app.getBitmapFinal();
    }

    private static Bitmap solid(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Builds an event with one pointer for each (x, y) pair, with ids counting up from 0 in order,
     * so index i is finger i. Down and event times are 0.
     */
    private static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
