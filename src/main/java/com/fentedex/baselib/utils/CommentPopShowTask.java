/*
 * Main-thread step that shows the comment popup, logging index 0 for mode 0 and 1 for any other
 * mode. CommentShowTask and StarCommentTask post it after the remote switch check passes.
 */
package com.fentedex.baselib.utils;

public final class CommentPopShowTask implements Runnable {
    public final int mode;
    public final CommentManager manager;

    public CommentPopShowTask (CommentManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final void run () {
        switch (mode) {
            case 0:
                this.manager.showCommentPop(0);
                break;
            default:
                this.manager.showCommentPop(1);
                break;
        }
    }
}
