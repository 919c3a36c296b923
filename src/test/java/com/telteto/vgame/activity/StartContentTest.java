package com.telteto.vgame.activity;

import static com.telteto.vgame.activity.StartFlowTest.click;
import static com.telteto.vgame.activity.StartFlowTest.dialog;
import static com.telteto.vgame.activity.StartFlowTest.show;
import static com.telteto.vgame.activity.StartFlowTest.waitFor;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.telteto.vgame.R;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.StoragePaths;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** What an operator put on the backend shows at the start: the VIP rank art is fetched into the rank folder, and the next start shows the start banner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartContentTest {
    @BeforeClass public static void startServer() throws Exception { MainScreenTest.startServer(); }

    @AfterClass public static void stopServer() { MainScreenTest.stopServer(); }

    @org.junit.After public void closeChatSocket() { new StartFlowTest().closeChatSocket(); }
    @Before public void pointAtServer() { new StartFlowTest().pointAtServer(); new MainScreenTest().pointAtServer(); }

    @Test
    public void rankArtIsFetchedAndTheStartBannerShows() throws Exception {
        String boundary = "b0undary";
        String art = new JSONObject(MainScreenTest.http("/upload/app", "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file_name\"\r\n\r\nrank1.png\r\n--" + boundary
                + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"rank1.png\"\r\nContent-Type: image/png\r\n\r\nPNG\r\n--" + boundary + "--\r\n",
                "multipart/form-data; boundary=" + boundary)).getString("full_url_name");
        // The art's URL goes into two form bodies, so it is percent-encoded once and the same
        // value serves both admin calls.
        String url = URLEncoder.encode(art, StandardCharsets.UTF_8);
        MainScreenTest.http("/admin/rank", "rank_id=1&coupon=100&name=Bronze&images=" + url, "application/x-www-form-urlencoded");
        MainScreenTest.http("/admin/banner", "place=first&name=Welcome&img=" + url, "application/x-www-form-urlencoded");

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        click(waitFor(() -> dialog(start, "webSelectDialog")), R.id.btn_cancel);
        click(waitFor(() -> dialog(start, "")), R.id.btnConfirm);
        // the first start fetches the rank art; a start that finds it in place shows the start banner
        waitFor(() -> AppPreferences.getVipRankKey().isEmpty() ? null : true);
        assertTrue(new File(StoragePaths.filesDir + "rank/rank_img/1").exists());
        // A second StartActivity in the same process finds the rank art already on disk, which is
        // the case in which the banner is shown.
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        // layout_skip turning visible shows that the banner is up.
        waitFor(() -> again.findViewById(R.id.layout_skip).getVisibility() == View.VISIBLE ? true : null);
        show("start-banner", again);
    }
}
