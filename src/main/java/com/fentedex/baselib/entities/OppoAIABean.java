/*
 * Holds the config reply in private fields read through getters; both levels are Serializable, so
 * the whole object can be serialized.
 */
package com.fentedex.baselib.entities;

import java.io.Serializable;

/** Reply of the oppoaia config: {code, result:{adtype}}. */
public class OppoAIABean implements Serializable {
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private int adtype;

        public int getAdtype() {
            return adtype;
        }
    }
}
