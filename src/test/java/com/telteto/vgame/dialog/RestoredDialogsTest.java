/*
 * Each test builds one dialog with its callbacks in a fresh FragmentActivity, shows it under the
 * tag "shown", recreates the activity and runs the main looper. A test passes only if the fragment
 * manager then holds no fragment with that tag. The helper first asserts that the dialog is
 * showing, so a dialog that never opened cannot pass.
 */
package com.telteto.vgame.dialog;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.opengl.GLSurfaceView;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The device turns while a dialog shows: the fragment manager re-creates it, and one whose callbacks are gone closes itself. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RestoredDialogsTest {
    private void turnWhileShowing(java.util.function.Function<FragmentActivity, DialogFragment> make) {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        DialogFragment dialog = make.apply(screen.get());
        dialog.showNow(screen.get().getSupportFragmentManager(), "shown");
        assertTrue(dialog.getDialog().isShowing());
        // recreate() destroys the activity and builds a new one, whose fragment manager restores
        // the dialog from saved state without the callbacks set in make.
        screen.recreate();
        // Idling runs any dismissal the restored dialog posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // Null means the restored dialog has closed and been removed.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("shown"));
    }

    @Test public void gamePicker() {
        turnWhileShowing(a -> {
            GameSelectFragment picker = new GameSelectFragment(a);
            // The listener is set before showing, so the first instance has its callbacks.
            picker.setGameSelectedListener((id, name, image) -> { });
            return picker;
        });
    }

    @Test public void continueOrRestart() {
        turnWhileShowing(a -> new lp.dialog.ContinuePlayDialog(new app.chapter.ContinuePlayListener(new app.chapter.ChapterListFragment(), "1", "Lighthouse",
                new com.zensatec.dalnoren.model.LpCheckChapterInfo("200", "", new com.zensatec.dalnoren.model.LpCheckChapterInfo.StateData("1", "2")))));
    }

    @Test public void beautySheet() {
        turnWhileShowing(a -> new app.dialog.BeautyDialog(new com.telteto.vgame.display.CameraDisplayDoubleInputMultithread(new GLSurfaceView(a))));
    }

    @Test public void voiceSeatRequest() {
        turnWhileShowing(a -> {
            BannerDialog request = BannerDialog.create(a);
            request.setDismissListener(() -> { });
            return request;
        });
    }

    /**
     * This test swaps the plain Application set on the class for App.
     */
    @Test @Config(application = com.telteto.vgame.app.App.class) public void arStickerSheet() {
        turnWhileShowing(a -> new ArStickerBottomSheet("", new app.beauty.BeautyController(0)));
    }
}
