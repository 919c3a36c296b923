/*
 * Binds the activity_exp_level layout, giving typed fields for its level card, progress bar,
 * recycler, title bar and text views, plus a nested binding for the ad block. inflate creates the
 * tree, optionally attaches it, and passes the root to bind. bind looks up sixteen ids in a fixed
 * order and stops at the first one that is absent. The ad block is found as a plain View and
 * handed to NativeContentAdBinding4.bind, so this binding stores that wrapper rather than the raw
 * view; every other lookup is cast to its field type and passed, with the root cast to
 * LinearLayout, to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telteto.vgame.R;
import com.telteto.vgame.view.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExpLevelBinding implements ViewBinding {
  public final LinearLayout root;
  /**
   * Nested binding built from the view found under R.id.adsContentSquare, not that view itself.
   */
  public final NativeContentAdBinding4 adsContentSquare;
  public final ImageView bgUserLevel;
  public final FrameLayout userLevelFrame;
  public final ImageView userIcon;
  public final ImageView userLevelImage;
  public final CardView userLevelCard;
  public final LinearLayout levelDetail;
  public final ProgressBar expireProgress;
  public final RecyclerView levelRecycler;
  public final TitleBar titleBar;
  public final TextView desLevel;
  public final TextView expText;
  public final TextView levelText;
  public final TextView titleDesLevel;
  public final TextView titleLevelRank;
  public final TextView userLevelText;

  /**
   * Stores every reference as given, with no null checks; only bind ensures that all sixteen are
   * non-null.
   */
  public ExpLevelBinding(LinearLayout root, NativeContentAdBinding4 adsContentSquare,
      ImageView bgUserLevel, FrameLayout userLevelFrame, ImageView userIcon,
      ImageView userLevelImage, CardView userLevelCard, LinearLayout levelDetail,
      ProgressBar expireProgress, RecyclerView levelRecycler, TitleBar titleBar,
      TextView desLevel, TextView expText, TextView levelText, TextView titleDesLevel,
      TextView titleLevelRank, TextView userLevelText) {
    this.root = root;
    this.adsContentSquare = adsContentSquare;
    this.bgUserLevel = bgUserLevel;
    this.userLevelFrame = userLevelFrame;
    this.userIcon = userIcon;
    this.userLevelImage = userLevelImage;
    this.userLevelCard = userLevelCard;
    this.levelDetail = levelDetail;
    this.expireProgress = expireProgress;
    this.levelRecycler = levelRecycler;
    this.titleBar = titleBar;
    this.desLevel = desLevel;
    this.expText = expText;
    this.levelText = levelText;
    this.titleDesLevel = titleDesLevel;
    this.titleLevelRank = titleLevelRank;
    this.userLevelText = userLevelText;
  }

@Override
public LinearLayout getRoot() {
  return root;
}

public static ExpLevelBinding inflate(LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * The layout is inflated with attach false even when attachToParent is true, because inflate with
 * attach true returns the parent; adding by hand lets bind always receive the inflated root, while
 * parent still supplies the layout params.
 */
public static ExpLevelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exp_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
return bind(root);
}

public static ExpLevelBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
missingId: {
      // Declared as View because the found view is only passed on to the nested bind and is never
      // cast.
      View adsContentSquare;
      id = R.id.adsContentSquare;
      adsContentSquare = ViewBindings.findChildViewById(rootView, id);
      if (adsContentSquare == null) {
        break missingId;
      }
      // The nested bind runs before every later lookup, so if a later id is missing, the wrapper
      // made here is dropped when bind throws.
      NativeContentAdBinding4 binding_adsContentSquare = NativeContentAdBinding4.bind(adsContentSquare);

      id = R.id.bg_user_level;
      ImageView bgUserLevel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgUserLevel == null) {
        break missingId;
      }

      // Field names do not follow the ids here: frameLayout3 fills userLevelFrame, and below,
      // linearLayout14 fills levelDetail and progressExpire fills expireProgress. Renaming an id
      // in the layout means editing the matching line here.
      id = R.id.frameLayout3;
      FrameLayout userLevelFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (userLevelFrame == null) {
        break missingId;
      }

      id = R.id.img_user_icon;
      ImageView userIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.img_user_level;
      ImageView userLevelImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userLevelImage == null) {
        break missingId;
      }

      id = R.id.layout_user_level;
      CardView userLevelCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (userLevelCard == null) {
        break missingId;
      }

      id = R.id.linearLayout14;
      LinearLayout levelDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (levelDetail == null) {
        break missingId;
      }

      id = R.id.progressExpire;
      ProgressBar expireProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (expireProgress == null) {
        break missingId;
      }

      id = R.id.recycler_level_show;
      RecyclerView levelRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (levelRecycler == null) {
        break missingId;
      }

      // The view under title_bar must be the app's TitleBar class or a subclass, or this cast
      // throws ClassCastException.
      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_des_level;
      TextView desLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desLevel == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      TextView expText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expText == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView levelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.tv_title_des_level;
      TextView titleDesLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleDesLevel == null) {
        break missingId;
      }

      id = R.id.tv_title_level_rank;
      TextView titleLevelRank = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLevelRank == null) {
        break missingId;
      }

      id = R.id.tv_user_level;
      TextView userLevelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userLevelText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; neighbours of the same type, such
      // as the six TextViews, would swap silently if reordered.
      return new ExpLevelBinding((LinearLayout) rootView, binding_adsContentSquare, bgUserLevel,
          userLevelFrame, userIcon, userLevelImage, userLevelCard, levelDetail, expireProgress,
          levelRecycler, titleBar, desLevel, expText, levelText, titleDesLevel, titleLevelRank,
          userLevelText);
    }
    // Reached only through a break, so id holds the id that failed. Example: if tv_exp is absent,
    // the message names tv_exp and no later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
