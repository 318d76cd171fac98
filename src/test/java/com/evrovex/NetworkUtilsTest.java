/*
 * Checks NetworkUtils' category request and start report against a GameServer answering category
 * 3, including the failure paths. The await helper polls a condition and fails the test if it is
 * still false after about five seconds.
 */
package com.evrovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evrovex.server.GameServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {
    private GameServer server;

    @Before
    public void setUp() throws Exception {
        server = new GameServer(3);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 100 polls, 50 ms apart, followed by one final check that asserts.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void getCategoryStoresTheAnswerThenCallsBack() throws Exception {
        CountDownLatch called = new CountDownLatch(1);
        NetworkUtils.getCategory(called::countDown);
        assertTrue(called.await(5, TimeUnit.SECONDS));
        // The answer is kept in three places: the static field, the userCategory preference, and
        // the bridge's GetCategory answer.
        assertEquals(3, NetworkUtils.userCategory);
        assertEquals(3, RuntimeEnvironment.getApplication()
                .getSharedPreferences("evrovex", Context.MODE_PRIVATE).getInt("userCategory", -1));
        assertEquals("3", NativeBridge.getInstance().UnityCallNative("GetCategory", ""));
    }

    @Test
    public void startReportPostsTheDeviceDataOnce() throws Exception {
        NetworkUtils.userCategory = 2;
        NetworkUtils.startReport();
        await(() -> server.reports.size() == 1);
        JSONObject data = new JSONObject(server.reports.get(0));
        assertEquals("ghost", data.getString("pkg"));
        assertEquals("HaoYou", data.getString("chn"));
        assertEquals("1.3.2", data.getString("ver"));
        assertEquals(DeviceUtil.getDeviceId(), data.getString("uid"));
        assertEquals(data.getString("uid"), data.getString("deviceId"));
        assertEquals(2, data.getInt("userCategory"));

        // A second call posts no further report; one second is allowed for a stray request to
        // arrive.
        NetworkUtils.startReport();
        Thread.sleep(1000);
        assertEquals(1, server.reports.size());
    }

    @Test
    public void failedCategoryRequestsLeaveTheCategoryAndSkipTheCallback() throws Exception {
        NetworkUtils.userCategory = 7;
        AtomicInteger calls = new AtomicInteger();
        // Three failures, one each: an empty body, a body that isn't JSON, and null, which stops
        // the server so that the connection fails.
        String[] replies = {"", "not json", null};
        for (int i = 0; i < replies.length; i++) {
            if (replies[i] == null) {
                server.stop();
            } else {
                server.categoryReply = replies[i];
            }
            NetworkUtils.getCategory(calls::incrementAndGet);
            // Copied into an effectively final local for the lambda; waiting for i + 1 failure
            // logs ties each round to its own request.
            int failures = i + 1;
            await(() -> ShadowLog.getLogsForTag("LogUtil").stream()
                    .filter(item -> item.msg.startsWith("getCategory failure")).count() == failures);
        }
        // No failure reached the callback, and the category set beforehand stays 7 wherever it is
        // read.
        assertEquals(0, calls.get());
        assertEquals(7, NetworkUtils.userCategory);
        assertEquals("7", NativeBridge.getInstance().UnityCallNative("GetCategory", ""));
    }
}
