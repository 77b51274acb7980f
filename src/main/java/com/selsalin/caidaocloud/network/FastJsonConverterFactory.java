/*
 * Retrofit converter factory that serialises request bodies and parses response bodies with
 * fastjson. It returns a converter for every type Retrofit asks about, so in ApiServiceFactory's
 * Retrofit it handles all bodies.
 */
package com.selsalin.caidaocloud.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class FastJsonConverterFactory extends Converter.Factory {
    /**
     * Parsing uses fastjson's global ParserConfig and default parser features. serializeConfig,
     * serializerFeatures and features are never assigned, so they stay null and the converters
     * fall back to their defaults.
     */
    private ParserConfig parserConfig = ParserConfig.getGlobalInstance();
    private int parserFeatures = JSON.DEFAULT_PARSER_FEATURE;
    private SerializeConfig serializeConfig;
    private SerializerFeature[] serializerFeatures;
    private Feature[] features;

    private FastJsonConverterFactory() {
    }

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // The requested type and annotations are ignored; one generic JSON serializer handles
        // every request body.
        return new FastJsonRequestBodyConverter<Object>(serializeConfig, serializerFeatures);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // The response converter keeps the target type so fastjson can build the declared result
        // class, e.g. BaseResult.
        return new FastJsonResponseBodyConverter<Object>(type, parserConfig, parserFeatures, features);
    }

}
