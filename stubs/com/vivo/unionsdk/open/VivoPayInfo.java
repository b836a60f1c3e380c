/* Stand-in for the vivo union SDK's order, a billing service: it keeps what is read. */
package com.vivo.unionsdk.open;

public class VivoPayInfo {
    public final String productName, transNo, uid;

    public VivoPayInfo(String productName, String productDesc, String productPrice, String vivoSignature,
                       String appId, String transNo, String uid) {
        this.productName = productName;
        this.transNo = transNo;
        this.uid = uid;
    }
}
