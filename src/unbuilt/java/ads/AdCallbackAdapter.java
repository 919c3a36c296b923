/*
 * Relays ad load callbacks to an AdEventSink: a show failure passes the format string on, and a
 * loaded ad is reported with the stored ad unit id and its response info.
 */
package ads;

import adquery.AdCallbackBase;
import adquery.LoadedAd;

import signals.AdEventSink;

public class AdCallbackAdapter extends AdCallbackBase {
	public String adUnitId;
	public AdEventSink callback;

	public AdCallbackAdapter(String adUnitId, AdEventSink callback) {
		this.adUnitId = adUnitId;
		this.callback = callback;
	}

	@Override
	public void onFailedToShow(String adFormat) {
		callback.notifyFailed(adFormat);
	}

	@Override
	public void onAdLoaded(LoadedAd loadedAd) {
		callback.notifyLoaded(adUnitId, loadedAd.getResponseInfo(), loadedAd);
	}
}
