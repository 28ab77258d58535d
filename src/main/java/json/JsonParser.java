package json;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * The app's JSON helper: Gson for entities (instance methods), fastjson objects for loose replies
 * (static parse/parseObject).
 */
public class JsonParser {

    private static final Gson GSON = new Gson();

    public final Gson gson;
    /** Values collected with add(), e.g. text widths measured by the seek bars. */
    public final java.util.List<Object> values = new java.util.ArrayList<>();

    public void add(float[] value) {
        values.add(value);
    }

    public JsonParser() {
        this.gson = GSON;
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(Class<T> cls, String json) {
        return gson.fromJson(json, cls);
    }

    public <T> T parse(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public <T> T parse(Class<T> cls, String json) {
        return gson.fromJson(json, cls);
    }

    public <T> T parseJson(Class<T> cls, String json) {
        return gson.fromJson(json, cls);
    }

    /** The Gson adapter for type, seen as a JsonTypeAdapter. */
    public <T> JsonTypeAdapter<T> getAdapter(TypeToken<T> type) {
        final TypeAdapter<T> adapter = gson.getAdapter(type);
        return new JsonTypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                adapter.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                return adapter.read(in);
            }
        };
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static String toJsonString(Object obj) {
        return GSON.toJson(obj);
    }

    /** A JSON object text as a JsonWrapper (fastjson). */
    public static JsonWrapper parse(String json) {
        return new JsonWrapper(JSON.parseObject(json));
    }

    public static JsonWrapper parseObject(String json) {
        return new JsonWrapper(JSON.parseObject(json));
    }

    /** Any JSON text as its fastjson value (object, array, string, number ...). */
    public static Object parseJson(String json) {
        return JSON.parse(json);
    }
}
