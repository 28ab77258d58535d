/*
 * Holds one emotion option with a title, an icon, emotion text and an int timbre id.
 */
package com.fentedex.baselib.entities;

public class QuateTorEmotionEntity {
    public int id;
    public String title;
    public String icon;
    public String emotion;
    public int timbreId;
}
