package com.telteto.vgame.activity;

import static com.telteto.vgame.activity.StartFlowTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telteto.vgame.R;
import com.telteto.vgame.dialog.LaborDialogFragment;
import com.telteto.vgame.stub.StubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.config.SessionPrefs;
import app.util.UrlSigner;

/** The profile editor's agency row: a VJ in an agency picks another from the operator's list, and the stand-in keeps it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileAgencyTest {
    @BeforeClass
    public static void startServer() throws Exception { StartFlowTest.startServer(); }

    @AfterClass
    public static void stopServer() { StubServer.stop(); }

    @org.junit.After public void closeChatSocket() { new StartFlowTest().closeChatSocket(); }

    @Before
    public void pointAtServer() { new MeJobsTest().pointAtServer(); }

    @Test
    public void aVjPicksAnotherAgencyAndTheServerKeepsIt() throws Exception {
        MeJobsTest.login("agent" + System.nanoTime());
        String id = SessionPrefs.getUserId();
        com.telteto.vgame.stub.TestUsers.set(id, true, 0);
        com.telteto.vgame.data.UserPreferences.setIsVj("2"); // as the login stores the stand-in's is_vj
        String form = "application/x-www-form-urlencoded";
        String star = MeJobsTest.http("/admin/labor", "name=Star+Agency&line_name=@staragency", form).getJSONObject("data").getString("labor_id");
        MeJobsTest.http("/admin/labor", "name=Moon+Talents&line_name=@moontalents", form);
        MeJobsTest.http("/admin/user", "user_id=" + id + "&labor_id=" + star, form);
        PersonSetActivity set = Robolectric.buildActivity(PersonSetActivity.class).setup().get();
        TextView agency = set.findViewById(R.id.btnTopUpClan);
        waitFor(() -> agency.getVisibility() == View.VISIBLE && agency.getText().toString().equals("@staragency") ? true : null);
        agency.performClick();
        RecyclerView list = waitFor(() -> {
            for (Fragment f : set.getSupportFragmentManager().getFragments())
                if (f instanceof LaborDialogFragment && f.getView() != null && ((RecyclerView) f.getView().findViewById(R.id.rvTopUpClan)).getChildCount() == 2)
                    return (RecyclerView) f.getView().findViewById(R.id.rvTopUpClan);
            return null;
        });
        assertEquals(true, ((RadioButton) list.getChildAt(0).findViewById(R.id.radioTopUpList)).isChecked()); // the user's agency starts chosen
        ((RadioButton) list.getChildAt(1).findViewById(R.id.radioTopUpList)).setChecked(true);
        waitFor(() -> agency.getText().toString().equals("@moontalents") ? true : null); // the screen reloads after the pick
        java.util.HashMap<String, String> me = UrlSigner.buildBaseParams();
        me.put("other_user_id", id);
        assertEquals("@moontalents", MeJobsTest.post("/Userinfo/getUserDetailinfo_v2", me).getJSONObject("data").getJSONObject("labor_data").getString("line_name"));
    }
}
