/*
 * Hosts a blacklist screen as a bottom sheet that opens fully expanded. The list itself is a child
 * fragment placed in the sheet's frame once the view exists. When the dialog window is shown, a
 * show listener pins the sheet's height and expands it. Tapping the dim overlay or the close
 * button dismisses the sheet.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.SheetBlackListBinding
import app.fragment.ChatBlacklistFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telteto.vgame.R

@SuppressLint("ValidFragment")
class BlackListDialog : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView; onViewCreated reads it with !!, so it must be inflated before any setup
     * runs.
     */
    private var binding: SheetBlackListBinding? = null

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme2

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The listener runs after the window is shown, so the framework's bottom-sheet container
        // already exists and has a measured height.
        dialog.setOnShowListener {
            onSheetShow(it)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SheetBlackListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(binding!!.root)
    }

    private fun setupViews(mContentView: View) {
        // Added through childFragmentManager, so the list fragment lives and dies with this
        // dialog. replace removes any fragment already in the frame.
        val fragment = ChatBlacklistFragment(R.color.white, R.color.a79eaa)
        childFragmentManager.beginTransaction().apply {
            replace(R.id.frameFragmentView1, fragment, "BlackList")
            commit()
        }
        binding?.overlay?.setOnClickListener(this::onBackgroundClick)
        binding?.btnClose?.setOnClickListener(this::onButtonClick)
    }

    private fun onBackgroundClick(view: View) {
        dismiss()
    }

    private fun onButtonClick(view: View) {
        dismiss()
    }

    private fun onSheetShow(di: DialogInterface) {
        expandSheet(di as BottomSheetDialog)
    }

    private fun expandSheet(dialog: BottomSheetDialog) {
        // The !! throws if the dialog layout has no design_bottom_sheet view.
        val sheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val sheetBehavior = BottomSheetBehavior.from(sheet)
        val layoutParams = sheet.layoutParams
        // Fixes the sheet to the pixel height it has when shown, not its layout-derived height.
        layoutParams?.height = sheet.height
        sheet.layoutParams = layoutParams
        // 3 is BottomSheetBehavior's expanded state.
        sheetBehavior.state = 3
    }
}
