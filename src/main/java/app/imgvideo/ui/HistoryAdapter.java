/*
 * Binds generation-history entries into one row layout whose visible panel follows the item's
 * state: queued, in production, finished or failed. Each bind loads a plain or blurred cover,
 * fills the panel text and wires taps through bindHolderClick. Edit mode shows checkboxes whose
 * state comes from selectedPositions, a position-to-id map. setAllSelected fills or clears that
 * map, and removeById re-indexes it after a deletion. findPendingItem and indexOfId scan the same
 * items list, for the first unfinished entry or for a given id.
 */
package app.imgvideo.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.widgets.QuateTorCircleBallLoadWidget;
import com.belmevel.libimgvideo.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;
import app.quatetor.view.DeferredUiTask;
import app.blur.GaussianBlurTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import text.TextBuilder;

public final class HistoryAdapter extends BaseRecyclerAdapter<PelleTorHistoryEntity.ListDTO> {
    public final Context context;
    /**
     * Main-looper handler used to post the finished-cover load as a DeferredUiTask, so that load
     * runs after the current bind has returned.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Maps adapter position to the selected item's id. The keys are positions, not ids, so any
     * change to the items list must shift them, as removeById does.
     */
    public HashMap<Integer, Integer> selectedPositions;
    /**
     * Last value given to setAllSelected. onBindItem uses it as the first checked state of a
     * selectable row, before the stored selection is applied.
     */
    public boolean allSelected;
    /**
     * When true, onBindItem shows the checkbox and its tap area on every row; when false, both are
     * hidden and the box is unchecked.
     */
    public boolean selectionMode;

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    public HistoryAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.context = (Context) new WeakReference(fragmentActivity).get();
        this.selectedPositions = new HashMap<>();
        new HashMap();
    }

    @Override
    public final int getItemViewType(int i) {
        return i;
    }

    /**
     * Picks the panel by testing the state flags in a fixed order: inline, then born, then
     * born-success, with every other item treated as failed. An item with several flags set
     * therefore shows the first match.
     */
    @Override
    public final void onBindItem(ItemViewHolder itemViewHolder, PelleTorHistoryEntity.ListDTO obj, int i) {
        PelleTorHistoryEntity.ListDTO listDTO = obj;
        ImageView normalPic = (ImageView) itemViewHolder.getView(R.id.img_normal_pic);
        ConstraintLayout inlineContainer = (ConstraintLayout) itemViewHolder.getView(R.id.container_inline);
        QuateTorCircleBallLoadWidget loadWidget = (QuateTorCircleBallLoadWidget) itemViewHolder.getView(R.id.ai_box_load);
        TextView inlineText = (TextView) itemViewHolder.getView(R.id.tv_inline);
        TextView videoTypeText = (TextView) itemViewHolder.getView(R.id.tv_video_tpye);
        ConstraintLayout makingContainer = (ConstraintLayout) itemViewHolder.getView(R.id.container_making);
        TextView makingText = (TextView) itemViewHolder.getView(R.id.tv_making);
        ConstraintLayout failedContainer = (ConstraintLayout) itemViewHolder.getView(R.id.container_failed);
        TextView failedText = (TextView) itemViewHolder.getView(R.id.tv_failed);
        TextView retryText = (TextView) itemViewHolder.getView(R.id.tv_retry);
        ConstraintLayout successContainer = (ConstraintLayout) itemViewHolder.getView(R.id.container_success);
        ImageView playIcon = (ImageView) itemViewHolder.getView(R.id.img_video_play);
        View checkArea = itemViewHolder.getView(R.id.view_check_area);
        CheckBox checkBox = (CheckBox) itemViewHolder.getView(R.id.cb_img_video_edit);
        TextView titleText = (TextView) itemViewHolder.getView(R.id.tv_video_title);
        TextView dateTimeText = (TextView) itemViewHolder.getView(R.id.tv_video_date_time);
        String failNotes = listDTO.failNotes;
        int queueCount = listDTO.queueCount;
        String waitMin = listDTO.waitMin;
        String cover = listDTO.cover;

        // A null or empty cover skips both loads and leaves whatever the image view already shows.
        if (!TextUtils.isEmpty(cover)) {
            if (listDTO.getIsBornSuccess()) {
                AppLogger.logError(TextBuilder.create("本地 - 初始化原图 - 描述词 = ").append(listDTO.prompt).toString());
                handler.post(new DeferredUiTask(this, normalPic, cover, 2));
            } else {
                // Unfinished items show a blurred version of the cover
                AppLogger.logError(TextBuilder.create("本地 - 初始化原图的高斯模糊 - 描述词 = ").append(listDTO.prompt).toString());
                Context context = this.context;
                // The blurred load is skipped only when the context is an Activity that
                // CommonUtils reports closed; a non-Activity context always loads.
                if (!(context instanceof Activity) || !CommonUtils.isActivityClosed((Activity) context)) {
                    RequestBuilder<Drawable> requestBuilderUrl = Glide.with(context).load(cover);
                    GaussianBlurTransform blurTransform = new GaussianBlurTransform();
                    // RESOURCE disk caching stores the transformed, blurred image on disk rather
                    // than only the source data.
                    requestBuilderUrl.apply(new RequestOptions().transform(blurTransform)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(normalPic);
                }
            }
        }
        if (listDTO.getIsInline()) {
            AppLogger.logError("刷新为排队状态");
            inlineContainer.setVisibility(View.VISIBLE);
            failedContainer.setVisibility(View.GONE);
            makingContainer.setVisibility(View.GONE);
            successContainer.setVisibility(View.GONE);
            videoTypeText.setVisibility(View.GONE);
            // The format gets the queue count and wait minutes as strings. For example, queueCount
            // 3 and waitMin "5" are passed as "3" and "5".
            inlineText.setText(this.context.getString(R.string.format_ai_img_video_inline_num_min, String.valueOf(queueCount), String.valueOf(waitMin)));
        } else if (listDTO.getIsBorn()) {
            AppLogger.logError("刷新为制作状态");
            inlineContainer.setVisibility(View.GONE);
            makingContainer.setVisibility(View.VISIBLE);
            failedContainer.setVisibility(View.GONE);
            successContainer.setVisibility(View.GONE);
            videoTypeText.setVisibility(View.GONE);
            makingText.setText(this.context.getString(R.string.format_ai_img_video_making_num_min, String.valueOf(waitMin)));
        } else if (listDTO.getIsBornSuccess()) {
            inlineContainer.setVisibility(View.GONE);
            failedContainer.setVisibility(View.GONE);
            successContainer.setVisibility(View.VISIBLE);
            makingContainer.setVisibility(View.GONE);
            videoTypeText.setVisibility(View.VISIBLE);
            int videoType = listDTO.videoType;
            // Only types 1, 2 and 3 get a label. Any other value hides the type text that was made
            // visible just above.
            if (videoType == 1) {
                videoTypeText.setText("单图");
            } else if (videoType == 2) {
                videoTypeText.setText("双图");
            } else if (videoType == 3) {
                videoTypeText.setText("三图");
            } else {
                videoTypeText.setVisibility(View.GONE);
            }
            // Both the success panel and the play icon forward clicks with this item and its
            // position.
            bindHolderClick(itemViewHolder, successContainer, listDTO, i);
            bindHolderClick(itemViewHolder, playIcon, listDTO, i);
        } else {
            inlineContainer.setVisibility(View.GONE);
            makingContainer.setVisibility(View.GONE);
            successContainer.setVisibility(View.GONE);
            failedContainer.setVisibility(View.VISIBLE);
            videoTypeText.setVisibility(View.GONE);
            if (TextUtils.isEmpty(listDTO.failReason)) {
                AppLogger.logInfo("刷新为生成失败状态");
                failedText.setText(R.string.string_born_failed);
            } else {
                AppLogger.logInfo("刷新为生成失败违规状态");
                failedText.setText(listDTO.failReason);
            }
            // Only canRetry equal to 1 shows the retry text; its click is bound below in either
            // case.
            if (listDTO.canRetry == 1) {
                retryText.setVisibility(View.VISIBLE);
            } else {
                retryText.setVisibility(View.GONE);
            }
            bindHolderClick(itemViewHolder, retryText, listDTO, i);
        }
        titleText.setText(listDTO.prompt);
        dateTimeText.setText(listDTO.addTime);
        if (this.selectionMode) {
            checkBox.setVisibility(View.VISIBLE);
            checkArea.setVisibility(View.VISIBLE);
            // A row that is not selectable gets a disabled checkbox. Among such rows, only items
            // in production keep a click binding on the check area.
            boolean isSelectable = isSelectable(listDTO);
            checkBox.setEnabled(isSelectable);
            if (isSelectable) {
                checkBox.setChecked(this.allSelected);
                bindHolderClick(itemViewHolder, checkBox, listDTO, i);
                bindHolderClick(itemViewHolder, checkArea, listDTO, i);
            } else {
                if (listDTO.getIsBorn()) {
                    bindHolderClick(itemViewHolder, checkArea, listDTO, i);
                }
            }
            // The stored selection for this position decides the final checked state
            Integer num = this.selectedPositions.get(Integer.valueOf(i));
            if (num == null) {
                num = 0;
            }
            checkBox.setChecked(num.intValue() > 0);
            return;
        }
        // Outside edit mode the checkbox is reset to unchecked, so a rebound row never shows a
        // leftover tick.
        checkBox.setVisibility(View.GONE);
        checkArea.setVisibility(View.GONE);
        checkBox.setChecked(false);
    }

    /**
     * Failed, queued and finished items can be selected. An item in production cannot, so
     * setAllSelected never adds it and removeById never removes it.
     */
    public static boolean isSelectable(PelleTorHistoryEntity.ListDTO listDTO) {
        return listDTO.getIsBornFailed() || listDTO.getIsInline() || listDTO.getIsBornSuccess();
    }

    @Override // app.adapter.BaseRecyclerAdapter
    public final int getLayoutId(int i) {
        return R.layout.item_ai_img_video_history_layout;
    }

    /**
     * Clears the stored inline id to 0, then stores the id of the first queued or in-production
     * item and returns that item. If there is none, the id stays 0 and null is returned.
     */
    public final PelleTorHistoryEntity.ListDTO findPendingItem() {
        List<PelleTorHistoryEntity.ListDTO> list = this.items;
        UserManage.setImgVideoBornInlineId(0);
        for (int i = 0; i < list.size(); i++) {
            PelleTorHistoryEntity.ListDTO listDTO = list.get(i);
            if (listDTO.getIsInline() || listDTO.getIsBorn()) {
                UserManage.setImgVideoBornInlineId(listDTO.id);
                return listDTO;
            }
        }
        return null;
    }

    /**
     * Linear search that returns the first position whose id matches, or -1 when none does.
     */
    public final int indexOfId(int id) {
        List<PelleTorHistoryEntity.ListDTO> list = this.items;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes only the first item with this id, and only if it is selectable. Selection keys after
     * the removed position move down by one, and the removed position's own entry is dropped. For
     * example, keys {0, 2, 3} with index 2 removed become {0, 2}: key 2 is dropped and key 3
     * becomes 2.
     */
    public final void removeById(int i) {
        List<PelleTorHistoryEntity.ListDTO> list = this.items;
        for (int i2 = 0; i2 < list.size(); i2++) {
            PelleTorHistoryEntity.ListDTO listDTO = list.get(i2);
            if (listDTO.id == i && isSelectable(listDTO)) {
                list.remove(listDTO);
                // A new map is built instead of editing in place, because keys change while the
                // old entries are being iterated.
                HashMap<Integer, Integer> shifted = new HashMap<>();
                for (Map.Entry<Integer, Integer> entry : this.selectedPositions.entrySet()) {
                    int pos = entry.getKey();
                    if (pos != i2) {
                        shifted.put(pos > i2 ? pos - 1 : pos, entry.getValue());
                    }
                }
                this.selectedPositions = shifted;
                notifyDataSetChangedOnMain();
                return;
            }
        }
    }

    /**
     * With true, stores a position-to-id entry for every selectable item and leaves earlier
     * entries in place. With false, the map is cleared on reaching the first selectable item; if
     * no item is selectable, the map keeps its entries. Either way the list is refreshed
     * afterwards.
     */
    public final void setAllSelected(boolean z) {
        this.allSelected = z;
        List<PelleTorHistoryEntity.ListDTO> list = this.items;
        for (int i = 0; i < list.size(); i++) {
            PelleTorHistoryEntity.ListDTO listDTO = list.get(i);
            if (isSelectable(listDTO)) {
                if (!z) {
                    this.selectedPositions.clear();
                    break;
                }
                this.selectedPositions.put(Integer.valueOf(i), Integer.valueOf(listDTO.id));
            }
        }
        notifyDataSetChangedOnMain();
    }


}
