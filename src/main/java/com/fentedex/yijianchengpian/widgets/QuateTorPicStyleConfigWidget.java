/*
 * Lets the user pick a picture style and an aspect ratio from two horizontal lists. Styles come
 * from a network request started in the constructor, whose reply is handed to the main thread
 * through handler. The five ratios are built locally, and the one matching the user's stored size
 * is preselected. Each pick updates selectedStyle or selectedSize, the label for that list and the
 * value saved through UserManage. A style pick or a tap on confirmView reports the current style
 * to dismissListener, while a size pick does not.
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
import android.widget.TextView;

import androidx.activity.ContextToastHelper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResultArgCaseRunnable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemViewHolder;
import bindings.PicStyleConfigBinding;
import app.ui.misc.ChoiceAdapter;
import app.ui.misc.MultiTypeStyleAdapter;
import runners.ErrorRunnable;
import views.ViewFinder;

import com.fentedex.baselib.entities.PictureSizeEntity;
import com.fentedex.baselib.entities.VideoStyleEnum;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.DataService;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * explain：图片风格
 */
public class QuateTorPicStyleConfigWidget extends FrameLayout implements View.OnClickListener, ItemViewHolder.ItemClickCallback, ItemViewHolder.ItemCheckCallback<PictureSizeEntity> {

    public PicStyleConfigBinding binding;

    /**
     * Bound to the main looper, so both network callbacks post their work onto the UI thread.
     */
    public Handler handler;
    public final Context context;

    public QuateTorPicStyleConfigWidget(@NonNull Context context) {
        this(context, null);
    }

    public QuateTorPicStyleConfigWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorPicStyleConfigWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = (Context) ContextToastHelper.checkNotNull(context);
        handler = new Handler(Looper.getMainLooper());

