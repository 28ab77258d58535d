/*
 * Groups a story's time, place and character list. These start as empty strings and an empty list,
 * not null.
 */
package com.fentedex.baselib.entities;

import java.util.ArrayList;
import java.util.List;

public class QuateTorCharacterMainEntity {
    public String storyTime = "";
    public String storyLocation = "";
    public List<QuateTorCharacterEntity> character = new ArrayList<>();
}
