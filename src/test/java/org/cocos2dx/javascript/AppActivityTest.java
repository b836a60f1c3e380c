/*
 * Launches the activity under Robolectric and checks that the same instance is kept both in
 * AppActivity.mActivity and in VivoPaySDK.mActivity.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertSame;

import org.cocos2dx.sdk.VivoPaySDK;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void launchHandsActivityToPaySdk() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertSame(activity, AppActivity.mActivity);
        assertSame(activity, VivoPaySDK.mActivity);
    }
}
