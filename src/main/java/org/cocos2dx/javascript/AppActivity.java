/*
 * Launch activity: on creation it keeps itself in a static field and hands itself to the shared
 * payment SDK instance.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.sdk.VivoPaySDK;

public class AppActivity extends Cocos2dxActivity {
    public static AppActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        VivoPaySDK.getInstance().initActivity(this);
    }
}
