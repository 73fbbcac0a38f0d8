/*
 * Builds a cut-out of a composited photo: the foreground is drawn over the background, then rows
 * are copied into a new width-by-height bitmap outward from the centre, with a fixed RGB marker
 * colour (234, 157, 33, alpha ignored) bounding what is kept. Both methods scan the centre row
 * upward, then restart at the centre row and scan downward; in each row they scan left, then
 * right, from the centre column. They differ past the marker: cropImage writes transparency there,
 * while cropImageVer2 stops writing and leaves the output's existing pixels. Both recycle their
 * inputs before returning.
 */
package com.priroto.hijabcouplebridalphotoeditor.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

public class ImageProcess {
    /**
     * The output is centred on the composite: with an 800 by 600 composite and width 400, height
     * 300, output (j, a) takes composite (j + 200, a + 150), since Wcenter 400 maps to b 200 and
     * Hcenter 300 maps to a 150. The caller must not use background or foreground afterwards,
     * because both are recycled.
     */
    public static Bitmap cropImage(Bitmap background, Bitmap foreground,int width, int height) {

        // The composite takes the background's size; a larger foreground is clipped to it, and
        // both are drawn at the top-left corner.
        Bitmap compositeBitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(compositeBitmap);
        canvas.drawBitmap(background, 0, 0, null);
        canvas.drawBitmap(foreground, 0, 0, null);

        int pixel;
        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        int Hcenter = compositeBitmap.getHeight() / 2;
        int Wcenter = compositeBitmap.getWidth() / 2;

        int a = height / 2;
        int b = width / 2;

        //y>
        while (Hcenter >= 0) {
            int i = Wcenter;
            int j = b;
            boolean BoolImage = false;
            // Leftward scan: i and j fall together until either passes 0; in the 800/400 example j
            // reaches 0 first, so 201 pixels are written. The marker pixel and everything left of
            // it in this row become transparent.
            while (i >= 0 && j >= 0) {
                pixel = compositeBitmap.getPixel(i, Hcenter);
                if (Color.red(pixel) == 234 && Color.green(pixel) == 157 && Color.blue(pixel) == 33) {
                    newBitmap.setPixel(j, a, Color.TRANSPARENT);
                    BoolImage = true;

                    i--;
                    j--;
                } else if (BoolImage) {
                    newBitmap.setPixel(j, a, Color.TRANSPARENT);

                    i--;
                    j--;
                } else {
                    newBitmap.setPixel(j, a, pixel);

                    i--;
                    j--;
                }
            }

            //x>
            i = Wcenter;
            j = b;
            BoolImage = false;
            // The rightward scan restarts at the centre and rewrites the centre pixel; in the
            // example it stops when j reaches 400, after 200 pixels. BoolImage is reset so that a
            // marker on the left side does not blank the right side.
            while (i < compositeBitmap.getWidth() && j < newBitmap.getWidth()) {
                pixel = compositeBitmap.getPixel(i, Hcenter);
                if (Color.red(pixel) == 234 && Color.green(pixel) == 157 && Color.blue(pixel) == 33) {
                    newBitmap.setPixel(j, a, Color.TRANSPARENT);
                    BoolImage = true;

                    i++;
                    j++;
                } else if (BoolImage) {
                    newBitmap.setPixel(j, a, Color.TRANSPARENT);

                    i++;
                    j++;
                } else {
                    newBitmap.setPixel(j, a, pixel);

                    i++;
                    j++;
                }
            }

            pixel = compositeBitmap.getPixel(Wcenter, Hcenter);
            // A marker at the centre column ends the upward pass: the current output row and every
            // row above it are cleared, so the top edge is cut at the first centre-column marker.
            if (Color.red(pixel) == 234 && Color.green(pixel) == 157 && Color.blue(pixel) == 33) {
                for (int k = a; k >= 0; k--) {
                    for (int l = 0; l < newBitmap.getWidth(); l++) {
                        newBitmap.setPixel(l, k, Color.TRANSPARENT);
                    }
                }
                break;
            }
            a--;
            Hcenter--;
        }
        //y<
        Hcenter = compositeBitmap.getHeight() / 2;
        Wcenter = compositeBitmap.getWidth() / 2;

        a = height / 2;
        b = width / 2;

        while (Hcenter < compositeBitmap.getHeight()) {
            int i = Wcenter;
            int j = b;
            boolean BoolImage = false;
            while (i >= 0 && j >= 0) {
                pixel = compositeBitmap.getPixel(i, Hcenter);
                if (Color.red(pixel) == 234 && Color.green(pixel) == 157 && Color.blue(pixel) == 33) {
                    newBitmap.setPixel(j, a, Color.TRANSPARENT);
                    BoolImage = true;

                    i--;
                    j--;
                } else if (BoolImage) {
                    newBitmap.setPixel(j, a, Color.TRANSPARENT);

                    i--;
                    j--;
                } else {
                    newBitmap.setPixel(j, a, pixel);

                    i--;
                    j--;
                }
            }

            //x>
            i = Wcenter;
            j = b;
            BoolImage = false;
            while (i < compositeBitmap.getWidth() && j < newBitmap.getWidth()) {
                pixel = compositeBitmap.getPixel(i, Hcenter);
                if (Color.red(pixel) == 234 && Color.green(pixel) == 157 && Color.blue(pixel) == 33) {
                    newBitmap.setPixel(j, a, Color.TRANSPARENT);
                    BoolImage = true;

                    i++;
                    j++;
                } else if (BoolImage) {
                    newBitmap.setPixel(j, a, Color.TRANSPARENT);

                    i++;
                    j++;
                } else {
                    newBitmap.setPixel(j, a, pixel);

                    i++;
                    j++;
                }
            }

            pixel = compositeBitmap.getPixel(Wcenter, Hcenter);
            if (Color.red(pixel) == 234 && Color.green(pixel) == 157 && Color.blue(pixel) == 33) {
                // Mirror of the upward stop: the current row and all rows below it are cleared.
                for (int k = a; k < newBitmap.getHeight(); k++) {
                    for (int l = 0; l < newBitmap.getWidth(); l++) {
                        newBitmap.setPixel(l, k, Color.TRANSPARENT);
                    }
                }
                break;
            }
            a++;
            Hcenter++;
        }

        // Recycling frees the inputs, so nothing may draw them after this call.
        background.recycle();
        foreground.recycle();
        compositeBitmap.recycle();

        return newBitmap;
    }
    /**
     * Uses the same centred mapping as cropImage, but each row scan stops at the first marker
     * pixel without writing it, so columns past it keep newBitmap's initial contents rather than
     * being explicitly cleared.
     */
    public static Bitmap cropImageVer2(Bitmap background, Bitmap foreground,int width, int height) {

        Bitmap compositeBitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(compositeBitmap);
        canvas.drawBitmap(background, 0, 0, null);
        canvas.drawBitmap(foreground, 0, 0, null);

        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);


