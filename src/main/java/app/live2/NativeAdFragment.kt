/*
 * Shows a native ad, handed to the constructor, in a full-screen layout. initData shows a top bar
 * that closes the host activity unless checkPage is "trend", then passes the ad to populateAd when
 * one was given. populateAd finds each asset view, fills or hides it depending on whether the ad
 * carries that asset, and starts the ad's video unmuted. It then registers the views with the
 * NativeAdView and binds the ad last. onPause and onResume keep the resumed flag in step with the
 * fragment lifecycle.
 */
package app.live2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.binding.NativeBannerFullBinding
import app.log.Logger
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpFragment
import com.google.android.gms.ads.VideoController

class NativeAdFragment(val nativeAd: NativeAd?, val checkPage: String) : MvpFragment<NativeBannerFullBinding>() {
    val TAG = NativeAdFragment::class.java.getSimpleName()

    lateinit var nativeAdView: NativeAdView
    /**
     * True from onResume until onPause.
     */
    var resumed = true

    override fun initData() {
        // "trend" hides the top frame; any other value shows it and makes a tap on it finish the
        // host activity.
        val isKycPage = checkPage == "trend"
        if (isKycPage) {
            binding.frameTop.setVisibility(View.GONE)
        } else {
            binding.frameTop.setVisibility(
                View.VISIBLE
            )
            binding.frameTop.setOnClickListener(
                View.OnClickListener { activity?.finish() })
        }

        nativeAdView = binding.adsContent.adView
        // Logs whether the ad is null; with a null ad the ad view is left unfilled.
        Logger.log("NativeAdsView nativead " + (nativeAd == null))
        if (nativeAd != null) {
            populateAd(nativeAdView, nativeAd)
        }
    }

    override fun <B> onSuccess(url: String?, response: B) {
    }

    override fun onPause() {
        resumed = false
        super.onPause()
    }

    override fun onResume() {
        resumed = true
        super.onResume()
    }

    override fun getViewBinding(): NativeBannerFullBinding {
        return NativeBannerFullBinding.inflate(this.getLayoutInflater())
    }

    override fun startLoad() {
    }

    fun populateAd(adView: NativeAdView, nativeAd: NativeAd) {
        // Any exception while filling stops population at the point where it is thrown, so views
        // after that point are not registered and setNativeAd is not reached.
        try {
            val headlineView = adView.findViewById<TextView>(R.id.contentad_headline)
            val bodyView = adView.findViewById<TextView>(R.id.contentad_body)
            val callToActionView = adView.findViewById<TextView>(R.id.contentad_call_to_action)
            val logoView = adView.findViewById<ImageView>(R.id.contentad_logo)
            val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
            val storeView = adView.findViewById<TextView>(R.id.contentad_store_view)
            // Only the first image is shown, and only when the ad has at least one image.
            adView.imageView = adView.findViewById(R.id.contentad_image)
            val images = nativeAd.images
            if (!images.isEmpty()) {
                val imageView = adView.imageView as ImageView
                imageView.setImageDrawable(images[0].drawable)
            }
            val store = nativeAd.store
            // A null or empty asset hides its view with INVISIBLE, which keeps the layout space;
            // headline, body, icon and call to action follow the same rule.
            if (store == null || store.isEmpty()) {
                storeView.visibility = View.INVISIBLE
            } else {
                storeView.visibility = View.VISIBLE
                storeView.text = nativeAd.store
            }
            // Price, media content and advertiser are only logged, never displayed.
            if (nativeAd.price != null) Logger.log("PlayPLayTEST " + nativeAd.price)
            if (nativeAd.mediaContent != null) Logger.log("PlayPLayTEST " + nativeAd.mediaContent)
            if (nativeAd.advertiser != null) Logger.log("PlayPLayTEST advertiser " + nativeAd.advertiser)
            val headline = nativeAd.headline
            if (headline == null || headline.isEmpty()) {
                headlineView.visibility = View.INVISIBLE
            } else {
                headlineView.visibility = View.VISIBLE
                headlineView.text = nativeAd.headline
            }
            val body = nativeAd.body
            if (body == null || body.isEmpty()) {
                bodyView.visibility = View.INVISIBLE
            } else {
                bodyView.visibility = View.VISIBLE
                bodyView.text = nativeAd.body
            }
            if (nativeAd.icon == null) {
                logoView.visibility = View.INVISIBLE
            } else {
                logoView.visibility = View.VISIBLE
                logoView.setImageDrawable(nativeAd.icon!!.drawable)
            }
            val cta = nativeAd.callToAction
            if (cta == null || cta.isEmpty()) {
                callToActionView.visibility = View.INVISIBLE
            } else {
                callToActionView.visibility = View.VISIBLE
                callToActionView.setBackgroundResource(R.drawable.btn_bg_red)
                callToActionView.text = nativeAd.callToAction
            }
            // When the ad has no media content, the ?. calls skip starting playback, unmuting and
            // attaching the callback.
            mediaView.mediaContent = nativeAd.mediaContent
            mediaView.mediaContent?.getVideoController()?.play()
            mediaView.mediaContent?.getVideoController()?.mute(false)
            mediaView.mediaContent?.getVideoController()?.setVideoLifecycleCallbacks(VideoEventCallback())
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
            // The asset views are registered with the NativeAdView before setNativeAd, which binds
            // the ad to the views registered at that moment.
            adView.mediaView = mediaView
            adView.headlineView = headlineView
            adView.bodyView = bodyView
            adView.callToActionView = callToActionView
            adView.iconView = logoView
            adView.setNativeAd(nativeAd)
        } catch (e: Exception) {
        }
    }

    /**
     * Receives video lifecycle events from the ad's video controller; each handler calls super and
     * then writes a log line.
     */
    class VideoEventCallback : VideoController.VideoLifecycleCallbacks() {
        override fun onVideoEnd() {
            super.onVideoEnd()
            Logger.log("onVideoEnd")
        }

        override fun onVideoMute(isMuted: Boolean) {
            super.onVideoMute(isMuted)
            Logger.log("onVideoMute : " + isMuted)
        }

        override fun onVideoPause() {
            super.onVideoPause()
            Logger.log("onVideoPause")
        }

        override fun onVideoPlay() {
            super.onVideoPlay()
            Logger.log("onVideoEnd")
        }

        override fun onVideoStart() {
            super.onVideoStart()
            Logger.log("onVideoStart")
        }
    }
}
