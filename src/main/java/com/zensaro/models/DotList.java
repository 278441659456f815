/*
 * Wraps an ordered list of Dot entries. The list stays null until setMain_dots is called.
 */
package com.zensaro.models;

import java.util.ArrayList;

public class DotList {

    public ArrayList<Dot> getMain_dots() {
        return main_dots;
    }

    public void setMain_dots(ArrayList<Dot> main_dots) {
        this.main_dots = main_dots;
    }

    ArrayList<Dot> main_dots;

}
