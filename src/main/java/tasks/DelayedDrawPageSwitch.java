package tasks;

import android.widget.Toast;

import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.ui.CompositeVideoCallback;
import com.fentedex.yijianchengpian.ui.guide.SecondDrawGuideActivity;

import app.model.ResultCode;

/**
 * UI-thread work posted with a value. Kind 1: the re-composite request failed with code value.
 * Kind 2: the draw guide switches to page value.
 */
public final class DelayedDrawPageSwitch implements Runnable {
    public final int value;
    public final Object target;
    public final int kind;

    public DelayedDrawPageSwitch(int value, Object target, int kind) {
        this.value = value;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                CompositeVideoCallback callback = (CompositeVideoCallback) target;
                String text = value == ResultCode.NetworkError.code ? "网络异常，请检查网络后重试" : "重新合成失败，请稍后重试";
                Toast.makeText(callback.activity, text, Toast.LENGTH_SHORT).show();
                break;
            }
            case 2: {
                SecondDrawGuideActivity activity = (SecondDrawGuideActivity) target;
                // Past the first page the back arrow and the animation are shown (the back press
                // hides them again on page 0).
                if (value > 0) {
                    activity.binding.backButton.setVisibility(android.view.View.VISIBLE);
                    activity.binding.animationView.setVisibility(android.view.View.VISIBLE);
                }
                activity.showPage(activity.pageClasses.get(value));
                activity.binding.pageCounter.setText(activity.getString(R.string.all_01, String.valueOf(value + 1), String.valueOf(activity.pageClasses.size())));
                break;
            }
            default:
                break;
        }
    }
}
