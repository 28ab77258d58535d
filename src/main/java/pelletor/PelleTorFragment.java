/*
 * Turns one to three chosen images and a prompt, or one image and a preset effect, into an
 * ImageToVideoPatam request for AiImgVideoViewModel.makeVideo. onPictureChosen, applyInspiration
 * and applyHistory all write the slot path fields first and then call the per-slot state methods,
 * which toggle the previews and the make button. A make click runs checkPromptAndMake, an optional
 * in-progress history lookup, showSizeChooseOrMake and startMakeVideo, and compressAndUpload and
 * continueImgCheck then walk the request's images one at a time before it is sent. modeIndex, the
 * path fields, historyItem and selectedInspiration are shared by all these steps. switchMode must
 * run before previews load, because their width depends on modeIndex.
 */
package pelletor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.AppLogger;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.media3.exoplayer.ExoPlayer;

import com.google.android.material.tabs.TabLayout;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.CropImageEntity;
import com.fentedex.baselib.entities.ImgVideoSelectPicParam;
import com.fentedex.baselib.entities.LocalPictureResult;
import com.fentedex.baselib.entities.UserInfoEntity;
import com.fentedex.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.CropImageCache;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.presenters.ImgVideoHistoryPresenter;
import com.fentedex.baselib.ui.CropImageActivity;
import com.fentedex.baselib.ui.SelectPictureActivity;
import com.fentedex.baselib.utils.BitmapUtil;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.FuncPermUtil;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.baselib.utils.PopReminderUtils;
import com.fentedex.baselib.utils.ViewSizeUtils;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;
import com.fentedex.yijianchengpian.ui.LoginActivity;
import com.belmevel.libimgvideo.R;
import com.belmevel.libimgvideo.entities.ImageToVideoPatam;
import com.belmevel.libimgvideo.entities.ImgCheckEntity;
import com.belmevel.libimgvideo.entities.ImgToVideoConfigResultEntity;
import com.belmevel.libimgvideo.entities.InspirationListDTO;
import com.belmevel.libimgvideo.pop.PopBigPhoto;
import com.belmevel.libimgvideo.pop.PopDSMode;
import com.belmevel.libimgvideo.pop.PopMaterialVideoV2;
import com.belmevel.libimgvideo.pop.PopThreeChooseSize;
import com.belmevel.libimgvideo.pop.PopVideoMakingRemind;
import com.belmevel.libimgvideo.ui.PelleTorSameIdeaActivity;
import com.belmevel.libimgvideo.widgets.CustomHorizontalScrollView;

import app.imgvideo.ui.DoubleMuseAdapter;
import app.imgvideo.ui.PersonAdapter;
import app.imgvideo.ui.MaterialAdapter;
import app.imgvideo.ui.SceneryAdapter;
import app.imgvideo.ui.SpecialEffectAdapter;
import app.imgvideo.ui.InspirationAdapter;
import app.adapter.BaseMvpFragment;
import app.callback.PictureChoiceCallback;
import common.DaoSessionFactory;
import androidx.activity.result.contract.ActivityResultContracts;
import app.media.video.MediaSaveHelper;
import databinding.FragmentAiImgVideoBinding;
import android.media.ExifInterface;
import factory.NewInstanceViewModelFactory;
import app.model.VideoTab;
import listener.SameIdeaListener;
import imgcheck.ImageCheckHost;
import json.JsonParser;
import androidx.core.content.ContextCompat;
import runner.UiRunnable;
import save.BitmapSaveTask;
import app.model.ColumnLayout;
import com.fentedex.baselib.utils.ActivityStack;
import views.ViewFinder;
import viewmodel.AiImgVideoViewModel;
import viewmodel.ConfigCallback;
import viewmodel.MainViewModel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.greendao.AbstractDao;

import razerdp.basepopup.BasePopupWindow;

/**
 * 图生视频
 */
