/*
 * Shows a bottom sheet for a promoted video series, with its title, a line of description, a close
 * button and a link that opens urlLink in another app. The title is decoded with
 * AppUtils.decodeBase64. The description repeats that title when episodeCount is 0 and otherwise
 * shows the episode total. The binding is inflated in onCreate, so onCreateView only styles and
 * returns a view that already exists.
 */
package com.telteto.vgame.dialog

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.SeriesGoWebBinding
import app.util.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telteto.vgame.R

class PromoVideoDialog(private val episodeCount: Int, private val urlLink: String, private val vdoTitle: String) :
    BottomSheetDialogFragment() {
    private var binding: SeriesGoWebBinding? = null

    override fun getTheme(): Int {
        return R.style.NoBackgroundDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; onCreateView returns this root.
        binding = SeriesGoWebBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // Set background resource for the root view
        binding?.root?.setBackgroundResource(R.drawable.bg_card_white_center)

        // Get the window from the dialog and check for null
        dialog?.window?.let { window ->
            window.attributes?.windowAnimations = R.style.SlideAnimation
        }

        // Return the root view from the binding, or null if binding is null
        return binding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //link web
        binding?.linearGoWeb?.setOnClickListener {
            onLinkClick(it)
        }
        // Button close
        binding?.btnClose?.setOnClickListener {
            onCloseClick(it)
        }
        binding?.tvTitle?.text = AppUtils.decodeBase64(vdoTitle)

        // For example, episodeCount 12 shows the total-episodes text with "12"; 0 repeats the
        // decoded title.
        if (episodeCount == 0)
            binding?.tvDes?.text = AppUtils.decodeBase64(vdoTitle)
        else
            binding?.tvDes?.text = getString(R.string.text_total_ep_series, episodeCount.toString())
        binding?.btnAgree?.text = getString(R.string.text_see_more)
    }

    private fun onLinkClick(view: View) {
        //init intent
        val intent = Intent(Intent.ACTION_VIEW)
        // ACTION_VIEW hands the parsed link to whatever app handles it, and the sheet then closes.
        intent.data = Uri.parse(urlLink)
        startActivity(intent)
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
