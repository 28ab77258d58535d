package com.fentedex.baselib.utils;

import android.app.Activity;
import android.widget.Toast;

/**
 * Meant for Activity.runOnUiThread when the points goods list failed to load. Type 0 shows the
 * network-unavailable message, any other value the goods-failure message.
 */
public final class PointsGoodsFailRunnable implements Runnable {

    public final Activity activity;
    public final int type;

    public PointsGoodsFailRunnable(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                Toast.makeText(activity, "无法连接到网络", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(activity, "获取点数商品失败，请稍候重试", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
