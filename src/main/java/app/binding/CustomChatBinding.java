/*
 * Gives typed, final references to the views of the activity_custom_chat layout, so callers can
 * reach each child without looking it up again. Either inflate overload inflates the layout and
 * passes its root to bind. bind looks up each required child by resource id in a fixed order,
 * turns the bannerShow child into a nested BannerBinding, and calls the constructor only once
 * every lookup has succeeded. If any lookup fails, it throws a NullPointerException that names the
 * missing id, so bind never returns a half-filled instance. Every field is set once in the
 * constructor and never changes, and getRoot returns the FrameLayout at the top of the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.telteto.vgame.view.SuperRecyclerView;

/**
 * Implements ViewBinding so generic code can ask for the root through getRoot. Every field is
 * public, final and marked non-null, and bind upholds that by refusing to build an instance while
 * any lookup is unresolved.
 */
public final class CustomChatBinding implements ViewBinding {
    /**
     * The layout's top view, typed FrameLayout because bind casts the root it receives to that
     * type. Every other field is found beneath it.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * A nested binding rather than a view: bind finds the child with id bannerShow and passes it
     * to BannerBinding.bind. The banner's own children are therefore reached through this object.
     */
    @NonNull
    public final BannerBinding bannerShow;

    @NonNull
    public final TextView btnSend;

    @NonNull
    public final EditText etMessage;

    /**
     * The field name is the camelCase form of the resource id frame_view. Each other field in this
     * class uses its id's name unchanged.
     */
    @NonNull
    public final ImageView frameView;

    @NonNull
    public final ImageView imgAdd;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgCamera;

    @NonNull
    public final ImageView imgChatSetting;

    @NonNull
    public final ImageView imgGift;

    @NonNull
    public final ImageView imgGoldMan;

    @NonNull
    public final ImageView imgInfo;

    @NonNull
    public final ImageView imgProfile;

    @NonNull
    public final ImageView imgSuggestArrow;

    @NonNull
    public final ImageView imgSuggestList;

    @NonNull
    public final ImageView imgVoiceMock;

    @NonNull
    public final ImageView imgVoiceRecordState;

    @NonNull
    public final ConstraintLayout layoutAddOrSend;

    @NonNull
    public final LinearLayout layoutAddPanel;

    @NonNull
    public final LinearLayout layoutAddPanelImage;

    @NonNull
    public final LinearLayout layoutAddPanelPaidAlbum;

    @NonNull
    public final LinearLayout layoutAddPanelPayCoupon;

    @NonNull
    public final LinearLayout layoutHtml;

    @NonNull
    public final LinearLayout layoutSuggestChips;

    @NonNull
    public final LinearLayout layoutSuggestRow;

    @NonNull
    public final FrameLayout layoutVoiceRecordPopup;

    @NonNull
    public final ConstraintLayout linearTabChat;

    @NonNull
    public final LinearLayout llBtnContainer;

    @NonNull
    public final LinearLayout llRequestChatParent;

    @NonNull
    public final HorizontalScrollView scrollSuggestChips;

