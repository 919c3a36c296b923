/*
 * Wraps a LiveContentFragment as a BannerClickHandler.BannerFlowToken; the field is set once in
 * the constructor and there is no other logic.
 */
package app.live2;

import app.util.BannerClickHandler;

public final class PresenterCallbackHolder implements BannerClickHandler.BannerFlowToken {

	public final LiveContentFragment presenter;

	public PresenterCallbackHolder(LiveContentFragment liveContentFragment) {
		this.presenter = liveContentFragment;
	}
}
