/*
 * Runnable whose mode picks a step in the comment-popup flow. Modes 0 and 1 make the blocking
 * remote-switch request on the current thread and, if it passes, post a show task to the main
 * handler. Any other mode runs the full eligibility check in checkAndShowCommentPop.
 */
package com.fentedex.baselib.utils;

public final class CommentEntryTask implements Runnable {
    public final int mode;
    public final CommentManager manager;

    public CommentEntryTask (CommentManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final void run () {
        switch (mode) {
            case 0:
                CommentManager manager = this.manager;
                if (CommentManager.isCommentPopEnabled()) {
                    // CommentShowTask in mode 1 calls showCommentPop(0) on the main thread, while
                    // the network check stays on this worker thread.
                    manager.mainHandler.post(new CommentShowTask(manager, 1));
                }
                break;
            case 1:
                CommentManager manager1 = this.manager;
                if (CommentManager.isCommentPopEnabled()) {
                    manager1.mainHandler.post(new StarCommentTask(manager1, 1));
                }
                break;
            default:
                this.manager.checkAndShowCommentPop();
                break;
        }
    }
}
