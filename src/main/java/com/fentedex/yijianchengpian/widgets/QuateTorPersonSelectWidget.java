/*
 * Shows a collapsible character picker for video generation. onClick expands it for
 * binding.titleText, which starts an extraction from the current script and style, and collapses
 * it for binding.scrollView. Extraction results are cached per video style in entityCache, and
 * requestingMap marks styles whose request is still outstanding. Network replies come back on
 * OkHttp threads and are posted to the main thread through handler. updateVideoParams must supply
 * step, script and style before a fetch, and a fetch only happens on step 1; getLocalPersonData
 * turns the cached result into trimmed JSON, and bottomInput opens a PopSelectPerson for
 * re-choosing actors.
 */
package com.fentedex.yijianchengpian.widgets;

import com.fentedex.yijianchengpian.R;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ContextToastHelper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.AppLogger;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.entities.ExtractPersonEntity;
import com.fentedex.baselib.net.DataService;
import com.fentedex.yijianchengpian.pop.PopSelectPerson;
import com.fentedex.yijianchengpian.pop.SelectPersonCallback;

import app.ui.binding.EditorBinding;
import json.JsonParser;
import app.quatetor.view.DeferredUiTask;
import app.quatetor.view.PersonSelectDismissListener;
import app.player.PersonSelectHost;
import app.ui.misc.CharacterAdapter2;
import tasks.DispatchRunnable;
import views.ViewFinder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * 角色选择器（视频）
 */
public class QuateTorPersonSelectWidget extends FrameLayout implements View.OnClickListener {

    /**
     * Built once in the constructor; every method below reaches its views through it, so none of
     * them can run before construction has finished.
     */
    public EditorBinding binding;

    /**
     * Bound to the main looper, so runnables posted from OkHttp's callback threads run on the UI
     * thread, where views may be touched.
     */
    public Handler handler;
    public Context context;

    public QuateTorPersonSelectWidget(@NonNull Context context) {
        this(context, null);
    }

    public QuateTorPersonSelectWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context is stored before inflation because the inflater and the adapter below both read
     * this.context.
     */
    public QuateTorPersonSelectWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = (Context) ContextToastHelper.checkNotNull(context);
        handler = new Handler(Looper.getMainLooper());

