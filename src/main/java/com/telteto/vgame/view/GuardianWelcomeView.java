/*
 * Shows guardian welcome banners one at a time. addWelcome queues a message and, when idle, shows
 * the head. inflateWelcome builds the banner on the main thread, starts its rail animation and
 * schedules dismissWelcome three seconds later. dismissWelcome drops the head, removes the view
 * and calls addWelcome(null), which shows the next banner or hides the frame. playing is set
 * before the post, so an addWelcome arriving in between only queues.
 */
package com.telteto.vgame.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telteto.vgame.R;
import com.telteto.vgame.rong.live.message.ChatRcWelcome;

import java.util.ArrayList;

import app.log.AppUtils;

import app.config.PrefsStore;

import app.util.ImageLoader;
import app.util.UserViewUtils;

public final class GuardianWelcomeView {
   private final Activity activity;
   private final FrameLayout frameView;
   private boolean playing;
   /**
    * Pending welcomes; index 0 is the banner on screen until dismissWelcome removes it.
    */
   private ArrayList<ChatRcWelcome> arrayListGuardian;

   public GuardianWelcomeView(Activity context, FrameLayout frameView) {
      this.activity = context;
      this.frameView = frameView;
      this.arrayListGuardian = new ArrayList();
   }

   private final void showWelcome(ChatRcWelcome chatRcWelcome) {
      try {
         this.playing = true;
         (new Handler(Looper.getMainLooper())).post(() -> {
            inflateWelcome(this, chatRcWelcome);
         });
      } catch (Exception e) {
         e.printStackTrace();
      }

   }


     private static final void inflateWelcome(final GuardianWelcomeView welcomeView, final ChatRcWelcome chatRcWelcome) {
      final View view =  View.inflate(welcomeView.activity, R.layout.item_dialog_guardian, null);
      final ImageView imgWelcome = (ImageView)view.findViewById(R.id.icon);
      final LinearLayout layoutGuardian = (LinearLayout)view.findViewById(R.id.layoutGuardian);
      TextView mTvName = (TextView)view.findViewById(R.id.mTvName);
      TextView mTvGuardian = (TextView)view.findViewById(R.id.mTvGuardian);
      ImageView img_guardian = (ImageView)view.findViewById(R.id.img_guardian);
      ImageView img_vip_rank = (ImageView)view.findViewById(R.id.img_vip_rank);
      ImageView img_vip = (ImageView)view.findViewById(R.id.img_vip);
      welcomeView.frameView.addView(view);
      final String[] strings = welcomeView.activity.getResources().getStringArray(R.array.list_guardian);
      welcomeView.frameView.setVisibility(View.VISIBLE);
      mTvName.setText(AppUtils.truncate(chatRcWelcome.getUser_name(), 7));
      ImageLoader.loadResized(welcomeView.activity, chatRcWelcome.getUser_logo(), imgWelcome, 80);
      // An empty vip_rank hides the rank badge. TextUtils.equals("", null) is false, so a null
      // rank takes the visible branch.
      if (!TextUtils.equals("", chatRcWelcome.getVip_rank())) {
         img_vip_rank.setVisibility(View.VISIBLE);
         ImageLoader.loadImageOrFile(welcomeView.activity, PrefsStore.buildRankUrl(chatRcWelcome.getVip_rank(),
                 "img"), img_vip_rank);
      } else {
         img_vip_rank.setVisibility(View.GONE);
      }
      UserViewUtils.setCrownVisibility(img_vip, chatRcWelcome.getIs_vip());
      String rankGuardian = chatRcWelcome.getRank_guardian();
      // rank_guardian must parse as an integer. It becomes a 0-based index into list_guardian: "3"
      // gives index 2, and "0" stays 0, the same as "1".
      int findPosition = Integer.parseInt(rankGuardian);
      if (findPosition != 0) {
         --findPosition;
      }

      if (PrefsStore.enabled) {
         mTvGuardian.setText((CharSequence)"");
      } else {
         mTvGuardian.setText((CharSequence)strings[findPosition]);
      }

      int res;
      // Ranks 1 to 3 each pick their own background image; any other rank keeps the layout's own
      // background.
      if (TextUtils.equals("1", chatRcWelcome.getRank_guardian())) {
         res = R.mipmap.img_gd_wel_1;
         layoutGuardian.setBackgroundResource(res);
      } else if (TextUtils.equals("2", chatRcWelcome.getRank_guardian())) {
         res = R.mipmap.img_gd_wel_2;
         layoutGuardian.setBackgroundResource(res);
      } else if (TextUtils.equals("3", chatRcWelcome.getRank_guardian())) {
         res = R.mipmap.img_gd_wel_3;
         layoutGuardian.setBackgroundResource(res);
      }

      layoutGuardian.setVisibility(View.VISIBLE);

      Animation anim = AnimationUtils.loadAnimation(welcomeView.activity, R.anim.rail);
      layoutGuardian.startAnimation(anim);
      // Each banner stays for 3000 ms, then dismissWelcome advances the queue.
      welcomeView.activity.getWindow().getDecorView().postDelayed(() -> {
         dismissWelcome(welcomeView, view);
      }, 3000L);
   }

     /**
      * Clears playing before calling addWelcome(null), so the next queued welcome can start. With
      * an empty queue the frame is hidden instead.
      */
     private static final void dismissWelcome(final GuardianWelcomeView welcomeView, final View view) {
      welcomeView.playing = false;
      if (welcomeView.arrayListGuardian.size() > 0) {
         welcomeView.arrayListGuardian.remove(0);
      }

      welcomeView.frameView.removeView(view);
      welcomeView.frameView.setVisibility(View.GONE);

      welcomeView.addWelcome(null);
   }

   /**
    * A null argument only re-checks the queue; this is how dismissWelcome advances it.
    */
   public final void addWelcome(ChatRcWelcome chatRcWelcome) {
      if (chatRcWelcome != null) {
         this.arrayListGuardian.add(chatRcWelcome);
      }

      if (this.arrayListGuardian.size() > 0 && !this.playing) {
         this.showWelcome(this.arrayListGuardian.get(0));
      } else if (!this.playing) {
         this.frameView.setVisibility(View.GONE);
      }

   }
}
