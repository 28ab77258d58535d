/*
 * A person picker drawn over a dark background that a tap outside or Back does not close.
 * onViewCreated sets up a vertical list backed by RelationAdapter, with extra space under the last
 * row. On confirm, the adapter's current list is written into the widget's cached
 * ExtractPersonEntity for its current video style, and the widget runs person extraction again.
 * The popup is then dismissed. selectCallback must be assigned before confirm, since the widget is
 * reached only through it.
 */
package com.fentedex.yijianchengpian.pop;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.player.PersonSelectHost;
import app.ui.misc.RelationAdapter;
import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.entities.ExtractPersonEntity;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.widgets.QuateTorPersonSelectWidget;

import animator.PopAnimatorBuilder;
import animstyle.AnimationStyle;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopSelectPerson extends BasePopupWindow implements View.OnClickListener {

    /**
     * Declares no methods; onClick casts the stored instance to PersonSelectHost to reach its
     * target.
     */
    public interface PersonSelectCallback{

    }

    public ImageView closeButton;
    public RecyclerView personList;
    public TextView confirmButton;
    public Handler mainHandler;
    public RelationAdapter personAdapter;
    public PersonSelectCallback selectCallback;
    public List<ExtractPersonEntity.ResultBean.PeopleListBean> people;
    public LottieAnimationView loadingAnimation;

    public PopSelectPerson(Context context) {
        super(context);
        setContentView(q());
        this.setBackgroundColor(context.getColor(R.color.color_000000e5));
        // With outside taps and Back disabled, closeButton and confirmButton are the ways this
        // class dismisses itself.
        this.setOutSideDismiss(false);
        this.setBackPressEnable(false);
    }

    @Override
    public final void onViewCreated(View contentView) {
        mainHandler = new Handler(Looper.getMainLooper());
        closeButton = contentView.findViewById(R.id.ic_delete);
        confirmButton = contentView.findViewById(R.id.tv_submit);
        personList = contentView.findViewById(R.id.person_list);
        loadingAnimation = contentView.findViewById(R.id.loading_animation);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        personAdapter = new RelationAdapter(getContext());
        personList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The dp_15 dimension is converted to whole pixels and used as the gap under the last row.
        int dimensionPixelSize = getContext().getResources().getDimensionPixelSize( R.dimen.dp_15);
        personList.addItemDecoration(new BottomSpaceDecoration(dimensionPixelSize));
        personList.setAdapter(personAdapter);
    }

    @Override
    public final void onClick(View v) {
        if (v == closeButton) {
            dismiss();
        } else if (v == confirmButton) {
            // selectCallback must be a PersonSelectHost whose target is an
            // QuateTorPersonSelectWidget. A null callback throws NullPointerException, and another
            // type throws ClassCastException.
            PersonSelectCallback callback = this.selectCallback;
            // The adapter's whole item list is taken as it stands; every item it holds becomes the
            // new people list.
            List<ExtractPersonEntity.ResultBean.PeopleListBean> selectedPeople = personAdapter.items;
            QuateTorPersonSelectWidget widget = (QuateTorPersonSelectWidget) ((PersonSelectHost) callback).target;
            // An entity must already be cached for widget.videoStyle, because its result is
            // changed in place.
            ExtractPersonEntity entity = widget.entityCache.get(widget.videoStyle);
            entity.getResult().setPeopleList(selectedPeople);
            widget.entityCache.put(widget.videoStyle, entity);
            // Extraction runs again before dismiss(), with the list just written.
            widget.getExtractPersonByVideo();
            dismiss();
        }
    }

    public final View q() {
        return createPopupById(R.layout.pop_ai_box_select_person);
    }

    @Override
    protected final Animator onCreateShowAnimator() {
        // Both animators come from PopAnimatorBuilder; show uses the SHOW style and dismiss the
        // HIDE style.
        PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.setAnimStyle(AnimationStyle.SHOW);
        return builder.buildShowAnimator();
    }

    @Override
    protected final Animator onCreateDismissAnimator() {
        PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.setAnimStyle(AnimationStyle.HIDE);
        return builder.buildDismissAnimator();
    }

    /**
     * Adds bottomSpacing pixels below the last adapter position only. With 5 items, only position
     * 4 gets the gap, and the other rows keep the offsets set by super.
     */
    public final class BottomSpaceDecoration extends RecyclerView.ItemDecoration {
        public int bottomSpacing;

        public BottomSpaceDecoration(int bottomSpacing) {
            this.bottomSpacing = bottomSpacing;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // A view with no adapter position gives RecyclerView.NO_POSITION (-1), which matches
            // itemCount - 1 only when the adapter is empty.
            int itemPosition = parent.getChildAdapterPosition(view);
            int itemCount = parent.getAdapter().getItemCount();
            boolean isLastItem = itemPosition == itemCount - 1;
            if (isLastItem) {
                outRect.bottom = bottomSpacing;
            }
        }
    }
}
