/*
 * A bottom-style popup that lets the user pick a video style from a horizontal list and a video
 * size from a one-row grid holding every VideoSize value. The constructor inflates the layout
 * through q(), and onViewCreated then looks up the views, attaches both adapters and routes their
 * item callbacks back to this class. A tap on a style or size only moves that adapter's
 * highlighted position. Cancel and close both dismiss the popup, and a sideways scroll of the
 * style list hides the Lottie tip.
 */
package com.fentedex.yijianchengpian.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.entities.VideoStyleEnum;
import com.fentedex.yijianchengpian.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.misc.ChoiceAdapter;
import app.ui.misc.VideoStyleAdapter;
import app.adapter.ItemViewHolder;
import app.subtitle.VideoSize;

import razerdp.basepopup.BasePopupWindow;

public class PopVideoStyleSizeSelector extends BasePopupWindow implements View.OnClickListener, ItemViewHolder.ItemDragCallback, ItemViewHolder.ItemCheckCallback<VideoSize> {

    public TextView mTextCancel;
    public ImageView mCloseBtn;
    public LottieAnimationView mLottieTop;
    public RecyclerView mStyleRv;
    public RecyclerView mSizeRv;
    public VideoStyleAdapter mStyleAdapter;
    public ChoiceAdapter mSizeAdapter;

    @Override
    public final void onViewCreated(View contentView) {
        mStyleRv = (RecyclerView) findViewById(R.id.rv_style);
        mSizeRv = (RecyclerView) findViewById(R.id.rv_size);
        mTextCancel = (TextView) findViewById(R.id.tv_cancel);
        mTextCancel.setOnClickListener(this);
        mCloseBtn = (ImageView) findViewById(R.id.btn_close);
        mCloseBtn.setOnClickListener(this);
        mLottieTop = (LottieAnimationView) findViewById(R.id.lottie_tip);

        ConstraintLayout layoutSize = (ConstraintLayout) findViewById(R.id.layout_size);
        // STYLE
        mStyleAdapter = new VideoStyleAdapter(getContext());
        mStyleRv.setAdapter(mStyleAdapter);
        // Orientation 0 is horizontal and reverseLayout is false, so styles scroll sideways from
        // the start.
        mStyleRv.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        mStyleAdapter.itemDragCallback = this;
        // SIZE
        mSizeAdapter = new ChoiceAdapter(getContext(), 1);
        List<VideoSize> videoSizeList = new ArrayList<>();
        Collections.addAll(videoSizeList, VideoSize.values());
        // The span count equals the number of sizes and the grid is vertical (1), so every size
        // fits in a single row. For example, four VideoSize values give four spans, with one item
        // per column.
        mSizeRv.setLayoutManager(new GridLayoutManager(getContext(), videoSizeList.size(), 1, false));
        mSizeRv.setAdapter(mSizeAdapter);
        mSizeAdapter.replaceItems(videoSizeList);
        // Routes item checks to onItemCheck, which keeps the highlighted size in step with the
        // tap.
        mSizeAdapter.itemCheckCallback = this;
        // TIPS
        mStyleRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a rightward scroll of more than 10 pixels hides the tip, so small jitters
                // are ignored. Nothing here shows the tip again after it is gone.
                if (dx > 10) {
                    mLottieTop.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Passes the context to the base constructor.
     */
    protected PopVideoStyleSizeSelector(Context context) {
        super(context);
        // The content view must be set here, because onViewCreated looks up its views inside this
        // layout.
        setContentView(q());
    }


    @Override
    public final void onHandleDragClick(ItemViewHolder holder, View view, Object data, int pos) {
        VideoStyleEnum style = (VideoStyleEnum) data;
        // Only the adapter's highlight changes; the chosen style is not stored in a field of this
        // popup.
        mStyleAdapter.setSelectedPosition(pos);
    }

    @Override
    public final void onClick(View view) {
        // Cancel and close behave the same and simply dismiss.
        if (view == mTextCancel) {
            dismiss();
        } else if (view == mCloseBtn) {
            dismiss();
        }
    }

    public final View q() {
        return createPopupById(R.layout.pop_video_style_size);
    }

    @Override
    public final void onItemCheck(VideoSize data, int pos) {
        VideoSize size = data;
        // As with styles, the chosen size is kept only as the adapter's selected position.
        mSizeAdapter.setSelectedPosition(pos);
    }
}
