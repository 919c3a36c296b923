/*
 * Binds the layout_frame_voice_live layout, a ConstraintLayout root holding a LinearLayout and a
 * RecyclerView. The inflate overloads inflate the layout detached, attach it to the parent only on
 * request and pass the root to bind. bind resolves both children by id and throws a
 * NullPointerException naming whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

/**
 * View binding for {@code layout_frame_voice_live.xml} (root {@code ConstraintLayout}).
 */
public final class LiveVoiceBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final LinearLayout linearVoice;
    public final RecyclerView recyclerView;

    public LiveVoiceBinding(ConstraintLayout root, LinearLayout linearVoice, RecyclerView recyclerView) {
        this.root = root;
        this.linearVoice = linearVoice;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveVoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false and calling addView afterwards keeps the return value as the inflated
        // root; with attachToParent true the parent must not be null.
        View root = inflater.inflate(R.layout.layout_frame_voice_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveVoiceBinding bind(@NonNull View view) {
        // linearVoice is checked before recyclerView, so if both are absent the message names
        // R.id.linearVoice.
        int id = R.id.linearVoice;
        missing: {
            LinearLayout linearVoice = ViewBindings.findChildViewById(view, id);
            if (linearVoice == null) break missing;

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) break missing;

            // The root cast requires a ConstraintLayout; any other view type throws
            // ClassCastException.
            return new LiveVoiceBinding((ConstraintLayout) view, linearVoice, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }
}
