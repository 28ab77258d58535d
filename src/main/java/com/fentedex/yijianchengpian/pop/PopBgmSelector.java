/*
 * Presents background music choices that move between loading, empty and content states, and hands
 * the chosen entry to a selection widget. showPopupWindow starts in the loading state, and
 * showBgmList then switches to empty for a null list or to content, building a fresh adapter with
 * a no-music entry prepended. Retry reloads through the manager reached via the listener, and
 * confirm pushes the selection into the manager's callback widget. The adapter's MediaPlayer is
 * paused and reset on confirm and on dismissal, so preview playback stops with the panel.
 */
package com.fentedex.yijianchengpian.pop;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ImageLoadUtils;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.misc.BgmSelectAdapter;
import bgmtasks.BgmWidgetRunnable;

import com.fentedex.baselib.entities.BgmVoiceEntity;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.manage.BgmSelectCallback;
import com.fentedex.yijianchengpian.manage.BgmVoiceManager;
import com.fentedex.yijianchengpian.widgets.QuateTorBgmVoiceSelectWidget;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopBgmSelector extends BasePopupWindow implements View.OnClickListener, BgmSelectAdapter.BgmSelectorListener {

    public final Context context;
    public ImageView closeView;
    public TextView retryView, confirmView;
    public RecyclerView bgmRecyclerView;
    public Group loadingGroup, emptyGroup, contentGroup;
    /**
     * Its description is matched to restore the highlighted row when a list arrives, and confirm
     * will not proceed while it is null.
     */
    public BgmVoiceEntity selectedBgm;
    /** The script the list was loaded for. */
    public String bgmKey;
    public BgmSelectAdapter adapter;
    public OnBgmSelectListener listener;

    public PopBgmSelector(Activity activity) {
        super(activity);
        setContentView(q());
        context = (Context) android.support.v4.media.StringLogHelper.checkNotNull(activity);
        // 设置背景色
        setBackgroundColor(activity.getColor(R.color.popup_mask_bg));
        // Outside taps and back presses do not close the panel, which leaves the close button and
        // confirm as the in-panel ways out.
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    @Override
    public final void onClick(View v) {
        // Rapid repeated taps on any of the buttons are dropped before any branch runs.
        if (ImageLoadUtils.isFastClick(v)) return;
        if (v == closeView) {
            dismiss();
        } else if (v == retryView) {
            // Retry needs the listener because it is cast to BgmSelectCallback to reach the
            // manager and the last load parameter, so with no listener the tap does nothing. The
            // groups stay in the loading state until showBgmList is called again.
            if (listener != null) {
                emptyGroup.setVisibility(View.GONE);
                contentGroup.setVisibility(View.GONE);
                loadingGroup.setVisibility(View.VISIBLE);
                // 重新加载背景音列表
                BgmSelectCallback callback = (BgmSelectCallback) listener;
                callback.bgmVoiceManage.loadBgmList(callback.loadParam);
            }
        } else if (v == confirmView) {
            // With nothing selected, a task is posted on the confirm view and the popup stays
            // open.
            if (selectedBgm == null) {
                confirmView.post(new androidx.activity.UiCaseRunnable(14, this));
                return;
            }
            // reset() after pause() returns the player to its idle state, so a later preview has
            // to prepare it again.
            if (adapter != null) {
                final MediaPlayer mediaPlayer = adapter.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                    mediaPlayer.reset();
                }
            }
            dismiss();
            if (listener != null) {
                // The listener must be a BgmSelectCallback, and its selectListener an
                // QuateTorBgmVoiceSelectWidget. The widget receives the selection first, then a
                // posted view update, then its change callback.
                BgmVoiceEntity bgm = selectedBgm;
                BgmVoiceManager.VoiceListener selectListener = ((BgmSelectCallback) listener).bgmVoiceManage.callback;
                if (selectListener != null) {
                    // 把选中的背景音交给选择控件
                    QuateTorBgmVoiceSelectWidget widget = (QuateTorBgmVoiceSelectWidget) selectListener;
                    if (bgm != null) {
                        // The field is set before the view update is posted and before the change
                        // listener is called, so both already see the new entry in the widget.
                        widget.bgmEntity = bgm;
                        widget.post(new BgmWidgetRunnable(widget, 16, bgm));
                        QuateTorBgmVoiceSelectWidget.BgmVoiceSelectListener changeListener = widget.listener;
                        if (changeListener != null) {
                            changeListener.onBgmSelected(bgm);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view) {
        closeView = view.findViewById(R.id.closeBgmSelectorImg);
        retryView = view.findViewById(R.id.retryTv);
        bgmRecyclerView = view.findViewById(R.id.bgmListRv);
        confirmView = view.findViewById(R.id.confirmTv);
        loadingGroup = view.findViewById(R.id.bgmLoadingGroup);
        emptyGroup = view.findViewById(R.id.bgmEmptyLayoutGroup);
        contentGroup = view.findViewById(R.id.bgmContentGroup);

        closeView.setOnClickListener(this);
        retryView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public final void showPopupWindow() {
        super.showPopupWindow();
        emptyGroup.setVisibility(View.GONE);
        contentGroup.setVisibility(View.GONE);
        loadingGroup.setVisibility(View.VISIBLE);
    }

    public final void showBgmList(List<BgmVoiceEntity> items) {
        // A null list shows the empty state. An empty but non-null list still shows content,
        // containing only the no-music row.
        if (items == null) {
            emptyGroup.setVisibility(View.VISIBLE);
            contentGroup.setVisibility(View.GONE);
            loadingGroup.setVisibility(View.GONE);
            return;
        }
        BgmVoiceEntity noCaption = new BgmVoiceEntity();
        noCaption.description = "无背景音";
        // The placeholder goes into the caller's own list at index 0, so that list must support
        // add, and the placeholder leads it.
        items.add(0, noCaption);

        emptyGroup.setVisibility(View.GONE);
        loadingGroup.setVisibility(View.GONE);
        contentGroup.setVisibility(View.VISIBLE);

        // Each call builds a new adapter, so across reloads the selection survives only through
        // selectedBgm.
        adapter = new BgmSelectAdapter(this.context);
        bgmRecyclerView.setAdapter(adapter);
        bgmRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false));
        confirmView.setEnabled(true);
        adapter.selectorListener = this;
        adapter.replaceItems(items);
        if (this.selectedBgm != null) {
            // scriptContent is cleared on the remembered entry before matching. Only description
            // is compared, and the first equal row is selected; for example, a remembered entry
            // carrying the placeholder's description selects row 0.
            this.selectedBgm.scriptContent = null;
            for (int i = 0; i < adapter.items.size(); i++) {
                BgmVoiceEntity bgm = (BgmVoiceEntity) adapter.items.get(i);
                if (bgm.description.equals(selectedBgm.description)) {
                    adapter.selectedPosition = i;
                    adapter.hasSelection = true;
                    adapter.notifyDataSetChangedOnMain();
                    break;
                }
            }
        }
    }

    @Override
    public final boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public final void dismiss() {
        // The reset runs after super.dismiss() on every dismissal, including the close button.
        super.dismiss();
        if (adapter != null) {
            final MediaPlayer mediaPlayer = adapter.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.pause();
                mediaPlayer.reset();
            }
        }
    }

    public final View q() {
        return createPopupById(R.layout.lt_bgm_list_panel);
    }

    public interface OnBgmSelectListener {
    }
}
