package com.fentedex.baselib.entities;

import java.util.List;

/**
 * Reply of the text audit (ali/text_audit_v2): code 1 is success, result says whether the text
 * passed and which words are risky. contentType is set by the app to the type it asked for.
 */
public class WarnCheckEntity {
    public int code;
    public Object msg;
    public ResultDTO result;

    public static class ResultDTO {
        public boolean isPass;
        public List<String> riskWords;
        public int contentType;
    }
}
