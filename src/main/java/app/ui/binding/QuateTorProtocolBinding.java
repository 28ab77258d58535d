package app.ui.binding;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

import layouts.IncludeEmptyBinding;

/**
 * One binding class shared by several layouts; type tells which layout it binds
 * (2: fragment_ai_img_video_same_idea, a list with an empty state).
 */
public final class QuateTorProtocolBinding {
    public final ViewGroup rootView;
    public final int type;
    public IncludeEmptyBinding includeEmpty;
    public RecyclerView listView;

    public QuateTorProtocolBinding(FrameLayout rootView, IncludeEmptyBinding includeEmpty, RecyclerView listView) {
        this.rootView = rootView;
        this.type = 2;
        this.includeEmpty = includeEmpty;
        this.listView = listView;
    }

    /** QuateTorProtocol's row (layout 2131558817): its check box and agreement text. */
    public CheckBox checkBox;
    public TextView protocolText;

    public QuateTorProtocolBinding(ConstraintLayout rootView, CheckBox checkBox, TextView protocolText, int type) {
        this.rootView = rootView;
        this.type = type;
        this.checkBox = checkBox;
        this.protocolText = protocolText;
    }

    /** RenewalUnsubscribeActivityV2's page (layout 2131558461): the fragment container and tool bar. */
    public FrameLayout fragmentContainer;
    public com.fentedex.baselib.widgets.AiBaseToolBar toolBar;

    public QuateTorProtocolBinding(ConstraintLayout rootView, FrameLayout fragmentContainer,
                                   com.fentedex.baselib.widgets.AiBaseToolBar toolBar, int type) {
        this.rootView = rootView;
        this.type = type;
        this.fragmentContainer = fragmentContainer;
        this.toolBar = toolBar;
    }
}
