/*
 * Wraps an ordered list of Stroke entries. The list stays null until setMain_stroke supplies one.
 */
package com.zensaro.models;

import java.util.ArrayList;

public class StrokeList {

    public ArrayList<Stroke> getMain_stroke() {
        return main_stroke;
    }

    public void setMain_stroke(ArrayList<Stroke> main_stroke) {
        this.main_stroke = main_stroke;
    }

    ArrayList<Stroke> main_stroke;
}
