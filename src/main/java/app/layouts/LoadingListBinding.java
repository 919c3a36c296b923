/*
 * Holds the views of a list layout: a progress bar, a swipe-to-refresh container, the RecyclerView
 * and an empty-state text, under the root ConstraintLayout that getRoot returns.
 */
package app.layouts;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class LoadingListBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    /**
     * The swipeRefreshLayout argument is stored in the field named swipeRefresh, and no argument
     * is checked for null.
     */
    public LoadingListBinding(ConstraintLayout rootLayout, ProgressBar progressBar, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, TextView emptyText) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.swipeRefresh = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
