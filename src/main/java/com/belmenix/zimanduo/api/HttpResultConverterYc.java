/*
 * Retrofit converter factory that passes both reply parsing and request-body writing to one
 * GsonConverterFactory. That factory uses a Gson built once in create() with an extra type adapter
 * factory. The extra factory wraps the adapter of every type except String, Object and
 * CharSequence. The wrapper turns an empty JSON string into null and leaves every other token to
 * the normal adapter, so the lenient reading applies to every interface method that goes through
 * this converter.
 */
package com.belmenix.zimanduo.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口数据转换：回复按接口声明的类型用 Gson 解析（DyResponseObjBean 的 status 不论是否 "9999" 都原样交给页面判断），
 * 请求体（@Body）用 Gson 转成 JSON。服务器在对象、列表或数字处给出 "" 时按未给值处理。
 */
public class HttpResultConverterYc extends Converter.Factory {

    /**
     * Every conversion goes through this single delegate, so a change to the Gson built in
     * create() affects every endpoint at once.
     */
    private final GsonConverterFactory mGsonFactory;

    private HttpResultConverterYc(Gson gson) {
        mGsonFactory = GsonConverterFactory.create(gson);
    }

    public static HttpResultConverterYc create() {
        // The constructor is private, so this is the only way to get an instance and the
        // empty-string rule is always registered.
        return new HttpResultConverterYc(new GsonBuilder().registerTypeAdapterFactory(new EmptyStringAsNullFactory()).create());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return mGsonFactory.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return mGsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    /** 非字符串类型遇到 "" 时读作 null（基本类型字段保持默认值），其余字符串交回原解析器。 */
    private static class EmptyStringAsNullFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            Class<? super T> raw = typeToken.getRawType();
            // Returning null tells Gson this factory does not handle the type, so string fields
            // keep "" as an empty string instead of null.
            if (raw == String.class || raw == Object.class || raw == CharSequence.class) {
                return null;
            }
            // getDelegateAdapter skips this factory when it looks up the next adapter, so the
            // wrapper does not end up wrapping itself again and again.
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, typeToken);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    // Objects, arrays, numbers, booleans and JSON null are not strings, so they go
                    // straight to the normal adapter.
                    if (in.peek() != JsonToken.STRING) {
                        return delegate.read(in);
                    }
                    String s = in.nextString();
                    // A non-empty string is handed back as a JsonPrimitive so the normal adapter
                    // still parses it: "" for an int field gives null, while "12" gives 12.
                    return s.isEmpty() ? null : delegate.fromJsonTree(new JsonPrimitive(s));
                }
            };
        }
    }
}
