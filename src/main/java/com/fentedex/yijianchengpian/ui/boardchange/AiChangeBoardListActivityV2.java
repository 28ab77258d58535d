/*
 * Shows the storyboard frames of one AI video task in a horizontal list and lets the user work on
 * the selected frame. The user can regenerate its still image, generate a moving clip, replace its
 * picture or edit its description, pick background music and a voice, and then request the
 * composite video. The task id comes from the launching intent. The presenter loads the frame list
 * into onAiFrameListResult, the view model delivers upload and task-detail results to observers,
 * and StoryboardPictureManageV2 runs per-frame jobs and calls back through the StoryboardCallback
 * methods. Before each new generation, syncGeneratingState reads the single frame that
 * StoryboardPictureManageV2 stores as in progress, so a second job cannot start while one is
 * pending.
 */
package com.fentedex.yijianchengpian.ui.boardchange;

import com.fentedex.yijianchengpian.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ImageLoadUtils;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.AppLogger;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.AiStoryBoardEntity;
import com.fentedex.baselib.entities.AiVideoTaskDetailEntity;
import com.fentedex.baselib.entities.BgmVoiceEntity;
import com.fentedex.baselib.entities.LocalPictureResult;
import com.fentedex.baselib.entities.QueryModifyScheduleResult;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.presenters.AiFrameListPresenter;
import com.fentedex.baselib.ui.SelectPictureActivity;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.baselib.utils.FuncPermUtil;
import com.fentedex.baselib.utils.StatusBarUtils;
import com.fentedex.baselib.utils.TaskRunnable;
import com.fentedex.baselib.utils.ViewSizeUtils;
import com.fentedex.baselib.widgets.QuateTorCircleBallLoadWidget;
import com.fentedex.baselib.widgets.QuateTorPointsView;
import com.fentedex.baselib.widgets.QuateTorTopBarView;
import com.fentedex.baselib.widgets.QuateTorVideoView;
import com.fentedex.yijianchengpian.manage.ReminderPopupManager;
import com.fentedex.yijianchengpian.manage.StoryboardPictureManageV2;
import com.fentedex.yijianchengpian.manage.VideoTaskManager;
import com.fentedex.yijianchengpian.pop.DialogAdjustPicDescribe;
import com.fentedex.yijianchengpian.pop.PopBoardBornReminder;
import com.fentedex.yijianchengpian.ui.fragments.DrawTaskRunnable;
import com.fentedex.yijianchengpian.widgets.QuateTorBgmVoiceSelectWidget;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;
import app.ui.misc.MultiTypeStyleAdapter;
import app.belsano.callback.BoardRunnable;
import app.belsano.callback.CompositeVideoCallback;
import app.belsano.callback.ToastRefreshRunnable;
import app.belsano.callback.UploadCommitCallback;
import app.belsano.callback.VideoDetailCallback;
import app.callback.PictureChoiceCallback;
import databinding.ActivityBinding;
import app.event.UiTask;
import app.init.AppInitializer;
import json.JsonParser;
import factory.NewInstanceViewModelFactory;
import app.model.VideoTab;
import player.PlayerActionRunnable;
import player.PlayerStateRunnable;
import text.TextBuilder;
import views.ViewFinder;

import razerdp.basepopup.BasePopupWindow;

import viewmodel.AiChangeBoardViewModel;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

/**
 * Implements five listener interfaces so that the presenter, the picture chooser, the music and
 * voice widget, the list items and the storyboard manager all report to this one instance.
 */
public class AiChangeBoardListActivityV2 extends BaseBindActivity implements Contact.AiFrameListDataView, PictureChoiceCallback, QuateTorBgmVoiceSelectWidget.BgmVoiceSelectListener, ItemViewHolder.OnItemChildClickListener, StoryboardPictureManageV2.StoryboardCallback {
    public static final int DEFAULT_VALUE;

    /**
     * Assigned only in inflateContentView. initView and every handler reach child views through
     * it, so inflation has to complete before any of them runs.
     */
    public ActivityBinding binding;
    public QuateTorTopBarView topBarView;
    public QuateTorVideoView videoView;
    public RecyclerView recyclerView;
    public ImageView coverImageView;
    public MultiTypeStyleAdapter storyboardAdapter;
    public AiChangeBoardViewModel viewModel;
    /**
     * Read from the "KEY_BUNDLE_DATA" extra. It keys every frame, detail, modify and composite
     * request. showBornReminder compares it with a reminder's task id to decide between reusing
     * this screen and opening a new one.
     */
    public String videoTaskId;
    /**
     * Supplies the default timbre, speech settings and background sound id when the user has made
     * no choice. The generate branch of onClick dereferences it, so it must be set before that
     * button is pressed.
     */
    public AiVideoTaskDetailEntity videoTaskDetailEntity;
    /**
     * The frame shown in the detail area, set by item clicks and by a confirmed reminder. Every
     * generate, retry, replace and describe action reads its sort, task id or image from here.
     */
    public AiStoryBoardEntity currentEntity;
    public QuateTorBgmVoiceSelectWidget bgmVoiceSelectWidget;
    /**
     * Set by onBgmSelected. While null, the composite request uses the task's own
     * backgroundSoundId.
     */
    public BgmVoiceEntity bgmVoiceEntity;
    /**
     * Set by onVoiceSelected. When non-null, its id and all three speech settings replace the
     * task's values together.
     */
    public BgmVoiceEntity currentVoiceEntity;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final BasePresenter createPresenter() {
        // The presenter gets this activity as its data view, which is how frame list results reach
        // onAiFrameListResult.
        return new AiFrameListPresenter(this);
    }

