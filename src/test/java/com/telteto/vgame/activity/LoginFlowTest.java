/*
 * Drives the app's log-in screens under Robolectric against a local HTTP server that StartFlowTest
 * starts once for the whole class. Each test walks from screen to screen by building the next
 * activity from the intent the previous one started, and the helpers at the bottom cover the
 * common path from the app's start to a login page. Server state is read back in three ways:
 * one-time codes by reflection on a static map, web pages by GET, and JSON by POST.
 * UserPreferences is the shared state the tests check, and an empty user id means nobody is signed
 * in. Every waitFor supplier returns null for "not yet" and a non-null value, often true, to stop.
 */
package com.telteto.vgame.activity;

import static com.telteto.vgame.activity.StartFlowTest.click;
import static com.telteto.vgame.activity.StartFlowTest.dialog;
import static com.telteto.vgame.activity.StartFlowTest.port;
import static com.telteto.vgame.activity.StartFlowTest.show;
import static com.telteto.vgame.activity.StartFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sollemex.loginstar.activity.LoginPage;
import com.sollemex.loginstar.activity.LoginPageUser;
import com.sollemex.loginstar.activity.LoginSDK;
import com.sollemex.loginstar.activity.LoginSocial;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.telteto.vgame.R;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.LoginDialog;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import app.auth.AuthRequestBuilder;
import app.util.ParamsBuilder;

