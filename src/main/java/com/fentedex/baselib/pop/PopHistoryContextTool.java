/*
 * Context menu for a history entry, with delete, report and copy buttons; every tap first
 * dismisses it. Delete does nothing further. Report builds a new PopIllegalReport on the
 * application context and shows it with null texts, itemId 0 and an empty image list.
 */
package com.fentedex.baselib.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.init.AppInitializer;

import com.fentedex.baselib.R;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

/**
 * Description：历史记录的工具弹框
 */
public class PopHistoryContextTool extends BasePopupWindow implements View.OnClickListener {

    /**
     * Protected, so only subclasses or classes in this package can create the menu.
     */
    protected PopHistoryContextTool(Context context) {
        super(context);
        setContentView(q());
    }

    public PopIllegalReport reportPop;
    public TextView copyBtn;
    public TextView deleteBtn;

    public TextView reportBtn;

    public final View q() {
        return createPopupById(R.layout.pop_history_context_tool_copy);
    }

    @Override
    public final void onViewCreated(View contentView) {
        deleteBtn = (TextView) contentView.findViewById(R.id.tv_tool_delete);
        reportBtn = (TextView) contentView.findViewById(R.id.tv_tool_report);
        deleteBtn.setOnClickListener(this);
        reportBtn.setOnClickListener(this);
        copyBtn = (TextView) contentView.findViewById(R.id.tv_tool_copy);
        View splitLine = contentView.findViewById(R.id.view_split_line);
        copyBtn.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // dismiss() runs for every tap, before the branch is chosen.
        dismiss();

        // This branch adds nothing beyond the dismissal already done.
        if (v == deleteBtn) {
            // 删除
        } else if (v == reportBtn) {
            // 举报
            String questionText = null;
            int itemId = 0;
            // A fresh report popup is made on each tap and kept in reportPop, which replaces any
            // earlier one.
            reportPop = new PopIllegalReport(AppInitializer.application);
            reportPop.questionText = questionText;
            reportPop.itemId = itemId;
            reportPop.imagePaths = new ArrayList<>();
            reportPop.answerText = null;
            reportPop.showPopupWindow();

        } else if (v == copyBtn) {
            // 复制
            throw new NullPointerException();
        }
    }
}
