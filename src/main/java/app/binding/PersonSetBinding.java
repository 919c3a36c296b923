/*
 * Links the views of the activity_person_set layout to typed final fields, so callers reach each
 * view without looking it up again. inflate builds the view tree from that layout and passes its
 * root to bind. bind looks up each required child by id in a fixed order and stops at the first
 * one that is absent, throwing an error that names its resource. If every lookup succeeds, it
 * hands all the views to the constructor. The root must be a SmartRefreshLayout; getRoot returns
 * it, and the smartRefreshLayout field holds the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telteto.vgame.R;
import com.telteto.vgame.view.TitleBar;

/**
 * Every public field is final and set once by the constructor, so a binding keeps pointing at the
 * same view objects for its whole life. To get views for a new inflation, call inflate or bind
 * again rather than reusing an instance.
 */
public final class PersonSetBinding implements ViewBinding {
  /**
   * bind fills this by casting the view it receives, not by an id lookup, so it is the same object
   * as smartRefreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView age;

  @NonNull
  public final TextView ageLl;

  @NonNull
  public final AppCompatButton btnSaveStory;

  @NonNull
  public final AppCompatButton btnTopUpClan;

  /**
   * Typed as the library's CountryCodePicker. If the view with id ccp has another class, bind
   * fails with a ClassCastException rather than a null.
   */
  @NonNull
  public final CountryCodePicker ccp;

  /**
   * A CircularImageView from the circularimageview library, found under the id edit_icon.
   */
  @NonNull
  public final CircularImageView editIcon;

  /**
   * The only EditText in this binding; every other text field is a plain TextView.
   */
  @NonNull
  public final EditText editStory;

  @NonNull
  public final ImageView editVideo;

  @NonNull
  public final TextView education;

  @NonNull
  public final FrameLayout flProfile;

  @NonNull
  public final TextView height;

  @NonNull
  public final ImageView imgOpenCamera;

  @NonNull
  public final TextView job;

  @NonNull
  public final LinearLayout linearEdit;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llAge;

  @NonNull
  public final LinearLayout llDrink;

  @NonNull
  public final LinearLayout llEducation;

  @NonNull
  public final LinearLayout llHeight;

  @NonNull
  public final LinearLayout llInterests;

  @NonNull
  public final LinearLayout llJob;

  @NonNull
  public final LinearLayout llKids;

  @NonNull
  public final LinearLayout llLust;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPreferredLanguage;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final LinearLayout llShape;

  @NonNull
  public final LinearLayout llSign;

  @NonNull
  public final LinearLayout llSmoking;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout llStory;

  @NonNull
  public final LinearLayout llTopUpSuggest;

  @NonNull
  public final LinearLayout llWeight;

  @NonNull
  public final TextView lustLl;

  @NonNull
  public final ImageView mAddAlbum;

  @NonNull
  public final ImageView mAddVideo;

  @NonNull
  public final TextView markLanguage;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameLl;

  /**
   * Held as a ConstraintLayout container, so anything added or found under it goes through
   * ViewGroup methods.
   */
  @NonNull
  public final ConstraintLayout profilePic;

  /**
   * This field and the nine after it are RecyclerViews that bind only finds. No adapter or layout
   * manager is set here, so the caller must supply both before any items appear.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerDrink;

  @NonNull
  public final RecyclerView recyclerGender;

  @NonNull
  public final RecyclerView recyclerInterests;

  @NonNull
  public final RecyclerView recyclerKids;

  @NonNull
  public final RecyclerView recyclerLanguage;

  @NonNull
  public final RecyclerView recyclerSexual;

  @NonNull
  public final RecyclerView recyclerShape;

  @NonNull
  public final RecyclerView recyclerSmoking;

  @NonNull
  public final RecyclerView recyclerStatus;

  @NonNull
  public final TextView sexLl;

  @NonNull
  public final TextView shapeAverage;

  @NonNull
  public final TextView shapeChubby;

  @NonNull
  public final TextView shapeLean;

  @NonNull
  public final TextView shapeSlender;

  @NonNull
  public final TextView sign;

  /**
   * Holds the same object as rootView, because bind fills both from one cast of the root view.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Uses the app's own TitleBar view class, found under the id title_bar.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvId;

  /**
   * The name is kept exactly as spelled in the layout id tvMaxLenght; renaming the field alone
   * would break the link to that id.
   */
  @NonNull
  public final TextView tvMaxLenght;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final TextView weight;