/** Log-in jobs from the app's start: phone sign-up with an OTP, log-in, a wrong password, password reset, e-mail, the guest's in-place log-in, and QR log-in of a web page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginFlowTest {

    /**
     * Runs once before all tests, because every test and helper below talks to the server on the
     * shared port.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StartFlowTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        // Also used by the server-down test, which restarts the server in its finally block so
        // later tests still have one.
        StartFlowTest.stopServer();
        // device() sets a Thai locale before each test, so this puts the JVM default back for
        // classes that run later.
        Locale.setDefault(Locale.US);
    }

    /**
     * closeChatSocket is an instance method, so it is called on a fresh StartFlowTest object after
     * each test.
     */
    @org.junit.After public void closeChatSocket() { new StartFlowTest().closeChatSocket(); }

    @Before
    public void device() {
        // Runs before any screen is built, so the app's requests go to the local server.
        new StartFlowTest().pointAtServer();
        Context app = RuntimeEnvironment.getApplication();
        // Takes the mutable package info from Robolectric's shadow package manager, so the app
        // finds a signature when it reads its own package.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // A fixed signature value, set the same way for every test.
        info.signatures = new Signature[]{new Signature("30820100")};
        // Each test runs in Thai, and the class teardown resets the locale.
        Locale.setDefault(new Locale("th", "TH"));
    }

    @Test
    public void phoneRegistersWithOtpLogsInTwiceAndResetsItsPassword() throws Exception {
        // Item 0 of the login-type list is the phone login page; openPage checks that it is a
        // LoginPage before building it.
        LoginPage page = openPage(openLoginSdk(), 0);
        page.findViewById(R.id.mTvSignUp).performClick();
        // Waits until the sign-up frame has its OTP button in place, then returns the frame itself
        // as the root for the field lookups below.
        View signUp = waitFor(() -> page.findViewById(R.id.frame_sign_up).findViewById(R.id.btnOtp) != null ? page.findViewById(R.id.frame_sign_up) : null);
        text(signUp, R.id.editTextPhone, "823456789");
        text(signUp, R.id.editTextPassword, "secret2");
        text(signUp, R.id.editTextPassword2, "secret2");
        signUp.findViewById(R.id.btnOtp).performClick();
        // Polls until the server has recorded a code for this phone number; otp returns null until
        // then.
        text(signUp, R.id.editTextOtp, waitFor(() -> otp("823456789")));
        show("sign_up", page);
        signUp.findViewById(R.id.btnSignUp).performClick();
        // The id that sign-up stores is kept so that, after the password reset, the test can check
        // the same account signed in.
        String userId = waitFor(() -> UserPreferences.getUserId().isEmpty() ? null : UserPreferences.getUserId());

        // the second log-in takes the login types from the cache: a wrong password is refused, the right one signs in
        LoginPage again = openPage(openSdkFromLogin(), 0);
        show("login_page", again);
        text(again.getWindow().getDecorView(), R.id.editTextUserName, "823456789");
        text(again.getWindow().getDecorView(), R.id.editTextPassword, "wrong1");
        again.findViewById(R.id.btnLogin).performClick();
        // Any toast counts as the sign that the refused login has finished; the empty user id then
        // shows nothing was stored.
        waitFor(() -> ShadowToast.getTextOfLatestToast());
        assertEquals("", UserPreferences.getUserId());

        // forgot password: an OTP to the phone, then the new password
        again.findViewById(R.id.mTvForget).performClick();
        // The forgot-password tap shows a dialog, and Robolectric's latest dialog is that one.
        Dialog forgot = ShadowDialog.getLatestDialog();
        ((EditText) forgot.findViewById(R.id.editTextUserPhone)).setText("823456789");
        forgot.findViewById(R.id.btnOTP).performClick();
        ((EditText) forgot.findViewById(R.id.editTextOTP)).setText(waitFor(() -> otp("823456789")));
        // Confirm only becomes enabled once the code has been entered, so the test waits for that
        // before tapping.
        waitFor(() -> forgot.findViewById(R.id.btn_confirm).isEnabled() ? true : null).toString();
        forgot.findViewById(R.id.btn_confirm).performClick();
        // The password fields appear only after the code is accepted.
        waitFor(() -> forgot.findViewById(R.id.layout_password).getVisibility() == View.VISIBLE ? true : null);
        ((EditText) forgot.findViewById(R.id.editTextPassword)).setText("secret9");
        ((EditText) forgot.findViewById(R.id.editTextPassword2)).setText("secret9");
        forgot.findViewById(R.id.btn_confirm).performClick();
        // The dialog closes once the new password is saved; the login page underneath stays open.
        waitFor(() -> forgot.isShowing() ? null : true);

        // Only the password changes, and the user name typed earlier stays in its field.
        text(again.getWindow().getDecorView(), R.id.editTextPassword, "secret9");
        again.findViewById(R.id.btnLogin).performClick();
        // Getting the sign-up id back shows the new password works for the same account.
        assertEquals(userId, waitFor(() -> UserPreferences.getUserId().isEmpty() ? null : UserPreferences.getUserId()));
        assertFalse(UserPreferences.getSessionId().isEmpty());
        // A successful login starts StartActivity again; building it from that intent shows the
        // relaunch goes straight on to MainActivity.
        StartActivity relaunched = Robolectric.buildActivity(StartActivity.class, waitFor(() -> started(StartActivity.class))).setup().get();
        waitFor(() -> started(MainActivity.class));
        show("relaunch", relaunched);
    }

    @Test
    public void loginWithTheServerDownIsToldAsAConnectError() throws Exception {
        // The fields are filled first, so the only thing that fails is the network call.
        LoginPage page = openPage(openLoginSdk(), 0);
        text(page.getWindow().getDecorView(), R.id.editTextUserName, "823456780");
        text(page.getWindow().getDecorView(), R.id.editTextPassword, "secret2");
        // The server stops after the page has loaded its login types, so only the login request
        // meets a closed port.
        StartFlowTest.stopServer(); // the phone loses the network
        try {
            GoLiveTest.tap(page.findViewById(R.id.btnLogin));
            assertEquals("Connect Error", waitFor(() -> ShadowToast.getTextOfLatestToast()));
            assertEquals("", UserPreferences.getUserId());
        } finally {
            // Restarts the server through this class's own method even when an assertion fails, so
            // the following tests have a server.
            startServer();
        }
    }

    @Test
    public void emailRegistersOnTheWebPageAndLogsIn() throws Exception {
        LoginSDK sdk = openLoginSdk();
        // Item 1 is the e-mail login type, which opens LoginPageUser for a result.
        tapLoginType(sdk, 1);
        Intent pageIntent = waitFor(() -> shadowOf(sdk).getNextStartedActivityForResult()).intent;
        show("login_sdk", sdk);
        LoginPageUser page = Robolectric.buildActivity(LoginPageUser.class, pageIntent).setup().get();
        page.findViewById(R.id.registerButton).performClick();
        // Runs pending main-thread work so the fragment that the register tap added is committed
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.getSupportFragmentManager().getFragments().isEmpty());
        // what the sign-up page's form sends when the user submits it in the web view
        String form = "acc_name=mail1%40mail.test&password=secret4&confirmpassword=secret4";
        // Posts the form straight to the sign-up URL the page was given, in place of the web view,
        // and expects the reply to contain "Registered".
        HttpURLConnection c = (HttpURLConnection) new URL(pageIntent.getStringExtra("regisUrl")).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("Registered"));
        // Back (the key) closes the web page, and the sign-up and forgot-password pages open again
        for (int id : new int[]{R.id.registerButton, R.id.forgetButton, 0}) {
            page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            waitFor(() -> page.getSupportFragmentManager().getFragments().isEmpty() ? true : null);
            if (id == 0) break;
            page.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The reopened page's view must be on screen inside the fragment container.
            assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).requireView().isShown());
        }

        ((EditText) page.findViewById(R.id.userInput)).setText("mail1@mail.test");
        ((EditText) page.findViewById(R.id.passInput)).setText("secret4");
        show("login_mail", page);
        page.findViewById(R.id.loginButton).performClick();
        // The e-mail login is done once a user id is stored, and the session id must be set with
        // it.
        waitFor(() -> UserPreferences.getUserId().isEmpty() ? null : true);
        assertFalse(UserPreferences.getSessionId().isEmpty());
    }

    /** The system rebuilds a sign-up web page it ended in the background: it shows its own page, though a forgot-password page opened since. */
    @Test
    public void aRebuiltWebPageShowsItsOwnPage() throws Exception {
        LoginSDK sdk = openLoginSdk();
        tapLoginType(sdk, 1);
        Intent pageIntent = waitFor(() -> shadowOf(sdk).getNextStartedActivityForResult()).intent;
        // This first instance opens the sign-up page and is then ended by the system, with its
        // state saved.
        org.robolectric.android.controller.ActivityController<LoginPageUser> ended = Robolectric.buildActivity(LoginPageUser.class, pageIntent).setup();
        GoLiveTest.tap(ended.get().findViewById(R.id.registerButton));
        android.os.Bundle state = new android.os.Bundle();
        // The bundle is saved after pause and stop, as the system does before it destroys a
        // background activity.
        ended.pause().stop().saveInstanceState(state).destroy();
        // A second instance built from the same intent opens the forgot-password page, which the
        // rebuilt page must not show.
        GoLiveTest.tap(Robolectric.buildActivity(LoginPageUser.class, pageIntent).setup().get().findViewById(R.id.forgetButton));
        // Restoring from the saved bundle must bring back the sign-up fragment, so the web view's
        // last URL is the sign-up URL.
        LoginPageUser rebuilt = Robolectric.buildActivity(LoginPageUser.class, pageIntent).setup(state).get();
        android.webkit.WebView web = rebuilt.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).requireView().findViewById(R.id.webView);
        assertEquals(pageIntent.getStringExtra("regisUrl"), shadowOf(web).getLastLoadedUrl());
    }

    /** The sign-up web page's host lookup fails only after the user went back from it: the login page stays as it is. */
    @Test
    public void aLookupFailureAfterTheWebPageClosedIsLeftAlone() throws Exception {
        LoginSDK sdk = openLoginSdk();
        tapLoginType(sdk, 1);
        // The e-mail page is built from the intent that tapping item 1 started.
        LoginPageUser page = Robolectric.buildActivity(LoginPageUser.class, waitFor(() -> shadowOf(sdk).getNextStartedActivityForResult()).intent).setup().get();
        GoLiveTest.tap(page.findViewById(R.id.registerButton));
        // The web view is kept before Back removes its fragment, so its client can still be called
        // afterwards.
        android.webkit.WebView web = page.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).requireView().findViewById(R.id.webView);
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(() -> page.getSupportFragmentManager().getFragments().isEmpty() ? true : null);
        // A main-frame GET request for the page the web view last loaded, as the web view would
        // report it.
        android.webkit.WebResourceRequest pageRequest = new android.webkit.WebResourceRequest() {
            @Override public android.net.Uri getUrl() { return android.net.Uri.parse(shadowOf(web).getLastLoadedUrl()); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
        // Sends a host-lookup error to the client of a fragment that has already been removed; the
        // page must not finish because of it.
        shadowOf(web).getWebViewClient().onReceivedError(web, pageRequest, new android.webkit.WebResourceError() {
            @Override public int getErrorCode() { return android.webkit.WebViewClient.ERROR_HOST_LOOKUP; }
            @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        assertFalse(page.isFinishing());
    }

    @Test
    public void googleTileReachesItsSignInScreenAndItsFailureIsTold() throws Exception {
        LoginSDK sdk = openLoginSdk();
        // Item 2 is the Google tile, which must open LoginSocial.
        tapLoginType(sdk, 2);
        Intent socialIntent = waitFor(() -> shadowOf(sdk).getNextStartedActivityForResult()).intent;
        assertEquals(LoginSocial.class.getName(), socialIntent.getComponent().getClassName());
        LoginSocial social = Robolectric.buildActivity(LoginSocial.class, socialIntent).setup().get();
        // LoginSocial starts Google's sign-in screen at once, so its request is already queued
        // after setup.
        org.robolectric.shadows.ShadowActivity.IntentForResult signIn = shadowOf(social).getNextStartedActivityForResult();
        assertEquals(SignInHubActivity.class.getName(), signIn.intent.getComponent().getClassName());
        // Google's service can't be had here: its sign-in screen ends with a failure, which the app tells
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, signIn.intent).setup().get();
        // Without Google's service, the sign-in screen finishes during setup with a failure
        // result.
        assertTrue(hub.isFinishing());
        // Sends the screen's result code and intent back to LoginSocial, as the system would.
        shadowOf(social).receiveResult(signIn.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        assertEquals("Login with Google+ failed", ShadowToast.getTextOfLatestToast());
        assertEquals("", UserPreferences.getUserId());
    }

    /** Turning the phone on the login-type list rebuilds the screen: the list comes back and the login, with the app, stays open. */
    @Test
    public void turningThePhoneOnTheLoginListKeepsTheLoginOpen() throws Exception {
        LoginActivity login = openLogin();
        // The login-type list is the activity LoginActivity starts; its controller is kept so the
        // configuration change can be applied to it.
        org.robolectric.android.controller.ActivityController<LoginSDK> sdk = Robolectric.buildActivity(LoginSDK.class, waitFor(() -> shadowOf(login).getNextStartedActivity())).setup();
        // Switches the resources to landscape, and the configuration passed below is read from
        // them.
        RuntimeEnvironment.setQualifiers("+land");
        sdk.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        RecyclerView list = sdk.get().findViewById(R.id.recyclerView);
        // After the change, the list must fill again from its adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 ? true : null);
        assertFalse(login.isFinishing());
    }

    @Test
    public void guestLogsInFromTheDialogAndTheRelaunchOpensMainSignedIn() throws Exception {
        LoginActivity login = openLogin();
        // Closing the login screen goes on to MainActivity as a guest, with no user id stored.
        login.findViewById(R.id.close).performClick();
        Intent guest = waitFor(() -> started(MainActivity.class));
        assertEquals("", UserPreferences.getUserId());
        // Registers the account the guest will later sign in with; its stored id is checked at the
        // end.
        JSONObject registered = new JSONObject(post("/account/register", AuthRequestBuilder.INSTANCE.buildRegisterJsonWithEmail("+66834567890", "secret5", "secret5", "dev", "model", "14", "sc", "g@b.co", "th")));
        // MainScreenTest's request helpers read their base URL from this shared static field.
        MainScreenTest.base = "http://127.0.0.1:" + port;
        // Starts a live stream by another user so that a room row exists for the guest to tap.
        assertEquals("1001", MainScreenTest.post("/live/livestream", MainScreenTest.login("guesthost"), "live_type", "0", "topic_live", "Show").getString("ret"));

        // the guest taps a live room, which needs an account: the in-place dialog opens the login types
        MainActivity main = Robolectric.buildActivity(MainActivity.class, guest).setup().get();
        // Tapping a room as a guest shows LoginDialog, which starts the login-type list.
        waitFor(() -> MainScreenTest.row(main.getWindow().getDecorView(), "guesthost")).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        Intent sdkIntent = waitFor(() -> started(LoginSDK.class));
        LoginPage page = openPage(Robolectric.buildActivity(LoginSDK.class, sdkIntent).setup().get(), 0);
        // The account was registered as "+66834567890"; here the number is typed without its
        // leading "+66".
        text(page.getWindow().getDecorView(), R.id.editTextUserName, "834567890");
        text(page.getWindow().getDecorView(), R.id.editTextPassword, "secret5");
        page.findViewById(R.id.btnLogin).performClick();
        // The login has finished once a token is stored, and the stored id must match the
        // registered one.
        waitFor(() -> UserPreferences.getToken().isEmpty() ? null : true);
        assertEquals(registered.getString("userid"), UserPreferences.getUserId());
        // the dialog relaunches the app and ends its process (System.exit), which must not end the test's JVM
        System.setSecurityManager(new SecurityManager() {
            // An empty permission check allows everything else the test and Robolectric do while
            // this manager is installed.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Turns System.exit into an exception, so the JVM keeps running and the test can
                // go on.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Runs the main thread's delayed work for two seconds, which includes the relaunch and
            // the exit.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        } catch (RuntimeException exit) {
            // The exception may arrive bare or wrapped by the looper, so both forms are accepted.
            assertTrue(String.valueOf(exit), exit instanceof SecurityException || exit.getCause() instanceof SecurityException);
        } finally {
            // Removed in finally, so later tests can exit normally.
            System.setSecurityManager(null);
        }
        // The relaunch must start StartActivity, and from there MainActivity, with the stored
        // login.
        StartActivity again = Robolectric.buildActivity(StartActivity.class, waitFor(() -> started(StartActivity.class))).setup().get();
        waitFor(() -> started(MainActivity.class));
        show("guest_relaunch", again);
    }

    @Test
    public void loginOnAnotherDeviceIsToldOnTheMainScreen() throws Exception {
        // The account is stored on this phone through the same fields that LoginActivity sets.
        JSONObject me = signedIn("twodevices");
        MainActivity main = MainScreenTest.openMain();
        // the same account signs in on another phone
        Map<String, String> j = new TreeMap<>(Map.of("acc_name", "twodevices", "password", "0123456789abcdef0123456789abcdef", "imei", "another-phone"));
        j.put("validatekey_v2", ParamsBuilder.joinParamValues(new HashMap<>(j)));
        // The second phone's login is sent as raw JSON with its own imei.
        MainScreenTest.http("/account/login", new JSONObject(j).toString(), "application/json");
        // Records the login on the other phone for this user id.
        assertEquals("1001", MainScreenTest.post("/Login/OtherLoginAccount", null, "account", me.getString("user_id"), "imei", "another-phone", "my_name", "twodevices").getString("ret"));
        // the Me page asks the stand-in for the user's data: the app says why and offers to log in again
        main.findViewById(R.id.tab_5).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoginDialog ? true : null);
        assertEquals("LOGIN_ON_OTHER_DEVICE", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsLogsOutAndTheSessionEnds() throws Exception {
        JSONObject me = signedIn("leaver");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        show("settings", settings);
        settings.findViewById(R.id.logout).performClick();
        waitFor(() -> started(LoginSDK.class));
        assertEquals("", UserPreferences.getUserId());
        // The logged-out session's send_online reply stops returning "1001". The lambda cannot
        // throw checked exceptions, so they are wrapped.
        waitFor(() -> {
            try {
                return MainScreenTest.post("/Login/send_online", me).getString("ret").equals("1001") ? null : true;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void qrCodeOfTheWebPageSignsItInAsThePhonesUser() throws Exception {
        signedIn("qrphone");
        // The scanner's camera only opens with this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        MainActivity main = MainScreenTest.openMain();
        main.findViewById(R.id.tab_5).performClick();
        // The QR button only exists once the Me page has loaded, so the test waits for it.
        waitFor(() -> main.<View>findViewById(R.id.btnQrCode)).performClick();
        QrLoginActivity qr = Robolectric.buildActivity(QrLoginActivity.class, waitFor(() -> started(QrLoginActivity.class))).setup().get();

        // the scanner's preview starts once its surface exists; the camera then sees the page's code
        android.view.SurfaceView surface = (android.view.SurfaceView) ((android.view.ViewGroup) qr.findViewById(R.id.scanner_view)).getChildAt(0);
        // Calls every registered surfaceCreated by hand, because Robolectric does not create the
        // surface; a copy of the callback list is iterated in case a callback changes it.
        for (android.view.SurfaceHolder.Callback c : new java.util.ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) c.surfaceCreated(surface.getHolder());
        // CodeScanner keeps its camera in a private field, read here so the test can send a
        // preview frame to it.
        Field f = com.budiyev.android.codescanner.CodeScanner.class.getDeclaredField("camera");
        f.setAccessible(true);
        android.hardware.Camera camera = (android.hardware.Camera) f.get(QrLoginActivity.Companion.getCodeScanner(qr));
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        // the web page's code as the camera sees it; ZXing's detector misses a few codes in a hundred drawn this way, which the page's reload replaces
        String page;
        // A YUV 4:2:0 frame: width*height luma bytes plus half as many chroma bytes, so 640x480
        // gives 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        boolean readable = false;
        do {
            // Each pass loads a fresh page, so a code the reader cannot read is replaced by a new
            // one.
            page = web("/web/qr_login");
            // Encodes the hex code found in the page's id="code" element as a square with sides of
            // the preview height.
            com.google.zxing.common.BitMatrix qrCode = new com.google.zxing.qrcode.QRCodeWriter().encode(page.replaceAll("(?s).*id=\"code\">([0-9A-F]+)<.*", "$1"), com.google.zxing.BarcodeFormat.QR_CODE, size.height, size.height);
            // Fills the luma plane: inside the left square, a set module becomes 0 (black) and the
            // rest 255 (white); columns past the square are white, and the chroma bytes stay 0.
            for (int y = 0; y < size.height; y++) for (int x = 0; x < size.width; x++) frame[y * size.width + x] = x < size.height && qrCode.get(x, y) ? 0 : (byte) 255;
            try {
                // Decodes the frame with the same ZXing steps a scanner would use; only a
                // successful decode ends the loop.
                new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                        new com.google.zxing.PlanarYUVLuminanceSource(frame, size.width, size.height, 0, 0, size.width, size.height, false))));
                readable = true;
            } catch (com.google.zxing.ReaderException e) {
                // another code
            }
        } while (!readable);
        // The page's link is the path of its status page, which reports who signed the web page
        // in.
        String status = page.replaceAll("(?s).*href=\"([^\"]+)\".*", "$1");
        // Sends the drawn frame to the camera's preview callback as if the camera had captured it.
        shadowOf(camera).invokePreviewCallback(frame);
        waitFor(() -> web("/web/qr_login" + status).contains("signed in as qrphone") ? true : null);
        waitFor(() -> qr.findViewById(R.id.btnQr).getVisibility() == View.VISIBLE ? true : null);
        show("qr_login", qr);
    }

    /** A user signed in on this phone, stored as LoginActivity stores it. */
    static JSONObject signedIn(String name) throws Exception {
        // Points MainScreenTest's helpers at this server before logging in through them.
        MainScreenTest.base = "http://127.0.0.1:" + port;
        // The server's login reply supplies the four values stored below.
        JSONObject me = MainScreenTest.login(name);
        UserPreferences.setUserUid(me.getString("user_uid"));
        UserPreferences.setUserId(me.getString("user_id"));
        UserPreferences.setSessionId(me.getString("session_id"));
        UserPreferences.setToken(me.getString("token"));
        return me;
    }

    /** From the app's start (policy, age notice) to the login-type list. */
    static LoginSDK openLoginSdk() throws Exception {
        // Goes through the start screen's dialogs, then builds the login-type list from the
        // activity LoginActivity starts.
        LoginActivity login = openLogin();
        return Robolectric.buildActivity(LoginSDK.class, waitFor(() -> shadowOf(login).getNextStartedActivity())).setup().get();
    }

    static LoginActivity openLogin() throws Exception {
        // Starting from StartActivity shows the two dialogs that stand before the login screen.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Dismisses the dialog tagged "webSelectDialog" with its cancel button.
        click(waitFor(() -> dialog(start, "webSelectDialog")), R.id.btn_cancel);
        // Confirms the next dialog, looked up with an empty tag, after which StartActivity starts
        // the login screen.
        click(waitFor(() -> dialog(start, "")), R.id.btnConfirm);
        return Robolectric.buildActivity(LoginActivity.class, waitFor(() -> shadowOf(start).getNextStartedActivity())).setup().get();
    }

    static LoginSDK openSdkFromLogin() throws Exception {
        // Builds LoginActivity directly without the start screen, as a second login after the
        // first has run.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        return Robolectric.buildActivity(LoginSDK.class, waitFor(() -> shadowOf(login).getNextStartedActivity())).setup().get();
    }

    /** Taps the login type at the given place in the list and opens its page. */
    static LoginPage openPage(LoginSDK sdk, int index) throws Exception {
        // The page must be a LoginPage with a non-empty "loginUrl" extra.
        tapLoginType(sdk, index);
        Intent pageIntent = waitFor(() -> shadowOf(sdk).getNextStartedActivityForResult()).intent;
        assertEquals(LoginPage.class.getName(), pageIntent.getComponent().getClassName());
        assertFalse(pageIntent.getStringExtra("loginUrl").isEmpty());
        return Robolectric.buildActivity(LoginPage.class, pageIntent).setup().get();
    }

    static void tapLoginType(LoginSDK sdk, int index) throws Exception {
        RecyclerView list = sdk.findViewById(R.id.recyclerView);
        // Waits until the adapter has more than index items, then scrolls so the row at index gets
        // a view holder.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > index ? list : null).scrollToPosition(index);
        // Waits for the row's holder, which scrolling may only bind later, and clicks its item
        // view.
        waitFor(() -> list.findViewHolderForAdapterPosition(index)).itemView.performClick();
    }

    static void text(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    /** The code the stand-in sent by SMS (it keeps it until it is used). */
    static String otp(String account) {
        // Reads the static "otps" map of the server class by reflection.
        try {
            Field f = Class.forName("com.telteto.vgame.stub.Api").getDeclaredField("otps");
            f.setAccessible(true);
            // Matches by key ending, so an entry stored with a country prefix matches the bare
            // number. Returns null until a code exists, so waitFor keeps polling.
            return ((Map<String, String>) f.get(null)).entrySet().stream().filter(e -> e.getKey().endsWith(account)).map(Map.Entry::getValue).findFirst().orElse(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The next started activity of the given class, skipping the others. */
    static Intent started(Class<?> screen) {
        // Takes the next activity from the application-wide started list; an intent of another
        // class is used up and dropped, which gives the skipping.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Returns null when the list is empty or the intent has no component, so waitFor polls
        // again.
        return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName()) ? i : null;
    }

    static String web(String path) {
        // A plain GET on the local server, returning the body as UTF-8.
        try (java.io.InputStream in = new URL("http://127.0.0.1:" + port + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Checked exceptions are wrapped, so the method can be called inside waitFor lambdas.
            throw new AssertionError(e);
        }
    }

    static String post(String path, String body) throws Exception {
        // POSTs a JSON body and returns the reply as UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The reply is read only after the output stream has been closed.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
