/*
 * A bottom sheet that shows an image's like count and embeds a LikeListFragment for that image.
 * newInstance puts the image id and count in the arguments. onViewCreated reads them, shows the
 * count and places the list fragment in frmContent. Count updates from the list are written to the
 * header and passed on to the sheet's own listener.
 */
package app.live2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragmentDialogCustomBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telteto.vgame.R

@SuppressLint("ValidFragment")
class ImageLikeSheet : BottomSheetDialogFragment() {

    private var imageId: String? = ""
    private var likeCount: String? = ""
    private var listener: OnLikeCountListener? = null

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
    var sheetBinding: FragmentDialogCustomBinding? = null

    fun setListener(listener: OnLikeCountListener?) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        sheetBinding = FragmentDialogCustomBinding.inflate(inflater, container, false)
        return sheetBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reading from arguments keeps the values when the framework recreates the fragment; a
        // missing key gives null, which leaves the count text empty.
        imageId = arguments?.getString("id_img")
        likeCount = arguments?.getString("numLike")

        sheetBinding?.tvNum?.text = likeCount

        val fragment = LikeListFragment.newInstance(imageId)
        fragment.setListener(object : LikeListFragment.LikeCountListener {
            override fun onLikeCount(count: String?) {
                sheetBinding?.tvNum?.text = count
                listener?.onLikeCountChanged(count)
            }
        })

        // replace swaps out any fragment already in frmContent, so running this again does not
        // stack list fragments.
        childFragmentManager.beginTransaction()
            .replace(R.id.frmContent, fragment)
            .commit()
    }

    companion object {
        @JvmStatic
        fun newInstance(idImg: String?, numLike: String?): ImageLikeSheet {
            return ImageLikeSheet().apply {
                arguments = Bundle().apply {
                    putString("id_img", idImg)
                    putString("numLike", numLike)
                }
            }
        }
    }

    interface OnLikeCountListener {
        fun onLikeCountChanged(count: String?)
    }
}
