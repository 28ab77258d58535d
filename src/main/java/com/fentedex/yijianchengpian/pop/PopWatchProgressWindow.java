/*
 * Shows a video's production steps as a two-column grid of captioned storyboard images. Outside
 * taps and Back do not close the popup, so the close button is the way to dismiss it.
 * showPopupWindow empties the grid before it appears, and loadStoryboard fills it from the video
 * entity's storyboard JSON. progressItems is created in onViewCreated, so loadStoryboard depends
 * on the view having been built first.
 */
package com.fentedex.yijianchengpian.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.baselib.entities.QuateTorProgressEntity;
import com.fentedex.baselib.entities.StoryBoardImgBean;
import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.yijianchengpian.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.ui.misc.QuateTorProgressAdapter;
import json.JsonParser;

import razerdp.basepopup.BasePopupWindow;

public class PopWatchProgressWindow extends BasePopupWindow implements View.OnClickListener {

    public RecyclerView progressList;
    public QuateTorProgressAdapter progressAdapter;
    public ArrayList progressItems;
    public ImageView closeButton;
    public Activity hostActivity;

    public PopWatchProgressWindow(Activity activity) {
        super(activity);
        setContentView(q());
        this.hostActivity = (Activity) android.support.v4.media.StringLogHelper.checkNotNull(activity);
        setBackgroundColor(activity.getColor(R.color.basewhite));
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    @Override
    public final void onViewCreated(View view) {
        setAdjustInputMethod(true);
        progressList = (RecyclerView) findViewById(R.id.rv_progress_list);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        progressList.setLayoutManager(new GridLayoutManager(getContext(), 2, 1, false));
        progressAdapter = new QuateTorProgressAdapter(getContext());
        progressList.setAdapter(progressAdapter);
        progressItems = new ArrayList();
    }

    @Override
    public final void showPopupWindow(View view) {
        // Clears any rows left from an earlier showing before the popup appears; loadStoryboard
        // supplies the new rows.
        progressAdapter.items.clear();
        progressAdapter.notifyDataSetChangedOnMain();
        super.showPopupWindow(view);
    }

    /**
     * Parses the storyboard list, drops entries with an empty imgUrl, captions the rest with step
     * numbers starting at 1, and hands the list to the adapter.
     */
    public final void loadStoryboard(VideoListEntity video) {
        progressItems.clear();
        try {
            Type listType = new StoryboardProgressListTypeToken().getType();
            List<StoryBoardImgBean> boards = (List<StoryBoardImgBean>) new JsonParser().fromJson(video.getStoryboardImgListResps(), listType);
            List<StoryBoardImgBean> filtered = new ArrayList<>();

            for (int i = 0; i < boards.size(); i++) {
                StoryBoardImgBean entry = boards.get(i);
                if (!TextUtils.isEmpty(entry.imgUrl)) {
                    filtered.add(entry);
                }
            }

            // For example, three parsed entries with one empty URL give steps 1 and 2; if the
            // video is over, a step 3 with no image follows.
            int count = 0;
            for (StoryBoardImgBean entry : filtered) {
                ++count;
                progressItems.add(new QuateTorProgressEntity(hostActivity.getString(R.string.ai_video_produce_status_producing, new Object[]{count}), entry.imgUrl));
            }

            // One extra placeholder step once the entity is flagged as over
            if (video.isOver.equals("1")) {
                progressItems.add(new QuateTorProgressEntity(hostActivity.getString(R.string.ai_video_produce_status_producing, new Object[]{count + 1})));
            }

            progressAdapter.replaceItems(progressItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(View view) {
        if (view == closeButton) {
            dismiss();
        }
    }

    public final View q() {
        return createPopupById(R.layout.dialog_watch_progress);
    }
}
