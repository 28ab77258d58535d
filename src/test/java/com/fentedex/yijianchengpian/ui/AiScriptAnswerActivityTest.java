package com.fentedex.yijianchengpian.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.baselib.entities.BgmVoiceEntity;
import com.fentedex.baselib.entities.ExtractPersonEntity;
import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.ScreenTestBase;
import com.fentedex.yijianchengpian.manage.BgmVoiceManager;
import com.fentedex.yijianchengpian.manage.VideoTaskManager;
import com.fentedex.yijianchengpian.widgets.QuateTorContentSeekBar;
import com.fentedex.yijianchengpian.widgets.QuateTorPersonSelectWidget;
import com.fentedex.yijianchengpian.widgets.QuateTorSeekBar;
import com.fentedex.yijianchengpian.pop.PopBgmSelector;
import com.fentedex.yijianchengpian.pop.PopVoiceConfigure;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.adapter.ItemViewHolder;

/** The script screen: the AI script stream, starting the video, feedback; the length and points rules. */
public class AiScriptAnswerActivityTest extends ScreenTestBase {

    @After
    public void stopPolling() {
        VideoTaskManager.pollHandler.removeCallbacksAndMessages(null);
    }

    static AiScriptAnswerActivity custom(String script) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiScriptAnswerActivity.class);
        intent.putExtra("fromType", 1);
        intent.putExtra("KEY_BUNDLE_DATA", script);
        return Robolectric.buildActivity(AiScriptAnswerActivity.class, intent).setup().get();
    }

    static String repeat(String s, int n) {
        StringBuilder b = new StringBuilder();
        while (b.length() < n) b.append(s);
        return b.substring(0, n);
    }

    /** As the idea screen opens it for task 7 (Auto mode). */
    static AiScriptAnswerActivity auto() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiScriptAnswerActivity.class);
        intent.putExtra("fromType", 0);
        intent.putExtra("taskID", "7");
        intent.putExtra("VIDEO_TITLE", "猫");
        intent.putExtra("inspirationId", 0);
        intent.putExtra("command", "写一个关于猫回家的故事");
        return Robolectric.buildActivity(AiScriptAnswerActivity.class, intent).setup().get();
    }

    /** In Auto mode the LLM answer to the command is streamed into the script editor. */
    @Test
    public void autoModeStreamsTheScript() throws Exception {
        AiScriptAnswerActivity a = auto();
        await(() -> a.getScriptContent().contains("结尾：一切归于平静。"));
        assertTrue(a.getScriptContent(), a.getScriptContent().startsWith("开场："));
        assertTrue(a.getScriptContent().contains("写一个关于猫回家的故事"));
        assertEquals(1, UserManage.getFuncUseCount(UserManage.funcDailyLimitTagB));
    }

    /** A custom script with BGM, voice and a tapped style starts the task; a local row is stored and polling begins. */
    @Test
    public void customScriptStartsTheVideoTask() throws Exception {
        UserManage.getUserBean().userPoints = 100;
        String script = repeat("清晨的城市醒来了。主角说：出发吧。", 240);
        AiScriptAnswerActivity a = custom(script);
        await(() -> a.bgmLoaded && a.bgmVoiceWidget.getVoiceEntity() != null && !a.binding.pointsView.loading
            && a.videoStyleAdapter.getItemCount() == 3);
        // The user taps the third style (国风).
        RecyclerView styles = a.binding.videoStyleRecyclerView;
        styles.scrollToPosition(2);
        styles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        styles.layout(0, 0, 1080, styles.getMeasuredHeight());
        styles.findViewHolderForAdapterPosition(2).itemView.performClick();
        a.binding.startVideoTv.performClick();
        await(() -> DbMigrationHelper.daoSession != null
            && !DbMigrationHelper.daoSession.videoListEntityDao.loadAll().isEmpty());
        VideoListEntity row = DbMigrationHelper.daoSession.videoListEntityDao.loadAll().get(0);
        Map<String, Object> task = server.videoTasks.get(row.videoTaskId);
        assertEquals(script, task.get("script"));
        // The first recommended entry is the BGM, the second the voice.
        assertEquals("1", task.get("backgroundSoundId"));
        assertEquals("2", task.get("timbreId"));
        assertEquals("0", task.get("isAbbreviated"));
        assertEquals("3", task.get("videoStyle"));
        assertTrue(server.requests.contains("/papp/ai_video/start_task"));
        assertEquals(script.substring(0, 20), row.title);
        assertEquals(AiVideoHistoryActivity.class.getName(),
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /** The people of the script are extracted for the style, each shown with its chosen look. */
    @Test
    public void peopleOfTheScriptAreExtracted() throws Exception {
        AiScriptAnswerActivity a = custom(repeat("清晨的城市醒来了。主角说：出发吧。", 240));
        QuateTorPersonSelectWidget people = a.binding.personSelectWidget;
        // What reopening the options hands the widget (the reopening itself needs a drawable the resources lack).
        people.updateVideoParams(1, a.getScriptContent(), "1");
        people.binding.titleText.performClick();
        await(() -> people.adapter.getItemCount() == 1);
        ExtractPersonEntity.ResultBean.PeopleListBean person = (ExtractPersonEntity.ResultBean.PeopleListBean) people.adapter.items.get(0);
        assertEquals("主角", person.getCharacterName());
        assertEquals(person.getCharacterList().get(0).getIcon(), person.getIcon());
        assertTrue(people.getLocalPersonData().contains("\"relationId\":" + person.getRelationId()));
    }

    /** Below 200 counted characters (spaces and line breaks not counted) nothing is sent. */
    @Test
    public void tooShortScriptIsRefused() throws Exception {
        UserManage.getUserBean().userPoints = 100;
        AiScriptAnswerActivity a = custom(repeat("故事 \n", 396));
        await(() -> !a.binding.pointsView.loading);
        a.binding.startVideoTv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("生成视频至少需要200字哦", ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests.contains("/papp/ai_video/report_task"));
    }

    /** The cost shown follows the script length (server), and the VIP tip over 800 chars is 10/15/20 by length. */
    @Test
    public void pointsFollowTheScriptLength() throws Exception {
        UserManage.getUserBean().userPoints = 100;
        AiScriptAnswerActivity shortOne = custom(repeat("a", 300));
        await(() -> !shortOne.binding.pointsView.loading && shortOne.binding.pointsView.pointsCount > 0);
        assertEquals(10, shortOne.binding.pointsView.pointsCount);
        // Once the cost shows, its loader is gone and no longer turns.
        View loader = shortOne.binding.pointsView.loadingImage;
        assertEquals(View.GONE, loader.getVisibility());
        float angle = loader.getRotation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(angle, loader.getRotation(), 0f);
        assertEquals(View.GONE, shortOne.binding.consumeVipTipsTv.getVisibility());

        AiScriptAnswerActivity longOne = custom(repeat("a", 2000));
        await(() -> !longOne.binding.pointsView.loading && longOne.binding.pointsView.pointsCount > 0);
        assertEquals(20, longOne.binding.pointsView.pointsCount);
        assertTrue(longOne.binding.consumeVipTipsTv.getText().toString().contains("15"));
    }

    /** A like on the AI script is sent once for its task as likeOrDislike=1 at step 2; the dislike icon goes away. */
    @Test
    public void likeIsSentOnce() throws Exception {
        AiScriptAnswerActivity a = auto();
        a.binding.likeIv.performClick();
        a.binding.likeIv.performClick();
        await(() -> !server.likes.isEmpty());
        Thread.sleep(300);
        List<Map<String, String>> likes = server.likes;
        assertEquals(1, likes.size());
        assertEquals("1", likes.get(0).get("likeOrDislike"));
        assertEquals("2", likes.get(0).get("step"));
        assertEquals("7", likes.get(0).get("taskId"));
        assertEquals(View.GONE, a.binding.dislikeIv.getVisibility());
    }

    /** The video options start folded (展开); the first tap on their title opens them. */
    @Test
    public void videoOptionsStartFoldedAndOpenOnTap() {
        AiScriptAnswerActivity a = custom(repeat("清晨的城市醒来了。", 240));
        assertEquals("展开", a.binding.expandTv.getText().toString());
        assertEquals(View.GONE, a.binding.videoOptionsLayout.getVisibility());
        a.binding.expandTitleLayout.performClick();
        assertEquals(View.VISIBLE, a.binding.videoOptionsLayout.getVisibility());
        assertEquals("收起", a.binding.expandTv.getText().toString());
    }

    /** A tap on another voice in the voice popup picks it. */
    @Test
    public void voiceIsPickedInThePopup() throws Exception {
        AiScriptAnswerActivity a = custom(repeat("清晨的城市醒来了。", 240));
        await(() -> a.bgmVoiceWidget.getVoiceEntity() != null);
        a.bgmVoiceWidget.voiceText.performClick();
        PopVoiceConfigure pop = BgmVoiceManager.getInstance().voiceConfigure;
        await(() -> pop.voiceAdapter.items.size() > 2);
        RecyclerView list = pop.voiceList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 600);
        ((ItemViewHolder) list.findViewHolderForAdapterPosition(2)).getView(R.id.item_voice_adapter_CL).performClick();
        assertSame(pop.voiceAdapter.items.get(2), pop.currentVoice);
        assertEquals(2, pop.voiceAdapter.selectedIndex);
    }

    /** A voice preview that can't reach the speech service ends: no voice stays marked as playing. */
    @Test
    public void voicePreviewWithoutNetworkEnds() throws Exception {
        AiScriptAnswerActivity a = custom(repeat("清晨的城市醒来了。", 240));
        await(() -> a.bgmVoiceWidget.getVoiceEntity() != null);
        a.bgmVoiceWidget.voiceText.performClick();
        PopVoiceConfigure pop = BgmVoiceManager.getInstance().voiceConfigure;
        await(() -> pop.voiceAdapter.items.size() > 2);
        RecyclerView list = pop.voiceList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 600);
        ItemViewHolder row = (ItemViewHolder) list.findViewHolderForAdapterPosition(2);
        row.getView(R.id.item_voice_adapter_CL).performClick();
        server.stop();
        // A second tap on the picked voice plays its preview (taps 500 ms apart count).
        Thread.sleep(550);
        row.getView(R.id.item_voice_adapter_CL).performClick();
        assertEquals(2, pop.voiceAdapter.highlightedIndex);
        await(() -> pop.voiceAdapter.highlightedIndex == -1);
    }

    /** A background track that can't be loaded ends its preview: the loading view goes and the row shows play again. */
    @Test
    public void unplayableBgmEndsItsPreview() throws Exception {
        AiScriptAnswerActivity a = custom(repeat("清晨的城市醒来了。", 240));
        await(() -> a.bgmLoaded);
        a.bgmVoiceWidget.bgmText.performClick();
        PopBgmSelector pop = BgmVoiceManager.getInstance().bgmSelector;
        await(() -> pop.adapter != null && pop.adapter.items.size() > 1);
        BgmVoiceEntity track = (BgmVoiceEntity) pop.adapter.items.get(1);
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse(track.audioUrl)), new IOException("unreachable"));
        RecyclerView list = pop.bgmRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 600);
        ((ItemViewHolder) list.findViewHolderForAdapterPosition(1)).getView(R.id.iv_bgm_play).performClick();
        assertTrue(track.isPlay);
        await(() -> pop.loadingGroup.getVisibility() == View.GONE);
        assertFalse(track.isPlay);
    }

    /** The caption settings open with their preview. */
    @Test
    public void captionSettingsOpen() {
        AiScriptAnswerActivity a = custom(repeat("清晨的城市醒来了。", 240));
        a.binding.captionConfigTv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.popCaptionConfig.isShowing());
    }

    static void drawBar(View bar) {
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(144, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1080, 144);
        bar.draw(new Canvas(Bitmap.createBitmap(1080, 144, Bitmap.Config.ARGB_8888)));
    }

    static void dragTo(View bar, float x) {
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 0, 0));
    }

    /** Pitch dragged to its minimum and back right 5 steps reads -2.7; after another voice, a drag moves from its value. */
    @Test
    public void pitchDraggedBackFromTheMinimum() throws Exception {
        AiScriptAnswerActivity a = custom(repeat("清晨的城市醒来了。", 240));
        await(() -> a.bgmVoiceWidget.getVoiceEntity() != null);
        a.bgmVoiceWidget.voiceText.performClick();
        PopVoiceConfigure pop = BgmVoiceManager.getInstance().voiceConfigure;
        await(() -> pop.voiceAdapter.items.size() > 2);
        QuateTorSeekBar bar = pop.pitchSeekBar;
        drawBar(bar);
        dragTo(bar, bar.trackStart + 40 * bar.pixelsPerStep);
        dragTo(bar, bar.trackStart);
        assertEquals(-3f, bar.getProgressContent(), 0.001f);
        dragTo(bar, bar.trackStart + 5 * bar.pixelsPerStep);
        assertEquals(-2.7f, bar.getProgressContent(), 0.001f);

        dragTo(bar, bar.trackStart);
        RecyclerView list = pop.voiceList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 600);
        ((ItemViewHolder) list.findViewHolderForAdapterPosition(2)).getView(R.id.item_voice_adapter_CL).performClick();
        float picked = bar.getProgressContent();
        dragTo(bar, bar.trackStart + (bar.defaultProgress + 5) * bar.pixelsPerStep);
        assertEquals(picked + 0.3f, bar.getProgressContent(), 0.06f);
    }

    /** Caption size dragged to its minimum and back right 5 steps moves 5 steps up from the minimum. */
    @Test
    public void captionSizeDraggedBackFromTheMinimum() {
        AiScriptAnswerActivity a = custom(repeat("清晨的城市醒来了。", 240));
        a.binding.captionConfigTv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        QuateTorContentSeekBar bar = a.popCaptionConfig.sizeSeekBar;
        drawBar(bar);
        dragTo(bar, bar.trackStartX + 40 * bar.pixelsPerStep);
        dragTo(bar, bar.trackStartX);
        assertEquals(bar.minValue, bar.getProgressContent(), 0.001f);
        dragTo(bar, bar.trackStartX + 5 * bar.pixelsPerStep);
        assertEquals(bar.minValue + (bar.maxValue - bar.minValue) / 20, bar.getProgressContent(), 0.06f);
    }
}
