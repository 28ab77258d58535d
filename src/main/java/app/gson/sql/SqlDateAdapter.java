/*
 * Converts java.sql.Date to and from a JSON string holding a month abbreviation, a day and a
 * four-digit year, and maps JSON null to a null Date in both directions. The factory creates a new
 * adapter only when the raw type is exactly Date. Reads and writes share this instance's
 * SimpleDateFormat, so each use of it is locked on the instance.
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
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateAdapter extends JsonTypeAdapter {

  public static final JsonTypeAdapterFactory FACTORY = new JsonTypeAdapterFactory() {
    @SuppressWarnings("unchecked")
    @Override
    public <T> JsonTypeAdapter<T> create(JsonParser gson, TypeToken<T> type) {
      // Returns null for every other raw type, so this factory declines them.
      return type.getRawType() == Date.class ? (JsonTypeAdapter<T>) new SqlDateAdapter() : null;
    }
  };

  /**
   * Built with the default locale and time zone, so the month names written and accepted depend on
   * the device settings.
   */
  public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

  @Override
  public Object read(JsonReader in) throws IOException {
    Date date;
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      date = null;
    } else {
      String s = in.nextString();
      try {
        java.util.Date parsed;
        synchronized (this) {
          parsed = format.parse(s);
        }
        date = new Date(parsed.getTime());
      } catch (ParseException e) {
        // Wraps the parse failure with the text that failed and the JSON path of the value just
        // consumed.
        throw new InvalidJsonException(
            "Failed parsing '" + s + "' as SQL Date; at path " + in.getPreviousPath(), e);
      }
    }
    return date;
  }

  @Override
  public void write(JsonWriter out, Object value) throws IOException {
    Date date = (Date) value;
    if (date == null) {
      out.nullValue();
    } else {
      String s;
      synchronized (this) {
        s = format.format(date);
      }
      out.value(s);
    }
  }
}
