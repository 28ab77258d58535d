package com.fentedex.baselib.entities;

import java.io.Serializable;

/** One inspiration (idea) offered for an AI video: its id and its text. */
public class InspirationBean implements Serializable {
    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
