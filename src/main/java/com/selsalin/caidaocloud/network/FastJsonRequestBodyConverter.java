/*
 * Serialises a request object to UTF-8 JSON bytes with fastjson and wraps them in an
 * application/json request body.
 */
package com.selsalin.caidaocloud.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public final class FastJsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private SerializeConfig serializeConfig;
    private SerializerFeature[] serializerFeatures;

    FastJsonRequestBodyConverter(SerializeConfig serializeConfig, SerializerFeature... features) {
        this.serializeConfig = serializeConfig;
        serializerFeatures = features;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        byte[] content;
        // A null config means fastjson's default serialization; in either branch a null feature
        // array is swapped for an empty one before the call.
        if (serializeConfig != null) {
            content = JSON.toJSONBytes(value, serializeConfig,
                    serializerFeatures != null ? serializerFeatures : new SerializerFeature[0]);
        } else {
            content = JSON.toJSONBytes(value,
                    serializerFeatures != null ? serializerFeatures : new SerializerFeature[0]);
        }
        // The media type declares UTF-8, which matches the bytes toJSONBytes produces.
        return RequestBody.create(JSON_MEDIA_TYPE, content);
    }

}
