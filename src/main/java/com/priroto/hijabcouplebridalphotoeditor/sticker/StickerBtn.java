package com.priroto.hijabcouplebridalphotoeditor.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Holds one sticker over the picture: one finger drags it, two fingers scale and turn it about
 * their midpoint. It lies over the picture's container with the same bounds, so its coordinates
 * are the picture's.
 */
public class StickerBtn extends View {
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    private Bitmap bitmapSticker;
    private final Matrix matrix = new Matrix();
    private final Matrix savedMatrix = new Matrix();
    private int mode = NONE;
    private float startX, startY;
    private double oldDistance, oldRotation;
    private PointD mid;

    public StickerBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Puts the sticker on this view in place of the one before, a third of the screen wide,
     * centred on center, or on the view's centre when center is null.
     */
    public void setWaterMark(Bitmap bitmap, PointD center) {
        bitmapSticker = bitmap;
        float scale = Utils.getDisplayWidthPixels(getContext()).x / 3f / bitmap.getWidth();
        double centerX = center != null ? center.x : getWidth() / 2.0;
        double centerY = center != null ? center.y : getHeight() / 2.0;
        matrix.setScale(scale, scale);
        matrix.postTranslate((float) (centerX - bitmap.getWidth() * scale / 2), (float) (centerY - bitmap.getHeight() * scale / 2));
        invalidate();
    }

    public int getTotalSize() {
        return bitmapSticker == null ? 0 : 1;
    }

    /**
     * Returns a copy of the picture with the sticker drawn on it where it shows.
     */
    public Bitmap saveBitmap(Bitmap picture) {
        Bitmap bitmap = picture.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(bitmap).drawBitmap(bitmapSticker, matrix, null);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmapSticker != null) {
            canvas.drawBitmap(bitmapSticker, matrix, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmapSticker == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                startX = event.getX();
                startY = event.getY();
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                savedMatrix.set(matrix);
                oldDistance = Utils.lineSpace(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                oldRotation = rotation(event);
                mid = Utils.getMidpointCoordinate(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                mode = ZOOM;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - startX, event.getY() - startY);
                } else if (mode == ZOOM && event.getPointerCount() > 1) {
                    float scale = (float) (Utils.lineSpace(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / oldDistance);
                    matrix.set(savedMatrix);
                    matrix.postScale(scale, scale, (float) mid.x, (float) mid.y);
                    matrix.postRotate((float) (rotation(event) - oldRotation), (float) mid.x, (float) mid.y);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
        }
        return true;
    }

    private double rotation(MotionEvent event) {
        return Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
