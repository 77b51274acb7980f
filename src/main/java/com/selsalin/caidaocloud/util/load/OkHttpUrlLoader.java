package com.selsalin.caidaocloud.util.load;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * 加载类
 */
public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    /**
     * Glide model loader that fetches GlideUrl streams through an OkHttp Call.Factory. The
     * requested width and height are not used when creating the fetcher.
     */
    private final Call.Factory client;

    public OkHttpUrlLoader(@NonNull Call.Factory client) {
        this.client = client;
    }


    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
        return new OkHttpStreamFetcher(client, model);
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        /**
         * Volatile and lazily built under the class lock, so every default Factory shares one
         * OkHttpClient, created at most once.
         */
        private static volatile Call.Factory internalClient;

        private final Call.Factory client;

        /**
         * Constructor for a ModelLoader that will create an {@link okhttp3.OkHttpClient} and
         * cache it statically internally.
         */
        public Factory() {
            // The no-argument form uses the shared internal client instead of creating one per
            // factory.
            this(getInternalClient());
        }

        /**
         * Constructor for a ModelLoader that uses the provided client to make
         * network requests.
         *
         * @param client The client to use.
         */
        public Factory(@NonNull Call.Factory client) {
            this.client = client;
        }

        private static Call.Factory getInternalClient() {
            if (internalClient == null) {
                synchronized (Factory.class) {
                    if (internalClient == null) {
                        internalClient = new OkHttpClient();
                    }
                }
            }
            return internalClient;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new OkHttpUrlLoader(client);
        }

        /**
         * The client is left open because it is either shared across factories or supplied by the
         * caller.
         */
        @Override
        public void teardown() {
            // Do nothing, this instance doesn't own the client.
        }
    }

}
