/*
 * Shows a loading dialog that asks the server for an agent and hands the returned user id, or the
 * error message, to a listener. onCreateView inflates the binding and registers the dialog as the
 * presenter's view. onViewCreated sizes the window and card, then starts the request. The
 * presenter answers through onSuccess or onFailed, which act only on the find_agent path, so the
 * listener must be set before the response arrives or the result is dropped.
 */
package com.telteto.vgame.dialog

import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import app.binding.DialogGoldmanLoadingBinding
import app.log.Logger
import app.util.ParamsBuilder
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.GoldManFindAgentBean
import com.telteto.vgame.data.UrlConfig

class FindAgentDialog : DialogFragment(), BaseView {
    @JvmField
    var listener: FindAgentListener? = null
    /**
     * The success callback gets only the agent's user id string, not the whole bean.
     */
    interface FindAgentListener {
        fun onFailure(message : String)
        fun onFindAgent(bean : String)
    }
    companion object {
        fun newInstance(): FindAgentDialog {
            var instance = FindAgentDialog()
            instance.arguments = Bundle()
            return instance
        }
    }
    @JvmField
    var presenter: BasePresenter = BasePresenter()
    /**
     * Set in onCreateView; reading it earlier, as onViewCreated would if called first, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogGoldmanLoadingBinding

    fun setListener(listener: FindAgentListener) {
        this.listener = listener
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Sử dụng ViewBinding để inflate layout
        binding = DialogGoldmanLoadingBinding.inflate(inflater)

        // Gắn view vào presenter
        presenter.attachView(this)

        return binding.root // Trả về root view từ binding
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun <B> onSuccess(url: String?, data: B) {
        // Thành công fetch data
        if (url?.replace(UrlConfig.fallbackUrl, "") == "/Userinfo/find_agent") {
            // The cast matches the class passed to loadNetData; any other type throws
            // ClassCastException.
            val bean = data as GoldManFindAgentBean
            Logger.info("Api Find "+bean.data.user_id)
            listener?.onFindAgent(bean.data.user_id)
        }
    }

    override fun <B> onFailed(url: String?, message: String?, data: B) {
        // Xử lý lỗi
        if (url?.replace(UrlConfig.fallbackUrl, "") == "/Userinfo/find_agent") {
            // A null message reaches the listener as the text "null".
            listener?.onFailure(message.toString())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Thiết lập kích thước và vị trí như yêu cầu
        val displayMetrics = DisplayMetrics()
        // If the dialog or window is null, the metrics stay zero and the card below is sized 0 by
        // 0.
        dialog?.window?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val targetHeight = (displayMetrics.heightPixels * 35) / 100
        // For a 1080 by 2000 screen the card becomes 864 wide and 700 tall.
        val targetWidth = (displayMetrics.widthPixels * 80) / 100

        dialog?.window?.apply {
            setGravity(Gravity.CENTER)
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)  // Wrap content để tùy chỉnh kích thước
            decorView.apply {
                setBackgroundColor(Color.TRANSPARENT)
                minimumWidth = displayMetrics.widthPixels
                // This later call overrides the WRAP_CONTENT set above, so the transparent window
                // fills the display while only the card is visible.
                dialog?.window?.setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels)
                setPadding(0, 0, 0, 0)
                layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                invalidate()
            }
        }

        // Đặt kích thước cho `cardMain`
        val cardLayoutParams = binding.cardMain.layoutParams
        cardLayoutParams.width = targetWidth
        cardLayoutParams.height = targetHeight
        binding.cardMain.requestLayout()  // Cập nhật lại layout

        val params = ParamsBuilder.getBaseParams()
        presenter.loadNetData("${UrlConfig.fallbackUrl}/Userinfo/find_agent", params,
            GoldManFindAgentBean::class.java)
    }
}
