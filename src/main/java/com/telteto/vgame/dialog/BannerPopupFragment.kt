/*
 * Shows one banner image in a dialog that fills the whole window over a transparent background,
 * and reports the banner's open type and UI type to a caller-supplied listener when the image is
 * tapped. newInstance stores the banner in the arguments Bundle, and onCreate reads it back, so
 * the banner is still there when the fragment manager re-creates the dialog. The listener is a
 * plain field, so it is not kept across re-creation. onViewCreated sizes the window, then
 * bindViews wires both buttons and starts the Glide image load.
 */
package com.telteto.vgame.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.telteto.vgame.bean.HomeListBean
import app.binding.FragmentPopupLuckyDragBinding

/**
 * Full-screen banner popup dialog.
 *
 *  - Close button triggers dismiss()
 *  - Image tap reports the banner's open type and UI type to the registered
 *    OnBannerClickListener, then dismisses the dialog
 */
class BannerPopupFragment : DialogFragment() {

    interface OnBannerClickListener {
        fun onBannerClick(openType: String, typeUi: String)
    }

    private lateinit var mBinding: FragmentPopupLuckyDragBinding
    /**
     * Null when the arguments hold no banner or hold another type; the image then stays empty and
     * a tap on it does nothing.
     */
    private var bannerData: HomeListBean.DataBannerIcon? = null
    private var clickListener: OnBannerClickListener? = null

    companion object {
        fun newInstance(popupData: HomeListBean.DataBannerIcon): BannerPopupFragment =
            BannerPopupFragment().apply {
                // This key must match the one read back in onCreate.
                arguments = Bundle().apply { putSerializable("key_popup_data", popupData) }
            }
    }

    fun setBannerClickListener(listener: OnBannerClickListener) {
        this.clickListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the typed getSerializable overload is used; older releases use the untyped
        // call with an as? cast, which yields null instead of throwing on a type mismatch.
        bannerData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("key_popup_data", HomeListBean.DataBannerIcon::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable("key_popup_data") as? HomeListBean.DataBannerIcon
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentPopupLuckyDragBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            // The window exists once the view is created, so sizing and the transparent background
            // are applied here, letting the layout supply the whole visible frame.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        bindViews()
    }

    private fun bindViews() {
        mBinding.ivCloseReward.setOnClickListener { onCloseClick(it) }
        mBinding.ivReward.setOnClickListener { onBannerClick(it) }

        bannerData?.let {
            Glide.with(mBinding.ivReward).load(it.img).into(mBinding.ivReward)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onBannerClick(view: View) {
        bannerData?.let {
            // The listener runs before dismiss, while the fragment is still attached; with no
            // listener set, a tap only closes the dialog.
            clickListener?.onBannerClick(it.openType, it.typeUi)
            dismiss()
        }
    }
}
