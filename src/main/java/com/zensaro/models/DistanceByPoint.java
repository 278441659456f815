/*
 * Pairs an android.graphics.Point with a double distance. The Point has integer coordinates,
 * unlike the package's float Point. Both values are set and read through accessors.
 */
package com.zensaro.models;

import android.graphics.Point;

public class DistanceByPoint {

    Point referencePoint;
    double distance;

    public Point getReferencePoint() {
        return referencePoint;
    }

    public void setReferencePoint(Point referencePoint) {
        this.referencePoint = referencePoint;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

}
