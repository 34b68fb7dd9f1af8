/*
 * Carries one item's evaluation as flat, settable values: the same rec id, score, anonymity flag,
 * comment and bitmap list that EvaOrderBean's goods entries hold.
 */
package com.zendeza.petmall.Person.Bean;

import java.util.List;

public class SaveEvaPramBean {

    private String recId;
    private String score;
    private String anony;
    private String comment;
    /**
     * setBitmapList stores the given list, not a copy, so later changes to that list show through
     * here; the field stays null until it is set.
     */
    private List<String> bitmapList;

    public String getRecId() {
        return recId;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getAnony() {
        return anony;
    }

    public void setAnony(String anony) {
        this.anony = anony;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<String> getBitmapList() {
        return bitmapList;
    }

    public void setBitmapList(List<String> bitmapList) {
        this.bitmapList = bitmapList;
    }
}
