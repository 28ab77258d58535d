package com.fentedex.yijianchengpian.ui;

public final class AiVideoHistoryActivity$SaveTipRunnable implements Runnable {
    @Override
    public final void run() {
        // Shown for entries flagged isLocation instead of opening the result screen.
        androidx.activity.n_2.e("请保存到手机端进行查看", 0);
    }
}
