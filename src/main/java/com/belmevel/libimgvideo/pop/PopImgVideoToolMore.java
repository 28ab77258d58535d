/*
 * A small menu popup with delete and report actions for one image-to-video record, identified by
 * imgVideoId. Delete opens a confirmation popup, and its onConfirm posts a form request whose
 * response goes to the activity-scoped ImgVideoViewModel through ImgVideoDeleteCallback. The
 * deleteResult observer registered in onViewCreated then reacts to that result: it removes the
 * record from the registered history list and finishes the activity. Report opens a new
 * PopIllegalReport filled with the record id.
 */
package com.belmevel.libimgvideo.pop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.AppLogger;

import app.init.AppInitializer;

import factory.NewInstanceViewModelFactory;

import app.pelletor.PelleTorHistoryFragment;

import viewmodel.ImgVideoDeleteCallback;
import viewmodel.ImgVideoViewModel;

import com.fentedex.baselib.R;
import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.mgr.QuateTorHistoryManager;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.pop.PopDeleteRemind;
import com.fentedex.baselib.pop.PopIllegalReport;
import com.fentedex.baselib.utils.RequestParamsUtil;

import java.util.ArrayList;

import okhttp3.FormBody;

import razerdp.basepopup.BasePopupWindow;

public class PopImgVideoToolMore extends BasePopupWindow implements View.OnClickListener, PopDeleteRemind.DeleteConfirmListener {
    /**
     * Set by the caller before a menu item is tapped; it is used as the delete id, the report text
     * and the id removed from the history list.
     */
    public int imgVideoId;
    public TextView deleteView;
    public TextView reportView;
    public PopDeleteRemind deleteRemindPop;
    public PopIllegalReport illegalReportPop;
    public ImgVideoViewModel viewModel;

    public PopImgVideoToolMore(Context context) {
        super(context);
        setContentView(onCreateContentView());
        setBackgroundColor(context.getColor(R.color.color_trans_0));
    }

        public final View onCreateContentView() {
        return createPopupById(R.layout.pop_detail_more_tools);
    }

    @Override
    public final void onViewCreated(View contentView) {
        deleteView = contentView.findViewById(R.id.tv_tool_delete);
        reportView = contentView.findViewById(R.id.tv_tool_report);
        deleteView.setOnClickListener(this);
        reportView.setOnClickListener(this);
        // The current activity must be a BaseBindActivity; it is both the ViewModel's scope and
        // the lifecycle owner of the observer below.
        final BaseBindActivity activity = (BaseBindActivity) AppInitializer.getCurrentActivity();
        // ViewModelProvider hands back the same instance for the same activity, so the callback
        // built in onConfirm updates the ViewModel this observer watches.
        viewModel = new ViewModelProvider(activity, new NewInstanceViewModelFactory()).get(ImgVideoViewModel.class);
        viewModel.deleteResult.observe(activity, new Observer() {
            @Override
            public final void onChanged(Object value) {
                // The posted value must be a non-null Boolean. True takes the path of toast,
                // history removal and finish; false shows the other toast and leaves the activity
                // open.
                if ((Boolean) value) {
                    Toast.makeText(activity, "记录删除成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("KEY_IMG_VIDEO_ID", imgVideoId);
                    QuateTorHistoryManager manager = QuateTorHistoryManager.getInstance();
                    AppLogger.logError("执行 - 对【图生视频】的记录删除回调 interface = " + manager.callback);
                    // The history list is updated only when a callback is registered; that
                    // callback must be an PelleTorHistoryFragment.
                    if (manager.callback != null) {
                        PelleTorHistoryFragment historyFragment = (PelleTorHistoryFragment) manager.callback;
                        // Reads back the id stored just above, so it equals imgVideoId; the
                        // default of 0 would apply only if the extra were missing.
                        int id = intent.getIntExtra("KEY_IMG_VIDEO_ID", 0);
                        historyFragment.mAdapter.removeById(id);
                    }
                    // Finishes the activity whether or not a history callback was registered.
                    activity.finish();
                } else {
                    Toast.makeText(activity, "删除失败请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public final void onConfirm() {
        // Copies the field so the callback holds the ViewModel that is current at confirm time.
        ImgVideoViewModel viewModel = this.viewModel;
        String ids = String.valueOf(imgVideoId);
        AppInitializer.getCurrentActivity();
        String param = RequestParamsUtil.getParam();
        // Sends the form with the app code, the request param and the single record id as ids; the
        // result is handled by an ImgVideoDeleteCallback wrapping the ViewModel, not returned
        // here.
        DataService.postEnqueue(new FormBody.Builder().add("appCode", "your-app-code").add("param", param).add("ids", ids).build(),
                "https://api.example" + "/papp/image_to_video_del", new ImgVideoDeleteCallback(viewModel));
    }

    @Override
    public final void onClick(View v) {
        // The menu closes first on every tap, so the follow-up popup appears on its own.
        dismiss();
        if (v == deleteView) {
            // The confirmation popup is created once and reused on later delete taps; setting this
            // popup as its listener is what makes onConfirm run on confirmation.
            if (deleteRemindPop == null) {
                deleteRemindPop = new PopDeleteRemind(getContext());
                deleteRemindPop.listener = this;
            }
            deleteRemindPop.showPopupWindow();
        } else if (v == reportView) {
            // A new report popup is built on each tap, with the record id as both question and
            // answer text, item id 11 and an empty image list.
            illegalReportPop = new PopIllegalReport(getContext());
            illegalReportPop.questionText = String.valueOf(imgVideoId);
            illegalReportPop.itemId = 11;
            illegalReportPop.imagePaths = new ArrayList<>();
            illegalReportPop.answerText = String.valueOf(imgVideoId);
            illegalReportPop.showPopupWindow();
        }
    }
}
