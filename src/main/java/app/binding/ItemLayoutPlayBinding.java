/*
 * Binds item_layout_play_play, a FrameLayout-rooted item holding a card, icons, detail rows, a
 * viewer count, duration and name texts, plus a nested binding for an ad block. inflate always
 * takes a parent and a flag, inflates unattached, optionally adds the root to parent, and passes
 * it to bind. bind looks up eighteen ids in a fixed order, wraps the ad view with
 * NativeContentAdBinding2.bind and casts the rest to their field types. It throws a
 * NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLayoutPlayBinding implements ViewBinding {
  public final FrameLayout root;
  /**
   * Built from the view under R.id.adsContentSquare by NativeContentAdBinding2.bind, a different
   * wrapper class from the one ExpLevelBinding uses for an id of the same name.
   */
  public final NativeContentAdBinding2 adsContentSquare;
  public final CardView cardPlay;
  public final ImageView icon;
  public final ImageView iconLock;
  public final ImageView imgLogo;
  public final ImageView ivTag;
  public final LinearLayout layoutSign;
  public final LinearLayout llDetailTop;
  public final LinearLayout llDetailTopRow1;
  public final LinearLayout llDetailTopRow2;
  public final LinearLayout llNumberViewer;
  public final TextView timeDuration;
  public final TextView tvDetailTopRow1Left;
  public final TextView tvDetailTopRow1Right;
  public final TextView tvName;
  public final TextView tvName2;
  public final TextView tvNumberViewer;
  public final TextView tvVideoExpire;

  /**
   * No checks: every argument is stored as given, and only bind ensures that all nineteen are
   * non-null.
   */
  public ItemLayoutPlayBinding(FrameLayout root, NativeContentAdBinding2 adsContentSquare,
      CardView cardPlay, ImageView icon, ImageView iconLock, ImageView imgLogo, ImageView ivTag,
      LinearLayout layoutSign, LinearLayout llDetailTop, LinearLayout llDetailTopRow1,
      LinearLayout llDetailTopRow2, LinearLayout llNumberViewer, TextView timeDuration,
      TextView tvDetailTopRow1Left, TextView tvDetailTopRow1Right, TextView tvName,
      TextView tvName2, TextView tvNumberViewer, TextView tvVideoExpire) {
    this.root = root;
    this.adsContentSquare = adsContentSquare;
    this.cardPlay = cardPlay;
    this.icon = icon;
    this.iconLock = iconLock;
    this.imgLogo = imgLogo;
    this.ivTag = ivTag;
    this.layoutSign = layoutSign;
    this.llDetailTop = llDetailTop;
    this.llDetailTopRow1 = llDetailTopRow1;
    this.llDetailTopRow2 = llDetailTopRow2;
    this.llNumberViewer = llNumberViewer;
    this.timeDuration = timeDuration;
    this.tvDetailTopRow1Left = tvDetailTopRow1Left;
    this.tvDetailTopRow1Right = tvDetailTopRow1Right;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.tvNumberViewer = tvNumberViewer;
    this.tvVideoExpire = tvVideoExpire;
  }

@Override
public FrameLayout getRoot() {
  return root;
}

/**
 * Only the three-argument form exists. Passing parent lets the inflater build the root's layout
 * params for it, and attachToParent true with a null parent throws at addView.
 */
public static ItemLayoutPlayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_layout_play_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
return bind(root);
}

public static ItemLayoutPlayBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
missingId: {
      // Kept as a plain View because it is only handed to the nested bind and never cast.
      View adsContentSquare;
      id = R.id.adsContentSquare;
      adsContentSquare = ViewBindings.findChildViewById(rootView, id);
      if (adsContentSquare == null) {
        break missingId;
      }
      // This nested bind runs before the other seventeen lookups; if a later one fails, the
      // wrapper made here is dropped along with the exception.
      NativeContentAdBinding2 binding_adsContentSquare = NativeContentAdBinding2.bind(adsContentSquare);

      id = R.id.cardPlay;
      CardView cardPlay = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardPlay == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconLock;
      ImageView iconLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconLock == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.layout_sign;
      LinearLayout layoutSign = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSign == null) {
        break missingId;
      }

      // llDetailTop and its two row layouts are each found by their own id, so finding the
      // container does not mean its rows are found; each must carry its id in the layout.
      id = R.id.llDetailTop;
      LinearLayout llDetailTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDetailTop == null) {
        break missingId;
      }

      id = R.id.llDetailTopRow1;
      LinearLayout llDetailTopRow1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDetailTopRow1 == null) {
        break missingId;
      }

      id = R.id.llDetailTopRow2;
      LinearLayout llDetailTopRow2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDetailTopRow2 == null) {
        break missingId;
      }

      id = R.id.llNumberViewer;
      LinearLayout llNumberViewer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNumberViewer == null) {
        break missingId;
      }

      id = R.id.timeDuration;
      TextView timeDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeDuration == null) {
        break missingId;
      }

      id = R.id.tvDetailTopRow1Left;
      TextView tvDetailTopRow1Left = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTopRow1Left == null) {
        break missingId;
      }

      id = R.id.tvDetailTopRow1Right;
      TextView tvDetailTopRow1Right = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTopRow1Right == null) {
        break missingId;
      }

      // tvName and tvName2 are both TextViews that differ only by id, so swapping the ids in the
      // layout would still compile and fill each field with the other view.
      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvName2;
      TextView tvName2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tvNumberViewer;
      TextView tvNumberViewer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumberViewer == null) {
        break missingId;
      }

      id = R.id.tvVideoExpire;
      TextView tvVideoExpire = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoExpire == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; runs of the same type, such as
      // the four ImageViews, five LinearLayouts and seven TextViews, would swap silently if
      // reordered.
      return new ItemLayoutPlayBinding((FrameLayout) rootView, binding_adsContentSquare, cardPlay,
          icon, iconLock, imgLogo, ivTag, layoutSign, llDetailTop, llDetailTopRow1, llDetailTopRow2,
          llNumberViewer, timeDuration, tvDetailTopRow1Left, tvDetailTopRow1Right, tvName, tvName2,
          tvNumberViewer, tvVideoExpire);
    }
    // id still holds the failed id because each assignment comes before its check. Example: if
    // timeDuration is absent, eleven lookups have succeeded and the message names timeDuration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
