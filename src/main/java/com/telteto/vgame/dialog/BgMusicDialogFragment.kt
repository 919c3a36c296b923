/*
 * Shows background-music controls in a dialog fragment. The host must assign musicPlayer, and may
 * assign onDismiss, before the view is created. onCreateView inflates the binding, onViewCreated
 * wraps the binding and the player in a BgMusicController and shows it, and onDestroyView releases
 * that controller. If either dependency is missing, the fragment dismisses itself instead of
 * showing anything.
 */
package com.telteto.vgame.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.telteto.vgame.utils.livekit.BgMusicPlayerManager
import app.binding.BgMusicPlayerBinding
import app.live.announce.BgMusicController

class BgMusicDialogFragment : DialogFragment() {

    /**
     * These are public vars set from outside rather than passed in fragment arguments, so they are
     * not restored when the system recreates the fragment.
     */
    var playerController: BgMusicController? = null
    var onDismiss: Runnable? = null
    var musicPlayer: BgMusicPlayerManager? = null
    var binding: BgMusicPlayerBinding? = null

    // ── Window setup ──────────────────────────────────────────────────────────

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature works only before any content is added to the window, so it runs right
        // after the dialog is created.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, after the dialog's window exists, so the window setup is
        // applied again each time the dialog becomes visible.
        DialogUtils.setupDialogWindow(this, 0, 24)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BgMusicPlayerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // The controller is released before the binding is cleared, so it no longer holds views
        // that are being destroyed.
        playerController?.release()
        playerController = null
        binding = null
        super.onDestroyView()
    }

    // ── setupViews ────────────────────────────────────────────────────────────

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val p  = musicPlayer
        val vb = binding
        // After the system recreates the fragment, musicPlayer is null and the dialog closes.
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the state has
        // been saved.
        if (p == null || vb == null) { dismissAllowingStateLoss(); return }

        playerController = BgMusicController(
            binding  = vb,
            manager  = p,
            onOpenList  = { dismissAllowingStateLoss(); onDismiss?.run() },
            onPlayClick = { dismissAllowingStateLoss() }
        ).also { it.show() }
    }

}
