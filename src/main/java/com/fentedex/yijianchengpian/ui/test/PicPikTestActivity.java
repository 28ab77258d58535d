/*
 * Provides a test screen with two buttons that drive an AI script flow, plus a preset story text.
 * Every click shows the loading state and empties the chat list and the chunk buffer. The parse
 * button also turns the embedded testString JSON into character entities and picks a model name
 * for each one. The activity registers itself as AiScriptManager's scriptDataView.
 * onScriptBoardResult collects streamed chunks until a complete JSON array arrives, and only then
 * hides loading.
 */
package com.fentedex.yijianchengpian.ui.test;

import com.fentedex.yijianchengpian.R;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.AppLogger;

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.AiBaiduChatMessage;
import com.fentedex.baselib.entities.AiBaiduChatStreamResult;
import com.fentedex.baselib.entities.QuateTorCharacterEntity;
import com.fentedex.baselib.entities.QuateTorCharacterMainEntity;
import com.fentedex.baselib.net.Contact;
import com.fentedex.yijianchengpian.manage.AiScriptManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import bindings.PicPikTestBinding;
import views.ViewFinder;

/**
 * PicPik 测试功能
 */
public class PicPikTestActivity extends BaseBindActivity<BasePresenter> implements Contact.AiVideoScriptDataView {

    public Button startButton;
    public Button parseButton;
    /**
     * Collects streamed result chunks across onScriptBoardResult calls. It is emptied on every
     * click.
     */
    public StringBuilder contentBuilder;
    /**
     * Characters decoded from testString by the parse button, each given a modelName.
     */
    public List<QuateTorCharacterEntity> characterEntities;
    /**
     * Cleared on every click.
     */
    public ArrayList localChatMessages;

    public PicPikTestBinding binding;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final void initData() {
        contentBuilder = new StringBuilder();
        localChatMessages = new ArrayList<>();
        new Gson();
    }

