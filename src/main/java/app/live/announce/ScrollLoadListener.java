package app.live.announce;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Listener for RecyclerView to notify when scrolling has reached top or has scrolled away from top.
 */
public abstract class ScrollLoadListener extends RecyclerView.OnScrollListener {

    /**
     * Current distance scrolled, reset when scrolled away from the top.
     */
    public int mScrollOffset = 0;
    public boolean mAtTop = true;
    /**
     * Static, so every new instance overwrites the value for all instances.
     */
    public static int loadThreshold = 250;
    public int visibleThreshold = 2;

    /**
     * @param threshold scroll threshold, shared by all instances
     */
    public ScrollLoadListener(int threshold) {
        loadThreshold = threshold;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Requires a LinearLayoutManager; any other manager fails the cast.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleIndex = layoutManager.findFirstVisibleItemPosition();
        // Index 1 changes neither state. The flags flip only at 0 and above 1, so small scrolls
        // near the top do not toggle them.
        if (firstVisibleIndex == 0) {
            if (!mAtTop) {
                onReachedTop();
                mAtTop = true;
            }
        } else if (firstVisibleIndex > 1) {
            // Runs once when the list moves past index 1 from the top.
            if (mAtTop) {
                onScrolledAway();
                mAtTop = false;
                mScrollOffset = 0;
            }
        }

        // The offset grows only while scrolling down at the top, or up while away. For example, dy
        // 30 then -10 at the top leaves 30.
        if (mAtTop && dy > 0 || !mAtTop && dy < 0) {
            mScrollOffset += dy;
        }
    }

    /**
     * Called when RecyclerView is scrolled back to the first item
     */
    public abstract void onReachedTop();

    /**
     * Called when the first visible item is past the second one
     */
    public abstract void onScrolledAway();
}
