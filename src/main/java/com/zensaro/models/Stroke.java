/*
 * Holds one stroke as a string, exposed through a getter and setter.
 */
package com.zensaro.models;

public class Stroke {

    String stroke;

    public String getStroke() {
        return stroke;
    }

    public void setStroke(String stroke) {
        this.stroke = stroke;
    }
}
