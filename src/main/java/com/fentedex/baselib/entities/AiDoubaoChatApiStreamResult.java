package com.fentedex.baselib.entities;

import java.util.List;

/**
 * One streamed chunk of the Doubao (Ark) chat API: the "data:" line of the event stream.
 * finish_reason is "stop", "length" or "content_filter" on the last chunk.
 */
public class AiDoubaoChatApiStreamResult {

    public String id;
    public String model;
    public long created;
    public List<ChoicesBean> choices;

    public List<ChoicesBean> getChoices() {
        return choices;
    }

    public static class ChoicesBean {
        public int index;
        public DeltaBean delta;
        public String finish_reason = "";

        public DeltaBean getDelta() {
            return delta;
        }

        public String getFinish_reason() {
            return finish_reason;
        }
    }

    public static class DeltaBean {
        public String role;
        public String content;

        public String getContent() {
            return content;
        }
    }
}
