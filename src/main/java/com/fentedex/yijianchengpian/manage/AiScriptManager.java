/*
 * Lazily builds one shared instance that screens short AI replies against a fixed phrase list and
 * starts AI reply requests on background threads. requestAiReply chooses the path from the user's
 * scriptModelValV2 flag. When the flag is 1, it puts the script in front of the messages as a
 * system message and runs a BackgroundTask. Otherwise dispatchReply runs a ScriptTaskRunnable with
 * a fresh TokenRequester. Each request creates its own cached thread pool.
 */
package com.fentedex.yijianchengpian.manage;

import android.util.Log;

import app.model.ChatRole;
import app.media.events.ScriptTaskRunnable;

import com.fentedex.baselib.entities.AiBaiduChatMessage;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.utils.BackgroundTask;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

import app.auth.TokenRequester;

public final class AiScriptManager {
    public static AiScriptManager instance;
    public String[] forbiddenWords;
    public OkHttpClient httpClient;
    public Contact.AiVideoScriptDataView scriptDataView;

    public static AiScriptManager getInstance() {
        if (instance == null) {
            instance = new AiScriptManager();
        }
        return instance;
    }

    // true when a short reply contains one of the refusal / moderation phrases
    public final boolean containsForbiddenWord(String content) {
        // Replies over 200 characters are never screened, so a 201-character reply that contains a
        // listed phrase still returns false.
        if (content.length() > 200) {
            return false;
        }
        String[] forbiddenWord = forbiddenWords;
        // The phrase list is filled on the first call when it is unset or empty, and later calls
        // reuse it.
        if (forbiddenWord == null || forbiddenWord.length == 0) {
            forbiddenWords = new String[]{"倡导", "传播", "不道德", "尊重他人", "积极健康", "攻击性", "不尊重", "低俗", "违背公序良俗", "不适当", "不符合道德规范", "无法为您完成这个需求", "不符合社会价值观", "不适合作为"};
        }
        // Linear scan in list order: the first phrase found is logged and ends the search, and
        // false is returned only after every phrase misses.
        int i = 0;
        while (true) {
            String[] forbiddenWord2 = forbiddenWords;
            if (i >= forbiddenWord2.length) {
                break;
            } else if (!content.contains(forbiddenWord2[i])) {
                i++;
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append("getOutOfLine: 命中违规词规则");
                Log.e("zzz", builder.append(forbiddenWords[i]).toString());
                return true;
            }
        }
        return false;
    }

    public final void requestAiReply(String script, List<AiBaiduChatMessage> messages) {
        // Only a flag value of 1 takes the system-message path; any other value goes to
        // dispatchReply.
        boolean isV2 = UserManage.getUserBean().scriptModelValV2 == 1;
        if (isV2) {
            Log.d("wdc", "采用豆包");
            AiBaiduChatMessage system = new AiBaiduChatMessage();
            system.role = ChatRole.System.role;
            system.content = script;
            StringBuilder finalMessage = new StringBuilder();
            // Inserting at index 0 makes the script the first message. This changes the caller's
            // list, so that list must accept insertion.
            messages.add(0, system);

            ExecutorService executor = Executors.newCachedThreadPool();
            executor.execute(new BackgroundTask(this, messages, finalMessage, 3));
        } else {
            Log.d("wdc", "采用文心");
            dispatchReply(script, messages);
        }
    }

    public final void dispatchReply(String script, List<AiBaiduChatMessage> messages) {
        TokenRequester requester = new TokenRequester();
        ExecutorService executor = Executors.newCachedThreadPool();
        // On this path no system message is added; the script is handed to the runnable separately
        // from the messages.
        executor.execute(new ScriptTaskRunnable(this, requester, messages, script, 1));
    }
}
