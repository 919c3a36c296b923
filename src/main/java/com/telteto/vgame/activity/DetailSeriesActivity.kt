/*
 * Shows a series' detail page from intent extras. The "img" URL is loaded into the logo with
 * Glide, and the tags fill a horizontal list. The title and description arrive base64-encoded and
 * are decoded before display. A description containing "<" is rendered as compact HTML, and any
 * other description is shown as plain text. The title bar's left button finishes the activity.
 */
package com.telteto.vgame.activity

import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.TextListAdapter
import app.binding.ActivityDetailSeriesBinding
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpActivity

class DetailSeriesActivity : MvpActivity<ActivityDetailSeriesBinding>()  {
    override fun getViewBinding(): ActivityDetailSeriesBinding {
        return ActivityDetailSeriesBinding.inflate(layoutInflater)
    }

    override fun initData(bundle: Bundle?) {
        val img = intent.getStringExtra("img")
        val des = intent.getStringExtra("des")
        val title = intent.getStringExtra("title")
        val tag = intent.getParcelableArrayListExtra<Parcelable>("tagseries")
        val adapterTag = TextListAdapter(tag as MutableList<String>).also {
            binding.rvTag.adapter = it
        }
        binding.rvTag.layoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        Glide.with(this)
            .load(img)
            .into(binding?.imgLogo!!)
        // A missing title or description extra gives null here, which leaves the text view empty.
        val dtTitle = title?.let { AppUtils.decodeBase64(it) }
        binding?.tvCaption?.text = dtTitle
        val dtDes = des?.let { AppUtils.decodeBase64(it) }
        // Any "<" selects the HTML branch, e.g. "<b>New</b>" shows bold "New", but plain text such
        // as "a < b" is also parsed as HTML.
        val isHtmlDes = dtDes?.let { it.contains("<") } ?: false
        if (isHtmlDes)  {

            // Giữ format HTML
            binding?.tvCaptionBottom?.text = Html.fromHtml(
                dtDes ?: "",
                Html.FROM_HTML_MODE_COMPACT
            )
        } else {
            binding?.tvCaptionBottom?.text = dtDes
        }
        binding.titleBar.settitle(getString(R.string.text_detail_series))
        binding.titleBar.setOnLeftButtonClickListener { closeActivity(this@DetailSeriesActivity) }
    }

    override fun startLoad() {
    }

    override fun <B> onSuccess(apiName: String?, result: B) {
    }

    companion object {
        @JvmStatic
        private fun closeActivity(dialog: DetailSeriesActivity) {
            dialog.finish()
        }


    }
}
