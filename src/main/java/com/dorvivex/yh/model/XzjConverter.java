/*
 * Retrofit converter that reads the reply envelope and hands back only its data. It also writes
 * request bodies as UTF-8 JSON through the same Gson.
 */
package com.dorvivex.yh.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Reads the backend's one reply form, {"code": 0, "msg": "...", "data": ...}: code 0 gives the
 * data, any other code a ReplyException carrying the server's message.
 */
public class XzjConverter implements Converter {
    private static final String MIME_TYPE = "application/json; charset=UTF-8";

    private final Gson gson;

    public XzjConverter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        try {
            Reader reader = new InputStreamReader(body.in(), "UTF-8");
            try {
                JsonObject reply = gson.fromJson(reader, JsonObject.class);
                // If "code" is missing, get returns null and the call throws NullPointerException,
                // which the RuntimeException catch turns into a ConversionException.
                int code = reply.get("code").getAsInt();
                if (code != 0) {
                    // ReplyException is a checked ConversionException, so neither catch clause
                    // wraps it. It reaches Retrofit with its code intact; {"code":401,...} gives
                    // code 401.
                    throw new ReplyException(code, reply.get("msg").getAsString());
                }
                // When "data" is absent, Gson is given null and returns null, so the call answers
                // null.
                return gson.fromJson(reply.get("data"), type);
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            throw new ConversionException(e);
        } catch (RuntimeException e) {
            // Gson's syntax errors and a missing "msg" arrive here as RuntimeExceptions.
            throw new ConversionException(e);
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        try {
            return new TypedByteArray(MIME_TYPE, gson.toJson(object).getBytes("UTF-8"));
        } catch (IOException e) {
            // UTF-8 is always supported, so this exception cannot occur.
            throw new AssertionError(e);
        }
    }

    /** A failure reply: the server's code and message. */
    public static class ReplyException extends ConversionException {
        public static final int CODE_TOKEN_EXPIRED = 401;

        public final int code;

        public ReplyException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
