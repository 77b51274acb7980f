package com.selsalin.caidaocloud.network;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The converters every API call goes through: a JSON body out, a typed answer back. */
public class FastJsonConverterTest {
    interface EchoApi {
        @POST("echo")
        Call<JSONObject> echo(@Body Map<String, Object> body);
    }

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void bodyIsSentAsJsonAndAnswerIsParsed() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"data\":{\"name\":\"张三\"}}"));
        EchoApi api = new Retrofit.Builder().baseUrl(server.url("/"))
                .addConverterFactory(FastJsonConverterFactory.create()).build().create(EchoApi.class);

        JSONObject answer = api.echo(java.util.Collections.<String, Object>singletonMap("account", "a1"))
                .execute().body();

        RecordedRequest sent = server.takeRequest();
        assertEquals("{\"account\":\"a1\"}", sent.getBody().readUtf8());
        assertEquals("application/json; charset=UTF-8", sent.getHeader("Content-Type"));
        assertEquals(1, answer.getIntValue("status"));
        assertEquals("张三", answer.getJSONObject("data").getString("name"));
    }
}