  /**
   * Arguments are positional, and most parameters share a type such as TextView or LinearLayout. A
   * call that swaps two of them still compiles but binds the wrong view, so the argument order in
   * bind must match this parameter order exactly.
   */
  public PersonSetBinding(@NonNull SmartRefreshLayout rootView, @NonNull TextView address,
      @NonNull TextView age, @NonNull TextView ageLl, @NonNull AppCompatButton btnSaveStory,
      @NonNull AppCompatButton btnTopUpClan, @NonNull CountryCodePicker ccp,
      @NonNull CircularImageView editIcon, @NonNull EditText editStory,
      @NonNull ImageView editVideo, @NonNull TextView education, @NonNull FrameLayout flProfile,
      @NonNull TextView height, @NonNull ImageView imgOpenCamera, @NonNull TextView job,
      @NonNull LinearLayout linearEdit, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llAge, @NonNull LinearLayout llDrink,
      @NonNull LinearLayout llEducation, @NonNull LinearLayout llHeight,
      @NonNull LinearLayout llInterests, @NonNull LinearLayout llJob,
      @NonNull LinearLayout llKids, @NonNull LinearLayout llLust, @NonNull LinearLayout llName,
      @NonNull LinearLayout llPreferredLanguage, @NonNull LinearLayout llSex,
      @NonNull LinearLayout llShape, @NonNull LinearLayout llSign, @NonNull LinearLayout llSmoking,
      @NonNull LinearLayout llStatus, @NonNull LinearLayout llStory,
      @NonNull LinearLayout llTopUpSuggest, @NonNull LinearLayout llWeight,
      @NonNull TextView lustLl, @NonNull ImageView mAddAlbum, @NonNull ImageView mAddVideo,
      @NonNull TextView markLanguage, @NonNull TextView name, @NonNull TextView nameLl,
      @NonNull ConstraintLayout profilePic, @NonNull RecyclerView recycler,
      @NonNull RecyclerView recyclerDrink, @NonNull RecyclerView recyclerGender,
      @NonNull RecyclerView recyclerInterests, @NonNull RecyclerView recyclerKids,
      @NonNull RecyclerView recyclerLanguage, @NonNull RecyclerView recyclerSexual,
      @NonNull RecyclerView recyclerShape, @NonNull RecyclerView recyclerSmoking,
      @NonNull RecyclerView recyclerStatus, @NonNull TextView sexLl,
      @NonNull TextView shapeAverage, @NonNull TextView shapeChubby, @NonNull TextView shapeLean,
      @NonNull TextView shapeSlender, @NonNull TextView sign,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TitleBar titleBar,
      @NonNull TextView tvId, @NonNull TextView tvMaxLenght, @NonNull TextView tvReview,
      @NonNull TextView weight) {
    // Only assignments happen here. No view is checked or touched, so a binding built directly
    // with this constructor skips the presence and type checks that bind performs.
    this.rootView = rootView;
    this.address = address;
    this.age = age;
    this.ageLl = ageLl;
    this.btnSaveStory = btnSaveStory;
    this.btnTopUpClan = btnTopUpClan;
    this.ccp = ccp;
    this.editIcon = editIcon;
    this.editStory = editStory;
    this.editVideo = editVideo;
    this.education = education;
    this.flProfile = flProfile;
    this.height = height;
    this.imgOpenCamera = imgOpenCamera;
    this.job = job;
    this.linearEdit = linearEdit;
    this.llAddress = llAddress;
    this.llAge = llAge;
    this.llDrink = llDrink;
    this.llEducation = llEducation;
    this.llHeight = llHeight;
    this.llInterests = llInterests;
    this.llJob = llJob;
    this.llKids = llKids;
    this.llLust = llLust;
    this.llName = llName;
    this.llPreferredLanguage = llPreferredLanguage;
    this.llSex = llSex;
    this.llShape = llShape;
    this.llSign = llSign;
    this.llSmoking = llSmoking;
    this.llStatus = llStatus;
    this.llStory = llStory;
    this.llTopUpSuggest = llTopUpSuggest;
    this.llWeight = llWeight;
    this.lustLl = lustLl;
    this.mAddAlbum = mAddAlbum;
    this.mAddVideo = mAddVideo;
    this.markLanguage = markLanguage;
    this.name = name;
    this.nameLl = nameLl;
    this.profilePic = profilePic;
    this.recycler = recycler;
    this.recyclerDrink = recyclerDrink;
    this.recyclerGender = recyclerGender;
    this.recyclerInterests = recyclerInterests;
    this.recyclerKids = recyclerKids;
    this.recyclerLanguage = recyclerLanguage;
    this.recyclerSexual = recyclerSexual;
    this.recyclerShape = recyclerShape;
    this.recyclerSmoking = recyclerSmoking;
    this.recyclerStatus = recyclerStatus;
    this.sexLl = sexLl;
    this.shapeAverage = shapeAverage;
    this.shapeChubby = shapeChubby;
    this.shapeLean = shapeLean;
    this.shapeSlender = shapeSlender;
    this.sign = sign;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
    this.tvId = tvId;
    this.tvMaxLenght = tvMaxLenght;
    this.tvReview = tvReview;
    this.weight = weight;
  }

