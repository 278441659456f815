/*
 * Float x and y coordinates. toString gives, for example, "1.5, 2.0".
 */
package com.zensaro.Utils;

class Point {
    float x, y;

    @Override
    public String toString() {
        return x + ", " + y;
    }
}
