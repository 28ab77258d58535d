/*
 * Transparent-background popup offering two exclusive choices, abbreviated and not abbreviated.
 * Tapping a choice shows that choice's check view and hides the other. It then passes the listener
 * the count stored for that choice, plus true for abbreviated or false for not abbreviated. The
 * counts are public fields read only at click time, and the listener is cast to
 * AbbreviatedToolCallback, so it has to be an instance of that class.
 */
package com.fentedex.baselib.pop;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.ContextToastHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.R;
import com.fentedex.baselib.widgets.QuateTorPointsView;
import com.fentedex.yijianchengpian.ui.AbbreviatedToolCallback;

import java.util.HashMap;

import razerdp.basepopup.BasePopupWindow;

public class PopAbbreviatedContextTool extends BasePopupWindow implements View.OnClickListener {

    /**
     * Sent with true when the abbreviated choice is tapped; read at click time, so a caller may
     * change it while the popup is showing.
     */
    public int abbreviationCount;
    /**
     * Sent with false when the no-abbreviation choice is tapped.
     */
    public int noAbbreviationCount;
    public HashMap<String, Integer> labelPoints;
    public View rootView;
    public View abbreviationItemView;
    public View noAbbreviationItemView;
    public ConstraintLayout abbreviationLayout;
    public ConstraintLayout noAbbreviationLayout;
    /**
     * Both points views are looked up in onViewCreated but not otherwise used by this class.
     */
    public QuateTorPointsView abbreviationPointsView;
    public QuateTorPointsView noAbbreviationPointsView;

    public AbbreviationSelectListener listener;

    public interface AbbreviationSelectListener{

    }

    public PopAbbreviatedContextTool(Context context) {
        super(context);
        setContentView(q());
        Context activity = (Context) ContextToastHelper.checkNotNull(context);
        // The background is set from color_trans_0 instead of being left to the base class
        // default.
        setBackgroundColor(context.getColor(R.color.color_trans_0));
    }

    public final View q() {
        return createPopupById(R.layout.pop_abbreviation_context_tool);
    }


    @Override
    public final void onViewCreated(View contentView) {
        rootView = contentView;
        final RelativeLayout animationLayout = rootView.findViewById(R.id.rl_animation_layout);
        abbreviationItemView = rootView.findViewById(R.id.view_check_abbreviation_item);
        noAbbreviationItemView = rootView.findViewById(R.id.view_check_no_abbreviation_item);
        abbreviationLayout = rootView.findViewById(R.id.chose_abbreviation);
        noAbbreviationLayout = rootView.findViewById(R.id.chose_no_abbreviation);
        abbreviationPointsView = rootView.findViewById(R.id.ai_box_simple_points);
        noAbbreviationPointsView = rootView.findViewById(R.id.ai_no_abbreviation_box_points);

        abbreviationLayout.setOnClickListener(this);
        noAbbreviationLayout.setOnClickListener(this);

    }

    @Override
    public final void onClick(View v) {
        // Which choice is current lives only in the visibility of the two check views; nothing
        // else records it, so tapping the same choice again calls the listener again with the same
        // values.
        if (v == abbreviationLayout) {
            abbreviationItemView.setVisibility(View.VISIBLE);
            noAbbreviationItemView.setVisibility(View.GONE);
            if (listener != null) {

                ((AbbreviatedToolCallback) listener).onAbbreviationChanged(abbreviationCount, true);

            }

        } else if (v == noAbbreviationLayout) {
            noAbbreviationItemView.setVisibility(View.VISIBLE);
            abbreviationItemView.setVisibility(View.GONE);
            if (listener != null) {
                ((AbbreviatedToolCallback) listener).onAbbreviationChanged(noAbbreviationCount, false);

            }
        }

    }

}
