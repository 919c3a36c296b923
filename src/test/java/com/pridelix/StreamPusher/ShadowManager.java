package com.pridelix.StreamPusher;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The native libraries Manager loads are the test's shadows here, so nothing is loaded. */
@Implements(value = Manager.class, isInAndroidSdk = false)
public class ShadowManager {
    @Implementation
    protected static void __staticInitializer__() {
    }
}