  /**
   * Narrows ViewBinding's View return type to SmartRefreshLayout, so callers can use the
   * refresh-layout methods on the root without a cast.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater then ignores the root's layout_* attributes from the
   * XML, and the caller adds the returned root to a container later.
   */
  @NonNull
  public static PersonSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, a parent is needed, because addView is then called on it. With
   * false, the parent, if given, only supplies layout params for the root.
   */
  @NonNull
  public static PersonSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout's own root. With true, inflate would
    // return parent, and bind would then search from the wrong view and cast it to
    // SmartRefreshLayout.
    View root = inflater.inflate(R.layout.activity_person_set, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child, after inflation has finished and before any
      // views are looked up.
      parent.addView(root);
    }
    // All presence and type checks happen in bind, so a layout missing a required id fails here
    // even if the root was already added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all of these ids, not only one built by inflate. For
   * example, a root that has every listed child but is not a SmartRefreshLayout passes the lookups
   * up to sign, then fails with a ClassCastException at the cast below instead of the
   * NullPointerException.
   */
  @NonNull
  public static PersonSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The block ends in a return, so the code after it runs only through a break. That is when one
    // lookup came back null, and id still holds that lookup's value.
    missingId: {
      // Example trace: if address is found but age is not, id is R.id.age at the break, and the
      // thrown message names the age id. Only the first missing view in this order is reported,
      // even when several are absent.
      id = R.id.address;
      // findChildViewById searches below rootView and returns null when nothing matches. Assigning
      // its generic result to a typed local checks the class, so a view of the wrong type throws a
      // ClassCastException here.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.age_ll;
      TextView ageLl = ViewBindings.findChildViewById(rootView, id);
      if (ageLl == null) {
        break missingId;
      }

      id = R.id.btnSaveStory;
      AppCompatButton btnSaveStory = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveStory == null) {
        break missingId;
      }

      id = R.id.btnTopUpClan;
      AppCompatButton btnTopUpClan = ViewBindings.findChildViewById(rootView, id);
      if (btnTopUpClan == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      // The id uses snake_case while the field uses camelCase: edit_icon becomes editIcon. Ids
      // written in camelCase, such as btnSaveStory, keep their spelling.
      id = R.id.edit_icon;
      CircularImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.editStory;
      EditText editStory = ViewBindings.findChildViewById(rootView, id);
      if (editStory == null) {
        break missingId;
      }

      id = R.id.edit_video;
      ImageView editVideo = ViewBindings.findChildViewById(rootView, id);
      if (editVideo == null) {
        break missingId;
      }

      id = R.id.education;
      TextView education = ViewBindings.findChildViewById(rootView, id);
      if (education == null) {
        break missingId;
      }

      // A FrameLayout is required under this id. A different container class in the layout fails
      // the typed assignment even though the id exists.
      id = R.id.flProfile;
      FrameLayout flProfile = ViewBindings.findChildViewById(rootView, id);
      if (flProfile == null) {
        break missingId;
      }

      id = R.id.height;
      TextView height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.imgOpenCamera;
      ImageView imgOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenCamera == null) {
        break missingId;
      }

