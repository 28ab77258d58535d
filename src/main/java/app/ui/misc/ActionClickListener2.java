/*
 * Handles a click in one of two ways, chosen by the int type given at construction, and casts
 * target and data to the kinds that branch expects. Type 0 flips a feedback choice entity and
 * redraws its FeedbackChoiceAdapter. When that adapter has a listener, it also works out again
 * whether the feedback popup's free-text input shows. Every other type copies a String to the
 * clipboard through a QuateTorPersonalCenterFuncContainer's context, then shows a toast and logs
 * it. A target or data of another kind makes the cast throw ClassCastException.
 */
package app.ui.misc;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.AppLogger;

import app.media.events.ChoiceCallback;

import com.fentedex.baselib.entities.FeedBackChoseEntity;
import com.fentedex.yijianchengpian.pop.PopFeedbackWindow;
import com.fentedex.yijianchengpian.widgets.QuateTorPersonalCenterFuncContainer;

import java.io.Serializable;
import java.util.ArrayList;

public final class ActionClickListener2 implements View.OnClickListener {

    /**
     * Branch selector read on each click: 0 is the feedback toggle, and any other value is the
     * copy branch.
     */
    public final int type;
    /**
     * Receiver of the action; it must be a FeedbackChoiceAdapter for type 0 and the func container
     * for any other type.
     */
    public final Object target;
    /**
     * The entity to toggle for type 0, or the text to copy for other types.
     */
    public final Serializable data;

    public ActionClickListener2(Object target, Serializable data, int type) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                FeedbackChoiceAdapter target = (FeedbackChoiceAdapter) this.target;
                FeedBackChoseEntity data = (FeedBackChoseEntity) this.data;

                    // The flag is flipped before the redraw so the adapter draws the new state; a
                    // second click on the same item flips it back.
                    data.setChosestate(!data.getChosestate());
                    target.notifyDataSetChanged();

                    // Without a listener only the toggle and redraw happen, and the popup input is
                    // left as it was.
                    if (target.listener != null) {
                        // Gathers every chosen entry in adapter order, including the one just
                        // toggled if it is now chosen.
                        ArrayList list = new ArrayList();
                        for (int i = 0; i < target.items.size(); i++) {
                            if (((FeedBackChoseEntity) target.items.get(i)).getChosestate()) {
                                list.add((FeedBackChoseEntity) target.items.get(i));
                            }
                        }

                        // 设置其他信息输入框是否可显示
                        PopFeedbackWindow window1 = (PopFeedbackWindow) ((ChoiceCallback) target.listener).window;
                        int DEFAULT_CHOICE = PopFeedbackWindow.DEFAULT_CHOICE;
                        if (list.isEmpty()) {
                            window1.feedbackEditText.setVisibility(View.GONE);
                            window1.feedbackEditText.setText("");
                        }
                        // A chosen "其他" item shows the input; otherwise it is hidden and cleared.
                        // As a result, the input ends visible exactly
                        // when "其他" is among the chosen items.
                        boolean otherChosen = false;
                        for (int i=0; i<list.size();i++) {
                            FeedBackChoseEntity feedBackChoseEntity = (FeedBackChoseEntity) list.get(i);
                            // Matching is exact string equality on the warning text, so a label
                            // that differs by even a space does not count.
                            if (feedBackChoseEntity.getWarnstr().equals("其他")) {
                                otherChosen = true;
                                break;
                            }
                        }
                        if (otherChosen) {
                            window1.feedbackEditText.setVisibility(View.VISIBLE);
                        } else {
                            window1.feedbackEditText.setVisibility(View.GONE);
                            window1.feedbackEditText.setText("");
                        }
                    }
            } break;
            default: {
                QuateTorPersonalCenterFuncContainer target = (QuateTorPersonalCenterFuncContainer) this.target;
                String data = (String) this.data;
                // 获取剪贴板服务
                ClipboardManager clipboard = (ClipboardManager) target.context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建剪贴板数据
                ClipData clip = ClipData.newPlainText("translate", data);
                // 复制数据到剪贴板
                clipboard.setPrimaryClip(clip);
                Toast.makeText(target.context,"复制成功",Toast.LENGTH_SHORT).show();
                AppLogger.logDebug("dbg usercode="+data);
            } break;
        }
    }
}
