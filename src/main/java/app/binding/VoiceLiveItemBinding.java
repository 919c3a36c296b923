/*
 * Binds the item_voice_live_layout layout, a ConstraintLayout root containing a second
 * ConstraintLayout, five ImageViews, two FrameLayouts and a TextView. The single inflate overload
 * inflates the layout detached, attaches it to the parent only when asked and then calls bind.
 * bind resolves all nine children by id in constructor order and throws a NullPointerException
 * naming the first one not found, so a binding returned from it has no null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

/**
 * View binding for {@code item_voice_live_layout.xml}.
 */
public final class VoiceLiveItemBinding implements ViewBinding {

    public final ConstraintLayout root;

    /**
     * A child ConstraintLayout found under R.id.conLayout, distinct from root, which is the view
     * passed to bind.
     */
    public final ConstraintLayout conLayout;
    public final ImageView imgOnline;
    public final ImageView imgProfile;
    public final ImageView imgProfile2;
    public final ImageView imgVipRank;
    /**
     * Typed FrameLayout, as is linearImg, so bind requires the views under R.id.linearBg and
     * R.id.linearImg to be FrameLayouts or the assignment throws ClassCastException.
     */
    public final FrameLayout linearBg;
    public final FrameLayout linearImg;
    public final TextView tvName;
    public final ImageView viewStatus;

    public VoiceLiveItemBinding(ConstraintLayout root,
            ConstraintLayout conLayout,
            ImageView imgOnline,
            ImageView imgProfile,
            ImageView imgProfile2,
            ImageView imgVipRank,
            FrameLayout linearBg,
            FrameLayout linearImg,
            TextView tvName,
            ImageView viewStatus) {
        this.root = root;
        this.conLayout = conLayout;
        this.imgOnline = imgOnline;
        this.imgProfile = imgProfile;
        this.imgProfile2 = imgProfile2;
        this.imgVipRank = imgVipRank;
        this.linearBg = linearBg;
        this.linearImg = linearImg;
        this.tvName = tvName;
        this.viewStatus = viewStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VoiceLiveItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the item root itself. addView attaches it
        // afterwards only when attachToParent is true, and in that case parent must be non-null.
        View root = inflater.inflate(R.layout.item_voice_live_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceLiveItemBinding bind(@NonNull View view) {
        // id is updated before each of the nine lookups, so the exception names the missing view.
        // If imgProfile2 is absent, the first three lookups succeed and the message reports
        // R.id.imgProfile2.
        int id = R.id.conLayout;
        missing: {
            ConstraintLayout conLayout = ViewBindings.findChildViewById(view, id);
            if (conLayout == null) break missing;

            id = R.id.imgOnline;
            ImageView imgOnline = ViewBindings.findChildViewById(view, id);
            if (imgOnline == null) break missing;

            id = R.id.imgProfile;
            ImageView imgProfile = ViewBindings.findChildViewById(view, id);
            if (imgProfile == null) break missing;

            id = R.id.imgProfile2;
            ImageView imgProfile2 = ViewBindings.findChildViewById(view, id);
            if (imgProfile2 == null) break missing;

            id = R.id.imgVipRank;
            ImageView imgVipRank = ViewBindings.findChildViewById(view, id);
            if (imgVipRank == null) break missing;

            id = R.id.linearBg;
            FrameLayout linearBg = ViewBindings.findChildViewById(view, id);
            if (linearBg == null) break missing;

            id = R.id.linearImg;
            FrameLayout linearImg = ViewBindings.findChildViewById(view, id);
            if (linearImg == null) break missing;

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(view, id);
            if (tvName == null) break missing;

            id = R.id.viewStatus;
            ImageView viewStatus = ViewBindings.findChildViewById(view, id);
            if (viewStatus == null) break missing;

            // Casting view to ConstraintLayout throws ClassCastException for any other root type.
            return new VoiceLiveItemBinding((ConstraintLayout) view, conLayout, imgOnline, imgProfile, imgProfile2,
                    imgVipRank, linearBg, linearImg, tvName, viewStatus);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }
}