      id = R.id.job;
      TextView job = ViewBindings.findChildViewById(rootView, id);
      if (job == null) {
        break missingId;
      }

      id = R.id.linearEdit;
      LinearLayout linearEdit = ViewBindings.findChildViewById(rootView, id);
      if (linearEdit == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_age;
      LinearLayout llAge = ViewBindings.findChildViewById(rootView, id);
      if (llAge == null) {
        break missingId;
      }

      id = R.id.ll_drink;
      LinearLayout llDrink = ViewBindings.findChildViewById(rootView, id);
      if (llDrink == null) {
        break missingId;
      }

      id = R.id.ll_education;
      LinearLayout llEducation = ViewBindings.findChildViewById(rootView, id);
      if (llEducation == null) {
        break missingId;
      }

      id = R.id.ll_height;
      LinearLayout llHeight = ViewBindings.findChildViewById(rootView, id);
      if (llHeight == null) {
        break missingId;
      }

      id = R.id.ll_interests;
      LinearLayout llInterests = ViewBindings.findChildViewById(rootView, id);
      if (llInterests == null) {
        break missingId;
      }

      id = R.id.ll_job;
      LinearLayout llJob = ViewBindings.findChildViewById(rootView, id);
      if (llJob == null) {
        break missingId;
      }

      id = R.id.ll_kids;
      LinearLayout llKids = ViewBindings.findChildViewById(rootView, id);
      if (llKids == null) {
        break missingId;
      }

      id = R.id.ll_lust;
      LinearLayout llLust = ViewBindings.findChildViewById(rootView, id);
      if (llLust == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      // Multi-part ids collapse into one camelCase name: ll_preferred_language becomes
      // llPreferredLanguage.
      id = R.id.ll_preferred_language;
      LinearLayout llPreferredLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llPreferredLanguage == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.ll_shape;
      LinearLayout llShape = ViewBindings.findChildViewById(rootView, id);
      if (llShape == null) {
        break missingId;
      }

      id = R.id.ll_sign;
      LinearLayout llSign = ViewBindings.findChildViewById(rootView, id);
      if (llSign == null) {
        break missingId;
      }

      id = R.id.ll_smoking;
      LinearLayout llSmoking = ViewBindings.findChildViewById(rootView, id);
      if (llSmoking == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.ll_story;
      LinearLayout llStory = ViewBindings.findChildViewById(rootView, id);
      if (llStory == null) {
        break missingId;
      }

      // This id is already camelCase in the layout, unlike the ll_ ids around it, so it is looked
      // up under its own spelling.
      id = R.id.llTopUpSuggest;
      LinearLayout llTopUpSuggest = ViewBindings.findChildViewById(rootView, id);
      if (llTopUpSuggest == null) {
        break missingId;
      }

      id = R.id.ll_weight;
      LinearLayout llWeight = ViewBindings.findChildViewById(rootView, id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.lust_ll;
      TextView lustLl = ViewBindings.findChildViewById(rootView, id);
      if (lustLl == null) {
        break missingId;
      }

      id = R.id.mAddAlbum;
      ImageView mAddAlbum = ViewBindings.findChildViewById(rootView, id);
      if (mAddAlbum == null) {
        break missingId;
      }

      id = R.id.mAddVideo;
      ImageView mAddVideo = ViewBindings.findChildViewById(rootView, id);
      if (mAddVideo == null) {
        break missingId;
      }

      id = R.id.mark_language;
      TextView markLanguage = ViewBindings.findChildViewById(rootView, id);
      if (markLanguage == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_ll;
      TextView nameLl = ViewBindings.findChildViewById(rootView, id);
      if (nameLl == null) {
        break missingId;
      }

      id = R.id.profilePic;
      ConstraintLayout profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      // Each RecyclerView below is required. Removing one from the layout makes every bind throw,
      // even on screens that never use that list.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recyclerDrink;
      RecyclerView recyclerDrink = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDrink == null) {
        break missingId;
      }

      id = R.id.recyclerGender;
      RecyclerView recyclerGender = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGender == null) {
        break missingId;
      }

      id = R.id.recyclerInterests;
      RecyclerView recyclerInterests = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInterests == null) {
        break missingId;
      }

      id = R.id.recyclerKids;
      RecyclerView recyclerKids = ViewBindings.findChildViewById(rootView, id);
      if (recyclerKids == null) {
        break missingId;
      }

      id = R.id.recyclerLanguage;
      RecyclerView recyclerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLanguage == null) {
        break missingId;
      }

      id = R.id.recyclerSexual;
      RecyclerView recyclerSexual = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSexual == null) {
        break missingId;
      }

