/*
 * Handles SeriesBottomDialog actions for PlayPlayMainActivity: a link click opens a URL in an
 * ACTION_VIEW intent, and a play click opens DetailSeriesActivity with the series image, title,
 * description and the activity's tag list.
 */
package com.telteto.vgame.activity

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import app.log.Logger
import com.telteto.vgame.dialog.SeriesBottomDialog

class PlayPlayMainActivityListener(private val activity: PlayPlayMainActivity) : SeriesBottomDialog.OnSeriesActionListener {

    override fun onLinkClicked(url: String?) {
        Logger.log("onClickWatchMoreVdo link_url=${activity.linkUrl}")
        // activity.linkUrl takes priority over the url argument; the clicked url is opened only
        // when linkUrl is null, empty or the literal text "null".
        if (activity.linkUrl == "" || activity.linkUrl == null || activity.linkUrl == "null") {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            activity.startActivity(i)
        } else {
            activity.linkUrl?.let {
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(it)
                activity.startActivity(i)
            }
        }
    }

    override fun onPlayClicked(img: String, title: String?, des: String?) {
        val i = Intent(activity, DetailSeriesActivity::class.java)
        i.putExtra("img", img)
        i.putExtra("des", des)
        i.putExtra("title", title)
        // The cast requires tagList to be an ArrayList of Parcelable items at runtime, or it
        // throws.
        i.putParcelableArrayListExtra("tagseries", activity.tagList as ArrayList<out Parcelable>)
        activity.startActivity(i)
    }
}
