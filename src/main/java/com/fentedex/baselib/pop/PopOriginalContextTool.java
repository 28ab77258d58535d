/*
 * Lets the user pick between an "original" and a "not original" option in a popup with a
 * transparent background. onViewCreated binds the two clickable rows and their indicator views.
 * onClick shows the chosen row's indicator and hides the other. When a listener is set, onClick
 * also copies the choice into the originalCheckBox of the activity reached through that listener.
 * The listener interface has no methods, so any listener assigned must be an
 * OriginalContextCallback for the cast in onClick to work.
 */
package com.fentedex.baselib.pop;

import android.content.Context;
import android.view.View;

import androidx.activity.ContextToastHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.R;
import com.fentedex.yijianchengpian.ui.OriginalContextCallback;

import razerdp.basepopup.BasePopupWindow;

public class PopOriginalContextTool extends BasePopupWindow  implements View.OnClickListener {
    public ConstraintLayout chooseOriginal, chooseNoOriginal;
    /**
     * Must be an OriginalContextCallback; when null, only the indicators change and the checkbox
     * is left untouched.
     */
    public PopOriginalContextTool.OriginalContextListener listener;
    public View originalItem,noOriginalItem;
    public View rootView;

    public PopOriginalContextTool(Context context) {
            super(context);
            setContentView(q());
            Context baseContext = (Context) ContextToastHelper.checkNotNull(context);
               setBackgroundColor(context.getColor(R.color.color_trans_0));

        }


        /**
         * Has no methods and serves only as the type of the listener field, which onClick casts.
         */
        public interface  OriginalContextListener {
        }


        @Override
        public final void onViewCreated(View contentView) {
            rootView = contentView;
            noOriginalItem = rootView.findViewById(R.id.view_no_original_item);
            originalItem = rootView.findViewById(R.id.view_original_item);
            chooseOriginal = rootView.findViewById(R.id.chose_original);
            chooseNoOriginal = rootView.findViewById(R.id.chose_no_original);
            chooseOriginal.setOnClickListener(this);
            chooseNoOriginal.setOnClickListener(this);
        }

        public final View q() {
            return createPopupById(R.layout.pop_original_context_tool);
        }



        @Override
        public final void onClick(View v) {
            if(v == chooseOriginal){
                // Choosing "original" shows its indicator, hides the other one and sets the
                // checkbox to true.
                originalItem.setVisibility(View.VISIBLE);
                noOriginalItem.setVisibility(View.GONE);
                if (listener != null){
                    ((OriginalContextCallback) listener).activity.binding.originalCheckBox.setChecked(true);
                }
            } else if (v == chooseNoOriginal){
                // The mirror case: the "not original" indicator is shown and the checkbox is set
                // to false.
                noOriginalItem.setVisibility(View.VISIBLE);
                originalItem.setVisibility(View.GONE);
                if (listener != null){
                    ((OriginalContextCallback) listener).activity.binding.originalCheckBox.setChecked(false);
                }
            }
        }
    }
