/*
 * Wraps the view tree of the activity_conversation layout so that its children are held as typed
 * fields. The inflate methods inflate the layout without attaching it, add it to the parent if
 * asked, and then hand the root to bind. bind looks up seven required children in a fixed order
 * and stops at the first one that comes back null, throwing a NullPointerException that names it.
 * A holder is built only when every lookup succeeds, and the root must be a FrameLayout because
 * bind casts it to one.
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

import com.telteto.vgame.R;
import com.telteto.vgame.view.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConversationBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type from
   * View to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView frameView;

  @NonNull
  public final LinearLayout layoutHtml;

  @NonNull
  public final FrameLayout rongContent;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textErrorLevel;

  @NonNull
  public final TextView texthtml;

  @NonNull
  public final TitleBar titleBar;

  private ConversationBinding(@NonNull FrameLayout rootView, @NonNull ImageView frameView,
      @NonNull LinearLayout layoutHtml, @NonNull FrameLayout rongContent,
      @NonNull TextView textError, @NonNull TextView textErrorLevel, @NonNull TextView texthtml,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.frameView = frameView;
    this.layoutHtml = layoutHtml;
    this.rongContent = rongContent;
    this.textError = textError;
    this.textErrorLevel = textErrorLevel;
    this.texthtml = texthtml;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached, so the caller must place it in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. Attaching is done by addView below, so bind always receives
    // the inflated root rather than the parent it was added to.
    View root = inflater.inflate(R.layout.activity_conversation, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null. addView appends the root as the
      // parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationBinding bind(@NonNull View rootView) {
    // A missing child leaves this block with id still holding that child's id.
    int id;
    missingId: {
      id = R.id.frame_view;
      // findChildViewById searches only the root's descendants, not the root itself. If the view
      // with this id is not an ImageView, the cast throws ClassCastException instead of taking the
      // missing-id path.
      ImageView frameView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.layout_html;
      LinearLayout layoutHtml = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHtml == null) {
        break missingId;
      }

      id = R.id.rong_content;
      FrameLayout rongContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rongContent == null) {
        break missingId;
      }

      id = R.id.textError;
      TextView textError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.textErrorLevel;
      TextView textErrorLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textErrorLevel == null) {
        break missingId;
      }

      id = R.id.texthtml;
      TextView texthtml = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (texthtml == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all seven lookups return views.
      return new ConversationBinding((FrameLayout) rootView, frameView, layoutHtml, rongContent,
          textError, textErrorLevel, texthtml, titleBar);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing title_bar is
    // reported by the name of R.id.title_bar rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
