/*
 * Carries the drawing metadata for one word: an image path, colors for the path and the dots, a
 * line width and a dot diameter, all as strings. It also holds three lists of nested lists. Each
 * entry of stroke_paths, stroke_points and stroke_dashes is a StrokeList, DotList or DashList,
 * which in turn holds Stroke, Dot or Dash values.
 */
package com.zensaro.models;

import java.util.ArrayList;

public class WordsMetaDataSet {

    /**
     * Colors and sizes are stored as strings, so callers must convert them before drawing; nothing
     * here parses them.
     */
    String image_path;
    String color_of_path;
    String color_of_dot;
    String width_of_line;
    String diameter_of_dot;

    public ArrayList<DashList> getStroke_dashes() {
        return stroke_dashes;
    }


    public void setStroke_dashes(ArrayList<DashList> stroke_dashes) {
        this.stroke_dashes = stroke_dashes;
    }

    /**
     * Each DashList in this list keeps its Dash pairs in a set, so a repeated endpoint pair within
     * one entry appears once.
     */
    ArrayList<DashList> stroke_dashes;

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getColor_of_path() {
        return color_of_path;
    }

    public void setColor_of_path(String color_of_path) {
        this.color_of_path = color_of_path;
    }

    public String getColor_of_dot() {
        return color_of_dot;
    }

    public void setColor_of_dot(String color_of_dot) {
        this.color_of_dot = color_of_dot;
    }

    public String getWidth_of_line() {
        return width_of_line;
    }

    public void setWidth_of_line(String width_of_line) {
        this.width_of_line = width_of_line;
    }

    public String getDiameter_of_dot() {
        return diameter_of_dot;
    }

    public void setDiameter_of_dot(String diameter_of_dot) {
        this.diameter_of_dot = diameter_of_dot;
    }


    /**
     * All three list fields start null and stay null until their setters run.
     */
    ArrayList<StrokeList> stroke_paths;

    public ArrayList<StrokeList> getStroke_paths() {
        return stroke_paths;
    }

    public void setStroke_paths(ArrayList<StrokeList> stroke_paths) {
        this.stroke_paths = stroke_paths;
    }

    public ArrayList<DotList> getStroke_points() {
        return stroke_points;
    }

    public void setStroke_points(ArrayList<DotList> stroke_points) {
        this.stroke_points = stroke_points;
    }

    ArrayList<DotList> stroke_points;




}
