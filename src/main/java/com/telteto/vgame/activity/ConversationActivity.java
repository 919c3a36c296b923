/*
 * Runs a one-to-one chat screen on the RongIM kit for a target id taken from the launching intent.
 * initData loads the sensitive-word list and calls handleIntent, which records the target,
 * prepares the gift dialog and requests /Userinfo/check_chat. Only when that answer reaches
 * onSuccess does the screen store the follow, block, suspend and level flags, install the plugin
 * config, extension module and send interceptor, and show the conversation fragment. The
 * interceptor reads those shared flags on each outgoing message to mask words, stop sends, attach
 * the sender's VIP data and request a push. EventBus events start gift animations in
 * binding.frameView.
 */
package com.telteto.vgame.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.telteto.vgame.R;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.DialogGiftSendBean;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.bean.GiftPlay;
import com.telteto.vgame.bean.MessageEvent;
import com.telteto.vgame.bean.SendGiftModelBean;
import com.telteto.vgame.bean.TokenBean;
import com.telteto.vgame.bean.VideoBusBean;
import com.telteto.vgame.inapp.InAppSDK;
import com.telteto.vgame.rong.GiftPlugin;
import com.telteto.vgame.rong.MessageStatus;
import com.telteto.vgame.rong.PicPlugin;
import com.telteto.vgame.rong.RongMessageBean;
import com.telteto.vgame.rong.VideoPlugin;
import com.telteto.vgame.view.TitleBar;

import app.binding.ConversationBinding;
import app.dialog.FilteredEditDialog;
import app.dialog.GiftLiveDialogFragment;
import app.dialog.OtherLoginDialog;
import app.dialog.UserMenuDialog;

import app.config.PrefsStore;
import app.config.SessionPrefs;
import app.config.UrlConfig;
import app.log.Logger;
import app.util.AppState;
import app.util.AssetTextReader;
import app.util.ChatTypes;
import app.util.DialogHelper;
import app.util.EventTracker;
import app.util.StatsReporter;
import app.util.UrlSigner;

import user.store.UserInfo2;
import user.store.UserDao;

import common.AppUtils;

import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.IMCenter;
import io.rong.imkit.MessageInterceptor;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.extension.IExtensionModule;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.conversation.extension.component.emoticon.IEmoticonTab;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;
import java.util.Locale;

import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's callback target: network answers come back through onSuccess and
 * onFailed, keyed by the request path used as the tag.
 */
public class ConversationActivity extends MvpActivity<ConversationBinding> implements IMCenter.FilterSentListener {

    /**
     * Set in handleIntent from the PRIVATE type's name, before check_chat is requested, so it is
     * ready when onSuccess shows the fragment.
     */
    Conversation.ConversationType conversationType;
    /**
     * Becomes true only after a check_chat answer; portrait clicks do nothing until then.
     */
    boolean isInfoLoaded = false;
    private UserMenuDialog actionMenu;

    private String userName = "";
    /**
     * The server's flags are kept as strings and compared against "1" or "0"; each keeps its
     * default here when the check_chat answer leaves it null.
     */
    private String isFollowMe = "0";
    private String isBlockMe = "0";
    private String isBlockUserChatMe = "0";
    private String defaultFlag = "1";
    private String isSuspend = "0";
    private int userLevel = 0;
    /**
     * Minimum level the target requires for private chat, parsed from level_chat_pm; stays 0 if
     * the answer omits it.
     */
    private int chatLevel = 0;
    /**
     * Decides both the level notice and whether the input bar is shown; it stays false unless both
     * levels are positive and the user's level reaches the target's.
     */
    private Boolean isAvailableChat = false;
    /**
     * Whole check_chat answer, kept so the video plugin built in PluginExtensionConfig can be
     * handed it.
     */
    private TokenBean tokenBean = null;
    private GiftLiveDialogFragment giftDialog;
    private String targetId;
    /**
     * Kept so onDestroy can unregister the same instance that onSuccess registered.
     */
    private ExtensionModule extensionModule;

