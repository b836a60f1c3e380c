/* Stand-in for the vivo union SDK. */
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    void onVivoPayResult(String productName, boolean success, String errorCode);
}