      id = R.id.recyclerShape;
      RecyclerView recyclerShape = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShape == null) {
        break missingId;
      }

      id = R.id.recyclerSmoking;
      RecyclerView recyclerSmoking = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSmoking == null) {
        break missingId;
      }

      id = R.id.recyclerStatus;
      RecyclerView recyclerStatus = ViewBindings.findChildViewById(rootView, id);
      if (recyclerStatus == null) {
        break missingId;
      }

      id = R.id.sex_ll;
      TextView sexLl = ViewBindings.findChildViewById(rootView, id);
      if (sexLl == null) {
        break missingId;
      }

      id = R.id.shapeAverage;
      TextView shapeAverage = ViewBindings.findChildViewById(rootView, id);
      if (shapeAverage == null) {
        break missingId;
      }

      id = R.id.shapeChubby;
      TextView shapeChubby = ViewBindings.findChildViewById(rootView, id);
      if (shapeChubby == null) {
        break missingId;
      }

      id = R.id.shapeLean;
      TextView shapeLean = ViewBindings.findChildViewById(rootView, id);
      if (shapeLean == null) {
        break missingId;
      }

      id = R.id.shapeSlender;
      TextView shapeSlender = ViewBindings.findChildViewById(rootView, id);
      if (shapeSlender == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      // Fills smartRefreshLayout from rootView at its alphabetical place in the sequence. No null
      // check is needed because rootView is non-null, but a root of another class throws a
      // ClassCastException here, after all earlier lookups have passed.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      // Looked up after the root cast, so a missing title_bar is reported only when the root
      // already has the right type.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      // The id is used exactly as it is spelled in the layout; the lookup only matches that
      // spelling.
      id = R.id.tvMaxLenght;
      TextView tvMaxLenght = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxLenght == null) {
        break missingId;
      }

      id = R.id.tvReview;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means every local is non-null and of the
      // expected type.
      id = R.id.weight;
      TextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // rootView is cast again for the first parameter, giving the same object as
      // smartRefreshLayout, so getRoot and that field always agree.
      return new PersonSetBinding((SmartRefreshLayout) rootView, address, age, ageLl, btnSaveStory,
          btnTopUpClan, ccp, editIcon, editStory, editVideo, education, flProfile, height,
          imgOpenCamera, job, linearEdit, llAddress, llAge, llDrink, llEducation, llHeight,
          llInterests, llJob, llKids, llLust, llName, llPreferredLanguage, llSex, llShape, llSign,
          llSmoking, llStatus, llStory, llTopUpSuggest, llWeight, lustLl, mAddAlbum, mAddVideo,
          markLanguage, name, nameLl, profilePic, recycler, recyclerDrink, recyclerGender,
          recyclerInterests, recyclerKids, recyclerLanguage, recyclerSexual, recyclerShape,
          recyclerSmoking, recyclerStatus, sexLl, shapeAverage, shapeChubby, shapeLean,
          shapeSlender, sign, smartRefreshLayout, titleBar, tvId, tvMaxLenght, tvReview, weight);
    }
    // Turns the id into its full resource name, in the form package:id/entry. For example, a
    // missing weight view produces a message ending in id/weight, which is easier to trace than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers that want to handle a layout
    // missing a required view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
