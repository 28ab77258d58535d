/*
 * Plain data item for one inspiration entry: id, words, cover and asset links, type codes, image
 * list, and width and height ratio.
 */
package com.belmevel.libimgvideo.entities;

import java.util.List;

public class InspirationListDTO {

    public int id;
    public String inspirationWords;
    public String coverImg;
    public int tabType;
    public int inspirationType;
    public int videoType;
    public String assetUrl;
    public List<String> allImg;
     public int widthRatio;
     public int heightRatio;
}
