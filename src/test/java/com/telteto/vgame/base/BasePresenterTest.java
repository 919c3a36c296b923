/*
 * Checks that a presenter attached with a read timeout of 1 reports failure through onFailed when
 * a local socket accepts the connection but never replies. The test pumps the Robolectric main
 * looper in a polling loop, because view callbacks can only run once that looper is idled. Its
 * 6000 ms bound is well under the 30 s default, so only the shorter timeout lets it pass.
 */
package com.telteto.vgame.base;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telteto.vgame.bean.BaseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.HashMap;

/** A presenter attached with its own read timeout gives up on a silent server after that time, not the default 30 s. */
@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {
    @Test
    public void attachWithReadTimeoutUsesIt() throws Exception {
        System.setProperty("vgame.apiSecret", "dev-secret");
        System.setProperty("vgame.hashSalt", "dev-salt");
        // A one-element array lets the anonymous view write the alert, since a captured local must
        // be effectively final.
        String[] failed = new String[1];
        BasePresenter presenter = new BasePresenter();
        presenter.attachView(new BaseView() {
            @Override public <B> void onSuccess(String url, B data) {}
            @Override public <B> void onFailed(String url, String alert, B data) { failed[0] = alert; }
            @Override public void showLoading() {}
            @Override public void hideLoading() {}
        }, 1);
        // Port 0 picks a free port, and the socket stays open for the whole wait, closing only
        // after the loop.
        try (ServerSocket silent = new ServerSocket(0)) { // takes the connection, never answers
            presenter.loadNetData("http://127.0.0.1:" + silent.getLocalPort() + "/slow", new HashMap<>(), BaseBean.class, false);
            // Polls every 50 ms for at most 6000 ms, stopping as soon as an alert is recorded.
            for (long end = System.currentTimeMillis() + 6000; failed[0] == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // Still null means no failure arrived within the six seconds.
        assertNotNull(failed[0]);
    }
}
