/*
 * Holds a stored prompt template and fills it in on request.
 */
package com.fentedex.baselib.entities;

public class AiVideoIncantationEntity {
    public int id;
    public String incantation;
    public String systemContent;
    public String addTime;

    /**
     * Uses incantation as a String.format pattern, so "%s video" with "cat" gives "cat video".
     */
    public String getIncantation(String incantationEn) {
        return String.format(incantation, incantationEn);
    }
}
