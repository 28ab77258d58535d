/*
 * Serializable record of an int id, an incantation string and a system content string, filled only
 * through setters after the default constructor.
 */
package com.fentedex.baselib.entities;

import java.io.Serializable;

public class IncantationBean implements Serializable {

    /**
     * Primitive, so an unset id reads as 0.
     */
    private int id;
    private String incantation;
    private String systemContent;

    public int getId() {
        return id;
    }

    public String getIncantation() {
        return incantation;
    }

    public String getSystemContent() {
        return systemContent;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIncantation(String incantation) {
        this.incantation = incantation;
    }

    public void setSystemContent(String systemContent) {
        this.systemContent = systemContent;
    }
}
