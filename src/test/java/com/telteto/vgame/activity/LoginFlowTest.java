package com.telteto.vgame.activity;

import static com.telteto.vgame.activity.StartFlowTest.click;
import static com.telteto.vgame.activity.StartFlowTest.dialog;
import static com.telteto.vgame.activity.StartFlowTest.port;
import static com.telteto.vgame.activity.StartFlowTest.show;
import static com.telteto.vgame.activity.StartFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sollemex.loginstar.activity.LoginPage;
import com.sollemex.loginstar.activity.LoginSDK;
import com.telteto.vgame.R;
import com.telteto.vgame.data.UserPreferences;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import app.auth.AuthRequestBuilder;

/** A registered phone account logs in through LoginSDK's "sc" page; the app stores the session and relaunches. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginFlowTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartFlowTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartFlowTest.stopServer();
        Locale.setDefault(Locale.US);
    }

    @Before
    public void device() {
        new StartFlowTest().pointAtServer();
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[]{new Signature("30820100")};
        Locale.setDefault(new Locale("th", "TH"));
    }

    @Test
    public void registeredAccountLogsInAndStoresSession() throws Exception {
        String register = AuthRequestBuilder.INSTANCE.buildRegisterJsonWithEmail("+66812345678", "secret1", "secret1", "dev", "model", "14", "sc", "a@b.co", "th");
        JSONObject registered = new JSONObject(post("/account/register", register));
        assertEquals("1101", registered.getString("code"));

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        click(waitFor(() -> dialog(start, "webSelectDialog")), R.id.btn_cancel);
        click(waitFor(() -> dialog(start, "")), R.id.btnConfirm);
        Intent loginIntent = waitFor(() -> shadowOf(start).getNextStartedActivity());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        Intent sdkIntent = waitFor(() -> shadowOf(login).getNextStartedActivity());
        LoginSDK sdk = Robolectric.buildActivity(LoginSDK.class, sdkIntent).setup().get();
        RecyclerView list = sdk.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0 ? list : null);
        show("login_sdk", sdk);
        list.getChildAt(0).performClick();
        Intent pageIntent = waitFor(() -> shadowOf(sdk).getNextStartedActivityForResult()).intent;
        assertEquals(LoginPage.class.getName(), pageIntent.getComponent().getClassName());

        LoginPage page = Robolectric.buildActivity(LoginPage.class, pageIntent).setup().get();
        ((EditText) page.findViewById(R.id.editTextUserName)).setText("812345678");
        ((EditText) page.findViewById(R.id.editTextPassword)).setText("secret1");
        show("login_page", page);
        page.findViewById(R.id.btnLogin).performClick();

        waitFor(() -> UserPreferences.getUserId().isEmpty() ? null : true);
        assertEquals(registered.getString("userid"), UserPreferences.getUserId());
        assertFalse(UserPreferences.getSessionId().isEmpty());
        Intent relaunch = waitFor(() -> started(StartActivity.class));
        StartActivity again = Robolectric.buildActivity(StartActivity.class, relaunch).setup().get();
        waitFor(() -> started(MainActivity.class));
        show("relaunch", again);
    }

    /** The next started activity of the given class, skipping the others. */
    static Intent started(Class<?> screen) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i != null && i.getComponent().getClassName().equals(screen.getName()) ? i : null;
    }

    static String post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
