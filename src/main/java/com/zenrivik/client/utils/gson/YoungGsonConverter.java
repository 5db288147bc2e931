/*
 * Serves as Retrofit's body converter, backed by a supplied Gson. A response body is read fully
 * into a string and probed as a NetError, which is thrown when it reports itself valid; otherwise
 * the same string is parsed into the requested type. Requests are serialized with Gson and encoded
 * in the configured charset as an application/json body.
 */
package com.zenrivik.client.utils.gson;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.utils.StringUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.MimeUtil;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

import timber.log.Timber;

public class YoungGsonConverter implements Converter {
    private final Gson gson;
    /**
     * Only toBody uses this; fromBody takes its charset from the response.
     */
    private String charset;

    /**
     * Create an instance using the supplied {@link Gson} object for conversion.
     * Encoding to JSON and decoding from JSON will use the UTF-8 character set.
     *
     * @param gson
     *            a {@link Gson} instance
     */
    public YoungGsonConverter(Gson gson) {
        this(gson, "UTF-8");
    }


    /**
     * Create an instance using the supplied {@link Gson} object for conversion.
     * Encoding to JSON and decoding from JSON will use the specified charset.
     *
     * @param gson
     *            a {@link Gson} instance
     * @param charset
     *            the charset name
     */
    public YoungGsonConverter(Gson gson, String charset) {
        this.gson = gson;
        this.charset = charset;
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        // UTF-8 applies when the response has no MIME type.
        String charset = "UTF-8";
        if (body.mimeType() != null) {
            charset = MimeUtil.parseCharset(body.mimeType());
        }

        try {
            // The content is read once into a string because it is parsed twice, and the first
            // parse would otherwise consume the stream.
            String contentForDetect = StringUtils.readStreamAsString(body.in(), charset);
            NetError error = null;
            if(contentForDetect!=null ) {
                try {
                    error =  gson.fromJson(contentForDetect, NetError.class);
                    if (error!=null&&error.isValid()){
                        Timber.i("users: IS an api error!");
                        throw error;
                    }
                } catch (JsonSyntaxException e) {
                    Timber.i("is not an api error!");
                }
            }

            return      gson.fromJson(contentForDetect,type);
        } catch (IOException e) {
            throw new ConversionException(e);
        } catch (com.google.gson.JsonParseException e) {
            throw new ConversionException(e);
        }

    }

    @Override
    public TypedOutput toBody(Object object) {
        try {
            return new JsonTypedOutput(gson.toJson(object).getBytes(charset), charset);
        } catch (UnsupportedEncodingException e) {
            // Failing to encode in the configured charset is treated as impossible and surfaces as
            // an AssertionError.
            throw new AssertionError(e);
        }
    }

    /**
     * Holds the encoded bytes, so length, MIME type and writing all come from the same buffer.
     */
    private static class JsonTypedOutput implements TypedOutput {
        private final byte[] jsonBytes;
        private final String mimeType;

        JsonTypedOutput(byte[] jsonBytes, String charset) {
            this.jsonBytes = jsonBytes;
            this.mimeType = "application/json; charset=" + charset;
        }

        @Override
        public String fileName() {
            return null;
        }

        @Override
        public String mimeType() {
            return mimeType;
        }

        @Override
        public long length() {
            return jsonBytes.length;
        }

        @Override
        public void writeTo(OutputStream out) throws IOException {
            out.write(jsonBytes);
        }
    }
}
