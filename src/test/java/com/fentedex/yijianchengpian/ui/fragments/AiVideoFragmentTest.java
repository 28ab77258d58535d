package com.fentedex.yijianchengpian.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.InspirationListCallback;
import app.adapter.ReportTaskCallback;
import com.fentedex.baselib.net.DataService;
import com.fentedex.yijianchengpian.ScreenTestBase;
import com.fentedex.yijianchengpian.ui.AiScriptAnswerActivity;
import com.fentedex.yijianchengpian.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * Tab 0 of the main screen: the idea widget fills the input; generate opens the script.
 * On a phone-sized screen (1080x2340): on the default small one the idea widget gets no room.
 */
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class AiVideoFragmentTest extends ScreenTestBase {

    MainActivity main;
    AiVideoFragment fragment;

    void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AiVideoFragment) fragment = (AiVideoFragment) f;
        }
        assertNotNull("tab 0 shows AiVideoFragment", fragment);
    }

    /** The labels load from the server, each page lists its themes, and a tapped theme fills the input. */
    @Test
    public void tappedThemeFillsTheInput() throws Exception {
        open();
        await(() -> fragment.inspirations != null);
        assertEquals("悬疑", fragment.inspirations.get(0).getContent());
        await(() -> fragment.ideaWidget.adapter != null && !fragment.ideaWidget.adapter.fragments.isEmpty()
            && fragment.ideaWidget.adapter.fragments.get(0).recyclerView != null
            && fragment.ideaWidget.adapter.fragments.get(0).recyclerView.getAdapter() != null
            && fragment.ideaWidget.adapter.fragments.get(0).recyclerView.getAdapter().getItemCount() > 0);
        RecyclerView list = fragment.ideaWidget.adapter.fragments.get(0).recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals("一个关于悬疑的故事", fragment.inputEditText.getText().toString());
    }

    /** The label's "random" hint runs the LLM on the category prompt and prints a story into the input; again once printed. */
    @Test
    public void categoryHintWritesAStory() throws Exception {
        open();
        await(() -> fragment.ideaWidget.adapter != null && !fragment.ideaWidget.adapter.fragments.isEmpty()
            && fragment.ideaWidget.adapter.fragments.get(0).scrollHintView != null);
        fragment.ideaWidget.adapter.fragments.get(0).scrollHintView.performClick();
        await(() -> fragment.inputEditText.getText().toString().contains("结尾：一切归于平静。"));
        assertTrue(fragment.inputEditText.getText().toString().startsWith("开场："));

        // Once the story has printed, the hint asks the LLM again.
        await(() -> !fragment.printing);
        long asks = server.requests.stream().filter(r -> r.endsWith("chat/completions")).count();
        Thread.sleep(550);
        fragment.ideaWidget.adapter.fragments.get(0).scrollHintView.performClick();
        await(() -> server.requests.stream().filter(r -> r.endsWith("chat/completions")).count() > asks);
    }

    /** The hot button takes the "热门灵感" label; its prompt (18) goes to the LLM as it is, and a story is printed. */
    @Test
    public void hotButtonWritesAStory() throws Exception {
        open();
        await(() -> fragment.inspirations != null);
        fragment.hotText.performClick();
        await(() -> fragment.inputEditText.getText().toString().contains("结尾：一切归于平静。"));
        assertTrue(fragment.inputEditText.getText().toString().startsWith("开场：生成一个故事"));
    }

    /** Generate audits the idea, reports the task and opens the script screen in Auto mode with the task id. */
    @Test
    public void generateReportsTheTaskAndOpensTheScript() throws Exception {
        open();
        fragment.inputEditText.setText("一只猫在雨夜里寻找回家的路");
        fragment.binding.generateText.performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null
            && AiScriptAnswerActivity.class.getName().equals(shadowOf(main).peekNextStartedActivity().getComponent().getClassName()));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(0, next.getIntExtra("fromType", -1));
        String taskId = next.getStringExtra("taskID");
        assertTrue(server.videoTasks.containsKey(taskId));
        assertEquals("一只猫在雨夜里寻找回家的路", server.videoTasks.get(taskId).get("script"));
        assertTrue(server.requests.contains("/papp/ali/text_audit_v2"));
        assertTrue(next.getStringExtra("command").contains("一只猫在雨夜里寻找回家的路"));
    }

    /** A forbidden word, even split by punctuation, is refused on the device: no audit, no task. */
    @Test
    public void forbiddenWordIsRefusedBeforeTheAudit() throws Exception {
        open();
        idle();
        fragment.inputEditText.setText("帮我写一篇毕业论-文");
        fragment.binding.generateText.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Thread.sleep(300);
        assertEquals("故事概要中不能包含“论文”", ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests.contains("/papp/ali/text_audit_v2"));
        assertFalse(server.requests.contains("/papp/ai_video/report_task"));
    }

    /** With the label list unreachable, the built-in 9 labels (with "热门灵感") are used. */
    @Test
    public void unreachableLabelsFallBackToTheBuiltInList() throws Exception {
        DataService.setBaseUrlOverride("http://127.0.0.1:1");
        open();
        await(() -> fragment.inspirations != null);
        assertEquals(9, fragment.inspirations.size());
        assertEquals("热门灵感", fragment.inspirations.get(0).getContent());
    }

    /** An empty label list from the server leaves the idea widget without pages, not a crash. */
    @Test
    public void emptyLabelListSetsUpNoPages() throws Exception {
        open();
        await(() -> fragment.inspirations != null);
        fragment.onInspirationListResult(1, "{\"code\":1,\"msg\":null,\"result\":[]}");
        idle();
        assertTrue(fragment.ideaWidget.adapter.fragments.isEmpty());
    }

    /** A reply whose connection drops partway through the body is a failure: the built-in labels, then the retry popup. */
    @Test
    public void replyCutOffMidBodyIsAFailure() throws Exception {
        open();
        await(() -> fragment.inspirations != null);
        Object shown = fragment.inspirations;
        cutOffReply(new InspirationListCallback(fragment));
        await(() -> fragment.inspirations != shown);
        assertEquals("热门灵感", fragment.inspirations.get(0).getContent());

        cutOffReply(new ReportTaskCallback(fragment, "7", "tag"));
        await(() -> fragment.networkRemindPopup != null && fragment.networkRemindPopup.isShowing());
    }

    /** Sends one call to a server that drops the connection halfway through the reply's body. */
    static void cutOffReply(Callback callback) throws Exception {
        MockWebServer cut = new MockWebServer();
        cut.enqueue(new MockResponse().setBody("{\"code\":1,\"result\":\"" + "x".repeat(8192) + "\"}")
            .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        cut.start();
        // Its own client: the app's client sends every host to the stand-in backend.
        new OkHttpClient().newCall(new Request.Builder().url(cut.url("/")).build()).enqueue(callback);
    }
}
