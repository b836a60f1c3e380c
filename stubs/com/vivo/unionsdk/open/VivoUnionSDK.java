/* Stand-in for the vivo union SDK's cashier: it always answers unpaid. */
package com.vivo.unionsdk.open;

import android.app.Activity;

public class VivoUnionSDK {
    public static void pay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        callback.onVivoPayResult(null, false, "-1");
    }
}
