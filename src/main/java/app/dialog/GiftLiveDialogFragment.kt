/*
 * Wraps GiftLiveDialogFragment2 for one receiving user: the factory stores that user's id in the
 * arguments, the setters pass the send type and target through, and setListener adapts the chat's
 * GiftSendListener to the base sheet's listener.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import com.telteto.vgame.bean.GiftLiveBean.MoreGiftBean
import com.telteto.vgame.dialog.GiftLiveDialogFragment2

/**
 * The gift sheet of a private chat or a profile: the live gift sheet sending to one user, with the
 * chat's own send type and callbacks.
 */
class GiftLiveDialogFragment : GiftLiveDialogFragment2() {

    interface GiftSendListener {
        fun onGiftSelected(bean: MoreGiftBean?)
        fun onSpecialGift(bean: MoreGiftBean?, quantity: Int)
        fun onGiftSent(bean: MoreGiftBean?, quantity: Int)
        fun onGiftPreview(bean: MoreGiftBean?)
        fun onTopUp()
        fun onDismiss()
    }

    companion object FACTORY {
        @JvmStatic
        fun newInstance(context: Context, targetId: String): GiftLiveDialogFragment = create(context, targetId)

        /**
         * The target id goes under the argument key "sender_id".
         */
        fun create(context: Context, targetId: String): GiftLiveDialogFragment =
            GiftLiveDialogFragment().apply { arguments = Bundle().apply { putString("sender_id", targetId) } }
    }

    fun setSendType(type: String?) = setLiveStatus(type)

    fun setTarget(userId: String?, userName: String?) = setUserInfo(userId, userName)

    fun setListener(chat: GiftSendListener) {
        setListener(object : GiftLiveDialogFragment2.GiftSendListener {
            override fun onGiftSelected(bean: MoreGiftBean?) {
                // A selection is reported twice, first as a selection and then as a preview.
                chat.onGiftSelected(bean)
                chat.onGiftPreview(bean)
            }
            // Insufficient balance and send start are not passed on to the chat.
            override fun onInsufficientBalance() {}
            override fun onGiftSendStart(bean: MoreGiftBean?) {}
            override fun onTopUp() = chat.onTopUp()
            // The quantity passed on is the bean's number, or 0 when bean or number is null; the
            // amount string and combo flag are dropped.
            override fun onGiftSent(bean: MoreGiftBean?, amount: String, isCombo: Boolean) = chat.onGiftSent(bean, bean?.number ?: 0)
            override fun onAutoSend(bean: MoreGiftBean?, amount: String) = chat.onSpecialGift(bean, bean?.number ?: 0)
            override fun onDismiss() = chat.onDismiss()
        })
    }
}
