/*
 * Context menu for one history item. The constructor fixes which of the delete, copy and report
 * actions are allowed. L then stores the item's id, question and answer and applies those flags to
 * the buttons and divider lines, so L needs the views found by onViewCreated. Every tap dismisses
 * first. Delete goes to resultListener, report opens a PopIllegalReport filled with the stored
 * item data, and copy puts answerText on the clipboard.
 */
package com.fentedex.baselib.pop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.init.AppInitializer;

import com.fentedex.baselib.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.device.DeviceInfoHelper;

import razerdp.basepopup.BasePopupWindow;

/**
 * Description：历史记录的工具弹框
 */
public class PopHistoryOnContextTool extends BasePopupWindow implements View.OnClickListener {

    public final Context hostContext;
    public PopIllegalReport reportPop;
    public TextView deleteBtn;

    public TextView reportBtn;
    public TextView copyBtn;

    public View reportLine;
    public View splitLine;

    public String questionText;
    public String answerText;
    public int itemId;

    /**
     * Boxed flags, assigned from the constructor's primitive arguments, so they are non-null after
     * construction.
     */
    public Boolean showReport = false;
    public Boolean showCopy = false;
    public DeviceInfoHelper resultListener;
    /**
     * Fixed at construction; L reads it to show or hide the delete button and the split line.
     */
    public final boolean showDelete;

    public PopHistoryOnContextTool(FragmentActivity context, boolean showDelete, boolean showCopy, boolean showReport) {
        super(context);
        setContentView(q());
        this.showDelete = showDelete;
        this.showCopy = showCopy;
        this.showReport = showReport;
        // get() is called at once, so the field holds the activity itself rather than the
        // reference wrapper.
        hostContext = new WeakReference<Context>(context).get();
        // A transparent background means no dim layer is drawn behind the menu.
        setBackgroundColor(context.getColor(R.color.color_trans_0));
    }

    public final View q() {
        return createPopupById(R.layout.pop_history_context_tool_copy_on);
    }

    @Override
    public final void onViewCreated(View contentView) {
        deleteBtn = (TextView) contentView.findViewById(R.id.tv_tool_delete);
        reportBtn = (TextView) contentView.findViewById(R.id.tv_tool_report);
        deleteBtn.setOnClickListener(this);
        reportBtn.setOnClickListener(this);
        copyBtn = (TextView) contentView.findViewById(R.id.tv_tool_copy);
        splitLine = contentView.findViewById(R.id.view_split_line);
        reportLine = contentView.findViewById(R.id.report_line);
        copyBtn.setOnClickListener(this);
    }

    /**
     * Call this before showing, after the views exist, each time the menu is reused for another
     * item.
     */
    public final void L(int itemId, String questionText, String answerText) {
        this.questionText = questionText;
        this.answerText = answerText;
        this.itemId = itemId;
        splitLine.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        deleteBtn.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        // This overrides the earlier write to splitLine: with delete shown and copy hidden, the
        // earlier write makes it VISIBLE and this one GONE, so the line appears only when both are
        // shown.
        splitLine.setVisibility(showDelete && showCopy ? View.VISIBLE : View.GONE);
        copyBtn.setVisibility(showCopy ? View.VISIBLE : View.GONE);
        reportLine.setVisibility(showReport ? View.VISIBLE : View.GONE);
        reportBtn.setVisibility(showReport ? View.VISIBLE : View.GONE);
        // When delete and copy are both hidden, the report divider is hidden too, even if report
        // is shown.
        boolean delete = deleteBtn.getVisibility() == View.GONE;
        boolean copy = copyBtn.getVisibility() == View.GONE;
        if (delete && copy) {
            reportLine.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(View v) {
        // dismiss() runs for every tap, before the branch is chosen.
        dismiss();

        if (v == deleteBtn) {
            // 删除
            if (resultListener != null) {
                // Deletion itself is left to the listener; with no listener, a tap only dismisses
                // the menu.
                resultListener.onDelete();
            }


        } else if (v == reportBtn) {
            // 举报
            String questionText = this.questionText;
            int itemId = this.itemId;
            // Built on the application context, not on the host activity, and given the item data
            // stored by L.
            reportPop = new PopIllegalReport(AppInitializer.application);
            reportPop.questionText = questionText;
            reportPop.itemId = itemId;
            reportPop.imagePaths = new ArrayList<>();
            reportPop.answerText = answerText;
            reportPop.showPopupWindow();

        } else if (v == copyBtn) {
            // 复制
            ClipboardManager clipboard = (ClipboardManager) hostContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip is labeled "answer" and its text is the stored answerText.
            ClipData clip = ClipData.newPlainText("answer", answerText);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(hostContext, "复制成功", Toast.LENGTH_SHORT).show();
        }
    }
}
