/*
 * Maps java.sql.Timestamp through whatever adapter the parser returns for java.util.Date, so
 * timestamps take that adapter's JSON form. The factory looks the Date adapter up when a Timestamp
 * adapter is requested and passes it into the new instance.
 */
package app.gson.sql;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import json.JsonParser;
import json.JsonTypeAdapter;
import json.JsonTypeAdapterFactory;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampAdapter extends JsonTypeAdapter {

  public static final JsonTypeAdapterFactory FACTORY = new JsonTypeAdapterFactory() {
    @SuppressWarnings("unchecked")
    @Override
    public <T> JsonTypeAdapter<T> create(JsonParser gson, TypeToken<T> type) {
      if (type.getRawType() == Timestamp.class) {
        final JsonTypeAdapter dateTypeAdapter = gson.getAdapter(TypeToken.get(Date.class));
        return (JsonTypeAdapter<T>) new SqlTimestampAdapter(dateTypeAdapter);
      }
      return null;
    }
  };

  public final JsonTypeAdapter<Date> dateAdapter;

  @SuppressWarnings("unchecked")
  public SqlTimestampAdapter(JsonTypeAdapter dateAdapter) {
    this.dateAdapter = dateAdapter;
  }

  @Override
  public Object read(JsonReader in) throws IOException {
    // A null from the Date adapter stays null; otherwise the millisecond value becomes a new
    // Timestamp.
    Date date = dateAdapter.read(in);
    return date != null ? new Timestamp(date.getTime()) : null;
  }

  @Override
  public void write(JsonWriter out, Object value) throws IOException {
    Timestamp timestamp = (Timestamp) value;
    // Timestamp extends java.util.Date, so it is handed to the Date adapter without conversion.
    dateAdapter.write(out, timestamp);
  }
}
