/*
 * Binds storyboard history records into one layout: a checkbox set by selectedIndex, a picture, a
 * numbered title naming picture or video, and loading or failure overlays. Pictures of successful
 * dynamic frames come from FirstFrameLoadTask on a single background thread shared by every
 * instance; everything else loads by URL. getBornEntity finds the first record whose born flag is
 * set.
 */
package app.ui.misc;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ContextToastHelper;
import androidx.appcompat.app.ImageLoadUtils;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;
import text.TextBuilder;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.entities.AiStoryBoardHistoryEntity;
import com.fentedex.baselib.widgets.QuateTorCircleBallLoadWidget;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.manage.VideoFrameCache;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StoryBoardAdapter2 extends BaseRecyclerAdapter {

    public final Context context;
    public final String title;
    /**
     * Index of the row shown checked; changing it does not redraw by itself.
     */
    public int selectedIndex = 0;
    /**
     * Static and single-threaded, so frame loads from all instances run one at a time in
     * submission order.
     */
    private static final ExecutorService FRAME_LOAD_EXECUTOR = Executors.newSingleThreadExecutor();

    public StoryBoardAdapter2(Context context, String title) {
        super(context);
        this.context = (Context) ContextToastHelper.checkNotNull(context);
        this.title = title;
    }

    @Override
    public final void onBindItem(ItemViewHolder holder, Object object, int position) {
        AiStoryBoardHistoryEntity item = (AiStoryBoardHistoryEntity) object;
        CheckBox select = (CheckBox) holder.getView(R.id.ai_story_board_cb_select);
        ImageView pictureIV = (ImageView) holder.getView(R.id.ai_story_board_pic);
        TextView txtTitle = (TextView) holder.getView(R.id.ai_story_board_txt_title);
        View vLoading = holder.getView(R.id.ai_box_gallery2_item_loading);
        View vFailed = holder.getView(R.id.ai_box_story_list_item_failed);
        View clickView = holder.getView(R.id.ai_box_story_list_item_v_click);
        // Only the row at selectedIndex is checked; every other reused holder is unchecked.
        select.setChecked(position==selectedIndex);

        boolean isBorn = item.getIsBorn();
        boolean isSuccess = item.getIsSuccess();
        boolean isDynamicFrame = item.getIsDynamicFrame();
        // A successful dynamic frame loads its first frame through a task on a shared single-thread
        // executor. Every other item loads its url directly.
        if (isDynamicFrame && isSuccess) {
            VideoFrameCache videoFrameCache = VideoFrameCache.getInstance();
            FRAME_LOAD_EXECUTOR.submit(new FirstFrameLoadTask(this, videoFrameCache,item, pictureIV));
        } else ImageLoadUtils.loadUrlImage(context, pictureIV, item.url, true);
        String beforeTitle = "%s";
        // Builds a format string from "%s" and the one-based position; the type word below fills
        // the %s.
        beforeTitle = TextBuilder.create(beforeTitle).append(position+1).toString();
        boolean isStaticFrame = item.getIsStaticFrame();
        // Only a static frame is titled as a picture; any other record is titled as a video.
        if (isStaticFrame) {
            // 图片样式
            txtTitle.setText(String.format(Locale.CHINA, beforeTitle,"图片"));
        } else {
            // 视频样式
            txtTitle.setText(String.format(Locale.CHINA, beforeTitle,"视频"));
        }
        // Clicks go to a dedicated click view rather than to the picture.
        bindHolderClick(holder, clickView, item, position);
        boolean failed = item.getIsFailed();
        // Both overlays are hidden first because holders are reused; a record that is both born
        // and failed shows only the loading overlay.
        vLoading.setVisibility(View.GONE);
        vFailed.setVisibility(View.GONE);
        if (isBorn) {
            vLoading.setVisibility(View.VISIBLE);
        } else if (failed) {
            vFailed.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final int[] getItemMargins() {
        // Three values in the form the base adapter expects: 0, then dp_14 and dp_4 in pixels.
        return new int[] {0, getDimensionPixels(R.dimen.dp_14), getDimensionPixels(R.dimen.dp_4)};
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.ai_story_list_fragment_item2;
    }

    /**
     * Returns the first record in list order with the born flag set, or null when none has it.
     */
    public final AiStoryBoardHistoryEntity getBornEntity() {
        for (int i = 0;i < items.size();i++) {
            AiStoryBoardHistoryEntity item = (AiStoryBoardHistoryEntity) items.get(i);
            if (item.getIsBorn()) {
                return item;
            }
        }
        return null;
    }

}