    @Override
    public final View inflateContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_pic_pik_test, null, false);
        // 逐个查找必需的子视图，缺失时抛出异常
        int id = R.id.activity_pic_pik_test_btn_first;
        Button btnFirst = (Button) ViewFinder.findById(R.id.activity_pic_pik_test_btn_first, view);
        if (btnFirst != null) {
            id = R.id.activity_pic_pik_test_btn_second;
            Button btnSecond = (Button) ViewFinder.findById(R.id.activity_pic_pik_test_btn_second, view);
            if (btnSecond != null) {
                id = R.id.activity_pic_pik_test_layout_first;
                LinearLayout layoutFirst = (LinearLayout) ViewFinder.findById(R.id.activity_pic_pik_test_layout_first, view);
                if (layoutFirst != null) {
                    id = R.id.activity_pic_pik_test_layout_second;
                    LinearLayout layoutSecond = (LinearLayout) ViewFinder.findById(R.id.activity_pic_pik_test_layout_second, view);
                    if (layoutSecond != null) {
                        id = R.id.activity_pic_pik_test_tv_content;
                        TextView tvContent = (TextView) ViewFinder.findById(R.id.activity_pic_pik_test_tv_content, view);
                        if (tvContent != null) {
                            // The inflated root must be a LinearLayoutCompat or the cast throws.
                            LinearLayoutCompat root = (LinearLayoutCompat) view;
                            binding = new PicPikTestBinding(root, btnFirst, btnSecond, layoutFirst, layoutSecond, tvContent);
                            return root;
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initView() {
        startButton = binding.btnStart;
        parseButton = binding.btnParse;
        startButton.setOnClickListener(this);
        parseButton.setOnClickListener(this);

        // Registers this screen to receive onScriptBoardResult. onDestroy undoes this.
        AiScriptManager.getInstance().scriptDataView = this;

        binding.tvContent.setText("思念无声，爱却在心间流淌\n" +
                "\n" +
                "在繁华的都市中，李阳和王婷是一对普通的恋人。他们相识于大学，相知于岁月，相爱于生活。然而，生活总是充满了变数，就在他们即将步入婚姻殿堂的时候，王婷因工作原因被调到了遥远的南方城市。\n" +
                "\n" +
                "分别的那一刻，王婷泪眼婆娑，紧紧握住李阳的手，哽咽道：“阳，我会想你的，你一定要等我。”李阳轻轻拭去她眼角的泪水，微笑着说：“婷，我也会想你的，无论多远，我们的心都会紧紧相连。”\n" +
                "\n" +
                "于是，他们开始了漫长的异地恋。虽然相隔千里，但他们的心却始终紧紧相依。每天，他们都会通过电话或视频聊天，分享彼此的喜怒哀乐。虽然无法触及对方的温暖，但他们的爱却在心间流淌，如同潺潺溪水，永不干涸。\n" +
                "\n" +
                "每当夜深人静时，李阳总会独自一人站在窗前，遥望着南方那片遥远的星空。他知道，那里有他深爱的王婷在默默思念着他。他会想象着王婷此刻在做什么，是否也在望着同一片星空，是否也在思念着他。虽然思念无声，但他能感受到那份深深的牵挂和眷恋。\n" +
                "\n" +
                "而王婷也一样，每当空闲时，她总会坐在窗前，望着北方的方向。她会想起和李阳在一起的点点滴滴，那些美好的回忆如同甜蜜的糖果，让她在孤独的时刻感到一丝温暖。她会在心中默默祈祷，希望有一天能回到李阳的身边，和他共度余生。\n" +
                "\n" +
                "终于，经过两年的等待和努力，王婷得到了调回北方的机会。当她站在李阳面前时，所有的等待和思念都化作了深情的拥抱和激动的泪水。他们紧紧相拥在一起，仿佛要将彼此融入自己的生命里。\n" +
                "\n" +
                "“婷，你终于回来了。”李阳低声说道，声音中充满了激动和喜悦。\n" +
                "\n" +
                "“是的，阳，我回来了。”王婷抬头看着他，眼中闪烁着泪光，“我们再也不要分开了。”\n" +
                "\n" +
                "从那以后，他们再也没有分开过。他们一起经历了生活的风风雨雨，一起分享了人生的喜怒哀乐。他们的爱如同那流淌在心间的溪水，永不干涸，永不消逝。\n" +
                "\n" +
                "思念无声，爱却在心间流淌。这是他们之间的约定，也是他们爱情的见证。他们相信，只要心中有爱，无论相隔多远，都能感受到彼此的温暖和陪伴。");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Loading is shown for every click, and only onScriptBoardResult hides it, once it sees a
        // full JSON array.
        showLoading();
        // 清空之前的记录
        localChatMessages.clear();
        contentBuilder.setLength(0);
        if (v == startButton) {
            binding.llImages.removeAllViews();
            AppLogger.logDebug("xyz 开始请求AI分镜");
            AiScriptManager.getInstance();
        } else if (v == parseButton) {
            binding.llCharacters.removeAllViews();

            //通过json解析为角色信息
            QuateTorCharacterMainEntity characterMainEntity = (QuateTorCharacterMainEntity) new Gson().fromJson(testString, new TypeToken<QuateTorCharacterMainEntity>() {
            }.getType());
            characterEntities = characterMainEntity.character;
            //通过角色性别和角色信息，匹配合适的动态图形象
            for (int i = 0; i < characterEntities.size(); i++) {
                QuateTorCharacterEntity characterEntity = characterEntities.get(i);
                // A gender containing 男 picks a boy model, otherwise a girl model. A role
                // containing 主 picks variant 1, otherwise variant 2. With testString, 阿明 (主角, 青年男)
                // gets moying_boy1. 小瑶 (配角, 青年女) and 前任女主人 (配角, 女子) both get moying_girl2.
                if (characterEntity.gender.contains("男")) {
                    characterEntity.modelName = characterEntity.role.contains("主") ? "moying_boy1" : "moying_boy2";
                } else {
                    characterEntity.modelName = characterEntity.role.contains("主") ? "moying_girl1" : "moying_girl2";
                }
            }

            AppLogger.logDebug("xyz 开始请求AI分镜");
            AiScriptManager.getInstance();
        }
    }

    @Override
    public final void onScriptBoardResult(int state, AiBaiduChatStreamResult chunkResult, String id, String out, List<AiBaiduChatMessage> list) {
        // Chunks pile up in contentBuilder until the text holds a "[" and its matching "]". A null
        // result appends the text "null".
        String result = chunkResult.result;
        contentBuilder.append(result);
        String contentBuilderJson = contentBuilder.toString();
        // start is the first '[' anywhere in the buffer, even one inside leading prose.
        int start = contentBuilderJson.contains("[") ? contentBuilderJson.indexOf("[") : -1;
        int end = start > -1 ? findMatchingBracket(contentBuilderJson, start) : -1;
        if (start > -1 && end > -1) {
            // The text is cut from the first "[" to its matching "]", both kept. For example, "ok
            // [1,2] end" becomes "[1,2]". The builder is replaced by the cut text, so later chunks
            // append after the "]".
            contentBuilderJson = contentBuilderJson.substring(start, end + 1);
            Log.d("devuser", "devuser onScriptBoardResult 测试更改剧本角色，获取角色情况 = " + contentBuilderJson);
            contentBuilder = new StringBuilder(contentBuilderJson);
        } else if (start > -1) {
            // The array is not closed yet, so it is not treated as complete.
            contentBuilderJson = "";
        }
        // When no '[' has arrived, the whole buffer is tested. A buffer wrapped in braces sets
        // isJson, but it still fails the array check below, so loading stays on.
        boolean isJson = false;
        if (contentBuilderJson.startsWith("[")) {
            isJson = contentBuilderJson.endsWith("]");
        } else if (contentBuilderJson.startsWith("{")) {
            isJson = contentBuilderJson.endsWith("}");
        }
        if (isJson && contentBuilderJson.startsWith("[") && contentBuilderJson.endsWith("]")) {
            // 已获取完整的 JSON 数组
            hideLoading();
            new Gson();
        }
    }
    /**
     * Walks from the '[' at start, counting nesting depth and ignoring brackets inside
     * double-quoted strings. It returns the index of the ']' that brings depth back to 0, or -1 if
     * the text ends first. For example, in [1,"]",[2]] the quoted ']' is skipped, the inner pair
     * takes depth to 2 and back to 1, and the final ']' at index 10 is returned.
     */
    private static int findMatchingBracket(String text, int start) {
        int depth = 0;
        boolean inString = false;
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            if (inString) {
                // Inside a string, a backslash skips the next character, so an escaped quote does
                // not end the string.
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '[') {
                depth++;
            } else if (c == ']' && --depth == 0) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDestroy() {
        // Clears the manager's listener only while it is still this activity.
        if (AiScriptManager.getInstance().scriptDataView == this) {
            AiScriptManager.getInstance().scriptDataView = null;
        }
        super.onDestroy();
    }

    public final void setupExtras() {
    }

    /**
     * Sample story JSON with three characters, read by the parse button.
     */
    public String testString = "{\n" +
            "  \"storyTime\": \"古代\",\n" +
            "  \"storyLocation\": \"江南小镇\",\n" +
            "  \"character\": [\n" +
            "    {\n" +
            "      \"role\": \"主角\",\n" +
            "      \"name\": \"阿明\",\n" +
            "      \"gender\": \"青年男\",\n" +
            "      \"publicity\": false\n" +
            "    },\n" +
            "    {\n" +
            "      \"role\": \"配角\",\n" +
            "      \"name\": \"小瑶\",\n" +
            "      \"gender\": \"青年女\",\n" +
            "      \"publicity\": false\n" +
            "    },\n" +
            "    {\n" +
            "      \"role\": \"配角\",\n" +
            "      \"name\": \"前任女主人\",\n" +
            "      \"gender\": \"女子\",\n" +
            "      \"publicity\": false\n" +
            "    }\n" +
            "  ]\n" +
            "}";
}
