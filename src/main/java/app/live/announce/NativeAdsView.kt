/*
 * Loads a native ad through the Google Mobile Ads AdLoader and fills a NativeAdView with its
 * headline, body, store, call-to-action and first image. showNativeAd requests an ad only when the
 * stored native ads mode is 1 and the caller passes showVideo 1. Otherwise it hides the view and
 * reports failure at once. The loaded ad is kept in one field, and a new or cleared ad destroys
 * the previous one first.
 */
package app.live.announce

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.log.Logger
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.telteto.vgame.R
import com.telteto.vgame.data.AppPreferences
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError

/**
 * Binds a native ad into a NativeAdView and reports load results to the single listener in
 * AdsEvents.
 */
class NativeAdsView {

    private var nativeAd: NativeAd? = null
    var context: Context? = null
    /**
     * Read once when the instance is created, so a later preference change is not seen by this
     * instance.
     */
    val adsMode = AppPreferences.getNativeAdsMode()

    /**
     * Assigns each asset view before calling setNativeAd, which registers the ad with the filled
     * view. Any exception, such as a cast failure from a layout view of another type, is logged
     * and leaves the view partly filled without setNativeAd.
     */
    private fun bindAdToView(nativeAdView: NativeAdView, nativeAd: NativeAd ) {
        try {
            val mIconImageView = nativeAdView.findViewById(R.id.contentad_logo) as ImageView
            // With no images the icon view is left unassigned and unchanged; otherwise the first
            // image's drawable is shown.
            if (nativeAd.images.size > 0) {
                val count = nativeAd.images.size
                for (i in 0..count-1) {
                    Logger.log("test admob : enter setAdmobToView images " + i+" "+nativeAd.images.get(i).uri)
                    Logger.log("test admob : enter setAdmobToView images " + i+" "+nativeAd.images.get(i).drawable)
                }

                nativeAdView.iconView = mIconImageView
                (nativeAdView.iconView as ImageView).setImageDrawable(nativeAd.images.get(0).drawable)
            }

            val textTextView = nativeAdView.findViewById(R.id.contentad_textView) as TextView
            textTextView.visibility = View.VISIBLE
            nativeAdView.headlineView = nativeAdView.findViewById(R.id.contentad_headline)
            nativeAdView.bodyView = nativeAdView.findViewById(R.id.contentad_body)
            nativeAdView.callToActionView = nativeAdView.findViewById(R.id.contentad_call_to_action)
            nativeAd.store
            nativeAd.mediaContent
            nativeAdView.storeView = nativeAdView.findViewById(R.id.contentad_store_view)

            (nativeAdView.headlineView as TextView).text = nativeAd.headline
            (nativeAdView.bodyView as TextView).text = nativeAd.body
            if (nativeAd.store != null) {
                (nativeAdView.storeView as TextView).text = nativeAd.store
            }
            (nativeAdView.callToActionView as TextView).text = nativeAd.callToAction
            (nativeAdView.callToActionView as TextView).setBackgroundResource(R.drawable.bg_pink)
            Logger.log("Headline : " + nativeAd.headline)
            // A null headline throws here and the catch skips setNativeAd. An empty one leaves the
            // call-to-action at its layout visibility.
            if (nativeAd.headline!!.length > 0 ) {
                (nativeAdView.callToActionView as TextView).visibility = View.VISIBLE
            }
            nativeAdView.setNativeAd(nativeAd)
        } catch (e: Exception) {
            Logger.log("test admob setAdmobToView : $e")
        }
    }

    /**
     * Destroys the ad held before keeping the new one, so this instance holds at most one loaded
     * ad.
     */
    private fun onNativeAdLoaded(nativeAd: NativeAd) {
        this.nativeAd?.destroy()
        this.nativeAd = nativeAd
    }


    fun showNativeAd(context: Context,contentNativeAd : NativeAdView, adId:String,showVideo: Int) {

        this.context = context
        Logger.log("NativeAdsView : showAdsNative "+(AdsEvents.current==null))
        // Example: adsMode 1 with showVideo 0 takes the else branch, so the view is hidden and
        // onAdFailed fires without any request.
        if(adsMode==1 && showVideo==1) {
            val adRequest = AdRequest.Builder().build()
            val adLoader = AdLoader.Builder(context, adId)
                .forNativeAd { nativeAd ->
                    onNativeAdLoaded(nativeAd)
                }.withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        contentNativeAd.setVisibility(View.GONE)
                        nativeAd?.destroy()
                        nativeAd=null
                        AdsEvents.current?.onAdFailed()
                        Logger.log("NativeAdsView : onAdFailedToLoad $adError")

                    }

                    override fun onAdLoaded() {
                        Logger.log("NativeAdsView : onAdLoaded ")
                        contentNativeAd.setVisibility(View.VISIBLE)
                        // Binds the ad held in the field, which forNativeAd stored through
                        // onNativeAdLoaded. The !! throws if that field is still null.
                        bindAdToView(contentNativeAd, nativeAd!!)
                        AdsEvents.current?.onAdLoaded()
                        super.onAdLoaded()
                    }
                }).build()
            adLoader.loadAd(adRequest)
        }else{
            nativeAd?.destroy()
            nativeAd=null
            contentNativeAd.setVisibility(View.GONE)
            AdsEvents.current?.onAdFailed()
            return
        }

    }

    /**
     * Binds an ad the caller already holds. It is not stored in the field, so this class never
     * destroys it.
     */
    fun showNativeAdView(contentNativeAd : NativeAdView,nativeAds : NativeAd){
        contentNativeAd.setVisibility(View.VISIBLE)
        bindAdToView(contentNativeAd,nativeAds)
    }

    /**
     * One shared listener slot. setListener replaces the previous listener, and null turns
     * callbacks off because every call site uses a safe call.
     */
    object AdsEvents {
        var current: Listener? = null

        fun setListener(listener: Listener?) {
            current = listener
        }

        interface Listener {
            fun onAdFailed()
            fun onAdLoaded()
        }
    }

}
