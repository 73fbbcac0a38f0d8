/*
 * Static geometry helpers for the sticker code: a cached display size, the distance between two
 * points and the midpoint of two points.
 */
package com.priroto.hijabcouplebridalphotoeditor.sticker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class Utils {
    private static Point point;

    /**
     * Caches the first result, so later calls return that same Point whatever context is passed;
     * the first context must be an Activity, because it is cast to one.
     */
    public static Point getDisplayWidthPixels(Context context) {
        if (point != null) {
            return point;
        }
        WindowManager windowManager = ((Activity) context).getWindowManager();
        point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        return point;
    }

    /**
     * Euclidean distance; for example, (0,0) to (3,4) gives 5.
     */
    public static double lineSpace(double lineX1,double lineY1,double lineX2,double lineY2){
        double a=lineX1-lineX2;
        double b=lineY1-lineY2;
        return Math.sqrt(a * a + b * b);
    }

    public static PointD getMidpointCoordinate(double lineX1, double lineY1,double lineX2, double lineY2) {

        PointD pointD=new PointD();
        pointD.set((lineX1 + lineX2) / 2, (lineY1 + lineY2) / 2);
        return  pointD;
    }
}