        // Inflated with no parent, so the root's XML layout_ attributes are not applied; addView
        // later gives it FrameLayout's default MATCH_PARENT width and height.
        View view = LayoutInflater.from(this.context).inflate(R.layout.widget_person_select, null, false);
        // 逐个查找布局中的子控件，缺少任一控件时抛出异常
        int missingId = R.id.person_select_image;
        // missingId is advanced before each lookup, so when a lookup returns null the exception at
        // the end names the first view that was absent.
        ImageView imageView = (ImageView) ViewFinder.findView(R.id.person_select_image, view);
        if (imageView != null) {
            missingId = R.id.lottie_loading;
            RelativeLayout firstLayout = (RelativeLayout) ViewFinder.findView(R.id.lottie_loading, view);
            if (firstLayout != null) {
                missingId = R.id.va_lottie_loading;
                LottieAnimationView lottieView = (LottieAnimationView) ViewFinder.findView(R.id.va_lottie_loading, view);
                if (lottieView != null) {
                    missingId = R.id.person_second_layout;
                    RelativeLayout secondLayout = (RelativeLayout) ViewFinder.findView(R.id.person_second_layout, view);
                    if (secondLayout != null) {
                        missingId = R.id.person_third_layout;
                        RelativeLayout thirdLayout = (RelativeLayout) ViewFinder.findView(R.id.person_third_layout, view);
                        if (thirdLayout != null) {
                            missingId = R.id.person_fourth_layout;
                            RelativeLayout fourthLayout = (RelativeLayout) ViewFinder.findView(R.id.person_fourth_layout, view);
                            if (fourthLayout != null) {
                                missingId = R.id.person_constraint_layout;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findView(R.id.person_constraint_layout, view);
                                if (constraintLayout != null) {
                                    missingId = R.id.person_recycler_view;
                                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(R.id.person_recycler_view, view);
                                    if (recyclerView != null) {
                                        missingId = R.id.person_first_text;
                                        TextView firstText = (TextView) ViewFinder.findView(R.id.person_first_text, view);
                                        if (firstText != null) {
                                            missingId = R.id.person_second_text;
                                            TextView secondText = (TextView) ViewFinder.findView(R.id.person_second_text, view);
                                            if (secondText != null) {
                                                missingId = R.id.person_check_text;
                                                // person_check_text is only checked for presence; it
                                                // is not passed into EditorBinding.
                                                if ((TextView) ViewFinder.findView(R.id.person_check_text, view) != null) {
                                                    binding = new EditorBinding((ConstraintLayout) view, imageView,
                                                            firstLayout, lottieView, secondLayout, thirdLayout,
                                                            fourthLayout, constraintLayout, recyclerView, firstText,
                                                            secondText);

                                                    // onClick compares the clicked view against
                                                    // binding.scrollView, binding.titleText and
                                                    // binding.bottomInput; a view using this listener
                                                    // that matches none of them does nothing.
                                                    secondText.setOnClickListener(this);
                                                    binding.titleText.setOnClickListener(this);
                                                    binding.bottomInput.setOnClickListener(this);

                                                    // The adapter must exist before
                                                    // getExtractPersonByVideo runs, because a cache hit
                                                    // there calls adapter.replaceItems;
                                                    // binding.animationView is cast to RecyclerView and
                                                    // set to scroll horizontally.
                                                    adapter = new CharacterAdapter2(this.context);
                                                    ((RecyclerView) binding.animationView).setLayoutManager(new LinearLayoutManager(
                                                            this.context, LinearLayoutManager.HORIZONTAL, false));
                                                    ((RecyclerView) binding.animationView).setAdapter(adapter);

                                                    ConstraintLayout root;
                                                    // Both cases pick binding.root, so the variant value
                                                    // does not change what is attached.
                                                    switch (binding.variant) {
                                                        case 0:
                                                            root = binding.root;
                                                            break;
                                                        default:
                                                            root = binding.root;
                                                            break;
                                                    }
                                                    addView(root);
                                                    return;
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
        // getResourceName turns missingId into the package:id/name form used in the exception
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Keyed by videoStyle only, so a cached entry is reused for its style even if scriptContent
     * has changed since; resetSelection is what empties it.
     */
    public HashMap<String, ExtractPersonEntity> entityCache = new HashMap<>();
    /**
     * True while an extraction for that style is outstanding; getExtractPersonByVideo checks it so
     * the same style is not requested twice at once.
     */
    public HashMap<String, Boolean> requestingMap = new HashMap<>();

    /**
     * Both maps are emptied first, then performClick runs binding.scrollView's click listener; in
     * onClick that view's branch hides the content area and restores the collapsed backgrounds.
     */
    public final void resetSelection() {
        entityCache.clear();
        requestingMap.clear();
        binding.scrollView.performClick();
    }

    //用户选择的风格
    public String videoStyle;
    public String scriptContent;
    public int step;

    public CharacterAdapter2 adapter;
    public ExtractPersonEntity extractPersonEntity;

    /**
     * The fields are stored first so any fetch below uses the new values; while the content area
     * is collapsed nothing is requested, and the next titleText tap fetches with these values
     * instead.
     */
    public final void updateVideoParams(int step, String content, String style) {
        this.scriptContent = content;
        this.videoStyle = style;
        this.step = step;
        if (binding.contentLayout.getVisibility() == View.VISIBLE) {//已经选择了，需要刷新页面
            AppLogger.logDebug("wdc getExtractPersonByVideo");
            binding.imageView10.setVisibility(VISIBLE);
            getExtractPersonByVideo();
        }
    }

    /**
     * 根据当前脚本+风格 获取抽取的人物形象
     */
    public void getExtractPersonByVideo() {
        // Any step other than 1 skips extraction: binding.imageView10 is hidden and
        // binding.rightInput shown. For example, step 2 returns here without touching the cache or
        // the network.
        if (step != 1) {
            AppLogger.logDebug("wdc getExtractPersonByVideo step_1");
            binding.imageView10.setVisibility(GONE);
            binding.rightInput.setVisibility(VISIBLE);
            return;
        }
        binding.rightInput.setVisibility(GONE);
        // HashMap.get accepts a null videoStyle, but FormBody.Builder.add below throws
        // NullPointerException for a null value, so scriptContent and videoStyle must both be set
        // before a cache miss.
        ExtractPersonEntity entity = entityCache.get(videoStyle);
        if (entity != null) {//已经有
            AppLogger.logDebug("wdc getExtractPersonByVideo step_2");
            extractPersonEntity = entity;
            binding.imageView10.setVisibility(GONE);
            adapter.replaceItems(extractPersonEntity.getResult().getPeopleList());
        } else if (requestingMap.get(videoStyle) != null && requestingMap.get(videoStyle)) {
            AppLogger.logDebug("wdc getExtractPersonByVideo step_3");
        } else {//从未请求过
            AppLogger.logDebug("wdc getExtractPersonByVideo step_4");
            FormBody formBody = new FormBody.Builder()
                    .add("scriptContent", scriptContent)
                    .add("videoStyle", videoStyle)
                    .build();
            // The style is marked before the request is enqueued, so a second call for the same
            // style that arrives before the reply takes the in-flight branch above.
            requestingMap.put(videoStyle, true);
            binding.centerInput.setVisibility(GONE);
            DataService.postEnqueueSetDuration(60000L, formBody,
                    "https://service.example/papp/ai_video/extract_characters", new ExtractCallback(this) {
                @Override
                public final void onFailure(@NonNull Call call, @NonNull IOException e) {
                    // OkHttp calls onFailure and onResponse off the main thread, so both hand
                    // their work to handler; the runnable receives this callback, whose widget
                    // field leads back to this widget, together with the form body.
                    handler.post(new DispatchRunnable(this, 9, formBody));
                }

                @Override
                public final void onResponse(@NonNull Call call, @NonNull Response response) {
                    // The Response itself is handed to the posted task rather than being read
                    // here.
                    handler.post(new DeferredUiTask(this, formBody, response, 0));
                }
            });
        }
    }

    /**
     * 获取人物选择相关信息
     *
     * @return 精简后的人物信息 JSON；无数据或人物区域未展开时返回空串
     */
    public String getLocalPersonData() {
        // 从缓存中获取当前 videoStyle 对应的实体对象
        ExtractPersonEntity entity = entityCache.get(videoStyle);

        // 只有人物区域展开时才处理数据
        if (entity == null || binding.contentLayout.getVisibility() != VISIBLE) {
            // A style with no cached result and a collapsed content area both yield "", so a
            // caller cannot tell the two apart from the return value.
            return "";
        }

        // 获取 extractPersonEntity 的结果部分
        ExtractPersonEntity.ResultBean resultBean = entity.getResult();
        // For a cached entity, getResult and getPeopleList must not be null; if either is null, a
        // NullPointerException is thrown here or in the loop.
        List<ExtractPersonEntity.ResultBean.PeopleListBean> peopleList = resultBean.getPeopleList();

        // 构建新的 ResultBean 对象，仅包含自定义成员
        ExtractPersonEntity.ResultBean modifiedResultBean = new ExtractPersonEntity.ResultBean();
        // Only story type, region and time are copied at the result level; any other field keeps
        // the default of a new ResultBean.
        modifiedResultBean.setStoryType(resultBean.getStoryType());
        modifiedResultBean.setStoryRegion(resultBean.getStoryRegion());
        modifiedResultBean.setStoryTime(resultBean.getStoryTime());

        // 处理每个 PeopleListBean，仅保留自定义成员
        List<ExtractPersonEntity.ResultBean.PeopleListBean> modifiedPeopleList = new ArrayList<>();
        // Each person becomes a new bean with five copied fields. For example, two cached people
        // give two output entries in the same order, and the cached beans are left unchanged.
        for (int i = 0; i < peopleList.size(); i++) {
            ExtractPersonEntity.ResultBean.PeopleListBean originalPerson = peopleList.get(i);

            // 仅保留自定义成员
            ExtractPersonEntity.ResultBean.PeopleListBean modifiedPerson = new ExtractPersonEntity.ResultBean.PeopleListBean();
            modifiedPerson.setRelationId(originalPerson.getRelationId());
            modifiedPerson.setCharacterName(originalPerson.getCharacterName());
            modifiedPerson.setCharacterType(originalPerson.getCharacterType());
            modifiedPerson.setIsPublicCharacter(originalPerson.getIsPublicCharacter());
            modifiedPerson.setAnimalType(originalPerson.getAnimalType());

            modifiedPeopleList.add(modifiedPerson);
        }

        modifiedResultBean.setPeopleList(modifiedPeopleList);

        // The trimmed bean is serialised with a new JsonParser on each call.
        String compressedJson = new JsonParser().toJson(modifiedResultBean);
        // 以 JSON 字符串格式返回
        return compressedJson;
    }


    @Override
    public final void onClick(View v) {
        // Collapse: hides binding.contentLayout and binding.imageView and swaps the two header
        // backgrounds, so later updateVideoParams calls stop refetching and getLocalPersonData
        // returns "".
        if (v == binding.scrollView) {
            binding.contentLayout.setVisibility(GONE);
            binding.imageView.setVisibility(GONE);
            binding.scrollView.setBackgroundResource(R.drawable.shape_1c294c_round14);
            binding.titleText.setBackgroundResource(R.drawable.draw_person_select_bg);
        } else if (v == binding.titleText) {
            // Expand: the reverse background swap, then binding.imageView10 is shown before the
            // fetch; getExtractPersonByVideo hides it again on the non-step-1 and cache-hit paths,
            // but leaves it shown while a request is pending.
            binding.contentLayout.setVisibility(VISIBLE);
            binding.imageView.setVisibility(VISIBLE);
            binding.titleText.setBackgroundResource(R.drawable.shape_1c294c_round14);
            binding.scrollView.setBackgroundResource(R.drawable.draw_person_select_bg);

            binding.imageView10.setVisibility(VISIBLE);
            getExtractPersonByVideo();
        } else if (v == binding.bottomInput) {
            // 已经获取数据才可重选
            if (extractPersonEntity != null) {
                // The popup is created on the first tap and reused after that, so its
                // selectCallback and dismiss listener are replaced on every tap.
                if (selectPersonPopup == null) {
                    selectPersonPopup = new PopSelectPerson(context);
                }

                // 查询可选的演员列表
                String compressedJson = new JsonParser().toJson(extractPersonEntity.getResult());
                // Unlike getLocalPersonData, this sends the full untrimmed result as JSON.
                // SelectPersonCallback is given the popup, and showPopupWindow runs straight away
                // without waiting for the reply.
                DataService.postEnqueue(new FormBody.Builder()
                                .add("extractCharactersContent", compressedJson)
                                .add("videoStyle", videoStyle)
                                .build(),
                        "https://service.example/papp/ai_video/query_characters",
                        new SelectPersonCallback(selectPersonPopup));
                selectPersonPopup.showPopupWindow();
                // 更新数据接口
                selectPersonPopup.selectCallback = new PersonSelectHost(4, this);
                selectPersonPopup.setOnDismissListener(new PersonSelectDismissListener(this));
            }
        }
    }

    /**
     * Stays null until the first bottomInput tap that finds extractPersonEntity set.
     */
    public PopSelectPerson selectPersonPopup;

    /** Reply of the person-extract request; the posted tasks reach the widget through it. */
    public abstract static class ExtractCallback implements Callback {
        public final QuateTorPersonSelectWidget widget;

        public ExtractCallback(QuateTorPersonSelectWidget widget) {
            this.widget = widget;
        }
    }

}
