/*
 * Shows a full-screen, non-cancellable warning dialog built from a CaptureData and a return code
 * passed in its arguments. newInstance packs both into the Bundle, and onViewCreated reads them
 * back and picks one of two layouts. For code "8888" it shows a red notice with a tappable help
 * link and no input; otherwise it shows a yellow notice where the user must retype default_note to
 * enable submit. Submitting posts order_no and the typed note through the BasePresenter created in
 * onCreate, then closes the dialog. The BaseView callbacks are empty, so the request's outcome
 * never reaches the screen.
 */
package com.telteto.vgame.dialog

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import app.binding.CaptureWarningDialogBinding
import app.log.Logger
import app.settings.PreferenceStore
import app.util.ParamsBuilder
import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.CaptureDetectBean.CaptureData
import com.telteto.vgame.data.UrlConfig

class CaptureWarningDialogFragment : DialogFragment(), BaseView {
    var captureData: CaptureData? = null
    private val binding by lazy { CaptureWarningDialogBinding.inflate(layoutInflater) }
    private var presenter: BasePresenter? = null
    var retCode: String = ""
    /**
     * Turns the phrase "Help Center", or its Thai counterpart when the stored language is "th",
     * inside str into a blue underlined link that opens a DashBoardLiveDialogFragment loaded with
     * captureData's contact URL.
     */
    fun setupHelpLink(str: String?) {
        val fullText = str

        val spannable = SpannableString(fullText)

        var clickableStart = 0
        var clickableEnd = 0
        // clickableEnd holds the length of the link text
        if (PreferenceStore(context).languageVgame == "th") {
            clickableStart = str?.indexOf("ศูนย์ช่วยเหลือ") ?: 0 // เริ่มตรง "Help Center"
            clickableEnd = 14
        } else {
            clickableStart = str?.indexOf("Help Center") ?: 0 // เริ่มตรง "Help Center"
            // "Help Center" has 11 characters, so for str = "See Help Center" the start is 4 and
            // the span runs from 4 to 15.
            clickableEnd = 11
        }

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The link dialog is shown on the activity's fragment manager, and a missing
                // contact falls back to an empty URL.
                DashBoardLiveDialogFragment.newInstance(
                    requireActivity(),
                    75
                ).also { it.setUrl(captureData?.contact ?: "") }.show(requireActivity().supportFragmentManager, "")

            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.BLUE         // สีตัวอักษร
                ds.isUnderlineText = true     // ขีดเส้นใต้
            }
        }

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from joining the link.
        if (clickableStart >= 0) spannable.setSpan(
            clickableSpan,
            clickableStart,
            clickableStart + clickableEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvMore.text = spannable
        // A transparent highlight hides the default press flash over the link.
        binding.tvMore.highlightColor = Color.TRANSPARENT
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        binding.tvMore.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun hideLoading() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run in onCreate, before the dialog is built, for the full-screen no-title
        // theme to apply.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        // The presenter is attached here so onSaveClick can use it, and its replies come back to
        // onSuccess and onFailed.
        presenter = BasePresenter().also {
            it.attachView(this)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return binding.root
    }

    override fun <B> onFailed(taskUrl: String?, code: String?, data: B) {

    }

    override fun <B> onSuccess(taskUrl: String?, data: B) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // API 33 added the typed getSerializable overload. Older versions use the untyped call
        // with a safe cast, which yields null on a type mismatch.
        captureData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(
                "data",
                CaptureData::class.java
            )
        } else {
            arguments?.getSerializable("data") as? CaptureData

        }
        // A missing "ret" becomes an empty string, which selects the yellow branch below.
        retCode= arguments?.getString("ret")?:""
        // Neither the back press nor a tap outside closes the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val dialogRoot = this.decorView
            dialogRoot.setBackgroundColor(Color.WHITE)
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            dialogRoot.setPadding(0, 0, 0, 0)

            dialogRoot.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            dialogRoot.invalidate() // บังคับให้วาดใหม่
        }
        // When no CaptureData arrived, nothing is filled in and the layout keeps its defaults.
        captureData?.let {
            if(retCode =="8888"){
                binding.tvTitle.setTextColor(resources.getColor(R.color.redlive,null))
                binding.imgTitle.setImageResource(R.mipmap.ic_warning_red)
                binding.linearRedWarning.visibility= View.VISIBLE
                binding.frameEditWarning.visibility= View.GONE
                binding.btnSubmit.visibility= View.GONE
                // Only this branch turns the help phrase into a link; the yellow branch shows more
                // as plain text.
                setupHelpLink(it.more)
            }else{
                binding.tvTitle.setTextColor(resources.getColor(R.color.yellow,null))
                binding.imgTitle.setImageResource(R.mipmap.ic_warning_yellow)
                binding.linearRedWarning.visibility= View.GONE
                binding.frameEditWarning.visibility= View.VISIBLE
                binding.btnSubmit.visibility= View.VISIBLE
                binding.tvMore.setText(it.more?:"")

            }

            // Each missing field shows "No Data" instead of staying blank.
            binding.tvTitle.setText(it.title ?: "No Data")
            binding.tvTopic.setText(it.topic ?: "No Data")
            binding.tvDetail.setText(it.detail ?: "No Data")
            binding.tvWarningHint.setText(it.default_note ?: "No Data")
            binding.tvReasonValue.setText(it.remark ?: "No Data")
            binding.tvTimeRelease.setText(it.unlock_time ?: "No Data")
        }

        binding.edWarning.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Logger.debug("onTextChanged Typing $s")
            }

            override fun afterTextChanged(s: Editable?) {
                Logger.debug("afterTextChanged Typing $s")
                Logger.debug("afterTextChanged Typing ${captureData?.default_note}")
                Logger.debug("afterTextChanged Typing ${s.toString() == captureData?.default_note}")
                // Submit becomes enabled only when the typed text matches default_note ignoring
                // case. For example, typing "i agree" for a note of "I Agree" enables it, and any
                // later edit that breaks the match disables it again.
                if(s.toString().lowercase() == captureData?.default_note.toString().lowercase()){
                    binding.btnSubmit.isEnabled = true
                }
                else{
                    binding.btnSubmit.isEnabled = false
                }
            }
        })
        binding.btnSubmit.setOnClickListener {
            onSaveClick(it)
        }
    }

    /**
     * Sends the order number and the typed note, then dismisses at once without waiting for the
     * reply.
     */
    private fun onSaveClick(it: View?) {
        val params = ParamsBuilder.getBaseParams()

        params["order_no"] = captureData?.order_no
        params["note"] =binding.edWarning.text.toString()
        presenter!!.loadNetData(UrlConfig.fallbackUrl + "/Userinfo/screenshot_save", params,
            BaseBean::class.java ,true)

        dismiss()
    }

    override fun showLoading() {
    }

    companion object {
        @JvmStatic
        fun newInstance(ret: String,captureData: CaptureData): CaptureWarningDialogFragment {
            // Data travels in the arguments Bundle because arguments survive fragment recreation.
            val args = Bundle()
            args.putSerializable("data", captureData)
            args.putString("ret",ret)
            return CaptureWarningDialogFragment().apply {
                arguments = args
            }
        }
    }
}
