/*
 * Holds typed references to the four required views of the activity_my_play_play layout and builds
 * them the same way as MissionBinding. inflate creates the root and passes it to bind. bind finds
 * each view in order, binds the included empty layout through EmptyLayoutBinding, and throws
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.telteto.vgame.R;
import com.telteto.vgame.view.SuperRecyclerView;
import com.telteto.vgame.view.TitleBar;

public final class MyPlayBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * A nested binding rather than a view. It is built from the view under the layoutEmpty id,
     * whose name differs from this field's.
     */
    public final EmptyLayoutBinding emptyLayout;
    public final SuperRecyclerView recyclerView;
    public final TabLayout tabs;
    public final TitleBar titleBar;

    public MyPlayBinding(LinearLayout rootView, EmptyLayoutBinding emptyLayout,
            SuperRecyclerView recyclerView, TabLayout tabs, TitleBar titleBar) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.tabs = tabs;
        this.titleBar = titleBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MyPlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MyPlayBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root for bind to search and
        // cast. Attaching is done afterwards with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_my_play_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyPlayBinding bind(View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.layoutEmpty;
            View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }
            // Binding the included empty layout runs its own lookups, which can throw before
            // recyclerView, tabs and title_bar are checked.
            EmptyLayoutBinding binding_emptyLayout = EmptyLayoutBinding.bind(layoutEmpty);

            id = R.id.recyclerView;
            SuperRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout only here, after all four lookups succeed, so a
            // root of another type fails with ClassCastException.
            return new MyPlayBinding((LinearLayout) rootView, binding_emptyLayout, recyclerView,
                    tabs, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
