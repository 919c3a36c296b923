/*
 * Binds the comment timeline screen, which has a title bar, a header with logo, name and two VIP
 * images, the custom recycler view, an error text, a scroll-to-top image, and a chat row with a
 * message field and a send image. inflate builds the layout and passes its root to bind. bind
 * checks all thirteen children in alphabetical field order before building the object. A missing
 * child raises an exception that names its id instead of leaving a null field behind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telteto.vgame.R;
import com.telteto.vgame.view.SuperRecyclerView;
import com.telteto.vgame.view.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommentTimelineBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout LiMenuChat;

  @NonNull
  public final EditText editTextMsg;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RoundedImageView imgLogo;

  @NonNull
  public final ImageView imgToTopScroll;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ImageView imgVipRank;

  @NonNull
  public final TextView mTvError;

  @NonNull
  public final LinearLayout parentCallLog;

  @NonNull
  public final ImageView sendMsg;

  @NonNull
  public final SuperRecyclerView superRecyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvName;

  public CommentTimelineBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout LiMenuChat,
      @NonNull EditText editTextMsg, @NonNull ImageView imgBack, @NonNull RoundedImageView imgLogo,
      @NonNull ImageView imgToTopScroll, @NonNull ImageView imgVip,
      @NonNull ImageView imgVipRank, @NonNull TextView mTvError,
      @NonNull LinearLayout parentCallLog, @NonNull ImageView sendMsg,
      @NonNull SuperRecyclerView superRecyclerView, @NonNull TitleBar titleBar,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.LiMenuChat = LiMenuChat;
    this.editTextMsg = editTextMsg;
    this.imgBack = imgBack;
    this.imgLogo = imgLogo;
    this.imgToTopScroll = imgToTopScroll;
    this.imgVip = imgVip;
    this.imgVipRank = imgVipRank;
    this.mTvError = mTvError;
    this.parentCallLog = parentCallLog;
    this.sendMsg = sendMsg;
    this.superRecyclerView = superRecyclerView;
    this.titleBar = titleBar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from XML are not turned into layout params. The
    // caller must supply them when adding the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always returned by the inflater, not the parent, because attachToRoot is false.
    // Attaching is done afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_comment_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentTimelineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // If, for example, LiMenuChat, editTextMsg and imgBack are found but imgLogo is not, the break
    // leaves id equal to R.id.imgLogo. The later lookups are skipped, and the exception names
    // imgLogo.
    missingId: {
      id = R.id.LiMenuChat;
      LinearLayout LiMenuChat = ViewBindings.findChildViewById(rootView, id);
      if (LiMenuChat == null) {
        break missingId;
      }

      id = R.id.editTextMsg;
      EditText editTextMsg = ViewBindings.findChildViewById(rootView, id);
      if (editTextMsg == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      // The generic lookup casts to the local variable's type. A view with this id that is not a
      // RoundedImageView would throw ClassCastException at this assignment, not be treated as
      // missing.
      RoundedImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgToTopScroll;
      ImageView imgToTopScroll = ViewBindings.findChildViewById(rootView, id);
      if (imgToTopScroll == null) {
        break missingId;
      }

      // Layout ids written in snake_case, such as img_vip, parent_call_log and title_bar, map to
      // camelCase fields. LiMenuChat keeps its id unchanged as its field name.
      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.img_vip_rank;
      ImageView imgVipRank = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank == null) {
        break missingId;
      }

      id = R.id.mTvError;
      TextView mTvError = ViewBindings.findChildViewById(rootView, id);
      if (mTvError == null) {
        break missingId;
      }

      id = R.id.parent_call_log;
      LinearLayout parentCallLog = ViewBindings.findChildViewById(rootView, id);
      if (parentCallLog == null) {
        break missingId;
      }

      id = R.id.sendMsg;
      ImageView sendMsg = ViewBindings.findChildViewById(rootView, id);
      if (sendMsg == null) {
        break missingId;
      }

      id = R.id.super_recycler_view;
      SuperRecyclerView superRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (superRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which is the type getRoot returns. A layout whose top
      // element is another class fails here even though every child was found.
      return new CommentTimelineBinding((FrameLayout) rootView, LiMenuChat, editTextMsg, imgBack,
          imgLogo, imgToTopScroll, imgVip, imgVipRank, mTvError, parentCallLog, sendMsg,
          superRecyclerView, titleBar, tvName);
    }
    // The exception type is NullPointerException, so callers that catch it see a missing view as a
    // null failure. The message carries the resolved resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
