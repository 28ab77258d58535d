/*
 * Serializable entry with an id, content, sort order, and either a remote icon string or a local
 * icon resource id. Each constructor fills a different subset and leaves the rest at null or 0.
 */
package com.fentedex.baselib.entities;

import java.io.Serializable;

//智能剧情 类型数据
public class InspirationType implements Serializable {

    /**
     * Stays 0 unless the (id, content, localIconRes, sort) constructor is used.
     */
    public int localIconRes;//本地的icon图片资源
    public int id;
    public String icon;
    public String content;
    public String addTime;
    public int sort;

    public String getAddTime() {
        return addTime;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getSort() {
        return sort;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public InspirationType(int id, String icon, String content, String addTime, int sort) {
        this.id = id;
        this.icon = icon;
        this.content = content;
        this.addTime = addTime;
        this.sort = sort;
    }

    public InspirationType(int id, String icon, String content, int sort) {
        this.id = id;
        this.icon = icon;
        this.content = content;
        this.sort = sort;
    }

    /**
     * Chosen over the (id, icon, content, sort) form when the third argument is an int: (1, text,
     * res, 2) sets localIconRes and leaves icon null.
     */
    public InspirationType(int id, String content, int localIconRes, int sort) {
        this.id = id;
        this.content = content;
        this.localIconRes = localIconRes;
        this.sort = sort;
    }

    /**
     * Leaves icon, addTime and localIconRes unset.
     */
    public InspirationType(int id, String content, int sort) {
        this.id = id;
        this.content = content;
        this.sort = sort;
    }

    public InspirationType() {
    }
}