    /**
     * Typed as the app's own SuperRecyclerView, so the element with id superRecyclerViewMessage
     * must be that class or a subclass. Otherwise the typed assignment in bind fails with a
     * ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final SuperRecyclerView superRecyclerViewMessage;

    @NonNull
    public final TextView texthtml;

    @NonNull
    public final TextView tvAskForRequestsChat;

    @NonNull
    public final TextView tvAskForRequestsChatWithUserName;

    @NonNull
    public final TextView tvBtnAccept;

    @NonNull
    public final TextView tvBtnCancel;

    @NonNull
    public final TextView tvErrorLevel;

    @NonNull
    public final TextView tvExpireChatFree;

    @NonNull
    public final TextView tvMessageVoice;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPressToSpeak;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvUid;

    @NonNull
    public final TextView tvVoiceRecordStateText;

    /**
     * Stores the given views without checking them, because bind is the path that proves each one
     * is present. A direct caller must pass non-null views in exactly this order. The order must
     * match bind's final call, since many neighbouring parameters share a type (ImageView,
     * TextView, LinearLayout) and would be swapped silently if the two drifted apart.
     */
    public CustomChatBinding(@NonNull FrameLayout rootView, @NonNull BannerBinding bannerShow,
            @NonNull TextView btnSend, @NonNull EditText etMessage, @NonNull ImageView frameView,
            @NonNull ImageView imgAdd, @NonNull ImageView imgBack, @NonNull ImageView imgCamera,
            @NonNull ImageView imgChatSetting, @NonNull ImageView imgGift,
            @NonNull ImageView imgGoldMan, @NonNull ImageView imgInfo, @NonNull ImageView imgProfile,
            @NonNull ImageView imgSuggestArrow, @NonNull ImageView imgSuggestList,
            @NonNull ImageView imgVoiceMock, @NonNull ImageView imgVoiceRecordState,
            @NonNull ConstraintLayout layoutAddOrSend, @NonNull LinearLayout layoutAddPanel,
            @NonNull LinearLayout layoutAddPanelImage, @NonNull LinearLayout layoutAddPanelPaidAlbum,
            @NonNull LinearLayout layoutAddPanelPayCoupon, @NonNull LinearLayout layoutHtml,
            @NonNull LinearLayout layoutSuggestChips, @NonNull LinearLayout layoutSuggestRow,
            @NonNull FrameLayout layoutVoiceRecordPopup, @NonNull ConstraintLayout linearTabChat,
            @NonNull LinearLayout llBtnContainer, @NonNull LinearLayout llRequestChatParent,
            @NonNull HorizontalScrollView scrollSuggestChips,
            @NonNull SuperRecyclerView superRecyclerViewMessage, @NonNull TextView texthtml,
            @NonNull TextView tvAskForRequestsChat,
            @NonNull TextView tvAskForRequestsChatWithUserName, @NonNull TextView tvBtnAccept,
            @NonNull TextView tvBtnCancel, @NonNull TextView tvErrorLevel,
            @NonNull TextView tvExpireChatFree, @NonNull TextView tvMessageVoice,
            @NonNull TextView tvName, @NonNull TextView tvPressToSpeak, @NonNull TextView tvTip,
            @NonNull TextView tvUid, @NonNull TextView tvVoiceRecordStateText) {
        this.rootView = rootView;
        this.bannerShow = bannerShow;
        this.btnSend = btnSend;
        this.etMessage = etMessage;
        this.frameView = frameView;
        this.imgAdd = imgAdd;
        this.imgBack = imgBack;
        this.imgCamera = imgCamera;
        this.imgChatSetting = imgChatSetting;
        this.imgGift = imgGift;
        this.imgGoldMan = imgGoldMan;
        this.imgInfo = imgInfo;
        this.imgProfile = imgProfile;
        this.imgSuggestArrow = imgSuggestArrow;
        this.imgSuggestList = imgSuggestList;
        this.imgVoiceMock = imgVoiceMock;
        this.imgVoiceRecordState = imgVoiceRecordState;
        this.layoutAddOrSend = layoutAddOrSend;
        this.layoutAddPanel = layoutAddPanel;
        this.layoutAddPanelImage = layoutAddPanelImage;
        this.layoutAddPanelPaidAlbum = layoutAddPanelPaidAlbum;
        this.layoutAddPanelPayCoupon = layoutAddPanelPayCoupon;
        this.layoutHtml = layoutHtml;
        this.layoutSuggestChips = layoutSuggestChips;
        this.layoutSuggestRow = layoutSuggestRow;
        this.layoutVoiceRecordPopup = layoutVoiceRecordPopup;
        this.linearTabChat = linearTabChat;
        this.llBtnContainer = llBtnContainer;
        this.llRequestChatParent = llRequestChatParent;
        this.scrollSuggestChips = scrollSuggestChips;
        this.superRecyclerViewMessage = superRecyclerViewMessage;
        this.texthtml = texthtml;
        this.tvAskForRequestsChat = tvAskForRequestsChat;
        this.tvAskForRequestsChatWithUserName = tvAskForRequestsChatWithUserName;
        this.tvBtnAccept = tvBtnAccept;
        this.tvBtnCancel = tvBtnCancel;
        this.tvErrorLevel = tvErrorLevel;
        this.tvExpireChatFree = tvExpireChatFree;
        this.tvMessageVoice = tvMessageVoice;
        this.tvName = tvName;
        this.tvPressToSpeak = tvPressToSpeak;
        this.tvTip = tvTip;
        this.tvUid = tvUid;
        this.tvVoiceRecordStateText = tvVoiceRecordStateText;
    }

