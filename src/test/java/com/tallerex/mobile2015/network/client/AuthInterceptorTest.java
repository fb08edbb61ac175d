/*
 * Checks which 401 responses make AuthInterceptor broadcast AuthIntent. A client puts the
 * interceptor in front of a second one that answers every request with 401 and an empty body, so
 * no network is used, and the test counts the AuthIntent broadcasts recorded by the application
 * shadow.
 */
package com.tallerex.mobile2015.network.client;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.tallerex.mobile2015.data.entity.intents.AuthIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class AuthInterceptorTest {

    private static int authBroadcastsAfterCalling(Context context, String url) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AuthInterceptor(context))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) {
                        return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                                .code(401).message("Unauthorized")
                                .body(ResponseBody.create(MediaType.parse("text/plain"), "")).build();
                    }
                })
                .build();
        // Closing the response releases its body; only the broadcasts are checked.
        client.newCall(new Request.Builder().url(url).build()).execute().close();
        int count = 0;
        // The shadow keeps every broadcast sent in this test, so the count is cumulative across
        // calls.
        List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (Intent intent : sent) {
            if (AuthIntent.ACTION.equals(intent.getAction())) count++;
        }
        return count;
    }

    @Test
    public void unauthorizedCallBroadcastsAuthIntentExceptForTokenCalls() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // The token call runs first and must add none, so the count of 1 after the contacts call
        // comes from the contacts call alone.
        assertEquals(0, authBroadcastsAfterCalling(context, "https://pbx:9100/ippbx/client/v1.0/login/acquiretoken"));
        assertEquals(1, authBroadcastsAfterCalling(context, "https://pbx:9100/ippbx/client/v1.0/user/1/contacts"));
    }
}
