/*
 * Shows the current price between its min and max limits, checks the typed value on commit and
 * posts it to /Userinfo/edit_chat_price with the price type. The value is held in pending until
 * the server answers. Only a successful answer hands it to the listener and closes the dialog; a
 * failure leaves the dialog open and shows the server's message.
 */
package com.telteto.vgame.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import app.binding.DialogLevelChatBinding
import app.util.ParamsBuilder
import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.ChatListPriceBean

/**
 * Edits one chat price (type "1" message, "2" voice, "3" image, "4" video) within the limits of
 * the price list; the saved price goes to the listener.
 */
class PriceDialog(
    context: Context,
    private val title: String,
    private val price: String?,
    priceList: ChatListPriceBean,
    private val min: String,
    private val max: String,
    private val type: String
) : Dialog(context, R.style.dialogNew), BaseView {

    interface OnPriceChangedListener {
        fun onPriceChanged(price: String)
    }

    private val binding = DialogLevelChatBinding.inflate(LayoutInflater.from(context))
    private val presenter = BasePresenter()
    private var listener: OnPriceChangedListener? = null
    /**
     * The value sent in the last request; onSuccess passes this on rather than rereading the
     * field, which may have been edited since.
     */
    private var pending = ""

    fun setListener(listener: OnPriceChangedListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setTitle(title)
        presenter.attachView(this)
        binding.edtLevelChat.setText(price ?: "")
        binding.levelMin.text = context.getString(R.string.text_chat_price_min, min)
        binding.levelMax.text = context.getString(R.string.text_chat_price_max, max)
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.commitChat.setOnClickListener {
            val value = binding.edtLevelChat.text.toString().trim()
            val number = value.toIntOrNull()
            // Accepts whole numbers within min..max inclusive: with min "10" and max "100", "10"
            // and "100" pass, while "9", "101", "12.5" or an empty field show the range as a toast
            // and send nothing.
            if (number == null || number < min.toInt() || number > max.toInt()) {
                Toast.makeText(context, "$min - $max", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            pending = value
            val params = ParamsBuilder.getBaseParams()
            params["type"] = type
            params["price"] = value
            presenter.loadNetData("/Userinfo/edit_chat_price", params, BaseBean::class.java, false)
        }
    }

    /**
     * Every success closes the dialog, since commit is the only request it sends.
     */
    override fun <B> onSuccess(url: String?, data: B) {
        listener?.onPriceChanged(pending)
        dismiss()
    }

    override fun <B> onFailed(url: String?, message: String?, data: B) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun showLoading() {}
    override fun hideLoading() {}
}
