/*
 * Ties a question's text to its list of Answer objects. The list is stored as given, not copied,
 * so later changes to the caller's list show through getAnswer.
 */
package com.zensaro.models;

import java.util.ArrayList;

public class Question {

    /**
     * The constructor replaces this empty default list with the one it is given.
     */
    ArrayList<Answer> Answer = new ArrayList<>();
    String Question;

    public Question(String Question,ArrayList<Answer> Answer){
        this.Answer=Answer;
        this.Question=Question;
    }

    public ArrayList<Answer> getAnswer() {
        return Answer;
    }

    public void setAnswer(ArrayList<Answer> answer) {
        Answer = answer;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

}
