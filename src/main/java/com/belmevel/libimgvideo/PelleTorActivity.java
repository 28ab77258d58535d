/*
 * Inflates a layout, checks that its required child views exist and wraps them in a binding, then
 * in initData attaches click handlers, adds PelleTorFragment to the frame container and gets an
 * AiImgVideoViewModel scoped to this activity. The history button opens AI history for the
 * AI_IMG_VIDEO tab, and the close button finishes the activity. A later intent with a non-empty
 * param extra is pushed into the view model's paramData.
 */
package com.belmevel.libimgvideo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import pelletor.PelleTorFragment;

import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.utils.AppServiceManager;

import factory.NewInstanceViewModelFactory;

import databinding.ActivityPersonInfoDetailBinding;

import views.ViewFinder;

import app.model.VideoTab;

import viewmodel.AiImgVideoViewModel;

/**
 * Hosts PelleTorFragment in frame_container, with history and close buttons above it.
 */
public class PelleTorActivity extends BaseBindActivity<BasePresenter> {
    /**
     * Returns a plain BasePresenter bound to this activity, with no presenter logic of its own.
     */
    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    public ActivityPersonInfoDetailBinding binding;
    /**
     * Kept so onClick can match the clicked view by reference.
     */
    public ImageView imgMusicHistory;

    @Override
    public final View inflateContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_ai_img_video, null, false);
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        // id of the view being looked up, reported if it is missing
        int id = R.id.frame_container;
        // Each lookup runs only if the previous one found its view, so id names the first missing
        // view when the chain stops. For example, if frame_container exists but img_music_history
        // does not, id stays at img_music_history and the exception reports that name.
        FrameLayout frameContainer = (FrameLayout) ViewFinder.findChildViewById(id, view);
        if (frameContainer != null) {
            id = R.id.img_music_history;
            ImageView musicHistoryView = (ImageView) ViewFinder.findChildViewById(id, view);
            if (musicHistoryView != null) {
                id = R.id.img_page_close;
                ImageView pageCloseView = (ImageView) ViewFinder.findChildViewById(id, view);
                if (pageCloseView != null) {
                    id = R.id.view_space;
                    // view_space must be present, but it is not stored in the binding.
                    if (ViewFinder.findChildViewById(id, view) != null) {
                        id = R.id.view_top_bar;
                        View viewTopBar = ViewFinder.findChildViewById(id, view);
                        if (viewTopBar != null) {
                            binding = new ActivityPersonInfoDetailBinding(rootLayout, rootLayout, frameContainer, musicHistoryView, pageCloseView, viewTopBar);
                            return rootLayout;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its full
        // package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    @Override
    public final void initView() {}
    @Override
    public final void initListener() {}
    @Override
    public final void initData() {
        ImageView img_page_close = binding.imgPageClose;
        imgMusicHistory = binding.imgMusicHistory;
        img_page_close.setOnClickListener(this);
        imgMusicHistory.setOnClickListener(this);

        // The fragment is placed into frame_container by that view's id, so the binding must
        // already be built.
        addFragment(getSupportFragmentManager(), PelleTorFragment.class, binding.frameContainer.getId());
        viewModel = new ViewModelProvider(this, new NewInstanceViewModelFactory()).get(AiImgVideoViewModel.class);
    }

    @Override
    public void onClick(View view) {
        if (view == imgMusicHistory) {
            AppServiceManager.getInstance().openAiHistory(VideoTab.AI_IMG_VIDEO.id);
        } else if (view == binding.imgPageClose) {
            finish();
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing or empty param extra leaves paramData unchanged; otherwise the new value
        // replaces it. viewModel is assigned only in initData, so this expects initData to have
        // run.
        String param = intent.getStringExtra("param");
        if (!TextUtils.isEmpty(param)) {
            viewModel.paramData.setValue(param);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    public AiImgVideoViewModel viewModel;
}
