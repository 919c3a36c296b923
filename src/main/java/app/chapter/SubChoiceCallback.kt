/*
 * Follows the ExoPlayer state of a story segment and decides what comes next. The loading state is
 * mirrored into the shared loadingFlag. Loading, ready and ended states hide the overlays. When
 * playback ends, sub_ct_isnext picks whether to advance or show the chapter end dialog.
 */
package app.chapter

import android.view.View
import androidx.media3.common.Player
import com.zensatec.dalnoren.model.LpChapterSubInfo
import kotlin.jvm.internal.Ref
import lp.dialog.ChapterEndDialog

class SubChoiceCallback(
    private val loadingFlag: Ref.BooleanRef,
    private val fragment: ChapterPlayerFragment,
    private val subInfo: LpChapterSubInfo
) : Player.Listener {

    override fun onIsLoadingChanged(isLoading: Boolean) {
        // The flag is shared by reference, so the code that created it sees the change at once.
        loadingFlag.element = isLoading
        if (!isLoading) {
            fragment.binding.controller.visibility = View.GONE
            fragment.binding.loadingIndicator.visibility = View.GONE
        }
    }

    override fun onPlaybackStateChanged(i: Int) {
        // The values are the Media3 Player states: 1 idle, 2 buffering, 3 ready, 4 ended.
        when (i) {
            3 -> {
                fragment.binding.loadingIndicator.visibility = View.GONE
                fragment.binding.controller.visibility = View.GONE
            }
            4 -> {
                fragment.binding.loadingIndicator.visibility = View.GONE
                fragment.binding.controller.visibility = View.GONE

                // "0" moves on with next key "0". "1" follows the first choice's next key with no
                // prompt. Any other value ends the chapter with ChapterEndDialog.
                when (subInfo.data[0].sub_ct_isnext) {
                    "0" -> {
                        fragment.callback.onStateChange(
                            "0",
                            subInfo.data[0].sub_ct_index_key
                        )
                    }
                    "1" -> {
                        fragment.callback.onStateChange(
                            subInfo.data[0].sub_ct_choise_list[0].sub_ct_choise_index_key_next,
                            subInfo.data[0].sub_ct_index_key
                        )
                    }
                    else -> {
                        ChapterEndDialog(
                            fragment.groupId,
                            fragment.chapName,
                            ChapterEndListener(fragment)
                        ).show(
                            fragment.childFragmentManager,
                            "Chapter End"
                        )
                    }
                }
            }
            1 -> {
                // Idle clears the loading flag but leaves the overlays as they are.
                loadingFlag.element = false
            }
            2 -> {
                fragment.binding.loadingIndicator.visibility = View.GONE
                // While buffering, the controller is shown unless repeat is on.
                if (!fragment.repeatEnabled) {
                    fragment.binding.controller.visibility = View.VISIBLE
                } else {
                    fragment.binding.controller.visibility = View.GONE
                }
            }
        }
    }

}
