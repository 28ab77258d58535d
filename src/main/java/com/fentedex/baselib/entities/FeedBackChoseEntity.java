/*
 * Pairs a text with a Boolean choice state, set by the constructor and readable through public
 * fields or getters.
 */
package com.fentedex.baselib.entities;

import java.io.Serializable;

public class FeedBackChoseEntity implements Serializable {

    public FeedBackChoseEntity(String warnstr, Boolean chosestate) {
        this.warnstr = warnstr;
        this.chosestate = chosestate;
    }

    public String warnstr;
    /**
     * Boxed, so passing null leaves a value that throws when unboxed in a condition.
     */
    public Boolean chosestate;

    public Boolean getChosestate() {
        return chosestate;
    }

    public String getWarnstr() {
        return warnstr;
    }

    public void setChosestate(Boolean chosestate) {
        this.chosestate = chosestate;
    }

    public void setWarnstr(String warnstr) {
        this.warnstr = warnstr;
    }
}
