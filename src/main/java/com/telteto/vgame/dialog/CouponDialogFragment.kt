/*
 * Shows a coupon reward message in a centered, fixed-size dialog whose accept button calls dismiss().
 * setCouponInfo must be called before the view is created, because onViewCreated formats the
 * coupon into the text then. A presenter is attached to this fragment, but every BaseView callback
 * here is empty.
 */
package com.telteto.vgame.dialog

import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import app.binding.GetFreeCouponBinding
import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView

class CouponDialogFragment : DialogFragment(), BaseView {

    /**
     * Lazy, so onCreateView and onViewCreated share the one binding inflated on first use.
     */
    private val binding by lazy { GetFreeCouponBinding.inflate(layoutInflater) }
    private val presenter = BasePresenter()
    private var coupon: String = ""
    private var roomId: String = ""

    fun setCouponInfo(coupon: String, roomId: String) {
        this.coupon = coupon
        this.roomId = roomId
        // Kept in the arguments too, so a re-created dialog shows the same coupon.
        arguments = Bundle().apply { putString("coupon", coupon); putString("room_id", roomId) }
    }

    private fun dismissOnClick(it: View?) {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        arguments?.let { coupon = it.getString("coupon", ""); roomId = it.getString("room_id", "") }

        val dm = DisplayMetrics()
        dialog?.window?.windowManager?.defaultDisplay?.getMetrics(dm)
        // Touching outside the dialog does not cancel it.
        dialog?.setCanceledOnTouchOutside(false)
        // Integer math truncates. On a 1080×2400 display, width = 1080*80/100 = 864 and height =
        // 2400*60/100 = 1440.
        val height = dm.heightPixels * 60 / 100
        val width = dm.widthPixels * 80 / 100

        dialog?.window?.apply {
            setGravity(Gravity.CENTER)
            // Overridden a few lines later by setLayout(width, height), which is the size that
            // applies.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            val decorView: View = decorView
            decorView.setBackgroundColor(Color.TRANSPARENT)
            decorView.minimumWidth = dm.widthPixels
            dialog?.window?.setLayout(width, height)
            decorView.setPadding(0, 0, 0, 0)

            decorView.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            decorView.invalidate()
        }

        binding.tvAccept.setOnClickListener {
            dismissOnClick(it)
        }

        // The coupon string fills the placeholder in text_mission_reward_get_coupons; an unset
        // coupon formats as "".
        binding.tvCoupon.text = getString(R.string.text_mission_reward_get_coupons, coupon)

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return binding.root
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun <B> onSuccess(url: String?, data: B) {

    }

    override fun <B> onFailed(url: String?, s: String?, data: B) {

    }

}