public class PelleTorFragment extends BaseMvpFragment<BasePresenter> implements
        PersonAdapter.PersonListener, SceneryAdapter.SceneryListener,
        MaterialAdapter.MaterialListener, PopMaterialVideoV2.PromptUseListener,
        DoubleMuseAdapter.DoubleMuseListener, PopVideoMakingRemind.ToHistoryListener,
        Contact.ImgVideoHistoryDataView, PictureChoiceCallback, SameIdeaListener, Contact.UserInfoDataView,
        ImageCheckHost, InspirationAdapter.InspirationListener, PopThreeChooseSize.SizeChooseListener,
        PopDSMode.DsModeListener {
    /**
     * Holds 0, the same value modeIndex uses for single-image mode.
     */
    public static final int DEFAULT_MODE;
    /**
     * Idea groups read by initIdeaTabs; each entry supplies a tab label through labelName and its
     * own inspirationList.
     */
    public List<ImgToVideoConfigResultEntity.IdeaEntity> ideaList;
    public List<ImgToVideoConfigResultEntity.IdeaEntity> extraIdeaList;
    /**
     * Latest config result. updatePoints, showSizeChooseOrMake and initSpecialEffects read its
     * point costs and effect list from here, and updatePoints skips the cost text while it is
     * still null.
     */
    public ImgToVideoConfigResultEntity configResult;
    /**
     * Created in initView; playEffectVideos posts to it to retry every 300 ms until the effect
     * list has laid-out children.
     */
    public Handler handler;
    /**
     * Animation pair used by showSpecialEffectPanel around viewAnimator.showNext. initView also
     * gives the in animation a ClickLockAnimationListener.
     */
    public Animation slideInFromLeft;
    public Animation slideOutToRight;
    /**
     * Animation pair used by showInspirationPanel around showPrevious. initView also gives the out
     * animation a PlaybackStopAnimationListener.
     */
    public Animation slideLastInFromLeft;
    public Animation slideLastOutToRight;
    /**
     * Last big-photo popup; showBigPhoto replaces it with a new instance on every call.
     */
    public PopBigPhoto popBigPhoto;
    /**
     * Material popup, dismissed in onPause when it exists.
     */
    public PopMaterialVideoV2 popMaterialVideo;
    /**
     * History entry being made again. startMakeVideo sends its id as sameId when the current slot
     * images still match it. applyInspiration drops it when an inspiration of the same videoType
     * is applied, so the two sources never both apply to one mode.
     */
    public PelleTorHistoryEntity.ListDTO historyItem;
    /**
     * Created lazily in onImgVideoHistoryResult and reused for later reminders.
     */
    public PopVideoMakingRemind popVideoMakingRemind;
    /**
     * Request built fresh by each startMakeVideo call. Its imgPathList gathers the images that
     * compressAndUpload and continueImgCheck still have to process, and the whole object is what
     * viewModel.makeVideo receives in the end.
     */
    public ImageToVideoPatam videoParam;
    /**
     * DS flag for single mode, set by onDsModeChanged and applyHistory. startMakeVideo turns it
     * into isGuru, and updatePoints into the guru point cost, only while
     * UserManage.isHailuoSwitchOn() is true.
     */
    public boolean singleDsMode;
    /**
     * DS flag for double mode, with the same rules as singleDsMode.
     */
    public boolean doubleDsMode;
    /**
     * View binding built by createView. After createView has run, the methods reach their views
     * through it.
     */
    public FragmentAiImgVideoBinding binding;
    /**
     * Obtained with requireActivity() as the scope, so the instance, its LiveData and its
     * makeVideo calls can be shared with other fragments of the same activity.
     */
    public AiImgVideoViewModel viewModel;
    /**
     * Effect previews in a two-row horizontal grid. This class reads its effects list and
     * selectedIndex directly, and releases the ExoPlayer instances held by its view holders.
     */
    public SpecialEffectAdapter specialEffectAdapter;
    public InspirationAdapter thirdInspirationAdapter;
    public PersonAdapter peopleInspirationAdapter;
    public SceneryAdapter sceneryInspirationAdapter;
    public DoubleMuseAdapter doubleInspirationAdapter;
    /**
     * Multiple-permission launcher registered in initView; requestAlbumPermissionIfNeeded hands it
     * to UserManage.requestPermissionThen.
     */
    public ActivityResultLauncher permissionLauncher;
    /**
     * Launches CropImageActivity from startCrop; the result is handled by CropResultHandler.
     */
    public ActivityResultLauncher cropLauncher;
    /**
     * Single-slot image path. It is set when an image is picked, restored or applied from an
     * inspiration, and reset to an empty string when the slot is cleared. startMakeVideo compares
     * it with history and inspiration URLs using equals, so it needs a value by then.
     */
    public String singleImgPath;
    /**
     * Double-mode left and right paths. Both must be non-empty before the make button is enabled
     * or the request is built.
     */
    public String doubleLeftImgPath;
    public String doubleRightImgPath;
    /**
     * Three-image paths. Left and middle are required and right is optional, which is why the make
     * button and startMakeVideo insist only on the first two.
     */
    public String thirdRightImgPath;
    public String thirdMiddleImgPath;
    public String thirdLeftImgPath;
    /**
     * Current mode: 0 is single, 1 is double and 2 is three images. startMakeVideo sends it plus
     * one as videoType, and applyHistory maps a videoType back by subtracting one.
     */
    public int modeIndex;
    /**
     * Funnel reporter. Stage 1 is reported in initView, stage 2 on image selection, stage 3 on a
     * make click and stage 4 when the function use is limited. Each stage goes to eventKeyG, and
     * every stage except 4 also goes to eventKeyH.
     */
    public FunnelEventReporter funnelReporter;
    /**
     * Inspiration applied last. startMakeVideo sends its id as recommendId when the slot images
     * still match its images. applyHistory clears it for a history entry of the same videoType.
     */
    public InspirationListDTO selectedInspiration;
    /**
     * Loads the in-progress history entry for checkPromptAndMake; the result comes back in
     * onImgVideoHistoryResult.
     */
    public ImgVideoHistoryPresenter historyPresenter;
    /**
     * Tab listener that initIdeaTabs adds once and also calls by hand for the first tab.
     */
    public IdeaTabListener ideaTabListener;
    /**
     * Recommendation list. When pikaSwitch is off, it is filled from the idea group whose label
     * matches a fixed text.
     */
    public MaterialAdapter recommendInspirationAdapter;
    /**
     * Double-mode slot that triggered a pending permission request: 0 is left, 1 is right.
     */
    public int pendingDoubleSlot = 0;
    /**
     * Three-image slot that triggered a pending permission request: 0 is left, 1 is middle, 2 is
     * right.
     */
    public int pendingThirdSlot = 0;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Builds the comma-separated newImgFlag value. appendFlag("", "1") gives "1", and
     * appendFlag("1", "3") then gives "1,3". A null or empty list returns the flag alone.
     */
    public static String appendFlag(String flags, String flag) {
        if (TextUtils.isEmpty(flags)) {
            return flag;
        }
        return flags + "," + flag;
    }

    /**
     * Prefers the cropped image and falls back to the source: an entity with an empty cropImgPath
     * yields its sourceImgPath.
     */
    public static String getCropOrSourcePath(CropImageEntity entity) {
        if (TextUtils.isEmpty(entity.cropImgPath)) {
            return entity.sourceImgPath;
        }
        return entity.cropImgPath;
    }

    /**
     * Decodes the file at full size and rotates it by its EXIF orientation. It returns null when
     * decoding fails, and returns the unrotated bitmap when reading EXIF or rotating throws.
     */
    public static Bitmap getRotatedBitmap(String filePath) {
        AppLogger.logDebug("getRotatedBitmap filePath = " + filePath);
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int degrees = 0;
        Matrix matrix = new Matrix();
        try {
            // The EXIF tag is read from the same file; a missing tag counts as normal orientation.
            int orientation = new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            AppLogger.logDebug("devabc \u56fe\u7247\u65cb\u8f6c\u89d2\u5ea6 = " + orientation);
            // EXIF orientation: 3 = 180, 6 = 90, 8 = 270 degrees
            if (orientation == 3) {
                degrees = 180;
            } else if (orientation == 6) {
                degrees = 90;
            } else if (orientation == 8) {
                degrees = 270;
            }
            // Orientations other than 3, 6 and 8 keep 0 degrees, so createBitmap still runs with
            // an identity matrix. For 90 or 270 degrees the result has its sides swapped, so
            // 4000x3000 becomes 3000x4000.
            matrix.postRotate(degrees, width / 2.0F, height / 2.0F);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Toggles the single slot between empty and filled. State 0 shows the picker and disables
     * make; state 1 shows the preview and enables make; any other value only hides the violation
     * text. Unlike the other slot methods, state 0 leaves singleImgPath alone, so callers clear it
     * themselves.
     */
    public final void setSingleImageState(int state) {
        binding.singleViolation.setVisibility(View.GONE);
        if (state == 0) {
            binding.singleImgUploadView.setEnabled(true);
            binding.selectSingleAlbumBtn.setVisibility(View.VISIBLE);
            binding.singleShowLocalView.setVisibility(View.GONE);
            setMakeButtonEnabled(false);
        } else if (state == 1) {
            binding.singleImgUploadView.setEnabled(false);
            binding.selectSingleAlbumBtn.setVisibility(View.GONE);
            binding.singleShowLocalView.setVisibility(View.VISIBLE);
            setMakeButtonEnabled(true);
        }
    }

    /**
     * Fills the effect adapter from configResult on the first call where the effect panel is
     * showing and config is loaded, then starts preview playback. Later calls, when the adapter
     * already holds effects, only restart playback.
     */
    public final void initSpecialEffects() {
        if (isSpecialEffectShowing() && configResult != null) {
            if (specialEffectAdapter.effects.size() == 0) {
                SpecialEffectAdapter adapter = specialEffectAdapter;
                adapter.effects = configResult.videoEffects;
                adapter.notifyDataSetChanged();
                playEffectVideos();
            } else {
                playEffectVideos();
            }
        }
    }

    /**
     * With pikaSwitch on, builds one custom tab per idea group and selects the first. With it off,
     * hides the tabs and feeds the recommendation list from one idea group instead. onResume calls
     * this every time, so the tab count guard keeps tabs from being added twice.
     */
    public final void initIdeaTabs() {
        TabLayout tabLayout = binding.tabLayout;
        boolean pikaSwitch = UserManage.getUserBean().pikaSwitch;
        if (pikaSwitch) {
            if (tabLayout.getTabCount() > 0) {
                return;
            }
            tabLayout.setVisibility(View.VISIBLE);
            binding.tvIdeaAll.setVisibility(View.VISIBLE);
            List<ImgToVideoConfigResultEntity.IdeaEntity> list = ideaList;
            if (list != null && !list.isEmpty()) {
                LayoutInflater inflater = LayoutInflater.from(fragmentActivity);
                for (int index = 0; index < ideaList.size(); index++) {
                    ImgToVideoConfigResultEntity.IdeaEntity entity = ideaList.get(index);
                    View tabView = inflater.inflate(R.layout.layout_tab_item_same_idea, tabLayout, false);
                    TextView tvTabName = (TextView) tabView.findViewById(R.id.tv_tab_name);
                    RelativeLayout tabContainer = (RelativeLayout) tabView.findViewById(R.id.rl_tab_m);
                    String labelName = entity.labelName;
                    tvTabName.setText(labelName);
                    // Tabs whose label contains a fixed text get their own color and a leading
                    // icon.
                    if (labelName.contains("\u62dc\u5e74")) {
                        tvTabName.setTextColor(fragmentActivity.getColor(R.color.color_BE4848));
                        tvTabName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.xcbn_tab_icon, 0, 0, 0);
                    }
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setCustomView(tabView);
                    // Only the first added tab is marked selected, because getTabCount() is 0 only
                    // before it is added.
                    tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
                }
                // The listener is attached after addTab already selected the first tab, so it
                // never saw that selection. Calling onTabSelected directly loads the content of
                // the first tab.
                tabLayout.addOnTabSelectedListener(ideaTabListener = new IdeaTabListener(this));
                ideaTabListener.onTabSelected(tabLayout.getTabAt(0));
                return;
            }
            // A null or empty ideaList leaves the tab strip hidden while tvIdeaAll stays visible.
            tabLayout.setVisibility(View.GONE);
            return;
        }
        // Without pikaSwitch, the first idea whose label equals a fixed text feeds
        // recommendInspirationAdapter. A list with no such label leaves the adapter unchanged.
        tabLayout.setVisibility(View.GONE);
        binding.tvIdeaAll.setVisibility(View.GONE);
        if (ideaList != null) {
            for (int index = 0; index < ideaList.size(); index++) {
                ImgToVideoConfigResultEntity.IdeaEntity entity = ideaList.get(index);
                if ("\u6587\u5b57\u7075\u611f".equals(entity.labelName)) {
                    recommendInspirationAdapter.replaceItems(entity.inspirationList);
                    return;
                }
            }
        }
    }

    /**
     * Left slot of the three-image mode. State 0 clears the path and disables make. Any other
     * state enables make only when the left and middle paths are both set, so callers assign the
     * path before calling it with 1.
     */
    public final void setThirdLeftState(int state) {
        binding.thirdLeftViolation.setVisibility(View.GONE);
        if (state == 0) {
            thirdLeftImgPath = "";
            binding.selectThirdLeftAlbumBtn.setEnabled(true);
            binding.selectThirdLeftAlbumBtn.setVisibility(View.VISIBLE);
            binding.thirdLeftShowLocalView.setVisibility(View.GONE);
            setMakeButtonEnabled(false);
        } else {
            binding.selectThirdLeftAlbumBtn.setEnabled(false);
            binding.selectThirdLeftAlbumBtn.setVisibility(View.GONE);
            binding.thirdLeftShowLocalView.setVisibility(View.VISIBLE);
            setMakeButtonEnabled(!TextUtils.isEmpty(thirdLeftImgPath) && !TextUtils.isEmpty(thirdMiddleImgPath));
        }
    }

    /**
     * Middle slot, with the same rules as the left: state 0 clears the path, and any other state
     * enables make once left and middle are both set.
     */
    public final void setThirdMiddleState(int state) {
        binding.thirdMiddleViolation.setVisibility(View.GONE);
        if (state == 0) {
            thirdMiddleImgPath = "";
            binding.selectThirdMiddleAlbumBtn.setEnabled(true);
            binding.selectThirdMiddleAlbumBtn.setVisibility(View.VISIBLE);
            binding.thirdMiddleShowLocalView.setVisibility(View.GONE);
            setMakeButtonEnabled(false);
        } else {
            binding.selectThirdMiddleAlbumBtn.setEnabled(false);
            binding.selectThirdMiddleAlbumBtn.setVisibility(View.GONE);
            binding.thirdMiddleShowLocalView.setVisibility(View.VISIBLE);
            setMakeButtonEnabled(!TextUtils.isEmpty(thirdLeftImgPath) && !TextUtils.isEmpty(thirdMiddleImgPath));
        }
    }

    /**
     * After the base teardown, releases every ExoPlayer held by effect holders still attached to
     * the list.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (specialEffectAdapter != null) {
            // Release the players of every effect preview still attached to the list
            RecyclerView recyclerView = binding.rvTexiao;
            for (int index = 0; index < recyclerView.getChildCount(); index++) {
                SpecialEffectAdapter.EffectViewHolder holder =
                        (SpecialEffectAdapter.EffectViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(index));
                if (holder != null) {
                    AppLogger.logDebug("xyz onDestroyView__");
                    ExoPlayer player = holder.player;
                    if (player != null) {
                        // Nulling the player after release lets a later pass skip the holder
                        // instead of releasing it a second time.
                        player.release();
                        holder.isPlaying = false;
                        holder.player = null;
                    }
                }
            }
        }
    }

    /**
     * The right slot is optional: both states recompute make from left and middle only, so
     * clearing the right image does not disable the button by itself.
     */
    public final void setThirdRightState(int state) {
        binding.thirdRightViolation.setVisibility(View.GONE);
        if (state == 0) {
            thirdRightImgPath = "";
            binding.selectThirdRightAlbumBtn.setEnabled(true);
            binding.selectThirdRightAlbumBtn.setVisibility(View.VISIBLE);
            binding.thirdRightShowLocalView.setVisibility(View.GONE);
            setMakeButtonEnabled(!TextUtils.isEmpty(thirdLeftImgPath) && !TextUtils.isEmpty(thirdMiddleImgPath));
        } else {
            binding.selectThirdRightAlbumBtn.setEnabled(false);
            binding.selectThirdRightAlbumBtn.setVisibility(View.GONE);
            binding.thirdRightShowLocalView.setVisibility(View.VISIBLE);
            setMakeButtonEnabled(!TextUtils.isEmpty(thirdLeftImgPath) && !TextUtils.isEmpty(thirdMiddleImgPath));
        }
    }

    /**
     * Returns true when the album permission is missing; the request or a hint is shown then.
     */
    public final boolean requestAlbumPermissionIfNeeded() {
        // API 33 and later checks READ_MEDIA_IMAGES. Older versions check WRITE_EXTERNAL_STORAGE
        // and request it together with READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ActivityStack.getTopActivity().checkSelfPermission("android.permission.READ_MEDIA_IMAGES")
                    == PackageManager.PERMISSION_DENIED) {
                // Once the stored flag says storage permission was denied, a message popup is
                // shown instead of a new request.
                if (!PrefsHelper.isStoragePermissionDenied()) {
                    Activity activity = ActivityStack.getTopActivity();
                    ActivityResultLauncher launcher = this.permissionLauncher;
                    int messageRes = com.fentedex.baselib.R.string.string_request_album_read_permission;
                    UserManage.requestPermissionThen(activity, launcher, requireContext().getString(messageRes),
                            "android.permission.READ_MEDIA_IMAGES");
                } else {
                    PopReminderUtils.showMessagePop(fragmentActivity,
                            "\u8bf7\u5f00\u542f\u624b\u673a\u5b58\u50a8\u6743\u9650\uff0c\u4e3a\u60a8\u63d0\u4f9b\u4e0a\u4f20\u56fe\u7247\u529f\u80fd");
                }
                return true;
            }
        } else if (ActivityStack.getTopActivity().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                == PackageManager.PERMISSION_DENIED) {
            if (!PrefsHelper.isStoragePermissionDenied()) {
                Activity activity = ActivityStack.getTopActivity();
                ActivityResultLauncher launcher = this.permissionLauncher;
                int messageRes = com.fentedex.baselib.R.string.string_request_album_read_permission;
                UserManage.requestPermissionThen(activity, launcher, requireContext().getString(messageRes),
                        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            } else {
                PopReminderUtils.showMessagePop(fragmentActivity,
                        "\u8bf7\u5f00\u542f\u624b\u673a\u5b58\u50a8\u6743\u9650\uff0c\u4e3a\u60a8\u63d0\u4f9b\u4e0a\u4f20\u56fe\u7247\u529f\u80fd");
            }
            return true;
        }
        return false;
    }

    /**
     * Effect mode is read from the animator: the result is true when texiaoMgr is the child on
     * display. Prompt source, isGuru, point cost and the DS view all depend on this.
     */
    public final boolean isSpecialEffectShowing() {
        return binding.viewAnimator.getCurrentView() == binding.texiaoMgr;
    }

    /**
     * Pauses effect previews when the fragment is hidden, and resumes them through
     * playEffectsIfNeeded when it is shown again.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        if (hidden) {
            AppLogger.logDebug("xyz \u505c\u6b62\u64ad\u653e");
            SpecialEffectAdapter.pauseAllVideos(binding.rvTexiao);
        } else {
            playEffectsIfNeeded();
        }
    }

    /**
     * Builds a new ImageToVideoPatam and sends it either straight to makeVideo or through the
     * image check chain. A matching history entry is tried first, then the selected inspiration,
     * then the plain slot images. aspectRatio and isHD come from the size popup in mode 2; other
     * modes pass an empty ratio and false from showSizeChooseOrMake.
     */
    public final void startMakeVideo(String aspectRatio, boolean isHD) {
        ImageToVideoPatam param = new ImageToVideoPatam();
        videoParam = param;
        // videoType is modeIndex plus one: 1 is single, 2 is double, 3 is three images.
        param.videoType = this.modeIndex + 1;
        param.isHD = isHD ? 1 : 0;
        param.aspectRatio = aspectRatio;
        // With UserManage.isHailuoSwitchOn() true, isGuru follows the DS flag of single or double
        // mode and is 0 in mode 2. With it false, isGuru is 1. The effect panel forces 0 in both
        // cases.
        int isGuru;
        if (UserManage.isHailuoSwitchOn()) {
            if (!isSpecialEffectShowing()) {
                int mode = this.modeIndex;
                if (mode == 0) {
                    isGuru = singleDsMode ? 1 : 0;
                } else if (mode == 1) {
                    isGuru = doubleDsMode ? 1 : 0;
                } else {
                    isGuru = 0;
                }
            } else {
                isGuru = 0;
            }
        } else if (!isSpecialEffectShowing()) {
            isGuru = 1;
        } else {
            isGuru = 0;
        }
        param.isGuru = isGuru;
        // cfg divides 100 by 100 at one decimal place with HALF_UP; if toBigDecimal keeps the
        // value as given, the string is 1.0.
        Integer hundred = 100;
        String cfg = CommonUtils.toBigDecimal(hundred).divide(CommonUtils.toBigDecimal(hundred), 1, RoundingMode.HALF_UP)
                .toString();
        int mode = this.modeIndex;
        String newImgFlag = "";
        String prompt;
        int videoMode;
        // Single mode with the effect panel sends the selected effect's code as the prompt, with
        // videoMode 2. Otherwise the mode's prompt text, stripped of newlines and spaces, goes
        // with videoMode 1.
        if (mode == 0 && isSpecialEffectShowing()) {
            SpecialEffectAdapter adapter = specialEffectAdapter;
            prompt = adapter.effects.get(adapter.selectedIndex).code;
            videoMode = 2;
        } else {
            prompt = getPromptText().replaceAll("\n", "").replaceAll(" ", "");
            videoMode = 1;
        }
        ImageToVideoPatam currentParam = videoParam;
        currentParam.cfg = cfg;
        currentParam.prompt = prompt;
        currentParam.videoMode = videoMode;
        // History reuse applies only when the entry's videoType matches the current mode. When no
        // branch handles it, the inspiration and plain paths below still build the request on the
        // same videoParam.
        PelleTorHistoryEntity.ListDTO history = historyItem;
        if (history != null) {
            int videoType = history.videoType;
            boolean handled;
            if (videoType - 1 == this.modeIndex) {
                // Single image: an unchanged first image sends the request at once with sameId and
                // skips the image check chain.
                if (videoType == 1 && singleImgPath.equals(history.firstImageUrl)) {
                    videoParam.sameId = historyItem.id;
                    viewModel.makeVideo(videoParam);
                    handled = true;
                } else if (historyItem.videoType == 2 && (doubleLeftImgPath.equals(historyItem.firstImageUrl)
                        || doubleRightImgPath.equals(historyItem.twoImageUrl))) {
                    // Double mode, with at least one of the two images still equal to the history
                    // image. Only replaced images are added to imgPathList and flagged: a new
                    // right image with the old left gives newImgFlag "2".
                    List<String> newImages = new ArrayList<>();
                    String flags;
                    if (!doubleLeftImgPath.equals(historyItem.firstImageUrl)) {
                        newImages.add(doubleLeftImgPath);
                        flags = appendFlag("", "1");
                    } else {
                        flags = "";
                    }
                    if (!doubleRightImgPath.equals(historyItem.twoImageUrl)) {
                        newImages.add(doubleRightImgPath);
                        flags = appendFlag(flags, "2");
                    }
                    videoParam.newImgFlag = flags;
                    videoParam.sameId = historyItem.id;
                    if (newImages.size() > 0) {
                        for (String path : newImages) {
                            ImgCheckEntity entity = new ImgCheckEntity();
                            entity.imgPath = path;
                            videoParam.imgPathList.add(entity);
                        }
                    }
                    // Replaced images go through the check chain, starting with the first entry
                    // not yet marked checked. With both images unchanged the list is empty and the
                    // request goes straight to makeVideo.
                    if (videoParam.imgPathList.size() > 0) {
                        compressAndUpload(findUncheckedImage(), this);
                    } else {
                        viewModel.makeVideo(videoParam);
                    }
                    handled = true;
                } else if (historyItem.videoType != 3 || !thirdLeftImgPath.equals(historyItem.firstImageUrl)
                        && !thirdMiddleImgPath.equals(historyItem.twoImageUrl)) {
                    // handled stays false when the entry is not a three-image one, or when both
                    // left and middle differ from it.
                    handled = false;
                } else {
                    // Three images: left and middle are flagged 1 and 2 when they differ from the
                    // entry's first and second images.
                    List<String> newImages = new ArrayList<>();
                    String flags;
                    if (!thirdLeftImgPath.equals(historyItem.firstImageUrl)) {
                        flags = appendFlag("", "1");
                        newImages.add(thirdLeftImgPath);
                    } else {
                        flags = "";
                    }
                    if (!thirdMiddleImgPath.equals(historyItem.twoImageUrl)) {
                        flags = appendFlag(flags, "2");
                        newImages.add(thirdMiddleImgPath);
                    }
                    // Right image: when the entry had a third image, only a non-empty, different
                    // right path is flagged 3. When it had none, any non-empty right path is
                    // flagged 3 as a new image.
                    if (!TextUtils.isEmpty(historyItem.threeImageUrl)) {
                        if (!TextUtils.isEmpty(thirdRightImgPath) && !thirdRightImgPath.equals(historyItem.threeImageUrl)) {
                            flags = appendFlag(flags, "3");
                            newImages.add(thirdRightImgPath);
                        }
                    } else if (!TextUtils.isEmpty(thirdRightImgPath)) {
                        flags = appendFlag(flags, "3");
                        newImages.add(thirdRightImgPath);
                    }
                    videoParam.newImgFlag = flags;
                    videoParam.sameId = historyItem.id;
                    if (newImages.size() > 0) {
                        for (String path : newImages) {
                            ImgCheckEntity entity = new ImgCheckEntity();
                            entity.imgPath = path;
                            videoParam.imgPathList.add(entity);
                        }
                    }
                    if (videoParam.imgPathList.size() > 0) {
                        compressAndUpload(findUncheckedImage(), this);
                    } else {
                        viewModel.makeVideo(videoParam);
                    }
                    handled = true;
                }
            } else {
                handled = false;
            }
            // A handled history request has already been sent or handed to the check chain, so
            // nothing below runs.
            if (handled) {
                return;
            }
        }
        // Fallback when no history entry handled the request. newImgFlag collects changed slots
        // against the inspiration images in the same way as for history.
        List<String> newImages = new ArrayList<>();
        InspirationListDTO inspiration = this.selectedInspiration;
        int recommendId;
        if (inspiration != null) {
            // Single mode reuses the inspiration only when the image is still its cover; the
            // prompt may differ.
            if (this.modeIndex == 0 && singleImgPath.equals(inspiration.coverImg)) {
                recommendId = this.selectedInspiration.id;
            } else {
                recommendId = 0;
            }
            // Double mode needs exactly two inspiration images with at least one still in place.
            // Left kept and right replaced gives recommendId as the inspiration id and newImgFlag
            // "2".
            if (this.modeIndex == 1) {
                List<String> allImg = this.selectedInspiration.allImg;
                if (allImg != null && allImg.size() == 2
                        && (doubleLeftImgPath.equals(this.selectedInspiration.allImg.get(0))
                        || doubleRightImgPath.equals(this.selectedInspiration.allImg.get(1)))) {
                    recommendId = this.selectedInspiration.id;
                    if (!doubleLeftImgPath.equals(this.selectedInspiration.allImg.get(0))) {
                        newImgFlag = appendFlag("", "1");
                        newImages.add(doubleLeftImgPath);
                    }
                    if (!doubleRightImgPath.equals(this.selectedInspiration.allImg.get(1))) {
                        newImgFlag = appendFlag(newImgFlag, "2");
                        newImages.add(doubleRightImgPath);
                    }
                }
            }
            if (this.modeIndex == 2) {
                // Three-image inspirations come with two or three images. With two, any non-empty
                // right path counts as new and is flagged 3. With three, each slot is compared
                // with its own image.
                if (this.selectedInspiration.allImg.size() == 2) {
                    if (thirdLeftImgPath.equals(this.selectedInspiration.allImg.get(0))
                            || thirdMiddleImgPath.equals(this.selectedInspiration.allImg.get(1))) {
                        recommendId = this.selectedInspiration.id;
                        if (!thirdLeftImgPath.equals(this.selectedInspiration.allImg.get(0))) {
                            newImgFlag = appendFlag(newImgFlag, "1");
                            newImages.add(thirdLeftImgPath);
                        }
                        if (!thirdMiddleImgPath.equals(this.selectedInspiration.allImg.get(1))) {
                            newImgFlag = appendFlag(newImgFlag, "2");
                            newImages.add(thirdMiddleImgPath);
                        }
                        if (!TextUtils.isEmpty(thirdRightImgPath)) {
                            newImgFlag = appendFlag(newImgFlag, "3");
                            newImages.add(thirdRightImgPath);
                        }
                    }
                } else if (this.selectedInspiration.allImg.size() == 3
                        && (thirdLeftImgPath.equals(this.selectedInspiration.allImg.get(0))
                        || thirdMiddleImgPath.equals(this.selectedInspiration.allImg.get(1))
                        || thirdRightImgPath.equals(this.selectedInspiration.allImg.get(2)))) {
                    recommendId = this.selectedInspiration.id;
                    if (!thirdLeftImgPath.equals(this.selectedInspiration.allImg.get(0))) {
                        newImgFlag = appendFlag(newImgFlag, "1");
                        newImages.add(thirdLeftImgPath);
                    }
                    if (!thirdMiddleImgPath.equals(this.selectedInspiration.allImg.get(1))) {
                        newImgFlag = appendFlag(newImgFlag, "2");
                        newImages.add(thirdMiddleImgPath);
                    }
                    if (!thirdRightImgPath.equals(this.selectedInspiration.allImg.get(2))) {
                        newImgFlag = appendFlag(newImgFlag, "3");
                        newImages.add(thirdRightImgPath);
                    }
                }
            }
        } else {
            recommendId = 0;
        }
        // recommendId 0 means no inspiration matched, so the full set of slot images is required
        // below.
        ImageToVideoPatam makeParam = videoParam;
        makeParam.recommendId = recommendId;
        makeParam.newImgFlag = newImgFlag;
        // A matched inspiration uploads only the replaced images. In single mode none are added,
        // so the request goes straight to makeVideo.
        if (recommendId > 0) {
            if (newImages.size() > 0) {
                for (String path : newImages) {
                    ImgCheckEntity entity = new ImgCheckEntity();
                    entity.imgPath = path;
                    videoParam.imgPathList.add(entity);
                }
            }
        } else {
            // Without a match, every required slot must be set; otherwise a toast is shown and
            // nothing is sent. Mode 2 adds the right image only when it is present.
            int currentMode = this.modeIndex;
            if (currentMode == 0) {
                AppLogger.logDebug("xyz \u5355\u56fe\u6a21\u5f0f");
                if (TextUtils.isEmpty(singleImgPath)) {
                    Toast.makeText(fragmentActivity, "\u8bf7\u9009\u62e9\u76f8\u518c\u56fe\u7247", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    ImgCheckEntity entity = new ImgCheckEntity();
                    entity.imgPath = singleImgPath;
                    videoParam.imgPathList.add(entity);
                }
            } else if (currentMode == 1) {
                AppLogger.logDebug("xyz \u53cc\u56fe\u6a21\u5f0f");
                if (!TextUtils.isEmpty(doubleLeftImgPath) && !TextUtils.isEmpty(doubleRightImgPath)) {
                    ImgCheckEntity leftEntity = new ImgCheckEntity();
                    leftEntity.imgPath = doubleLeftImgPath;
                    ImgCheckEntity rightEntity = new ImgCheckEntity();
                    rightEntity.imgPath = doubleRightImgPath;
                    videoParam.imgPathList.add(leftEntity);
                    videoParam.imgPathList.add(rightEntity);
                } else {
                    Toast.makeText(fragmentActivity, "\u8bf7\u9009\u62e9\u76f8\u518c\u56fe\u7247", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (currentMode == 2) {
                if (!TextUtils.isEmpty(thirdLeftImgPath) && !TextUtils.isEmpty(thirdMiddleImgPath)) {
                    ImgCheckEntity leftEntity = new ImgCheckEntity();
                    leftEntity.imgPath = thirdLeftImgPath;
                    ImgCheckEntity middleEntity = new ImgCheckEntity();
                    middleEntity.imgPath = thirdMiddleImgPath;
                    videoParam.imgPathList.add(leftEntity);
                    videoParam.imgPathList.add(middleEntity);
                    if (!TextUtils.isEmpty(thirdRightImgPath)) {
                        ImgCheckEntity rightEntity = new ImgCheckEntity();
                        rightEntity.imgPath = thirdRightImgPath;
                        videoParam.imgPathList.add(rightEntity);
                    }
                } else {
                    Toast.makeText(fragmentActivity, "\u8bf7\u9009\u62e9\u76f8\u518c\u56fe\u7247", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        // Any image to process starts the check chain, which ends with continueImgCheck calling
        // makeVideo; an empty list sends the request at once.
        if (videoParam.imgPathList.size() > 0) {
            compressAndUpload(findUncheckedImage(), this);
        } else {
            viewModel.makeVideo(videoParam);
        }
    }

    /**
     * Pausing dismisses the material popup and stops the effect previews so they do not keep
     * playing off screen.
     */
    @Override
    public final void onPause() {
        super.onPause();
        BasePopupWindow window = popMaterialVideo;
        if (window != null) {
            window.dismiss();
        }
        if (specialEffectAdapter != null) {
            SpecialEffectAdapter.pauseAllVideos(binding.rvTexiao);
        }
    }

    /**
     * Only mode 2 asks for a size first, showing the normal and HD point costs from configResult;
     * the choice comes back through the SizeChooseListener interface this class implements. Other
     * modes call startMakeVideo with an empty ratio and no HD.
     */
    public final void showSizeChooseOrMake() {
        if (modeIndex == 2) {
            PopThreeChooseSize chooseSize = new PopThreeChooseSize(fragmentActivity, this);
            ImgToVideoConfigResultEntity config = configResult;
            int usePoints = config.usePoints;
            int hdUsePoints = config.hdUsePoints;
            chooseSize.pointsNormal = usePoints;
            chooseSize.pointsGq = hdUsePoints;
            chooseSize.pointsView.setText("" + usePoints);
            chooseSize.showPopupWindow();
        } else {
            startMakeVideo("", false);
        }
    }

    /**
     * Reapplies the user-dependent switches each time the fragment resumes; onUserInfoResult also
     * calls it after fresh user data arrives.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (UserManage.isVip()) {
            binding.pointsViewGroup.setVisibility(View.VISIBLE);
        } else {
            binding.pointsViewGroup.setVisibility(View.GONE);
        }
        // pikaSwitch controls the effect tab. Hiding the tab gives the inspiration tab a 14 dp
        // right margin. Showing it sets the margin to 0 dp and reopens the effect panel if that
        // panel was shown last.
        if (!UserManage.getUserBean().pikaSwitch) {
            if (binding.cTexiaoTabView.getVisibility() == View.VISIBLE) {
                binding.cTexiaoTabView.setVisibility(View.GONE);
                ((ConstraintLayout.LayoutParams) binding.cLingganView.getLayoutParams()).rightMargin = ViewSizeUtils.dpToPx(14);
            }
        } else if (binding.cTexiaoTabView.getVisibility() == View.GONE) {
            binding.cTexiaoTabView.setVisibility(View.VISIBLE);
            ((ConstraintLayout.LayoutParams) binding.cLingganView.getLayoutParams()).rightMargin = ViewSizeUtils.dpToPx(0);
            if (PrefsHelper.getPrefs().getBoolean("isShowSpecialEffect", false)) {
                showSpecialEffectPanel();
            }
        }
        // initIdeaTabs builds the tabs only once, so calling it on every resume does little after
        // the first build.
        initIdeaTabs();
        playEffectsIfNeeded();
        if (!UserManage.isHailuoSwitchOn()) {
            binding.cDsModeView.setVisibility(View.INVISIBLE);
        }
        // When the three-image switch is off while mode 2 is active, clicking the single tab
        // switches back through the same onClick path a user tap would take.
        if (UserManage.getUserBean().threeImgSwitch == 1) {
            binding.tvThirdMode.setVisibility(View.VISIBLE);
        } else {
            binding.tvThirdMode.setVisibility(View.GONE);
            if (modeIndex == 2) {
                binding.tvSingleMode.performClick();
            }
        }
    }

    /**
     * Callback of PopDSMode, also used by applyHistory. It stores the flag for mode 0 or 1,
     * ignores other modes, and refreshes the point cost.
     */
    public final void onDsModeChanged(int mode, boolean isChecked) {
        AppLogger.logDebug("xyz isChecked=" + isChecked);
        if (mode == 0) {
            singleDsMode = isChecked;
        } else if (mode == 1) {
            doubleDsMode = isChecked;
        }
        updatePoints();
    }

    /**
     * Copies an inspiration into the slots and prompt of its mode. tabType 1 fills by videoType;
     * any other tabType is an effect inspiration that selects the effect by name in single mode.
     * Each branch switches mode before loading previews, because getImageLoadWidth depends on
     * modeIndex.
     */
    public final void applyInspiration(InspirationListDTO inspiration) {
        if (inspiration.tabType == 1) {
            int videoType = inspiration.videoType;
            if (videoType == 1) {
                // The single prompt box is used with the inspiration panel, so that panel is
                // brought back before the text is set.
                if (binding.viewAnimator.getCurrentView() == binding.texiaoMgr) {
                    showInspirationPanel();
                }
                switchMode(0, true);
                binding.quateTorPrinter.setText(inspiration.inspirationWords);
                singleImgPath = inspiration.coverImg;
                setSingleImageState(1);
                androidx.appcompat.app.ImageLoadUtils.loadSizedImage(fragmentActivity, binding.imgSingleChooseLocal, singleImgPath,
                        ViewSizeUtils.dpToPx(94), getImageLoadWidth());
                this.selectedInspiration = inspiration;
                PelleTorHistoryEntity.ListDTO history = historyItem;
                // An inspiration and a history entry of the same videoType cannot both apply, so
                // the history entry is dropped.
                if (history != null && history.videoType == inspiration.videoType) {
                    historyItem = null;
                }
            } else if (videoType == 2) {
                switchMode(1, true);
                binding.doubleQuateTorPrinter.setText(inspiration.inspirationWords);
                doubleLeftImgPath = inspiration.allImg.get(0);
                doubleRightImgPath = inspiration.allImg.get(1);
                androidx.appcompat.app.ImageLoadUtils.loadSizedImage(fragmentActivity, binding.doubleLeftImgChooseLocal, doubleLeftImgPath,
                        ViewSizeUtils.dpToPx(94), getImageLoadWidth());
                androidx.appcompat.app.ImageLoadUtils.loadSizedImage(fragmentActivity, binding.doubleRightImgChooseLocal, doubleRightImgPath,
                        ViewSizeUtils.dpToPx(94), getImageLoadWidth());
                setDoubleLeftState(1);
                setDoubleRightState(1);
                this.selectedInspiration = inspiration;
                PelleTorHistoryEntity.ListDTO history = historyItem;
                if (history != null && history.videoType == inspiration.videoType) {
                    historyItem = null;
                }
            } else if (videoType == 3) {
                switchMode(2, true);
                binding.thirdQuateTorPrinter.setText(inspiration.inspirationWords);
                thirdLeftImgPath = inspiration.allImg.get(0);
                thirdMiddleImgPath = inspiration.allImg.get(1);
                androidx.appcompat.app.ImageLoadUtils.loadSizedImage(fragmentActivity, binding.thirdLeftImgChooseLocal, thirdLeftImgPath,
                        ViewSizeUtils.dpToPx(94), getImageLoadWidth());
                androidx.appcompat.app.ImageLoadUtils.loadSizedImage(fragmentActivity, binding.thirdMiddleImgChooseLocal, thirdMiddleImgPath,
                        ViewSizeUtils.dpToPx(94), getImageLoadWidth());
                // A three-image inspiration with only two images clears any right image left from
                // before.
                if (inspiration.allImg.size() == 3) {
                    thirdRightImgPath = inspiration.allImg.get(2);
                    setThirdRightState(1);
                    androidx.appcompat.app.ImageLoadUtils.loadSizedImage(fragmentActivity, binding.thirdRightImgChooseLocal, thirdRightImgPath,
                            ViewSizeUtils.dpToPx(94), getImageLoadWidth());
                } else {
                    clearThirdRightImage();
                }
                setThirdLeftState(1);
                setThirdMiddleState(1);
                this.selectedInspiration = inspiration;
                PelleTorHistoryEntity.ListDTO history = historyItem;
                if (history != null && history.videoType == inspiration.videoType) {
                    historyItem = null;
                }
                // The inspiration images are also saved per slot with MediaSaveHelper.
                String leftPath = inspiration.allImg.get(0);
                MediaSaveHelper.saveImage(ColumnLayout.ThirdLeft.id, leftPath);
                String middlePath = this.selectedInspiration.allImg.get(1);
                MediaSaveHelper.saveImage(ColumnLayout.ThirdMiddle.id, middlePath);
                if (this.selectedInspiration.allImg.size() == 3) {
                    String rightPath = this.selectedInspiration.allImg.get(2);
                    MediaSaveHelper.saveImage(ColumnLayout.ThirdRight.id, rightPath);
                }
            }
        } else {
            // Switching to the effect panel clears the single prompt, so it happens before
            // anything else here.
            if (binding.viewAnimator.getCurrentView() == binding.lingganMgr) {
                showSpecialEffectPanel();
            }
            switchMode(0, true);
            // selectEffectByName returns the effect's position, which the scroll below uses.
            int position = specialEffectAdapter.selectEffectByName(inspiration.inspirationWords);
            setSingleImageState(1);
            androidx.appcompat.app.ImageLoadUtils.loadSizedImage(fragmentActivity, binding.imgSingleChooseLocal, inspiration.coverImg,
                    ViewSizeUtils.dpToPx(94), getImageLoadWidth());
            singleImgPath = inspiration.coverImg;
            this.selectedInspiration = inspiration;
            PelleTorHistoryEntity.ListDTO history = historyItem;
            if (history != null && history.videoType == inspiration.videoType) {
                historyItem = null;
            }
            // The effect grid has two rows, so each column holds two items
            int itemWidth = ViewSizeUtils.dpToPx(89);
            // Position 5 lies in column 2, so scrollX is 2 times 89 dp in pixels.
            int scrollX = position / 2 * itemWidth;
            binding.hScroll.smoothScrollTo(scrollX, 0);
        }
    }

    /**
     * Marks a mode tab as selected with the light text color and the rounded background;
     * unselectModeTab undoes both.
     */
    public final void selectModeTab(TextView view) {
        view.setTextColor(fragmentActivity.getColor(R.color.color_F6F6F6));
        view.setBackground(ContextCompat.getDrawable(fragmentActivity, R.drawable.shape_corner_333855_solid_11dp));
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    public final void unselectModeTab(TextView view) {
        view.setBackground(null);
        view.setTextColor(fragmentActivity.getColor(R.color.color_A0A5C0));
    }

    /**
     * Loads historyItem into the controls of its mode, so historyItem must be set before the call.
     * It clears a selectedInspiration of the same type, switches mode, fills the slots and prompt,
     * and syncs the DS flag from isGuru.
     */
    public final void applyHistory() {
        InspirationListDTO inspiration = this.selectedInspiration;
        if (inspiration != null && historyItem.videoType == inspiration.videoType) {
            this.selectedInspiration = null;
        }
        // videoType minus one gives the mode: 1 is single, 2 is double, 3 is three images.
        switchMode(historyItem.videoType - 1, true);
        PelleTorHistoryEntity.ListDTO history = historyItem;
        if (history.videoType == 1 && !TextUtils.isEmpty(history.firstImageUrl)) {
            // videoMode 2 marks an effect video. The effect is chosen by the stored prompt and the
            // preview shows the stored cover, while singleImgPath takes the first image URL.
            if (history.videoMode == 2) {
                if (binding.viewAnimator.getCurrentView() == binding.lingganMgr) {
                    showSpecialEffectPanel();
                }
                switchMode(0, true);
                int position = specialEffectAdapter.selectEffectByName(history.prompt);
                setSingleImageState(1);
                androidx.appcompat.app.ImageLoadUtils.loadSizedImage(fragmentActivity, binding.imgSingleChooseLocal, history.cover,
                        ViewSizeUtils.dpToPx(94), getImageLoadWidth());
                singleImgPath = history.firstImageUrl;
                int itemWidth = ViewSizeUtils.dpToPx(89);
                int scrollX = position / 2 * itemWidth;
                binding.hScroll.smoothScrollTo(scrollX, 0);
            } else {
                if (binding.viewAnimator.getCurrentView() == binding.texiaoMgr) {
                    showInspirationPanel();
                }
                switchMode(0, true);
                binding.quateTorPrinter.setText(history.prompt);
                singleImgPath = history.firstImageUrl;
                setSingleImageState(1);
                androidx.appcompat.app.ImageLoadUtils.loadSizedImage(fragmentActivity, binding.imgSingleChooseLocal, singleImgPath,
                        ViewSizeUtils.dpToPx(94), getImageLoadWidth());
            }
            // The DS flag changes only when it differs from isGuru, and onDsModeChanged then
            // refreshes the points.
            if (historyItem.isGuru == 1) {
                if (!singleDsMode) {
                    singleDsMode = true;
                    onDsModeChanged(0, true);
                }
            } else if (singleDsMode) {
                singleDsMode = false;
                onDsModeChanged(0, false);
            }
            return;
        }
        // Double entries need both image URLs; otherwise nothing is filled.
        if (historyItem.videoType == 2 && !TextUtils.isEmpty(historyItem.firstImageUrl)
                && !TextUtils.isEmpty(historyItem.twoImageUrl)) {
            binding.doubleQuateTorPrinter.setText(historyItem.prompt);
            doubleLeftImgPath = historyItem.firstImageUrl;
            setDoubleLeftState(1);
            androidx.appcompat.app.ImageLoadUtils.loadSizedImage(fragmentActivity, binding.doubleLeftImgChooseLocal, doubleLeftImgPath,
                    ViewSizeUtils.dpToPx(94), getImageLoadWidth());
            doubleRightImgPath = historyItem.twoImageUrl;
            setDoubleRightState(1);
            androidx.appcompat.app.ImageLoadUtils.loadSizedImage(fragmentActivity, binding.doubleRightImgChooseLocal, doubleRightImgPath,
                    ViewSizeUtils.dpToPx(94), getImageLoadWidth());
            if (historyItem.isGuru == 1) {
                if (!doubleDsMode) {
                    doubleDsMode = true;
                    onDsModeChanged(1, true);
                }
            } else if (doubleDsMode) {
                doubleDsMode = false;
                onDsModeChanged(1, false);
            }
        }
        // Three-image entries are restored from cached crop data rather than from the URLs.
        // Without a third URL, the right slot is cleared.
        if (historyItem.videoType == 3 && !TextUtils.isEmpty(historyItem.firstImageUrl)
                && !TextUtils.isEmpty(historyItem.twoImageUrl)) {
            binding.thirdQuateTorPrinter.setText(historyItem.prompt);
            restoreThirdCrop(ColumnLayout.ThirdLeft.id);
            restoreThirdCrop(ColumnLayout.ThirdMiddle.id);
            if (!TextUtils.isEmpty(historyItem.threeImageUrl)) {
                restoreThirdCrop(ColumnLayout.ThirdRight.id);
            } else {
                clearThirdRightImage();
            }
        }
    }

    /**
     * A second view stands in while make is disabled; onClick shows a hint when that view is
     * tapped and the real button is disabled.
     */
    public final void setMakeButtonEnabled(boolean enabled) {
        binding.tvMakeVideoBtn.setEnabled(enabled);
        if (enabled) {
            binding.tvMakeVideoNoEnabledBtn.setVisibility(View.GONE);
        } else {
            binding.tvMakeVideoNoEnabledBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the point cost of the next request. guruUsePoints applies when the mode's DS flag is
     * set or UserManage.isHailuoSwitchOn() is false; usePoints applies otherwise, for effects and
     * in mode 2. The points row is visible only for VIP users.
     */
    public final void updatePoints() {
        if (configResult != null) {
            int mode = this.modeIndex;
            if (mode == 0) {
                if (isSpecialEffectShowing()) {
                    binding.tvPoints.setText(configResult.usePoints + "");
                } else if (!UserManage.isHailuoSwitchOn()) {
                    binding.tvPoints.setText(configResult.guruUsePoints + "");
                } else if (singleDsMode) {
                    binding.tvPoints.setText(configResult.guruUsePoints + "");
                } else {
                    binding.tvPoints.setText(configResult.usePoints + "");
                }
            } else if (mode == 1) {
                if (!UserManage.isHailuoSwitchOn()) {
                    binding.tvPoints.setText(configResult.guruUsePoints + "");
                } else if (doubleDsMode) {
                    binding.tvPoints.setText(configResult.guruUsePoints + "");
                } else {
                    binding.tvPoints.setText(configResult.usePoints + "");
                }
            } else {
                binding.tvPoints.setText(configResult.usePoints + "");
            }
        }
        if (UserManage.isVip()) {
            binding.pointsViewGroup.setVisibility(View.VISIBLE);
        } else {
            binding.pointsViewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Slides back to the inspiration panel, stores that choice in preferences, and restores the DS
     * controls for modes 0 and 1; in mode 2 the door icons stay as they were.
     */
    public final void showInspirationPanel() {
        PrefsHelper.getPrefs().edit().putBoolean("isShowSpecialEffect", false).apply();
        binding.viewAnimator.setInAnimation(slideLastInFromLeft);
        binding.viewAnimator.setOutAnimation(slideLastOutToRight);
        binding.viewAnimator.showPrevious();
        if (!UserManage.isHailuoSwitchOn()) {
            binding.cDsModeView.setVisibility(View.INVISIBLE);
        } else {
            binding.cDsModeView.setVisibility(View.VISIBLE);
        }
        int mode = this.modeIndex;
        if (mode == 0) {
            binding.imgSingleSetDsDoor.setVisibility(View.VISIBLE);
            binding.imgDoubleSetDsDoor.setVisibility(View.GONE);
        } else if (mode == 1) {
            binding.imgSingleSetDsDoor.setVisibility(View.GONE);
            binding.imgDoubleSetDsDoor.setVisibility(View.VISIBLE);
        }
        updatePoints();
    }

    /**
     * Builds a new popup on every call, loads the image only if the popup's image view exists, and
     * lets the popup close on an outside tap or back press.
     */
    public final void showBigPhoto(String imageUrl) {
        PopBigPhoto photo = new PopBigPhoto(fragmentActivity);
        popBigPhoto = photo;
        photo.imageUrl = imageUrl;
        ImageView imageView = photo.imgLocal;
        if (imageView != null) {
            androidx.appcompat.app.ImageLoadUtils.loadUrlImage(photo.context, imageView, imageUrl, true);
        }
        photo.setOutSideDismiss(true);
        photo.setBackPressEnable(true);
        popBigPhoto.showPopupWindow();
    }

    /**
     * Slides to the effect panel and stores the choice, so initView and onResume can reopen it
     * later. The single prompt is cleared and the DS view hidden, since effect requests send the
     * effect code as the prompt and isGuru 0.
     */
    public final void showSpecialEffectPanel() {
        PrefsHelper.getPrefs().edit().putBoolean("isShowSpecialEffect", true).apply();
        binding.viewAnimator.setInAnimation(slideInFromLeft);
        binding.viewAnimator.setOutAnimation(slideOutToRight);
        binding.viewAnimator.showNext();
        binding.quateTorPrinter.setText("");
        binding.cDsModeView.setVisibility(View.INVISIBLE);
        updatePoints();
    }

    /**
     * Restores one three-image slot from a cached crop tied to historyItem.id and the slot id.
     * With no cached entry, the slot is left unchanged.
     */
    public final void restoreThirdCrop(int slotId) {
        // The greenDAO session is opened on first use and kept in the shared static field.
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                    DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
        }
        AbstractDao cropDao = DbMigrationHelper.daoSession.cropImageEntityDao;
        // The lookup is keyed by historyItem.id and the slot, so historyItem must be set.
        CropImageEntity entity = CropImageCache.findValidCropImage(historyItem.id, slotId);
        if (entity != null) {
            // Only the listed crop fields are copied into the new entity, which is inserted
            // through the crop DAO.
            CropImageEntity copy = new CropImageEntity();
            copy.cropImgPath = entity.cropImgPath;
            copy.pelleTorTypeId = entity.pelleTorTypeId;
            copy.crop_left = entity.crop_left;
            copy.crop_right = entity.crop_right;
            copy.crop_top = entity.crop_top;
            copy.crop_bottom = entity.crop_bottom;
            copy.sourceImgPath = entity.sourceImgPath;
            cropDao.insert(copy);
            // The crop path wins over the source. With both empty, the slot keeps its earlier path
            // but still switches to state 1.
            if (slotId == ColumnLayout.ThirdLeft.id) {
                if (!TextUtils.isEmpty(copy.cropImgPath)) {
                    thirdLeftImgPath = copy.cropImgPath;
                } else if (!TextUtils.isEmpty(copy.sourceImgPath)) {
                    thirdLeftImgPath = copy.sourceImgPath;
                }
                setThirdLeftState(1);
                androidx.appcompat.app.ImageLoadUtils.loadSizedImage(fragmentActivity, binding.thirdLeftImgChooseLocal, thirdLeftImgPath,
                        ViewSizeUtils.dpToPx(94), getImageLoadWidth());
            }
            if (slotId == ColumnLayout.ThirdMiddle.id) {
                if (!TextUtils.isEmpty(copy.cropImgPath)) {
                    thirdMiddleImgPath = copy.cropImgPath;
                } else if (!TextUtils.isEmpty(copy.sourceImgPath)) {
                    thirdMiddleImgPath = copy.sourceImgPath;
                }
                setThirdMiddleState(1);
                androidx.appcompat.app.ImageLoadUtils.loadSizedImage(fragmentActivity, binding.thirdMiddleImgChooseLocal, thirdMiddleImgPath,
                        ViewSizeUtils.dpToPx(94), getImageLoadWidth());
            }
            if (slotId == ColumnLayout.ThirdRight.id) {
                if (!TextUtils.isEmpty(copy.cropImgPath)) {
                    thirdRightImgPath = copy.cropImgPath;
                } else if (!TextUtils.isEmpty(copy.sourceImgPath)) {
                    thirdRightImgPath = copy.sourceImgPath;
                }
                setThirdRightState(1);
                androidx.appcompat.app.ImageLoadUtils.loadSizedImage(fragmentActivity, binding.thirdRightImgChooseLocal, thirdRightImgPath,
                        ViewSizeUtils.dpToPx(94), getImageLoadWidth());
            }
        }
    }

    /**
     * Opens the cropper with the slot to crop and the slot paths. For a three-image inspiration,
     * each filled slot needs a cached crop entry for its source path; otherwise a toast is shown
     * and nothing opens.
     */
    public final void startCrop(int slotId) {
        Intent intent = new Intent(fragmentActivity, CropImageActivity.class);
        InspirationListDTO inspiration = this.selectedInspiration;
        if (inspiration != null && inspiration.videoType == 3) {
            String leftPath = this.thirdLeftImgPath;
            CropImageEntity leftEntity = CropImageCache.findCropImageBySource(ColumnLayout.ThirdLeft.id, leftPath);
            if (leftEntity == null) {
                androidx.activity.ContextToastHelper.showToast("\u8bf7\u66f4\u6362\u56fe\u7247\u540e\uff0c\u8fdb\u884c\u88c1\u526a", 0);
                return;
            }
            String middlePath = thirdMiddleImgPath;
            CropImageEntity middleEntity = CropImageCache.findCropImageBySource(ColumnLayout.ThirdMiddle.id, middlePath);
            if (middleEntity == null) {
                androidx.activity.ContextToastHelper.showToast("\u8bf7\u66f4\u6362\u56fe\u7247\u540e\uff0c\u8fdb\u884c\u88c1\u526a", 0);
                return;
            }
            intent.putExtra("pelleTorTypeId", slotId);
            intent.putExtra("crop_left_img_path", getCropOrSourcePath(leftEntity));
            intent.putExtra("crop_middle_img_path", getCropOrSourcePath(middleEntity));
            if (!TextUtils.isEmpty(this.thirdRightImgPath)) {
                String rightPath = this.thirdRightImgPath;
                CropImageEntity rightEntity = CropImageCache.findCropImageBySource(ColumnLayout.ThirdRight.id, rightPath);
                if (rightEntity == null) {
                    androidx.activity.ContextToastHelper.showToast("\u8bf7\u66f4\u6362\u56fe\u7247\u540e\uff0c\u8fdb\u884c\u88c1\u526a", 0);
                    return;
                }
                intent.putExtra("crop_right_img_path", getCropOrSourcePath(rightEntity));
            }
            cropLauncher.launch(intent);
            return;
        }
        // Other images pass their current paths directly, and an empty right path is passed as it
        // is.
        intent.putExtra("pelleTorTypeId", slotId);
        intent.putExtra("crop_left_img_path", this.thirdLeftImgPath);
        intent.putExtra("crop_middle_img_path", thirdMiddleImgPath);
        intent.putExtra("crop_right_img_path", this.thirdRightImgPath);
        cropLauncher.launch(intent);
    }

    /**
     * BasePresenter bound to this view; initData reaches fetchUserInfo through it.
     */
    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    /**
     * Inflates the layout and checks each required child by id, leaving the labelled block at the
     * first missing one. id holds the failing id when the block is left, so the exception can name
     * it. Some views are checked but not passed to the binding.
     */
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup group) {
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.fragment_ai_img_video, null, false);
        int id;
        // Leaves the block at the first required view that is missing
        missingView:
        {
            id = R.id.ai_box_printer;
            QuateTorPrinterEditText quateTorPrinter = (QuateTorPrinterEditText) ViewFinder.findById(id, view);
            if (quateTorPrinter == null) {
                break missingView;
            }
            // The inflated root itself becomes the binding's root view.
            ConstraintLayout rootView = (ConstraintLayout) view;
            id = R.id.c_double_edit_view;
            if ((ConstraintLayout) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.c_ds_mode_view;
            ConstraintLayout cDsModeView = (ConstraintLayout) ViewFinder.findById(id, view);
            if (cDsModeView == null) {
                break missingView;
            }
            id = R.id.c_linggan_tab_view;
            ConstraintLayout cLingganTabView = (ConstraintLayout) ViewFinder.findById(id, view);
            if (cLingganTabView == null) {
                break missingView;
            }
            id = R.id.c_linggan_view;
            ConstraintLayout cLingganView = (ConstraintLayout) ViewFinder.findById(id, view);
            if (cLingganView == null) {
                break missingView;
            }
            id = R.id.c_right_m;
            if ((ConstraintLayout) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.c_rv_title;
            if ((ConstraintLayout) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.c_single_edit_view;
            if ((ConstraintLayout) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.c_texiao_tab_view;
            ConstraintLayout cTexiaoTabView = (ConstraintLayout) ViewFinder.findById(id, view);
            if (cTexiaoTabView == null) {
                break missingView;
            }
            id = R.id.c_third_edit_view;
            if ((ConstraintLayout) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.c_third_left_m;
            if ((ConstraintLayout) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.c_third_middle_m;
            if ((ConstraintLayout) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.c_third_right_m;
            if ((ConstraintLayout) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.clear_edit;
            ConstraintLayout clearEdit = (ConstraintLayout) ViewFinder.findById(id, view);
            if (clearEdit == null) {
                break missingView;
            }
            id = R.id.double_ai_box_printer;
            QuateTorPrinterEditText doubleQuateTorPrinter = (QuateTorPrinterEditText) ViewFinder.findById(id, view);
            if (doubleQuateTorPrinter == null) {
                break missingView;
            }
            id = R.id.double_clear_edit;
            ConstraintLayout doubleClearEdit = (ConstraintLayout) ViewFinder.findById(id, view);
            if (doubleClearEdit == null) {
                break missingView;
            }
            id = R.id.double_eidt_view;
            ConstraintLayout doubleEidtView = (ConstraintLayout) ViewFinder.findById(id, view);
            if (doubleEidtView == null) {
                break missingView;
            }
            id = R.id.double_img_clear;
            if ((ImageView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.double_img_upload_view;
            if ((ConstraintLayout) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.double_left_img_cancel_choose;
            ImageView doubleLeftImgCancelChoose = (ImageView) ViewFinder.findById(id, view);
            if (doubleLeftImgCancelChoose == null) {
                break missingView;
            }
            id = R.id.double_left_img_choose_local;
            ImageView doubleLeftImgChooseLocal = (ImageView) ViewFinder.findById(id, view);
            if (doubleLeftImgChooseLocal == null) {
                break missingView;
            }
            id = R.id.double_left_img_select;
            if ((ImageView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.double_left_select_album_btn_sm;
            if ((TextView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.double_left_show_local_view;
            ConstraintLayout doubleLeftShowLocalView = (ConstraintLayout) ViewFinder.findById(id, view);
            if (doubleLeftShowLocalView == null) {
                break missingView;
            }
            id = R.id.double_left_violation;
            TextView doubleLeftViolation = (TextView) ViewFinder.findById(id, view);
            if (doubleLeftViolation == null) {
                break missingView;
            }
            id = R.id.double_linggan_rv;
            RecyclerView doubleLingganRv = (RecyclerView) ViewFinder.findById(id, view);
            if (doubleLingganRv == null) {
                break missingView;
            }
            id = R.id.double_linggan_view;
            if ((ConstraintLayout) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.double_right_img_cancel_choose;
            ImageView doubleRightImgCancelChoose = (ImageView) ViewFinder.findById(id, view);
            if (doubleRightImgCancelChoose == null) {
                break missingView;
            }
            id = R.id.double_right_img_choose_local;
            ImageView doubleRightImgChooseLocal = (ImageView) ViewFinder.findById(id, view);
            if (doubleRightImgChooseLocal == null) {
                break missingView;
            }
            id = R.id.double_right_img_select;
            if ((ImageView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.double_right_select_album_btn_sm;
            if ((TextView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.double_right_show_local_view;
            ConstraintLayout doubleRightShowLocalView = (ConstraintLayout) ViewFinder.findById(id, view);
            if (doubleRightShowLocalView == null) {
                break missingView;
            }
            id = R.id.double_right_violation;
            TextView doubleRightViolation = (TextView) ViewFinder.findById(id, view);
            if (doubleRightViolation == null) {
                break missingView;
            }
            id = R.id.double_scroll_edit;
            if ((NestedScrollView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.double_tv_clear;
            if ((TextView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.double_tv_words;
            TextView doubleTvWords = (TextView) ViewFinder.findById(id, view);
            if (doubleTvWords == null) {
                break missingView;
            }
            id = R.id.double_upload_line;
            if (ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.double_view_group;
            Group doubleViewGroup = (Group) ViewFinder.findById(id, view);
            if (doubleViewGroup == null) {
                break missingView;
            }
            id = R.id.h_scroll;
            CustomHorizontalScrollView hScroll = (CustomHorizontalScrollView) ViewFinder.findById(id, view);
            if (hScroll == null) {
                break missingView;
            }
            id = R.id.img_bstx;
            if ((ImageView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.img_clear;
            if ((ImageView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.img_demo_linggan_icon;
            if ((ImageView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.img_double_set_ds_door;
            ImageView imgDoubleSetDsDoor = (ImageView) ViewFinder.findById(id, view);
            if (imgDoubleSetDsDoor == null) {
                break missingView;
            }
            id = R.id.img_people_linggan_icon;
            if ((ImageView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.img_points;
            if ((ImageView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.img_recommond_title;
            if ((ImageView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.img_scenery_linggan_icon;
            if ((ImageView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.img_select;
            if ((ImageView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.img_single_cancel_choose;
            ImageView imgSingleCancelChoose = (ImageView) ViewFinder.findById(id, view);
            if (imgSingleCancelChoose == null) {
                break missingView;
            }
            id = R.id.img_single_choose_local;
            ImageView imgSingleChooseLocal = (ImageView) ViewFinder.findById(id, view);
            if (imgSingleChooseLocal == null) {
                break missingView;
            }
            id = R.id.img_single_set_ds_door;
            ImageView imgSingleSetDsDoor = (ImageView) ViewFinder.findById(id, view);
            if (imgSingleSetDsDoor == null) {
                break missingView;
            }
            id = R.id.img_upload_view;
            if ((ConstraintLayout) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.img_video_scrollview;
            NestedScrollView imgVideoScrollview = (NestedScrollView) ViewFinder.findById(id, view);
            if (imgVideoScrollview == null) {
                break missingView;
            }
            id = R.id.line_tab;
            if ((LinearLayoutCompat) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.linggan_eidt_view;
            ConstraintLayout lingganEidtView = (ConstraintLayout) ViewFinder.findById(id, view);
            if (lingganEidtView == null) {
                break missingView;
            }
            id = R.id.linggan_mgr;
            ConstraintLayout lingganMgr = (ConstraintLayout) ViewFinder.findById(id, view);
            if (lingganMgr == null) {
                break missingView;
            }
            id = R.id.make_video_btn_view;
            if ((ConstraintLayout) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.people_linggan_rv;
            RecyclerView peopleLingganRv = (RecyclerView) ViewFinder.findById(id, view);
            if (peopleLingganRv == null) {
                break missingView;
            }
            id = R.id.people_linggan_view;
            if ((ConstraintLayout) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.points_view_group;
            Group pointsViewGroup = (Group) ViewFinder.findById(id, view);
            if (pointsViewGroup == null) {
                break missingView;
            }
            id = R.id.recommend_m_rv;
            RecyclerView recommendMRv = (RecyclerView) ViewFinder.findById(id, view);
            if (recommendMRv == null) {
                break missingView;
            }
            id = R.id.relative_container;
            if ((RelativeLayout) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.rv_texiao;
            RecyclerView rvTexiao = (RecyclerView) ViewFinder.findById(id, view);
            if (rvTexiao == null) {
                break missingView;
            }
            id = R.id.scenery_linggan_rv;
            RecyclerView sceneryLingganRv = (RecyclerView) ViewFinder.findById(id, view);
            if (sceneryLingganRv == null) {
                break missingView;
            }
            id = R.id.scenery_linggan_view;
            if ((ConstraintLayout) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.scroll_edit;
            if ((NestedScrollView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.select_album_btn_sm;
            if ((TextView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.select_double_left_album_btn;
            ConstraintLayout selectDoubleLeftAlbumBtn = (ConstraintLayout) ViewFinder.findById(id, view);
            if (selectDoubleLeftAlbumBtn == null) {
                break missingView;
            }
            id = R.id.select_double_left_view;
            if ((ConstraintLayout) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.select_double_right_album_btn;
            ConstraintLayout selectDoubleRightAlbumBtn = (ConstraintLayout) ViewFinder.findById(id, view);
            if (selectDoubleRightAlbumBtn == null) {
                break missingView;
            }
            id = R.id.select_double_right_view;
            if ((ConstraintLayout) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.select_single_album_btn;
            ConstraintLayout selectSingleAlbumBtn = (ConstraintLayout) ViewFinder.findById(id, view);
            if (selectSingleAlbumBtn == null) {
                break missingView;
            }
            id = R.id.select_third_left_album_btn;
            ConstraintLayout selectThirdLeftAlbumBtn = (ConstraintLayout) ViewFinder.findById(id, view);
            if (selectThirdLeftAlbumBtn == null) {
                break missingView;
            }
            id = R.id.select_third_left_view;
            if ((ConstraintLayout) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.select_third_middle_album_btn;
            ConstraintLayout selectThirdMiddleAlbumBtn = (ConstraintLayout) ViewFinder.findById(id, view);
            if (selectThirdMiddleAlbumBtn == null) {
                break missingView;
            }
            id = R.id.select_third_middle_view;
            if ((ConstraintLayout) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.select_third_right_album_btn;
            ConstraintLayout selectThirdRightAlbumBtn = (ConstraintLayout) ViewFinder.findById(id, view);
            if (selectThirdRightAlbumBtn == null) {
                break missingView;
            }
            id = R.id.select_third_right_view;
            if ((ConstraintLayout) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.single_double_mode;
            if ((ConstraintLayout) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.single_img_upload_view;
            ConstraintLayout singleImgUploadView = (ConstraintLayout) ViewFinder.findById(id, view);
            if (singleImgUploadView == null) {
                break missingView;
            }
            id = R.id.single_show_local_view;
            ConstraintLayout singleShowLocalView = (ConstraintLayout) ViewFinder.findById(id, view);
            if (singleShowLocalView == null) {
                break missingView;
            }
            id = R.id.single_view_group;
            Group singleViewGroup = (Group) ViewFinder.findById(id, view);
            if (singleViewGroup == null) {
                break missingView;
            }
            id = R.id.single_violation;
            TextView singleViolation = (TextView) ViewFinder.findById(id, view);
            if (singleViolation == null) {
                break missingView;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) ViewFinder.findById(id, view);
            if (tabLayout == null) {
                break missingView;
            }
            id = R.id.texiao_mgr;
            ConstraintLayout texiaoMgr = (ConstraintLayout) ViewFinder.findById(id, view);
            if (texiaoMgr == null) {
                break missingView;
            }
            id = R.id.third_ai_box_printer;
            QuateTorPrinterEditText thirdQuateTorPrinter = (QuateTorPrinterEditText) ViewFinder.findById(id, view);
            if (thirdQuateTorPrinter == null) {
                break missingView;
            }
            id = R.id.third_clear_edit;
            ConstraintLayout thirdClearEdit = (ConstraintLayout) ViewFinder.findById(id, view);
            if (thirdClearEdit == null) {
                break missingView;
            }
            id = R.id.third_eidt_view;
            ConstraintLayout thirdEidtView = (ConstraintLayout) ViewFinder.findById(id, view);
            if (thirdEidtView == null) {
                break missingView;
            }
            id = R.id.third_img_clear;
            if ((ImageView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.third_img_upload_view;
            if ((ConstraintLayout) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.third_left_img_cancel_choose;
            ImageView thirdLeftImgCancelChoose = (ImageView) ViewFinder.findById(id, view);
            if (thirdLeftImgCancelChoose == null) {
                break missingView;
            }
            id = R.id.third_left_img_choose_local;
            ImageView thirdLeftImgChooseLocal = (ImageView) ViewFinder.findById(id, view);
            if (thirdLeftImgChooseLocal == null) {
                break missingView;
            }
            id = R.id.third_left_img_select;
            if ((ImageView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.third_left_select_album_btn_sm;
            if ((TextView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.third_left_show_local_view;
            ConstraintLayout thirdLeftShowLocalView = (ConstraintLayout) ViewFinder.findById(id, view);
            if (thirdLeftShowLocalView == null) {
                break missingView;
            }
            id = R.id.third_left_violation;
            TextView thirdLeftViolation = (TextView) ViewFinder.findById(id, view);
            if (thirdLeftViolation == null) {
                break missingView;
            }
            id = R.id.third_linggan_rv;
            RecyclerView thirdLingganRv = (RecyclerView) ViewFinder.findById(id, view);
            if (thirdLingganRv == null) {
                break missingView;
            }
            id = R.id.third_linggan_view;
            if ((ConstraintLayout) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.third_m_right_upload_line;
            if (ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.third_middle_img_cancel_choose;
            ImageView thirdMiddleImgCancelChoose = (ImageView) ViewFinder.findById(id, view);
            if (thirdMiddleImgCancelChoose == null) {
                break missingView;
            }
            id = R.id.third_middle_img_choose_local;
            ImageView thirdMiddleImgChooseLocal = (ImageView) ViewFinder.findById(id, view);
            if (thirdMiddleImgChooseLocal == null) {
                break missingView;
            }
            id = R.id.third_middle_img_select;
            if ((ImageView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.third_middle_select_album_btn_sm;
            if ((TextView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.third_middle_show_local_view;
            ConstraintLayout thirdMiddleShowLocalView = (ConstraintLayout) ViewFinder.findById(id, view);
            if (thirdMiddleShowLocalView == null) {
                break missingView;
            }
            id = R.id.third_middle_violation;
            TextView thirdMiddleViolation = (TextView) ViewFinder.findById(id, view);
            if (thirdMiddleViolation == null) {
                break missingView;
            }
            id = R.id.third_right_img_cancel_choose;
            ImageView thirdRightImgCancelChoose = (ImageView) ViewFinder.findById(id, view);
            if (thirdRightImgCancelChoose == null) {
                break missingView;
            }
            id = R.id.third_right_img_choose_local;
            ImageView thirdRightImgChooseLocal = (ImageView) ViewFinder.findById(id, view);
            if (thirdRightImgChooseLocal == null) {
                break missingView;
            }
            id = R.id.third_right_img_select;
            if ((ImageView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.third_right_select_album_btn_sm;
            if ((TextView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.third_right_show_local_view;
            ConstraintLayout thirdRightShowLocalView = (ConstraintLayout) ViewFinder.findById(id, view);
            if (thirdRightShowLocalView == null) {
                break missingView;
            }
            id = R.id.third_right_violation;
            TextView thirdRightViolation = (TextView) ViewFinder.findById(id, view);
            if (thirdRightViolation == null) {
                break missingView;
            }
            id = R.id.third_scroll_edit;
            if ((NestedScrollView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.third_tv_clear;
            if ((TextView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.third_tv_words;
            TextView thirdTvWords = (TextView) ViewFinder.findById(id, view);
            if (thirdTvWords == null) {
                break missingView;
            }
            id = R.id.third_upload_line;
            if (ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.third_view_group;
            Group thirdViewGroup = (Group) ViewFinder.findById(id, view);
            if (thirdViewGroup == null) {
                break missingView;
            }
            id = R.id.three_left_crop;
            View threeLeftCrop = ViewFinder.findById(id, view);
            if (threeLeftCrop == null) {
                break missingView;
            }
            id = R.id.three_middle_crop;
            View threeMiddleCrop = ViewFinder.findById(id, view);
            if (threeMiddleCrop == null) {
                break missingView;
            }
            id = R.id.three_right_crop;
            View threeRightCrop = ViewFinder.findById(id, view);
            if (threeRightCrop == null) {
                break missingView;
            }
            id = R.id.tv_clear;
            if ((TextView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.tv_demo_linggan_title;
            if ((TextView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.tv_double_mode;
            TextView tvDoubleMode = (TextView) ViewFinder.findById(id, view);
            if (tvDoubleMode == null) {
                break missingView;
            }
            id = R.id.tv_hint_content;
            if ((TextView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.tv_idea_all;
            TextView tvIdeaAll = (TextView) ViewFinder.findById(id, view);
            if (tvIdeaAll == null) {
                break missingView;
            }
            id = R.id.tv_make_video;
            if ((TextView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.tv_make_video_btn;
            TextView tvMakeVideoBtn = (TextView) ViewFinder.findById(id, view);
            if (tvMakeVideoBtn == null) {
                break missingView;
            }
            id = R.id.tv_make_video_no_enabled_btn;
            View tvMakeVideoNoEnabledBtn = ViewFinder.findById(id, view);
            if (tvMakeVideoNoEnabledBtn == null) {
                break missingView;
            }
            id = R.id.tv_people_linggan_title;
            if ((TextView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.tv_points;
            TextView tvPoints = (TextView) ViewFinder.findById(id, view);
            if (tvPoints == null) {
                break missingView;
            }
            id = R.id.tv_r_hint;
            if ((TextView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.tv_recommond_title;
            if ((TextView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.tv_scenery_linggan_title;
            if ((TextView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.tv_single_mode;
            TextView tvSingleMode = (TextView) ViewFinder.findById(id, view);
            if (tvSingleMode == null) {
                break missingView;
            }
            id = R.id.tv_texiao_title;
            if ((TextView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.tv_third_left_crop;
            if ((TextView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.tv_third_middle_crop;
            if ((TextView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.tv_third_mode;
            TextView tvThirdMode = (TextView) ViewFinder.findById(id, view);
            if (tvThirdMode == null) {
                break missingView;
            }
            id = R.id.tv_third_right_crop;
            if ((TextView) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.tv_words;
            TextView tvWords = (TextView) ViewFinder.findById(id, view);
            if (tvWords == null) {
                break missingView;
            }
            id = R.id.viewAnimator;
            ViewAnimator viewAnimator = (ViewAnimator) ViewFinder.findById(id, view);
            if (viewAnimator == null) {
                break missingView;
            }
            binding = new FragmentAiImgVideoBinding(rootView, quateTorPrinter, cDsModeView, cLingganTabView,
                    cLingganView, cTexiaoTabView, clearEdit, doubleQuateTorPrinter,
                    doubleClearEdit, doubleEidtView, doubleLeftImgCancelChoose, doubleLeftImgChooseLocal,
                    doubleLeftShowLocalView, doubleLeftViolation, doubleLingganRv, doubleRightImgCancelChoose,
                    doubleRightImgChooseLocal, doubleRightShowLocalView, doubleRightViolation, doubleTvWords,
                    doubleViewGroup, hScroll, imgDoubleSetDsDoor, imgSingleCancelChoose, imgSingleChooseLocal,
                    imgSingleSetDsDoor, imgVideoScrollview, lingganEidtView, lingganMgr, peopleLingganRv,
                    pointsViewGroup, recommendMRv, rvTexiao, sceneryLingganRv, selectDoubleLeftAlbumBtn,
                    selectDoubleRightAlbumBtn, selectSingleAlbumBtn, selectThirdLeftAlbumBtn,
                    selectThirdMiddleAlbumBtn, selectThirdRightAlbumBtn, singleImgUploadView, singleShowLocalView,
                    singleViewGroup, singleViolation, tabLayout, texiaoMgr, thirdQuateTorPrinter, thirdClearEdit,
                    thirdEidtView, thirdLeftImgCancelChoose, thirdLeftImgChooseLocal, thirdLeftShowLocalView,
                    thirdLeftViolation, thirdLingganRv, thirdMiddleImgCancelChoose, thirdMiddleImgChooseLocal,
                    thirdMiddleShowLocalView, thirdMiddleViolation, thirdRightImgCancelChoose,
                    thirdRightImgChooseLocal, thirdRightShowLocalView, thirdRightViolation, thirdTvWords,
                    thirdViewGroup, threeLeftCrop, threeMiddleCrop, threeRightCrop, tvDoubleMode, tvIdeaAll,
                    tvMakeVideoBtn, tvMakeVideoNoEnabledBtn, tvPoints, tvSingleMode, tvThirdMode, tvWords,
                    viewAnimator);
            return binding.rootView;
        }
        // Reached only through a break; the message carries the resource name of the missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Requests user info, whose result runs onResume again, and loads the config into the view
     * model through ConfigCallback.
     */
    @Override
    public final void initData() {
        getPresenter().fetchUserInfo(this);
        AiImgVideoViewModel model = viewModel;
        DataService.getEnqueue("https://app.example".concat("/papp/imgtovideoconfigV2"), new ConfigCallback(model));
    }

    /**
     * Material popup callback: applies the chosen inspiration in the same way as a list tap.
     */
    @Override
    public final void onUsePrompt(InspirationListDTO inspiration) {
        applyInspiration(inspiration);
    }

    /**
     * One-time setup: funnel stage 1, result launchers, LiveData observers, list adapters, click
     * and text listeners, panel animations and the saved panel choice.
     */
    @Override
    public final void initView() {
        FunnelEventReporter reporter = funnelReporter = FunnelEventReporter.getInstance(fragmentActivity);
        String imgVideoEvent = FunnelEventReporter.eventKeyG;
        reporter.reportFunnelEvent(1, imgVideoEvent);
        funnelReporter.reportFunnelEvent(1, FunnelEventReporter.eventKeyH);
        handler = new Handler();
        ActivityResultContracts.RequestMultiplePermissions permissionsContract = new ActivityResultContracts.RequestMultiplePermissions();
        // permissionLauncher and cropLauncher are stored because requestAlbumPermissionIfNeeded
        // and startCrop launch them later.
        permissionLauncher = registerForActivityResult(permissionsContract, new PermissionResultCallback(this));
        ActivityResultContracts.StartActivityForResult configContract = new ActivityResultContracts.StartActivityForResult();
        registerForActivityResult(configContract, new ConfigResultHandler(this));
        ActivityResultContracts.StartActivityForResult videoContract = new ActivityResultContracts.StartActivityForResult();
        registerForActivityResult(videoContract, new RightPhotoPickHandler(this));
        ActivityResultContracts.StartActivityForResult checkContract = new ActivityResultContracts.StartActivityForResult();
        registerForActivityResult(checkContract, new SinglePhotoPickHandler(this));
        ActivityResultContracts.StartActivityForResult cropContract = new ActivityResultContracts.StartActivityForResult();
        cropLauncher = registerForActivityResult(cropContract, new CropResultHandler(this));
        (viewModel = new ViewModelProvider(requireActivity(), new NewInstanceViewModelFactory()).get(AiImgVideoViewModel.class))
                .configData.observe(this, new ConfigResultHandler(this));
        // The view model's config, video, check, failure and parameter streams all observe with
        // this fragment as lifecycle owner, so they stop with it.
        viewModel.videoData.observe(this, new RightPhotoPickHandler(this));
        viewModel.checkData.observe(this, new SinglePhotoPickHandler(this));
        viewModel.failData.observe(this, new FailResultHandler(this));
        viewModel.paramData.observe(this, new HistoryObserver(this));
        // Parameter updates from MainViewModel's taskHelper go to a HistoryObserver too.
        new ViewModelProvider(requireActivity(), new NewInstanceViewModelFactory()).get(MainViewModel.class)
                .taskHelper.paramData.observe(this, new HistoryObserver(this));
        peopleInspirationAdapter = new PersonAdapter(fragmentActivity, this);
        // Orientation 0 is horizontal, so the inspiration lists scroll sideways.
        LinearLayoutManager peopleManager = new LinearLayoutManager(fragmentActivity, 0, false);
        binding.peopleLingganRv.setAdapter(peopleInspirationAdapter);
        binding.peopleLingganRv.setLayoutManager(peopleManager);
        sceneryInspirationAdapter = new SceneryAdapter(fragmentActivity, this);
        LinearLayoutManager sceneryManager = new LinearLayoutManager(fragmentActivity, 0, false);
        binding.sceneryLingganRv.setAdapter(sceneryInspirationAdapter);
        binding.sceneryLingganRv.setLayoutManager(sceneryManager);
        recommendInspirationAdapter = new MaterialAdapter(fragmentActivity, this);
        LinearLayoutManager recommendManager = new LinearLayoutManager(fragmentActivity, 0, false);
        binding.recommendMRv.setLayoutManager(recommendManager);
        binding.recommendMRv.setAdapter(recommendInspirationAdapter);
        doubleInspirationAdapter = new DoubleMuseAdapter(fragmentActivity, this);
        LinearLayoutManager doubleManager = new LinearLayoutManager(fragmentActivity, 0, false);
        binding.doubleLingganRv.setLayoutManager(doubleManager);
        binding.doubleLingganRv.setAdapter(doubleInspirationAdapter);
        specialEffectAdapter = new SpecialEffectAdapter();
        // Two spans with horizontal orientation give two rows of effects, which is why
        // applyInspiration and applyHistory divide a position by 2 to find its column.
        GridLayoutManager effectManager = new GridLayoutManager(fragmentActivity, 2, 0, false);
        binding.rvTexiao.setLayoutManager(effectManager);
        binding.rvTexiao.setAdapter(specialEffectAdapter);
        thirdInspirationAdapter = new InspirationAdapter(this);
        LinearLayoutManager thirdManager = new LinearLayoutManager(fragmentActivity, 0, false);
        binding.thirdLingganRv.setLayoutManager(thirdManager);
        binding.thirdLingganRv.setAdapter(thirdInspirationAdapter);
        binding.hScroll.setOnScrollListener(new HorizontalScrollCallback(this));
        // Every view given this fragment as click listener is handled by onClick, which tells them
        // apart by identity.
        binding.singleImgUploadView.setOnClickListener(this);
        binding.imgSingleCancelChoose.setOnClickListener(this);
        binding.imgSingleChooseLocal.setOnClickListener(this);
        binding.tvMakeVideoBtn.setOnClickListener(this);
        binding.quateTorPrinter.setWidgetEditable(true);
        binding.doubleQuateTorPrinter.setWidgetEditable(true);
        binding.thirdQuateTorPrinter.setWidgetEditable(true);
        binding.clearEdit.setOnClickListener(this);
        binding.doubleClearEdit.setOnClickListener(this);
        binding.thirdClearEdit.setOnClickListener(this);
        binding.tvSingleMode.setOnClickListener(this);
        binding.tvDoubleMode.setOnClickListener(this);
        binding.tvThirdMode.setOnClickListener(this);
        binding.tvIdeaAll.setOnClickListener(this);
        binding.selectDoubleLeftAlbumBtn.setOnClickListener(this);
        binding.selectDoubleRightAlbumBtn.setOnClickListener(this);
        binding.doubleLeftImgCancelChoose.setOnClickListener(this);
        binding.doubleRightImgCancelChoose.setOnClickListener(this);
        binding.doubleLeftImgChooseLocal.setOnClickListener(this);
        binding.doubleRightImgChooseLocal.setOnClickListener(this);
        binding.selectThirdLeftAlbumBtn.setOnClickListener(this);
        binding.selectThirdMiddleAlbumBtn.setOnClickListener(this);
        binding.selectThirdRightAlbumBtn.setOnClickListener(this);
        binding.thirdLeftImgCancelChoose.setOnClickListener(this);
        binding.thirdMiddleImgCancelChoose.setOnClickListener(this);
        binding.thirdRightImgCancelChoose.setOnClickListener(this);
        binding.thirdLeftImgChooseLocal.setOnClickListener(this);
        binding.thirdMiddleImgChooseLocal.setOnClickListener(this);
        binding.thirdRightImgChooseLocal.setOnClickListener(this);
        binding.tvMakeVideoNoEnabledBtn.setOnClickListener(this);
        binding.cTexiaoTabView.setOnClickListener(this);
        binding.cLingganTabView.setOnClickListener(this);
        binding.threeLeftCrop.setOnClickListener(this);
        binding.threeMiddleCrop.setOnClickListener(this);
        binding.threeRightCrop.setOnClickListener(this);
        binding.imgSingleSetDsDoor.setOnClickListener(this);
        binding.imgDoubleSetDsDoor.setOnClickListener(this);
        // Each prompt box has its own text watcher bound to this fragment.
        binding.quateTorPrinter.addTextChangedListener(new TextCountWatcherFirst(this));
        binding.doubleQuateTorPrinter.addTextChangedListener(new TextCountWatcherSecond(this));
        binding.thirdQuateTorPrinter.addTextChangedListener(new TextCountWatcherThird(this));
        // When the channel string matches a fixed value and the stored audit value is 0, the three
        // edit views are hidden.
        if (UserManage.getUmChannel().equals("oppo") && PrefsHelper.getPrefs().getInt("audit", 1) == 0) {
            binding.lingganEidtView.setVisibility(View.GONE);
            binding.doubleEidtView.setVisibility(View.GONE);
            binding.thirdEidtView.setVisibility(View.GONE);
        }
        historyPresenter = new ImgVideoHistoryPresenter(this);
        slideInFromLeft = AnimationUtils.loadAnimation(fragmentActivity, R.anim.slide_in_from_left);
        slideOutToRight = AnimationUtils.loadAnimation(fragmentActivity, R.anim.slide_out_to_right);
        slideLastInFromLeft = AnimationUtils.loadAnimation(fragmentActivity, R.anim.slide_last_in_from_left);
        slideLastOutToRight = AnimationUtils.loadAnimation(fragmentActivity, R.anim.slide_last_out_to_right);
        slideInFromLeft.setAnimationListener(new ClickLockAnimationListener(this));
        slideLastOutToRight.setAnimationListener(new PlaybackStopAnimationListener(this));
        // The effect panel is reopened at start only when pikaSwitch is on and that panel was
        // shown last.
        if (UserManage.getUserBean().pikaSwitch && PrefsHelper.getPrefs().getBoolean("isShowSpecialEffect", false)) {
            showSpecialEffectPanel();
        }
    }

    /**
     * Empties the optional right slot; make stays enabled if left and middle are set.
     */
    public final void clearThirdRightImage() {
        thirdRightImgPath = "";
        binding.thirdRightImgChooseLocal.setImageResource(0);
        setThirdRightState(0);
    }

    /**
     * Next step of the image check chain. While an entry is unchecked, it hands that entry to
     * compressAndUpload. Once all are done, and only with UserManage.isHailuoSwitchOn() true and
     * in mode 0 or 1, it checks file size and aspect ratio, then calls makeVideo.
     */
    public final void continueImgCheck() {
        ImgCheckEntity unchecked = findUncheckedImage();
        if (unchecked != null) {
            compressAndUpload(unchecked, this);
        } else {
            if (UserManage.isHailuoSwitchOn()) {
                int mode = this.modeIndex;
                if (mode == 0 || mode == 1) {
                    int maxSizeMb;
                    // Size limit: 10 MB for a single image and 5 MB for each double-mode image.
                    if (mode == 0) {
                        maxSizeMb = 10;
                    } else {
                        maxSizeMb = 5;
                    }
                    boolean sizeOk;
                    // Oversized images are compressed; the check fails if one is still too large
                    sizeCheck:
                    {
                        try {
                            for (ImgCheckEntity entity : videoParam.imgPathList) {
                                // The size is read from the formatFileSize text as a number and a
                                // unit, so only values shown in MB are compared with the limit.
                                long length = new File(entity.imgPath).length();
                                String formattedSize = Formatter.formatFileSize(fragmentActivity, length);
                                String[] sizeParts = formattedSize.split(" ");
                                String sizeStr = sizeParts[0];
                                String sizeType = sizeParts[1];
                                AppLogger.logDebug("xyz \u6587\u4ef6\u5927\u5c0f formatFileSize = " + formattedSize);
                                AppLogger.logDebug("xyz sizeStr=" + sizeStr + ",sizeType=" + sizeType);
                                // In mode 0, a file shown as 12.3 MB is at or above 10 and gets
                                // compressed, while 950 kB passes untouched.
                                if (CommonUtils.toBigDecimal(sizeStr).compareTo(new BigDecimal(maxSizeMb)) >= 0
                                        && sizeType.equalsIgnoreCase("MB")) {
                                    StringBuilder builder = new StringBuilder()
                                            .append(FileUtils.getExternalQuatetorDir(fragmentActivity, "img")).append("/")
                                            .append(System.currentTimeMillis()).append(".");
                                    String imgPath = entity.imgPath;
                                    // The copy keeps the source extension. A path with no dot, or
                                    // one ending in a dot, gets an empty extension.
                                    int dotIndex = imgPath.lastIndexOf('.');
                                    String extension;
                                    if (dotIndex > 0 && dotIndex < imgPath.length() - 1) {
                                        extension = imgPath.substring(dotIndex + 1);
                                    } else {
                                        extension = "";
                                    }
                                    String outPath = builder.append(extension).toString();
                                    // The limit times 1000 (10000 or 5000) is the target given to
                                    // compressAndSaveBitmap, which receives the EXIF-rotated
                                    // bitmap.
                                    BitmapUtil.compressAndSaveBitmap(maxSizeMb * 1000, getRotatedBitmap(entity.imgPath), outPath);
                                    AppLogger.logDebug("xyz compress_outPath=" + outPath);
                                    long outLength = new File(outPath).length();
                                    String[] outParts = Formatter.formatFileSize(fragmentActivity, outLength).split(" ");
                                    String outSizeStr = outParts[0];
                                    String outSizeType = outParts[1];
                                    AppLogger.logDebug("xyz compress_outPath=" + outLength + ",outPath_sizeStr=" + outSizeStr
                                            + ",outPath_sizeType=" + outSizeType);
                                    // The copy is accepted if it is shown in a unit below MB, or
                                    // in MB below the limit. So 8.5 MB or 900 kB replaces the
                                    // entry's path, while 10.2 MB or any GB value fails the check.
                                    if (!outSizeType.equalsIgnoreCase("MB") && !outSizeType.equalsIgnoreCase("GB")
                                            || CommonUtils.toBigDecimal(outSizeStr).compareTo(new BigDecimal(maxSizeMb)) < 0
                                            && outSizeType.equalsIgnoreCase("MB")) {
                                        entity.imgPath = outPath;
                                        continue;
                                    }
                                    // One image that is still too large stops the whole check;
                                    // sizeOk false leads to the toast below.
                                    sizeOk = false;
                                    break sizeCheck;
                                }
                            }
                        } catch (Exception e) {
                        }
                        // Reached after the loop finishes, and also when anything inside it
                        // throws.
                        sizeOk = true;
                    }
                    if (!sizeOk) {
                        Toast.makeText(fragmentActivity,
                                this.modeIndex == 0
                                        ? "\u56fe\u7247\u4f53\u79ef\u8d85\u8fc710MB\uff0c\u8bf7\u66f4\u6362\u56fe\u7247"
                                        : "\u56fe\u7247\u4f53\u79ef\u8d85\u8fc75MB\uff0c\u8bf7\u66f4\u6362\u56fe\u7247",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Aspect check: single mode uses the image's own sides, and double mode places
                    // both images side by side at the left image's height.
                    int currentMode = this.modeIndex;
                    int totalWidth;
                    int totalHeight;
                    if (currentMode == 0) {
                        // Single mode reads the first queued image, whose path may now point to
                        // the compressed copy.
                        int[] size = getImageSize(binding.imgSingleChooseLocal, videoParam.imgPathList.get(0).imgPath);
                        if (size == null) {
                            Toast.makeText(fragmentActivity, "\u8bf7\u66f4\u6362\u56fe\u7247\u540e\u91cd\u8bd5",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        totalWidth = size[0];
                        totalHeight = size[1];
                    } else if (currentMode == 1 && videoParam.imgPathList.size() == 2) {
                        int[] leftSize = getImageSize(binding.doubleLeftImgChooseLocal,
                                videoParam.imgPathList.get(0).imgPath);
                        if (leftSize == null) {
                            Toast.makeText(fragmentActivity, "\u8bf7\u66f4\u6362\u5de6\u4fa7\u56fe\u7247\u540e\u91cd\u8bd5",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        int leftWidth = leftSize[0];
                        int leftHeight = leftSize[1];
                        int[] rightSize = getImageSize(binding.doubleRightImgChooseLocal,
                                videoParam.imgPathList.get(1).imgPath);
                        if (rightSize == null) {
                            Toast.makeText(fragmentActivity, "\u8bf7\u66f4\u6362\u53f3\u4fa7\u56fe\u7247\u540e\u91cd\u8bd5",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A zero right height would make the scaling below divide by zero, so it
                        // is rejected first.
                        if (CommonUtils.toBigDecimal(rightSize[1]).compareTo(CommonUtils.toBigDecimal(0)) == 0) {
                            Toast.makeText(fragmentActivity, "\u8bf7\u66f4\u6362\u53f3\u4fa7\u56fe\u7247\u540e\u91cd\u8bd5",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The right image is scaled to the left image's height before the widths are added
                        totalWidth = leftWidth + CommonUtils.toBigDecimal(leftHeight)
                                .multiply(CommonUtils.toBigDecimal(rightSize[0]))
                                .divide(CommonUtils.toBigDecimal(rightSize[1]), 0, RoundingMode.HALF_UP).intValue();
                        // Left 720x1280 and right 1080x1920: the right image scales to 720 wide,
                        // giving totalWidth 1440, totalHeight 2560 and a ratio of 0.56.
                        totalHeight = leftHeight * 2;
                    } else {
                        totalHeight = 0;
                        totalWidth = 0;
                    }
                    // Mode 1 with other than two images leaves the height at 0 and skips the ratio
                    // test.
                    if (totalHeight > 0) {
                        BigDecimal ratio = CommonUtils.toBigDecimal(totalWidth)
                                .divide(CommonUtils.toBigDecimal(totalHeight), 2, RoundingMode.HALF_UP);
                        AppLogger.logDebug("xyz radio=" + ratio);
                        // Ratios of 2.5 or more, or 0.4 or less, are rejected; a 3000x1000 single
                        // image gives 3.00 and fails.
                        if (ratio.compareTo(CommonUtils.toBigDecimal(2.5)) >= 0
                                || ratio.compareTo(CommonUtils.toBigDecimal(0.4)) <= 0) {
                            Toast.makeText(fragmentActivity,
                                    this.modeIndex == 0
                                            ? "\u5f53\u524d\u56fe\u62fc\u5c3a\u5bf8\u4e0d\u6b63\u786e\uff0c\u8bf7\u66f4\u6362\u56fe\u7247\u540e\u518d\u6b21\u751f\u6210"
                                            : "\u5f53\u524d\u56fe\u7247\u5c3a\u5bf8\u4e0d\u6b63\u786e\uff0c\u53cc\u56fe\u6a21\u5f0f\u8bf7\u9009\u62e9\u5c3a\u5bf8\u4e3a\u7ad6\u7248\u7684\u56fe\u7247",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
            }
            // Reached when nothing is left to check and every test passed, or when the tests do
            // not apply.
            viewModel.makeVideo(videoParam);
        }
    }

    /**
     * Prepares one image of the chain. A decodable image is written as a new JPEG under the
     * ai_img_video directory on a background thread, scaled first if its longer side is over 1024
     * px, with a callback that holds the entity and host. An undecodable image is marked checked
     * and the chain continues at once.
     */
    public final void compressAndUpload(ImgCheckEntity entity, ImageCheckHost callback) {
        long currentTimeMillis = System.currentTimeMillis();
        String dir = FileUtils.getExternalQuatetorDir(fragmentActivity, "ai_img_video");
        Bitmap bitmap = BitmapFactory.decodeFile(entity.imgPath);
        boolean scaled;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // The longer side is limited to 1024 pixels
            if (width > height) {
                if (width <= 1024) {
                    scaled = false;
                } else {
                    // 4000x3000 becomes 1024x768; the float division keeps the ratio before
                    // truncation.
                    int scaledHeight = (int) ((float) 1024 / width * height);
                    bitmap = Bitmap.createScaledBitmap(bitmap, 1024, scaledHeight, true);
                    AppLogger.logError("xyz \u56fe\u7247\u4e0a\u4f20 - \u5bbd\u5ea6\u8bbe\u7f6e\u4e3a 1024\uff0c\u6267\u884c\u538b\u7f29\u9ad8\u5ea6\uff0c\u538b\u7f29\u540e \u9ad8\u5ea6\uff1a"
                            + scaledHeight);
                    scaled = true;
                }
            } else if (height <= 1024) {
                scaled = false;
            } else {
                // Portrait and square images take this branch: 2000x2000 becomes 1024x1024, and
                // 3000x4000 becomes 768x1024.
                int scaledWidth = (int) ((float) 1024 / height * width);
                bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, 1024, true);
                AppLogger.logError("xyz \u56fe\u7247\u4e0a\u4f20 - \u9ad8\u5ea6\u8bbe\u7f6e\u4e3a 1024\uff0c\u6267\u884c\u538b\u7f29\u5bbd\u5ea6\uff0c\u538b\u7f29\u540e \u5bbd\u5ea6\uff1a"
                        + scaledWidth);
                scaled = true;
            }
        } else {
            scaled = false;
        }
        // Both branches submit the same save task; they differ only in the callback class that
        // receives the result.
        if (scaled) {
            String path = new File(dir, String.valueOf(currentTimeMillis).concat(".").concat("jpg")).getPath();
            CompressCallbackFirst saveCallback = new CompressCallbackFirst(entity, callback);
            // A new cached thread pool is created for each save.
            Executors.newCachedThreadPool().submit(new BitmapSaveTask(path, bitmap, saveCallback, 2));
        } else {
            AppLogger.logDebug("xyz \u4e0d\u9700\u8981\u538b\u7f29,\u76f4\u63a5\u4e0a\u4f20\u539f\u56fe");
            if (bitmap != null) {
                String path = new File(dir, String.valueOf(currentTimeMillis).concat(".").concat("jpg")).getPath();
                CompressCallbackSecond saveCallback = new CompressCallbackSecond(entity, callback);
                Executors.newCachedThreadPool().submit(new BitmapSaveTask(path, bitmap, saveCallback, 2));
            } else {
                // Marking the entry checked keeps findUncheckedImage from returning it again, so
                // the chain moves on. The host is cast to this class here.
                entity.isCheckImgSlideSize = true;
                ((PelleTorFragment) callback).continueImgCheck();
            }
        }
    }

    /**
     * Starts effect previews once the list has children. Until then it reposts itself every 300 ms
     * through handler, with no retry limit.
     */
    public final void playEffectVideos() {
        ViewGroup effectList = binding.rvTexiao;
        if (effectList.getChildCount() > 0) {
            AppLogger.logDebug("xyz \u52a0\u8f7d\u7ed3\u675f");
            RecyclerView recyclerView = binding.rvTexiao;
            SpecialEffectAdapter.handleRecyclerViewVisibility(recyclerView);
        } else {
            AppLogger.logDebug("xyz \u6ca1\u6709\u52a0\u8f7d\u7ed3\u675f\u5f00\u59cb\u7b49\u5f85\u52a0\u8f7d");
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    PelleTorFragment.this.playEffectVideos();
                }
            }, 300L);
        }
    }

    /**
     * Funnel stage 2 for both event keys. Callers report it before the permission check, so a tap
     * counts even when the picker does not open.
     */
    public final void reportSelectImage() {
        funnelReporter.reportFunnelEvent(2, FunnelEventReporter.eventKeyG);
        funnelReporter.reportFunnelEvent(2, FunnelEventReporter.eventKeyH);
    }

    /**
     * Click handler for every view given this fragment as listener in initView, matched by
     * identity against the binding.
     */
    @Override
    public final void onClick(View view) {
        FragmentAiImgVideoBinding viewBinding = binding;
        if (view == viewBinding.singleImgUploadView) {
            // Fast repeated taps are ignored, so the picker does not open twice.
            if (androidx.appcompat.app.ImageLoadUtils.isFastClick(view)) {
                return;
            }
            reportSelectImage();
            if (requestAlbumPermissionIfNeeded()) {
                AppLogger.logDebug("xyz \u53bb\u7533\u8bf7\u6743\u9650");
                return;
            }
            // The slot id travels as JSON through SelectPictureActivity, and onPictureChosen
            // parses the same parameter type to fill the right slot. Cropping is off at pick time.
            ImgVideoSelectPicParam param = new ImgVideoSelectPicParam();
            param.pelleTorTypeId = ColumnLayout.Single.id;
            param.isCrop = false;
            SelectPictureActivity.start(fragmentActivity, JsonParser.toJson(param), VideoTab.AI_IMG_VIDEO.id, this);
        } else if (view == viewBinding.selectDoubleLeftAlbumBtn) {
            if (androidx.appcompat.app.ImageLoadUtils.isFastClick(view)) {
                return;
            }
            reportSelectImage();
            if (requestAlbumPermissionIfNeeded()) {
                // Remembers which slot asked before returning while the permission request is
                // pending.
                pendingDoubleSlot = 0;
                AppLogger.logDebug("xyz \u53bb\u7533\u8bf7\u6743\u9650");
                return;
            }
            ImgVideoSelectPicParam param = new ImgVideoSelectPicParam();
            param.pelleTorTypeId = ColumnLayout.DoubleLeft.id;
            param.isCrop = false;
            SelectPictureActivity.start(fragmentActivity, JsonParser.toJson(param), VideoTab.AI_IMG_VIDEO.id, this);
        } else if (view == viewBinding.selectDoubleRightAlbumBtn) {
            if (androidx.appcompat.app.ImageLoadUtils.isFastClick(view)) {
                return;
            }
            reportSelectImage();
            if (requestAlbumPermissionIfNeeded()) {
                pendingDoubleSlot = 1;
                AppLogger.logDebug("xyz \u53bb\u7533\u8bf7\u6743\u9650");
                return;
            }
            ImgVideoSelectPicParam param = new ImgVideoSelectPicParam();
            param.pelleTorTypeId = ColumnLayout.DoubleRight.id;
            param.isCrop = false;
            SelectPictureActivity.start(fragmentActivity, JsonParser.toJson(param), VideoTab.AI_IMG_VIDEO.id, this);
        } else if (view == viewBinding.selectThirdLeftAlbumBtn) {
            if (androidx.appcompat.app.ImageLoadUtils.isFastClick(view)) {
                return;
            }
            reportSelectImage();
            if (requestAlbumPermissionIfNeeded()) {
                pendingThirdSlot = 0;
                AppLogger.logDebug("xyz \u53bb\u7533\u8bf7\u6743\u9650");
                return;
            }
            ImgVideoSelectPicParam param = new ImgVideoSelectPicParam();
            param.pelleTorTypeId = ColumnLayout.ThirdLeft.id;
            param.isCrop = false;
            SelectPictureActivity.start(fragmentActivity, JsonParser.toJson(param), VideoTab.AI_IMG_VIDEO.id, this);
        } else if (view == viewBinding.selectThirdMiddleAlbumBtn) {
            if (androidx.appcompat.app.ImageLoadUtils.isFastClick(view)) {
                return;
            }
            reportSelectImage();
            if (requestAlbumPermissionIfNeeded()) {
                pendingThirdSlot = 1;
                AppLogger.logDebug("xyz \u53bb\u7533\u8bf7\u6743\u9650");
                return;
            }
            ImgVideoSelectPicParam param = new ImgVideoSelectPicParam();
            param.pelleTorTypeId = ColumnLayout.ThirdMiddle.id;
            param.isCrop = false;
            SelectPictureActivity.start(fragmentActivity, JsonParser.toJson(param), VideoTab.AI_IMG_VIDEO.id, this);
        } else if (view == viewBinding.selectThirdRightAlbumBtn) {
            if (androidx.appcompat.app.ImageLoadUtils.isFastClick(view)) {
                return;
            }
            reportSelectImage();
            if (requestAlbumPermissionIfNeeded()) {
                pendingThirdSlot = 2;
                AppLogger.logDebug("xyz \u53bb\u7533\u8bf7\u6743\u9650");
                return;
            }
            ImgVideoSelectPicParam param = new ImgVideoSelectPicParam();
            param.pelleTorTypeId = ColumnLayout.ThirdRight.id;
            param.isCrop = false;
            SelectPictureActivity.start(fragmentActivity, JsonParser.toJson(param), VideoTab.AI_IMG_VIDEO.id, this);
        } else if (view == viewBinding.imgSingleCancelChoose) {
            // Cancel buttons clear the path and the preview and return the slot to state 0.
            singleImgPath = "";
            viewBinding.imgSingleChooseLocal.setImageResource(0);
            setSingleImageState(0);
        } else if (view == viewBinding.doubleLeftImgCancelChoose) {
            doubleLeftImgPath = "";
            viewBinding.doubleLeftImgChooseLocal.setImageResource(0);
            setDoubleLeftState(0);
        } else if (view == viewBinding.doubleRightImgCancelChoose) {
            doubleRightImgPath = "";
            viewBinding.doubleRightImgChooseLocal.setImageResource(0);
            setDoubleRightState(0);
        } else if (view == viewBinding.thirdLeftImgCancelChoose) {
            thirdLeftImgPath = "";
            viewBinding.thirdLeftImgChooseLocal.setImageResource(0);
            setThirdLeftState(0);
        } else if (view == viewBinding.thirdMiddleImgCancelChoose) {
            thirdMiddleImgPath = "";
            viewBinding.thirdMiddleImgChooseLocal.setImageResource(0);
            setThirdMiddleState(0);
        } else if (view == viewBinding.thirdRightImgCancelChoose) {
            clearThirdRightImage();
        } else if (view == viewBinding.imgSingleChooseLocal) {
            // Tapping a preview opens it in the big-photo popup.
            showBigPhoto(singleImgPath);
        } else if (view == viewBinding.doubleLeftImgChooseLocal) {
            showBigPhoto(doubleLeftImgPath);
        } else if (view == viewBinding.doubleRightImgChooseLocal) {
            showBigPhoto(doubleRightImgPath);
        } else if (view == viewBinding.thirdLeftImgChooseLocal) {
            showBigPhoto(thirdLeftImgPath);
        } else if (view == viewBinding.thirdMiddleImgChooseLocal) {
            showBigPhoto(thirdMiddleImgPath);
        } else if (view == viewBinding.thirdRightImgChooseLocal) {
            showBigPhoto(thirdRightImgPath);
        } else if (view == viewBinding.tvIdeaAll) {
            // The fragment is handed to PelleTorSameIdeaActivity through a static field, and the
            // config goes along as JSON.
            ImgToVideoConfigResultEntity config = configResult;
            PelleTorSameIdeaActivity.sPendingData = this;
            Activity activity = ActivityStack.getTopActivity();
            Intent intent = new Intent(activity, PelleTorSameIdeaActivity.class);
            intent.putExtra("KEY_BUNDLE_DATA", JsonParser.toJson(config));
            activity.startActivity(intent);
        } else if (view == viewBinding.tvMakeVideoNoEnabledBtn) {
            if (androidx.appcompat.app.ImageLoadUtils.isFastClick(view)) {
                return;
            }
            if (!binding.tvMakeVideoBtn.isEnabled()) {
                Toast.makeText(fragmentActivity, "\u8bf7\u4e0a\u4f20\u56fe\u7247", Toast.LENGTH_SHORT).show();
            }
        } else if (view == viewBinding.tvMakeVideoBtn) {
            // Make click: after funnel stage 3, the use limit, the login requirement on one
            // channel and the permission popup are checked in that order before
            // checkPromptAndMake.
            funnelReporter.reportFunnelEvent(3, FunnelEventReporter.eventKeyG);
            funnelReporter.reportFunnelEvent(3, FunnelEventReporter.eventKeyH);
            FragmentActivity activity = fragmentActivity;
            Context context = (Context) new WeakReference<>(activity).get();
            PrefsHelper.getInstance();
            // When the function use is limited, this branch only reports funnel stage 4.
            if (FuncPermUtil.isFuncUseLimited(VideoTab.AI_IMG_VIDEO.id)) {
                funnelReporter.reportFunnelEvent(4, FunnelEventReporter.eventKeyG);
            } else if (UserManage.getUmChannel().equals("huawei")
                    && PrefsHelper.getPrefs().getInt("user_state", -1) != 0) {
                // On one fixed channel, a stored user_state other than 0 (a missing value reads as
                // -1) opens LoginActivity instead.
                Context loginContext = fragmentActivity;
                Intent extras = new Intent();
                Intent loginIntent = new Intent(loginContext, LoginActivity.class);
                loginIntent.putExtras(extras);
                loginContext.startActivity(loginIntent);
            } else if (!FuncPermUtil.showFuncUsePerm(new PermissionPopCallback(this))) {
                checkPromptAndMake();
            }
        } else if (view == viewBinding.clearEdit) {
            viewBinding.quateTorPrinter.setText("");
        } else if (view == viewBinding.doubleClearEdit) {
            viewBinding.doubleQuateTorPrinter.setText("");
        } else if (view == viewBinding.thirdClearEdit) {
            viewBinding.thirdQuateTorPrinter.setText("");
        } else if (view == viewBinding.tvSingleMode) {
            // Scrolls to top only on an actual mode change. Single mode may resume effect
            // previews, while the other modes pause them.
            switchMode(0, modeIndex != 0);
            playEffectsIfNeeded();
        } else if (view == viewBinding.tvDoubleMode) {
            switchMode(1, modeIndex != 1);
            if (specialEffectAdapter != null) {
                SpecialEffectAdapter.pauseAllVideos(binding.rvTexiao);
            }
        } else if (view == viewBinding.cTexiaoTabView) {
            // Opening the effect tab resets the selection to the first effect, passing the old
            // index and 0 to updateGroupVisibility.
            SpecialEffectAdapter adapter = specialEffectAdapter;
            int selectedIndex = adapter.selectedIndex;
            if (selectedIndex != 0) {
                adapter.updateGroupVisibility(selectedIndex, 0);
                adapter.selectedIndex = 0;
            }
            showSpecialEffectPanel();
        } else if (view == viewBinding.cLingganTabView) {
            showInspirationPanel();
        } else if (view == viewBinding.tvThirdMode) {
            switchMode(2, modeIndex != 2);
            if (specialEffectAdapter != null) {
                SpecialEffectAdapter.pauseAllVideos(binding.rvTexiao);
            }
        } else if (view == viewBinding.threeLeftCrop) {
            // Cropping needs an image in that slot; otherwise a toast is shown.
            if (TextUtils.isEmpty(thirdLeftImgPath)) {
                androidx.activity.ContextToastHelper.showToast("\u8bf7\u5148\u9009\u62e9\u56fe\u7247", 0);
                return;
            }
            startCrop(ColumnLayout.ThirdLeft.id);
        } else if (view == viewBinding.threeMiddleCrop) {
            if (TextUtils.isEmpty(thirdMiddleImgPath)) {
                androidx.activity.ContextToastHelper.showToast("\u8bf7\u5148\u9009\u62e9\u56fe\u7247", 0);
                return;
            }
            startCrop(ColumnLayout.ThirdMiddle.id);
        } else if (view == viewBinding.threeRightCrop) {
            if (TextUtils.isEmpty(thirdRightImgPath)) {
                androidx.activity.ContextToastHelper.showToast("\u8bf7\u5148\u9009\u62e9\u56fe\u7247", 0);
                return;
            }
            startCrop(ColumnLayout.ThirdRight.id);
        } else if (view == viewBinding.imgSingleSetDsDoor) {
            // The DS popup opens with the mode's current flag and reports back through
            // onDsModeChanged.
            PopDSMode dsMode = new PopDSMode(fragmentActivity, this);
            boolean checked = singleDsMode;
            dsMode.dsCheckBox.setChecked(checked);
            dsMode.mode = 0;
            dsMode.showPopupWindow();
        } else if (view == viewBinding.imgDoubleSetDsDoor) {
            PopDSMode dsMode = new PopDSMode(fragmentActivity, this);
            boolean checked = doubleDsMode;
            dsMode.dsCheckBox.setChecked(checked);
            dsMode.mode = 1;
            dsMode.showPopupWindow();
        }
    }

    /**
     * Result of the in-progress history lookup started by checkPromptAndMake. A result of 0 posts
     * a UiRunnable to the UI thread. Otherwise the stored in-progress id is rebuilt from the list,
     * and a remaining id shows the reminder popup instead of making a new video.
     */
    @Override
    public final void onImgVideoHistoryResult(int result, PelleTorHistoryEntity entity, int type, String message) {
        if (result == 0) {
            fragmentActivity.runOnUiThread(new UiRunnable(4, this));
            return;
        }
        // The id is reset first so that a list with no in-progress item ends with id 0. Only the
        // first item that is inline or born is kept.
        UserManage.setImgVideoBornInlineId(0);
        for (PelleTorHistoryEntity.ListDTO item : entity.list) {
            if (item.getIsInline() || item.getIsBorn()) {
                UserManage.setImgVideoBornInlineId(item.id);
                break;
            }
        }
        // The reminder popup is created once and reused, with this fragment as its listener.
        if (UserManage.getUserBean().imgVideoBornInlineId > 0) {
            if (popVideoMakingRemind == null) {
                popVideoMakingRemind = new PopVideoMakingRemind(fragmentActivity);
            }
            PopVideoMakingRemind remind = popVideoMakingRemind;
            remind.listener = this;
            remind.showPopupWindow();
            return;
        }
        // Nothing is in progress, so the request continues to the size choice.
        showSizeChooseOrMake();
    }

    /**
     * Fresh user data runs onResume again to apply VIP status and the feature switches.
     */
    @Override
    public final void onUserInfoResult(UserInfoEntity entity, String message, int code, boolean success) {
        onResume();
    }

    /**
     * Returns the prompt of the current mode's editor; an unknown mode gives an empty string.
     */
    public final String getPromptText() {
        int mode = this.modeIndex;
        if (mode == 0) {
            return binding.quateTorPrinter.getText().toString();
        }
        if (mode == 1) {
            return binding.doubleQuateTorPrinter.getText().toString();
        }
        if (mode == 2) {
            return binding.thirdQuateTorPrinter.getText().toString();
        }
        return "";
    }

    /**
     * Picker callback: fills the slot named by the parameter JSON with the chosen file path. A
     * null result or URI is ignored, and an empty path shows a toast. Three-image slots also save
     * the source to CropImageCache for later cropping.
     */
    @Override
    public final void onPictureChosen(LocalPictureResult result, String paramJson) {
        if (result == null) {
            return;
        }
        if (result.imgUri == null) {
            return;
        }
        AppLogger.logDebug(new StringBuilder("xyz filePath=").append(result.imgFilePath).append(",param=").append(paramJson)
                .toString());
        ImgVideoSelectPicParam param = new JsonParser()
                .fromJson(ImgVideoSelectPicParam.class, paramJson);
        if (TextUtils.isEmpty(result.imgFilePath)) {
            Toast.makeText(fragmentActivity, "\u65e0\u6cd5\u83b7\u53d6\u56fe\u7247\u8def\u5f84", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each slot is checked on its own. The path is set before the state call, since the state
        // methods read the paths to decide on make.
        if (CommonUtils.toInt(param.pelleTorTypeId) == ColumnLayout.Single.id) {
            singleImgPath = result.imgFilePath;
            setSingleImageState(1);
            androidx.appcompat.app.ImageLoadUtils.loadSizedImage(fragmentActivity, binding.imgSingleChooseLocal, result.imgFilePath,
                    ViewSizeUtils.dpToPx(94), getImageLoadWidth());
        }
        if (CommonUtils.toInt(param.pelleTorTypeId) == ColumnLayout.DoubleLeft.id) {
            doubleLeftImgPath = result.imgFilePath;
            setDoubleLeftState(1);
            androidx.appcompat.app.ImageLoadUtils.loadSizedImage(fragmentActivity, binding.doubleLeftImgChooseLocal, result.imgFilePath,
                    ViewSizeUtils.dpToPx(94), getImageLoadWidth());
        }
        if (CommonUtils.toInt(param.pelleTorTypeId) == ColumnLayout.DoubleRight.id) {
            doubleRightImgPath = result.imgFilePath;
            setDoubleRightState(1);
            androidx.appcompat.app.ImageLoadUtils.loadSizedImage(fragmentActivity, binding.doubleRightImgChooseLocal, result.imgFilePath,
                    ViewSizeUtils.dpToPx(94), getImageLoadWidth());
        }
        int leftTypeId = CommonUtils.toInt(param.pelleTorTypeId);
        ColumnLayout leftSlot = ColumnLayout.ThirdLeft;
        if (leftTypeId == leftSlot.id) {
            this.thirdLeftImgPath = result.imgFilePath;
            CropImageCache.saveSourceImage(leftSlot.id, this.thirdLeftImgPath);
            setThirdLeftState(1);
            androidx.appcompat.app.ImageLoadUtils.loadSizedImage(fragmentActivity, binding.thirdLeftImgChooseLocal, result.imgFilePath,
                    ViewSizeUtils.dpToPx(94), getImageLoadWidth());
        }
        int middleTypeId = CommonUtils.toInt(param.pelleTorTypeId);
        ColumnLayout middleSlot = ColumnLayout.ThirdMiddle;
        if (middleTypeId == middleSlot.id) {
            thirdMiddleImgPath = result.imgFilePath;
            CropImageCache.saveSourceImage(middleSlot.id, thirdMiddleImgPath);
            setThirdMiddleState(1);
            androidx.appcompat.app.ImageLoadUtils.loadSizedImage(fragmentActivity, binding.thirdMiddleImgChooseLocal, result.imgFilePath,
                    ViewSizeUtils.dpToPx(94), getImageLoadWidth());
        }
        int rightTypeId = CommonUtils.toInt(param.pelleTorTypeId);
        ColumnLayout rightSlot = ColumnLayout.ThirdRight;
        if (rightTypeId == rightSlot.id) {
            this.thirdRightImgPath = result.imgFilePath;
            CropImageCache.saveSourceImage(rightSlot.id, this.thirdRightImgPath);
            setThirdRightState(1);
            androidx.appcompat.app.ImageLoadUtils.loadSizedImage(fragmentActivity, binding.thirdRightImgChooseLocal, result.imgFilePath,
                    ViewSizeUtils.dpToPx(94), getImageLoadWidth());
        }
    }

    /**
     * Preview width is the screen width minus 28 dp, split by slot count. A 1080 px screen at
     * density 3 gives 996, then 498 in double mode and 332 in three-image mode.
     */
    public final int getImageLoadWidth() {
        int width = CommonUtils.getScreenWidth(ActivityStack.getTopActivity()) - ViewSizeUtils.dpToPx(28);
        int mode = this.modeIndex;
        if (mode == 0) {
            return width;
        }
        if (mode == 1) {
            return width / 2;
        }
        return mode == 2 ? width / 3 : width;
    }

    /**
     * Returns the file's pixel size, turned to match the orientation of the displayed bitmap. The
     * drawable is cast to BitmapDrawable; when the view has no drawable, the result is null and a
     * toast is shown.
     */
    public final int[] getImageSize(ImageView view, String filePath) {
        BitmapDrawable drawable = (BitmapDrawable) view.getDrawable();
        if (drawable == null) {
            Toast.makeText(fragmentActivity, "\u56fe\u7247\u5df2\u635f\u574f\uff0c\u8bf7\u66f4\u6362", Toast.LENGTH_SHORT).show();
            return null;
        }
        Bitmap bitmap = drawable.getBitmap();
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only decoding reads the header without allocating a bitmap.
        BitmapFactory.decodeFile(filePath, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        // Swap the file's sides when its orientation differs from the displayed bitmap
        int imageWidth;
        int imageHeight;
        // A portrait preview of 300x400 with a header of 4000x3000 returns 3000x4000.
        if (bitmapWidth > bitmapHeight && outWidth < outHeight) {
            imageWidth = outHeight;
            imageHeight = outWidth;
        } else if (bitmapWidth < bitmapHeight && outWidth > outHeight) {
            imageWidth = outHeight;
            imageHeight = outWidth;
        } else {
            imageWidth = outWidth;
            imageHeight = outHeight;
        }
        AppLogger.logDebug("xyz \u539f\u56fe imageWidth=" + imageWidth + ",imageHeight=" + imageHeight);
        return new int[]{imageWidth, imageHeight};
    }

    /**
     * Returns the first entry not yet marked checked; null ends the chain in continueImgCheck.
     */
    public final ImgCheckEntity findUncheckedImage() {
        for (ImgCheckEntity entity : videoParam.imgPathList) {
            if (!entity.isCheckImgSlideSize) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Allows make when the single-mode effect panel is showing, or when the prompt is at most 200
     * characters after removing spaces and newlines; 201 characters shows a toast instead. A
     * stored in-progress id first triggers a history lookup.
     */
    public final void checkPromptAndMake() {
        if (modeIndex == 0 && isSpecialEffectShowing()
                || getPromptText().replaceAll("\n", "").replaceAll(" ", "").length() <= 200) {
            // A positive id means an earlier generation may still be running, so
            // onImgVideoHistoryResult decides whether to warn.
            int imgVideoBornInlineId = UserManage.getUserBean().imgVideoBornInlineId;
            AppLogger.logError("\u56fe\u751f\u89c6\u9891\u9875\u9762 onResume \u751f\u6210\u4e2did = " + imgVideoBornInlineId);
            if (imgVideoBornInlineId > 0) {
                historyPresenter.loadImgVideoHistory(0, imgVideoBornInlineId);
                return;
            }
            showSizeChooseOrMake();
            return;
        }
        Toast.makeText(fragmentActivity, "\u5b57\u6570\u4e0d\u80fd\u8d85\u8fc7200\u5b57\u54e6", Toast.LENGTH_SHORT).show();
    }

    /**
     * Double left slot: state 0 clears the path and disables make, and any other state enables
     * make only once both double paths are set.
     */
    public final void setDoubleLeftState(int state) {
        binding.doubleLeftViolation.setVisibility(View.GONE);
        if (state == 0) {
            doubleLeftImgPath = "";
            binding.selectDoubleLeftAlbumBtn.setEnabled(true);
            binding.selectDoubleLeftAlbumBtn.setVisibility(View.VISIBLE);
            binding.doubleLeftShowLocalView.setVisibility(View.GONE);
            setMakeButtonEnabled(false);
        } else {
            binding.selectDoubleLeftAlbumBtn.setEnabled(false);
            binding.selectDoubleLeftAlbumBtn.setVisibility(View.GONE);
            binding.doubleLeftShowLocalView.setVisibility(View.VISIBLE);
            setMakeButtonEnabled(!TextUtils.isEmpty(doubleLeftImgPath) && !TextUtils.isEmpty(doubleRightImgPath));
        }
    }

    /**
     * Double right slot, with the same rules as the left one.
     */
    public final void setDoubleRightState(int state) {
        binding.doubleRightViolation.setVisibility(View.GONE);
        if (state == 0) {
            doubleRightImgPath = "";
            binding.selectDoubleRightAlbumBtn.setEnabled(true);
            binding.selectDoubleRightAlbumBtn.setVisibility(View.VISIBLE);
            binding.doubleRightShowLocalView.setVisibility(View.GONE);
            setMakeButtonEnabled(false);
        } else {
            binding.selectDoubleRightAlbumBtn.setEnabled(false);
            binding.selectDoubleRightAlbumBtn.setVisibility(View.GONE);
            binding.doubleRightShowLocalView.setVisibility(View.VISIBLE);
            setMakeButtonEnabled(!TextUtils.isEmpty(doubleLeftImgPath) && !TextUtils.isEmpty(doubleRightImgPath));
        }
    }

    /**
     * Shows the views of the given mode and recomputes make and points. scrollToTop scrolls even
     * when the mode is unchanged, and an unchanged mode returns right after that.
     */
    public final void switchMode(int mode, boolean scrollToTop) {
        if (scrollToTop) {
            binding.imgVideoScrollview.smoothScrollTo(0, 0);
        }
        if (this.modeIndex == mode) {
            return;
        }
        this.modeIndex = mode;
        if (mode == 0) {
            unselectModeTab(binding.tvDoubleMode);
            unselectModeTab(binding.tvThirdMode);
            selectModeTab(binding.tvSingleMode);
            binding.thirdViewGroup.setVisibility(View.GONE);
            binding.singleViewGroup.setVisibility(View.VISIBLE);
            binding.doubleViewGroup.setVisibility(View.GONE);
            // In single mode the DS view shows only with UserManage.isHailuoSwitchOn() true and no
            // effect panel; mode 2 hides it in all cases.
            if (UserManage.isHailuoSwitchOn() && !isSpecialEffectShowing()) {
                binding.cDsModeView.setVisibility(View.VISIBLE);
            } else {
                binding.cDsModeView.setVisibility(View.INVISIBLE);
            }
            binding.imgSingleSetDsDoor.setVisibility(View.VISIBLE);
            binding.imgDoubleSetDsDoor.setVisibility(View.GONE);
            setMakeButtonEnabled(!TextUtils.isEmpty(singleImgPath));
        }
        if (this.modeIndex == 1) {
            unselectModeTab(binding.tvSingleMode);
            unselectModeTab(binding.tvThirdMode);
            selectModeTab(binding.tvDoubleMode);
            binding.singleViewGroup.setVisibility(View.GONE);
            binding.thirdViewGroup.setVisibility(View.GONE);
            binding.doubleViewGroup.setVisibility(View.VISIBLE);
            if (!UserManage.isHailuoSwitchOn()) {
                binding.cDsModeView.setVisibility(View.INVISIBLE);
            } else {
                binding.cDsModeView.setVisibility(View.VISIBLE);
            }
            binding.imgSingleSetDsDoor.setVisibility(View.GONE);
            binding.imgDoubleSetDsDoor.setVisibility(View.VISIBLE);
            setMakeButtonEnabled(!TextUtils.isEmpty(doubleLeftImgPath) && !TextUtils.isEmpty(doubleRightImgPath));
        }
        if (this.modeIndex == 2) {
            unselectModeTab(binding.tvSingleMode);
            unselectModeTab(binding.tvDoubleMode);
            selectModeTab(binding.tvThirdMode);
            binding.singleViewGroup.setVisibility(View.GONE);
            binding.doubleViewGroup.setVisibility(View.GONE);
            binding.thirdViewGroup.setVisibility(View.VISIBLE);
            binding.cDsModeView.setVisibility(View.INVISIBLE);
            setMakeButtonEnabled(!TextUtils.isEmpty(thirdLeftImgPath) && !TextUtils.isEmpty(thirdMiddleImgPath));
        }
        updatePoints();
    }

    /**
     * Effect previews play only when the effect panel is showing, the fragment is visible, the
     * mode is single and effects are loaded.
     */
    public final void playEffectsIfNeeded() {
        if (isSpecialEffectShowing() && !isHidden() && modeIndex == 0 && specialEffectAdapter.effects.size() > 0) {
            playEffectVideos();
        }
    }

    /**
     * Required by the history data view interface; this screen does nothing with delete and retry
     * results.
     */
    @Override
    public final void onDeleteResult(int result, String message) {}

    @Override
    public final void onRetryResult(int result, int id, String message) {}
}
