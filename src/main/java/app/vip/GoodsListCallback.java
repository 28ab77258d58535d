package app.vip;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.fentedex.baselib.entities.GoodsEntity;
import com.fentedex.baselib.net.Contact;
import com.fentedex.yijianchengpian.IApplication;
import com.fentedex.yijianchengpian.pop.FreeCountOverPayRefreshTask;
import com.fentedex.yijianchengpian.pop.PopFreeCountOverPayV2;
import com.fentedex.yijianchengpian.pop.PopPaySubscribeVip;

import java.util.List;

/**
 * The paywall of a non-VIP user whose free uses are spent (FuncPermUtil.showVipPayPage): once the
 * goods list arrives, PopFreeCountOverPayV2 offers the goods with a choice of WeChat Pay or
 * Alipay; when the server turns WeChat Pay off, PopPaySubscribeVip offers the subscription, paid
 * with Alipay. tag is the function that was blocked.
 */
public final class GoodsListCallback implements Contact.GoodsListDataView {
    public final IApplication application;
    public final Activity activity;
    public final int tag;

    public GoodsListCallback(IApplication application, Activity activity, int tag) {
        this.application = application;
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showLoading() {
        activity.runOnUiThread(() -> {
            if (application.loadingPopView != null) {
                application.loadingPopView.showPopupWindow();
            }
        });
    }

    @Override
    public void hideLoading() {
        activity.runOnUiThread(() -> {
            if (application.loadingPopView != null) {
                application.loadingPopView.dismiss();
            }
        });
    }

    @Override
    public void onGoodResult(List<GoodsEntity> list, boolean wxPayOn, String message, int code) {
        activity.runOnUiThread(() -> {
            if (application.loadingPopView != null) {
                application.loadingPopView.dismiss();
            }
            if (code == 0 || list == null || list.isEmpty()) {
                Toast.makeText(activity, TextUtils.isEmpty(message) ? "获取商品失败，请稍后重试" : message, Toast.LENGTH_SHORT).show();
                return;
            }
            if (wxPayOn) {
                PopFreeCountOverPayV2 popup = new PopFreeCountOverPayV2(activity);
                popup.scene = tag;
                new FreeCountOverPayRefreshTask(popup, true, list).run();
                popup.showPopupWindow();
            } else {
                PopPaySubscribeVip popup = new PopPaySubscribeVip(activity);
                popup.goodsType = tag;
                popup.showPopupWindow();
            }
        });
    }
}
