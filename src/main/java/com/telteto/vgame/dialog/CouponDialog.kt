/*
 * Lets the user enter an amount in a dialog pinned to the bottom of the screen and checks it
 * against a min-max range from dataChatMe before calling the registered OnCommitListener.
 * couponType chooses between the video and image price pairs, which fill the hint and the range
 * caption. A focus listener and a TextWatcher keep the field ending in "00". setLoading swaps the
 * OK button for a loading view while a commit is in progress, loadImage fills the album preview,
 * and showToast keeps only one toast of this dialog on screen.
 */
package com.telteto.vgame.dialog

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import com.bumptech.glide.Glide
import com.telteto.vgame.R
import com.telteto.vgame.bean.TokenBean
import app.binding.DialogPaidAlbumBinding

class CouponDialog (context: Context,
                    private var dataChatMe: TokenBean.DataChatMe,
                    private val couponType: Int
): Dialog(context, R.style.dialogNew) {
    interface OnCommitListener {
        fun onCommit()
    }
    private var listener: OnCommitListener? = null
    private var toast: Toast? = null
    private val inputText = ""
    /**
     * Inflated on first access, so getInputText, setLoading and loadImage all share the one view
     * tree that onCreate later sets as content.
     */
    val binding by lazy {
        DialogPaidAlbumBinding.inflate(layoutInflater)
    }

    /**
     * Returns the raw field text, which after the watcher below normally ends in "00", for example
     * "500".
     */
    fun getInputText(): String {
        return binding.editText.text.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val window = this.window
        val wlp = window?.attributes
        wlp?.gravity = Gravity.BOTTOM // Đặt vị trí dialog ở cuối màn hình

        // Đặt kích thước của dialog
        wlp?.width = WindowManager.LayoutParams.MATCH_PARENT // Chiều rộng là 100%
        wlp?.height = WindowManager.LayoutParams.WRAP_CONTENT // Chiều cao tự điều chỉnh

        window?.attributes = wlp
        // couponType 1 uses the video price range, any other value the image range
        if(couponType == 1) {
            binding.editText.hint = this.dataChatMe.chat_lock_vdo_min + "-" + this.dataChatMe.chat_lock_vdo_max
            // Every time the field gains focus its content is reset to "00", dropping any earlier
            // entry.
            binding.editText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                if(hasFocus) {
                    binding.editText.setText("00")
                }
            }
            binding.textMinMax.text = "*" + context.getString(R.string.text_price) + " " + this.dataChatMe.chat_lock_vdo_min + "-" + this.dataChatMe.chat_lock_vdo_max + " " + "${context.getString(R.string.text_coupon)}"
        } else {
            binding.editText.hint = " " + this.dataChatMe.chat_lock_img_min + "-" + this.dataChatMe.chat_lock_img_max
            binding.editText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                if(hasFocus) {
                    binding.editText.setText("00")
                }
            }
            binding.textMinMax.text = "*" + context.getString(R.string.text_price) + " " + this.dataChatMe.chat_lock_img_min + "-" + this.dataChatMe.chat_lock_img_max + " " + "${context.getString(R.string.text_coupon)}"
        }
        binding.editText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Text that does not end in "00" becomes "00" with the cursor at the start, so digits are
            // typed in front of it. Emptying the field also restores "00".
            override fun afterTextChanged(s: Editable?) {
                // Typing 5 in front of "00" gives "500", which is kept; deleting one zero gives
                // "50", which is replaced. The replace and setText calls re-enter this method, and
                // that stops because "00" passes the check.
                if (s != null && s.length != 0) {
                    if (!s.toString().endsWith("00")) {
                        s.replace(0, s.length, "00")
                        binding.editText.setSelection(0)
                    }
                }else{
                    binding.editText.setText("00");
                }
            }
        })
        binding.btnOk.setOnClickListener {
            if (binding.editText.text.toString() == "") {
                showToast(context.getString(R.string.text_not_null_coupon))
            } else {
                // All four limits go through parseInt, which throws on non-numeric text, so both
                // pairs must be integer strings even when only one pair is used.
                var chat_lock_vdo_min = Integer.parseInt(this.dataChatMe.chat_lock_vdo_min)
                var chat_lock_vdo_max = Integer.parseInt(this.dataChatMe.chat_lock_vdo_max)
                var chat_lock_img_min = Integer.parseInt(this.dataChatMe.chat_lock_img_min)
                var chat_lock_img_max = Integer.parseInt(this.dataChatMe.chat_lock_img_max)
                var lengt = 0
                // Input that does not parse as an Int, for example a number beyond Int range,
                // leaves lengt at 0, which passes only if the minimum is 0 or less.
                try {
                    lengt = Integer.parseInt(binding.editText.text.toString())
                } catch (e: Exception) {
                }
                if(couponType == 1) {
                    // Bounds are inclusive: with min 100 and max 5000, both 100 and 5000 commit
                    // while 9900 shows the range toast.
                    if(lengt < chat_lock_vdo_min || lengt > chat_lock_vdo_max) {
                        showToast(context.getString(R.string.text_not_null_coupon_result))
                    } else {
                        // With no listener set, a valid amount does nothing.
                        listener?.onCommit()
                    }
                } else {
                    if(lengt < chat_lock_img_min || lengt > chat_lock_img_max) {
                        showToast(context.getString(R.string.text_not_null_coupon_result))
                    } else {
                        listener?.onCommit()
                    }
                }
            }
        }
    }
    /**
     * While loading, the OK button is removed and back or outside cancel is blocked, so the amount
     * cannot be committed twice.
     */
    fun setLoading (loading: Boolean) {
        if (loading) {
            setCancelable(false)
            binding.llLoading.visibility = View.VISIBLE
            binding.btnOk.visibility = View.GONE
        } else {
            setCancelable(true)
            binding.llLoading.visibility = View.GONE
            binding.btnOk.visibility = View.VISIBLE
        }
    }

    fun setOnCommitListener(listener: OnCommitListener?) {
        this.listener = listener
    }

    /**
     * Shows the colour placeholder until Glide finishes, then crops the image to fill imgAlbum.
     */
    fun loadImage(uri: Uri) {
        Glide.with(binding.imgAlbum)
            .load(uri)
            .placeholder(R.color.app_pink60)
            .centerCrop()
            .into(binding.imgAlbum)
    }

    fun showToast(message: String?) {
        // Kiểm tra nếu có Toast hiện tại, hủy nó
        toast?.cancel()

        // Tạo Toast mới và hiển thị
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        toast?.show()
    }
}
