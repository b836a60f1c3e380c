/*
 * Drives VivoPaySDK.pay end to end and reads its outcome from the latest toast and the script
 * bridge's log. Before each test a local trade server is started, its address is put into the
 * vivo.trade.url property, and the activity is created so the SDK holds it. The PaidCashier shadow
 * swaps the stub cashier's unpaid answer for a paid one.
 */
package org.cocos2dx.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;
import com.vivo.pay.VivoTradeServer;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VivoPaySDKTest {
    /**
     * Shadow of VivoUnionSDK.pay that records the pay info and reports success with code 0.
     */
    @Implements(VivoUnionSDK.class)
    public static class PaidCashier {
        static VivoPayInfo info;

        @Implementation
        public static void pay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
            info = payInfo;
            callback.onVivoPayResult(null, true, "0");
        }
    }

    private HttpServer server;

    @Before
    public void launch() throws Exception {
        server = VivoTradeServer.start();
        // The server was bound to port 0, so the real port is read from its address.
        System.setProperty("vivo.trade.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/vcoin/trade");
        // onCreate passes the new activity to VivoPaySDK.
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Starts a payment for user open-1, then polls up to 100 times at 50 ms, about five seconds,
     * running queued main-looper work each round until a toast appears.
     */
    private String pay(String orderAmount) throws InterruptedException {
        VivoPaySDK.getInstance().pay("open-1", orderAmount);
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    @Config(shadows = PaidCashier.class, instrumentedPackages = "com.vivo.unionsdk")
    public void paidOrderCallsGameBack() throws Exception {
        assertEquals("支付成功", pay("0.01"));
        assertEquals("open-1", PaidCashier.info.uid);
        assertFalse(PaidCashier.info.transNo.isEmpty());
        // The stub bridge logs each evaluated script under this tag, so the first entry is the
        // script sent back to the game.
        assertEquals("onGameCallBack(\"3\");", ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").get(0).msg);
    }

    @Test
    public void unpaidOrderDoesNotCallGameBack() throws Exception {
        // Without the shadow the stub cashier answers unpaid with code -1.
        assertEquals("支付失败", pay("0.01"));
        assertTrue(ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").isEmpty());
    }

    @Test
    public void refusedOrFailedRequestShowsError() throws Exception {
        // An empty amount fails the trade server's non-empty orderAmount check, so it answers
        // respCode 400.
        assertEquals("获取订单错误", pay(""));
        // With the server stopped the request itself fails; resetting the toasts makes the poll
        // wait for the new one.
        server.stop(0);
        ShadowToast.reset();
        assertEquals("获取参数错误", pay("0.01"));
        // Sends a bare message straight to payFailedHandler and checks the line it logs.
        VivoPaySDK.payFailedHandler.sendEmptyMessage(0);
        ShadowLooper.idleMainLooper();
        assertEquals("==handler", ShadowLog.getLogsForTag("sbsbsbmili").get(0).msg);
    }
}
