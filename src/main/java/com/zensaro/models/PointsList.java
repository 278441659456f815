package com.zensaro.models;

import android.graphics.Point;

import java.util.LinkedList;

/**
 * The dots of one stroke, in drawing order.
 */
public class PointsList {

    LinkedList<Point> points;

    public LinkedList<Point> getPoints() {
        return points;
    }

    public void setPoints(LinkedList<Point> points) {
        this.points = points;
    }
}
