/*
 * Holds an ordered linked list of PointsList entries. The list is read and replaced as a whole
 * through its getter and setter.
 */
package com.zensaro.models;

import java.util.LinkedList;

public class DataSetPoints {


    LinkedList<PointsList> points_Structure;

    public LinkedList<PointsList> getPoints_Structure() {
        return points_Structure;
    }


    public void setPoints_Structure(LinkedList<PointsList> points_Structure) {
        this.points_Structure = points_Structure;
    }
}
