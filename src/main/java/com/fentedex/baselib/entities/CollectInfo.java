package com.fentedex.baselib.entities;

import java.io.Serializable;

/**
 * One item of the personal-information collection list: the last value collected and how many
 * times it was collected.
 */
public class CollectInfo implements Serializable {

    public int collectCount;

    public String collectStr = "";

    public CollectInfo() {
    }

    public CollectInfo(int collectCount, String collectStr) {
        this.collectCount = collectCount;
        this.collectStr = collectStr;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public String getCollectStr() {
        return collectStr;
    }

    public void setCollectStr(String collectStr) {
        this.collectStr = collectStr;
    }
}
