/*
 * Guide popup inflated from pop_video_guide_story_window; tapping its rl_main layout dismisses it.
 */
package com.fentedex.yijianchengpian.pop;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.fentedex.yijianchengpian.R;

import razerdp.basepopup.BasePopupWindow;

public class PopVideoGuideStoryWindow extends BasePopupWindow implements View.OnClickListener {
    public RelativeLayout guideLayout;

    protected PopVideoGuideStoryWindow(Context context) {
        super(context);
        setContentView(q());
    }

    @Override
    public final void onViewCreated(View contentView) {
        // setAdjustInputMethod(false) is applied before the layout is looked up and given its
        // listener.
        this.setAdjustInputMethod(false);
        guideLayout = contentView.findViewById(R.id.rl_main);
        guideLayout.setOnClickListener(this);
    }

    public final View q() {
        return createPopupById(R.layout.pop_video_guide_story_window);
    }

    @Override
    public final void onClick(View v) {
        // The guide layout is the only view given this listener, so its tap is the path that
        // dismisses the popup.
        if (v == guideLayout) {
            dismiss();
        }
    }
}
