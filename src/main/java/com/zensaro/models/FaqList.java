package com.zensaro.models;

import java.util.ArrayList;

public class FaqList {

    /**
     * Both empty defaults are overwritten by the constructor, so null arguments leave these fields
     * null.
     */
    ArrayList<FaqAnsList> Answer = new ArrayList<>();
    String Question;

    /**
     * Question comes first, then its answers, although the fields are assigned the other way
     * round.
     */
    public FaqList(String Question,ArrayList<FaqAnsList> Answer){
        this.Answer=Answer;
        this.Question=Question;
    }

    public ArrayList<FaqAnsList> getAnswer() {
        return Answer;
    }

    public void setAnswer(ArrayList<FaqAnsList> answer) {
        Answer = answer;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

}
