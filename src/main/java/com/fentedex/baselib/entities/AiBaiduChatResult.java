/*
 * Holds one complete chat reply: the reply text in result, flags for truncation and history
 * clearing, and nested token usage counts.
 */
package com.fentedex.baselib.entities;

public class AiBaiduChatResult {

    public String id;
    public String object;
    public int created;
    public String result;
    public boolean is_truncated;
    public boolean need_clear_history;
    public String finish_reason;
    public UsageDTO usage;

    public static class UsageDTO {

        public int prompt_tokens;
        public int completion_tokens;
        public int total_tokens;
    }
}
