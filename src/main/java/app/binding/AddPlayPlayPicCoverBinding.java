/*
 * Inflates the fragment_add_play_play_pic_cover layout and binds its twenty-seven required child
 * views into final fields. These include an upload card, an edit field, price, gift, link and
 * sell-day rows, a progress bar, a radio button, a list and several text views. The one-argument
 * inflate delegates to the three-argument one, which inflates, optionally attaches and then calls
 * bind. bind looks each child up by id in field order, breaks out on the first one missing and
 * throws a NullPointerException naming that resource. Otherwise it builds the binding with the
 * root cast to ConstraintLayout. The class keeps no state beyond the final fields set once in the
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class AddPlayPlayPicCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvUploadVdo;

  @NonNull
  public final EditText etAddPlayPlay;

  @NonNull
  public final FrameLayout flAddGift;

  @NonNull
  public final FrameLayout flBtnReturn;

  @NonNull
  public final FrameLayout flImgBtnCancelPrice;

  @NonNull
  public final ImageView imgAddLinkIcon;

  @NonNull
  public final ImageView imgVideoClip;

  @NonNull
  public final ImageView ivAddGift;

  @NonNull
  public final LinearLayout linearWaringContent;

  @NonNull
  public final LinearLayout llAddLink;

  @NonNull
  public final LinearLayout llAddLinkRow;

  @NonNull
  public final LinearLayout llEditCover;

  @NonNull
  public final LinearLayout llGiftDetail;

  @NonNull
  public final LinearLayout llGiftSetting;

  @NonNull
  public final LinearLayout llPriceSetting;

  @NonNull
  public final LinearLayout llSellDaysSetting;

  @NonNull
  public final ProgressBar pbShowOnUploading;

  @NonNull
  public final RadioButton rbContentMode;

  /**
   * Found by id only; nothing in this class sets an adapter or layout manager on it, so the caller
   * must.
   */
  @NonNull
  public final RecyclerView rvDays;

  @NonNull
  public final TextView tvAddLinkValue;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvSensitive;

  @NonNull
  public final TextView tvTitleGift;

  @NonNull
  public final TextView tvTitleMessage;

  @NonNull
  public final TextView tvTitleSellDays;

  /**
   * Stores the views bind found, all non-null by then. With twenty-seven positional arguments,
   * many of them TextView or LinearLayout, a swapped pair still compiles, so this order must stay
   * matched to bind's call and the field list.
   */
  public AddPlayPlayPicCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvUploadVdo, @NonNull EditText etAddPlayPlay,
      @NonNull FrameLayout flAddGift, @NonNull FrameLayout flBtnReturn,
      @NonNull FrameLayout flImgBtnCancelPrice, @NonNull ImageView imgAddLinkIcon,
      @NonNull ImageView imgVideoClip, @NonNull ImageView ivAddGift,
      @NonNull LinearLayout linearWaringContent, @NonNull LinearLayout llAddLink,
      @NonNull LinearLayout llAddLinkRow, @NonNull LinearLayout llEditCover,
      @NonNull LinearLayout llGiftDetail, @NonNull LinearLayout llGiftSetting,
      @NonNull LinearLayout llPriceSetting, @NonNull LinearLayout llSellDaysSetting,
      @NonNull ProgressBar pbShowOnUploading, @NonNull RadioButton rbContentMode,
      @NonNull RecyclerView rvDays, @NonNull TextView tvAddLinkValue, @NonNull TextView tvPrice,
      @NonNull TextView tvPublish, @NonNull TextView tvReason, @NonNull TextView tvSensitive,
      @NonNull TextView tvTitleGift, @NonNull TextView tvTitleMessage,
      @NonNull TextView tvTitleSellDays) {
    this.rootView = rootView;
    this.cvUploadVdo = cvUploadVdo;
    this.etAddPlayPlay = etAddPlayPlay;
    this.flAddGift = flAddGift;
    this.flBtnReturn = flBtnReturn;
    this.flImgBtnCancelPrice = flImgBtnCancelPrice;
    this.imgAddLinkIcon = imgAddLinkIcon;
    this.imgVideoClip = imgVideoClip;
    this.ivAddGift = ivAddGift;
    this.linearWaringContent = linearWaringContent;
    this.llAddLink = llAddLink;
    this.llAddLinkRow = llAddLinkRow;
    this.llEditCover = llEditCover;
    this.llGiftDetail = llGiftDetail;
    this.llGiftSetting = llGiftSetting;
    this.llPriceSetting = llPriceSetting;
    this.llSellDaysSetting = llSellDaysSetting;
    this.pbShowOnUploading = pbShowOnUploading;
    this.rbContentMode = rbContentMode;
    this.rvDays = rvDays;
    this.tvAddLinkValue = tvAddLinkValue;
    this.tvPrice = tvPrice;
    this.tvPublish = tvPublish;
    this.tvReason = tvReason;
    this.tvSensitive = tvSensitive;
    this.tvTitleGift = tvTitleGift;
    this.tvTitleMessage = tvTitleMessage;
    this.tvTitleSellDays = tvTitleSellDays;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach, so the root gets no layout parameters
   * from a parent and the caller attaches it.
   */
  @NonNull
  public static AddPlayPlayPicCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false with the null parent matters: true would reach parent.addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPlayPlayPicCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so inflate returns the layout's own root; attaching,
    // if asked, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_add_play_play_pic_cover, parent, false);
    // Requires a non-null parent when true, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child throws from bind even after the root has been added to parent.
    return bind(root);
  }

  @NonNull
  public static AddPlayPlayPicCoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Labelled block: every null lookup breaks to the throw below it, and only a complete set of
    // views reaches the return inside.
    missingId: {
      id = R.id.cvUploadVdo;
      // findChildViewById is generic, so the cast to CardView happens at this assignment. A view
      // with this id but of another class fails with ClassCastException rather than the
      // missing-view exception.
      CardView cvUploadVdo = ViewBindings.findChildViewById(rootView, id);
      if (cvUploadVdo == null) {
        break missingId;
      }

      id = R.id.etAddPlayPlay;
      EditText etAddPlayPlay = ViewBindings.findChildViewById(rootView, id);
      if (etAddPlayPlay == null) {
        break missingId;
      }

      id = R.id.flAddGift;
      FrameLayout flAddGift = ViewBindings.findChildViewById(rootView, id);
      if (flAddGift == null) {
        break missingId;
      }

      id = R.id.flBtnReturn;
      FrameLayout flBtnReturn = ViewBindings.findChildViewById(rootView, id);
      if (flBtnReturn == null) {
        break missingId;
      }

      id = R.id.flImgBtnCancelPrice;
      FrameLayout flImgBtnCancelPrice = ViewBindings.findChildViewById(rootView, id);
      if (flImgBtnCancelPrice == null) {
        break missingId;
      }

      id = R.id.imgAddLinkIcon;
      ImageView imgAddLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAddLinkIcon == null) {
        break missingId;
      }

      id = R.id.imgVideoClip;
      ImageView imgVideoClip = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoClip == null) {
        break missingId;
      }

      id = R.id.ivAddGift;
      ImageView ivAddGift = ViewBindings.findChildViewById(rootView, id);
      if (ivAddGift == null) {
        break missingId;
      }

      id = R.id.linearWaringContent;
      LinearLayout linearWaringContent = ViewBindings.findChildViewById(rootView, id);
      if (linearWaringContent == null) {
        break missingId;
      }

      id = R.id.llAddLink;
      LinearLayout llAddLink = ViewBindings.findChildViewById(rootView, id);
      if (llAddLink == null) {
        break missingId;
      }

      id = R.id.llAddLinkRow;
      LinearLayout llAddLinkRow = ViewBindings.findChildViewById(rootView, id);
      if (llAddLinkRow == null) {
        break missingId;
      }

      id = R.id.llEditCover;
      LinearLayout llEditCover = ViewBindings.findChildViewById(rootView, id);
      if (llEditCover == null) {
        break missingId;
      }

      id = R.id.llGiftDetail;
      LinearLayout llGiftDetail = ViewBindings.findChildViewById(rootView, id);
      if (llGiftDetail == null) {
        break missingId;
      }

      id = R.id.llGiftSetting;
      LinearLayout llGiftSetting = ViewBindings.findChildViewById(rootView, id);
      if (llGiftSetting == null) {
        break missingId;
      }

      id = R.id.llPriceSetting;
      LinearLayout llPriceSetting = ViewBindings.findChildViewById(rootView, id);
      if (llPriceSetting == null) {
        break missingId;
      }

      id = R.id.llSellDaysSetting;
      LinearLayout llSellDaysSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSellDaysSetting == null) {
        break missingId;
      }

      id = R.id.pbShowOnUploading;
      // Same rule for the progress bar: a view under pbShowOnUploading that is not a ProgressBar
      // throws on assignment.
      ProgressBar pbShowOnUploading = ViewBindings.findChildViewById(rootView, id);
      if (pbShowOnUploading == null) {
        break missingId;
      }

      id = R.id.rbContentMode;
      RadioButton rbContentMode = ViewBindings.findChildViewById(rootView, id);
      if (rbContentMode == null) {
        break missingId;
      }

      id = R.id.rvDays;
      RecyclerView rvDays = ViewBindings.findChildViewById(rootView, id);
      if (rvDays == null) {
        break missingId;
      }

      id = R.id.tvAddLinkValue;
      TextView tvAddLinkValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAddLinkValue == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPublish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvSensitive;
      TextView tvSensitive = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitive == null) {
        break missingId;
      }

      id = R.id.tvTitleGift;
      TextView tvTitleGift = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGift == null) {
        break missingId;
      }

      id = R.id.tvTitleMessage;
      TextView tvTitleMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMessage == null) {
        break missingId;
      }

      id = R.id.tvTitleSellDays;
      TextView tvTitleSellDays = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSellDays == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups succeed. The root cast comes last, so a root
      // that is not a ConstraintLayout is reported only after the children have been found.
      return new AddPlayPlayPicCoverBinding((ConstraintLayout) rootView, cvUploadVdo, etAddPlayPlay,
          flAddGift, flBtnReturn, flImgBtnCancelPrice, imgAddLinkIcon, imgVideoClip, ivAddGift,
          linearWaringContent, llAddLink, llAddLinkRow, llEditCover, llGiftDetail, llGiftSetting,
          llPriceSetting, llSellDaysSetting, pbShowOnUploading, rbContentMode, rvDays,
          tvAddLinkValue, tvPrice, tvPublish, tvReason, tvSensitive, tvTitleGift, tvTitleMessage,
          tvTitleSellDays);
    }
    // id still holds the lookup that broke out. If, say, rvDays is absent, the eighteen earlier
    // views were found, the eight later lookups were skipped, and the message names the rvDays
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
