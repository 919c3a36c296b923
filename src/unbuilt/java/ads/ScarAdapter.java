/*
 * Requests a signal for an ad format by loading an ad. requestSignal builds a request from the
 * RequestProvider and wraps the callback and config in an AdCallbackWrapper inside an
 * AdCallbackAdapter. It then starts LoadedAd.load with the mapped AdType, while
 * requestSignalForFormat first looks up the ad unit id for the format.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import adquery.LoadedAd;

import adtypes.AdType;

import formats.AdFormat;

import signals.AdAdapterBase;
import signals.AdCallbackWrapper;
import signals.AdLoader;
import signals.ConfigHolder;

import requests.RequestProvider;

public class ScarAdapter extends AdAdapterBase implements AdLoader {
	public RequestProvider requestProvider;

	public ScarAdapter(RequestProvider requestProvider) {
		this.requestProvider = requestProvider;
	}

	@Override
	public void requestSignal(Context context, String adUnitId, AdFormat adFormat, com.unity3d.scar.adapter.common.a_2 callback, ConfigHolder configHolder) {
		AdRequest request = requestProvider.buildRequest();
		AdCallbackAdapter adapterCallback = new AdCallbackAdapter(adUnitId, new AdCallbackWrapper(callback, configHolder));
		LoadedAd.load(context, toAdFormat(adFormat), request, adapterCallback);
	}

	@Override
	public void requestSignalForFormat(Context context, AdFormat adFormat, com.unity3d.scar.adapter.common.a_2 callback, ConfigHolder configHolder) {
		requestSignal(context, getAdUnitId(adFormat), adFormat, callback, configHolder);
	}

	public AdType toAdFormat(AdFormat adFormat) {
		// Only BANNER and REWARDED map to their own types; every other format, including any added
		// later, loads as INTERSTITIAL.
		switch (adFormat) {
			case BANNER: return AdType.BANNER;
			case REWARDED: return AdType.REWARDED;
			default: return AdType.INTERSTITIAL;
		}
	}
}
