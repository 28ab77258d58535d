/*
 * Generic envelope whose result field holds a payload of type T; toString prints all four fields
 * and uses result's own toString.
 */
package com.fentedex.baselib.net;

/**
 * The backend's reply envelope: {"code":1,"msg":"...","result":...,"isUpdate":0}.
 */
public class HttpResult<T> {
    public int code;
    public String msg;
    public T result;
    public int isUpdate;

    @Override
    public String toString() {
        return "HttpResult{code=" + code + ", msg=" + msg + ", result=" + result + ", isUpdate=" + isUpdate + "}";
    }
}
