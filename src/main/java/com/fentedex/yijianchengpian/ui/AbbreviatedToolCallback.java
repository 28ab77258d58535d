/*
 * Relays the abbreviation popup's choice back into AiScriptAnswerActivity: it mirrors the choice
 * on the checkbox, refreshes the points count from the tick value and shifts the popup sideways.
 */
package com.fentedex.yijianchengpian.ui;

import com.fentedex.baselib.pop.PopAbbreviatedContextTool;
import com.fentedex.yijianchengpian.R;

public final class AbbreviatedToolCallback implements PopAbbreviatedContextTool.AbbreviationSelectListener {

    public final AiScriptAnswerActivity activity;

    public AbbreviatedToolCallback(AiScriptAnswerActivity activity) {
        this.activity = activity;
    }

    public void onAbbreviationChanged(int abbreviationTick, boolean isSelected) {
        androidx.lifecycle.AppLogger.logDebug("dev 弹框选择是否简写");
        activity.binding.abbreviatedCheckBox.setChecked(isSelected);
        activity.updatePointsCount(abbreviationTick);
        // The offset is zero when the new choice matches wasAbbreviated, and R.dimen.dp_25 pixels
        // otherwise: negative when turning it off, positive when turning it on.
        if (activity.wasAbbreviated) {
            if (isSelected) {
                activity.popAbbreviated.setOffsetX(0);
            } else {
                activity.popAbbreviated.setOffsetX(-activity.getResources().getDimensionPixelOffset(R.dimen.dp_25));
            }
        } else {
            if (isSelected) {
                activity.popAbbreviated.setOffsetX(activity.getResources().getDimensionPixelOffset(R.dimen.dp_25));
            } else {
                activity.popAbbreviated.setOffsetX(0);
            }
        }
    }
}
