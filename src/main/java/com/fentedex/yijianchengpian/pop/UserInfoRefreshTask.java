/*
 * Runnable that has CommentManager, bound to the current activity, check its conditions and
 * possibly show the comment popup.
 */
package com.fentedex.yijianchengpian.pop;

import app.init.AppInitializer;

import com.fentedex.baselib.utils.CommentManager;

public final class UserInfoRefreshTask implements Runnable {

    @Override
    public void run() {
        CommentManager.getInstance(AppInitializer.getCurrentActivity()).checkAndShowCommentPop();
    }
}
