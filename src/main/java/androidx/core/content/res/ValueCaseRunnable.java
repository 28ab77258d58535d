package androidx.core.content.res;

import android.view.View;

import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.ui.guide.SecondImageToVideoGuideActivity;

/**
 * UI-thread work posted with a value; {@code code} picks the action.
 * 4: the image-to-video guide switches to page value.
 */
public final class ValueCaseRunnable implements Runnable {
    public final int value;
    public final Object target;
    public final int code;

    public ValueCaseRunnable(int value, Object target, int code) {
        this.value = value;
        this.target = target;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 1) {
            // A row was deleted from the list at position value.
            ((app.adapter.BaseRecyclerAdapter) target).notifyItemRemoved(value);
            return;
        }
        if (code == 2) {
            // Storyboard editor: applying a picture failed. As on the history page, value picks
            // the message: 0 and 1 a new picture, 2 a dynamic one, others an uploaded one.
            android.widget.Toast.makeText((android.content.Context) target, value == 0 || value == 1
                    ? "新的画面应用失败，请稍后重试" : value == 2 ? "动态画面应用失败，请稍后重试"
                    : "上传的画面应用失败，请稍后重试", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        if (code == 4) {
            SecondImageToVideoGuideActivity activity = (SecondImageToVideoGuideActivity) target;
            // Past the first page the back arrow and the animation are shown; the back press hides
            // them again on page 0.
            if (value > 0) {
                activity.binding.ivBack.setVisibility(View.VISIBLE);
                activity.binding.lottieView.setVisibility(View.VISIBLE);
            }
            activity.binding.tvIndex.setText(activity.getString(R.string.string_index_num, String.valueOf(value + 1), String.valueOf(activity.pageClasses.size())));
            activity.switchToPage((Class) activity.pageClasses.get(value));
        }
    }
}
