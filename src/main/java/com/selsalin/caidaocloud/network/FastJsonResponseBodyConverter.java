/*
 * Reads a whole response body as a string and parses it with fastjson into the Type that Retrofit
 * asked for, using the parser config, feature bit mask and extra features passed in by the
 * factory.
 */
package com.selsalin.caidaocloud.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final Feature[] EMPTY_FEATURES = new Feature[0];
    private Type type;
    private ParserConfig parserConfig;
    private int parserFeatures;
    private Feature[] features;

    FastJsonResponseBodyConverter(Type type, ParserConfig config, int parserFeatures,
                                  Feature... features) {
        this.type = type;
        parserConfig = config;
        this.parserFeatures = parserFeatures;
        this.features = features;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        return parseBody(value);
    }

    private T parseBody(ResponseBody value) throws IOException {
        try {
            // string() buffers the whole body; a null features array is replaced by the shared
            // empty constant.
            return JSON.parseObject(value.string(), type, parserConfig, parserFeatures,
                    features != null ? features : EMPTY_FEATURES);
        } finally {
            // Closing in finally releases the body even when parsing throws.
            value.close();
        }
    }

}
