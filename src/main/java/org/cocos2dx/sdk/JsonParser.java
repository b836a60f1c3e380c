/*
 * Reads a JSON field as text; a null object gives an empty string.
 */
package org.cocos2dx.sdk;

import org.json.JSONObject;

public class JsonParser {
    public static String getString(JSONObject jsonObject, String name) {
        return jsonObject == null ? "" : jsonObject.optString(name);
    }
}
