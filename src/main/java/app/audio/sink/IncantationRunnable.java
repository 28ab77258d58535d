/*
 * Turns the first inspiration entry into a one-message user chat. It points the shared script
 * manager at the fragment and then has the manager start a streamed reply.
 */
package app.audio.sink;

import app.model.ChatRole;
import com.fentedex.baselib.entities.AiBaiduChatMessage;
import com.fentedex.baselib.entities.IncantationBean;
import com.fentedex.yijianchengpian.manage.AiScriptManager;
import com.fentedex.yijianchengpian.ui.fragments.AiDrawFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a random-inspiration result on the UI thread (code 12): the first incantation is sent as a
 * streaming chat, whose chunks reach the fragment through onScriptBoardResult.
 */
public final class IncantationRunnable implements Runnable {
    public final AiDrawFragment fragment;
    public final int code;
    public final List<IncantationBean> incantations;

    public IncantationRunnable(AiDrawFragment fragment, int code, List<IncantationBean> incantations) {
        this.fragment = fragment;
        this.code = code;
        this.incantations = incantations;
    }

    @Override
    public void run() {
        // With nothing to send, only the fragment's loading is closed, so the screen does not wait
        // on a reply that will never come.
        if (incantations == null || incantations.isEmpty()) {
            fragment.hideLoading();
            return;
        }
        IncantationBean bean = incantations.get(0);
        AiBaiduChatMessage userMessage = new AiBaiduChatMessage();
        userMessage.role = ChatRole.User.role;
        userMessage.content = bean.getIncantation();
        List<AiBaiduChatMessage> messages = new ArrayList<>();
        messages.add(userMessage);
        AiScriptManager manager = AiScriptManager.getInstance();
        // Set before dispatchReply so the reply chunks go to this fragment rather than to
        // whichever view the shared manager served last.
        manager.scriptDataView = fragment;
        manager.dispatchReply(bean.getSystemContent(), messages);
    }
}
