/*
 * Runs the app's main screen. initData registers with EventBus, wires the five tab buttons and
 * recovers any tab fragments the fragment manager kept under the tags "tab0" to "tab4". It then
 * builds the follow drawer and the more panel, starts the two keep-alive services, selects Home
 * and acts on the launching intent. selectTab is the one place that switches pages: it hides every
 * created fragment, creates the target on first use, updates the selected states, clears the
 * unread badge on tab 3 and shows or hides the avatar. The static currentTabIndex is read by the
 * event handler, the avatar logic and back handling, so it must match the visible page. Permission
 * results are passed to MainPermissions.
 */
package com.telteto.vgame.activity;

import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.telteto.vgame.R;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.EventConstants;
import com.telteto.vgame.bean.CaptureDetectBean;
import com.telteto.vgame.bean.FollowBean;
import com.telteto.vgame.bean.HomeListBean;
import com.telteto.vgame.bean.MessageEvent;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.BannerPopupFragment;
import com.telteto.vgame.dialog.CaptureWarningDialogFragment;
import com.telteto.vgame.dialog.ConfirmDialog;
import com.telteto.vgame.dialog.FollowDrawerView;
import com.telteto.vgame.dialog.LoginDialog;
import com.telteto.vgame.rong.RongIMUtils;
import com.telteto.vgame.service.LocalService;
import com.telteto.vgame.service.OnlineService;
import com.telteto.vgame.service.RemoteService;
import com.telteto.vgame.service.ServiceCallbacks;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.binding.ActivityMainBinding;
import app.binding.AddActivityDialogBinding;
import app.live2.HomeListFragment;
import app.live2.HomeNewFragment;
import app.live2.MeFragment;
import app.live2.MessageFragment;
import app.live2.TimelineFragment;
import app.log.Logger;
import app.live.announce.DraggableItemView;
import app.util.LuckyDragPopup;

import com.google.gson.Gson;

/**
 * The main screen: five bottom tabs (home, timeline, the centre "more" panel, messages, me) over
 * fragmentContainer, the avatar drawer with the followed users who are live, the unread badge on the
 * messages tab, and the "view" extras that notifications and the call service open it with.
 */
public class MainActivity extends MvpActivity<ActivityMainBinding> implements HomeListFragment.OnSetPopupIcon {
    /** The selected tab; 0 is Home. */
    public static int currentTabIndex = 0;

    /**
     * There is one slot per tab, indexed like the tab views. Slot 2 stays null because selectTab
     * returns before creating a fragment for the centre tab. The other slots are filled on first
     * selection, or recovered by tag in initData.
     */
    private final Fragment[] fragments = new Fragment[5];
    private FollowDrawerView followDrawer;
    /**
     * Both adapters feed the drawer from the same FollowBean. This one shows the followed users in
     * recyclerView, and liveAdapter shows data_live in recyclerViewPop.
     */
    private FollowDrawerView.FollowAdapter followAdapter;
    private FollowDrawerView.FollowAdapter liveAdapter;
    /**
     * Counts the MAIN_HOME action-5 events that arrive while the messages tab is not selected. It
     * returns to 0 whenever tab 3 is selected.
     */
    private int unreadCount = 0;

