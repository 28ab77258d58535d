/*
 * Holds fixed references to the history list, its empty-state container and a bottom view, which
 * the constructor stores unchanged.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of fragment_ai_img_video_history; bottomEditBar is the place holder under the list. */
public final class FragmentAiImgVideoHistoryBinding {
    public final ConstraintLayout rootView;
    /**
     * linearEmptyState and recyclerImgVideoHistory are separate views, so showing one in place of
     * the other means setting the visibility of both.
     */
    public final LinearLayout linearEmptyState;
    public final RecyclerView recyclerImgVideoHistory;
    public final View bottomEditBar;

    public FragmentAiImgVideoHistoryBinding(ConstraintLayout rootView, LinearLayout linearEmptyState,
            RecyclerView recyclerImgVideoHistory, View bottomEditBar) {
        this.rootView = rootView;
        this.linearEmptyState = linearEmptyState;
        this.recyclerImgVideoHistory = recyclerImgVideoHistory;
        this.bottomEditBar = bottomEditBar;
    }
}
