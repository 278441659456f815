/*
 * Holds a single dot as a string, read and replaced through its accessors.
 */
package com.zensaro.models;

public class Dot {

    String dot;

    public String getDot() {
        return dot;
    }

    public void setDot(String dot) {
        this.dot = dot;
    }
}
