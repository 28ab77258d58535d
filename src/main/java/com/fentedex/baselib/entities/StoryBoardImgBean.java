/*
 * Holds two public strings, imgUrl and storyboardContent, with no behavior.
 */
package com.fentedex.baselib.entities;

public class StoryBoardImgBean {
    public String imgUrl;
    public String storyboardContent;
}
