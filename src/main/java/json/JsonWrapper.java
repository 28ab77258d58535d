package json;

import com.alibaba.fastjson.JSONObject;

/** A JSON object (fastjson) with the getters and the value-first put the app uses. */
public class JsonWrapper {

    public final JSONObject json;

    public JsonWrapper() {
        this(new JSONObject());
    }

    public JsonWrapper(JSONObject json) {
        this.json = json;
    }

    public Integer getInteger(String key) {
        return json.getInteger(key);
    }

    public Object get(String key) {
        return json.get(key);
    }

    public String getString(String key) {
        return json.getString(key);
    }

    /** The child object under key, or null when there is none. */
    public JsonWrapper getJsonObject(String key) {
        JSONObject child = json.getJSONObject(key);
        return child == null ? null : new JsonWrapper(child);
    }

    public JsonWrapper getJson(String key) {
        return getJsonObject(key);
    }

    public JsonWrapper getObject(String key) {
        return getJsonObject(key);
    }

    /** Puts value under key (value first) and returns this wrapper. */
    public JsonWrapper put(Object value, String key) {
        json.put(key, value instanceof JsonWrapper ? ((JsonWrapper) value).json : value);
        return this;
    }

    public String toJsonString() {
        return json.toJSONString();
    }

    public String build() {
        return toJsonString();
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
