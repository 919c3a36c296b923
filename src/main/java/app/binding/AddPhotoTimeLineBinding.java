/*
 * Holds typed references to the views of the activity_add_photo_time_line layout, so callers reach
 * each one through a field instead of a lookup. Both inflate overloads build the view tree and
 * pass its root to bind. bind finds each of the seventeen children by id in a fixed order and
 * builds the object only when all of them exist; otherwise it throws with the resource name of the
 * first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telteto.vgame.R;
import com.telteto.vgame.view.TitleBar;
import com.wang.avi.AVLoadingIndicatorView;

public final class AddPhotoTimeLineBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Top of the tree. bind casts the view it receives to ConstraintLayout, so any other root type
   * fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not a plain view but a nested binding wrapped around the child with id bannerNative, so that
   * child's own views are reached through this object.
   */
  @NonNull
  public final NativeContentAdBinding4 bannerNative;

  @NonNull
  public final EditText etPost;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ImageView imgVipRank;

  @NonNull
  public final LinearLayout linearContentMode;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final LinearLayout photoAuthLayout;

  @NonNull
  public final ImageView photoUser;

  @NonNull
  public final RoundedImageView pic;

  @NonNull
  public final AVLoadingIndicatorView progressView;

  @NonNull
  public final RadioButton rbContentMode;

  @NonNull
  public final TableRow tableRow;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSensitive;

  @NonNull
  public final View viewPost;

  @NonNull
  public final View viewTop;

  /**
   * Stores the references and checks nothing, so the non-null promise on the fields holds only
   * when callers keep it; bind is the path that checks each view before calling this.
   */
  public AddPhotoTimeLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull NativeContentAdBinding4 bannerNative, @NonNull EditText etPost,
      @NonNull ImageView imgVip, @NonNull ImageView imgVipRank,
      @NonNull LinearLayout linearContentMode, @NonNull TextView name, @NonNull ImageView photo,
      @NonNull LinearLayout photoAuthLayout, @NonNull ImageView photoUser,
      @NonNull RoundedImageView pic, @NonNull AVLoadingIndicatorView progressView,
      @NonNull RadioButton rbContentMode, @NonNull TableRow tableRow, @NonNull TitleBar titleBar,
      @NonNull TextView tvSensitive, @NonNull View viewPost, @NonNull View viewTop) {
    this.rootView = rootView;
    this.bannerNative = bannerNative;
    this.etPost = etPost;
    this.imgVip = imgVip;
    this.imgVipRank = imgVipRank;
    this.linearContentMode = linearContentMode;
    this.name = name;
    this.photo = photo;
    this.photoAuthLayout = photoAuthLayout;
    this.photoUser = photoUser;
    this.pic = pic;
    this.progressView = progressView;
    this.rbContentMode = rbContentMode;
    this.tableRow = tableRow;
    this.titleBar = titleBar;
    this.tvSensitive = tvSensitive;
    this.viewPost = viewPost;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPhotoTimeLineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to turn the root's layout attributes into
    // LayoutParams, so the root gets none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPhotoTimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than parent. parent is still passed so that the root's layout attributes become
    // LayoutParams suited to that container.
    View root = inflater.inflate(R.layout.activity_add_photo_time_line, parent, false);
    // Attaching by hand keeps bind working on the layout root. When attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPhotoTimeLineBinding bind(@NonNull View rootView) {
    // Looks up every required child view and throws if one of them is missing.
    int id;
    // Every failed lookup breaks to the single error path after this block. id always holds the
    // last id tried, so after a break it names the missing view. Lookups run in the order written,
    // so if several views are absent only the first is reported.
    missingId: {
      id = R.id.bannerNative;
      View bannerNative = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bannerNative == null) {
        break missingId;
      }
      // Runs before any other child is checked, so a failure inside the nested bind surfaces even
      // if later views are also missing.
      NativeContentAdBinding4 binding_bannerNative = NativeContentAdBinding4.bind(bannerNative);

      id = R.id.etPost;
      // A view that has the right id but a different class fails at this cast with a
      // ClassCastException, not with the missing-view error below.
      EditText etPost = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etPost == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.img_vip_rank;
      ImageView imgVipRank = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank == null) {
        break missingId;
      }

      id = R.id.linearContentMode;
      LinearLayout linearContentMode = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linearContentMode == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_auth_layout;
      LinearLayout photoAuthLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (photoAuthLayout == null) {
        break missingId;
      }

      id = R.id.photoUser;
      ImageView photoUser = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (photoUser == null) {
        break missingId;
      }

      id = R.id.pic;
      RoundedImageView pic = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.progressView;
      AVLoadingIndicatorView progressView = (AVLoadingIndicatorView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rbContentMode;
      RadioButton rbContentMode = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rbContentMode == null) {
        break missingId;
      }

      id = R.id.tableRow;
      TableRow tableRow = (TableRow) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tableRow == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvSensitive;
      TextView tvSensitive = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSensitive == null) {
        break missingId;
      }

      id = R.id.viewPost;
      View viewPost = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewPost == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed, so every argument passed here is
      // non-null.
      return new AddPhotoTimeLineBinding((ConstraintLayout) rootView, binding_bannerNative, etPost,
          imgVip, imgVipRank, linearContentMode, name, photo, photoAuthLayout, photoUser, pic,
          progressView, rbContentMode, tableRow, titleBar, tvSensitive, viewPost, viewTop);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a
    // missing etPost gives a message ending in ":id/etPost".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
