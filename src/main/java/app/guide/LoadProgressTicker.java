/*
 * Animates six loading rows on GuideLoadEngineActivity by reposting itself every 8 ms. Each run
 * raises a counter by one, has the activity turn it into a percentage for each row's spinner with
 * that row's own constant, and writes the label text. When the sixth row reaches 100 it opens
 * GuideAiStartActivity and finishes the loading activity.
 */
package app.guide;

import com.fentedex.yijianchengpian.R;
import android.content.Intent;

import com.fentedex.yijianchengpian.ui.guide.GuideAiStartActivity;
import com.fentedex.yijianchengpian.ui.guide.GuideLoadEngineActivity;

public class LoadProgressTicker implements Runnable {
    public final GuideLoadEngineActivity activity;
    /**
     * Kept across runs; it starts at 0 and is raised before use, so the first run passes 1.
     */
    public int percent;

    public LoadProgressTicker(GuideLoadEngineActivity activity) {
        this.activity = activity;
        percent = 0;
    }

    @Override
    public void run() {
        percent = percent + 1;
        int p1 = GuideLoadEngineActivity.applyProgressPercent(activity, percent, 21, activity.spinner1);
        int p2 = GuideLoadEngineActivity.applyProgressPercent(activity, percent, 8, activity.spinner2);
        int p3 = GuideLoadEngineActivity.applyProgressPercent(activity, percent, 15, activity.spinner3);
        int p4 = GuideLoadEngineActivity.applyProgressPercent(activity, percent, 30, activity.spinner4);
        int p5 = GuideLoadEngineActivity.applyProgressPercent(activity, percent, 35, activity.spinner5);
        int p6 = GuideLoadEngineActivity.applyProgressPercent(activity, percent,44, activity.spinner6);

        activity.binding.label1.setText(activity.getString(R.string.all_0pct_1, "千亿参数神经网络语言模型", p1 + "%"));
        activity.binding.label2.setText(activity.getString(R.string.all_0pct_1, "ControlNet精细化控制", p2 + "%"));
        activity.binding.label3.setText(activity.getString(R.string.all_0pct_1, "VideoDiff动图视频扩散算法", p3 + "%"));
        activity.binding.label4.setText(activity.getString(R.string.all_0pct_1, "Lora低秩自适应模型", p4 + "%"));
        activity.binding.label5.setText(activity.getString(R.string.all_0pct_1, "RNN循环神经网络", p5 + "%"));
        activity.binding.label6.setText(activity.getString(R.string.all_0pct_1, "思维链Adapter多模态", p6 + "%"));
        // Only the sixth row decides when loading ends; the other rows' values never stop the
        // loop.
        if (p6 >= 100) {
            activity.startActivity(new Intent(activity, GuideAiStartActivity.class));
            activity.finish();
        } else {
            // Reposting the same instance keeps the counter, so one post is enough to run the
            // whole sequence.
            activity.handler.postDelayed(this, 8);
        }


    }
}
