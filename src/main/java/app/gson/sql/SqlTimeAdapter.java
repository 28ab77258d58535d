/*
 * Converts java.sql.Time to and from a JSON string holding twelve-hour hours, minutes and seconds
 * followed by an AM/PM marker, and maps JSON null to a null Time in both directions. The factory
 * builds a new adapter only for the exact raw type Time. One SimpleDateFormat per instance is
 * shared by reads and writes, and each use locks the instance.
 */
package app.gson.sql;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import json.InvalidJsonException;
import json.JsonParser;
import json.JsonTypeAdapter;
import json.JsonTypeAdapterFactory;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SqlTimeAdapter extends JsonTypeAdapter {

  public static final JsonTypeAdapterFactory FACTORY = new JsonTypeAdapterFactory() {
    @SuppressWarnings("unchecked")
    @Override
    public <T> JsonTypeAdapter<T> create(JsonParser gson, TypeToken<T> type) {
      return type.getRawType() == Time.class ? (JsonTypeAdapter<T>) new SqlTimeAdapter() : null;
    }
  };

  /**
   * The default locale decides the AM/PM text that is written and accepted.
   */
  public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

  @Override
  public Object read(JsonReader in) throws IOException {
    Time time;
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      time = null;
    } else {
      String s = in.nextString();
      try {
        synchronized (this) {
          Date date = format.parse(s);
          time = new Time(date.getTime());
        }
      } catch (ParseException e) {
        // Reports the text that could not be parsed together with the path of the value just
        // consumed.
        throw new InvalidJsonException(
            "Failed parsing '" + s + "' as SQL Time; at path " + in.getPreviousPath(), e);
      }
    }
    return time;
  }

  @Override
  public void write(JsonWriter out, Object value) throws IOException {
    Time time = (Time) value;
    if (time == null) {
      out.nullValue();
    } else {
      String s;
      synchronized (this) {
        s = format.format(time);
      }
      out.value(s);
    }
  }
}
