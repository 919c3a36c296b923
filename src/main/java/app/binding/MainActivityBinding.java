/*
 * Gives typed access to the views of the activity_main layout: a FrameLayout root holding a
 * DrawerLayout, a fragment container, five tabs, each with an image and a text, an avatar, two
 * recycler lists, a swipe-refresh container, an empty-state layout and a bottom counter. inflate
 * builds the view tree and passes its root to bind, or callers pass an existing root to bind
 * directly. bind resolves 27 children by id in declaration order and calls the private constructor
 * only when every lookup succeeds. The first absent view aborts the whole binding with an
 * exception naming its id, so no partially filled instance is ever returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from the id drawerLayoutAvatar, not from an id matching the field name.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Bound from the id empty; renaming that id in the layout means changing the lookup in bind as
   * well.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout frameLayout5;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  /**
   * Bound from the id imgAvatar; this view is separate from the five tab images.
   */
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ConstraintLayout layoutMore;

  @NonNull
  public final LinearLayout llBeerFollow;

  @NonNull
  public final LinearLayout llBeerReCommended;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewPop;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * tab1 to tab5 are bound from ids tab_1 to tab_5, just as image1 to image5 come from image_1 to
   * image_5; the text fields use ids text, text2 to text5.
   */
  @NonNull
  public final LinearLayout tab1;

  @NonNull
  public final LinearLayout tab2;

  @NonNull
  public final LinearLayout tab3;

  @NonNull
  public final LinearLayout tab4;

  @NonNull
  public final LinearLayout tab5;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView tvBottomNum;

  /**
   * Arguments are positional, and many share a type (five ImageViews, several LinearLayouts, six
   * TextViews), so reordering parameters here or arguments in bind still compiles but silently
   * attaches fields to the wrong views.
   */
  private MainActivityBinding(@NonNull FrameLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout emptyLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull FrameLayout frameLayout5, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView image3, @NonNull ImageView image4, @NonNull ImageView image5,
      @NonNull ImageView avatarImage, @NonNull ConstraintLayout layoutMore,
      @NonNull LinearLayout llBeerFollow, @NonNull LinearLayout llBeerReCommended,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewPop,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LinearLayout tab1,
      @NonNull LinearLayout tab2, @NonNull LinearLayout tab3, @NonNull LinearLayout tab4,
      @NonNull LinearLayout tab5, @NonNull TextView text, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView text5,
      @NonNull TextView tvBottomNum) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.emptyLayout = emptyLayout;
    this.fragmentContainer = fragmentContainer;
    this.frameLayout5 = frameLayout5;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.avatarImage = avatarImage;
    this.layoutMore = layoutMore;
    this.llBeerFollow = llBeerFollow;
    this.llBeerReCommended = llBeerReCommended;
    this.recyclerView = recyclerView;
    this.recyclerViewPop = recyclerViewPop;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.tab5 = tab5;
    this.text = text;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.tvBottomNum = tvBottomNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root with no container layout params and unattached, ready for the
    // caller to install.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here; the parent only supplies layout params, and attaching
    // is done by addView below, which throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Labeled block: every null result breaks to the throw after it, and the only way out without
    // an exception is the return at its end.
    missingId: {
      id = R.id.drawerLayoutAvatar;
      // findChildViewById searches beneath the root; each cast throws ClassCastException if the
      // layout puts a different view class under that id.
      DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout emptyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.frameLayout5;
      FrameLayout frameLayout5 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout5 == null) {
        break missingId;
      }

      // The five tab images are looked up in numeric order, so when several are missing, the
      // lowest-numbered one is reported.
      id = R.id.image_1;
      ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_3;
      ImageView image3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image_4;
      ImageView image4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image_5;
      ImageView image5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.layoutMore;
      ConstraintLayout layoutMore = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.llBeerFollow;
      LinearLayout llBeerFollow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBeerFollow == null) {
        break missingId;
      }

      id = R.id.llBeerReCommended;
      LinearLayout llBeerReCommended = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBeerReCommended == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewPop;
      RecyclerView recyclerViewPop = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPop == null) {
        break missingId;
      }

      // The cast to SwipeRefreshLayout needs the layout's view under this id to be that class or a
      // subclass.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_1;
      LinearLayout tab1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab_2;
      LinearLayout tab2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab_3;
      LinearLayout tab3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.tab_4;
      LinearLayout tab4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tab4 == null) {
        break missingId;
      }

      id = R.id.tab_5;
      LinearLayout tab5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tab5 == null) {
        break missingId;
      }

      // text has no numeric suffix but stands first in the series text, text2 to text5, and is
      // looked up before them.
      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all 27 views were found.
      id = R.id.tv_bottom_num;
      TextView tvBottomNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottomNum == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; getRoot then returns that same object
      // without any further lookup.
      return new MainActivityBinding((FrameLayout) rootView, drawerLayout, emptyLayout,
          fragmentContainer, frameLayout5, image1, image2, image3, image4, image5, avatarImage,
          layoutMore, llBeerFollow, llBeerReCommended, recyclerView, recyclerViewPop,
          swipeRefreshLayout, tab1, tab2, tab3, tab4, tab5, text, text2, text3, text4, text5,
          tvBottomNum);
    }
    // Example: if only tab_3 is absent, the 18 lookups before it pass, id ends as R.id.tab_3, and
    // the message reads "Missing required view with ID: <package>:id/tab_3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
