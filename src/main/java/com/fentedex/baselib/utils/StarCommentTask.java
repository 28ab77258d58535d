/*
 * Mode 0, run off the main thread, makes the remote switch check and on success posts
 * CommentPopShowTask mode 1, which shows the plain comment popup with index 1. Any other mode, as
 * CommentEntryTask mode 1 uses, shows the star popup with index 1.
 */
package com.fentedex.baselib.utils;

public final class StarCommentTask implements Runnable {
    public final int mode;
    public final CommentManager manager;

    public StarCommentTask (CommentManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final void run () {
        switch (mode) {
            case 0:
                CommentManager manager = this.manager;
                if (CommentManager.isCommentPopEnabled()) {
                    manager.mainHandler.post(new CommentPopShowTask(manager, 1));
                }
                break;
            default:
                this.manager.showStarCommentPop(1);
                break;
        }
    }
}
