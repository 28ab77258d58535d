/*
 * Displays one stored AI picture in a zoomable view. createView binds the single required
 * ZoomImageView. initView then reads the picture id from the arguments, loads the matching
 * database record, loads its file path into the view and attaches a ZoomTapListener carrying that
 * path.
 */
package com.fentedex.yijianchengpian.ui.fragments;

import com.fentedex.yijianchengpian.R;
import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ImageLoadUtils;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.yijianchengpian.widgets.ZoomImageView;

import app.adapter.BaseMvpFragment;

import app.ui.binding.ZoomImageBinding;

import views.ViewFinder;

public class ZoomImageFragment extends BaseMvpFragment<BasePresenter> {

    public ZoomImageView zoomImageView;
    public ZoomImageBinding binding;

    public ZoomImageFragment() {
        new Matrix();
        new Matrix();
        new PointF();
        new PointF();
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    /**
     * The zoom image is the only required child; if it is absent, the exception names its resource
     * ID.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_zoom_image, container, false);
        ZoomImageView zoomImage = (ZoomImageView) ViewFinder.findChildViewById(R.id.zoom_image_view, view);
        if (zoomImage == null) {
            String resourceName = view.getResources().getResourceName(R.id.zoom_image_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout root = (ConstraintLayout) view;
        binding = new ZoomImageBinding(root, zoomImage);
        return root;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // getArguments must not be null here. If KEY_BORN_PIC_ID is absent, id 0 is looked up.
        long picId = getArguments().getLong("KEY_BORN_PIC_ID", 0L);
        String picFilePath = DbMigrationHelper.loadAiPicDbDataEntity(picId).picFilePath;
        zoomImageView = binding.zoomImage;
        ImageLoadUtils.loadUrlImage(fragmentActivity, zoomImageView, picFilePath, true);
        // The tap listener keeps the same file path that was just loaded into the view.
        zoomImageView.setOnTapListener(new ZoomTapListener(picFilePath));
    }
}
