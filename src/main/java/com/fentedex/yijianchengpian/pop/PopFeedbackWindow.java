/*
 * Feedback popup that shows a two-column grid of selectable reasons and a text field, then hands
 * the composed text to a FeedbackListener. Callers fill the grid through loadChoices with a type
 * from 1 to 5, which swaps in a fixed set of reasons, all unselected. On submit, the labels of the
 * selected reasons and the trimmed text are joined into one string. An empty result shows a toast
 * and keeps the popup open. Closing dismisses the popup and reports an empty string with false, so
 * the listener can tell a cancel from a real submission.
 */
package com.fentedex.yijianchengpian.pop;

import android.app.Activity;
import android.support.v4.media.StringLogHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ContextToastHelper;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.misc.FeedbackChoiceAdapter;
import app.media.events.ChoiceCallback;
import app.adapter.BaseRecyclerAdapter;
import app.device.DeviceInfoHelper;

import com.fentedex.baselib.entities.FeedBackChoseEntity;
import com.fentedex.yijianchengpian.R;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class PopFeedbackWindow extends BasePopupWindow implements View.OnClickListener {
    /**
     * Set to GONE in onViewCreated, but its text is still read on submit whatever its visibility.
     */
    public EditText feedbackEditText;

    public static final int DEFAULT_CHOICE = 0;

    public FeedbackChoiceAdapter feedbackAdapter;
    public FeedbackListener listener;
    public RecyclerView chooseRecyclerView;

    /**
     * Shared list that loadChoices clears and refills before handing it to the adapter.
     */
    public ArrayList choices = new ArrayList<>();
    public TextView submitButton;
    public ImageView closeButton;

    public PopFeedbackWindow(final Activity context, FeedbackListener listener) {
        super(context);
        setContentView(q());
        this.listener = listener;
        Activity activity = (Activity) StringLogHelper.checkNotNull(context);
    }

    @Override
    public final void onViewCreated(View view) {
        setAdjustInputMethod(true);
        chooseRecyclerView = view.findViewById(R.id.feedback_choice);
        // Two spans, vertical orientation (1) and no reversal, so reasons fill rows of two from
        // left to right.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, 1, false);
        chooseRecyclerView.setLayoutManager(gridLayoutManager);
        feedbackAdapter = new FeedbackChoiceAdapter(getContext());
        chooseRecyclerView.setAdapter(feedbackAdapter);
        feedbackAdapter.listener = new ChoiceCallback(this);
        feedbackEditText = view.findViewById( R.id.feedback_edt);
        feedbackEditText.setVisibility(View.GONE);
        submitButton = view.findViewById(R.id.submit_btn);
        closeButton = view.findViewById(R.id.close);
        submitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public final View q() {
        return createPopupById(R.layout.pop_feedback_window);
    }

    //设置选项
    public final void loadChoices(int type) {
        // Clearing first means repeat calls replace the reasons instead of appending to them. A
        // type outside 1 to 5 leaves the list empty, so the grid shows no reasons.
        choices.clear();
        if (type == 1) {
            choices.add(new FeedBackChoseEntity("格式错误", Boolean.FALSE));
            ContextToastHelper.addFeedbackChoice("逻辑问题", Boolean.FALSE, choices);
            ContextToastHelper.addFeedbackChoice("有害信息", Boolean.FALSE, choices);
            ContextToastHelper.addFeedbackChoice("事实错误", Boolean.FALSE, choices);
            ContextToastHelper.addFeedbackChoice("没有帮助", Boolean.FALSE, choices);
            ContextToastHelper.addFeedbackChoice("答非所问", Boolean.FALSE, choices);
            ContextToastHelper.addFeedbackChoice("其他", Boolean.FALSE, choices);
        } else if (type == 2) {
            choices.add(new FeedBackChoseEntity("故事不精彩", Boolean.FALSE));
            ContextToastHelper.addFeedbackChoice("缺少关键剧情", Boolean.FALSE, choices);
            ContextToastHelper.addFeedbackChoice("和想要的不相关", Boolean.FALSE, choices);
            ContextToastHelper.addFeedbackChoice("有逻辑漏洞", Boolean.FALSE, choices);
            ContextToastHelper.addFeedbackChoice("生成时间过长", Boolean.FALSE, choices);
            ContextToastHelper.addFeedbackChoice("故事很肤浅", Boolean.FALSE, choices);
            ContextToastHelper.addFeedbackChoice("其他", Boolean.FALSE, choices);
        } else if (type == 3) {
            choices.add(new FeedBackChoseEntity("和故事无关", Boolean.FALSE));
            ContextToastHelper.addFeedbackChoice("缺少关键画面", Boolean.FALSE, choices);
            ContextToastHelper.addFeedbackChoice("男女主角混淆", Boolean.FALSE, choices);
            ContextToastHelper.addFeedbackChoice("画面质量差", Boolean.FALSE, choices);
            ContextToastHelper.addFeedbackChoice("生成时间过长", Boolean.FALSE, choices);
            ContextToastHelper.addFeedbackChoice("视频风格不符", Boolean.FALSE, choices);
            ContextToastHelper.addFeedbackChoice("其他", Boolean.FALSE, choices);
        } else if (type == 4) {
            choices.add(new FeedBackChoseEntity("图文无关", Boolean.FALSE));
            ContextToastHelper.addFeedbackChoice("图片质量差", Boolean.FALSE, choices);
            ContextToastHelper.addFeedbackChoice("生成速度慢", Boolean.FALSE, choices);
            ContextToastHelper.addFeedbackChoice("其他", Boolean.FALSE, choices);
        } else if (type == 5) {
            choices.add(new FeedBackChoseEntity("排队时间长", Boolean.FALSE));
            ContextToastHelper.addFeedbackChoice("视频画面不清晰", Boolean.FALSE, choices);
            ContextToastHelper.addFeedbackChoice("视频动作不流畅", Boolean.FALSE, choices);
            ContextToastHelper.addFeedbackChoice("不喜欢视频风格", Boolean.FALSE, choices);
            ContextToastHelper.addFeedbackChoice("和原视频有差距", Boolean.FALSE, choices);
            ContextToastHelper.addFeedbackChoice("其他", Boolean.FALSE, choices);
        }
        // Relies on feedbackAdapter from onViewCreated, so this method works only once the content
        // view has been built.
        feedbackAdapter.replaceItems(choices);
    }


    @Override
    public final void onClick(View v) {
        if (v == closeButton) {
            dismiss();
            // Here dismiss runs before the callback, the opposite order from a submission.
            listener.onSubmit("", false);
        } else if (v == submitButton) {
            StringBuilder builder = new StringBuilder();
            StringBuilder kw = new StringBuilder();
            FeedBackChoseEntity feedBackChoseEntity;
            BaseRecyclerAdapter adapter = feedbackAdapter;
            // Walks the adapter's current items rather than choices, so the selection state is
            // whatever the grid has recorded.
            for (int i = 0; i < adapter.items.size(); i++) {
                feedBackChoseEntity = (FeedBackChoseEntity) adapter.items.get(i);
                if (feedBackChoseEntity.getChosestate()) {
                    // Each selected label gets a leading space; with labels A and B chosen, kw
                    // becomes " A B".
                    kw.append(" ").append(((FeedBackChoseEntity) adapter.items.get(i)).getWarnstr());
                }
            }
            // Example: kw " A B" and text "ok" give " A B ok". With nothing chosen and empty text,
            // the result is a single space, which trims to empty.
            builder.append(kw).append(" ").append(feedbackEditText.getText().toString().trim());
            // The string passed on keeps its leading space, and a trailing one when the text is
            // empty. Only the emptiness check trims it.
            String content = builder.toString();
            if (TextUtils.isEmpty(content.trim())) {
                DeviceInfoHelper.showToast(getContext(), "请输入您的宝贵意见");
                return;
            }
            // The listener gets the content before dismiss() runs.
            listener.onSubmit(content, true);
            dismiss();
        }
    }

    public interface FeedbackListener {
        void onSubmit(String content, boolean iFrom);
    }

}
