package com.telteto.vgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telteto.vgame.R;
import com.telteto.vgame.service.CallEndService;
import com.telteto.vgame.stub.StubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.Supplier;

import app.util.Prefs;

/**
 * The app's start as a user meets it: the launcher screen loads its config from the backend stand-in, the user
 * accepts the policy and the age notice, and the screen hands over to the login screen. Each screen's visible texts
 * are printed and a screenshot is saved in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartFlowTest {
    static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("vgame.apiSecret", "dev-secret");
        System.setProperty("vgame.hashSalt", "dev-salt");
        int socketPort;
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            port = a.getLocalPort();
            socketPort = b.getLocalPort();
        }
        StubServer.start(port, socketPort);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** The chat socket that the start connects outlives the test; closed, it can't log in with no app in a later test. */
    @org.junit.After
    public void closeChatSocket() { app.live.ChatSocketManager.INSTANCE.disconnect(); }

    @Before
    public void pointAtServer() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // the app's crash handler ends the process on any uncaught exception; the test runner reports them instead
        Thread.setDefaultUncaughtExceptionHandler(null);
        Prefs.put("url_config", "http://127.0.0.1:" + port);
        // a fresh process: no call screen open and no call service running (statics outlive a test class, and the start ends at once during a call)
        VideoServiceActivity.isVideoOpen = false;
        CallEndService.isRunning = false;
    }

    @Test
    public void firstStartLoadsConfigAcceptsPolicyAndAgeThenOpensLogin() throws Exception {
        app.auth.AppConfig.setTermPolicyUrl(null); // a first start's fresh process has applied no config yet (statics outlive an earlier test)
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        show("start", start);
        DialogFragment policy = waitFor(() -> dialog(start, "webSelectDialog"));
        show("policy", start);
        // the dialog loads the policy page of the config it is shown for
        String page = shadowOf((android.webkit.WebView) policy.requireView().findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(page, page.startsWith("http://127.0.0.1:" + port + "/web/web_policy?user_id="));
        click(policy, R.id.btn_cancel);
        DialogFragment age = waitFor(() -> dialog(start, ""));
        show("age", start);
        click(age, R.id.btnConfirm);
        Intent next = waitFor(() -> shadowOf(start).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(false, Prefs.get("index_policy", true));
    }

    /** Turning the phone with the policy shown rebuilds the start: the policy comes back, and continuing on it goes on to the age notice. */
    @Test
    public void turningThePhoneOnThePolicyKeepsTheStartGoing() throws Exception {
        app.auth.AppConfig.setTermPolicyUrl(null); // a first start's fresh process has applied no config yet (statics outlive an earlier test)
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        waitFor(() -> dialog(controller.get(), "webSelectDialog"));
        controller.recreate();
        StartActivity start = controller.get();
        GoLiveTest.tap(waitFor(() -> dialog(start, "webSelectDialog")).requireView().findViewById(R.id.btn_cancel));
        waitFor(() -> dialog(start, ""));
    }

    @Test
    public void leavingTheStartScreenOnceItsLaunchIsTimedOpensNoScreen() throws Exception {
        app.auth.AppConfig.setTermPolicyUrl(null); // a first start's fresh process has applied no config yet (statics outlive an earlier test)
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity start = controller.get();
        GoLiveTest.tap(waitFor(() -> dialog(start, "webSelectDialog")).requireView().findViewById(R.id.btn_cancel));
        GoLiveTest.tap(waitFor(() -> dialog(start, "")).requireView().findViewById(R.id.btnConfirm));
        waitFor(() -> start.timer);
        // the user backs out of the start screen, and the system ends it
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) start.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        assertTrue(start.isFinishing());
        controller.pause().stop().destroy();
        Thread.sleep(1500); // longer than the launch waits
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void operatorsVersionsAndClosedServiceAnswerAtTheStart() throws Exception {
        try {
            // a newer version is out: the app offers it, and "later" takes the config and goes on
            admin("latest_version=9.0");
            StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            Dialog offer = waitFor(() -> shown("Version 9.0 is out. Update now?"));
            show("update_offer", start);
            offer.findViewById(R.id.cancel).performClick();
            waitFor(() -> LoginFlowTest.started(LoginActivity.class));

            // under the minimum version the only way on is the update, which opens its page
            admin("min_version=2.0");
            StartActivity forced = Robolectric.buildActivity(StartActivity.class).setup().get();
            Dialog update = waitFor(() -> shown("Version 2.0 is required. Please update the app."));
            assertEquals(View.GONE, update.findViewById(R.id.cancel).getVisibility());
            update.findViewById(R.id.commit).performClick();
            assertEquals("http://127.0.0.1:" + port + "/web/app_update", waitFor(() -> shadowOf(forced).getNextStartedActivity()).getDataString());
            assertTrue(forced.isFinishing());

            // a closed service: its message, and OK ends the app
            admin("min_version=&closed=Closed+for+maintenance");
            StartActivity closed = Robolectric.buildActivity(StartActivity.class).setup().get();
            Dialog notice = waitFor(() -> shown("Closed for maintenance"));
            notice.findViewById(R.id.commit).performClick();
            assertTrue(closed.isFinishing());
        } finally {
            admin("min_version=&latest_version=&closed=");
        }
    }

    /** The showing dialog with the given text, or null. */
    static Dialog shown(String text) {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && MainScreenTest.find(d.getWindow().getDecorView(), text) != null).findFirst().orElse(null);
    }

    static void admin(String form) throws Exception {
        MainScreenTest.base = "http://127.0.0.1:" + port;
        MainScreenTest.http("/admin/app", form, "application/x-www-form-urlencoded");
    }

    static DialogFragment dialog(FragmentActivity activity, String tag) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && tag.equals(f.getTag()) && f.getView() != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    static void click(DialogFragment dialog, int id) {
        View button = dialog.requireView().findViewById(id);
        assertNotNull(button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and lets the stand-in answer) until the value shows, for up to 20 s. */
    static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            T v = value.get();
            if (v != null) return v;
            Thread.sleep(50);
        }
        throw new AssertionError("nothing came within 20 s");
    }

    /** Prints the visible texts of the activity and its dialogs and saves a screenshot of the top window. */
    static void show(String name, FragmentActivity activity) throws Exception {
        StringBuilder texts = new StringBuilder();
        View top = activity.getWindow().getDecorView();
        texts(top, texts);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) {
                top = f.getView();
                texts(top, texts);
            }
        }
        System.out.println("screen " + name + " (" + activity.getClass().getSimpleName() + "): " + texts);
        int w = Math.max(1, top.getWidth()), h = Math.max(1, top.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        top.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
