/*
 * Binds a dialog layout rooted in a ConstraintLayout to forty-two child views: buttons, edit
 * fields, image and text views in numbered sets of three, a TabLayout and a ViewPager. inflate
 * loads R.layout.dialog_setting_target_gift and routes the root into bind. bind resolves each id
 * in alphabetical order of id name and either builds the binding or throws for the first id it
 * cannot find. The resulting object only holds final references and performs no lookups after
 * construction.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telteto.vgame.R;

/**
 * Every public view field is non-null once built through bind, because bind refuses to construct
 * the object while any lookup returns null.
 */
public final class DialogSettingTargetGiftBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind, narrowed to ConstraintLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.btnBack but typed LinearLayout, so the view carrying that id in the layout
   * must be a LinearLayout or subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final LinearLayout backButton;

  /**
   * Declared as AppCompatButton, not Button: a plain Button under R.id.btnCancel would pass the
   * null check in bind but fail the implicit cast on assignment.
   */
  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton commitButton;

  @NonNull
  public final AppCompatButton commitGiftButton;

  /**
   * The three deletePic frames map to R.id.btnDeletePic1 through btnDeletePic3 and must each be a
   * FrameLayout; fields sharing a digit in other groups are separate lookups, and nothing in this
   * class ties them together.
   */
  @NonNull
  public final FrameLayout deletePic1Frame;

  @NonNull
  public final FrameLayout deletePic2Frame;

  @NonNull
  public final FrameLayout deletePic3Frame;

  @NonNull
  public final LinearLayout helpButton;

  @NonNull
  public final EditText amountEdit;

  @NonNull
  public final EditText settingPonEdit;

  /**
   * Coupon images 1 to 3 and gift images 1 to 3 are six separate ImageView lookups; none is
   * optional, so a layout variant that drops any one image makes bind throw.
   */
  @NonNull
  public final ImageView couponImage1;

  @NonNull
  public final ImageView couponImage2;

  @NonNull
  public final ImageView couponImage3;

  @NonNull
  public final ImageView giftImage1;

  @NonNull
  public final ImageView giftImage2;

  @NonNull
  public final ImageView giftImage3;

  @NonNull
  public final LinearLayout giftListLayout;

  @NonNull
  public final LinearLayout chooseButtonLayout;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final LinearLayout chooseTargetGiftLayout;

  @NonNull
  public final LinearLayout imageGift1Layout;

  @NonNull
  public final LinearLayout imageGift2Layout;

  @NonNull
  public final LinearLayout imageGift3Layout;

  @NonNull
  public final LinearLayout mainTargetGiftLayout;

  @NonNull
  public final LinearLayout text1Layout;

  @NonNull
  public final LinearLayout text2Layout;

  @NonNull
  public final LinearLayout text3Layout;

  @NonNull
  public final LinearLayout mainLinearLayout;

  /**
   * A material-components TabLayout under R.id.tab_group; a different tab widget class under that
   * id would fail the cast in bind.
   */
  @NonNull
  public final TabLayout tabGroup;

  @NonNull
  public final TextView allGift1Text;

  @NonNull
  public final TextView allGift2Text;

  @NonNull
  public final TextView allGift3Text;

  @NonNull
  public final TextView amountGiftText;

  @NonNull
  public final TextView amountItemText;

  @NonNull
  public final TextView couponGift1Text;

  @NonNull
  public final TextView couponGift2Text;

  @NonNull
  public final TextView couponGift3Text;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final TextView nameGift1Text;

  @NonNull
  public final TextView nameGift2Text;

  @NonNull
  public final TextView nameGift3Text;

  /**
   * Typed as androidx.viewpager.widget.ViewPager; the view under R.id.viewPager must be that class
   * or a subclass for bind to succeed. It is the last id bind checks.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Takes the root followed by the forty-two children in the same order bind resolves them. The
   * parameters are positional and many share a type, so swapping two arguments of the same type
   * would still compile but store the wrong views.
   */
  public DialogSettingTargetGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backButton, @NonNull AppCompatButton cancelButton,
      @NonNull AppCompatButton commitButton, @NonNull AppCompatButton commitGiftButton,
      @NonNull FrameLayout deletePic1Frame, @NonNull FrameLayout deletePic2Frame,
      @NonNull FrameLayout deletePic3Frame, @NonNull LinearLayout helpButton,
      @NonNull EditText amountEdit, @NonNull EditText settingPonEdit,
      @NonNull ImageView couponImage1, @NonNull ImageView couponImage2,
      @NonNull ImageView couponImage3, @NonNull ImageView giftImage1,
      @NonNull ImageView giftImage2, @NonNull ImageView giftImage3,
      @NonNull LinearLayout giftListLayout, @NonNull LinearLayout chooseButtonLayout,
      @NonNull LinearLayout buttonsLayout, @NonNull LinearLayout chooseTargetGiftLayout,
      @NonNull LinearLayout imageGift1Layout, @NonNull LinearLayout imageGift2Layout,
      @NonNull LinearLayout imageGift3Layout, @NonNull LinearLayout mainTargetGiftLayout,
      @NonNull LinearLayout text1Layout, @NonNull LinearLayout text2Layout,
      @NonNull LinearLayout text3Layout, @NonNull LinearLayout mainLinearLayout,
      @NonNull TabLayout tabGroup, @NonNull TextView allGift1Text, @NonNull TextView allGift2Text,
      @NonNull TextView allGift3Text, @NonNull TextView amountGiftText,
      @NonNull TextView amountItemText, @NonNull TextView couponGift1Text,
      @NonNull TextView couponGift2Text, @NonNull TextView couponGift3Text,
      @NonNull TextView mainText, @NonNull TextView nameGift1Text, @NonNull TextView nameGift2Text,
      @NonNull TextView nameGift3Text, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cancelButton = cancelButton;
    this.commitButton = commitButton;
    this.commitGiftButton = commitGiftButton;
    this.deletePic1Frame = deletePic1Frame;
    this.deletePic2Frame = deletePic2Frame;
    this.deletePic3Frame = deletePic3Frame;
    this.helpButton = helpButton;
    this.amountEdit = amountEdit;
    this.settingPonEdit = settingPonEdit;
    this.couponImage1 = couponImage1;
    this.couponImage2 = couponImage2;
    this.couponImage3 = couponImage3;
    this.giftImage1 = giftImage1;
    this.giftImage2 = giftImage2;
    this.giftImage3 = giftImage3;
    this.giftListLayout = giftListLayout;
    this.chooseButtonLayout = chooseButtonLayout;
    this.buttonsLayout = buttonsLayout;
    this.chooseTargetGiftLayout = chooseTargetGiftLayout;
    this.imageGift1Layout = imageGift1Layout;
    this.imageGift2Layout = imageGift2Layout;
    this.imageGift3Layout = imageGift3Layout;
    this.mainTargetGiftLayout = mainTargetGiftLayout;
    this.text1Layout = text1Layout;
    this.text2Layout = text2Layout;
    this.text3Layout = text3Layout;
    this.mainLinearLayout = mainLinearLayout;
    this.tabGroup = tabGroup;
    this.allGift1Text = allGift1Text;
    this.allGift2Text = allGift2Text;
    this.allGift3Text = allGift3Text;
    this.amountGiftText = amountGiftText;
    this.amountItemText = amountItemText;
    this.couponGift1Text = couponGift1Text;
    this.couponGift2Text = couponGift2Text;
    this.couponGift3Text = couponGift3Text;
    this.mainText = mainText;
    this.nameGift1Text = nameGift1Text;
    this.nameGift2Text = nameGift2Text;
    this.nameGift3Text = nameGift3Text;
    this.viewPager = viewPager;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingTargetGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for the no-parent case: nothing is attached, and the returned root stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingTargetGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout root rather than the
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_setting_target_gift, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a failing lookup throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogSettingTargetGiftBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the first missing view can be reported.
    int id;
    // Labeled block: every failed lookup breaks out with id still set to the id just searched,
    // skipping the constructor call and falling through to the error path.
    missingId: {
      // Lookups follow alphabetical order of id name, starting with btnBack; the first null stops
      // the scan, so several missing views are reported one run at a time.
      id = R.id.btnBack;
      LinearLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnCommit;
      AppCompatButton commitButton = ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.btnCommitGift;
      AppCompatButton commitGiftButton = ViewBindings.findChildViewById(rootView, id);
      if (commitGiftButton == null) {
        break missingId;
      }

      id = R.id.btnDeletePic1;
      FrameLayout deletePic1Frame = ViewBindings.findChildViewById(rootView, id);
      if (deletePic1Frame == null) {
        break missingId;
      }

      // Worked example: if btnDeletePic2 and tvMain are both missing, the scan breaks here and the
      // exception names only btnDeletePic2; tvMain is reported only after that view is restored.
      id = R.id.btnDeletePic2;
      FrameLayout deletePic2Frame = ViewBindings.findChildViewById(rootView, id);
      if (deletePic2Frame == null) {
        break missingId;
      }

      id = R.id.btnDeletePic3;
      FrameLayout deletePic3Frame = ViewBindings.findChildViewById(rootView, id);
      if (deletePic3Frame == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      LinearLayout helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      // editAmount sorts before etSettingPon, so when both EditTexts are absent the error names
      // editAmount.
      id = R.id.editAmount;
      EditText amountEdit = ViewBindings.findChildViewById(rootView, id);
      if (amountEdit == null) {
        break missingId;
      }

      id = R.id.etSettingPon;
      EditText settingPonEdit = ViewBindings.findChildViewById(rootView, id);
      if (settingPonEdit == null) {
        break missingId;
      }

      id = R.id.imgCoupon1;
      ImageView couponImage1 = ViewBindings.findChildViewById(rootView, id);
      if (couponImage1 == null) {
        break missingId;
      }

      id = R.id.imgCoupon2;
      ImageView couponImage2 = ViewBindings.findChildViewById(rootView, id);
      if (couponImage2 == null) {
        break missingId;
      }

      id = R.id.imgCoupon3;
      ImageView couponImage3 = ViewBindings.findChildViewById(rootView, id);
      if (couponImage3 == null) {
        break missingId;
      }

      id = R.id.imgGift1;
      ImageView giftImage1 = ViewBindings.findChildViewById(rootView, id);
      if (giftImage1 == null) {
        break missingId;
      }

      id = R.id.imgGift2;
      ImageView giftImage2 = ViewBindings.findChildViewById(rootView, id);
      if (giftImage2 == null) {
        break missingId;
      }

      id = R.id.imgGift3;
      ImageView giftImage3 = ViewBindings.findChildViewById(rootView, id);
      if (giftImage3 == null) {
        break missingId;
      }

      // layout_giftList uses an underscore where neighbouring ids use camel case; the check order
      // still follows plain character order, so it comes right after imgGift3.
      id = R.id.layout_giftList;
      LinearLayout giftListLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftListLayout == null) {
        break missingId;
      }

      id = R.id.linearBtnChoose;
      LinearLayout chooseButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseButtonLayout == null) {
        break missingId;
      }

      id = R.id.linearButton;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.linearChooseTargetGift;
      LinearLayout chooseTargetGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseTargetGiftLayout == null) {
        break missingId;
      }

      id = R.id.linearImageGift1;
      LinearLayout imageGift1Layout = ViewBindings.findChildViewById(rootView, id);
      if (imageGift1Layout == null) {
        break missingId;
      }

      id = R.id.linearImageGift2;
      LinearLayout imageGift2Layout = ViewBindings.findChildViewById(rootView, id);
      if (imageGift2Layout == null) {
        break missingId;
      }

      id = R.id.linearImageGift3;
      LinearLayout imageGift3Layout = ViewBindings.findChildViewById(rootView, id);
      if (imageGift3Layout == null) {
        break missingId;
      }

      id = R.id.linearMainTargetGift;
      LinearLayout mainTargetGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTargetGiftLayout == null) {
        break missingId;
      }

      id = R.id.linearText1;
      LinearLayout text1Layout = ViewBindings.findChildViewById(rootView, id);
      if (text1Layout == null) {
        break missingId;
      }

      id = R.id.linearText2;
      LinearLayout text2Layout = ViewBindings.findChildViewById(rootView, id);
      if (text2Layout == null) {
        break missingId;
      }

      id = R.id.linearText3;
      LinearLayout text3Layout = ViewBindings.findChildViewById(rootView, id);
      if (text3Layout == null) {
        break missingId;
      }

      id = R.id.mainLinear;
      LinearLayout mainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearLayout == null) {
        break missingId;
      }

      // tab_group is checked before every tv id, because its second character 'a' sorts before
      // 'v'.
      id = R.id.tab_group;
      TabLayout tabGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      // The three tvAllGift ids are checked one after another, so a layout missing tvAllGift2
      // fails here before any coupon or name text is looked up.
      id = R.id.tvAllGift1;
      TextView allGift1Text = ViewBindings.findChildViewById(rootView, id);
      if (allGift1Text == null) {
        break missingId;
      }

      id = R.id.tvAllGift2;
      TextView allGift2Text = ViewBindings.findChildViewById(rootView, id);
      if (allGift2Text == null) {
        break missingId;
      }

      id = R.id.tvAllGift3;
      TextView allGift3Text = ViewBindings.findChildViewById(rootView, id);
      if (allGift3Text == null) {
        break missingId;
      }

      id = R.id.tvAmountGift;
      TextView amountGiftText = ViewBindings.findChildViewById(rootView, id);
      if (amountGiftText == null) {
        break missingId;
      }

      id = R.id.tvAmountItem;
      TextView amountItemText = ViewBindings.findChildViewById(rootView, id);
      if (amountItemText == null) {
        break missingId;
      }

      id = R.id.tvCouponGift1;
      TextView couponGift1Text = ViewBindings.findChildViewById(rootView, id);
      if (couponGift1Text == null) {
        break missingId;
      }

      id = R.id.tvCouponGift2;
      TextView couponGift2Text = ViewBindings.findChildViewById(rootView, id);
      if (couponGift2Text == null) {
        break missingId;
      }

      id = R.id.tvCouponGift3;
      TextView couponGift3Text = ViewBindings.findChildViewById(rootView, id);
      if (couponGift3Text == null) {
        break missingId;
      }

      id = R.id.tvMain;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.tvNameGift1;
      TextView nameGift1Text = ViewBindings.findChildViewById(rootView, id);
      if (nameGift1Text == null) {
        break missingId;
      }

      id = R.id.tvNameGift2;
      TextView nameGift2Text = ViewBindings.findChildViewById(rootView, id);
      if (nameGift2Text == null) {
        break missingId;
      }

      id = R.id.tvNameGift3;
      TextView nameGift3Text = ViewBindings.findChildViewById(rootView, id);
      if (nameGift3Text == null) {
        break missingId;
      }

      // Last lookup; getting past it means all forty-two child ids were found.
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; calling bind on any other root
      // view throws ClassCastException here, after all child lookups have passed.
      return new DialogSettingTargetGiftBinding((ConstraintLayout) rootView, backButton, cancelButton,
          commitButton, commitGiftButton, deletePic1Frame, deletePic2Frame, deletePic3Frame,
          helpButton, amountEdit, settingPonEdit, couponImage1, couponImage2, couponImage3,
          giftImage1, giftImage2, giftImage3, giftListLayout, chooseButtonLayout, buttonsLayout,
          chooseTargetGiftLayout, imageGift1Layout, imageGift2Layout, imageGift3Layout,
          mainTargetGiftLayout, text1Layout, text2Layout, text3Layout, mainLinearLayout, tabGroup,
          allGift1Text, allGift2Text, allGift3Text, amountGiftText, amountItemText, couponGift1Text,
          couponGift2Text, couponGift3Text, mainText, nameGift1Text, nameGift2Text, nameGift3Text,
          viewPager);
    }
    // Resolves the saved numeric id to its resource name for the message, so the error reads as a
    // name such as id/viewPager instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates out of both bind and inflate; neither method returns a partially
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
