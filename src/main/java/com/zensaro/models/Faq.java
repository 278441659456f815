package com.zensaro.models;

import java.util.ArrayList;

public class Faq {

    /**
     * The empty default is overwritten by the constructor, so a null argument leaves FQ null.
     */
    ArrayList<FaqList> FQ = new ArrayList<>();

    public Faq(ArrayList<FaqList> FQ){
        this.FQ=FQ;
    }

    public ArrayList<FaqList> getFQ() {
        return FQ;
    }

    public void setFQ(ArrayList<FaqList> FQ) {
        this.FQ = FQ;
    }

}
