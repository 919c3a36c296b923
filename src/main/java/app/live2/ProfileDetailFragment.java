/*
 * Builds a profile page for the uid in its arguments. initData uses isSelf to choose between
 * owner-only and visitor-only buttons, opens the first clip tab and requests the detail, and
 * onSuccess stores the AuthDetailBean and binds it. That stored bean is shared state: follow, the
 * chat name and both call starts read it, and the follow action and the call starts return early
 * until it has arrived. Follow results are applied locally by flipping isfollow rather than by
 * reloading the detail. Permission results are forwarded to handlePermissionResult.
 */
package app.live2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.telteto.vgame.R;
import com.telteto.vgame.activity.TimeLineActivity;
import com.telteto.vgame.base.BaseCall;
import com.telteto.vgame.base.MvpFragment;
import com.telteto.vgame.bean.AuthDetailBean;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.HomeListBean;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.ReportDialog;
import com.telteto.vgame.rong.RongIMUtils;

import java.util.HashMap;

import app.binding.ProfileDetailBinding2;
import app.dialog.OtherLoginDialog;
import app.log.Logger;
import app.util.GlideImageLoader;
import app.util.ParamsBuilder;

/**
 * One user's profile page, alone in ProfileDetailActivity or one page of ProfileDetailPagerActivity.
 * It loads /Userinfo/getUserDetailinfo_v2 and offers follow, chat, calls, report, and the user's
 * clip lists; the host screen gets back-button visibility and navigation through two listeners.
 */
public class ProfileDetailFragment extends MvpFragment<ProfileDetailBinding2> {

    /**
     * Called from the app bar listener in initEvent, and only when the shown state flips.
     */
    public interface ProfileFragmentVisibilityListener {
        void onShowButtons();
        void onHideButtons();
    }

    /**
     * Only the four navigation methods must be implemented. The follow, message and result hooks
     * default to no-ops.
     */
    public interface ProfileFragmentActionListener {
        void onClose();
        void onEdit();
        void onAddPlayPlay();
        void onAddTimelinePost();
        default void onFollow() {
        }
        default void onMessage() {
        }
        default void onResultSaved() {
        }
        default void onResultUpdated() {
        }
    }

    /**
     * Used both as the request path and as the onSuccess switch key, so the response URL must
     * equal it exactly.
     */
    private static final String DETAIL = "/Userinfo/getUserDetailinfo_v2";

    /**
     * An empty uid counts as the viewer's own profile in isSelf.
     */
    private String otherUid = "";
    private int position;
    private AuthDetailBean authDetailBean;
    private ProfileFragmentVisibilityListener visibilityListener;
    private ProfileFragmentActionListener actionListener;
    private CountDownTimer bannerCountdown;
    /**
     * Starts true to match an expanded app bar, so the first reported change is a hide.
     */
    private boolean buttonsShown = true;

