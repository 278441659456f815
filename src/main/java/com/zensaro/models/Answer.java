/*
 * Holds the text of one answer, as listed under a Question. The constructor sets it, and the
 * accessors read or replace it.
 */
package com.zensaro.models;

public class Answer {

    private String Answers;

    public String getAnswers() {
        return Answers;
    }

    public void setAnswers(String answers) {
        Answers = answers;
    }

    public Answer(String Answers) {
        this.Answers=Answers;
    }
}
