/*
 * Gives typed access to the views of the review screen layout, whose root is a ConstraintLayout.
 * Both inflate methods funnel into bind, which finds each required child under the root and passes
 * them to the constructor. Every field is final, so an instance stays bound to a single view tree.
 * A missing child makes bind throw and name the first ID it could not find.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

/**
 * An instance built by bind holds a non-null reference in every field, since the constructor is
 * only called after all lookups succeed.
 */
public final class ReviewAllCallBinding implements ViewBinding {
  /**
   * Top of the tree; bind casts the passed view to ConstraintLayout only after every child lookup,
   * so a wrong root type shows up as ClassCastException only when no child is missing.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field name starts with a capital letter because it follows the ID R.id.LinearPicTime
   * exactly.
   */
  @NonNull
  public final LinearLayout LinearPicTime;

  @NonNull
  public final ImageView back;

  @NonNull
  public final AppCompatButton btnSendData;

  @NonNull
  public final FrameLayout frameProgress;

  @NonNull
  public final ImageView imgBgFull;

  @NonNull
  public final ImageView imgProfile;

  /**
   * The five star images are separate fields, found one by one in order 1 to 5. The layout must
   * contain all five, and code that walks them must list the fields itself.
   */
  @NonNull
  public final ImageView imgStarRate1;

  @NonNull
  public final ImageView imgStarRate2;

  @NonNull
  public final ImageView imgStarRate3;

  @NonNull
  public final ImageView imgStarRate4;

  @NonNull
  public final ImageView imgStarRate5;

  @NonNull
  public final LinearLayout linearBtn;

  @NonNull
  public final LinearLayout linearRateStar;

  @NonNull
  public final LinearLayout linearRvEnd;

  @NonNull
  public final LinearLayout linearStar;

  @NonNull
  public final RecyclerView rvEndCall;

  @NonNull
  public final TextView tvAboveListVj;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvTimeCall;

