/*
 * Robolectric tests start the LoginSDK sign-in activity and count the rows its RecyclerView
 * adapter holds. Before each test the app's package is given one signature, so code that reads the
 * package's signatures finds one. Each test then either stores a login config in shared
 * preferences or points the country URL at a local port with no server.
 */
package com.sollemex.loginstar.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.account.PrefsHelper;
import app.auth.AppConfig;

/** The sign-in screen lists the providers of the country config (cached, or the built-in two when none can be had). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginSdkTest {
    private Application app;

    @Before public void signedPackage() {
        app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[]{new Signature("0102")};
    }

    /**
     * Polls up to 50 times, 100 ms apart (about 5 s), idling the main looper so posted work can
     * set the adapter; a still-null adapter makes the return line throw NullPointerException.
     */
    private int providersShown() throws Exception {
        LoginSDK activity = Robolectric.buildActivity(LoginSDK.class).setup().get();
        for (int i = 0; i < 50 && ((RecyclerView) activity.findViewById(com.telteto.vgame.R.id.recyclerView)).getAdapter() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((RecyclerView) activity.findViewById(com.telteto.vgame.R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test public void theCachedCountryConfigNamesTheProviders() throws Exception {
        // commit writes at once, so the activity reads this three-entry array, which must become
        // three rows.
        PrefsHelper.INSTANCE.getPreferences(app).edit()
                .putString(AppConfig.loginDataKey, "{\"array_login_android\":[{\"type\":\"ml\"},{\"type\":\"gg\"},{\"type\":\"gu\"}]}").commit();
        assertEquals(3, providersShown());
    }

    @Test public void withNoConfigToBeHadFacebookAndGoogleRemain() throws Exception {
        // No server listens on port 1 here, so the fetch fails and the fallback list is used.
        AppConfig.setCountryUrl("http://127.0.0.1:1/country");
        assertEquals(2, providersShown());
    }
}
