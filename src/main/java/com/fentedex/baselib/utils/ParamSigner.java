/*
 * Joins strings with "|" and hashes the result through DeviceIdUtils.md5, so ("a", "b", "c")
 * hashes "a|b|c". A null element makes String.concat throw NullPointerException. getInstance
 * lazily creates one shared ParamSigner, using double-checked locking on the volatile field.
 */
package com.fentedex.baselib.utils;

public final class ParamSigner {

    public static volatile ParamSigner instance;

    public static ParamSigner getInstance() {
        if (instance == null) {
            synchronized (ParamSigner.class) {
                if (instance == null) {
                    instance = new ParamSigner();
                }
            }
        }
        return instance;

    }

    public static String joinAndEncode(String... objects) {
        String sign = "";
        for (int i = 0; i < objects.length; i++) {
            String o = objects[i];
            if (i != objects.length - 1) {
                sign = sign.concat(o).concat("|");
            } else {
                sign = sign.concat(o);
            }
        }
        return DeviceIdUtils.md5(sign);
    }


}
