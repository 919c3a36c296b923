/*
 * Binds the activity_end_call_no_receive layout, turning an exit button, a progress container, two
 * images, a RecyclerView and a TextView into typed fields of one object. Inflation hands the new
 * tree to bind, which checks that all six children exist before building the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EndCallNoReceiveBinding implements ViewBinding {
    public final AppCompatButton btnExit;
    public final FrameLayout frameProgress;
    public final ImageView imgBgFull;
    public final ImageView imgVjRecommend;
    public final ConstraintLayout rootView;
    public final RecyclerView rvVjReCommend;
    public final TextView tvVjReCommend;

    /**
     * The root comes first, then the six children in field order. The two ImageView parameters
     * differ only by position: imageView goes to imgBgFull and imageView2 to imgVjRecommend.
     */
    public EndCallNoReceiveBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, FrameLayout frameLayout, ImageView imageView, ImageView imageView2, RecyclerView recyclerView, TextView textView) {
        this.rootView = constraintLayout;
        this.btnExit = appCompatButton;
        this.frameProgress = frameLayout;
        this.imgBgFull = imageView;
        this.imgVjRecommend = imageView2;
        this.rvVjReCommend = recyclerView;
        this.tvVjReCommend = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so the root is created detached.
     */
    public static EndCallNoReceiveBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates detached and attaches only when z is true, which then requires a non-null parent,
     * or addView throws NullPointerException.
     */
    public static EndCallNoReceiveBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_end_call_no_receive, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up btnExit, frameProgress, imgBgFull, imgVjRecommend, rvVjReCommend and tvVjReCommend
     * in that order. The first missing one ends the search, and the root must be a
     * ConstraintLayout for the final cast.
     */
    public static EndCallNoReceiveBinding bind(View view) {
        int i = R.id.btnExit;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, i);
        if (appCompatButton != null) {
            i = R.id.frameProgress;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
            if (frameLayout != null) {
                i = R.id.imgBgFull;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.imgVjRecommend;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView2 != null) {
                        i = R.id.rvVjReCommend;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                        if (recyclerView != null) {
                            i = R.id.tvVjReCommend;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                return new EndCallNoReceiveBinding((ConstraintLayout) view, appCompatButton, frameLayout, imageView, imageView2, recyclerView, textView);
                            }
                        }
                    }
                }
            }
        }
        // Here i names the failed lookup; when only the RecyclerView is absent it is
        // R.id.rvVjReCommend, and that id's resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
