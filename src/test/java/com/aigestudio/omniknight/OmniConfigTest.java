/*
 * Checks OmniConfig's URL rewriting and how fetchGdtLink reports failed GDT answers. The rewrite
 * test feeds fractional points to show truncation, and null arrays and elements to show that they
 * pass through; the GDT test serves answers from a LocalServer and waits for the main-thread
 * callback.
 */
package com.aigestudio.omniknight;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static testsupport.LocalServer.await;

import android.graphics.PointF;

import com.aigestudio.omniknight.entities.ad.AdPair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class OmniConfigTest {
    @Test
    public void urlRewrites() {
        // 1.7 and 4.2 show the int truncation: they come out as 1 and 4.
        PointF down = new PointF(1.7f, 2f), up = new PointF(3f, 4.2f);
        assertArrayEquals(new String[]{"http://t/c?id=X&x=X", null},
                OmniConfig.replaceClickId(new String[]{"http://t/c?id=__CLICK_ID__&x=__CLICK_ID__", null}, "X"));
        assertArrayEquals(new String[]{"http://t/c?d=1,2&u=3,4"},
                OmniConfig.replaceClickPoint(new String[]{"http://t/c?d=__DOWN_X__,__DOWN_Y__&u=__UP_X__,__UP_Y__"}, down, up));
        String point = "s=%7B%22down_x%22%3A1%2C%22down_y%22%3A2%2C%22up_x%22%3A3%2C%22up_y%22%3A4%7D";
        // The first URL has no query, so it gets ?; the second already has one, so it gets &.
        assertArrayEquals(new String[]{"http://t/c?" + point, "http://t/c?a=1&" + point},
                OmniConfig.appendClickPoint(new String[]{"http://t/c", "http://t/c?a=1"}, down, up));
        assertNull(OmniConfig.replaceClickId(null, "X"));
        assertNull(OmniConfig.replaceClickPoint(null, down, up));
        assertNull(OmniConfig.appendClickPoint(null, down, up));
    }

    @Test
    public void gdtAnswersThatFail() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // Both fields with ret 3 give code 3, ret 0 without dstlink gives 0, and a 404 gives
            // no body and so -1.
            server.reply("/refused", "{\"ret\":3,\"data\":{\"clickid\":\"c\",\"dstlink\":\"d\"}}");
            server.reply("/partial", "{\"ret\":0,\"data\":{\"clickid\":\"c\"}}");
            server.reply("/missing", 404, new byte[0]);
            assertEquals(3, fetch(server.url("/refused")));
            assertEquals(0, fetch(server.url("/partial")));
            assertEquals(-1, fetch(server.url("/missing")));
        }
    }

    /** Fetches the GDT link, checks that it failed, and gives its code. */
    private static int fetch(String url) {
        // A one-slot array lets the callback hand its code out; null means it has not been called
        // yet.
        Object[] answer = new Object[1];
        OmniConfig.getInstance().fetchGdtLink(url, new AdRequestCallback<AdPair>() {
            @Override
            public void onResult(boolean success, AdPair result, int code, Object extra) {
                // Every case here must be reported as a failure.
                assertFalse(success);
                answer[0] = code;
            }
        });
        await(() -> answer[0] != null);
        return (Integer) answer[0];
    }
}
