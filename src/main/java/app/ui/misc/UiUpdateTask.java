/*
 * Applies results to views in one of two modes, chosen by which constructor built it. One mode
 * swaps image resources on two ImageViews. The other updates AiDrawFragment with a list of picture
 * examples. The four shared fields change meaning with kind, as the constructors show.
 */
package app.ui.misc;

import android.widget.ImageView;

import com.fentedex.baselib.entities.PictureExampleResultBean;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.ui.fragments.AiDrawFragment;
import json.JsonParser;

import java.util.List;

public final class UiUpdateTask implements Runnable {
    public final Object target;
    public final int flag;
    public final Object payload;
    public final int value;
    // 0: set two image resources, 1: apply an example list result to the fragment
    public final int kind;
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((ImageView) target).setImageResource(flag);
                ((ImageView) payload).setImageResource(value);
                break;
            }
            default: {
                AiDrawFragment draw = (AiDrawFragment)target;
                int index = AiDrawFragment.DEFAULT_INDEX;
                // Loading is hidden for any status, even ones the switch below ignores.
                draw.hideLoading();

                switch (flag) {
                    case 1: {
                        // Type 1 replaces the fragment's example list, points the adapter at that
                        // same list, then refreshes only the first row.
                        if (value == 1) {
                            draw.pictureExampleResultBeanList = (List<PictureExampleResultBean>)payload;

                            draw.adapter.examples = draw.pictureExampleResultBeanList;
                            draw.adapter.refreshItemAt(0);
                        } else {
                            // For other types an empty list changes nothing. A non-empty list is
                            // saved as JSON on the user bean, the bean is persisted and the last
                            // row refreshed, and a follow-up action is posted to the task list 300
                            // ms later. The fragment's own list is not replaced on this path.
                            if (((List<PictureExampleResultBean>)payload).size() != 0) {
                                String json = new JsonParser().toJson((List<PictureExampleResultBean>)payload);
                                UserManage.getUserBean().drawLastExampleJsonStr = json;
                                UserManage.saveUserBean();

                                draw.adapter.refreshItemAt(draw.adapter.getItemCount() - 1);
                                draw
                                        .binding
                                        .taskRecyclerView
                                        .postDelayed(new androidx.activity.UiCaseRunnable(24, draw), 300);
                            }

                        }
                        break;
                    }
                }
                break;
            }
        }
    }

    public UiUpdateTask(ImageView firstView, int firstRes, ImageView secondView, int secondRes) {
        kind = 0;
        target = firstView;
        flag = firstRes;
        payload = secondView;
        value = secondRes;
    }

    public UiUpdateTask(AiDrawFragment fragment, int status, int type, List<PictureExampleResultBean> data) {
        kind = 1;
        target = fragment;
        flag = status;
        value = type;
        payload = data;
    }
}