    // Inflates the layout and binds every required child view, failing with the id of the first missing one.
    @Override
    public final View inflateContentView() {
        // Inflated with no parent and attachToRoot false. The root is cast to ConstraintLayout
        // only after every child is found.
        View view = getLayoutInflater().inflate(R.layout.activity_change_board_list, null, false);
        // missingId is updated before each lookup, so when a lookup fails the exception names
        // exactly that view.
        int missingId = R.id.board_list_voice_widget;
        QuateTorBgmVoiceSelectWidget voiceSelectWidget = (QuateTorBgmVoiceSelectWidget) ViewFinder.findChildViewById(R.id.board_list_voice_widget, view);
        if (voiceSelectWidget != null) {
            missingId = R.id.adjust_loading_points;
            QuateTorPointsView pointsView = (QuateTorPointsView) ViewFinder.findChildViewById(R.id.adjust_loading_points, view);
            if (pointsView != null) {
                missingId = R.id.board_history_top_bar;
                QuateTorTopBarView topBar = (QuateTorTopBarView) ViewFinder.findChildViewById(R.id.board_history_top_bar, view);
                if (topBar != null) {
                    missingId = R.id.board_history_video_view;
                    QuateTorVideoView video = (QuateTorVideoView) ViewFinder.findChildViewById(R.id.board_history_video_view, view);
                    if (video != null) {
                        missingId = R.id.adjust_loading_widget;
                        // Some views, like this one, are only checked for presence and are not
                        // passed to the binding.
                        if ((QuateTorCircleBallLoadWidget) ViewFinder.findChildViewById(R.id.adjust_loading_widget, view) != null) {
                            missingId = R.id.container_data;
                            ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.container_data, view);
                            if (contentLayout != null) {
                                missingId = R.id.board_list_placeholder;
                                ConstraintLayout placeholderLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.board_list_placeholder, view);
                                if (placeholderLayout != null) {
                                    missingId = R.id.board_list_placeholder_inner;
                                    if ((ConstraintLayout) ViewFinder.findChildViewById(R.id.board_list_placeholder_inner, view) != null) {
                                        missingId = R.id.board_video_container;
                                        FrameLayout videoContainer = (FrameLayout) ViewFinder.findChildViewById(R.id.board_video_container, view);
                                        if (videoContainer != null) {
                                            missingId = R.id.board_list_play_icon;
                                            if ((ImageView) ViewFinder.findChildViewById(R.id.board_list_play_icon, view) != null) {
                                                missingId = R.id.board_list_cover;
                                                ImageView coverImage = (ImageView) ViewFinder.findChildViewById(R.id.board_list_cover, view);
                                                if (coverImage != null) {
                                                    missingId = R.id.board_list_actions;
                                                    if ((LinearLayout) ViewFinder.findChildViewById(R.id.board_list_actions, view) != null) {
                                                        missingId = R.id.ll_board_failed;
                                                        LinearLayoutCompat linearLayout1 = (LinearLayoutCompat) ViewFinder.findChildViewById(R.id.ll_board_failed,
                                                                view);
                                                        if (linearLayout1 != null) {
                                                            missingId = R.id.ll_board_loading;
                                                            LinearLayoutCompat linearLayout2 = (LinearLayoutCompat) ViewFinder.findChildViewById(R.id.ll_board_loading,
                                                                    view);
                                                            if (linearLayout2 != null) {
                                                                missingId = R.id.ll_board_generate_video;
                                                                LinearLayoutCompat generateVideoButton = (LinearLayoutCompat) ViewFinder.findChildViewById(R.id.ll_board_generate_video,
                                                                        view);
                                                                if (generateVideoButton != null) {
                                                                    missingId = R.id.ll_board_violation;
                                                                    LinearLayoutCompat linearLayout4 = (LinearLayoutCompat) ViewFinder.findChildViewById(R.id.ll_board_violation,
                                                                            view);
                                                                    if (linearLayout4 != null) {
                                                                        missingId = R.id.lottie_failed;
                                                                        if ((LottieAnimationView) ViewFinder.findChildViewById(R.id.lottie_failed,
                                                                                view) != null) {
                                                                            missingId = R.id.lottie_board_loading;
                                                                            if ((LottieAnimationView) ViewFinder.findChildViewById(R.id.lottie_board_loading,
                                                                                    view) != null) {
                                                                                missingId = R.id.rv_board_list;
                                                                                RecyclerView storyboardList = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_board_list,
                                                                                        view);
                                                                                if (storyboardList != null) {
                                                                                    missingId = R.id.tv_board_failed;
                                                                                    TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tv_board_failed,
                                                                                            view);
                                                                                    if (textView != null) {
                                                                                        missingId = R.id.tv_born_video;
                                                                                        TextView generateButton = (TextView) ViewFinder.findChildViewById(R.id.tv_born_video,
                                                                                                view);
                                                                                        if (generateButton != null) {
                                                                                            missingId = R.id.tv_board_regenerate;
                                                                                            TextView regenerateImageButton = (TextView) ViewFinder.findChildViewById(R.id.tv_board_regenerate,
                                                                                                    view);
                                                                                            if (regenerateImageButton != null) {
                                                                                                missingId = R.id.tv_board_generate_video;
                                                                                                TextView generateVideoText = (TextView) ViewFinder.findChildViewById(R.id.tv_board_generate_video,
                                                                                                        view);
                                                                                                if (generateVideoText != null) {
                                                                                                missingId = R.id.tv_board_adjust_describe;
                                                                                                TextView adjustDescribeButton = (TextView) ViewFinder.findChildViewById(R.id.tv_board_adjust_describe,
                                                                                                        view);
                                                                                                if (adjustDescribeButton != null) {
                                                                                                missingId = R.id.tv_board_description;
                                                                                                TextView screenDescriptionText = (TextView) ViewFinder.findChildViewById(R.id.tv_board_description,
                                                                                                        view);
                                                                                                if (screenDescriptionText != null) {
                                                                                                missingId = R.id.tv_board_description_label;
                                                                                                if ((TextView) ViewFinder.findChildViewById(R.id.tv_board_description_label, view)
                                                                                                        != null) {
                                                                                                missingId = R.id.tv_board_violation;
                                                                                                TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.tv_board_violation,
                                                                                                        view);
                                                                                                if (textView2 != null) {
                                                                                                missingId = R.id.tv_board_loading;
                                                                                                if ((TextView) ViewFinder.findChildViewById(R.id.tv_board_loading, view)
                                                                                                        != null) {
                                                                                                missingId = R.id.tv_ok;
                                                                                                TextView backText = (TextView) ViewFinder.findChildViewById(R.id.tv_ok,
                                                                                                        view);
                                                                                                if (backText != null) {
                                                                                                missingId = R.id.tv_retry;
                                                                                                TextView retryButton = (TextView) ViewFinder.findChildViewById(R.id.tv_retry,
                                                                                                        view);
                                                                                                if (retryButton != null) {
                                                                                                missingId = R.id.tv_board_replace;
                                                                                                TextView replacePictureButton = (TextView) ViewFinder.findChildViewById(R.id.tv_board_replace,
                                                                                                        view);
                                                                                                if (replacePictureButton != null) {
                                                                                                missingId = R.id.view_bottom_bg;
                                                                                                if (ViewFinder.findChildViewById(R.id.view_bottom_bg, view) != null) {
                                                                                                missingId = R.id.view_line;
                                                                                                if (ViewFinder.findChildViewById(R.id.view_line, view) != null) {
                                                                                                missingId = R.id.view_space;
                                                                                                View statusBarView = ViewFinder.findChildViewById(R.id.view_space, view);
                                                                                                if (statusBarView != null) {
                                                                                                // The layout's root is expected to be a
                                                                                                // ConstraintLayout; the cast fails otherwise.
                                                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                                                // The arguments are positional and must follow
                                                                                                // ActivityBinding's constructor order. The field
                                                                                                // names used later map to ids here: backText is
                                                                                                // tv_ok, statusBarView is view_space and
                                                                                                // generateButton is tv_born_video.
                                                                                                binding = new ActivityBinding(root, voiceSelectWidget, pointsView, topBar,
                                                                                                        video, contentLayout, placeholderLayout, videoContainer, coverImage,
                                                                                                        linearLayout1, linearLayout2, generateVideoButton, linearLayout4,
                                                                                                        storyboardList, textView, generateButton, regenerateImageButton,
                                                                                                        generateVideoText, adjustDescribeButton, screenDescriptionText,
                                                                                                        textView2, backText, retryButton, replacePictureButton,
                                                                                                        statusBarView);
                                                                                                return root;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form of the id, which makes the failing
        // view easy to identify.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void readIntentExtras() {
        // Null when the extra is absent. showBornReminder writes the same key when it relaunches
        // this screen for another task.
        videoTaskId = getIntent().getStringExtra("KEY_BUNDLE_DATA");
    }

    @Override
    public final void initView() {
        // Status bar style is applied first, then the navigation bar gets a fixed dark color from
        // resources.
        StatusBarUtils.setStatusBarStyle(this, 0, false);
        int navColor = getColor(R.color.color_191C2C);
        getWindow().setNavigationBarColor(navColor);

        // The spacer view takes the status bar's height so the content below it starts under the
        // status bar.
        binding.statusBarView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        topBarView = binding.topBarView;
        videoView = binding.videoView;
        coverImageView = binding.coverImage;
        bgmVoiceSelectWidget = binding.bgmVoiceSelectWidget;
        // All of these buttons route to onClick, which tells them apart by comparing the clicked
        // view with the binding fields.
        binding.backText.setOnClickListener(this);
        binding.regenerateImageButton.setOnClickListener(this);
        binding.replacePictureButton.setOnClickListener(this);
        binding.generateVideoButton.setOnClickListener(this);
        binding.retryButton.setOnClickListener(this);
        binding.adjustDescribeButton.setOnClickListener(this);
        bgmVoiceSelectWidget.setOnBgmVoiceSelectListener(this);
        binding.generateButton.setOnClickListener(this);
        // The adapter gets this activity as its item callback. onItemChildClick then only reacts
        // to taps on the item root cl_item_multi.
        storyboardAdapter = new MultiTypeStyleAdapter(this, 0);
        storyboardAdapter.itemLongClickCallback = this;
        recyclerView = binding.storyboardList;
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed, so frames run left to
        // right in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        recyclerView.setAdapter(storyboardAdapter);

        // The provider is scoped to this activity, so the same view model instance survives
        // configuration changes.
        viewModel = new ViewModelProvider(this, new NewInstanceViewModelFactory()).get(AiChangeBoardViewModel.class);
        // The observers are tied to this activity's lifecycle and stop receiving results once it
        // is destroyed.
        viewModel.uploadResult.observe(this, new UploadCommitCallback(this));
        viewModel.taskDetailResult.observe(this, new VideoDetailCallback(this));
        topBarView.setOnHistorySkipListener(new androidx.core.view.inputmethod.BoardHistorySkipListener(this));
    }

    /**
     * Starts moving-clip generation for currentEntity. str is "" for a first attempt and the
     * frame's modifyTaskId on retry. The request carries the frame's sort, image URL and
     * description, and its outcome arrives through this activity's StoryboardCallback methods.
     */
    public final void generateDynamicFrame(String str) {
        // Stops here when another frame is still generating or the network check fails, before any
        // loading indicator is shown.
        if (syncGeneratingState()) {
            return;
        }
        Context context = (Context) new WeakReference<>(this).get();
        PrefsHelper.getInstance();
        // When the AI video feature is limited for this user, the method returns before
        // showLoading, so no spinner is left running.
        if (FuncPermUtil.isFuncUseLimited(VideoTab.AI_VIDEO.id)) {
            return;
        }
        showLoading();
        TextView generateVideoText = binding.generateVideoText;
        // currentEntity must already be selected; its sort identifies the frame to the server.
        AiStoryBoardEntity entity = currentEntity;
        int sort = entity.sort;
        String screenDescription = entity.screenDescription;
        String imgUrl = entity.imgUrl;
        StoryboardPictureManageV2.modifyStoryboard(videoTaskId, str, sort, imgUrl, screenDescription, this);
    }

    /**
     * Regenerates the still image of currentEntity. Unlike the clip path it has no feature-limit
     * check, and it sends "" as the last argument. str carries the retry task id in the same way.
     */
    public final void generateStaticFrame(String str) {
        if (syncGeneratingState()) {
            return;
        }
        showLoading();
        TextView regenerateImageButton = binding.regenerateImageButton;
        int sort = currentEntity.sort;
        StoryboardPictureManageV2.regenerateStoryboardImage(videoTaskId, str, sort, "", this);
    }

    /**
     * Disables the generate button and picks one of two fixed prompts, depending on whether the
     * adapter holds a frame that is still generating. The second prompt formats that frame's sort,
     * so for sort 3 the %s becomes 3.
     */
    public final void refreshGenerateButton() {
        binding.generateButton.setEnabled(false);
        AiStoryBoardEntity bornEntity = storyboardAdapter.findBornEntity();
        if (bornEntity == null) {
            binding.generateButton.setText("\u8BF7\u8C03\u6574\u753B\u9762\u3001\u80CC\u666F\u97F3\u4E50\u3001\u914D\u97F3");
        } else {
            binding.generateButton.setText(String.format("\u7B2C%s\u5E55\u89C6\u9891\u753B\u9762\u6B63\u5728\u751F\u6210\u4E2D",
                    Integer.valueOf(bornEntity.sort)));
        }
    }

    /**
     * Called after a music or voice selection so the user can request the composite video again.
     */
    public final void resetGenerateButton() {
        binding.generateButton.setEnabled(true);
        binding.generateButton.setText("\u8C03\u6574\u5B8C\u6BD5\uFF0C\u53BB\u751F\u6210");
    }

    /**
     * Fills the detail area for one frame: description, point cost and container-fitted sizes,
     * then a state-specific view. Success wins over every other state. Otherwise born, failed and
     * illegal are checked in that order, so a frame that is both born and failed is shown as born.
     * Any other state only updates the text, points and size.
     */
    public final void renderEntity(AiStoryBoardEntity entity) {
        binding.screenDescriptionText.setText(entity.screenDescription);
        binding.pointsView.setPointsCount(entity.keLingPrePointValue);
        adjustVideoSize(entity);
        if (entity.getIsSuccess()) {
            // A successful still frame also loads its image into the cover view; a successful clip
            // is handed whole to the runnable for playback-side handling.
            if (entity.getIsStaticFrame()) {
                runOnUiThread(new androidx.core.widget.UiStateCaseRunnable(16, this));
                ImageLoadUtils.loadUrlImage(this, coverImageView, entity.imgUrl, true);
                return;
            }
            runOnUiThread(new androidx.core.content.res.ResultArgCaseRunnable(this, 8, entity));
            return;
        }
        boolean isBorn = entity.getIsBorn();
        boolean isFailed = entity.getIsFailed();
        boolean isIllegal = entity.getIsIllegal();
        if (isBorn) {
            int modifyType2 = entity.modifyType2;
            // Persists the selected frame, not necessarily the rendered one, as the frame in
            // progress, so syncGeneratingState will block new jobs until it is cleared.
            AiStoryBoardEntity selectedEntity = currentEntity;
            if (selectedEntity != null) {
                StoryboardPictureManageV2.saveBornFrame(selectedEntity, videoTaskId);
            }
            runOnUiThread(new PlayerStateRunnable(modifyType2, this, 2));
        } else if (isFailed) {
            runOnUiThread(new androidx.core.widget.UiActionCaseRunnable(13, this));
        } else if (isIllegal) {
            int modifyType2 = entity.modifyType2;
            runOnUiThread(new BoardRunnable(modifyType2, this, 0));
        }
    }

    // Returns true when the action must stop, e.g. another storyboard frame is still being generated.
    public final boolean syncGeneratingState() {
        // When CommonUtils.checkNetwork() returns true, this reports true at once and every caller
        // aborts its action.
        if (CommonUtils.checkNetwork()) {
            return true;
        }
        // The frame stored as in progress may belong to another task. Its id is written to the
        // error log before the checks.
        AiStoryBoardEntity bornFrame = StoryboardPictureManageV2.getBornFrame();
        AppLogger.logError("\u751F\u6210\u4E2D\u5B58\u50A8 - \u83B7\u53D6\u6B63\u5728\u751F\u6210\u7684\u5206\u955C\u6570\u636E = " + UserManage.getUserBean().bornFrameJson);
        if (bornFrame == null) {
            return false;
        }
        // Only status 1 counts as generating. With any other stored status this returns false and
        // the caller proceeds.
        if (bornFrame.status == 1) {
            BaseRecyclerAdapter baseRecyclerAdapter = storyboardAdapter;
            String modifyTaskId = bornFrame.modifyTaskId;
            AiStoryBoardEntity matchedEntity;
            int i = 0;
            // Linear search for the list item whose modifyTaskId matches the stored one. The
            // stored modifyTaskId must be non-null because equals is called on it.
            while (true) {
                if (i >= baseRecyclerAdapter.items.size()) {
                    matchedEntity = null;
                    break;
                }
                matchedEntity = (AiStoryBoardEntity) baseRecyclerAdapter.items.get(i);
                if (modifyTaskId.equals(matchedEntity.modifyTaskId)) {
                    break;
                }
                i++;
            }
            AppLogger.logDebug(TextBuilder.start("\u751F\u6210\u4E2D\u5B58\u50A8 - \u83B7\u53D6\u5F53\u524D\u89C6\u9891\u7684 = ")
                    .append(UserManage.gson.toJson(matchedEntity))
                    .toString());
            // When the frame is not in this screen's list, for example because it belongs to
            // another task, the stored frame itself feeds the reminder. The reminder still gets
            // its task id and sort.
            if (matchedEntity == null) {
                showBornReminder(bornFrame);
                return true;
            }
            showBornReminder(matchedEntity);
            return true;
        }
        return false;
    }

    /**
     * Clears the stored in-progress frame using that frame's own task id, reports the event with a
     * query-style detail string, and finishes this screen even when nothing was stored.
     */
    public final void clearBornAndFinish() {
        AiStoryBoardEntity bornFrame = StoryboardPictureManageV2.getBornFrame();
        if (bornFrame != null) {
            StoryboardPictureManageV2.saveBornFrame(null, bornFrame.videoTaskId);
            UserManage.reportRequestError("frameListCallback", "&is_had_born=true&taskId=" + bornFrame.videoTaskId);
        }
        finish();
    }

    @Override
    public final void onProgress(int imgStatus, boolean isBorn) {
        refreshFrameList();
        if (isBorn) {
            return;
        }
        runOnUiThread(new androidx.core.content.res.ValueCaseRunnable(imgStatus, this, 2));
    }

    public final void refreshFrameList() {
        // Shares the syncGeneratingState network guard. The loading indicator is shown only when
        // the request is actually sent and is hidden again in onAiFrameListResult.
        if (CommonUtils.checkNetwork()) {
            return;
        }
        showLoading();
        AiFrameListPresenter presenter = (AiFrameListPresenter) getPresenter();
        presenter.requestFrameList(videoTaskId, presenter.view3);
    }

    /**
     * Sizes the video view and the cover image with the same container and source dimensions, so
     * both occupy the same area whichever one is visible.
     */
    public final void adjustVideoSize(AiStoryBoardEntity entity) {
        int originalWidth = entity.originalWidth;
        int originalHeight = entity.originalHeight;
        QuateTorVideoView quateTorVideoView = videoView;
        FrameLayout frameLayout = binding.videoContainer;
        ViewSizeUtils.fitImageToView(frameLayout, quateTorVideoView, originalWidth, originalHeight, false);
        ViewSizeUtils.fitImageToView(binding.videoContainer, coverImageView, originalWidth, originalHeight, false);
    }

    @Override
    public final void onBgmSelected(BgmVoiceEntity entity) {
        // Stores the choice used by the generate branch of onClick, then re-enables that button.
        bgmVoiceEntity = entity;
        resetGenerateButton();
    }

    /**
     * Logs the frame and shows a reminder for its task and sort. The confirm handler either moves
     * to another task's screen or selects the reminded frame here.
     */
    public final void showBornReminder(AiStoryBoardEntity entity) {
        AppLogger.logError(TextBuilder.start("\u751F\u6210\u4E2D\u5B58\u50A8 - \u83B7\u53D6\u662F\u5426\u662F\u5F53\u524D\u8C03\u6574\u5206\u955C = ")
                .append(UserManage.gson.toJson(entity)).toString());
        int sort = entity.sort;
        ReminderPopupManager popupManager = ReminderPopupManager.getInstance();
        popupManager.showBoardBornReminder(entity.videoTaskId, sort, new PopBoardBornReminder.OnReminderConfirmListener() {
            @Override
            public final void onConfirm(int sort, String videoTaskId) {
                // For a different task, the current foreground activity is finished and a fresh
                // instance is started with that task's id under the same extra key.
                if (!AiChangeBoardListActivityV2.this.videoTaskId.equals(videoTaskId)) {
                    AppInitializer.getCurrentActivity().finish();
                    Activity activity = AiChangeBoardListActivityV2.this;
                    Intent intent = new Intent(activity, AiChangeBoardListActivityV2.class);
                    intent.putExtra("KEY_BUNDLE_DATA", videoTaskId);
                    activity.startActivity(intent);
                    return;
                }
                // The popup is dismissed only on the same-task path.
                BasePopupWindow basePopupWindow = popupManager.boardBornPopup;
                if (basePopupWindow != null) {
                    basePopupWindow.dismiss();
                }
                BaseRecyclerAdapter baseRecyclerAdapter = AiChangeBoardListActivityV2.this.storyboardAdapter;
                int i2 = 0;
                int i3 = 0;
                // Finds the position of the item with the confirmed sort. If none matches, i3
                // is -1 and nothing is selected, rendered or scrolled.
                while (true) {
                    if (i3 >= baseRecyclerAdapter.items.size()) {
                        i3 = -1;
                        break;
                    }
                    if (sort == ((AiStoryBoardEntity) baseRecyclerAdapter.items.get(i3)).sort) {
                        break;
                    }
                    i3++;
                }
                if (i3 == -1) {
                    return;
                }
                // Example: items with sorts 1, 2 and 3 and a confirmed sort of 2 give position 1.
                // That position is selected, the sort-2 item becomes currentEntity, it is rendered
                // and the list scrolls to 1.
                AiChangeBoardListActivityV2.this.storyboardAdapter.setSelectedPosition(i3);
                AiChangeBoardListActivityV2 activityV2 = AiChangeBoardListActivityV2.this;
                BaseRecyclerAdapter baseRecyclerAdapter2 = activityV2.storyboardAdapter;
                AiStoryBoardEntity aiStoryBoardEntity = null;
                // Repeats the search to fetch the item itself. Because the first search matched,
                // this stops on the same item.
                for (; i2 < baseRecyclerAdapter2.items.size(); i2++) {
                    aiStoryBoardEntity = (AiStoryBoardEntity) baseRecyclerAdapter2.items.get(i2);
                    if (sort == aiStoryBoardEntity.sort) {
                        break;
                    }
                }
                activityV2.currentEntity = aiStoryBoardEntity;
                AiChangeBoardListActivityV2 current = AiChangeBoardListActivityV2.this;
                current.renderEntity(current.currentEntity);
                AiChangeBoardListActivityV2.this.recyclerView.smoothScrollToPosition(i3);
            }
        });
    }

    @Override
    public final void onImageUpdated(QueryModifyScheduleResult.ImgItemBean imgItemBean, int i) {
        hideLoading();
        if (imgItemBean.getIsBorn()) {
            if (currentEntity.getIsBorn()) {
                AiStoryBoardEntity aiStoryBoardEntity = currentEntity;
                if (aiStoryBoardEntity != null) {
                    StoryboardPictureManageV2.saveBornFrame(aiStoryBoardEntity, videoTaskId);
                }
                runOnUiThread(new PlayerStateRunnable(i, this, 2));
            }
        } else {
            refreshFrameList();
            StoryboardPictureManageV2.saveBornFrame(null, videoTaskId);
            if (imgItemBean.getIsFailed()) {
                runOnUiThread(new androidx.core.widget.UiActionCaseRunnable(13, this));
            } else if (imgItemBean.getIsIllegal()) {
                runOnUiThread(new BoardRunnable(i, this, 0));
            }
        }
    }

    @Override
    public final void onItemChildClick(ItemViewHolder itemViewHolder, View v, Object obj, int i) {
        AiStoryBoardEntity aiStoryBoardEntity = (AiStoryBoardEntity) obj;
        if (v == itemViewHolder.getView(R.id.cl_item_multi)) {
            currentEntity = aiStoryBoardEntity;
            storyboardAdapter.setSelectedPosition(i);
            renderEntity(aiStoryBoardEntity);
        }
    }

    @Override
    public final void onModifyResult(boolean success, String str) {
        if (success) {
            refreshFrameList();
            return;
        }
        hideLoading();
        runOnUiThread(new UiTask(this, 10, str));
        runOnUiThread(new androidx.core.widget.UiStateCaseRunnable(16, this));
    }

    @Override
    public final void onAiFrameListResult(int code, List<AiStoryBoardEntity> list, String msg) {
        hideLoading();
        if (code != 1) {
            runOnUiThread(new ToastRefreshRunnable(this, msg, code));
            return;
        }
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.placeholderLayout.setVisibility(View.GONE);
        // Read once before the runnable is posted, so the runnable works with the in-progress
        // frame as stored at arrival.
        AiStoryBoardEntity bornFrame = StoryboardPictureManageV2.getBornFrame();
        if (list != null && !list.isEmpty()) {
            // Stamps every frame with this screen's task id, which showBornReminder and the stored
            // in-progress frame rely on.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).videoTaskId = videoTaskId;
            }
            runOnUiThread(new TaskRunnable(this, bornFrame, list, 1));
        } else {
            Toast.makeText(this, "\u8BE5\u89C6\u9891\u5206\u955C\u5DF2\u4E0D\u5B58\u5728", Toast.LENGTH_SHORT).show();
            clearBornAndFinish();
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; the branches below then match the view by
        // identity.
        super.onClick(view);
        ActivityBinding viewBinding = binding;
        if (view == viewBinding.backText) {
            finish();
        } else if (view == viewBinding.regenerateImageButton) {
            // "" requests a new still image; the retry branch passes the frame's modifyTaskId
            // instead.
            generateStaticFrame("");
        } else if (view == viewBinding.replacePictureButton) {
            if (syncGeneratingState()) {
                return;
            }
            TextView replacePictureButton = binding.replacePictureButton;
            // The frame travels to the picker as JSON. onPictureChosen parses an
            // AiStoryBoardEntity back from its origin argument to recover the sort.
            SelectPictureActivity.start(this, JsonParser.toJson(currentEntity), VideoTab.AI_VIDEO.id, this);
        } else if (view == viewBinding.generateVideoButton) {
            generateDynamicFrame("");
        } else if (view == viewBinding.retryButton) {
            // Retry repeats whichever generation the frame was in, checking still before clip. A
            // frame in neither state falls back to picking a replacement picture, behind the same
            // guard.
            boolean isBornStaticFrameStata = currentEntity.getIsBornStaticFrameStata();
            boolean isBornDynamicFrameStata = currentEntity.getIsBornDynamicFrameStata();
            if (isBornStaticFrameStata) {
                generateStaticFrame(currentEntity.modifyTaskId);
            } else if (isBornDynamicFrameStata) {
                generateDynamicFrame(currentEntity.modifyTaskId);
            } else {
                if (syncGeneratingState()) {
                    return;
                }
                TextView replacePictureButton = binding.replacePictureButton;
                SelectPictureActivity.start(this, JsonParser.toJson(currentEntity), VideoTab.AI_VIDEO.id, this);
            }
        } else if (view == viewBinding.adjustDescribeButton) {
            AiStoryBoardEntity aiStoryBoardEntity = currentEntity;
            int selectedPosition = storyboardAdapter.selectedPosition;
            // The dialog edits the current frame's description; its result is handled by the
            // runnable set as its listener.
            DialogAdjustPicDescribe dialog = new DialogAdjustPicDescribe(this, aiStoryBoardEntity);
            dialog.listener = new PlayerActionRunnable(this, 4, aiStoryBoardEntity);
            dialog.show();
        } else if (view == viewBinding.generateButton) {
            // Blocked while another frame is generating. Otherwise the first failed frame in list
            // order, if any, stops the composite request.
            if (syncGeneratingState()) {
                return;
            }
            BaseRecyclerAdapter baseRecyclerAdapter = storyboardAdapter;
            int i = 0;
            AiStoryBoardEntity aiStoryBoardEntity;
            while (true) {
                if (i >= baseRecyclerAdapter.items.size()) {
                    aiStoryBoardEntity = null;
                    break;
                }
                aiStoryBoardEntity = (AiStoryBoardEntity) baseRecyclerAdapter.items.get(i);
                if (aiStoryBoardEntity.getIsFailed()) {
                    break;
                }
                i++;
            }
            if (aiStoryBoardEntity == null) {
                // The button is disabled before the check. If ImageLoadUtils.p reports true, it is re-enabled
                // and nothing is sent.
                binding.generateButton.setEnabled(false);
                if (ImageLoadUtils.isFastClick(binding.generateButton)) {
                    binding.generateButton.setEnabled(true);
                    return;
                }
                AppLogger.logError("\u91CD\u65B0\u5408\u6210\u8BF7\u6C42\u5DF2\u53D1\u8D77");
                // Defaults come from the task detail. A chosen voice replaces the id and all three
                // speech settings together, so the settings never mix sources. A chosen music
                // track replaces only the background id.
                AiVideoTaskDetailEntity aiVideoTaskDetailEntity = videoTaskDetailEntity;
                String speechEmotion = aiVideoTaskDetailEntity.speechEmotion;
                String speechPitch = aiVideoTaskDetailEntity.speechPitch;
                String speechSpeed = aiVideoTaskDetailEntity.speechSpeed;
                int voiceId = CommonUtils.toInt(aiVideoTaskDetailEntity.timbreId);
                BgmVoiceEntity voiceEntity = currentVoiceEntity;
                if (voiceEntity != null) {
                    voiceId = voiceEntity.id;
                    speechEmotion = voiceEntity.speechEmotion;
                    speechPitch = voiceEntity.speechPitch;
                    speechSpeed = voiceEntity.speechSpeed;
                }
                int bgmId = CommonUtils.toInt(videoTaskDetailEntity.backgroundSoundId);
                BgmVoiceEntity bgmEntity = bgmVoiceEntity;
                if (bgmEntity != null) {
                    bgmId = bgmEntity.id;
                }
                // The result of the composite request is delivered to this activity through
                // CompositeVideoCallback.
                VideoTaskManager.requestCompositeVideo(videoTaskId, bgmId, voiceId, speechEmotion, speechPitch, speechSpeed, new CompositeVideoCallback(this));
                return;
            }
            int sort = aiStoryBoardEntity.sort;
            // Positions are taken as sort minus one, so sort 4 scrolls to position 3. This lands
            // on the failed frame when the list holds sorts from 1 upward in order.
            recyclerView.scrollToPosition(sort - 1);
            // The toast formats the failed frame's sort with the default locale.
            Toast.makeText(this, String.format(Locale.getDefault(), "\u7B2C%s\u5E55\u56FE\u7247\u751F\u6210\u5931\u8D25\uff0c\u8BF7\u91CD\u65B0\u751F\u6210", Integer.valueOf(sort)), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onResume() {
        // Registers this screen as the storyboard callback only when no frame is stored as in
        // progress, and requests the task detail again on every resume.
        super.onResume();
        if (StoryboardPictureManageV2.getBornFrame() == null) {
            StoryboardPictureManageV2.callback = this;
        }
        viewModel.requestVideoDetail(videoTaskId);
        // The points view is shown for VIP users; nothing here hides it for others.
        if (UserManage.isVip()) {
            binding.pointsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPictureChosen(LocalPictureResult result, String origin) {
        showLoading();
        AiStoryBoardEntity entity = new JsonParser().parse(AiStoryBoardEntity.class, origin);
        AiChangeBoardViewModel model = viewModel;
        String filePath = result.imgFilePath;
        int sort = entity.sort;
        String taskId = videoTaskId;
        model.loadingState.setValue(Boolean.TRUE);
        Executors.newCachedThreadPool().execute(new DrawTaskRunnable(model, filePath, sort, taskId));
    }

    @Override
    public final void onVoiceSelected(BgmVoiceEntity entity) {
        // Stores the voice choice used by the generate branch of onClick, then re-enables that
        // button.
        currentVoiceEntity = entity;
        resetGenerateButton();
    }

    @Override
    public final void initData() {
    }
}