    @Override
    public void fixStatusBar() {
        // Locks the chat screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void startLoad() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Marks the chat page as the current one; onDestroy clears it again.
        PrefsStore.cacheKey = PrefsStore.chatPage;
        EventTracker.getInstance().start();
        StatsReporter statsReporter = new StatsReporter(this);
        statsReporter.report();

        EventBus.getDefault().post(new RongMessageBean(MessageStatus.READMESSAGE, targetId));
        actionMenu = new UserMenuDialog(this);
        handleIntent(getIntent());
        initHtmlLink();
        loadSensitiveWords();

        Logger.requireMessage("mTargetId = " + targetId);

        // The call-center conversation is a SYSTEM conversation, so its unread count is cleared
        // under that type and the notice with the policy link is hidden; any other target is
        // cleared as PRIVATE with the notice shown.
        if (TextUtils.equals(targetId, getString(R.string.id_call_center))) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, targetId, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });

            binding.layoutHtml.setVisibility(View.GONE);
            Logger.requireMessage("id_call_center");
        } else {
            RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });

            binding.layoutHtml.setVisibility(View.VISIBLE);
            Logger.requireMessage("id_user");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only events with type 3 and action 3 matter; they install a fresh send interceptor on
        // the kit, replacing the one set by onSuccess.
        if (event.getType() == 3 && event.getAction() == 3) {

            Logger.requireMessage("RongIM : EventConstants.LISTENER new MySendMessageListener");

            RongIM.getInstance().setMessageInterceptor(new MessageSendInterceptor());
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The call center gets no menu button; other targets get the button that opens actionMenu.
        if (TextUtils.equals(targetId, getString(R.string.id_call_center))) {
            mTitleBar.getRightView().setVisibility(View.GONE);
        } else {
            mTitleBar.getRightView().setVisibility(View.VISIBLE);
        }

        mTitleBar.setOnRightButtonClickListener(new TitleBar.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                // textError is shown when check_chat reports the target as suspended; the menu
                // opens only while it is hidden.
                if (binding.textError.getVisibility() == View.GONE) {
                    DialogHelper.show(actionMenu);
                }
            }
        });

        actionMenu.setListener(new UserMenuDialog.UserMenuListener() {
            @Override
            public void onAddBlack() {
                // Blocking needs a signed-in user; otherwise the login dialog is shown and no
                // request is made.
                if (!isLogin()) {
                    OtherLoginDialog loginDialog = new OtherLoginDialog(mContext);
                    loginDialog.show();
                    return;
                }

                HashMap<String, String> params = UrlSigner.buildUserParams(targetId);
                // The answer arrives in onSuccess under the same path, which then adds the target
                // to the kit's blacklist.
                mPresenter.loadNetData("/Userinfo/addBlack", params, BaseBean.class,false);
            }

        @Override
        public void onReport() {
            // Report and profile pages open only while the suspension notice is hidden.
            if (binding.textError.getVisibility() == View.GONE) {
                Intent intentReport = new Intent(ConversationActivity.this, ReportActivity.class);
                intentReport.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentReport.putExtra("uid", targetId);
                startActivity(intentReport);
            }
        }

        @Override
        public void onBlockChat() {
            if (!isLogin()) {
                OtherLoginDialog loginDialog = new OtherLoginDialog(mContext);
                loginDialog.show();
                return;
            }

            HashMap<String, String> params = UrlSigner.buildUserParams(targetId);
            // Handled in onSuccess like addBlack: the target also goes onto the kit's blacklist
            // and the same toast is shown.
            mPresenter.loadNetData("/Userinfo/add_chatblack", params, BaseBean.class,false);
        }

        @Override
        public void onDetail() {
            if (binding.textError.getVisibility() == View.GONE) {
                Intent intentInfo = new Intent(ConversationActivity.this, ProfileDetailActivity.class);
                intentInfo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentInfo.putExtra("uid", targetId);
                startActivity(intentInfo);
            }
        }

        @Override
        public void onBan(String s) {
            // Asks for a reason text first; the ban request is sent only from the dialog's
            // listener with that text as remark.
            final FilteredEditDialog dialog = new FilteredEditDialog(mContext, getString(R.string.text_ban_des));
            dialog.setListener(des -> banUser(des));
            dialog.show();
        }

        private void banUser(String des) {
            HashMap<String, String> params = UrlSigner.buildUserParams(targetId);
            params.put("remark", des);

            // The answer's code is shown as a toast in onSuccess.
            mPresenter.loadNetData("/Userinfo/ban_user", params, BaseBean.class,false);
        }
    });
}

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters only if initData registered, matching the guarded registration there.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        EventTracker.getInstance().stop();
        // Removes the module added in onSuccess; if check_chat never answered, extensionModule is
        // still null here.
        RongExtensionManager.getInstance().unregisterExtensionModule(extensionModule);
        // Undoes the currentTargetId assignment made in handleIntent, and the chat page mark of initData (chat pushes
        // stay silent while it is set).
        AppState.currentTargetId = "0";
        PrefsStore.cacheKey = "";
    }

    private void handleIntent(Intent intent) {
        // A deep-link URI carries the id as a query parameter; when the intent has no data,
        // getData() is null and the resulting exception falls back to the "targetId" extra. A URI
        // without that parameter yields null without throwing, so the extra is then not read.
        try {
            targetId = intent.getData().getQueryParameter("targetId");
        } catch (Exception e) {
            targetId = intent.getStringExtra("targetId");
        }

        Logger.requireMessage("mTargetId : " + targetId);
        AppState.currentTargetId = targetId;

        // Runs before check_chat returns, so the gift dialog gets the target id with an empty user
        // name; check_chat's answer hands it the user's name.
        initGiftDialog();

        // conversationType comes from the PRIVATE type's name upper-cased, the form that valueOf
        // expects for enum constants.
        String mTargetId1 = Conversation.ConversationType.PRIVATE.getName();

        Logger.requireMessage("mTargetId_1 : " + mTargetId1.toUpperCase(Locale.getDefault()));
        conversationType = Conversation.ConversationType.valueOf(mTargetId1.toUpperCase(Locale.getDefault()));
        // Starts the check_chat request; everything that depends on the target's flags waits for
        // its answer in onSuccess.
        checkChatUser(targetId);

        // For any requested id the provider returns the signed-in user's own id, nickname and icon
        // from SessionPrefs; the target's details are pushed into the kit cache later by
        // onSuccess.
        RongUserInfoManager.getInstance().setUserInfoProvider(new UserDataProvider.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                return new UserInfo(SessionPrefs.getUserId(), SessionPrefs.getNickname(), Uri.parse(SessionPrefs.getIcon()));
            }
        }, true);

        // Both portrait hooks load the URL with Glide and crop it to a circle, in the conversation
        // list and inside the conversation alike.
        RongConfigCenter.featureConfig().setKitImageEngine(new GlideKitImageEngine() {
            @Override
            public void loadConversationListPortrait(Context context, String url, ImageView imageView, Conversation conversation) {
                com.bumptech.glide.Glide.with(imageView).load(url).apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(imageView);
            }

            @Override
            public void loadConversationPortrait(Context context, String url, ImageView imageView, Message message) {
                com.bumptech.glide.Glide.with(imageView).load(url).apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(imageView);
            }
        });
    }

    /**
     * Builds a new ConversationFragment into rong_content, replacing any fragment already there
     * and tagging it with the class name. commitAllowingStateLoss is used because this runs from a
     * network answer, which may arrive after the activity saved its state; a plain commit would
     * throw then.
     */
    private void showConversationFragment(Conversation.ConversationType type, String targetId) {
        ConversationFragment fragment = new ConversationFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rong_content, fragment, ConversationFragment.class.getCanonicalName());
        transaction.commitAllowingStateLoss();
    }
    /**
     * Masks each sensitive word, ignoring case, with as many asterisks as the word has characters.
     * For example, the word "abc" turns "xABCx" into "x***x". Each word is matched literally. With
     * an empty word list the content is returned unchanged.
     */
    public String filterSensitiveWords(String content) {
        for (String s : sensitiveWords) {
            // new String(new char[n]) holds n NUL characters, and replacing them gives n
            // asterisks, e.g. "abc" gives "***". The replacement has no $ or backslash, so
            // replaceAll inserts it as is.
            content = content.replaceAll("(?i)" + Pattern.quote(s), new String(new char[s.length()]).replace('\0', '*'));
        }
        return content;
    }

    /**
     * Builds the gift dialog for targetId, using the chat type from ChatTypes as its send type.
     * Only gift sends and top-up have handlers; the other callbacks do nothing.
     */
    private void initGiftDialog() {
        giftDialog = GiftLiveDialogFragment.newInstance(this, targetId);
        giftDialog.setSendType(ChatTypes.getChatType());
        giftDialog.setTarget(targetId, userName);
        giftDialog.setListener(new GiftLiveDialogFragment.GiftSendListener() {
            @Override
            public void onGiftSelected(GiftLiveBean.MoreGiftBean moreGiftBean) {

            }

            @Override
            public void onSpecialGift(GiftLiveBean.MoreGiftBean moreGiftBean, int i) {

            }

            @Override
            public void onGiftSent(GiftLiveBean.MoreGiftBean moreGiftBean, int i) {
                // Only gifts whose cartoon flag is "1" play an animation; the sticky GiftPlay
                // event names the view to play in and the gift's English name.
                if (TextUtils.equals("1", moreGiftBean.getIsCartoon())){
                    EventBus.getDefault().postSticky(new GiftPlay(binding.frameView, moreGiftBean.getEnglishName()));
                }
            }

            @Override
            public void onGiftPreview(GiftLiveBean.MoreGiftBean moreGiftBean) {

            }

            @Override
            public void onTopUp() {
                // Closes the gift dialog, stores the session's ids through AppUtils, then opens
                // the in-app purchase screen with type 1.
                giftDialog.dismiss();
                AppUtils.setUserId(ConversationActivity.this, SessionPrefs.getUserId());
                AppUtils.setUserUid(ConversationActivity.this, SessionPrefs.getUserUid());

                Intent intent = new Intent(ConversationActivity.this, InAppSDK.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("type", 1);
                startActivity(intent);
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private void initHtmlLink() {

        // Makes one substring of the notice text a link: LinkMovementMethod is needed for the
        // ClickableSpan to receive taps.
        TextView textView = (TextView) findViewById(R.id.texthtml);
        String text = getResources().getString(R.string.html);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setLinkTextColor(getResources().getColor(R.color.d9286b));
        String clickedText = getResources().getString(R.string.html_doc);
        // The span covers the first occurrence of html_doc inside the html string, from its start
        // index up to start plus its length.
        int start = text.indexOf(clickedText);
        int stop = start + clickedText.length();
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        ClickableSpan clickableSpan_1 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // A tap opens OpenWebActivity with the info page URL from UrlConfig and the
                // text_anti title.
                Intent intent = new Intent(ConversationActivity.this, OpenWebActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("link", UrlConfig.INSTANCE.getInfoPageTwoUrl());
                intent.putExtra("title", getResources().getString(R.string.text_anti));
                startActivity(intent);
            }
        };
        style.setSpan(clickableSpan_1, start, stop, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        textView.setText(style);
    }

    @Override
    public <B> void onSuccess(String tag, B data) {

        // Dispatches on the request path used as the tag; paths not listed here are ignored.
        switch (tag) {
            case "/Userinfo/check_chat":
                // check_chat answer: fills the target's name and flags, stores the target's
                // profile, then sets up the input bar, plugins and interceptor and finally shows
                // the fragment.
                tokenBean = (TokenBean) data;
                String userId = "";

                if (tokenBean.getData().getUser_id() != null) {
                    userId = "" + tokenBean.getData().getUser_id();
                }

                // The gift dialog was created with an empty name in handleIntent; it gets the real
                // name only when the answer has one.
                if (tokenBean.getData().getUser_name() != null) {
                    userName = tokenBean.getData().getUser_name();
                    giftDialog.setTarget(targetId, userName);
                }
                // The call center always shows its fixed title; any other target shows userName,
                // which stays empty if the answer had no name.
                if (TextUtils.equals(targetId, getString(R.string.id_call_center))) {
                    setTitle(getString(R.string.text_call_center));
                } else {
                    setTitle(userName);
                }

                isInfoLoaded = true;

                if (tokenBean.getData().getIs_follow_me() != null) {
                    isFollowMe = tokenBean.getData().getIs_follow_me();
                }
                if (tokenBean.getData().getIs_block_me() != null) {
                    isBlockMe = tokenBean.getData().getIs_block_me();
                }
                if (tokenBean.getData().getIs_block_user_chat_me() != null) {
                    isBlockUserChatMe = tokenBean.getData().getIs_block_user_chat_me();
                }

                // avatar, isVip, vipRank and rankUrl each stay empty strings when the answer omits
                // them; rankUrl is built from vip_rank through PrefsStore.buildRankUrl with "img".
                String avatar = "";
                if (tokenBean.getData().getUser_logo() != null) {
                    avatar = tokenBean.getData().getUser_logo();
                    Logger.requireMessage("USERCHAT avatar " + avatar);
                    Logger.requireMessage("USERCHAT avatar " + Uri.parse(avatar).toString());
                }
                String isVip = "";
                if (tokenBean.getData().getIs_vip() != null) {
                    isVip = tokenBean.getData().getIs_vip();
                }
                String vipRank = "";
                if (tokenBean.getData().getVip_rank() != null) {
                    vipRank = tokenBean.getData().getVip_rank();
                }
                String rankUrl = "";
                if (tokenBean.getData().getVip_rank() != null) {
                    rankUrl = PrefsStore.buildRankUrl(tokenBean.getData().getVip_rank(), "img");
                }
                if (tokenBean.getData().getUser_id() != null) {
                    userId = "" + tokenBean.getData().getUser_id();
                }

                // The VIP fields go into a small JSON object with keys is_vip, vip_rank and
                // vip_rank_image; that same JSON is saved locally and set as the extra of the
                // kit's cached user info.
                Gson gson = new Gson();
                HashMap<String, String> map = new HashMap<>();
                map.put("is_vip", isVip);
                map.put("vip_rank", vipRank);
                map.put("vip_rank_image", rankUrl);
                String json = gson.toJson(map);
                UserDao.save(ConversationActivity.this, new UserInfo2(userId, userName, Uri.parse(avatar).toString(), json));

                UserInfo userInfo = new UserInfo(userId, userName, Uri.parse(avatar));
                userInfo.setExtra(gson.toJson(map));
                // Refreshing the kit's cache makes message bubbles show the target's name, avatar
                // and VIP extra instead of the provider's default.
                RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);

                if (tokenBean.getData().getIs_suspend() != null) {
                    isSuspend = tokenBean.getData().getIs_suspend();
                }
                if (tokenBean.getData().getLevel_chat_pm() != null) {
                    chatLevel = Integer.parseInt(tokenBean.getData().getLevel_chat_pm());
                }

                // An empty stored rank leaves userLevel at 0 and isAvailableChat false. Example:
                // rank "5" and level_chat_pm "3" give 3 <= 5, so chat is allowed; rank "2" with
                // "3" keeps it false.
                if (!SessionPrefs.getIsLevelRank().equals("")) {
                    userLevel = Integer.parseInt(SessionPrefs.getIsLevelRank());

                    if (userLevel > 0 && chatLevel > 0) {
                        isAvailableChat = chatLevel <= userLevel;
                        Logger.requireMessage("userLevel " + userLevel + "chatLevel : " + chatLevel + " isAvailableChat " + isAvailableChat);
                    }
                }

                // The level notice names the required level, e.g. 3; it also shows whenever either
                // level is 0.
                if (!isAvailableChat) {
                    binding.textErrorLevel.setVisibility(View.VISIBLE);
                    binding.textErrorLevel.setText(getString(R.string.text_been_deleted_level, String.valueOf(chatLevel)));
                } else {
                    binding.textErrorLevel.setVisibility(View.GONE);
                }

                // A suspended target ("1") gets the textError notice; its visibility also gates
                // the menu, report, profile and sending.
                if (isSuspend.equals("1")) {
                    binding.textError.setVisibility(View.VISIBLE);
                    binding.textError.setText(getString(R.string.text_been_deleted));
                } else {
                    binding.textError.setVisibility(View.GONE);
                }

                // The config, module and interceptor must be installed before the fragment is
                // created below, so its input bar picks up these plugins and the visibility rule
                // in ExtensionModule with the flags already set.
                RongExtensionManager.getInstance().setExtensionConfig(new PluginExtensionConfig());
                extensionModule = new ExtensionModule();
                RongExtensionManager.getInstance().registerExtensionModule(extensionModule);
                // From here on each send passes through MessageSendInterceptor.
                RongIM.getInstance().setMessageInterceptor(new MessageSendInterceptor());
                RongIM.setConversationClickListener(new ConversationClickHandler());
                setReadReceiptTypes();
                RongIM.getInstance().enableNewComingMessageIcon(true);
                RongIM.getInstance().enableUnreadMessageIcon(true);

                showConversationFragment(conversationType, targetId);
                break;

            case "/Userinfo/addBlack":
                // The kit's result is ignored in both callbacks; the success toast is shown
                // straight after the server confirmed.
                RongIM.getInstance().addToBlacklist(targetId, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
                toastShow(getString(R.string.text_alert_block_success));
                break;

            case "/Userinfo/add_chatblack":
                RongIM.getInstance().addToBlacklist(targetId, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
                toastShow(getString(R.string.text_alert_block_success));
                break;

            case "/Userinfo/ban_user":
                // The toast shows the answer's code as text.
                toastShow(((BaseBean) data).getCode());
                break;
        }
    }

    /**
     * Filled once by loadSensitiveWords during initData; filterSensitiveWords walks it on each
     * text send.
     */
    List<String> sensitiveWords = new ArrayList<>();

    /**
     * Reads a JSON object whose "word" array holds the words. A non-empty cached copy in
     * PrefsStore wins over the sensitiveword.json asset. On a parse error the list keeps any words
     * added before it, and is empty if the array itself could not be read.
     */
    private void loadSensitiveWords() {
        String json;
        if (PrefsStore.getSensitiveWord() != null && !TextUtils.equals("", PrefsStore.getSensitiveWord())) {
            json = PrefsStore.getSensitiveWord();
        } else {
            json = AssetTextReader.readAssetText("sensitiveword.json");
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("word");
            for (int i = 0; i < jsonArray.length(); i++) {
                String sensitiveWord = jsonArray.getString(i);
                sensitiveWords.add(sensitiveWord);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void setReadReceiptTypes() {
        // Read receipts are turned on for private, customer-service and system conversations.
        Conversation.ConversationType[] types = new Conversation.ConversationType[]{
                Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.CUSTOMER_SERVICE,
                Conversation.ConversationType.SYSTEM
        };
        RongIM.getInstance().setReadReceiptConversationTypeList(types);
    }

    /**
     * Checks each outgoing message. Returning true stops the kit from sending it, and that happens
     * exactly when messages ends up null: a blocking flag matched, or the suspension notice is
     * showing.
     */
    private class MessageSendInterceptor implements MessageInterceptor {

        Message messages;
        @Override
        public boolean interceptOnSendMessage(Message message) {

            Logger.requireMessage("onSend" + message.getContent());
            // sendAllowed is shared state reset on each call; it decides only whether the push
            // request is made, not whether the message is sent.
            sendAllowed = true;
            messages = message;

            MessageContent content = message.getContent();
            // The checks below run only for messages with an empty object name; any other message
            // skips them and is held back only by the suspension check.
            if (TextUtils.isEmpty(messages.getObjectName())) {
                String messagePush = "";
                // Image and voice messages are stopped when either block flag is "1"; otherwise
                // the push text is a fixed label for the media type.
                if (content instanceof ImageMessage) {
                    messagePush = getString(R.string.text_send_image);
                    if (TextUtils.equals("1", isBlockMe) || TextUtils.equals("1", isBlockUserChatMe)) {
                        messages = null;
                        sendAllowed = false;
                        toastShow(getString(R.string.text_block_me_message));
                    }
                } else if (content instanceof VoiceMessage) {
                    messagePush = getString(R.string.text_send_voice);
                    if (TextUtils.equals("1", isBlockMe) || TextUtils.equals("1", isBlockUserChatMe)) {
                        messages = null;
                        sendAllowed = false;
                        toastShow(getString(R.string.text_block_me_message));
                    }
                } else if (content instanceof TextMessage) {
                    // Text is masked before sending and the masked text becomes the push text,
                    // e.g. word "abc" turns "hi ABC" into "hi ***".
                    TextMessage textMessages = (TextMessage) messages.getContent();
                    messagePush = filterSensitiveWords(textMessages.getContent());
                    textMessages.setContent(messagePush);
                    messages.setContent(textMessages);
                    // isBlockMe is checked first and shows the general block message; only if it
                    // is "0" does the chat-block flag show its own message.
                    if (TextUtils.equals("1", isBlockMe)) {
                        messages = null;
                        sendAllowed = false;
                        toastShow(getString(R.string.text_block_me_message));
                    } else if (TextUtils.equals("1", isBlockUserChatMe)) {
                        messages = null;
                        sendAllowed = false;
                        toastShow(getString(R.string.text_block_chat_me_message));
                    }

                } else if (content instanceof RichContentMessage) {
                    // A rich message titled "call" in any case is still sent, but with no push;
                    // other rich messages follow the same block rule as images.
                    if (TextUtils.equals("call", ((RichContentMessage) content).getTitle().toLowerCase())) {
                        messagePush = "";
                        sendAllowed = false;
                    } else if (TextUtils.equals("1", isBlockMe) || TextUtils.equals("1", isBlockUserChatMe)) {
                        messages = null;
                        sendAllowed = false;
                        toastShow(getString(R.string.text_block_me_message));
                    }
                }


                // Messages that passed get the sender's id, nickname and icon, with an extra JSON
                // holding VIP state, rank, rank image and "os" set to android.
                if (messages != null) {
                    UserInfo userInfo = new UserInfo(SessionPrefs.getUserId(), SessionPrefs.getNickname(), Uri.parse(SessionPrefs.getIcon()));

                    HashMap<String, String> map = new HashMap<>();
                    map.put("is_vip", SessionPrefs.getUserIsVip());
                    map.put("vip_rank", SessionPrefs.getVipRank());
                    map.put("vip_rank_image", PrefsStore.buildRankUrl(SessionPrefs.getVipRank(), "img"));
                    map.put("os", "android");
                    Gson gsonVip = new Gson();

                    userInfo.setExtra(gsonVip.toJson(map));
                    messages.getContent().setUserInfo(userInfo);
                }

                // Asks the server to push "nickname : text" to the target; a failure of this
                // request is ignored in onFailed.
                if (sendAllowed && messages != null) {
                    HashMap<String, String> params = UrlSigner.buildUserParams(targetId);
                    params.put("content", SessionPrefs.getNickname() + " : " + messagePush);
                    params.put("message", SessionPrefs.getNickname() + " : " + messagePush);
                    params.put("type", "message");
                    mPresenter.loadNetData("/Push/push_chat", params, BaseBean.class);
                }

            }

            // While the suspension notice shows, any message is stopped whatever its type.
            if (binding.textError.getVisibility() == View.VISIBLE) {
                messages = null;
            }

            return messages == null;
        }

        @Override
        public boolean interceptOnSentMessage(Message message) {
            Logger.requireMessage("RongIM : " + message);
            return false;
        }

        @Override
        public boolean interceptReceivedMessage(Message message, int i, boolean b, boolean b1) {
            Logger.requireMessage("onSend interceptReceivedMessage " + message.getContent());
            return false;
        }
    }

    /**
     * Returning true from a handler tells the kit the click was handled; false keeps its default
     * behavior.
     */
    private class ConversationClickHandler implements ConversationClickListener {
        @Override
        public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
            // Opens a profile only after check_chat answered, for targets other than the call
            // center, and while the target is not suspended; the clicked user's id is passed when
            // it is not empty.
            if (isInfoLoaded && !TextUtils.equals(targetId, getString(R.string.id_call_center)) && isSuspend.equals("0")) {
                Intent intents = new Intent(context, ProfileDetailActivity.class);
                intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (!TextUtils.isEmpty(userInfo.getUserId())) {
                    intents.putExtra("uid", userInfo.getUserId());
                }
                startActivity(intents);
                return true;
            }
            return false;
        }

        @Override
        public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
            return false;
        }

        @Override
        public boolean onMessageClick(Context context, View view, Message message) {
            // Clicks on rich content messages are consumed, so the kit does not open them.
            if (message.getContent() instanceof RichContentMessage) {
                return true;
            }
            return false;
        }

        @Override
        public boolean onMessageLinkClick(Context context, String s, Message message) {
            return false;
        }

        @Override
        public boolean onMessageLongClick(Context context, View view, Message message) {
            return false;
        }

        @Override
        public boolean onReadReceiptStateClick(Context context, Message message) {
            return false;
        }
    }

    boolean sendAllowed = true;

    @Override
    public void onComplete() {

    }

    @Override
    public <B> void onFailed(String tag, String msg, B data) {
        // Failures of the push request are swallowed without any message; every other failure goes
        // to the base class.
        if (TextUtils.equals(tag, "/Push/push_chat")) {

        }else{
            super.onFailed(tag, msg, data);
        }
    }

    @Override
    public void onResume() {
        Logger.requireMessage("RongIM : onResume");
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageSendSuccess(DialogGiftSendBean events) {
        // Plays the gift animation only when the event names this activity's simple class name as
        // its sender.
        if (TextUtils.equals(events.getActivitySimpleName(),this.getClass().getSimpleName())){
            EventBus.getDefault().postSticky(new GiftPlay(binding.frameView,events.getGiftBean().getEnglishName()));
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageGiftReceived(VideoBusBean videoBusBean) {
        // Messages starting with this fixed prefix carry a gift as JSON after it; the prefix is
        // stripped and the rest parsed into SendGiftModelBean.
        if (videoBusBean.content.startsWith("发送礼物from")){
            String newValue = videoBusBean.content.replace("发送礼物from", "");
            Gson gson = new Gson();
            SendGiftModelBean bean = gson.fromJson(newValue, SendGiftModelBean.class);
            // Animates only cartoon gifts ("1") whose other_user_id matches the open
            // conversation's target.
            if (TextUtils.equals(bean.getIsCartoon(),"1")&& TextUtils.equals(bean.getOther_user_id(),targetId)){
                EventBus.getDefault().postSticky(new GiftPlay(binding.frameView,bean.getEnglishName()));
            }
        }

    }

    /**
     * Adds no plugins or emoticon tabs (both getters return null); its only job is setting the
     * input bar's visibility when it attaches to a conversation's extension.
     */
    public class ExtensionModule implements IExtensionModule {

        @Override
        public void onInit(Context context, String s) {
        }

        @Override
        public void onDisconnect() {

        }

        @Override
        public void onReceivedMessage(Message message) {
        }

        @Override
        public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
            return null;
        }

        @Override
        public void onAttachedToExtension(Fragment fragment, RongExtension extension) {

            // The input bar shows only when the target is not the call center, not suspended and
            // isAvailableChat is true; e.g. a target requiring level 3 with a user at level 2
            // hides it.
            extension.setVisibility(!TextUtils.equals(targetId, getString(R.string.id_call_center)) && !isSuspend.equals("1") && isAvailableChat ? View.VISIBLE : View.GONE);

        }

        @Override
        public void onDetachedFromExtension() {

        }

        @Override
        public List<IEmoticonTab> getEmoticonTabs() {
            return null;
        }
    }

    /**
     * Replaces the kit's default plugin list with the app's own plugins for each conversation.
     */
    public class PluginExtensionConfig extends DefaultExtensionConfig {

        @Override
        public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId) {
            List<IPluginModule> pluginModules = super.getPluginModules(conversationType, targetId);
            // The default plugins are dropped; the gift plugin comes first, then the picture
            // plugin for this screen's targetId, not the id passed in.
            pluginModules.clear();
            IPluginModule gift = new GiftPlugin(giftDialog);
            IPluginModule pic = new PicPlugin(ConversationActivity.this, ConversationActivity.this.targetId);
            pluginModules.add(gift);
            pluginModules.add(pic);
            // The video plugin is added unless the system call hint equals 2; it gets the
            // check_chat answer held in tokenBean.
            if (PrefsStore.getSystemCallHint()!=2){
                IPluginModule video = new VideoPlugin(ConversationActivity.this,tokenBean);
                pluginModules.add(video);
            }

            return pluginModules;
        }
    }

    /**
     * Requests the target's chat data with parameters from UrlSigner; the answer drives all setup
     * in onSuccess.
     */
    private void checkChatUser(String uid) {
        HashMap<String, String> map = UrlSigner.buildUserParams(uid);

        mPresenter.loadNetData("/Userinfo/check_chat", map, TokenBean.class,true);
    }

    @Override
    public void smartPadding() {

    }

    @Override
    public ConversationBinding getViewBinding() {
        // Inflates the ConversationBinding layout that supplies layoutHtml, textError,
        // textErrorLevel and frameView used above.
        return ConversationBinding.inflate(getLayoutInflater());
    }
}
