/*
 * Groups a list of Question objects. The constructor replaces the empty default list with the one
 * passed in.
 */
package com.zensaro.models;

import java.util.ArrayList;

public class Faq {

    ArrayList<Question> FQ = new ArrayList<>();

    public Faq(ArrayList<Question> FQ){
        this.FQ=FQ;
    }

    public ArrayList<Question> getFQ() {
        return FQ;
    }

    public void setFQ(ArrayList<Question> FQ) {
        this.FQ = FQ;
    }

}
