/*
 * Wraps an already inflated gift-time view tree. Only bind is offered, so the caller must inflate
 * the layout. The FrameLayout root is stored twice, as the private root and as container. Nine
 * required descendants are looked up in a fixed order: text views, a close image, an indicator, a
 * pager, two buttons and a ConstraintLayout. The first absent one throws a NullPointerException
 * naming its id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.telteto.vgame.R;

import me.relex.circleindicator.CircleIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GiftTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root itself, not a child, so container and getRoot return the same view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView gift_line;

  @NonNull
  public final ImageView imgCloseTime;

  @NonNull
  public final TextView itemTimeBalance;

  /**
   * CircleIndicator is a view class from the relex circleindicator library. Linking it to
   * itemTimeViewpager is not done in this binding.
   */
  @NonNull
  public final CircleIndicator itemTimeIndicator;

  @NonNull
  public final Button itemTimeRecharge;

  @NonNull
  public final Button itemTimeSend;

  @NonNull
  public final TextView itemTimeText;

  @NonNull
  public final ViewPager itemTimeViewpager;

  /**
   * A ConstraintLayout found below the root by the id parent. Despite the name, it is not the
   * root's ViewGroup parent.
   */
  @NonNull
  public final ConstraintLayout parent;

  private GiftTimeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView gift_line, @NonNull ImageView imgCloseTime,
      @NonNull TextView itemTimeBalance, @NonNull CircleIndicator itemTimeIndicator,
      @NonNull Button itemTimeRecharge, @NonNull Button itemTimeSend,
      @NonNull TextView itemTimeText, @NonNull ViewPager itemTimeViewpager,
      @NonNull ConstraintLayout parent) {
    this.rootView = rootView;
    this.container = container;
    this.gift_line = gift_line;
    this.imgCloseTime = imgCloseTime;
    this.itemTimeBalance = itemTimeBalance;
    this.itemTimeIndicator = itemTimeIndicator;
    this.itemTimeRecharge = itemTimeRecharge;
    this.itemTimeSend = itemTimeSend;
    this.itemTimeText = itemTimeText;
    this.itemTimeViewpager = itemTimeViewpager;
    this.parent = parent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftTimeBinding bind(@NonNull View rootView) {
    // A missing child leaves this block with id still holding that child's id.
    int id;
    missingId: {
      // The cast needs no lookup and no break. It can therefore come before id is first assigned:
      // any break before that assignment would leave id unassigned where the resource name is
      // read, and Java would not compile it.
      FrameLayout container = (FrameLayout) rootView;

      // From here on, every failing lookup leaves id holding its own id for the error message.
      id = R.id.gift_line;
      TextView gift_line = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gift_line == null) {
        break missingId;
      }

      id = R.id.imgCloseTime;
      ImageView imgCloseTime = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCloseTime == null) {
        break missingId;
      }

      id = R.id.item_time_balance;
      TextView itemTimeBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTimeBalance == null) {
        break missingId;
      }

      id = R.id.item_time_indicator;
      CircleIndicator itemTimeIndicator = (CircleIndicator) ViewBindings.findChildViewById(rootView, id);
      if (itemTimeIndicator == null) {
        break missingId;
      }

      id = R.id.item_time_recharge;
      Button itemTimeRecharge = (Button) ViewBindings.findChildViewById(rootView, id);
      if (itemTimeRecharge == null) {
        break missingId;
      }

      id = R.id.item_time_send;
      Button itemTimeSend = (Button) ViewBindings.findChildViewById(rootView, id);
      if (itemTimeSend == null) {
        break missingId;
      }

      id = R.id.item_time_text;
      TextView itemTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTimeText == null) {
        break missingId;
      }

      id = R.id.item_time_viewpager;
      ViewPager itemTimeViewpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (itemTimeViewpager == null) {
        break missingId;
      }

      id = R.id.parent;
      // Found as a descendant, so this is distinct from the root even if the layout's top element
      // carried the same id.
      ConstraintLayout parent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root appears twice in the arguments.
      return new GiftTimeBinding((FrameLayout) rootView, container, gift_line, imgCloseTime,
          itemTimeBalance, itemTimeIndicator, itemTimeRecharge, itemTimeSend, itemTimeText,
          itemTimeViewpager, parent);
    }
    // The numeric id of the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
