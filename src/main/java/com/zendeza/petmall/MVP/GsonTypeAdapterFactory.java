/*
 * Wraps every Gson type adapter so that a value which fails to deserialize becomes null instead of
 * aborting the parse. The wrapper delegates to the adapter Gson would otherwise use, catches
 * anything that adapter throws, skips the offending JSON with consumeAll, and returns null.
 * Writing passes through unchanged.
 */
package com.zendeza.petmall.MVP;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 解决Gson解析json出错导致程序崩溃的问题
 */

public class GsonTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // getDelegateAdapter skips this factory when it looks up the next adapter, so the wrapper
        // never wraps itself.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                try {
                    return delegate.read(in);
                } catch (Throwable e) {
                    // Suppose a field declared as an object arrives as a string. The delegate
                    // throws before consuming anything, so consumeAll reads that string and the
                    // following field starts at the right token.
                    consumeAll(in);
                    return null;
                }
            }

            private void consumeAll(JsonReader reader) throws IOException {
                // At the end of an array or object there is nothing left to skip, and the closing
                // token is left for the caller.
                if (!reader.hasNext()) {
                    return;
                }
                JsonToken token = reader.peek();
                if (token == JsonToken.STRING) {
                    reader.nextString();
                } else if (token == JsonToken.BEGIN_ARRAY) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        consumeAll(reader);
                    }
                    reader.endArray();
                } else if (token == JsonToken.BEGIN_OBJECT) {
                    reader.beginObject();
                    while (reader.hasNext()) {
                        consumeAll(reader);
                    }
                    reader.endObject();
                } else if (token == JsonToken.END_ARRAY) {
                    reader.endArray();
                } else if (token == JsonToken.END_OBJECT) {
                    reader.endObject();
                } else if (token == JsonToken.NUMBER) {
                    // Numbers are read as strings, so they are consumed without any numeric
                    // conversion.
                    reader.nextString();
                } else if (token == JsonToken.BOOLEAN) {
                    reader.nextBoolean();
                } else if (token == JsonToken.NAME) {
                    reader.nextName();
                    consumeAll(reader);
                } else if (token == JsonToken.NULL) {
                    reader.nextNull();
                }
            }
        };
    }
}
