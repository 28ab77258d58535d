/*
 * Serializable pair of a question string and an answer string, both set by the constructor and
 * changeable through setters.
 */
package com.fentedex.baselib.entities;

import java.io.Serializable;

public class GuideChoseMessage implements Serializable {


    /**
     * Neither argument is checked, so null values are stored as given.
     */
    public GuideChoseMessage(String questionStr, String answerStr) {
        this.questionStr = questionStr;
        this.answerStr = answerStr;
    }

    private String questionStr;
    private String answerStr;

    public String getAnswerStr() {
        return answerStr;
    }

    public String getQuestionStr() {
        return questionStr;
    }

    public void setAnswerStr(String answerStr) {
        this.answerStr = answerStr;
    }

    public void setQuestionStr(String questionStr) {
        this.questionStr = questionStr;
    }
}
