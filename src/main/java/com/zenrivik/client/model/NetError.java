package com.zenrivik.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Error body returned by the API, e.g. {"error_code": 20414, "error": "..."}.
 * <p>
 * It is a RuntimeException because YoungGsonConverter throws a parsed error as it is and the
 * callers find it again as the cause of a RetrofitError. The JSON is read by {@link Adapter}
 * rather than by reflection, so Gson never touches the fields inherited from Throwable.
 * ApiErrorProcessor builds done-events through their public (boolean, NetError) constructor.
 */
@JsonAdapter(NetError.Adapter.class)
public class NetError extends RuntimeException implements ValidInterface {

    private Integer error_code;

    public NetError() {
        super();
    }

    public NetError(String error) {
        super(error);
    }

    public Integer getError_code() {
        return error_code;
    }

    public void setError_code(Integer error_code) {
        this.error_code = error_code;
    }

    /**
     * A body is an API error only when it carries an error_code, so an ordinary response parsed
     * as NetError is not valid.
     */
    @Override
    public boolean isValid() {
        return error_code != null;
    }

    @Override
    public String toString() {
        return "NetError{error_code=" + error_code + ", error=" + getMessage() + "}";
    }

    /**
     * Reads error_code and error and skips every other key. A non-numeric error_code is skipped.
     */
    public static class Adapter extends TypeAdapter<NetError> {
        @Override
        public void write(JsonWriter out, NetError value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            out.name("error_code").value(value.getError_code());
            out.name("error").value(value.getMessage());
            out.endObject();
        }

        @Override
        public NetError read(JsonReader in) throws IOException {
            if (in.peek() != JsonToken.BEGIN_OBJECT) {
                in.skipValue();
                return null;
            }
            Integer code = null;
            String error = null;
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                JsonToken token = in.peek();
                if ("error_code".equals(name) && (token == JsonToken.NUMBER || token == JsonToken.STRING)) {
                    try {
                        code = in.nextInt();
                    } catch (NumberFormatException e) {
                        code = null;
                        in.skipValue();
                    }
                } else if ("error".equals(name) && token == JsonToken.STRING) {
                    error = in.nextString();
                } else {
                    in.skipValue();
                }
            }
            in.endObject();
            NetError netError = new NetError(error);
            netError.setError_code(code);
            return netError;
        }
    }
}
