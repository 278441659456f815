/*
 * Holds one answer string, set by the constructor and then read or replaced through its accessors.
 */
package com.zensaro.models;

public class FaqAnsList {

    String  Answers;

    public String getAnswers() {
        return Answers;
    }

    public void setAnswers(String answers) {
        Answers = answers;
    }

    public FaqAnsList(String  Answers ){
        this.Answers  =Answers;
    }

}
