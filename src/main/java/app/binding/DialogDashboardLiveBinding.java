/*
 * Wraps the views of the dialog_dashboard_live layout so callers get typed references instead of
 * repeated lookups. A caller either uses inflate, which builds the view tree and hands its root to
 * bind, or passes an already inflated view straight to bind. bind looks up seven child views by id
 * and stops with a NullPointerException at the first one absent. It calls the constructor only
 * after all seven are found, so every field of a returned binding refers to a found view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.telteto.vgame.view.NestedScrollWebView;

/**
 * ViewBinding cho layout dialog_dashboard_live.xml
 */
public final class DialogDashboardLiveBinding implements ViewBinding {
    /**
     * Top view of the layout; bind casts the view it receives to this type, so a root of any other
     * class fails with ClassCastException.
     */
    public final ConstraintLayout rootView;
    
    public final TextView imgClose;
    public final ImageView imgBack;
    public final ImageView imgResolution;
    public final LinearLayout linearMain;
    public final NestedScrollWebView webView;
    public final ConstraintLayout trTop;
    public final FrameLayout viewDragHandle;
    
    /**
     * Parameters run in a different order from the field declarations and bind passes arguments by
     * position, so reordering either side must keep the two in step; the three ImageView
     * parameters would accept a swap without a compile error.
     */
    public DialogDashboardLiveBinding(@NonNull ConstraintLayout rootView,
            ImageView imgBack, TextView imgClose, ImageView imgResolution,
            LinearLayout linearMain, ConstraintLayout trTop,
            FrameLayout viewDragHandle, NestedScrollWebView webView) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.imgBack = imgBack;
        this.imgResolution = imgResolution;
        this.linearMain = linearMain;
        this.webView = webView;
        this.trTop = trTop;
        this.viewDragHandle = viewDragHandle;
    }
    
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static DialogDashboardLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToParent false lets the parent supply layout
        // parameters for the root; attaching is done separately by addView, so the view is added
        // at most once.
        View root = inflater.inflate(R.layout.dialog_dashboard_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static DialogDashboardLiveBinding bind(@NonNull View rootView) {
        int id;
        
        // Ids are checked one at a time and id keeps the one being tried, so the message names the
        // first missing view. For example, if imgBack is found but imgClose is not,
        // getResourceName turns R.id.imgClose into its package:type/entry name and the lookups
        // after it are never made.
        id = R.id.imgBack;
        ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
        if (imgBack == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.imgClose;
        TextView imgClose = ViewBindings.findChildViewById(rootView, id);
        if (imgClose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.imgResolution;
        ImageView imgResolution = ViewBindings.findChildViewById(rootView, id);
        if (imgResolution == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.linearMain;
        LinearLayout linearMain = ViewBindings.findChildViewById(rootView, id);
        if (linearMain == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.trTop;
        ConstraintLayout trTop = ViewBindings.findChildViewById(rootView, id);
        if (trTop == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.viewDragHandle;
        FrameLayout viewDragHandle = ViewBindings.findChildViewById(rootView, id);
        if (viewDragHandle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.webView;
        NestedScrollWebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        return new DialogDashboardLiveBinding((ConstraintLayout) rootView,
                imgBack, imgClose, imgResolution, linearMain, trTop, viewDragHandle, webView);
    }
}
