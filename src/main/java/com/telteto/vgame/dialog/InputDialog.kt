/*
 * Full-screen dialog that shows a RecyclerView built from a layout manager and adapter the caller
 * passes in, with an optional title, a preview image and up to two buttons whose taps go to an
 * InputCallback. The layout is inflated on the first access to binding, so the button and image
 * setters can run before show(). The title and showCloseButton are read only in onCreate, so they
 * must be set before the dialog is first shown.
 */
package com.telteto.vgame.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.DialogListItemBinding
import com.telteto.vgame.R
import app.util.GlideImageLoader

class InputDialog(context: Context, layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>) :
    Dialog(context, R.style.dialogFull) {
    /**
     * Inflation waits for the first access, which may be a setter called before onCreate; onCreate
     * then reuses that same binding in setContentView.
     */
    private val bindingLazy = lazy { createBinding() }
    private val binding get() = bindingLazy.value
    private var title: String? = null
    private val layoutManager = layoutManager
    private val adapter = adapter
    private var inputCallback: InputCallback? = null
    /**
     * Read only when bindClickListeners runs in onCreate; when true, a tap on frameLayout
     * dismisses the dialog.
     */
    var showCloseButton: Boolean = false
    private fun createBinding(): DialogListItemBinding {
        return DialogListItemBinding.inflate(layoutInflater)
    }

    /**
     * The primary text goes on tvBtnNo, whose tap calls onPositiveClick; either setter also
     * reveals the shared button row.
     */
    fun setPrimaryText(name: String) {
        binding.tvBtnNo.text = name
        binding.tvBtnNo.visibility = View.VISIBLE

        binding.llBtnContainer.visibility = View.VISIBLE
    }

    fun setSecondaryText(name: String) {

        binding.tvBtnYes.text = name
        binding.tvBtnYes.visibility = View.VISIBLE
        binding.llBtnContainer.visibility = View.VISIBLE
    }

    fun setInputCallback(inputCallback: InputCallback) {
        this.inputCallback = inputCallback
    }

    /**
     * Button taps only forward to inputCallback and never dismiss the dialog; with no callback set
     * they do nothing.
     */
    fun bindClickListeners() {
        if (showCloseButton) {
            binding.frameLayout.setOnClickListener(this::onCloseClick);
        }
        binding.tvBtnYes.setOnClickListener(this::onNegativeClick)
        binding.tvBtnNo.setOnClickListener(this::onPositiveClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onPositiveClick(view: View) {
        inputCallback?.onPositiveClick()
    }

    private fun onNegativeClick(view: View) {
        inputCallback?.onNegativeClick()
    }

    fun setTitle(title: String) {
        // Only stored here; onCreate applies it, so a call made after the first show has no
        // effect.
        this.title = title
    }

    fun setImage(img: Bitmap) {
        binding.clPreviewParent.visibility = View.VISIBLE
        GlideImageLoader.loadCenterCropBitmap(context, img, binding.ivPreview)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(R.color.black_tran_30)
        setContentView(binding.getRoot())
        setupRecyclerView()
        bindClickListeners()
        // The header is shown for any non-null title. Its text is set only when the trimmed title
        // is non-empty, and the unchanged title is what gets displayed.
        title?.let {
            binding.tvMenuTitle.visibility = View.VISIBLE
            val trimmedTitle = it.trim().toString()
            if (trimmedTitle != "") {
                binding.tvMenuTitle.text = title
            }
        }
    }

    private fun setupRecyclerView() {
        binding.srvView.setLayoutManager(layoutManager)
        binding.srvView.setAdapter(adapter)
        binding.srvView.setRefreshEnabled(false)
        binding.srvView.setLoadMoreEnabled(false)
    }

    interface InputCallback {
        fun onPositiveClick()

        fun onNegativeClick()
    }
}
