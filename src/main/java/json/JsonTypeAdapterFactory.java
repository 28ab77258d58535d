package json;

import com.google.gson.reflect.TypeToken;

/** Makes the adapter for a type, or null when the factory does not handle it. */
public interface JsonTypeAdapterFactory {
    <T> JsonTypeAdapter<T> create(JsonParser gson, TypeToken<T> type);
}
