package com.fentedex.baselib.entities;

import java.io.Serializable;

/**
 * One user review shown in the comment list and the barrage: avatar, user name and text.
 */
public class CommentEntity implements Serializable {
    public String avatarUrl;
    public String userName;
    public String content;

    public CommentEntity(String avatarUrl, String userName, String content) {
        this.avatarUrl = avatarUrl;
        this.userName = userName;
        this.content = content;
    }
}
