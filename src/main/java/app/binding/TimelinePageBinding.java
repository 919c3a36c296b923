/*
 * Gives typed access to the views of the fragment_timeline_page layout, whose root is a
 * FrameLayout holding a TitleBar, a TabLayout, a ViewPager, a banner part and several image, text
 * and LinearLayout views. inflate builds the tree and forwards it to bind. bind resolves each id
 * in order, wraps the banner_show view in its own BannerBinding, and throws a NullPointerException
 * that names the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telteto.vgame.R;
import com.telteto.vgame.view.TitleBar;

public final class TimelinePageBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;

   /**
    * A binding object rather than a view, built from the view with id banner_show; the banner's
    * own children are reached through its fields.
    */
   @NonNull
   public final BannerBinding bannerShow;

   /**
    * Nothing in this class links this tab strip to callLogViewpager; any such link is made by the
    * code that uses the binding.
    */
   @NonNull
   public final TabLayout callLogTab;

   @NonNull
   public final ViewPager callLogViewpager;

   @NonNull
   public final ImageView imageView;

   @NonNull
   public final ImageView imgEvenHome;

   @NonNull
   public final ImageView imgEvenNotification;

   @NonNull
   public final ImageView imgRight;

   @NonNull
   public final LinearLayout linearRight;

   @NonNull
   public final LinearLayout lvPost;

   @NonNull
   public final LinearLayout parentCallLog;

   /**
    * The view with id title_bar must be a TitleBar or a subclass, or bind throws
    * ClassCastException when assigning it.
    */
   @NonNull
   public final TitleBar titleBar;

   @NonNull
   public final TextView tvPost;

   /**
    * Stores the references without checks; the argument order used in bind must match this
    * parameter list.
    */
   public TimelinePageBinding(@NonNull final FrameLayout rootView,
       @NonNull final BannerBinding bannerShow, @NonNull final TabLayout callLogTab,
       @NonNull final ViewPager callLogViewpager, @NonNull final ImageView imageView,
       @NonNull final ImageView imgEvenHome, @NonNull final ImageView imgEvenNotification,
       @NonNull final ImageView imgRight, @NonNull final LinearLayout linearRight,
       @NonNull final LinearLayout lvPost, @NonNull final LinearLayout parentCallLog,
       @NonNull final TitleBar titleBar, @NonNull final TextView tvPost) {
     this.rootView = rootView;
     this.bannerShow = bannerShow;
     this.callLogTab = callLogTab;
     this.callLogViewpager = callLogViewpager;
     this.imageView = imageView;
     this.imgEvenHome = imgEvenHome;
     this.imgEvenNotification = imgEvenNotification;
     this.imgRight = imgRight;
     this.linearRight = linearRight;
     this.lvPost = lvPost;
     this.parentCallLog = parentCallLog;
     this.titleBar = titleBar;
     this.tvPost = tvPost;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
     return rootView;
   }

   /**
    * With a null parent, the root's layout attributes are not turned into layout params, so the
    * code that adds the view later has to provide them.
    */
   @NonNull
   public static TimelinePageBinding inflate(@NonNull final LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static TimelinePageBinding inflate(@NonNull final LayoutInflater inflater,
       @Nullable final ViewGroup parent, final boolean attachToParent) {
     // The inflater is told not to attach the view, so the method keeps the page root; parent,
     // when given, still shapes the root's layout params.
     final View root = inflater.inflate(R.layout.fragment_timeline_page, parent, false);
     if (attachToParent) {
       // Throws NullPointerException when attachToParent is true but parent is null.
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static TimelinePageBinding bind(@NonNull final View rootView) {
     // Stops at the first missing view and reports its resource name.
     int id;
     missingId: {
       id = R.id.banner_show;
       // Looked up as a plain View because the banner part is wrapped by BannerBinding below.
       final View bannerShow = ViewBindings.findChildViewById(rootView, id);
       if (bannerShow == null) {
         break missingId;
       }
       // The nested bind runs before call_log_tab and the later ids are looked up, so any failure
       // inside the banner part comes first.
       final BannerBinding bannerShowBinding = BannerBinding.bind(bannerShow);
       id = R.id.call_log_tab;
       final TabLayout callLogTab = ViewBindings.findChildViewById(rootView, id);
       if (callLogTab == null) {
         break missingId;
       }
       id = R.id.call_log_viewpager;
       final ViewPager callLogViewpager = ViewBindings.findChildViewById(rootView, id);
       if (callLogViewpager == null) {
         break missingId;
       }
       id = R.id.imageView;
       final ImageView imageView = ViewBindings.findChildViewById(rootView, id);
       if (imageView == null) {
         break missingId;
       }
       id = R.id.imgEvenHome;
       final ImageView imgEvenHome = ViewBindings.findChildViewById(rootView, id);
       if (imgEvenHome == null) {
         break missingId;
       }
       id = R.id.imgEvenNotification;
       final ImageView imgEvenNotification = ViewBindings.findChildViewById(rootView, id);
       if (imgEvenNotification == null) {
         break missingId;
       }
       id = R.id.imgRight;
       final ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
       if (imgRight == null) {
         break missingId;
       }
       id = R.id.linearRight;
       final LinearLayout linearRight = ViewBindings.findChildViewById(rootView, id);
       if (linearRight == null) {
         break missingId;
       }
       id = R.id.lv_post;
       final LinearLayout lvPost = ViewBindings.findChildViewById(rootView, id);
       if (lvPost == null) {
         break missingId;
       }
       id = R.id.parent_call_log;
       final LinearLayout parentCallLog = ViewBindings.findChildViewById(rootView, id);
       if (parentCallLog == null) {
         break missingId;
       }
       id = R.id.title_bar;
       final TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
       if (titleBar == null) {
         break missingId;
       }
       id = R.id.tvPost;
       final TextView tvPost = ViewBindings.findChildViewById(rootView, id);
       if (tvPost == null) {
         break missingId;
       }
       // The root is cast to FrameLayout only after every lookup has succeeded; a root of another
       // type throws ClassCastException here.
       return new TimelinePageBinding((FrameLayout) rootView, bannerShowBinding, callLogTab,
           callLogViewpager, imageView, imgEvenHome, imgEvenNotification, imgRight, linearRight,
           lvPost, parentCallLog, titleBar, tvPost);
     }
     // id still holds the id whose lookup broke out of the block, so the message names that view.
     final String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
