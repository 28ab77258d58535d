/*
 * Wraps one idea theme text, which is given through the only constructor.
 */
package com.fentedex.baselib.entities;

public class QuateTorIdeaThemeEntity {
    public String content;

    public QuateTorIdeaThemeEntity(String content) {
        this.content = content;
    }
}
