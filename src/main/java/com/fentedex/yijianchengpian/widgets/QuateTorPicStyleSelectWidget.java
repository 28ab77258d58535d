/*
 * A picture style and aspect-ratio selector that shows the stored style and size in two text views
 * and forwards taps on either one to the page that owns it. At construction it inflates its
 * layout, wires both views to its own click handler and calls loadStyleAndSize, which reads the
 * saved choices from UserManage. When a choice is missing or out of range, it writes a default
 * back. The values are then handed to a task on the main executor. If no style was stored, it also
 * requests the style list, showing the current activity's loading state, and posts the failure or
 * the body text to the main-thread handler.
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

import androidx.activity.UiCaseRunnable;
import androidx.activity.ContextToastHelper;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.emoji2.text.TripleArgCaseRunnable;

import app.quatetor.view.DeferredUiTask;
import app.init.AppInitializer;
import app.tasks.DelayRunnable;
import app.ui.binding.ContainerBinding;
import views.ViewFinder;

import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.entities.PictureSizeEntity;
import com.fentedex.baselib.entities.VideoStyleEnum;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.DataService;
import com.fentedex.yijianchengpian.ui.fragments.AiDrawFragment;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class QuateTorPicStyleSelectWidget extends FrameLayout implements View.OnClickListener {
    public final Context context;
    public final Handler handler;
    public ContainerBinding binding;
    public TextView styleTextView, sizeTextView;

    public OnStyleSizeSelectListener listener;

    public QuateTorPicStyleSelectWidget(Context context) {
        this(context, null);
    }

    public QuateTorPicStyleSelectWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorPicStyleSelectWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The handler is bound to the main looper, so network callbacks can post UI work back from
        // OkHttp's worker threads.
        this.context = (Context) ContextToastHelper.checkNotNull(context);
        handler = new Handler(Looper.getMainLooper());

        // The layout is inflated unattached and added with addView only after every required child
        // is found.
        View view = LayoutInflater.from(this.context).inflate(R.layout.widget_pic_style_select, this, false);
        // missingId always holds the id currently being looked up, so the exception below names
        // the first required view that is absent.
        int missingId = R.id.widget_first_text;
        TextView firstTextView = (TextView) ViewFinder.findChildViewById(R.id.widget_first_text, view);
        if (firstTextView != null) {
            missingId = R.id.tv_widget_title;
            TextView secondTextView = (TextView) ViewFinder.findChildViewById(R.id.tv_widget_title, view);
            if (secondTextView != null) {
                binding = new ContainerBinding((ConstraintLayout) view, firstTextView, secondTextView, 1);
                // The title view shows the style and the first text view shows the size.
                styleTextView = secondTextView;
                sizeTextView = firstTextView;
                styleTextView.setOnClickListener(this);
                sizeTextView.setOnClickListener(this);
                switch (binding.variant) {
                    case 0: addView(binding.root); break;
                    default: addView(binding.root); break;
                }
                // This runs last, after both text views exist, because the task it posts writes
                // into them.
                loadStyleAndSize();
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 加载设置 比例和风格
     */
    public final void loadStyleAndSize() {
        PictureSizeEntity pictureSizeEntity = UserManage.getUserBean().pictureSizeEntity;
        VideoStyleEnum actionPositive = UserManage.getPictureOldModel();
        // The default style is persisted before getImageStyle runs, so later reads find a value
        // even if the request fails.
        if (actionPositive == null) {
            //默认一个
            actionPositive = new VideoStyleEnum(1, "https://res.media.example/quatetor/style/erciyuan.jpeg", "动漫通用", 2, 1);
            UserManage.setPictureOldModel(actionPositive);
            getImageStyle();
        }
        if (pictureSizeEntity == null) {
            //默认一个
            pictureSizeEntity = new PictureSizeEntity(1, 9, 16);
            UserManage.setPictureSize(pictureSizeEntity);
        } else {
            //宽度超过16时按比例改为标准尺寸
            if (pictureSizeEntity.width > 16) {
                if (pictureSizeEntity.getSizeRatio(false).equals("16:9")) {
                    pictureSizeEntity = new PictureSizeEntity(2, 16, 9);
                    UserManage.setPictureSize(pictureSizeEntity);
                } else if (pictureSizeEntity.getSizeRatio(false).equals("9:16")) {
                    pictureSizeEntity = new PictureSizeEntity(1, 9, 16);
                    UserManage.setPictureSize(pictureSizeEntity);
                } else if (pictureSizeEntity.getSizeRatio(false).equals("3:4")) {
                    pictureSizeEntity = new PictureSizeEntity(4, 3, 4);
                    UserManage.setPictureSize(pictureSizeEntity);
                } else if (pictureSizeEntity.getSizeRatio(false).equals("4:3")) {
                    pictureSizeEntity = new PictureSizeEntity(5, 4, 3);
                    UserManage.setPictureSize(pictureSizeEntity);
                } else {
                    pictureSizeEntity = new PictureSizeEntity(3, 1, 1);
                    UserManage.setPictureSize(pictureSizeEntity);
                }
            }
        }
        String sizeRatio = pictureSizeEntity.getSizeRatio(false);
        // Style and ratio go to the main executor together, with case 5, so the text views are
        // only touched on the UI thread.
        ContextCompat.getMainExecutor(context).execute(new TripleArgCaseRunnable(this, actionPositive, sizeRatio, 5));
    }

    private void getImageStyle() {
        // Precondition: the current activity must be a BaseBindActivity, or the cast throws before
        // any request is made.
        BaseBindActivity baseActivity = (BaseBindActivity) AppInitializer.getCurrentActivity();
        baseActivity.showLoading();
        DataService.getEnqueue("https://api.media.example/papp/ai_img/v2/query_video_style",
                new QueryCallback(this) {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        // Case 1 of the deferred task receives the activity and the exception, so
                        // the failure is handled on the main thread.
                        handler.post(new DeferredUiTask(this, baseActivity, e, 1));
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        // The whole body is read here on the worker thread. Only the resulting
                        // string is posted to the main handler. A read failure is a failed call.
                        String string;
                        try {
                            string = response.body().string();
                        } catch (IOException e) {
                            onFailure(call, e);
                            return;
                        }
                        // Passing the callback, not the widget, gives the task access to the
                        // widget through QueryCallback.widget.
                        handler.post(new DelayRunnable(this, baseActivity, string, 3));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Both text views lead to the same action. There is no separate path for style and size.
        if (v == styleTextView || v == sizeTextView) {
            if (listener != null) {
                // Precondition: any listener set here must be an AiDrawFragment.PageListener. A
                // different implementation throws ClassCastException on the first tap.
                AiDrawFragment.PageListener pageListener = (AiDrawFragment.PageListener) listener;
                // Case 25 runs on the fragment activity's UI thread with the page listener as its
                // argument.
                pageListener.fragment.fragmentActivity.runOnUiThread(new UiCaseRunnable(25, pageListener));
            }
        }
    }

    public void setOnStyleSizeSelectListener(OnStyleSizeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Declares no methods. The widget only uses it as a reference that it casts in onClick.
     */
    public interface OnStyleSizeSelectListener {
    }

    /** Style-list request of this widget; the posted tasks reach the widget through it. */
    public abstract static class QueryCallback implements Callback {
        public final QuateTorPicStyleSelectWidget widget;

        public QueryCallback(QuateTorPicStyleSelectWidget widget) {
            this.widget = widget;
        }
    }
}
