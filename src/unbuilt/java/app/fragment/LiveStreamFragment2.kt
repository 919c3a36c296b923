/*
 * Groups helpers for a live stream screen. BannerAdapter2 loads each banner's image with Glide.
 * Two CountDownTimers hide a LinearLayout when they finish: one after a fixed 2.5 seconds, the
 * other after a given delay. Two LiveUserProfileDialog listeners turn profile dialog actions into
 * a report dialog, a toast or a follow-state update, reaching the screen through the fragment they
 * hold.
 */
package app.fragment

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import app.log.Logger
import com.bumptech.glide.Glide
import com.telteto.vgame.R
import com.telteto.vgame.bean.BannerBean
import com.telteto.vgame.bean.LiveUserViewBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import app.dialog.LiveUserProfileDialog
import app.dialog.ReportDialog

class LiveStreamFragment2 {
    class BannerAdapter2(data: List<BannerBean.DataBean>) :
        BannerImageAdapter<BannerBean.DataBean>(data) {
        override fun onBindView(
            holder: BannerImageHolder,
            data: BannerBean.DataBean,
            position: Int,
            size: Int
        ) {
            // Glide ties the load to the image view, so the request follows that view.
            Glide.with(holder.imageView).load(data.img).into(holder.imageView)
        }
    }

    /**
     * The timer runs for 2500 ms with 1000 ms ticks, but onTick does nothing, so only the final
     * hide matters. The layout must be non-null by then, or the !! throws.
     */
    private class HideTimer(private val layout: LinearLayout?) : CountDownTimer(2500L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            layout!!.visibility = View.INVISIBLE
        }
    }

    /**
     * The delay is in milliseconds, and the same non-null rule for the layout applies when it
     * finishes.
     */
    private class HideDelayTimer(private val layout: LinearLayout?, delay: Long) :
        CountDownTimer(delay, 1000L) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            layout!!.visibility = View.INVISIBLE
        }
    }

    private class ReportCallback(fragment: LiveStreamFragment2?, user_id: String) :
        LiveUserProfileDialog.ProfileListener {
        private val fragment: LiveStreamFragment2?
        private val user_id: String

        init {
            this.fragment = fragment
            this.user_id = user_id
        }

        override fun onRefresh() {
            // This needs both the fragment and its activity to be non-null when the dialog reports
            // a refresh.
            val dialog = ReportDialog(fragment!!.activity!!, user_id)
            dialog.show()
        }

        override fun onFollowChanged(following: String) {
            giftDialog(fragment, following)
            // The n0 view is hidden after giftDialog returns.
            fragment!!.binding.n0.visibility = View.INVISIBLE
        }
    }

    private class FollowCallback(bean: LiveUserViewBean.DataBean, fragment: LiveStreamFragment2?) :
        LiveUserProfileDialog.ProfileListener {
        private val bean: LiveUserViewBean.DataBean
        private val fragment: LiveStreamFragment2?

        init {
            this.bean = bean
            this.fragment = fragment
        }

        override fun onRefresh() {
            Logger.requireMessage("IsBot : " + bean.isBot)
            // For a bean whose isBot is "1", onRefresh shows the send-success toast and no report
            // dialog opens.
            if (TextUtils.equals("1", bean.isBot)) {
                Toast.makeText(
                    fragment!!.activity,
                    fragment.activity!!
                        .getString(R.string.text_send_success), Toast.LENGTH_SHORT
                ).show()
            } else {
                val dialog =
                    ReportDialog(fragment!!.activity!!, bean.user_id)
                dialog.show()
            }
        }

        override fun onFollowChanged(following: String) {
            // Follow state is written back only for beans that are not bots. The adapter from
            // getUserAdapter, if any, is then fully redrawn.
            if (!TextUtils.equals("1", bean.isBot)) {
                bean.isfollow = following
                val adapter = getUserAdapter(fragment)
                if (adapter != null) adapter.notifyDataSetChanged()
            }
        }
    }
}
