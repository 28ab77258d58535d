/*
 * Serializable record for an example picture: id, image URL, description, proportion string, add
 * time, sort and type, all plain fields behind getters and setters.
 */
package com.fentedex.baselib.entities;

import java.io.Serializable;

public class PictureExampleResultBean implements Serializable {

    // 不设置给0
    private Integer type = 0;
    /**
     * These Integers start as null, unlike type, and unboxing an unset one throws
     * NullPointerException.
     */
    private Integer id;
    private String showImgUrl;
    private String description;
    /**
     * Stored as text; nothing here parses it into a number.
     */
    private String proportion;
    private String addTime;
    private Integer sort;

    public String getAddTime() {
        return addTime;
    }

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public String getProportion() {
        return proportion;
    }

    public String getShowImgUrl() {
        return showImgUrl;
    }

    public Integer getSort() {
        return sort;
    }

    public Integer getType() {
        return type;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public void setShowImgUrl(String showImgUrl) {
        this.showImgUrl = showImgUrl;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    /**
     * Accepts null, which replaces the default 0 and makes later unboxing of getType() throw.
     */
    public void setType(Integer type) {
        this.type = type;
    }
}
