package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telteto.vgame.R;

/**
 * View binding inflated from {@code fragment_gift_list.xml} whose root view is
 * a {@link RecyclerView}. The root and {@code listView} are that same
 * {@code RecyclerView}, so both {@code getRoot()} and {@code listView} return it.
 */
public final class FragmentGiftListBinding implements ViewBinding {

    public final RecyclerView root;

    /** The gift list {@link RecyclerView}; same instance as {@link #getRoot()}. */
    public final RecyclerView listView;

    public FragmentGiftListBinding(RecyclerView root, RecyclerView listView) {
        this.root = root;
        this.listView = listView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return root;
    }

    @NonNull
    public static FragmentGiftListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGiftListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_gift_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No child lookups: the whole layout is a single RecyclerView, so bind only null-checks and
     * casts. A root of another type throws ClassCastException.
     */
    @NonNull
    public static FragmentGiftListBinding bind(@NonNull View rootView) {
        // Checked explicitly because @NonNull is only an annotation and does not stop a null
        // argument at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RecyclerView recyclerView = (RecyclerView) rootView;
        return new FragmentGiftListBinding(recyclerView, recyclerView);
    }
}
