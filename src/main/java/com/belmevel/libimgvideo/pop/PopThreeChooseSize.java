/*
 * Lets the user choose a video aspect ratio and an optional high-quality mode before a video is
 * made. A horizontal list shows every SizeOption through SizeAdapter. A fold label shows or hides
 * the high-quality group, and that group's checkbox switches the displayed points between
 * pointsNormal and pointsGq. The make-video button takes the selected option's aspectRatio and the
 * checkbox state, hands them to the listener's startMakeVideo, and dismisses.
 */
package com.belmevel.libimgvideo.pop;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imgvideo.ui.SizeAdapter;

import pelletor.PelleTorFragment;

import app.init.AppInitializer;

import com.belmevel.libimgvideo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import app.model.SizeOption;

/**
 * 画质选择
 */
public class PopThreeChooseSize extends BasePopupWindow implements View.OnClickListener, SizeAdapter.SizeListener {
  public SizeAdapter adapter;
  public ImageView returnBtn;
  public TextView foldBtn, pointsView, makeVideoBtn;
  public Group groupGq;
  public CheckBox gqCheckBox;
  /**
   * Points for normal and high quality. The checkbox listener reads them each time it is toggled,
   * so values set later show up on the next toggle.
   */
  public int pointsNormal, pointsGq;
  public SizeChooseListener listener;

  public PopThreeChooseSize(FragmentActivity activity, SizeChooseListener listener) {
    super(activity);
    setContentView(onCreateContentView());
    this.listener = listener;

    setOutSideDismiss(true);
    setBackPressEnable(true);
  }

  @Override
  public final void onViewCreated(View contentView) {
    returnBtn = contentView.findViewById(R.id.tab_return_btn);
    foldBtn = contentView.findViewById(R.id.tv_gq_door);
    RecyclerView sizeList = contentView.findViewById(R.id.rv_size_list);
    groupGq = contentView.findViewById(R.id.group_gq);
    gqCheckBox = contentView.findViewById(R.id.cb_gq);
    pointsView = contentView.findViewById(R.id.tv_points);
    makeVideoBtn = contentView.findViewById(R.id.tv_make_video_btn);
    // Shows the normal points at first; the label changes only when the checkbox is toggled.
    pointsView.setText(pointsNormal + "");
    foldBtn.setOnClickListener(this);
    returnBtn.setOnClickListener(this);
    groupGq.setOnClickListener(this);
    makeVideoBtn.setOnClickListener(this);

    gqCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          pointsView.setText(pointsGq + "");
        } else {
          pointsView.setText(pointsNormal + "");
        }
      }
    });

    Activity act = AppInitializer.getCurrentActivity();
    adapter = new SizeAdapter(act, this);
    LinearLayoutManager layout = new LinearLayoutManager(AppInitializer.getCurrentActivity(), LinearLayoutManager.HORIZONTAL, false);
    sizeList.setLayoutManager(layout);
    sizeList.setAdapter(adapter);
    SizeOption defaultOrientation = SizeOption.Horizontal;
    List<SizeOption> orientations = Arrays.asList(SizeOption.values());
    // The adapter lists every SizeOption in declaration order; adapter.position indexes this
    // list.
    ArrayList<SizeOption> sizeList1 = new ArrayList<>(orientations);
    adapter.items = sizeList1;
    adapter.notifyDataSetChanged();
  }

  @Override
  public final void onClick(View v) {
    if (v == returnBtn) {
      dismiss();
    } else if (v == foldBtn) {
      // The fold label's own text holds the state. The expand text switches to the collapse text
      // with the unfold icon and shows the group; any other text folds it back and hides the
      // group.
      if (foldBtn.getText().toString().equals("展开")) {
        foldBtn.setText("收起");
        foldBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, com.fentedex.baselib.R.mipmap.home_unfold, 0);
        groupGq.setVisibility(View.VISIBLE);
      } else {
        foldBtn.setText("展开");
        foldBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, com.fentedex.baselib.R.mipmap.home_fold, 0);
        groupGq.setVisibility(View.GONE);
      }
    } else if (v == makeVideoBtn) {
      // With no listener set, the button only dismisses.
      if (listener != null) {
        boolean isHigh = gqCheckBox.isChecked();
        // adapter.position must lie within data1, and the listener must be an PelleTorFragment.
        String ratioStr = ((SizeOption) adapter.items.get(adapter.selectedPosition)).aspectRatio;
        ((PelleTorFragment) listener).startMakeVideo(ratioStr, isHigh);
      }
      // Dismisses on every make-video tap, after the listener has been notified if one is present.
      dismiss();
    }
  }

    public final View onCreateContentView() {
    return createPopupById(R.layout.pop_choose_size);
  }

  public interface SizeChooseListener {
  }
}
