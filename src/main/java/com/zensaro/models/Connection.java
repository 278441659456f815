package com.zensaro.models;

import android.graphics.Point;

/**
 * A dash between two dots of the pattern, from start to end.
 */
public class Connection {

    Point start;
    Point end;

    public Point getStart() {
        return start;
    }

    public void setStart(Point start) {
        this.start = start;
    }

    public Point getEnd() {
        return end;
    }

    public void setEnd(Point end) {
        this.end = end;
    }
}
