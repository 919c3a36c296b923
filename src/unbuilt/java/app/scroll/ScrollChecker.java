/*
 * Decides whether a content view may refresh or load more. A delegate, once set, decides both;
 * otherwise ScrollBoundaryUtil checks the content against the last motion event passed in.
 */
package app.scroll;

import android.view.MotionEvent;
import android.view.View;

import app.refresh.LoadMoreChecker;
import app.util.ScrollBoundaryUtil;

public class ScrollChecker implements LoadMoreChecker {
    protected LoadMoreChecker delegate;
    protected MotionEvent motionEvent;
    protected boolean inverted;


    @Override
    public boolean canLoadMore(View content) {
        // When inverted, loading more is allowed only once the content can no longer scroll down.
        return delegate != null ? delegate.canLoadMore(content)
                : (inverted ? !ScrollBoundaryUtil.canScrollDown(content, motionEvent) : ScrollBoundaryUtil.canLoadMore(content, motionEvent));
    }


    void setMotionEvent(MotionEvent motionEvent) {
        this.motionEvent = motionEvent;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    @Override
    public boolean canRefresh(View content) {
        return delegate != null ? delegate.canRefresh(content)
                : ScrollBoundaryUtil.canRefresh(content, motionEvent);
    }

    void setDelegate(LoadMoreChecker delegate) {
        this.delegate = delegate;
    }
}
