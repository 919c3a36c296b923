/*
 * Binds the rank top-up screen layout: a ConstraintLayout root with a help Button, a grade icon,
 * an expiry row with a ProgressBar and texts, a ViewPager2 with a TabLayout, two more TextViews, a
 * TitleBar, and name and experience texts. Both inflate overloads build the layout and delegate to
 * bind. bind resolves the thirteen children in order and throws on the first absent one. The
 * binding holds references only; linking tabLayout to rankViewPager, filling texts and setting
 * progress are left to code that uses the fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telteto.vgame.R;
import com.telteto.vgame.view.TitleBar;

public final class RankTopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnHelp;

  @NonNull
  public final ImageView iconGrade;

  @NonNull
  public final LinearLayout linearExpire;

  @NonNull
  public final ProgressBar progressExpire;

  /**
   * The binding sets no adapter on this ViewPager2 and does not link it to the TabLayout below;
   * caller code must do both.
   */
  @NonNull
  public final ViewPager2 rankViewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView28;

  /**
   * TitleBar is the app's own view class, and bind requires the view with id title_bar to be of
   * that type.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvExp;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView tvExpireDate;

  @NonNull
  public final TextView tvName;

  /**
   * Parameters follow the alphabetical field order, so several TextView arguments sit side by side
   * and swapping two of them still compiles.
   */
  public RankTopupBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnHelp,
      @NonNull ImageView iconGrade, @NonNull LinearLayout linearExpire,
      @NonNull ProgressBar progressExpire, @NonNull ViewPager2 rankViewPager,
      @NonNull TabLayout tabLayout, @NonNull TextView textView26, @NonNull TextView textView28,
      @NonNull TitleBar titleBar, @NonNull TextView tvExp, @NonNull TextView tvExpire,
      @NonNull TextView tvExpireDate, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.iconGrade = iconGrade;
    this.linearExpire = linearExpire;
    this.progressExpire = progressExpire;
    this.rankViewPager = rankViewPager;
    this.tabLayout = tabLayout;
    this.textView26 = textView26;
    this.textView28 = textView28;
    this.titleBar = titleBar;
    this.tvExp = tvExp;
    this.tvExpire = tvExpire;
    this.tvExpireDate = tvExpireDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankTopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes from the layout file are not
    // applied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false here, the returned view is the inflated ConstraintLayout root
    // itself, which is what bind casts.
    View root = inflater.inflate(R.layout.activity_rank_topup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankTopupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The thirteen lookups run in constructor order. If both textView26 and tvName are absent, for
    // example, only textView26 is reported because it is checked first.
    missingId: {
      id = R.id.btn_help;
      Button btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.icon_grade;
      ImageView iconGrade = ViewBindings.findChildViewById(rootView, id);
      if (iconGrade == null) {
        break missingId;
      }

      id = R.id.linearExpire;
      LinearLayout linearExpire = ViewBindings.findChildViewById(rootView, id);
      if (linearExpire == null) {
        break missingId;
      }

      id = R.id.progressExpire;
      ProgressBar progressExpire = ViewBindings.findChildViewById(rootView, id);
      if (progressExpire == null) {
        break missingId;
      }

      id = R.id.rankViewPager;
      ViewPager2 rankViewPager = ViewBindings.findChildViewById(rootView, id);
      if (rankViewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvExp;
      TextView tvExp = ViewBindings.findChildViewById(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tvExpire;
      TextView tvExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.tvExpireDate;
      TextView tvExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new RankTopupBinding((ConstraintLayout) rootView, btnHelp, iconGrade, linearExpire,
          progressExpire, rankViewPager, tabLayout, textView26, textView28, titleBar, tvExp,
          tvExpire, tvExpireDate, tvName);
    }
    // getResourceName is given the id that failed, and the message joins the fixed prefix with
    // that name; a missing title bar gives a message ending in id/title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
