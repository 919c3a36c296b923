/*
 * Adds an image and video entry to the Rong conversation extension that opens the gallery only
 * after the server confirms a follow relationship. A tap stores the fragment, extension and index,
 * then asks the presenter for /userinfo/CheckFollowMe. onSuccess then either shows a notice dialog
 * or gets storage permission and opens the picture selector. Picked items return through
 * onActivityResult, which sends each image or video to targetId using the conversation type
 * captured just before the selector opened.
 */
package com.telteto.vgame.rong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.telteto.vgame.R;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.CheckfollowMeBean;

import app.dialog.ConfirmDialog;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.manager.SendImageManager;
import io.rong.imkit.manager.SendMediaManager;
import io.rong.imkit.picture.PictureSelector;
import io.rong.imkit.picture.config.PictureMimeType;
import io.rong.imkit.picture.entity.LocalMedia;
import io.rong.imkit.utils.PermissionCheckUtil;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.List;

import app.config.SessionPrefs;

public class PicPlugin implements BaseView, IPluginModule {

    /**
     * Stays -1 until a follow check passes, and then holds the code the selector result is
     * delivered with.
     */
    private int mRequestCode = -1;
    /**
     * The fragment, extension and index are kept so the asynchronous onSuccess callback can reuse
     * what the tap supplied.
     */
    private Fragment currentFragment;
    private RongExtension extension;
    Context context;
    String targetId;
    private BasePresenter mPresenter;
    private int index = 0;
    private String isFollow;

    public PicPlugin(Context c, String s) {
        this.context = c;
        targetId = s;

        // The presenter reports back through this object's onSuccess and onFailed, which is why
        // the plugin also implements BaseView.
        mPresenter = new BasePresenter();
        mPresenter.attachView(this);

    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.pic);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.text_image);
    }


    /**
     * Set only just before the selector opens, so onActivityResult sends to the conversation that
     * opened it.
     */
    Conversation.ConversationType conversationType;

    @Override
    public void onActivityResult(int resultCode, int requestCode, Intent data) {
        // The second argument is the one compared with RESULT_OK, so nothing is sent for any other
        // result.
        if (requestCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.size() <= 0) {
                return;
            }

            // The original-size choice of the first item applies to every image in the batch.
            boolean isOriginal = selectList.get(0).isOriginal();
            for (LocalMedia media : selectList) {
                // Holds the MIME type, e.g. "image/jpeg" or "video/mp4". Items of any other type
                // are skipped.
                String path = media.getMimeType();
                if (path.startsWith("image")) {
                    SendImageManager.getInstance().sendImage(conversationType, targetId, media, isOriginal);
                    // Typing status goes out only in private chats, tagged with the object name of
                    // the message kind just sent.
                    if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
                        RongIMClient.getInstance().sendTypingStatus(conversationType, targetId, "RC:ImgMsg");
                    }
                } else if (path.startsWith("video")) {
                    Uri uri = Uri.parse(media.getPath());
                    if (TextUtils.isEmpty(uri.getScheme())) {
                        uri = Uri.parse("file://" + media.getPath());
                    }
                    SendMediaManager.getInstance().sendMedia(IMCenter.getInstance().getContext(), conversationType, targetId, uri, media.getDuration());
                    if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
                        RongIMClient.getInstance().sendTypingStatus(conversationType, targetId, "RC:SightMsg");
                    }
                }
            }
        }
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        this.currentFragment = currentFragment;
        this.extension = extension;
        this.index = index;
        // The picture selector opens only after the follow check succeeds
        HashMap<String, String> map = new HashMap<>();
        // user_uid is the logged-in user from SessionPrefs, and user_id is the chat partner.
        map.put("user_uid", SessionPrefs.getUserUid());
        map.put("user_id", targetId);
        mPresenter.loadNetData("/userinfo/CheckFollowMe", map, CheckfollowMeBean.class, true);
    }

    /**
     * Called back after the permission request made with code 255 in onSuccess. When permission is
     * granted it opens the selector. When it is denied and the fragment still has an activity, it
     * shows the failure alert. It returns true in every case.
     */
    public boolean onRequestPermissionResult(Fragment currentFragment, RongExtension extension, int requestCode, String[] permissions, int[] grantResults) {
        if (PermissionCheckUtil.checkPermissions(currentFragment.getActivity(), permissions)) {
            if (requestCode != -1) {
                conversationType = extension.getConversationType();
                targetId = extension.getTargetId();
                openPictureSelector(currentFragment);
            }
        } else if (currentFragment.getActivity() != null) {
            PermissionCheckUtil.showRequestPermissionFailedAlter(currentFragment.getContext(),
                    permissions, grantResults);
        }
        return true;
    }

    private void openPictureSelector(Fragment currentFragment) {
        // The gallery includes videos only when the conversation config allows it. It allows up to
        // 9 items shown 3 per row, includes GIFs, stays in portrait and uses the client's video
        // length limit.
        PictureSelector.create(currentFragment)
                .openGallery(RongConfigCenter.conversationConfig().rc_media_selector_contain_video ? PictureMimeType.ofAll() : PictureMimeType.ofImage())
                .loadImageEngine(RongConfigCenter.featureConfig().getKitImageEngine())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .videoDurationLimit(RongIMClient.getInstance().getVideoLimitTime())
                .maxSelectNum(9)
                .imageSpanCount(3)
                .isGif(true)
                .forResult(mRequestCode);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public <B> void onSuccess(String apiName, B bean) {
        switch (apiName) {
            case "/userinfo/CheckFollowMe":
                CheckfollowMeBean fb = (CheckfollowMeBean) bean;
                // Only the string "1" counts as a follow, and any other value shows the notice
                // instead.
                if (fb.getData().getIs_follow_me().equals("1")) {
                    // Encodes the plugin's panel position: index 0 gives (1 << 8) + 188 = 444, and
                    // index 2 gives 768 + 188 = 956.
                    mRequestCode = ((index + 1) << 8) + 188;
                    String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
                    // A true return opens the selector at once. Otherwise the extension requests
                    // the permission and answers through onRequestPermissionResult.
                    if (PermissionCheckUtil.requestPermissions(currentFragment, permissions)) {
                        conversationType = extension.getConversationType();
                        targetId = extension.getTargetId();
                        openPictureSelector(currentFragment);
                    } else {
                        extension.requestPermissionForPluginResult(permissions, 255, PicPlugin.this);
                    }
                } else {
                    // The notice has only a commit action, which closes it. Cancel does nothing,
                    // and the hint line is hidden.
                    ConfirmDialog confirmDialog = new ConfirmDialog(context);
                    confirmDialog.show();
                    confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener2() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onCommit() {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.setDetailText(context.getString(R.string.text_alert_is_follow_me));
                    confirmDialog.setCommitText(context.getString(R.string.text_ok));
                    confirmDialog.setHintVisible(false);
                }
                break;
            default:
        }
    }

    @Override
    public void hideLoading() {

    }

    /**
     * A failed follow check does nothing, so the tap then has no visible effect.
     */
    @Override
    public <B> void onFailed(String apiName, String code, B bean) {
    }
}