  /**
   * Only copies references and performs no checks; direct callers must supply views from one tree
   * themselves, while bind does this by searching one root.
   */
  public ReviewAllCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout LinearPicTime, @NonNull ImageView back,
      @NonNull AppCompatButton btnSendData, @NonNull FrameLayout frameProgress,
      @NonNull ImageView imgBgFull, @NonNull ImageView imgProfile, @NonNull ImageView imgStarRate1,
      @NonNull ImageView imgStarRate2, @NonNull ImageView imgStarRate3,
      @NonNull ImageView imgStarRate4, @NonNull ImageView imgStarRate5,
      @NonNull LinearLayout linearBtn, @NonNull LinearLayout linearRateStar,
      @NonNull LinearLayout linearRvEnd, @NonNull LinearLayout linearStar,
      @NonNull RecyclerView rvEndCall, @NonNull TextView tvAboveListVj, @NonNull TextView tvName,
      @NonNull TextView tvRate, @NonNull TextView tvTimeCall) {
    this.rootView = rootView;
    this.LinearPicTime = LinearPicTime;
    this.back = back;
    this.btnSendData = btnSendData;
    this.frameProgress = frameProgress;
    this.imgBgFull = imgBgFull;
    this.imgProfile = imgProfile;
    this.imgStarRate1 = imgStarRate1;
    this.imgStarRate2 = imgStarRate2;
    this.imgStarRate3 = imgStarRate3;
    this.imgStarRate4 = imgStarRate4;
    this.imgStarRate5 = imgStarRate5;
    this.linearBtn = linearBtn;
    this.linearRateStar = linearRateStar;
    this.linearRvEnd = linearRvEnd;
    this.linearStar = linearStar;
    this.rvEndCall = rvEndCall;
    this.tvAboveListVj = tvAboveListVj;
    this.tvName = tvName;
    this.tvRate = tvRate;
    this.tvTimeCall = tvTimeCall;
  }

  /**
   * Returns the root typed as ConstraintLayout, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_* attributes get no parent LayoutParams and the
   * returned view is unattached.
   */
  @NonNull
  public static ReviewAllCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewAllCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the new root for bind; passing true
    // would return the parent. The parent is still given so the root gets matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_review_all_call, parent, false);
    // A value of true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses ViewBindings.findChildViewById, which looks only below rootView, never at rootView
   * itself. The fixed lookup order decides which ID is reported when several are missing.
   */
  @NonNull
  public static ReviewAllCallBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds exactly the ID that returned null.
    int id;
    missingId: {
      id = R.id.LinearPicTime;
      LinearLayout LinearPicTime = ViewBindings.findChildViewById(rootView, id);
      if (LinearPicTime == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnSendData;
      AppCompatButton btnSendData = ViewBindings.findChildViewById(rootView, id);
      if (btnSendData == null) {
        break missingId;
      }

      id = R.id.frameProgress;
      FrameLayout frameProgress = ViewBindings.findChildViewById(rootView, id);
      if (frameProgress == null) {
        break missingId;
      }

      id = R.id.imgBgFull;
      ImageView imgBgFull = ViewBindings.findChildViewById(rootView, id);
      if (imgBgFull == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.imgStarRate1;
      ImageView imgStarRate1 = ViewBindings.findChildViewById(rootView, id);
      if (imgStarRate1 == null) {
        break missingId;
      }

      id = R.id.imgStarRate2;
      ImageView imgStarRate2 = ViewBindings.findChildViewById(rootView, id);
      if (imgStarRate2 == null) {
        break missingId;
      }

      id = R.id.imgStarRate3;
      ImageView imgStarRate3 = ViewBindings.findChildViewById(rootView, id);
      if (imgStarRate3 == null) {
        // For example, if imgStarRate1 and imgStarRate2 exist but imgStarRate3 does not, this
        // break leaves id equal to R.id.imgStarRate3. The message then names imgStarRate3, and
        // imgStarRate4 onward are never searched.
        break missingId;
      }

      id = R.id.imgStarRate4;
      ImageView imgStarRate4 = ViewBindings.findChildViewById(rootView, id);
      if (imgStarRate4 == null) {
        break missingId;
      }

      id = R.id.imgStarRate5;
      ImageView imgStarRate5 = ViewBindings.findChildViewById(rootView, id);
      if (imgStarRate5 == null) {
        break missingId;
      }

      id = R.id.linearBtn;
      LinearLayout linearBtn = ViewBindings.findChildViewById(rootView, id);
      if (linearBtn == null) {
        break missingId;
      }

      id = R.id.linearRateStar;
      LinearLayout linearRateStar = ViewBindings.findChildViewById(rootView, id);
      if (linearRateStar == null) {
        break missingId;
      }

      id = R.id.linearRvEnd;
      LinearLayout linearRvEnd = ViewBindings.findChildViewById(rootView, id);
      if (linearRvEnd == null) {
        break missingId;
      }

      id = R.id.linearStar;
      LinearLayout linearStar = ViewBindings.findChildViewById(rootView, id);
      if (linearStar == null) {
        break missingId;
      }

      id = R.id.rvEndCall;
      RecyclerView rvEndCall = ViewBindings.findChildViewById(rootView, id);
      if (rvEndCall == null) {
        break missingId;
      }

      id = R.id.tvAboveListVj;
      TextView tvAboveListVj = ViewBindings.findChildViewById(rootView, id);
      if (tvAboveListVj == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvTimeCall;
      TextView tvTimeCall = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCall == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views; any break skips past this return to
      // the throw.
      return new ReviewAllCallBinding((ConstraintLayout) rootView, LinearPicTime, back,
          btnSendData, frameProgress, imgBgFull, imgProfile, imgStarRate1, imgStarRate2,
          imgStarRate3, imgStarRate4, imgStarRate5, linearBtn, linearRateStar, linearRvEnd,
          linearStar, rvEndCall, tvAboveListVj, tvName, tvRate, tvTimeCall);
    }
    // Only reached through a break. getResourceName converts the numeric ID into a
    // package:id/entry name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException keeps bind's @NonNull contract, so callers either get a
    // complete binding or an exception, never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
