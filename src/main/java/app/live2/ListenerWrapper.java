/*
 * Holds a LiveRoomFragment as a BannerClickHandler.BannerFlowToken, with no behaviour of its own.
 */
package app.live2;

import app.util.BannerClickHandler;

public final class ListenerWrapper implements BannerClickHandler.BannerFlowToken {
	public final LiveRoomFragment target;

	public ListenerWrapper(LiveRoomFragment target) {
		this.target = target;
	}
}
