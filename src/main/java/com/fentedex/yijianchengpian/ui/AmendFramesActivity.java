/*
 * Screen for changing the picture of one storyboard in a video task. The caller passes the task
 * id, the storyboard, the modification count and the video size through intent extras, and
 * initView reads them back under the same keys. initData starts the load of pictures into
 * pictureList. Submitting takes the picture at the adapter's selected position and posts it as the
 * replacement. ViewCallbacks receives the answer.
 */
package com.fentedex.yijianchengpian.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.entities.AiStoryBoardEntity;
import com.fentedex.baselib.entities.StoryboardPictureEntity;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.presenters.AmendFramesPresenter;
import com.fentedex.baselib.utils.RequestParamsUtil;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.manage.ReplaceStoryboardImgCallback;
import com.fentedex.yijianchengpian.pop.PopNetworkRemind;

import java.util.ArrayList;

import app.player.ViewCallbacks;
import app.ui.misc.StoryboardPictureAdapter;
import okhttp3.FormBody;
import razerdp.basepopup.BasePopupWindow;

/**
 * Older storyboard editor: shows the pictures made for one storyboard of a video task and, once
 * one has been made, lets the user pick it to replace the storyboard picture.
 */
public class AmendFramesActivity extends BaseBindActivity<AmendFramesPresenter> {

    /** Views of activity_amend_frames. */
    public static final class Binding {
        public final View root;
        public final ImageView backImage;
        public final RecyclerView pictureList;
        public final TextView tvTip;
        public final View layoutSubmit;
        public final TextView tvSubmit;

        public Binding(View root) {
            this.root = root;
            backImage = root.findViewById(R.id.amend_frames_back);
            pictureList = root.findViewById(R.id.amend_frames_list);
            tvTip = root.findViewById(R.id.amend_frames_tip);
            layoutSubmit = root.findViewById(R.id.amend_frames_submit_layout);
            tvSubmit = root.findViewById(R.id.amend_frames_submit);
        }
    }

    /**
     * Built in inflateContentView, so it is null before that call and is read only by later steps.
     */
    public Binding binding;
    public String taskId;
    public AiStoryBoardEntity storyboardEntity;
    /** Which modification of this storyboard this is (1-based), shown in the tip. */
    public int modifyCount;
    public int videoSize;
    /**
     * Raw list whose items are StoryboardPictureEntity; canSubmit and submitChoice cast each
     * element to that type.
     */
    public ArrayList pictureList = new ArrayList();
    public StoryboardPictureAdapter pictureAdapter;
    public BasePopupWindow popup;
    /** True once the made pictures are shown and can be chosen. */
    public boolean resultReady;

    /**
     * The extra keys here must match the ones initView reads, or the screen gets its defaults:
     * stage 1 and video size 0.
     */
    public static void launch(Activity activity, String taskId, AiStoryBoardEntity entity, int stage, int videoSize) {
        Intent intent = new Intent(activity, AmendFramesActivity.class);
        intent.putExtra("KEY_BUNDLE_DATA", taskId);
        intent.putExtra("storyboard", entity);
        intent.putExtra("stage", stage);
        intent.putExtra("videoSize", videoSize);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String taskId, AiStoryBoardEntity entity, int stage, int videoSize) {
        launch(activity, taskId, entity, stage, videoSize);
    }

    /** A choice can be submitted once at least one picture has been made (status 4). */
    public static boolean canSubmit(ArrayList list) {
        // Stops at the first made picture. Statuses [2, 4] give true after two items; an empty
        // list gives false.
        for (Object item : list) {
            if (((StoryboardPictureEntity) item).getStatus() == 4) {
                return true;
            }
        }
        return false;
    }

    @Override
    public AmendFramesPresenter createPresenter() {
        return new AmendFramesPresenter(this);
    }

    @Override
    public View inflateContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_amend_frames, null, false);
        binding = new Binding(view);
        return view;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        taskId = intent.getStringExtra("KEY_BUNDLE_DATA");
        storyboardEntity = (AiStoryBoardEntity) intent.getSerializableExtra("storyboard");
        // The "stage" extra becomes the modification count, defaulting to 1 when the caller set
        // none.
        modifyCount = intent.getIntExtra("stage", 1);
        videoSize = intent.getIntExtra("videoSize", 0);
        // The adapter gets the video size up front, so the extra must already be read at this
        // point.
        pictureAdapter = new StoryboardPictureAdapter(this, videoSize);
        // Two pictures per row.
        binding.pictureList.setLayoutManager(new GridLayoutManager(this, 2));
        binding.pictureList.setAdapter(pictureAdapter);
        // Only the back image is registered with the activity's click handler in this method.
        binding.backImage.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Loading is shown before the load is posted, so the user sees it while the pictures are
        // fetched.
        showLoading();
        runOnUiThread(new AmendFramesLoadRunnable(this, true));
    }

    @Override
    public void onClick(View v) {
        if (v == binding.backImage) {
            finish();
        } else if (v == binding.layoutSubmit && resultReady && canSubmit(pictureList)) {
            submitChoice();
        }
    }

    /** Sends the chosen picture to replace the storyboard picture; the answer comes to ViewCallbacks. */
    public void submitChoice() {
        // selectedPosition indexes pictureList directly, so the adapter and the list must hold the
        // same items in the same order; a position outside the list throws.
        StoryboardPictureEntity picture = (StoryboardPictureEntity) pictureList.get(pictureAdapter.selectedPosition);
        showLoading();
        // The storyboard is named by taskId and its sort, and the chosen picture by its imgId and
        // modifyType.
        FormBody body = new FormBody.Builder()
                .add("acsparam", RequestParamsUtil.getAcsParam())
                .add("appCode", "YOUR_APP_CODE")
                .add("taskId", taskId)
                .add("sort", String.valueOf(storyboardEntity.sort))
                .add("id", String.valueOf(picture.imgId))
                .add("modifyType", String.valueOf(picture.modifyType))
                .build();
        // The callback keeps the picture's id as an int, and a null id throws here, after the
        // loading state is already shown.
        DataService.postEnqueue(body, "https://api.service.example/papp/ai_video/modify_storyboard_img",
                new ReplaceStoryboardImgCallback(picture.id.intValue(), new ViewCallbacks(this)));
    }

    /** A network failure offers to retry the request of the given path. */
    public void showNetworkRemind(String path) {
        PopNetworkRemind remind = new PopNetworkRemind(this);
        // Keeps a reference to the popup that is shown.
        popup = remind;
        remind.showPopupWindow();
    }
}
