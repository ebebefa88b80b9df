package com.belsaren.mango.tubeflim.datasource;

import android.text.TextUtils;

import com.blankj.utilcode.util.CacheDiskStaticUtils;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Answers a 401 by dropping the cached token and retrying once with a fresh one. Requests sent
 * without a token (the auth calls) are never retried.
 */
public class MyAuthenticator implements Authenticator {

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        String sentToken = response.request().header("Authorization");
        if (TextUtils.isEmpty(sentToken)) {
            return null;
        }
        // A second challenge for the same call means the new token was refused too.
        if (response.priorResponse() != null) {
            return null;
        }
        CacheDiskStaticUtils.put("TOKEN", "");
        String token = DataSource.getToken();
        if (TextUtils.isEmpty(token) || token.equals(sentToken)) {
            return null;
        }
        return response.request().newBuilder()
                .header("Authorization", token)
                .build();
    }
}
