/*
 * Binds the fragment_live_black_list_chat layout and exposes its button, fragment container,
 * search box and other children as typed fields. inflate builds the tree and passes it to bind,
 * which looks up six children by id, reuses the root itself as llBack and then constructs the
 * instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class FragmentLiveBlackListChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final FrameLayout frameFragmentView;

  /**
   * Holds the same object as rootView, so both fields refer to the one root ConstraintLayout and a
   * change through either affects that view.
   */
  @NonNull
  public final ConstraintLayout llBack;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView mTvUser;

  @NonNull
  public final SearchView search;

  @NonNull
  public final View view7;

  public FragmentLiveBlackListChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull FrameLayout frameFragmentView,
      @NonNull ConstraintLayout llBack, @NonNull LinearLayout linearLayout3,
      @NonNull TextView mTvUser, @NonNull SearchView search, @NonNull View view7) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.frameFragmentView = frameFragmentView;
    this.llBack = llBack;
    this.linearLayout3 = linearLayout3;
    this.mTvUser = mTvUser;
    this.search = search;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveBlackListChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root that bind can cast; parent, if
    // non-null, only contributes layout parameters until addView runs.
    View root = inflater.inflate(R.layout.fragment_live_black_list_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBlackListChatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The layout id carries a trailing 1 that the field name lacks; bind searches for
      // frameFragmentView1.
      id = R.id.frameFragmentView1;
      FrameLayout frameFragmentView = ViewBindings.findChildViewById(rootView, id);
      if (frameFragmentView == null) {
        break missingId;
      }

      // No lookup is made because llBack is taken to be the root. id is not updated, so this step
      // is never the one reported as missing, but a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout llBack = (ConstraintLayout) rootView;

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.mTvUser;
      TextView mTvUser = ViewBindings.findChildViewById(rootView, id);
      if (mTvUser == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      return new FragmentLiveBlackListChatBinding((ConstraintLayout) rootView, btnBack,
          frameFragmentView, llBack, linearLayout3, mTvUser, search, view7);
    }
    // id names whichever lookup broke out; getResourceName turns it into a full resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
