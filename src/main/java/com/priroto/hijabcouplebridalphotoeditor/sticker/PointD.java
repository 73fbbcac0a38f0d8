package com.priroto.hijabcouplebridalphotoeditor.sticker;

/**
 * A point with double coordinates, as Utils.getMidpointCoordinate returns it.
 */
public class PointD {
    public double x;
    public double y;

    public void set(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