    public static ProfileDetailFragment newInstance(HomeListBean.DataBean bean, int position) {
        ProfileDetailFragment fragment = new ProfileDetailFragment();
        Bundle args = new Bundle();
        // Only the uid and the page position are taken from the list item. Everything else comes
        // from the detail request.
        args.putString("uid", bean.getUser_id());
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    public void setVisibilityListener(ProfileFragmentVisibilityListener l) { visibilityListener = l; }
    public void setActionListener(ProfileFragmentActionListener l) { actionListener = l; }
    public AuthDetailBean getAuthDetailBean() { return authDetailBean; }
    /**
     * requireActivity throws if the fragment is not attached.
     */
    public Context getMContext() { return requireActivity(); }

    public void setBannerCountdown(CountDownTimer timer) {
        // The old timer is cancelled only when a new non-null one replaces it. Passing null drops
        // the reference without cancelling.
        if (bannerCountdown != null && timer != null) bannerCountdown.cancel();
        bannerCountdown = timer;
    }

    @Override
    public ProfileDetailBinding2 getViewBinding() {
        return ProfileDetailBinding2.inflate(getLayoutInflater());
    }

    private boolean isSelf() {
        // True for an empty uid or for the logged-in user's own id.
        return TextUtils.isEmpty(otherUid) || TextUtils.equals(UserPreferences.getUserId(), otherUid);
    }

    @Override
    public void initData() {
        otherUid = requireArguments().getString("uid", "");
        position = requireArguments().getInt("position");
        // Visitors get follow, chat, call and report buttons. The owner gets edit and the two
        // add-post buttons instead.
        boolean self = isSelf();
        binding.flImgFollow.setVisibility(self ? View.GONE : View.VISIBLE);
        binding.flImgChat.setVisibility(self ? View.GONE : View.VISIBLE);
        binding.clImgVideoCall.setVisibility(self ? View.GONE : View.VISIBLE);
        binding.imgReport.setVisibility(self ? View.GONE : View.VISIBLE);
        binding.flImgEditProfile.setVisibility(self ? View.VISIBLE : View.GONE);
        binding.imgBtnTimeline.setVisibility(self ? View.VISIBLE : View.GONE);
        binding.imgBtnPlayplay.setVisibility(self ? View.VISIBLE : View.GONE);
        showTab(1);
        // initData triggers the first load itself.
        startLoad();
    }

    @Override
    public void initEvent() {
        binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout bar, int offset) -> {
            // Buttons show until the bar is fully collapsed. For example, with a scroll range of
            // 300, an offset of -120 shows them and -300 hides them. Without a listener,
            // buttonsShown is left unchanged too.
            boolean show = Math.abs(offset) < bar.getTotalScrollRange();
            if (show == buttonsShown || visibilityListener == null) return;
            buttonsShown = show;
            if (show) visibilityListener.onShowButtons();
            else visibilityListener.onHideButtons();
        });
        binding.imgBack.setOnClickListener(v -> { if (actionListener != null) actionListener.onClose(); });
        binding.imgEditProfile.setOnClickListener(v -> { if (actionListener != null) actionListener.onEdit(); });
        binding.imgBtnTimeline.setOnClickListener(v -> { if (actionListener != null) actionListener.onAddTimelinePost(); });
        binding.imgBtnPlayplay.setOnClickListener(v -> { if (actionListener != null) actionListener.onAddPlayPlay(); });
        // The report button is hidden on the viewer's own profile.
        binding.imgReport.setOnClickListener(v -> new ReportDialog(requireActivity(), otherUid).show());
        binding.imgFollow.setOnClickListener(v -> onFollowClick());
        binding.imgChat.setOnClickListener(v -> onChatClick());
        // Both video-call entry points share one path and are blocked behind login.
        binding.imgVideoCall.setOnClickListener(v -> { if (checkLogin()) AudioPermissionKtKt.requestRecordPermissions(this); });
        binding.linearVdo.setOnClickListener(v -> { if (checkLogin()) AudioPermissionKtKt.requestRecordPermissions(this); });
        binding.linearVoice.setOnClickListener(v -> {
            // Voice asks for the microphone only, with request code 9. The result arrives in
            // onRequestPermissionsResult.
            if (checkLogin()) requestPermissions(new String[]{android.Manifest.permission.RECORD_AUDIO}, 9);
        });
        binding.llBtnTimeline.setOnClickListener(v -> openTimeline());
        binding.llBtnPlayplay.setOnClickListener(v -> showTab(1));
        binding.llBtnPlayplayLock.setOnClickListener(v -> showTab(2));
    }

    @Override
    public void startLoad() {
        // The profile id goes in through getUserParams and again as other_user_id. is_view_profile
        // "1" is sent on every load.
        HashMap<String, String> params = ParamsBuilder.getUserParams(otherUid);
        params.put("other_user_id", otherUid);
        params.put("is_view_profile", "1");
        mPresenter.loadNetData(DETAIL, params, AuthDetailBean.class, true);
    }

    private boolean checkLogin() {
        if (isLogin()) return true;
        new OtherLoginDialog(requireActivity()).show();
        return false;
    }

    private void onFollowClick() {
        // Requires login and a loaded detail. The current isfollow picks the call: "1" unfollows,
        // and anything else follows.
        if (!checkLogin() || authDetailBean == null) return;
        HashMap<String, String> params = ParamsBuilder.getUserParams(otherUid);
        String path = TextUtils.equals("1", authDetailBean.getData().getIsfollow()) ? "/Userinfo/unFollow" : "/Userinfo/setFollow";
        mPresenter.loadNetData(path, params, BaseBean.class, false);
    }

    private void onChatClick() {
        if (!checkLogin()) return;
        // Falls back to a generic private-chat title when the detail has not loaded.
        String name = authDetailBean == null ? getString(R.string.text_private_chat) : authDetailBean.getData().getUser_name();
        RongIMUtils.startPrivateChat(requireActivity(), otherUid, name);
        if (actionListener != null) actionListener.onMessage();
    }

    private void openTimeline() {
        if (!checkLogin()) return;
        Intent intent = new Intent(requireActivity(), TimeLineActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OtherUid", otherUid);
        intent.putExtra("keys", "");
        startActivity(intent);
    }

    /** tab 1: the user's clips for sale, tab 2: the clips this viewer bought from them. */
    private void showTab(int tab) {
        // Frames use GONE while underlines use INVISIBLE, so the tab button row keeps its spacing.
        // Each tab's list fragment is added once under tag "playplay1" or "playplay2", and later
        // switches only change visibility. Tab 2 passes "1" as its flag, and tab 1 passes "0".
        binding.llFramePlayplay.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        binding.llFramePlayplayLock.setVisibility(tab == 2 ? View.VISIBLE : View.GONE);
        binding.flLineUnderBtnPlayplay.setVisibility(tab == 1 ? View.VISIBLE : View.INVISIBLE);
        binding.flLineUnderBtnPlayplayLock.setVisibility(tab == 2 ? View.VISIBLE : View.INVISIBLE);
        int container = (tab == 1 ? binding.llFramePlayplay : binding.llFramePlayplayLock).getId();
        String tag = "playplay" + tab;
        if (getChildFragmentManager().findFragmentByTag(tag) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(container, PlayPlayListFragment.Factory.newInstance(otherUid, UrlConfig.getClientVersion() + "/PlayPlay/data_clip",
                            tab == 2 ? "1" : "0", "0"), tag)
                    .commitAllowingStateLoss();
        }
    }

    public void onAudioAndCameraGranted() {
        // Nothing happens until the detail has loaded, because the callee's name, logo and price
        // come from it.
        if (authDetailBean == null) return;
        AuthDetailBean.DataBean d = authDetailBean.getData();
        new BaseCall(requireActivity(), otherUid, "", d.getUser_name(), d.getUser_logo()).callOut(d.getUser_gold(), d.getIs_vj(), new CallResult());
    }

    public void onAudioOnlyGranted() {
        if (authDetailBean == null) return;
        AuthDetailBean.DataBean d = authDetailBean.getData();
        // The voice call uses the voice price and call type "2".
        new BaseCall(requireActivity(), otherUid, "", d.getUser_name(), d.getUser_logo()).callOutWithType(d.getUser_voice_gold(), "2", new CallResult());
    }

    /**
     * Only logs call start and errors.
     */
    private static final class CallResult implements BaseCall.onCallBack {
        @Override
        public void onStart(String s) {
            Logger.log("ProfileDetail call start " + s);
        }

        @Override
        public void onError(String msgError) {
            Logger.log("ProfileDetail call error " + msgError);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded after super so that the shared helper can decide which call to
        // start.
        AudioPermissionKtKt.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public <B> void onSuccess(String url, B data) {
        switch (url) {
            case DETAIL:
                // The bean is kept for later follow, chat and call actions before the view is
                // bound.
                authDetailBean = (AuthDetailBean) data;
                bind(authDetailBean.getData());
                break;
            case "/Userinfo/setFollow":
            case "/Userinfo/unFollow":
                // The new state is derived from the path. authDetailBean is non-null here because
                // onFollowClick sends these requests only after the detail has loaded.
                boolean followed = url.endsWith("setFollow");
                authDetailBean.getData().setIsfollow(followed ? "1" : "0");
                binding.imgFollow.setImageResource(followed ? R.mipmap.ic_live_followed : R.mipmap.ic_live_follow);
                if (actionListener != null) {
                    actionListener.onFollow();
                    actionListener.onResultUpdated();
                }
                break;
        }
    }

    private void bind(AuthDetailBean.DataBean d) {
        binding.detailsName.setText(d.getUser_name());
        binding.tvTbUserName.setText(d.getUser_name());
        binding.detailsUid.setText(d.getUser_id());
        binding.tvTbUserId.setText(d.getUser_id());
        binding.detailsStory.setText(d.getUser_describe());
        binding.tvOnline.setText(d.getLast_online());
        // VIP and follow markers show only for the exact string "1".
        binding.imgVip.setVisibility(TextUtils.equals("1", d.is_vip()) ? View.VISIBLE : View.GONE);
        binding.imgFollow.setImageResource(TextUtils.equals("1", d.getIsfollow()) ? R.mipmap.ic_live_followed : R.mipmap.ic_live_follow);
        GlideImageLoader.loadCenterCropForActivity(requireActivity(), d.getUser_logo(), binding.frameView);
    }

    @Override
    public void onDestroy() {
        // Stops any banner countdown still running so it no longer ticks after destruction.
        if (bannerCountdown != null) bannerCountdown.cancel();
        super.onDestroy();
    }
}
