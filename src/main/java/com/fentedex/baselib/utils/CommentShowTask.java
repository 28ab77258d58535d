/*
 * Mode 0 runs on a worker thread, makes the remote switch check and, if it passes, posts
 * CommentPopShowTask mode 0 to the main handler. Any other mode, as CommentEntryTask uses, shows
 * the comment popup with index 0.
 */
package com.fentedex.baselib.utils;

public final class CommentShowTask implements Runnable {
    public final int mode;
    public final CommentManager manager;

    public CommentShowTask (CommentManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final void run () {
        switch (mode) {
            case 0:
                CommentManager manager = this.manager;
                if (CommentManager.isCommentPopEnabled()) {
                    manager.mainHandler.post(new CommentPopShowTask(manager, 0));
                }
                break;
            default:
                this.manager.showCommentPop(0);
                break;
        }
    }
}
