/*
 * Carries the reply in private fields with getters only, so the app reads it but never writes it.
 * code and msg sit beside result, which holds the order's status, counts, brand, points and unique
 * id.
 */
package com.fentedex.baselib.entities;

import java.io.Serializable;

/** Reply of /papp/check_order: whether an order number can move its VIP or points to this device. */
public class CheckOrderEntities implements Serializable {

    private int code;
    /**
     * Typed Object, so a string, a null or any other value the reply holds fits here.
     */
    private Object msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public Object getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Serializable like its outer class; a Serializable outer object whose field held a
     * non-Serializable value would fail to serialize.
     */
    public static class ResultBean implements Serializable {
        /** 0: the order was not found; otherwise it was found. */
        private int status;
        /**
         * The counts arrive as ints, while brand, points and uniqueId arrive as strings, so points
         * must be parsed before any arithmetic.
         */
        private int canReplaceNum;
        private int totalCanReplaceNum;
        private int canTryNum;
        private int totalNum;
        private String brand;
        private String points;
        private String uniqueId;

        public int getStatus() {
            return status;
        }

        public int getCanReplaceNum() {
            return canReplaceNum;
        }

        public int getTotalCanReplaceNum() {
            return totalCanReplaceNum;
        }

        public int getCanTryNum() {
            return canTryNum;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public String getBrand() {
            return brand;
        }

        public String getPoints() {
            return points;
        }

        public String getUniqueId() {
            return uniqueId;
        }
    }
}