        int Hcenter = compositeBitmap.getHeight() / 2;
        int Wcenter = compositeBitmap.getWidth() / 2;

        int a = height / 2;
        int b = width / 2;

        //y>
        while (Hcenter >= 0) {
            int i = Wcenter;
            int j = b;
            while (i >= 0 && j >= 0) {
                int pixel = compositeBitmap.getPixel(i, Hcenter);
                if (Color.red(pixel) == 234 && Color.green(pixel) == 157 && Color.blue(pixel) == 33) {
                    break;
                } else {
                    newBitmap.setPixel(j, a, pixel);
                    i--;
                    j--;
                }
            }

            //x>
            i = Wcenter;
            j = b;
            while (i < compositeBitmap.getWidth() && j < newBitmap.getWidth()) {
                int pixel = compositeBitmap.getPixel(i, Hcenter);
                if (Color.red(pixel) == 234 && Color.green(pixel) == 157 && Color.blue(pixel) == 33) {
                    break;
                } else {
                    newBitmap.setPixel(j, a, pixel);
                    i++;
                    j++;
                }
            }

            // When the centre pixel is the marker, both row scans above broke at once, so this row
            // is left unwritten and the upward pass ends with no rows cleared.
            int pixel = compositeBitmap.getPixel(Wcenter, Hcenter);
            if (Color.red(pixel) == 234 && Color.green(pixel) == 157 && Color.blue(pixel) == 33) {
                break;
            }
            a--;
            Hcenter--;
        }

        //y<
        Hcenter = compositeBitmap.getHeight() / 2;
        // Only Hcenter and a are reset; Wcenter and b keep their values from before the upward
        // pass.
        a = height / 2;
        while (Hcenter < compositeBitmap.getHeight()) {
            int i = Wcenter;
            int j = b;
            while (i >= 0 && j >= 0) {
                int pixel = compositeBitmap.getPixel(i, Hcenter);
                if (Color.red(pixel) == 234 && Color.green(pixel) == 157 && Color.blue(pixel) == 33) {
                    break;
                } else {
                    newBitmap.setPixel(j, a, pixel);

                    i--;
                    j--;
                }
            }

            //x>
            i = Wcenter;
            j = b;
            while (i < compositeBitmap.getWidth() && j < newBitmap.getWidth()) {
                int pixel = compositeBitmap.getPixel(i, Hcenter);
                if (Color.red(pixel) == 234 && Color.green(pixel) == 157 && Color.blue(pixel) == 33) {
                    break;
                } else {
                    newBitmap.setPixel(j, a, pixel);

                    i++;
                    j++;
                }
            }

            int pixel = compositeBitmap.getPixel(Wcenter, Hcenter);
            // Ends the downward pass at the first centre-column marker, leaving lower rows as they
            // were created.
            if (Color.red(pixel) == 234 && Color.green(pixel) == 157 && Color.blue(pixel) == 33) {
                break;
            }
            a++;
            Hcenter++;
        }

        background.recycle();
        foreground.recycle();
        compositeBitmap.recycle();

        return newBitmap;
    }
}
