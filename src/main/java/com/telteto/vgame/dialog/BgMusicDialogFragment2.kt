/*
 * Shows a background-music playlist as a dialog anchored to the bottom of the screen at 70% of
 * screen height, and hands the layout binding and a BgMusicPlayerManager to a BgMusicPanel.
 * setMusicManager must be called before the view is created; if no manager is set, onViewCreated
 * dismisses the dialog at once. The manager and both actions are plain fields, so a re-created
 * instance has none of them and closes itself. The panel's cancel and confirm callbacks route
 * through runCancelAction and runConfirmAction to the caller's Runnables. onDestroyView hides the
 * panel and drops both references.
 */
package com.telteto.vgame.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.telteto.vgame.utils.livekit.BgMusicPlayerManager
import app.binding.BgMusicPlaylistBinding
import app.live.announce.BgMusicPanel

class BgMusicDialogFragment2 : DialogFragment() {

    private var binding: BgMusicPlaylistBinding? = null
    private var playerController: BgMusicPanel? = null

    private var cancelAction: Runnable? = null
    private var confirmAction: Runnable? = null

    private var musicManager: BgMusicPlayerManager? = null

    /**
     * Cancel leaves the dialog open and only runs the caller's Runnable, if one is set.
     */
    private fun runCancelAction() {
        cancelAction?.run()
    }

    private fun runConfirmAction() {
        // Confirm closes the dialog first, allowing state loss so the call does not throw after
        // state is saved. It then runs the caller's action.
        dismissAllowingStateLoss()
        confirmAction?.run()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature must run before content is added, so the title bar is removed in
        // onCreateDialog.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    fun setMusicManager(manager: BgMusicPlayerManager?) {
        musicManager = manager
    }

    fun setCancelAction(action: Runnable?) {
        cancelAction = action
    }

    fun setConfirmAction(action: Runnable?) {
        confirmAction = action
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BgMusicPlaylistBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // The panel is hidden while the binding is still valid, and only then are both references
        // cleared.
        playerController?.hide()
        playerController = null
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.displayMetrics.heightPixels * 70 / 100
            )
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val manager = musicManager
        val bnd = binding
        // Local copies let the nullable fields be smart-cast for the constructor call.
        if (manager != null && bnd != null) {
            playerController = BgMusicPanel(
                bnd,
                manager,
                { runCancelAction() },
                { runConfirmAction() },
            )
            playerController?.show()
        } else {
            dismissAllowingStateLoss()
        }
    }
}
