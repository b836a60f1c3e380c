/*
 * Plain JVM tests for the signing and JSON helpers, with no Android runtime.
 */
package org.cocos2dx.sdk;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

public class RulesTest {
    @Test
    public void signsNonEmptyParamsSortedWithKeyDigest() {
        Map<String, String> params = new HashMap<>();
        params.put("desc", "关卡");
        params.put("amount", "6");
        // extInfo is empty and signMethod is excluded, so only amount and desc are signed, in that
        // key order.
        params.put("extInfo", "");
        params.put("signMethod", "MD5");
        assertEquals("b08fcd9e0e599c34c0f93769fee746ae", VivoSignUtils.getVivoSign(params, "key"));
    }

    @Test
    public void jsonStringIsEmptyForNullObjectOrMissingName() throws Exception {
        assertEquals("", JsonParser.getString(null, "respCode"));
        // optString gives an empty string for a name that is absent.
        assertEquals("", JsonParser.getString(new JSONObject("{\"a\":\"1\"}"), "respCode"));
    }
}
