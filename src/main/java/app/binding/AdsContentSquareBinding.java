/*
 * Binds the square native-ad layout. inflate builds the view tree and passes it to bind, which
 * finds the native ad view by id and keeps it together with the root. When that child is missing,
 * bind throws a NullPointerException that names the id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;

import com.telteto.vgame.R;

public final class AdsContentSquareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NativeAdView nativeContentAdView;

  private AdsContentSquareBinding(@NonNull FrameLayout rootView,
      @NonNull NativeAdView nativeContentAdView) {
    this.rootView = rootView;
    this.nativeContentAdView = nativeContentAdView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsContentSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsContentSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, then added by hand, so the new root is bound and not the
    // parent.
    View root = inflater.inflate(R.layout.ads_content_square, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. The one-argument overload passes
      // false, so its null parent is never used.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsContentSquareBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out to the single error path below.
    missingId: {
      id = R.id.nativeContentAdView;
      NativeAdView nativeContentAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeContentAdView == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a FrameLayout. Any other root type throws
      // ClassCastException.
      return new AdsContentSquareBinding((FrameLayout) rootView, nativeContentAdView);
    }
    // getResourceName gives the full resource name of the id, which makes the error message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