    /**
     * Returns the same FrameLayout that bind received and cast, which is the layout's own root. It
     * is never the parent passed to inflate.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere. The caller must place the returned root itself.
     */
    @NonNull
    public static CustomChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false for attachToRoot even when attaching. With false, LayoutInflater returns the
     * layout's own root and uses parent only to build layout params; with true it would return
     * parent, which bind must not receive.
     */
    @NonNull
    public static CustomChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_custom_chat, parent, false);
        // Attaching by hand calls addView on parent, so attachToParent true requires a non-null
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach. If it throws, the root stays added to parent.
        return bind(root);
    }

    /**
     * Accepts any view, not only one from inflate. rootView must be a FrameLayout or the cast
     * before the constructor throws a ClassCastException. Each lookup searches beneath rootView,
     * and a null result means no view with that id was found there.
     */
    @NonNull
    public static CustomChatBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // The labeled block lets each failed lookup jump past the constructor call straight to the
        // error code after the block. id always holds the last id tried, so after a break it is
        // the missing one.
        missingId: {
            id = R.id.bannerShow;
            View bannerShow = ViewBindings.findChildViewById(rootView, id);
            if (bannerShow == null) {
                break missingId;
            }
            // The banner binding is built as soon as its child is found, before later ids are
            // checked. BannerBinding.bind therefore runs even when a later lookup fails, and
            // anything it throws surfaces before any later missing-view error.
            BannerBinding binding_bannerShow = BannerBinding.bind(bannerShow);

            // Lookups run in the same order as the fields. Only the first absent id is reported,
            // even when several are missing, so fixing one layout error can reveal the next.
            id = R.id.btnSend;
            TextView btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.etMessage;
            // The typed assignment requires the element with id etMessage to be an EditText or a
            // subclass. A plain TextView under this id would fail here with a ClassCastException.
            EditText etMessage = ViewBindings.findChildViewById(rootView, id);
            if (etMessage == null) {
                break missingId;
            }

            id = R.id.frame_view;
            ImageView frameView = ViewBindings.findChildViewById(rootView, id);
            if (frameView == null) {
                break missingId;
            }

            id = R.id.imgAdd;
            ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
            if (imgAdd == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.imgCamera;
            ImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
            if (imgCamera == null) {
                break missingId;
            }

            id = R.id.imgChatSetting;
            ImageView imgChatSetting = ViewBindings.findChildViewById(rootView, id);
            if (imgChatSetting == null) {
                break missingId;
            }

            id = R.id.imgGift;
            ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
            if (imgGift == null) {
                break missingId;
            }

            id = R.id.imgGoldMan;
            ImageView imgGoldMan = ViewBindings.findChildViewById(rootView, id);
            if (imgGoldMan == null) {
                break missingId;
            }

            id = R.id.imgInfo;
            ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
            if (imgInfo == null) {
                break missingId;
            }

            id = R.id.imgProfile;
            ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
            if (imgProfile == null) {
                break missingId;
            }

            id = R.id.imgSuggestArrow;
            ImageView imgSuggestArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgSuggestArrow == null) {
                break missingId;
            }

            id = R.id.imgSuggestList;
            ImageView imgSuggestList = ViewBindings.findChildViewById(rootView, id);
            if (imgSuggestList == null) {
                break missingId;
            }

            id = R.id.imgVoiceMock;
            ImageView imgVoiceMock = ViewBindings.findChildViewById(rootView, id);
            if (imgVoiceMock == null) {
                break missingId;
            }

            id = R.id.imgVoiceRecordState;
            ImageView imgVoiceRecordState = ViewBindings.findChildViewById(rootView, id);
            if (imgVoiceRecordState == null) {
                break missingId;
            }

            id = R.id.layoutAddOrSend;
            ConstraintLayout layoutAddOrSend = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddOrSend == null) {
                break missingId;
            }

            id = R.id.layoutAddPanel;
            LinearLayout layoutAddPanel = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddPanel == null) {
                break missingId;
            }

            id = R.id.layoutAddPanelImage;
            LinearLayout layoutAddPanelImage = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddPanelImage == null) {
                break missingId;
            }

            id = R.id.layoutAddPanelPaidAlbum;
            LinearLayout layoutAddPanelPaidAlbum = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddPanelPaidAlbum == null) {
                break missingId;
            }

            id = R.id.layoutAddPanelPayCoupon;
            LinearLayout layoutAddPanelPayCoupon = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddPanelPayCoupon == null) {
                break missingId;
            }

            id = R.id.layoutHtml;
            LinearLayout layoutHtml = ViewBindings.findChildViewById(rootView, id);
            if (layoutHtml == null) {
                break missingId;
            }

            id = R.id.layoutSuggestChips;
            LinearLayout layoutSuggestChips = ViewBindings.findChildViewById(rootView, id);
            if (layoutSuggestChips == null) {
                break missingId;
            }

            id = R.id.layoutSuggestRow;
            LinearLayout layoutSuggestRow = ViewBindings.findChildViewById(rootView, id);
            if (layoutSuggestRow == null) {
                break missingId;
            }

            id = R.id.layoutVoiceRecordPopup;
            FrameLayout layoutVoiceRecordPopup = ViewBindings.findChildViewById(rootView, id);
            if (layoutVoiceRecordPopup == null) {
                break missingId;
            }

            id = R.id.linearTabChat;
            ConstraintLayout linearTabChat = ViewBindings.findChildViewById(rootView, id);
            if (linearTabChat == null) {
                break missingId;
            }

            id = R.id.llBtnContainer;
            LinearLayout llBtnContainer = ViewBindings.findChildViewById(rootView, id);
            if (llBtnContainer == null) {
                break missingId;
            }

            id = R.id.llRequestChatParent;
            LinearLayout llRequestChatParent = ViewBindings.findChildViewById(rootView, id);
            if (llRequestChatParent == null) {
                break missingId;
            }

            id = R.id.scrollSuggestChips;
            // Each result is assigned to its declared type, so the view under each id must match
            // that type, here HorizontalScrollView.
            HorizontalScrollView scrollSuggestChips = ViewBindings.findChildViewById(rootView, id);
            if (scrollSuggestChips == null) {
                break missingId;
            }

            id = R.id.superRecyclerViewMessage;
            SuperRecyclerView superRecyclerViewMessage = ViewBindings.findChildViewById(rootView, id);
            if (superRecyclerViewMessage == null) {
                break missingId;
            }

            id = R.id.texthtml;
            TextView texthtml = ViewBindings.findChildViewById(rootView, id);
            if (texthtml == null) {
                break missingId;
            }

            id = R.id.tvAskForRequestsChat;
            TextView tvAskForRequestsChat = ViewBindings.findChildViewById(rootView, id);
            if (tvAskForRequestsChat == null) {
                break missingId;
            }

            id = R.id.tvAskForRequestsChatWithUserName;
            TextView tvAskForRequestsChatWithUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvAskForRequestsChatWithUserName == null) {
                break missingId;
            }

            id = R.id.tvBtnAccept;
            TextView tvBtnAccept = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnAccept == null) {
                break missingId;
            }

            id = R.id.tvBtnCancel;
            TextView tvBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnCancel == null) {
                break missingId;
            }

            id = R.id.tvErrorLevel;
            TextView tvErrorLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorLevel == null) {
                break missingId;
            }

            id = R.id.tvExpireChatFree;
            TextView tvExpireChatFree = ViewBindings.findChildViewById(rootView, id);
            if (tvExpireChatFree == null) {
                break missingId;
            }

            id = R.id.tvMessageVoice;
            TextView tvMessageVoice = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageVoice == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPressToSpeak;
            TextView tvPressToSpeak = ViewBindings.findChildViewById(rootView, id);
            if (tvPressToSpeak == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tvUid;
            TextView tvUid = ViewBindings.findChildViewById(rootView, id);
            if (tvUid == null) {
                break missingId;
            }

            id = R.id.tvVoiceRecordStateText;
            TextView tvVoiceRecordStateText = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceRecordStateText == null) {
                break missingId;
            }

            // Reached only after every lookup has succeeded. The root is cast only at this point,
            // so a root of the wrong type with all children present throws ClassCastException here
            // rather than the missing-view error.
            return new CustomChatBinding((FrameLayout) rootView, binding_bannerShow, btnSend,
                    etMessage, frameView, imgAdd, imgBack, imgCamera, imgChatSetting, imgGift,
                    imgGoldMan, imgInfo, imgProfile, imgSuggestArrow, imgSuggestList, imgVoiceMock,
                    imgVoiceRecordState, layoutAddOrSend, layoutAddPanel, layoutAddPanelImage,
                    layoutAddPanelPaidAlbum, layoutAddPanelPayCoupon, layoutHtml, layoutSuggestChips,
                    layoutSuggestRow, layoutVoiceRecordPopup, linearTabChat, llBtnContainer,
                    llRequestChatParent, scrollSuggestChips, superRecyclerViewMessage, texthtml,
                    tvAskForRequestsChat, tvAskForRequestsChatWithUserName, tvBtnAccept, tvBtnCancel,
                    tvErrorLevel, tvExpireChatFree, tvMessageVoice, tvName, tvPressToSpeak, tvTip,
                    tvUid, tvVoiceRecordStateText);
        }
        // Worked example: with bannerShow and btnSend present but etMessage absent, the break at
        // etMessage leaves id equal to R.id.etMessage. getResourceName then turns that into the
        // full package:type/name string used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing, instead of returning null, means callers never hold a binding with unset
        // fields. concat joins the fixed prefix with the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
