/*
 * Two-stage task. Mode 0 makes the blocking remote check on the current thread and, if it passes,
 * posts a new CommentPopTask in mode 1 to the main handler. Any other mode shows the comment popup
 * with index 1.
 */
package com.fentedex.baselib.utils;

public final class CommentPopTask implements Runnable {
    public final int mode;
    public final CommentManager manager;

    public CommentPopTask (CommentManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final void run () {
        switch (mode) {
            case 0:
                CommentManager manager = this.manager;
                if (CommentManager.isCommentPopEnabled()) {
                    manager.mainHandler.post(new CommentPopTask(manager, 1));
                }
                break;
            default:
                this.manager.showCommentPop(1);
                break;
        }
    }
}
