/*
 * Plain holder of public fields: five ints, one string and one long, without behavior.
 */
package com.fentedex.baselib.entities;

public class StoryboardPicChange {
    public int status;
    public int mainModifyType;
    public int otherModifyType;
    public int mainCreateSort;
    public int otherSort;
    public String otherVideoTaskId;
    public long otherVideoId;
}