        // Inflated against this widget with attachToRoot false, so the root's XML layout params
        // are built for a FrameLayout parent and kept when addView attaches it.
        View view = LayoutInflater.from(this.context).inflate(R.layout.widget_pic_style_config, this, false);
        // 逐个查找布局中的子控件，缺少任一控件时抛出异常
        int missingId = R.id.style_config_first_list;
        // missingId is advanced before each lookup, so the exception at the end names the first
        // view that was absent.
        RecyclerView firstList = (RecyclerView) ViewFinder.findView(R.id.style_config_first_list, view);
        if (firstList != null) {
            missingId = R.id.style_config_second_list;
            RecyclerView secondList = (RecyclerView) ViewFinder.findView(R.id.style_config_second_list, view);
            if (secondList != null) {
                missingId = R.id.widget_first_text;
                TextView firstText = (TextView) ViewFinder.findView(R.id.widget_first_text, view);
                if (firstText != null) {
                    missingId = R.id.tv_widget_title;
                    TextView secondText = (TextView) ViewFinder.findView(R.id.tv_widget_title, view);
                    if (secondText != null) {
                        missingId = R.id.style_config_third_text;
                        TextView thirdText = (TextView) ViewFinder.findView(R.id.style_config_third_text, view);
                        if (thirdText != null) {
                            binding = new PicStyleConfigBinding((ConstraintLayout) view, firstList, secondList,
                                    firstText, secondText, thirdText);

                            // The rest of the class uses these aliases: tv_widget_title holds the
                            // style label and widget_first_text the size label, while
                            // style_config_second_list lists styles and style_config_first_list
                            // lists sizes.
                            styleText = secondText;
                            sizeText = firstText;
                            styleList = secondList;
                            sizeList = firstList;
                            confirmView = thirdText;

                            confirmView.setOnClickListener(this);

                            ConstraintLayout root;
                            // Both cases attach binding.root, so layoutVariant does not change the
                            // result.
                            switch (binding.layoutVariant) {
                                case 1:
                                    root = binding.root;
                                    break;
                                default:
                                    root = binding.root;
                                    break;
                            }
                            addView(root);

                            //取风格列表
                            getImageStyle();

                            // 风格选择
                            this.styleAdapter = new MultiTypeStyleAdapter(this.context, 1);
                            // The style request is enqueued just above, before styleAdapter
                            // exists. When the widget is built on the main thread, the reply
                            // posted to handler cannot run until this constructor returns, and by
                            // then styleAdapter and its callback are set.
                            this.styleAdapter.itemClickCallback = this;
                            this.styleList.setAdapter(this.styleAdapter);
                            styleList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
                            // 宽高比选择
                            sizeAdapter = new ChoiceAdapter(this.context, 0);
                            sizeAdapter.itemCheckCallback = this;
                            sizeList.setAdapter(sizeAdapter);
                            sizeList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
                            // The list goes to sizeAdapter before the stored choice is matched, so
                            // index i here is also the adapter position passed to
                            // setSelectedPosition.
                            ArrayList<PictureSizeEntity> pictureSizeEntityList = new ArrayList<>();
                            pictureSizeEntityList.add(new PictureSizeEntity(1, 9, 16));//竖
                            pictureSizeEntityList.add(new PictureSizeEntity(2, 16, 9));//横
                            pictureSizeEntityList.add(new PictureSizeEntity(4, 3, 4));//竖向中画幅
                            pictureSizeEntityList.add(new PictureSizeEntity(5, 4, 3));// 横向中画幅
                            pictureSizeEntityList.add(new PictureSizeEntity(3, 1, 1));//方
                            this.sizeAdapter.replaceItems(pictureSizeEntityList);

                            // The stored size must not be null, since its width and height are
                            // read in the loop below.
                            PictureSizeEntity pictureSizeEntity = UserManage.getUserBean().pictureSizeEntity;
                            //初始化默认选择
                            selectedSize = pictureSizeEntityList.get(0);
                            sizeText.setText(this.context.getString(R.string.draw_size_format, selectedSize.getSizeRatio(false)));
                            //选择本地的位置
                            for (int i = 0; i < pictureSizeEntityList.size(); i++) {
                                PictureSizeEntity itemEntity = pictureSizeEntityList.get(i);
                                // Only width and height are compared, and break keeps the first
                                // match.
                                if (itemEntity.width == pictureSizeEntity.width && itemEntity.height == pictureSizeEntity.height) {
                                    selectedSize = itemEntity;
                                    sizeAdapter.setSelectedPosition(i);
                                    sizeText.setText(this.context.getString(R.string.draw_size_format, itemEntity.getSizeRatio(false)));
                                    break;
                                }
                            }
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public MultiTypeStyleAdapter styleAdapter;
    public ChoiceAdapter sizeAdapter;
    public TextView styleText;
    public TextView sizeText;
    public RecyclerView styleList;
    public RecyclerView sizeList;
    public TextView confirmView;

    public int selectedIndex;
    /**
     * Never null after construction, because the constructor always assigns the first entry before
     * matching.
     */
    public PictureSizeEntity selectedSize;
    public VideoStyleEnum selectedStyle;

    public PictureSizeEntity getSelectSize() {
        return selectedSize;
    }

    public VideoStyleEnum getSelectStyle() {
        return selectedStyle;
    }

    private void getImageStyle() {
        DataService.getEnqueue("https://service.example/papp/ai_img/v2/query_video_style", new Callback() {
            @Override
            public final void onFailure(@NonNull Call call, @NonNull IOException e) {
                // ErrorRunnable receives this widget and the exception and runs on the main
                // thread.
                handler.post(new ErrorRunnable(QuateTorPicStyleConfigWidget.this, 14, e));
            }

            @Override
            public final void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Read on the callback thread, and only the string is posted. string() consumes
                // the body, so it can be read once. A read failure is a failed call.
                String json;
                try {
                    json = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                // The widget itself is passed in, so the posted task works on this instance's
                // fields.
                handler.post(new ResultArgCaseRunnable(QuateTorPicStyleConfigWidget.this, 11, json));
            }
        });
    }

    @Override
    public final void onItemCheck(PictureSizeEntity item, int position) {
        // The selection is applied to the adapter, the field, the label and saved storage, in that
        // order. Unlike a style pick, no listener is told.
        PictureSizeEntity itemData = item;
        this.sizeAdapter.setSelectedPosition(position);
        selectedSize = itemData;
        sizeText.setText(this.context.getString(R.string.draw_size_format, itemData.getSizeRatio(false)));
        UserManage.setPictureSize(itemData);
    }

    // 风格选择
    @Override
    public final void onItemClick(ItemViewHolder holder, Object item, int position) {
        // The item is cast to VideoStyleEnum, so the style adapter must hold only that type or the
        // cast throws ClassCastException.
        VideoStyleEnum itemData = (VideoStyleEnum) item;
        styleAdapter.setSelectedPosition(position);
        selectedStyle = itemData;
        styleText.setText(context.getString(R.string.draw_style_format, itemData.videoStyleStr));
        // The choice is saved and stored in selectedStyle before dismissListener is called, so the
        // listener sees the same style that getSelectStyle returns.
        UserManage.setPictureOldModel(itemData);
        if (dismissListener != null) {
            dismissListener.onConfigViewDismiss(itemData);
        }
    }

    @Override
    public final void onClick(View v) {
        // Confirm reports whatever selectedStyle holds now; the size needs no handling here
        // because onItemCheck has already saved it.
        if (v == confirmView) {
            if (dismissListener != null) {
                dismissListener.onConfigViewDismiss(selectedStyle);
            }
        }
    }

    /**
     * Optional: both paths that notify it check for null, so leaving it unset only silences the
     * callback.
     */
    public OnConfigViewDismissListener dismissListener;
    public interface OnConfigViewDismissListener {
        void onConfigViewDismiss(VideoStyleEnum videoStyleEnum);
    }
    public void setOnConfigViewDismissListener(OnConfigViewDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
