/*
 * Runs a two-step vivo in-app payment for unlocking all levels, started by the game. First, pay
 * posts a signed order form to the vivo trade endpoint with Volley. If the reply has respCode
 * "200", it passes the returned accessKey and orderNumber to VivoUnionSDK.pay. The SDK result
 * shows a toast, and on success it calls back into the game's JavaScript. Every step uses the
 * static mActivity, so initActivity must run before pay.
 */
package org.cocos2dx.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class VivoPaySDK {
    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static final VivoPaySDK single = new VivoPaySDK();

    public static VivoPaySDK getInstance() {
        return single;
    }

    /**
     * Static and shared by all callers; it supplies the context for toasts, the request queue and
     * the SDK call.
     */
    public static Activity mActivity;

    public void initActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * Logs each message it receives and takes no other action.
     */
    public static Handler payFailedHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("sbsbsbmili", "==handler");

        }
    };


    private final String VIVO_CP_ID = "YOUR_VIVO_CP_ID";
    private final String VIVO_APP_ID = "YOUR_VIVO_APP_ID";
    private final String VIVO_APP_KEY = "YOUR_VIVO_APP_KEY";
    private VivoPayInfo mVivoPayInfo;
    /**
     * Only a successful result leads to the script callback; a failure shows a toast and nothing
     * else.
     */
    private VivoPayCallback mVivoPayCallback = new VivoPayCallback() {
        @Override
        public void onVivoPayResult(String productName, boolean success, String errorCode) {
            if (success) {
                Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
                success_back();
            } else {
                Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Sends the order request without blocking; the SDK payment starts later, from the Volley
     * response listener.
     */
    public void pay(final String openId, final String orderAmount) {

        final HashMap<String, String> params = new HashMap<>();
        params.put("notifyUrl", "http://gamecenter.wanyol.com:8080/gamecenter/callback_test_url");
        params.put("orderAmount", orderAmount);
        params.put("orderDesc", "解锁全部关卡");
        params.put("orderTitle", "解锁全部关卡");
        // A 14-digit local timestamp, down to seconds.
        params.put("orderTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        params.put("cpId", VIVO_CP_ID);
        params.put("appId", VIVO_APP_ID);
        // A random UUID without its four hyphens, so 32 hex characters that are unique per call.
        params.put("cpOrderNumber", UUID.randomUUID().toString().replaceAll("-", ""));
        params.put("version", "1.0");
        params.put("extInfo", "extInfo_test");
        // The signature is computed before signature and signMethod are added, so neither is part
        // of the signed set; any field added above this line changes what is signed.
        params.put("signature", VivoSignUtils.getVivoSign(params, VIVO_APP_KEY));
        params.put("signMethod", "MD5");
        RequestQueue queue = Volley.newRequestQueue(mActivity);
        // The system property vivo.trade.url, when set, replaces the default trade URL.
        StringRequest request = new StringRequest(Request.Method.POST,
                System.getProperty("vivo.trade.url", "https://pay.vivo.com.cn/vcoin/trade"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(">>>>>>>>>>>> VivoPay响应信息", response);

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }

                        // Only the string "200" counts as success; any other code shows an
                        // order-error toast.
                        if (JsonParser.getString(jsonObject, "respCode").equals("200")) {
                            // The accessKey and orderNumber issued by the trade server link this
                            // SDK payment to the order just created.
                            mVivoPayInfo = new VivoPayInfo("解锁全部关卡",
                                    "解锁全部关卡",
                                    orderAmount,
                                    JsonParser.getString(jsonObject, "accessKey"),
                                    VIVO_APP_ID,
                                    JsonParser.getString(jsonObject, "orderNumber"), openId);
                            VivoUnionSDK.pay(mActivity, mVivoPayInfo, mVivoPayCallback);
                        } else {
                            Toast.makeText(mActivity, "获取订单错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(mActivity, "获取参数错误", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        queue.add(request);
        queue.start();
    }

    private void success_back() {
        // Produces onGameCallBack("3");, which is the script the game evaluates on success.
        final String jsCallStr = String.format("onGameCallBack(\"%s\");", "3");
        // Posting through runOnGLThread makes the script evaluation run on the engine's GL thread.
        AppActivity.mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d("SBSBSB", "runOnGLThread: jsCallStr == " + jsCallStr);
                Cocos2dxJavascriptJavaBridge.evalString(jsCallStr);
            }
        });

    }

}
