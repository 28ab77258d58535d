package json;

import com.google.gson.TypeAdapter;

/** A Gson TypeAdapter of the app's JSON helpers. */
public abstract class JsonTypeAdapter<T> extends TypeAdapter<T> {
}
