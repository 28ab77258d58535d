/*
 * Same fields as the complete chat result plus sentence_id and is_end, with its own nested usage
 * type holding the same three token counts.
 */
package com.fentedex.baselib.entities;

public class AiBaiduChatStreamResult {

    public String id;
    public String object;
    public int created;
    public int sentence_id;
    public boolean is_end;
    public boolean is_truncated;
    public boolean need_clear_history;
    public String result;
    public String finish_reason;
    public UsageDTO usage;

    public static class UsageDTO {

        public int prompt_tokens;
        public int completion_tokens;
        public int total_tokens;
    }
}
