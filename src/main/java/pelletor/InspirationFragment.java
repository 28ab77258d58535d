/*
 * Child fragment showing a two-column grid of inspiration cards parsed from the JSON under
 * KEY_BUNDLE_DATA in its arguments; no arguments, a null parse or an empty list show the empty
 * view instead. Tapping a card opens a PopMaterialVideoV2 popup, and confirming it makes
 * onUsePrompt post the card to the ideaContentLiveData of an IdeaContentViewModel scoped to the
 * host activity. initView has to run before initData and showEmptyState, which use the list view
 * and adapter it creates.
 */
package pelletor;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseMvpFragment;
import app.adapter.ItemViewHolder;
import app.imgvideo.ui.InspirationCardAdapter;
import app.ui.binding.QuateTorProtocolBinding;

import com.fentedex.baselib.base.BasePresenter;
import com.belmevel.libimgvideo.R;
import com.belmevel.libimgvideo.entities.ImgToVideoConfigResultEntity;
import com.belmevel.libimgvideo.entities.InspirationListDTO;
import com.belmevel.libimgvideo.pop.PopMaterialVideoV2;

import java.util.List;

import factory.NewInstanceViewModelFactory;
import json.JsonParser;
import layouts.IncludeEmptyBinding;
import viewmodel.IdeaContentViewModel;
import views.ViewFinder;

/**
 * 灵感列表页（子 Fragment）。
 * 数据从 Bundle 传入，展示灵感卡片列表，
 * 点击后弹出素材弹窗，选择使用后将该灵感写入共享的 ViewModel。
 */
public class InspirationFragment extends BaseMvpFragment<BasePresenter>
        implements ItemViewHolder.ItemClickCallback,
        PopMaterialVideoV2.PromptUseListener {

    public RecyclerView recyclerView;
    public QuateTorProtocolBinding binding;
    public InspirationCardAdapter ideaAdapter;
    public PopMaterialVideoV2 materialPop;
    /**
     * Assigned only at the end of a successful initData.
     */
    public androidx.lifecycle.MutableLiveData<InspirationListDTO> inspirationData;

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public void onItemClick(ItemViewHolder holder, Object inspirationData, int position) {
        InspirationListDTO dto = (InspirationListDTO) inspirationData;
        // A new popup per tap; tabType 1 labels the button for a prompt, any other value for an
        // effect.
        materialPop = new PopMaterialVideoV2(fragmentActivity);
        if (dto.tabType == 1) {
            materialPop.usePromptBtn.setText("使用咒语");
        } else {
            materialPop.usePromptBtn.setText("使用特效");
        }
        materialPop.bindInspiration(dto);
        // Routes the popup's confirm back to onUsePrompt.
        materialPop.useListener = this;
        materialPop.showPopupWindow();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The binding is built by hand: the root must be a FrameLayout, include_empty a
        // LinearLayoutCompat and recycler_view_idea a RecyclerView.
        View view = inflater.inflate(R.layout.fragment_ai_img_video_same_idea, container, false);
        int id = R.id.include_empty;
        View include = ViewFinder.find(id, view);
        if (include != null) {
            LinearLayoutCompat _include = (LinearLayoutCompat) include;
            IncludeEmptyBinding _viewBinding = new IncludeEmptyBinding(_include);
            id = R.id.recycler_view_idea;
            RecyclerView listView = (RecyclerView) ViewFinder.find(id, view);
            if (listView != null) {
                binding = new QuateTorProtocolBinding((FrameLayout) view, _viewBinding, listView);
                return view;
            }
        }
        // id names whichever view was missing: include_empty if the first lookup failed, otherwise
        // recycler_view_idea.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void initData() {
        BaseBundle bundle = getArguments();
        if (bundle == null) {
            showEmptyState();
            return;
        }
        String jsonStr = bundle.getString("KEY_BUNDLE_DATA");
        JsonParser jsonParser = new JsonParser();
        ImgToVideoConfigResultEntity.IdeaEntity dataNew = jsonParser.fromJson(ImgToVideoConfigResultEntity.IdeaEntity.class, jsonStr);
        // Any null parse result ends in the empty state.
        if (dataNew == null) {
            showEmptyState();
            return;
        }
        // The null check also covers JSON with no inspirationList field.
        List<InspirationListDTO> inspirationList = dataNew.inspirationList;
        if (inspirationList == null || inspirationList.isEmpty()) {
            showEmptyState();
            return;
        }
        QuateTorProtocolBinding quateTorProtocolBinding = binding;
        // Hides the empty view and shows the list, the reverse of showEmptyState.
        quateTorProtocolBinding.includeEmpty.root.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        ideaAdapter.replaceItems(inspirationList);
        // Scoped to fragmentActivity, so every fragment of that activity shares one
        // IdeaContentViewModel instance.
        ViewModelProvider viewModelProvider = new ViewModelProvider(fragmentActivity, new NewInstanceViewModelFactory());
        IdeaContentViewModel viewModel = viewModelProvider.get(IdeaContentViewModel.class);
        inspirationData = viewModel.ideaContentLiveData;
    }

    @Override
    public void onUsePrompt(InspirationListDTO inspirationData) {
        // inspirationData is null until initData succeeds, but a confirm needs a tapped card,
        // which only a populated list provides.
        this.inspirationData.setValue(inspirationData);
    }

    @Override
    public void initView() {
        recyclerView = binding.listView;
        ideaAdapter = new InspirationCardAdapter(fragmentActivity);
        // Card taps come back to onItemClick.
        ideaAdapter.itemClickCallback = this;
        // Two columns, vertical, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(fragmentActivity, 2, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(ideaAdapter);
    }

    public void showEmptyState() {
        binding.includeEmpty.root.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }
}