    @Override
    public ActivityMainBinding getViewBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The guard keeps a second initData on this instance from registering twice; EventBus
        // throws when a subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View[] tabs = {binding.tab1, binding.tab2, binding.tab3, binding.tab4, binding.tab5};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> selectTab(index));
            // After a restore, the fragment manager still holds the fragments added under "tab"+i.
            // Picking them up here keeps selectTab from adding a second copy of the same tab.
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
        setupDrawer();
        setupMorePanel();
        // the keep-alive pair: each binds the other (below Android O) and stays sticky
        startService(new Intent(this, LocalService.class));
        startService(new Intent(this, RemoteService.class));
        // Home is selected before handleView runs, so a "chat" or "msg" extra that moves to tab 3
        // wins over it.
        selectTab(0);
        MainPermissions.requestLocation(this);
        handleView(getIntent());
        // StartActivity hands on the capture warning that /Load/update answered with: the user retypes its note to go on
        // (8888, a failed request's lock notice, is the other form of the dialog).
        CaptureDetectBean.CaptureData capture = (CaptureDetectBean.CaptureData) getIntent().getSerializableExtra("dataCapture");
        if (capture != null) CaptureWarningDialogFragment.newInstance("", capture).show(getSupportFragmentManager(), "");
    }

    /** Back on the main screen: the home live list takes taps again, and the bell's dot shows the new-supporter flag (the supporters list clears it). */
    @Override
    public void onResume() {
        super.onResume();
        // The instanceof test also covers a null slot, for example when Home has not been created
        // yet.
        if (fragments[0] instanceof HomeNewFragment) {
            ((HomeNewFragment) fragments[0]).setLiveEnabled(true);
            ((HomeNewFragment) fragments[0]).updateBellAnimation();
        }
    }

    /** The live list's first page may carry a banner icon: "1" a draggable icon, else a popup (as the clip and profile screens do). */
    @Override
    public void showPopupIcon(HomeListBean homeListBean) {
        // Nothing is shown for a missing bean, a missing icon, or an icon that is not a JSON
        // object, such as a JSON null or an array.
        if (homeListBean == null || homeListBean.getDataBannerIcon() == null || !homeListBean.getDataBannerIcon().isJsonObject()) return;
        HomeListBean.DataBannerIcon icon = new Gson().fromJson(homeListBean.getDataBannerIcon(), HomeListBean.DataBannerIcon.class);
        // For the draggable form, a tap opens the icon's target and then removes the dragged view
        // from the root, so the icon is used only once.
        if ("1".equals(icon.getTypeUi())) LuckyDragPopup.Companion.createPopup(this, binding.getRoot(), icon, "1").setOnDragMoveListener(new DraggableItemView.DragListener() {
            @Override public void onDragStart(@NonNull View view) {}
            @Override public void onDragEnd(@NonNull View view) {}
            @Override public void onItemClick(@NonNull View view) {
                openPopupIcon(icon);
                binding.getRoot().removeView(view);
            }
        });
        else {
            BannerPopupFragment popup = BannerPopupFragment.Companion.newInstance(icon);
            popup.setBannerClickListener((openType, typeUi) -> openPopupIcon(icon));
            popup.show(getSupportFragmentManager(), "");
        }
    }

    /** A tap on the banner icon, as the other pages' banner icons open: "1" its link, "2" the top-up. */
    private void openPopupIcon(HomeListBean.DataBannerIcon icon) {
        if ("1".equals(icon.getOpenType())) startActivity(new Intent(this, OpenWebActivity.class).putExtra("link", icon.getLink()).putExtra("type", "banner"));
        else if ("2".equals(icon.getOpenType())) startActivity(new Intent(this, com.telteto.vgame.inapp.InAppSDK.class).putExtra("type", 1));
    }

    @Override
    public void startLoad() {
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one so later getIntent calls see it. handleView then
        // strips "view" so the same request is not handled twice.
        setIntent(intent);
        handleView(intent);
    }

    /** Tab 2 (the centre button) opens and closes the "more" panel instead of a page. */
    public void selectTab(int index) {
        if (index == 2) {
            // The centre tab only toggles the panel. currentTabIndex, the fragments and the
            // selected states stay as they were.
            binding.layoutMore.setVisibility(binding.layoutMore.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            return;
        }
        binding.layoutMore.setVisibility(View.GONE);
        currentTabIndex = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every existing fragment is hidden before the target is shown, so only one page is
        // visible at a time.
        for (Fragment fragment : fragments) {
            if (fragment != null) transaction.hide(fragment);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            // The tag "tab"+index is the same one initData looks up, which lets a restored
            // activity find this fragment again.
            transaction.add(R.id.fragment_container, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        // Unlike commit, this does not throw when the state has already been saved, for example
        // when handleView is reached from onNewIntent. In that case the switch can be lost if the
        // state is later restored.
        transaction.commitAllowingStateLoss();
        View[] images = {binding.image1, binding.image2, binding.image3, binding.image4, binding.image5};
        View[] texts = {binding.text1, binding.text2, binding.text3, binding.text4, binding.text5};
        for (int i = 0; i < images.length; i++) {
            images[i].setSelected(i == index);
            texts[i].setSelected(i == index);
        }
        // Opening the messages tab counts as reading, so the badge is cleared and its count starts
        // again at 0.
        if (index == 3) {
            unreadCount = 0;
            binding.tvBottomNum.setVisibility(View.GONE);
        }
        if (index == 0) showAvatarIfHome();
        else hideAvatarView();
    }

    /** The "more" panel's buttons: Live goes live as the Home tab's button does, Timeline and PlayPlay open their add screens. */
    private void setupMorePanel() {
        // Inflating with attachToRoot true puts the panel's views straight into layoutMore.
        // Showing or hiding layoutMore then shows or hides the whole panel.
        AddActivityDialogBinding more = AddActivityDialogBinding.inflate(getLayoutInflater(), binding.layoutMore, true);
        more.imgClose.setOnClickListener(v -> binding.layoutMore.setVisibility(View.GONE));
        more.llBtnLive.setOnClickListener(v -> {
            binding.layoutMore.setVisibility(View.GONE);
            ((HomeNewFragment) fragments[0]).goLive();
        });
        more.llBtnTimeline.setOnClickListener(v -> {
            binding.layoutMore.setVisibility(View.GONE);
            startActivity(AddPhotoTimeLineActivity.class);
        });
        more.llBtnPlayPlay.setOnClickListener(v -> {
            binding.layoutMore.setVisibility(View.GONE);
            startActivity(AddPlayPlayActivity.class);
        });
    }

    /**
     * The default branch serves index 0. Index 2 never reaches here, because selectTab returns
     * early for it.
     */
    private Fragment createTab(int index) {
        switch (index) {
            case 1:
                return new TimelineFragment();
            case 3:
                return new MessageFragment();
            case 4:
                return new MeFragment();
            default:
                return new HomeNewFragment();
        }
    }

    /** The avatar (which opens the follow drawer) shows on the Home tab for a signed-in user. */
    public void showAvatarIfHome() {
        // The avatar shows only when both conditions hold; a guest on Home sees no avatar.
        if (currentTabIndex == 0 && isLogin()) {
            binding.imgAvatar.setVisibility(View.VISIBLE);
            Glide.with(binding.imgAvatar).load(UserPreferences.getIcon()).circleCrop().into(binding.imgAvatar);
        } else {
            hideAvatarView();
        }
    }

    public void hideAvatarView() {
        binding.imgAvatar.setVisibility(View.GONE);
    }

    private void setupDrawer() {
        DrawerLayout drawer = binding.drawerLayoutAvatar;
        // With the drawer locked closed, swiping cannot open it, so the avatar tap in this method
        // is the only way in. openDrawer still works while the drawer is locked.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        followDrawer = new FollowDrawerView(this, drawer, binding.swipeRefreshLayout);
        drawer.addDrawerListener(followDrawer);
        followAdapter = new FollowDrawerView.FollowAdapter(this);
        liveAdapter = new FollowDrawerView.FollowAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(followAdapter);
        binding.recyclerViewPop.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewPop.setAdapter(liveAdapter);
        // The list is read from the adapter at tap time, so a row's position always matches the
        // data submitted most recently.
        followAdapter.setItemClickListener(position -> openFollowItem(followAdapter.getCurrentList(), position));
        liveAdapter.setItemClickListener(position -> openFollowItem(liveAdapter.getCurrentList(), position));
        followDrawer.setListener(new FollowDrawerView.FollowListener() {
            @Override
            public void onClose() {
                showAvatarIfHome();
            }

            @Override
            public void onFollowLoaded(@NonNull FollowBean bean) {
                followAdapter.submitList(bean.getData_follow());
                liveAdapter.submitList(bean.getData_live());
                // A null list and an empty list both count as empty. If both are empty, the two
                // section headers hide and the empty view shows.
                boolean noFollow = bean.getData_follow() == null || bean.getData_follow().isEmpty();
                boolean noLive = bean.getData_live() == null || bean.getData_live().isEmpty();
                binding.llBeerFollow.setVisibility(noFollow ? View.GONE : View.VISIBLE);
                binding.llBeerReCommended.setVisibility(noLive ? View.GONE : View.VISIBLE);
                binding.empty.setVisibility(noFollow && noLive ? View.VISIBLE : View.GONE);
            }
        });
        binding.imgAvatar.setOnClickListener(v -> {
            if (isLogin()) drawer.openDrawer(GravityCompat.START);
            else new LoginDialog(mContext).show();
        });
    }

    /** A row that is live opens the room; any other opens the user's profile. */
    private void openFollowItem(List<FollowBean.DataBean> list, int position) {
        FollowBean.DataBean item = list.get(position);
        Intent intent;
        // A non-empty room id marks the row as live. Null and "" both send the tap to the profile
        // instead.
        if (!TextUtils.isEmpty(item.getRoom_id())) {
            intent = new Intent(this, LiveStreamPlaySlideActivity.class);
            intent.putExtra("url_api_live", item.getUrl_api_live());
            intent.putExtra("room_id", item.getRoom_id());
            intent.putExtra("rtmp", item.getRtmp());
            intent.putExtra("smallpic", item.getUser_logo());
            intent.putExtra("room_type", item.getRoom_type());
            intent.putExtra("user_id", item.getUser_id());
            intent.putExtra("position", 0);
        } else {
            intent = new Intent(this, ProfileDetailPagerActivity.class);
            intent.putExtra("uid", item.getUser_id());
            HomeListBean.DataBean user = new HomeListBean.DataBean();
            user.setUser_id(item.getUser_id());
            // The profile pager receives its users as a list, so a single user is wrapped as a
            // one-element ArrayList, which is Serializable.
            intent.putExtra("more", new ArrayList<>(Collections.singletonList(user)));
        }
        // CLEAR_TOP closes the screens above an existing instance of the target in this task, so
        // it does not stack a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        binding.drawerLayoutAvatar.closeDrawer(GravityCompat.START);
        startActivity(intent);
    }

    /** Opens what a notification or the call service asked for through the "view" extra. */
    private void handleView(Intent intent) {
        String view = intent.getStringExtra("view");
        // Intents without a "view" extra, such as a plain launch or one already handled, are left
        // alone.
        if (view == null) return;
        Logger.log("MainActivity view=" + view);
        Intent next = null;
        switch (view) {
            case "chat":
                selectTab(3);
                break;
            case "msg":
                selectTab(3);
                RongIMUtils.startPrivateChat(this, intent.getStringExtra("otherUid"), getString(R.string.text_private_chat));
                break;
            case "live":
                // putExtras copies every extra, "view" included. That is why "view" is also
                // removed from next before it starts.
                next = new Intent(this, LiveStreamPlaySlideActivity.class).putExtras(intent);
                break;
            case "NEW_CLIP":
                next = new Intent(this, PlayPlayAllActivity.class);
                break;
            case "tryCall":
                next = new Intent(this, CallLogActivity.class);
                break;
            case "fromkillapp":
                next = new Intent(this, VideoServiceActivity.class).putExtras(intent);
                break;
            case "answer":
            case "hangup":
            case "clickpush":
                // The listener is static and may be null, in which case these three actions do
                // nothing.
                ServiceCallbacks.CallListener listener = ServiceCallbacks.callListener;
                if (listener != null) {
                    // "hangup" sends an end event, "answer" calls onCallMuted(true) and
                    // "clickpush" calls onCallMuted(false).
                    if (view.equals("hangup")) listener.onCallEvent("end_by_self", true, "vc >> end_by_sel IsCall Click noti");
                    else listener.onCallMuted(view.equals("answer"));
                }
                break;
            default:
                break;
        }
        // Removing "view" here means a later handleView on this intent returns early.
        intent.removeExtra("view");
        if (next != null) {
            next.removeExtra("view");
            next.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(next);
        }
    }

    /** After the location permission: asks the user to turn location on when it is off. */
    void checkGpsEnabled() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // A missing LocationManager, or either provider being on, skips the prompt and moves
        // straight on to the audio and camera request.
        if (manager == null || manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            MainPermissions.requestAudioCamera(this);
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(mContext);
        dialog.show();
        dialog.setDescription(getString(R.string.text_open_location));
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {
                // Cancel goes on to the next permission step. Commit opens the location settings
                // and does not make that request.
                MainPermissions.requestAudioCamera(MainActivity.this);
            }

            @Override
            public void onCommit() {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
    }

    /** With camera and microphone granted a signed-in user can take calls: keep the online service running. */
    void reportAppOpen() {
        // A signed-in user only starts the service when it is not already running. A guest never
        // starts it.
        if (isLogin() && !checkServiceRunning(OnlineService.class)) {
            startService(new Intent(this, OnlineService.class));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainPermissions.handleResult(this, requestCode, grantResults);
    }

    /** MAIN_HOME events: 5 a new chat message (badge), 16 a new supporter (the bell's dot), LOGINBACK a guest back from login, 1100 signed in. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Events of any other type are ignored here.
        if (event.getType() != EventConstants.MAIN_HOME) return;
        // A new message that arrives while tab 3 is shown does not touch the badge, and falls
        // through the other branches because its action is 5.
        if (event.getAction() == 5 && currentTabIndex != 3) {
            unreadCount++;
            // For example, a 100th unread message shows "99+", while a 7th shows "7".
            binding.tvBottomNum.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
            binding.tvBottomNum.setVisibility(View.VISIBLE);
        } else if (event.getAction() == 16 && fragments[0] instanceof HomeNewFragment) {
            ((HomeNewFragment) fragments[0]).updateBellAnimation();
        } else if (event.getAction() == EventConstants.LOGINBACK) {
            selectTab(0);
        } else if (event.getAction() == 1100) {
            finish();
        }
    }

    @Override
    public <B> void onSuccess(String url, B data) {
    }

    @Override
    public void onBackPressed() {
        // Back closes layers one at a time: the drawer first, then the more panel, then a non-Home
        // tab returns to Home.
        if (binding.drawerLayoutAvatar.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayoutAvatar.closeDrawer(GravityCompat.START);
        } else if (binding.layoutMore.getVisibility() == View.VISIBLE) {
            binding.layoutMore.setVisibility(View.GONE);
        } else if (currentTabIndex != 0) {
            selectTab(0);
        } else {
            // On Home, the task moves to the background instead of finishing, so the activity and
            // its fragments stay alive.
            moveTaskToBack(true);
        }
    }

    @Override
    public void onDestroy() {
        // The unregister balances the register call in initData and runs before the superclass
        // teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
