/* Stand-in for the vivo union SDK. */
package com.vivo.unionsdk.open;

/**
 * Keeps only transNo and uid, ignoring other arguments.
 */
public class VivoPayInfo {
    public final String transNo, uid;

    public VivoPayInfo(String productName, String productDesc, String productPrice, String vivoSignature,
                       String appId, String transNo, String uid) {
        this.transNo = transNo;
        this.uid = uid;
    }
}
