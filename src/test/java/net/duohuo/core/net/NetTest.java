/*
 * Checks Net against the local test server. It tests how request addresses are rewritten to the
 * host in the net.host property, and whether a request ends in onError, in an unsuccessful Result,
 * or in a saved reply. The shared fields collect what the get helper's Task receives.
 */
package net.duohuo.core.net;

import static net.solrotix.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.duohuo.core.net.cache.CachePolicy;
import net.solrotix.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetTest {

    final List<Result> results = new ArrayList<>();
    int errors;
    String host;

    @Before
    public void server() throws Exception {
        // The server's address. The tests compare against it, and the @After puts it back into
        // net.host, because one test clears that property and another points it elsewhere.
        host = TestApp.server().address();
    }

    @After
    public void restoreHost() {
        System.setProperty("net.host", host);
    }

    /**
     * Sends a GET whose Task appends each Result to results and counts each onError call in
     * errors.
     */
    void get(Net net) {
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                results.add(result);
            }

            @Override
            public void onError() {
                errors++;
            }
        });
    }

    @Test
    public void hostSettingKeepsPathAndQuery() {
        assertEquals(host + "/mag/a?b=1", Net.address("http://app.example//mag/a?b=1"));
        assertEquals("file:///x", Net.address("file:///x"));
        System.clearProperty("net.host");
        // With the property cleared, the address comes back unchanged, doubled slash included.
        assertEquals("http://app.example//mag/a", Net.address("http://app.example//mag/a"));
    }

    @Test
    public void aFailedRequestIsAnErrorOrTheSavedReplyWhenAsked() {
        get(Net.url("http://app.example/mag/nothing/here"));
        // An unknown path ends in onError and never in onResult.
        waitUntil(() -> errors == 1);
        assertTrue(results.isEmpty());

        get(Net.url("http://app.example/mag/user/v1/user/updateUser").param("town_id", "1"));
        waitUntil(() -> results.size() == 1);
        // A request that needs login still reaches onResult, but with success() false and the
        // server's login message.
        assertFalse(results.get(0).success());
        assertEquals("请先登录", results.get(0).msg());

        get(Net.url("http://app.example//mag/user/v1/user/getCounty").param("city_id", "2202")
                .cache(CachePolicy.POLICY_ON_NET_ERROR));
        waitUntil(() -> results.size() == 2);
        // While the network answers, POLICY_ON_NET_ERROR gives the live reply. That reply is the
        // one the later fallback returns.
        assertFalse(results.get(1).isCache());

        // Points requests at a local port where nothing answers, so the same request now fails on
        // the network.
        System.setProperty("net.host", "http://127.0.0.1:1");
        get(Net.url("http://app.example//mag/user/v1/user/getCounty").param("city_id", "2202")
                .cache(CachePolicy.POLICY_ON_NET_ERROR));
        waitUntil(() -> results.size() == 3);
        assertTrue(results.get(2).success());
        // The policy then answers from the saved reply: success and isCache are both true, and the
        // county list is the one from the earlier call.
        assertTrue(results.get(2).isCache());
        assertEquals("昌邑区", results.get(2).getList().getJSONObject(0).getString("name"));
    }
}
