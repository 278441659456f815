/*
 * A pair of string endpoints with an optional id. Equality depends only on the two endpoints, so a
 * hash set keeps a repeated pair once.
 */
package com.zensaro.models;

public class Dash {

    String dash_point_one;
    String dash_point_two;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    String id;


    public Dash(String dash_point_one,String dash_point_two) {
        this.dash_point_one = dash_point_one;
        this.dash_point_two = dash_point_two;
    }

    public String getDash_point_one() {
        return dash_point_one;
    }

    public void setDash_point_one(String dash_point_one) {
        this.dash_point_one = dash_point_one;
    }

    public String getDash_point_two() {
        return dash_point_two;
    }

    public void setDash_point_two(String dash_point_two) {
        this.dash_point_two = dash_point_two;
    }
    @Override
    public int hashCode() {
        // Summing the two hashes gives equal pairs the same code, and the id plays no part. Order
        // matters for equals but not for the hash, so (a, b) and (b, a) share a hash yet are not
        // equal.
        return dash_point_one.hashCode() + dash_point_two.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return ((Dash)obj).dash_point_one.equals(dash_point_one) && ((Dash)obj).dash_point_two.equals(dash_point_two);
    }

}
