/*
 * Menu position i selects subtitle index i - 1, so position 2 selects index 1, and position 0
 * gives -1 and also hides and clears the subtitle text. A subtitle load is requested afterwards in
 * every case.
 */
package app.live2

import android.view.View
import app.binding.PlayPlaySeriesBinding
import com.telteto.vgame.dialog.MenuDialog

class OptionSelectListener(private val fragment: PlayPlaySeriesFragment) : MenuDialog.MenuItemClickListener {

    override fun onMenuItemClick(i: Int) {
        fragment.setSubtitleIndex(i - 1)

        if (i == 0) {
            val binding = fragment.binding as PlayPlaySeriesBinding
            binding.subTitleText.visibility = View.GONE
            binding.subTitleText.text = ""
        }

        fragment.onSubtitleLoadRequest()
    }
}
