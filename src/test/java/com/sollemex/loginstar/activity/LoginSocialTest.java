/*
 * A Robolectric test records each CallbackRegistry callback as a word, then opens LoginSocial with
 * type "fb" and a login URL on a local port with no server. It requires exactly one failure, with
 * no success or cancel.
 */
package com.sollemex.loginstar.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.callback.CallbackRegistry;
import app.model.Result;

/** A social sign-in that the provider refuses reaches the opener as a failure, never as a login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginSocialTest {
    @Test public void aRefusedFacebookLoginIsReportedAsFailed() {
        List<String> events = new ArrayList<>();
        CallbackRegistry.setListener(new CallbackRegistry.ResultListener() {
            @Override public void onSuccess(Result result) { events.add("success"); }
            @Override public void onFailed(String error) { events.add("failed"); }
            @Override public void onCancel() { events.add("cancel"); }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginSocial.class)
                .putExtra("type", "fb").putExtra("loginUrl", "http://127.0.0.1:1/login");
        Robolectric.buildActivity(LoginSocial.class, intent).setup();
        // Runs the tasks queued on the main looper during setup, so a result posted back to the
        // main thread reaches the listener before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // Comparing whole lists also fails on extra or repeated events, not only on a wrong one.
        assertEquals(List.of("failed"), events);
    }
}
