/*
 * Checks that DataSource fetches an anonymous token only when none is cached, then attaches it to
 * API calls. The TOKEN disk cache entry is removed first and Backend's issued count is read before
 * and after. A second getToken must return the same token without a new issue, and the last
 * recorded request, from getUserInfo, must carry that token as Authorization.
 */
package com.belsaren.mango.tubeflim.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belsaren.mango.tubeflim.backend.Backend;
import com.blankj.utilcode.util.CacheDiskStaticUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Response;

/** Anonymous sign-in: a token from the token URL, then sent on every call. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void firstCallGetsATokenAndSendsItAsBearer() throws Exception {
        Backend backend = Backend.get();
        CacheDiskStaticUtils.remove("TOKEN");
        int issued = backend.issuedTokens();

        String token = DataSource.getToken();

        assertEquals(issued + 1, backend.issuedTokens());
        // The token is also the failure message, so a wrong shape shows the actual value.
        assertTrue(token, token.matches("Bearer anon-\\d+"));
        assertEquals(token, DataSource.getToken());
        assertEquals(issued + 1, backend.issuedTokens());

        Response<?> response = NetApi.Creator.getNetApi().getUserInfo("en", new HashMap<>()).execute();
        assertEquals(200, response.code());
        RecordedRequest last = backend.requests().get(backend.requests().size() - 1);
        assertEquals(token, last.getHeader("Authorization"));
    }
}
