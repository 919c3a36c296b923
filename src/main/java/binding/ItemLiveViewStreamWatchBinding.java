/*
 * Wraps one screen layout by looking up a fixed set of its views under a given root view and
 * keeping typed references to them. The static bind method searches for each child by resource id
 * in a fixed order. It stops at the first one that is absent and throws an error naming that id.
 * When all are found, it passes them to the private constructor, which stores them in public final
 * fields. The root must be a ConstraintLayout and is stored twice, once as the value getRoot
 * returns and once as contentRoot, while one region is wrapped by a second binding object instead
 * of being kept as a plain view.
 */
package binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.nodemedia.NodePlayerView;

import app.binding.IncludeViewStartPkBinding;
import com.telteto.vgame.R;

/**
 * Implements the ViewBinding contract, whose one method, getRoot, is the only member that reads
 * the private root field; every other view is reached through a public field. The constructor is
 * private, so instances come only from bind, and bind returns only after each of its null checks
 * has passed. A caller holding an instance can therefore expect every view field to have been
 * found, while itemViewStartPk is stored exactly as IncludeViewStartPkBinding.bind returned it.
 * All fields are final and none is ever looked up again, so a view removed from the hierarchy
 * later stays referenced here.
 */
public final class ItemLiveViewStreamWatchBinding implements ViewBinding {

    /**
     * Holds the same object as contentRoot, because bind casts the passed root to ConstraintLayout
     * once and passes that single reference as both the first and the fourth constructor argument.
     * It stays private and only getRoot reads it, while contentRoot gives public access to the
     * same instance, so a change made through either one is visible through the other.
     */
    private final ConstraintLayout rootView;

    /**
     * Found first in bind, by R.id.LiMenuChat, whose leading capital differs from the field name.
     * If it is absent, bind fails at once and the error names this id, even before the root has
     * been cast, so a wrong root type goes unnoticed in that case.
     */
    public final LinearLayout liMenuChat;
    /**
     * The second lookup, by R.id.btn_pk_again, and the last one made before the root is cast to
     * ConstraintLayout. If both this view and liMenuChat exist but the root is some other class,
     * bind ends with a ClassCastException rather than the missing-view NullPointerException.
     */
    public final Button btnPkAgain;
    /**
     * Never looked up by id: it is the root passed to bind, cast to ConstraintLayout, so it can't
     * trigger the missing-view error, and it refers to the same object that getRoot returns.
     */
    public final ConstraintLayout contentRoot;
    /**
     * Looked up by R.id.editTextMsg, the first search after the root cast. Because the result is
     * cast to EditText, a view with this id of an unrelated class makes bind throw
     * ClassCastException, which skips the missing-view message that ends the method.
     */
    public final EditText editTextMsg;
    /**
     * The first of three FrameLayout lookups made back to back, by R.id.frameApp, then
     * R.id.frameLive, then R.id.frameLiveWatch, each id spelled like its field. If more than one
     * is absent, only the earliest in this order is reported, because the search stops at the
     * first null.
     */
    public final FrameLayout frameApp;
    /**
     * Found by R.id.frameLive between frameApp and frameLiveWatch. It is cast to FrameLayout, so
     * the layout must declare this id on a FrameLayout or one of its subclasses for bind to get
     * past this step.
     */
    public final FrameLayout frameLive;
    /**
     * Found by R.id.frameLiveWatch, the last of the three frame lookups. Until it and every later
     * view are present, nothing is stored, because the constructor runs only inside the innermost
     * check.
     */
    public final FrameLayout frameLiveWatch;
    /**
     * Found by R.id.iconMegaPhone. It is a different view from imgTyMegaPhone, which is looked up
     * much later by R.id.tyMegaPhone, so both ids must exist for bind to succeed.
     */
    public final ImageView iconMegaPhone;
    /**
     * Found by the snake-case id R.id.icon_other, although the field uses camel case. Anyone
     * renaming the id in the layout must change the lookup in bind, since the field name plays no
     * part in the search.
     */
    public final ImageView iconOther;
    /**
     * Found by R.id.img_bonus_fire_me just before its counterpart imgBonusFireOther. The two are
     * separate lookups with separate null checks, so a layout that has only one of them still
     * fails bind.
     */
    public final ImageView imgBonusFireMe;
    /**
     * Found by R.id.img_bonus_fire_other, right after imgBonusFireMe. The related LinearLayout and
     * ProgressBar pairs with the same me/other suffixes are looked up much later, in their own
     * pairs.
     */
    public final ImageView imgBonusFireOther;
    /**
     * Found by R.id.imgClose and cast to ImageView. A view with this id of another class causes a
     * ClassCastException, not the missing-view error.
     */
    public final ImageView imgClose;
    /**
     * Found by R.id.imgIconApp, whose spelling matches the field except for its prefix case. It is
     * the last lookup before img_number_start_pk.
     */
    public final ImageView imgIconApp;
    /**
     * Found by R.id.img_number_start_pk. It is separate from the nested itemViewStartPk binding,
     * which is resolved about a dozen lookups later from its own id.
     */
    public final ImageView imgNumberStartPk;
    /**
     * Starts a run of twelve ImageView lookups. For each number from 1 to 3, bind searches in the
     * order plain, _1 suffix, _other, and _other_N. For example, if only R.id.img_pk_rank_2_1 is
     * absent, the five lookups before it have already succeeded, and that id is the one reported.
     */
    public final ImageView imgPkRank1;
    /**
     * Found by R.id.img_pk_rank_1_1. The field name drops the underscores, so imgPkRank11 means
     * rank id 1 followed by suffix 1, not a rank numbered eleven.
     */
    public final ImageView imgPkRank11;
    /**
     * Found by R.id.img_pk_rank_1_other, directly after imgPkRank11 and before imgPkRank1Other1.
     */
    public final ImageView imgPkRank1Other;
    /**
     * Found by R.id.img_pk_rank_1_other_1, the last of the four rank-1 lookups. After it, bind
     * moves on to R.id.img_pk_rank_2.
     */
    public final ImageView imgPkRank1Other1;
    /**
     * Found by R.id.img_pk_rank_2, opening the four rank-2 lookups, which follow the same plain,
     * _1, _other, _other_2 order as rank 1.
     */
    public final ImageView imgPkRank2;
    /**
     * Found by R.id.img_pk_rank_2_1. With the underscores removed, the field reads imgPkRank21,
     * which is rank 2 with suffix 1.
     */
    public final ImageView imgPkRank21;
    /**
     * Found by R.id.img_pk_rank_2_other, between imgPkRank21 and imgPkRank2Other2.
     */
    public final ImageView imgPkRank2Other;
    /**
     * Found by R.id.img_pk_rank_2_other_2. The trailing number repeats the rank number, which is
     * the same pattern as _other_1 for rank 1 and _other_3 for rank 3.
     */
    public final ImageView imgPkRank2Other2;
    /**
     * Found by R.id.img_pk_rank_3, opening the last four rank lookups.
     */
    public final ImageView imgPkRank3;
    /**
     * Found by R.id.img_pk_rank_3_1, the third-rank counterpart of imgPkRank11 and imgPkRank21.
     */
    public final ImageView imgPkRank31;
    /**
     * Found by R.id.img_pk_rank_3_other, just before the last rank lookup.
     */
    public final ImageView imgPkRank3Other;
    /**
     * Found by R.id.img_pk_rank_3_other_3, which closes the twelve rank lookups. After it, bind
     * continues with the score images.
     */
    public final ImageView imgPkRank3Other3;
    /**
     * Found by R.id.img_pk_score_me, the first of a me/other pair. Its text counterpart,
     * tvPkScoreMe, is looked up much later among the TextViews.
     */
    public final ImageView imgPkScoreMe;
    /**
     * Found by R.id.img_pk_score_other, right after imgPkScoreMe and with its own null check.
     */
    public final ImageView imgPkScoreOther;
    /**
     * Found by R.id.img_result_me. Like every ImageView here, it is cast on lookup, so the layout
     * must give this id to an ImageView.
     */
    public final ImageView imgResultMe;
    /**
     * Found by R.id.img_result_other, paired with imgResultMe just before it.
     */
    public final ImageView imgResultOther;
    /**
     * Found by R.id.img_vip_other, immediately before imgVipRankOther.
     */
    public final ImageView imgVipOther;
    /**
     * Found by R.id.img_vip_rank_other, the last ImageView before the lookup of the nested
     * binding.
     */
    public final ImageView imgVipRankOther;
    /**
     * Holds a nested binding rather than a view. bind finds the view with R.id.item_view_start_pk,
     * checks only that view for null, and passes it to IncludeViewStartPkBinding.bind, then stores
     * whatever that call returns. Anything that call throws leaves this method before keyboard is
     * searched for.
     */
    public final IncludeViewStartPkBinding itemViewStartPk;
    /**
     * Typed as plain View and looked up without a cast, so any view class carrying R.id.keyboard
     * is accepted. Only the absence of the view makes bind fail here.
     */
    public final View keyboard;
    /**
     * Found by R.id.layout_bonus_fire_me. It starts a run of seven LinearLayout lookups, with
     * bonus fire, num win and rank each as a me/other pair, followed by chat between the first two
     * pairs.
     */
    public final LinearLayout layoutBonusFireMe;
    /**
     * Found by R.id.layout_bonus_fire_other, the second of the bonus-fire layout pair.
     */
    public final LinearLayout layoutBonusFireOther;
    /**
     * Found by R.id.layout_chat. It is unrelated to liMenuChat, which is looked up first in bind
     * by a different id.
     */
    public final LinearLayout layoutChat;
    /**
     * Found by R.id.layout_num_win_me. Its TextView partner, tvNumWinMe, is found by
     * R.id.tv_num_win_me much later in bind.
     */
    public final LinearLayout layoutNumWinMe;
    /**
     * Found by R.id.layout_num_win_other, right after layoutNumWinMe.
     */
    public final LinearLayout layoutNumWinOther;
    /**
     * Found by R.id.layout_rank_me, before layoutRankOther.
     */
    public final LinearLayout layoutRankMe;
    /**
     * Found by R.id.layout_rank_other, the last of the seven LinearLayout lookups in this run.
     */
    public final LinearLayout layoutRankOther;
    /**
     * Found by the camel-case id R.id.layoutWebGame and cast to ConstraintLayout. The WebView
     * webGame is a separate lookup made last of all, so both ids must be present.
     */
    public final ConstraintLayout layoutWebGame;
    /**
     * Found by R.id.mImgFoll_other. The id's prefix and underscore are not mirrored in the field
     * name, so searching the code for the field name will not reveal the id.
     */
    public final ImageView imgFollOther;
    /**
     * Cast to NodePlayerView from the cn.nodemedia library and found by R.id.play_surface. If a
     * view with that id is of another class, the cast throws before playSurface2 is searched for.
     */
    public final NodePlayerView playSurface;
    /**
     * Found by R.id.play_surface2 with its own null check, so a layout that has only the first
     * player view still makes bind fail, and the error names this id.
     */
    public final NodePlayerView playSurface2;
    /**
     * Found by R.id.profile_start_pk_other. This id lacks the layout_ prefix that the field name
     * carries, so renaming the field leaves the lookup unchanged.
     */
    public final LinearLayout layoutProfileStartPkOther;
    /**
     * Found by R.id.progressBarFireMe and cast to ProgressBar, immediately before its other-side
     * counterpart.
     */
    public final ProgressBar progressBarFireMe;
    /**
     * Found by R.id.progressBarFireOther, the second of the progress-bar pair.
     */
    public final ProgressBar progressBarFireOther;
    /**
     * Found by R.id.seekBarPK, whose final letters are both upper case, unlike the field name. It
     * is cast to the AppCompat seek bar class, so the view declared with this id must be that
     * class or a subclass of it.
     */
    public final AppCompatSeekBar seekBarPk;
    /**
     * Found by R.id.sendMsg, which has no btn prefix, and cast to Button.
     */
    public final Button btnSendMsg;
    /**
     * Found by R.id.tv_bonus_number_me. It starts a run of eleven TextView lookups that ends with
     * tvPkTimePrepare, and their ids mix snake case and camel case.
     */
    public final TextView tvBonusNumberMe;
    /**
     * Found by R.id.tv_bonus_number_other, right after tvBonusNumberMe.
     */
    public final TextView tvBonusNumberOther;
    /**
     * Found by the camel-case id R.id.tvCloseEdt, within the run of TextView lookups.
     */
    public final TextView tvCloseEdt;
    /**
     * Found by R.id.tvIdx. As a worked case, if this view is absent, id holds R.id.tvIdx when its
     * check fails, and the resulting error message names that id.
     */
    public final TextView tvIdx;
    /**
     * Found by R.id.tvNickName_other, which mixes camel case with an underscore suffix.
     */
    public final TextView tvNickNameOther;
    /**
     * Found by R.id.tv_num_win_me, before tvNumWinOther.
     */
    public final TextView tvNumWinMe;
    /**
     * Found by R.id.tv_num_win_other, the second of the num-win text pair.
     */
    public final TextView tvNumWinOther;
    /**
     * Found by R.id.tv_pk_score_me, paired with the image field imgPkScoreMe, which was found much
     * earlier.
     */
    public final TextView tvPkScoreMe;
    /**
     * Found by R.id.tv_pk_score_other, right after tvPkScoreMe.
     */
    public final TextView tvPkScoreOther;
    /**
     * Found by R.id.tv_pk_time, just before tvPkTimePrepare.
     */
    public final TextView tvPkTime;
    /**
     * Found by R.id.tv_pk_time_prepare, the last of the eleven TextView lookups.
     */
    public final TextView tvPkTimePrepare;
    /**
     * Found by R.id.tyMegaPhone, an id that lacks the img prefix the field carries. It is distinct
     * from iconMegaPhone, which is found early in bind.
     */
    public final ImageView imgTyMegaPhone;
    /**
     * Found by R.id.view_click_icon_other. It is the first of five FrameLayout lookups whose ids
     * start with view_click_, and they are searched in the order icon other, profile me, profile
     * other, rank me, rank other.
     */
    public final FrameLayout viewClickIconOther;
    /**
     * Found by R.id.view_click_profile_me, the second of the view_click_ frames.
     */
    public final FrameLayout viewClickProfileMe;
    /**
     * Found by R.id.view_click_profile_other, between the profile-me and rank-me frames.
     */
    public final FrameLayout viewClickProfileOther;
    /**
     * Found by R.id.view_click_rank_me, the fourth of the view_click_ frames.
     */
    public final FrameLayout viewClickRankMe;
    /**
     * Found by R.id.view_click_rank_other, the last view_click_ frame before the view_pk_ lookups.
     */
    public final FrameLayout viewClickRankOther;
    /**
     * Found by R.id.view_pk_center and cast to FrameLayout, while the next two view_pk_ views are
     * cast to LinearLayout. The layout's view classes must match these casts, not just the ids.
     */
    public final FrameLayout viewPkCenter;
    /**
     * Found by R.id.view_pk_center_bottom and cast to LinearLayout, unlike viewPkCenter, which is
     * a FrameLayout.
     */
    public final LinearLayout viewPkCenterBottom;
    /**
     * Found by R.id.view_pk_click and cast to LinearLayout.
     */
    public final LinearLayout viewPkClick;
    /**
     * Kept as plain View and found by R.id.view_pk_top with no cast, so only its absence can make
     * bind fail at this step.
     */
    public final View viewPkTop;
    /**
     * Found by R.id.vpVertical and cast to ViewPager2. It is the second-to-last lookup, so a
     * missing pager is reported only if every earlier view exists.
     */
    public final ViewPager2 vpVertical;
    /**
     * Found by R.id.webGame, the final lookup. When it is found, every null check has passed and
     * bind constructs the binding.
     */
    public final WebView webGame;

    /**
     * Stores its arguments and does nothing else: there are no null checks and no lookups. The
     * parameter order must match the argument order in bind exactly, because many neighbouring
     * parameters share a type such as ImageView, TextView or FrameLayout. Swapping two of those
     * would still compile, yet would bind each field to the other's view.
     */
    private ItemLiveViewStreamWatchBinding(ConstraintLayout rootView,
                                          LinearLayout liMenuChat,
                                          Button btnPkAgain,
                                          ConstraintLayout contentRoot,
                                          EditText editTextMsg,
                                          FrameLayout frameApp,
                                          FrameLayout frameLive,
                                          FrameLayout frameLiveWatch,
                                          ImageView iconMegaPhone,
                                          ImageView iconOther,
                                          ImageView imgBonusFireMe,
                                          ImageView imgBonusFireOther,
                                          ImageView imgClose,
                                          ImageView imgIconApp,
                                          ImageView imgNumberStartPk,
                                          ImageView imgPkRank1,
                                          ImageView imgPkRank11,
                                          ImageView imgPkRank1Other,
                                          ImageView imgPkRank1Other1,
                                          ImageView imgPkRank2,
                                          ImageView imgPkRank21,
                                          ImageView imgPkRank2Other,
                                          ImageView imgPkRank2Other2,
                                          ImageView imgPkRank3,
                                          ImageView imgPkRank31,
                                          ImageView imgPkRank3Other,
                                          ImageView imgPkRank3Other3,
                                          ImageView imgPkScoreMe,
                                          ImageView imgPkScoreOther,
                                          ImageView imgResultMe,
                                          ImageView imgResultOther,
                                          ImageView imgVipOther,
                                          ImageView imgVipRankOther,
                                          IncludeViewStartPkBinding itemViewStartPk,
                                          View keyboard,
                                          LinearLayout layoutBonusFireMe,
                                          LinearLayout layoutBonusFireOther,
                                          LinearLayout layoutChat,
                                          LinearLayout layoutNumWinMe,
                                          LinearLayout layoutNumWinOther,
                                          LinearLayout layoutRankMe,
                                          LinearLayout layoutRankOther,
                                          ConstraintLayout layoutWebGame,
                                          ImageView imgFollOther,
                                          NodePlayerView playSurface,
                                          NodePlayerView playSurface2,
                                          LinearLayout layoutProfileStartPkOther,
                                          ProgressBar progressBarFireMe,
                                          ProgressBar progressBarFireOther,
                                          AppCompatSeekBar seekBarPk,
                                          Button btnSendMsg,
                                          TextView tvBonusNumberMe,
                                          TextView tvBonusNumberOther,
                                          TextView tvCloseEdt,
                                          TextView tvIdx,
                                          TextView tvNickNameOther,
                                          TextView tvNumWinMe,
                                          TextView tvNumWinOther,
                                          TextView tvPkScoreMe,
                                          TextView tvPkScoreOther,
                                          TextView tvPkTime,
                                          TextView tvPkTimePrepare,
                                          ImageView imgTyMegaPhone,
                                          FrameLayout viewClickIconOther,
                                          FrameLayout viewClickProfileMe,
                                          FrameLayout viewClickProfileOther,
                                          FrameLayout viewClickRankMe,
                                          FrameLayout viewClickRankOther,
                                          FrameLayout viewPkCenter,
                                          LinearLayout viewPkCenterBottom,
                                          LinearLayout viewPkClick,
                                          View viewPkTop,
                                          ViewPager2 vpVertical,
                                          WebView webGame) {
        // The only assignment to a private field. The value is the cast root that bind also passes
        // as contentRoot.
        this.rootView = rootView;
        this.liMenuChat = liMenuChat;
        this.btnPkAgain = btnPkAgain;
        // Receives the same reference as rootView three lines above, because bind passes
        // contentRoot in both places.
        this.contentRoot = contentRoot;
        this.editTextMsg = editTextMsg;
        this.frameApp = frameApp;
        this.frameLive = frameLive;
        this.frameLiveWatch = frameLiveWatch;
        this.iconMegaPhone = iconMegaPhone;
        this.iconOther = iconOther;
        this.imgBonusFireMe = imgBonusFireMe;
        this.imgBonusFireOther = imgBonusFireOther;
        this.imgClose = imgClose;
        this.imgIconApp = imgIconApp;
        this.imgNumberStartPk = imgNumberStartPk;
        this.imgPkRank1 = imgPkRank1;
        this.imgPkRank11 = imgPkRank11;
        this.imgPkRank1Other = imgPkRank1Other;
        this.imgPkRank1Other1 = imgPkRank1Other1;
        this.imgPkRank2 = imgPkRank2;
        this.imgPkRank21 = imgPkRank21;
        this.imgPkRank2Other = imgPkRank2Other;
        this.imgPkRank2Other2 = imgPkRank2Other2;
        this.imgPkRank3 = imgPkRank3;
        this.imgPkRank31 = imgPkRank31;
        this.imgPkRank3Other = imgPkRank3Other;
        this.imgPkRank3Other3 = imgPkRank3Other3;
        this.imgPkScoreMe = imgPkScoreMe;
        this.imgPkScoreOther = imgPkScoreOther;
        this.imgResultMe = imgResultMe;
        this.imgResultOther = imgResultOther;
        this.imgVipOther = imgVipOther;
        this.imgVipRankOther = imgVipRankOther;
        // Stores the nested binding exactly as IncludeViewStartPkBinding.bind returned it; this
        // class does no further check on it.
        this.itemViewStartPk = itemViewStartPk;
        this.keyboard = keyboard;
        this.layoutBonusFireMe = layoutBonusFireMe;
        this.layoutBonusFireOther = layoutBonusFireOther;
        this.layoutChat = layoutChat;
        this.layoutNumWinMe = layoutNumWinMe;
        this.layoutNumWinOther = layoutNumWinOther;
        this.layoutRankMe = layoutRankMe;
        this.layoutRankOther = layoutRankOther;
        this.layoutWebGame = layoutWebGame;
        this.imgFollOther = imgFollOther;
        this.playSurface = playSurface;
        this.playSurface2 = playSurface2;
        this.layoutProfileStartPkOther = layoutProfileStartPkOther;
        this.progressBarFireMe = progressBarFireMe;
        this.progressBarFireOther = progressBarFireOther;
        this.seekBarPk = seekBarPk;
        this.btnSendMsg = btnSendMsg;
        this.tvBonusNumberMe = tvBonusNumberMe;
        this.tvBonusNumberOther = tvBonusNumberOther;
        this.tvCloseEdt = tvCloseEdt;
        this.tvIdx = tvIdx;
        this.tvNickNameOther = tvNickNameOther;
        this.tvNumWinMe = tvNumWinMe;
        this.tvNumWinOther = tvNumWinOther;
        this.tvPkScoreMe = tvPkScoreMe;
        this.tvPkScoreOther = tvPkScoreOther;
        this.tvPkTime = tvPkTime;
        this.tvPkTimePrepare = tvPkTimePrepare;
        this.imgTyMegaPhone = imgTyMegaPhone;
        this.viewClickIconOther = viewClickIconOther;
        this.viewClickProfileMe = viewClickProfileMe;
        this.viewClickProfileOther = viewClickProfileOther;
        this.viewClickRankMe = viewClickRankMe;
        this.viewClickRankOther = viewClickRankOther;
        this.viewPkCenter = viewPkCenter;
        this.viewPkCenterBottom = viewPkCenterBottom;
        this.viewPkClick = viewPkClick;
        this.viewPkTop = viewPkTop;
        this.vpVertical = vpVertical;
        // The last of the 74 assignments. After this, every field stays fixed for the life of the
        // instance, since all of them are final.
        this.webGame = webGame;
    }

    /**
     * The return type narrows View, the type in the ViewBinding interface, to ConstraintLayout,
     * which Java allows when overriding. Callers get the layout type without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Runs 72 id lookups under rootView, one for each public field except contentRoot, which is
     * the root itself. The lookups are nested so that each runs only if the one before it
     * succeeded. The first null ends the search and control drops to the throw at the bottom.
     * Creating an instance is reached only at the innermost level, so partial bindings are never
     * returned.
     */
    public static ItemLiveViewStreamWatchBinding bind(View rootView) {
        // Seeded with the first lookup's id, and every later step overwrites it just before its
        // own search. Whenever a check fails, id therefore names exactly the view that was not
        // found, which the error message at the end relies on.
        int id = R.id.LiMenuChat;
        // The result is null when no matching view is found, and the check below treats that as a
        // missing required view, not as an optional one.
        LinearLayout liMenuChat = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.LiMenuChat);
        // Each successful check opens the block for the next lookup. A failed check skips all the
        // inner blocks, because none of them has an else, so control falls straight to the throw
        // after the last closing brace.
        if (liMenuChat != null) {
            // Updated before the search, not after it. If this lookup fails, the error names
            // btn_pk_again rather than the LiMenuChat id from the previous step.
            id = R.id.btn_pk_again;
            Button btnPkAgain = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_pk_again);
            if (btnPkAgain != null) {
                // The root is cast only after two lookups have succeeded. A root that is not a
                // ConstraintLayout therefore causes a ClassCastException here, but if either of
                // the first two views is absent, the missing-view error is thrown first and the
                // root's type is never checked.
                ConstraintLayout contentRoot = (ConstraintLayout) rootView;
                // From this point on, every lookup follows the same three steps: record the id,
                // search for it, then check for null. Adding a view to this chain needs all three
                // steps, or a failure would be reported under the previous view's id.
                id = R.id.editTextMsg;
                EditText editTextMsg = (EditText) ViewBindings.findChildViewById(rootView, R.id.editTextMsg);
                if (editTextMsg != null) {
                     id = R.id.frameApp;
                     FrameLayout frameApp = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frameApp);
                     if (frameApp != null) {
                         id = R.id.frameLive;
                         FrameLayout frameLive = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frameLive);
                         if (frameLive != null) {
                             id = R.id.frameLiveWatch;
                             FrameLayout frameLiveWatch = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frameLiveWatch);
                             if (frameLiveWatch != null) {
                                 id = R.id.iconMegaPhone;
                                 ImageView iconMegaPhone = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iconMegaPhone);
                                 if (iconMegaPhone != null) {
                                     id = R.id.icon_other;
                                     ImageView iconOther = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_other);
                                     if (iconOther != null) {
                                         id = R.id.img_bonus_fire_me;
                                         ImageView imgBonusFireMe = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_bonus_fire_me);
                                         if (imgBonusFireMe != null) {
                                             id = R.id.img_bonus_fire_other;
                                             ImageView imgBonusFireOther = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_bonus_fire_other);
                                             if (imgBonusFireOther != null) {
                                                 id = R.id.imgClose;
                                                 ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgClose);
                                                 if (imgClose != null) {
                                                     id = R.id.imgIconApp;
                                                     ImageView imgIconApp = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgIconApp);
                                                     if (imgIconApp != null) {
                                                         id = R.id.img_number_start_pk;
                                                         ImageView imgNumberStartPk = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_number_start_pk);
                                                         if (imgNumberStartPk != null) {
                                                             id = R.id.img_pk_rank_1;
                                                             ImageView imgPkRank1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_pk_rank_1);
                                                             if (imgPkRank1 != null) {
                                                                 id = R.id.img_pk_rank_1_1;
                                                                 ImageView imgPkRank11 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_pk_rank_1_1);
                                                                 if (imgPkRank11 != null) {
                                                                     id = R.id.img_pk_rank_1_other;
                                                                     ImageView imgPkRank1Other = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_pk_rank_1_other);
                                                                     if (imgPkRank1Other != null) {
                                                                         id = R.id.img_pk_rank_1_other_1;
                                                                         ImageView imgPkRank1Other1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_pk_rank_1_other_1);
                                                                         if (imgPkRank1Other1 != null) {
                                                                             id = R.id.img_pk_rank_2;
                                                                             ImageView imgPkRank2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_pk_rank_2);
                                                                             if (imgPkRank2 != null) {
                                                                                 id = R.id.img_pk_rank_2_1;
                                                                                 ImageView imgPkRank21 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_pk_rank_2_1);
                                                                                 if (imgPkRank21 != null) {
                                                                                     id = R.id.img_pk_rank_2_other;
                                                                                     ImageView imgPkRank2Other = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_pk_rank_2_other);
                                                                                     if (imgPkRank2Other != null) {
                                                                                         id = R.id.img_pk_rank_2_other_2;
                                                                                         ImageView imgPkRank2Other2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_pk_rank_2_other_2);
                                                                                         if (imgPkRank2Other2 != null) {
                                                                                             id = R.id.img_pk_rank_3;
                                                                                             ImageView imgPkRank3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_pk_rank_3);
                                                                                             if (imgPkRank3 != null) {
                                                                                                 id = R.id.img_pk_rank_3_1;
                                                                                                 ImageView imgPkRank31 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_pk_rank_3_1);
                                                                                                 if (imgPkRank31 != null) {
                                                                                                     id = R.id.img_pk_rank_3_other;
                                                                                                     ImageView imgPkRank3Other = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_pk_rank_3_other);
                                                                                                     if (imgPkRank3Other != null) {
                                                                                                         id = R.id.img_pk_rank_3_other_3;
                                                                                                         ImageView imgPkRank3Other3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_pk_rank_3_other_3);
                                                                                                         if (imgPkRank3Other3 != null) {
                                                                                                             id = R.id.img_pk_score_me;
                                                                                                             ImageView imgPkScoreMe = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_pk_score_me);
                                                                                                             if (imgPkScoreMe != null) {
                                                                                                                 id = R.id.img_pk_score_other;
                                                                                                                 ImageView imgPkScoreOther = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_pk_score_other);
                                                                                                                 if (imgPkScoreOther != null) {
                                                                                                                     id = R.id.img_result_me;
                                                                                                                     ImageView imgResultMe = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_result_me);
                                                                                                                     if (imgResultMe != null) {
                                                                                                                         id = R.id.img_result_other;
                                                                                                                         ImageView imgResultOther = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_result_other);
                                                                                                                         if (imgResultOther != null) {
                                                                                                                             id = R.id.img_vip_other;
                                                                                                                             ImageView imgVipOther = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_vip_other);
                                                                                                                             if (imgVipOther != null) {
                                                                                                                                 id = R.id.img_vip_rank_other;
                                                                                                                                 ImageView imgVipRankOther = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_vip_rank_other);
                                                                                                                                 if (imgVipRankOther != null) {
                                                                                                                                     id = R.id.item_view_start_pk;
                                                                                                                                     // Kept as a plain View so that it can be handed to
                                                                                                                                     // the nested binding. Nothing is cast here, which
                                                                                                                                     // leaves the type checks for that region to
                                                                                                                                     // IncludeViewStartPkBinding.bind.
                                                                                                                                     View itemViewStartPkView = ViewBindings.findChildViewById(rootView, R.id.item_view_start_pk);
                                                                                                                                     if (itemViewStartPkView != null) {
                                                                                                                                         // Runs only after the included view's own null check
                                                                                                                                         // has passed. Anything this call throws propagates
                                                                                                                                         // out of bind unchanged, before keyboard is searched
                                                                                                                                         // for.
                                                                                                                                         IncludeViewStartPkBinding itemViewStartPk = IncludeViewStartPkBinding.bind(itemViewStartPkView);
                                                                                                                                         id = R.id.keyboard;
                                                                                                                                         // No cast, so the declared class of the view
                                                                                                                                         // carrying this id does not matter to bind; only a
                                                                                                                                         // null result fails this step.
                                                                                                                                         View keyboard = ViewBindings.findChildViewById(rootView, R.id.keyboard);
                                                                                                                                         if (keyboard != null) {
                                                                                                                                             id = R.id.layout_bonus_fire_me;
                                                                                                                                             LinearLayout layoutBonusFireMe = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_bonus_fire_me);
                                                                                                                                             if (layoutBonusFireMe != null) {
                                                                                                                                                 id = R.id.layout_bonus_fire_other;
                                                                                                                                                 LinearLayout layoutBonusFireOther = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_bonus_fire_other);
                                                                                                                                                 if (layoutBonusFireOther != null) {
                                                                                                                                                     id = R.id.layout_chat;
                                                                                                                                                     LinearLayout layoutChat = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_chat);
                                                                                                                                                     if (layoutChat != null) {
                                                                                                                                                         id = R.id.layout_num_win_me;
                                                                                                                                                         LinearLayout layoutNumWinMe = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_num_win_me);
                                                                                                                                                         if (layoutNumWinMe != null) {
                                                                                                                                                             id = R.id.layout_num_win_other;
                                                                                                                                                             LinearLayout layoutNumWinOther = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_num_win_other);
                                                                                                                                                             if (layoutNumWinOther != null) {
                                                                                                                                                                 id = R.id.layout_rank_me;
                                                                                                                                                                 LinearLayout layoutRankMe = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_rank_me);
                                                                                                                                                                 if (layoutRankMe != null) {
                                                                                                                                                                     id = R.id.layout_rank_other;
                                                                                                                                                                     LinearLayout layoutRankOther = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_rank_other);
                                                                                                                                                                     if (layoutRankOther != null) {
                                                                                                                                                                         id = R.id.layoutWebGame;
                                                                                                                                                                         ConstraintLayout layoutWebGame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layoutWebGame);
                                                                                                                                                                         if (layoutWebGame != null) {
                                                                                                                                                                             // The id set here, mImgFoll_other, is what the error
                                                                                                                                                                             // would print if this view is absent; the field name
                                                                                                                                                                             // imgFollOther would not appear in the message.
                                                                                                                                                                             id = R.id.mImgFoll_other;
                                                                                                                                                                             ImageView imgFollOther = (ImageView) ViewBindings.findChildViewById(rootView, R.id.mImgFoll_other);
                                                                                                                                                                             if (imgFollOther != null) {
                                                                                                                                                                                 id = R.id.play_surface;
                                                                                                                                                                                 NodePlayerView playSurface = (NodePlayerView) ViewBindings.findChildViewById(rootView, R.id.play_surface);
                                                                                                                                                                                 if (playSurface != null) {
                                                                                                                                                                                     id = R.id.play_surface2;
                                                                                                                                                                                     NodePlayerView playSurface2 = (NodePlayerView) ViewBindings.findChildViewById(rootView, R.id.play_surface2);
                                                                                                                                                                                     if (playSurface2 != null) {
                                                                                                                                                                                         id = R.id.profile_start_pk_other;
                                                                                                                                                                                         LinearLayout layoutProfileStartPkOther = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.profile_start_pk_other);
                                                                                                                                                                                         if (layoutProfileStartPkOther != null) {
                                                                                                                                                                                             id = R.id.progressBarFireMe;
                                                                                                                                                                                             ProgressBar progressBarFireMe = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBarFireMe);
                                                                                                                                                                                             if (progressBarFireMe != null) {
                                                                                                                                                                                                 id = R.id.progressBarFireOther;
                                                                                                                                                                                                 ProgressBar progressBarFireOther = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBarFireOther);
                                                                                                                                                                                                 if (progressBarFireOther != null) {
                                                                                                                                                                                                     id = R.id.seekBarPK;
                                                                                                                                                                                                     // The lookup uses R.id.seekBarPK with both final
                                                                                                                                                                                                     // letters upper case. The cast requires the view to
                                                                                                                                                                                                     // be the AppCompat seek bar class or a subclass of
                                                                                                                                                                                                     // it.
                                                                                                                                                                                                     AppCompatSeekBar seekBarPk = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, R.id.seekBarPK);
                                                                                                                                                                                                     if (seekBarPk != null) {
                                                                                                                                                                                                         id = R.id.sendMsg;
                                                                                                                                                                                                         // Searches by R.id.sendMsg. A view with that id that
                                                                                                                                                                                                         // is not a Button fails the cast with
                                                                                                                                                                                                         // ClassCastException, and the id-based message is
                                                                                                                                                                                                         // skipped.
                                                                                                                                                                                                         Button btnSendMsg = (Button) ViewBindings.findChildViewById(rootView, R.id.sendMsg);
                                                                                                                                                                                                         if (btnSendMsg != null) {
                                                                                                                                                                                                             id = R.id.tv_bonus_number_me;
                                                                                                                                                                                                             TextView tvBonusNumberMe = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_bonus_number_me);
                                                                                                                                                                                                             if (tvBonusNumberMe != null) {
                                                                                                                                                                                                                 id = R.id.tv_bonus_number_other;
                                                                                                                                                                                                                 TextView tvBonusNumberOther = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_bonus_number_other);
                                                                                                                                                                                                                 if (tvBonusNumberOther != null) {
                                                                                                                                                                                                                     id = R.id.tvCloseEdt;
                                                                                                                                                                                                                     TextView tvCloseEdt = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCloseEdt);
                                                                                                                                                                                                                     if (tvCloseEdt != null) {
                                                                                                                                                                                                                         id = R.id.tvIdx;
                                                                                                                                                                                                                         TextView tvIdx = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvIdx);
                                                                                                                                                                                                                         if (tvIdx != null) {
                                                                                                                                                                                                                             id = R.id.tvNickName_other;
                                                                                                                                                                                                                             TextView tvNickNameOther = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvNickName_other);
                                                                                                                                                                                                                             if (tvNickNameOther != null) {
                                                                                                                                                                                                                                 id = R.id.tv_num_win_me;
                                                                                                                                                                                                                                 TextView tvNumWinMe = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_num_win_me);
                                                                                                                                                                                                                                 if (tvNumWinMe != null) {
                                                                                                                                                                                                                                     id = R.id.tv_num_win_other;
                                                                                                                                                                                                                                     TextView tvNumWinOther = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_num_win_other);
                                                                                                                                                                                                                                     if (tvNumWinOther != null) {
                                                                                                                                                                                                                                         id = R.id.tv_pk_score_me;
                                                                                                                                                                                                                                         TextView tvPkScoreMe = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_pk_score_me);
                                                                                                                                                                                                                                         if (tvPkScoreMe != null) {
                                                                                                                                                                                                                                             id = R.id.tv_pk_score_other;
                                                                                                                                                                                                                                             TextView tvPkScoreOther = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_pk_score_other);
                                                                                                                                                                                                                                             if (tvPkScoreOther != null) {
                                                                                                                                                                                                                                                 id = R.id.tv_pk_time;
                                                                                                                                                                                                                                                 TextView tvPkTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_pk_time);
                                                                                                                                                                                                                                                 if (tvPkTime != null) {
                                                                                                                                                                                                                                                     id = R.id.tv_pk_time_prepare;
                                                                                                                                                                                                                                                     TextView tvPkTimePrepare = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_pk_time_prepare);
                                                                                                                                                                                                                                                     if (tvPkTimePrepare != null) {
                                                                                                                                                                                                                                                         // Uses R.id.tyMegaPhone; the field name adds an img
                                                                                                                                                                                                                                                         // prefix, so any tool that matches fields to ids by
                                                                                                                                                                                                                                                         // name will not link these two.
                                                                                                                                                                                                                                                         id = R.id.tyMegaPhone;
                                                                                                                                                                                                                                                         ImageView imgTyMegaPhone = (ImageView) ViewBindings.findChildViewById(rootView, R.id.tyMegaPhone);
                                                                                                                                                                                                                                                         if (imgTyMegaPhone != null) {
                                                                                                                                                                                                                                                             id = R.id.view_click_icon_other;
                                                                                                                                                                                                                                                             FrameLayout viewClickIconOther = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.view_click_icon_other);
                                                                                                                                                                                                                                                             if (viewClickIconOther != null) {
                                                                                                                                                                                                                                                                 id = R.id.view_click_profile_me;
                                                                                                                                                                                                                                                                 FrameLayout viewClickProfileMe = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.view_click_profile_me);
                                                                                                                                                                                                                                                                 if (viewClickProfileMe != null) {
                                                                                                                                                                                                                                                                     id = R.id.view_click_profile_other;
                                                                                                                                                                                                                                                                     FrameLayout viewClickProfileOther = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.view_click_profile_other);
                                                                                                                                                                                                                                                                     if (viewClickProfileOther != null) {
                                                                                                                                                                                                                                                                         id = R.id.view_click_rank_me;
                                                                                                                                                                                                                                                                         FrameLayout viewClickRankMe = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.view_click_rank_me);
                                                                                                                                                                                                                                                                         if (viewClickRankMe != null) {
                                                                                                                                                                                                                                                                             id = R.id.view_click_rank_other;
                                                                                                                                                                                                                                                                             FrameLayout viewClickRankOther = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.view_click_rank_other);
                                                                                                                                                                                                                                                                             if (viewClickRankOther != null) {
                                                                                                                                                                                                                                                                                 id = R.id.view_pk_center;
                                                                                                                                                                                                                                                                                 FrameLayout viewPkCenter = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.view_pk_center);
                                                                                                                                                                                                                                                                                 if (viewPkCenter != null) {
                                                                                                                                                                                                                                                                                     id = R.id.view_pk_center_bottom;
                                                                                                                                                                                                                                                                                     LinearLayout viewPkCenterBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.view_pk_center_bottom);
                                                                                                                                                                                                                                                                                     if (viewPkCenterBottom != null) {
                                                                                                                                                                                                                                                                                         id = R.id.view_pk_click;
                                                                                                                                                                                                                                                                                         LinearLayout viewPkClick = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.view_pk_click);
                                                                                                                                                                                                                                                                                         if (viewPkClick != null) {
                                                                                                                                                                                                                                                                                             id = R.id.view_pk_top;
                                                                                                                                                                                                                                                                                             // Like keyboard, this view is kept uncast as a plain
                                                                                                                                                                                                                                                                                             // View.
                                                                                                                                                                                                                                                                                             View viewPkTop = ViewBindings.findChildViewById(rootView, R.id.view_pk_top);
                                                                                                                                                                                                                                                                                             if (viewPkTop != null) {
                                                                                                                                                                                                                                                                                                 id = R.id.vpVertical;
                                                                                                                                                                                                                                                                                                 ViewPager2 vpVertical = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.vpVertical);
                                                                                                                                                                                                                                                                                                 if (vpVertical != null) {
                                                                                                                                                                                                                                                                                                     id = R.id.webGame;
                                                                                                                                                                                                                                                                                                     // The last lookup; every earlier view has already
                                                                                                                                                                                                                                                                                                     // passed its null check by the time this runs.
                                                                                                                                                                                                                                                                                                     WebView webGame = (WebView) ViewBindings.findChildViewById(rootView, R.id.webGame);
                                                                                                                                                                                                                                                                                                     if (webGame != null) {
                                                                                                                                                                                                                                                                                                         // Reached only when all 72 lookups are non-null.
                                                                                                                                                                                                                                                                                                         // contentRoot is passed as both the first and the
                                                                                                                                                                                                                                                                                                         // fourth argument, which gives the private root
                                                                                                                                                                                                                                                                                                         // field and the public contentRoot field the same
                                                                                                                                                                                                                                                                                                         // object, for 74 arguments in all.
                                                                                                                                                                                                                                                                                                         return new ItemLiveViewStreamWatchBinding(contentRoot,
                                                                                                                                                                                                                                                                                                                 liMenuChat,
                                                                                                                                                                                                                                                                                                                 btnPkAgain,
                                                                                                                                                                                                                                                                                                                 contentRoot,
                                                                                                                                                                                                                                                                                                                 editTextMsg,
                                                                                                                                                                                                                                                                                                                 frameApp,
                                                                                                                                                                                                                                                                                                                 frameLive,
                                                                                                                                                                                                                                                                                                                 frameLiveWatch,
                                                                                                                                                                                                                                                                                                                 iconMegaPhone,
                                                                                                                                                                                                                                                                                                                 iconOther,
                                                                                                                                                                                                                                                                                                                 imgBonusFireMe,
                                                                                                                                                                                                                                                                                                                 imgBonusFireOther,
                                                                                                                                                                                                                                                                                                                 imgClose,
                                                                                                                                                                                                                                                                                                                 imgIconApp,
                                                                                                                                                                                                                                                                                                                 imgNumberStartPk,
                                                                                                                                                                                                                                                                                                                 imgPkRank1,
                                                                                                                                                                                                                                                                                                                 imgPkRank11,
                                                                                                                                                                                                                                                                                                                 imgPkRank1Other,
                                                                                                                                                                                                                                                                                                                 imgPkRank1Other1,
                                                                                                                                                                                                                                                                                                                 imgPkRank2,
                                                                                                                                                                                                                                                                                                                 imgPkRank21,
                                                                                                                                                                                                                                                                                                                 imgPkRank2Other,
                                                                                                                                                                                                                                                                                                                 imgPkRank2Other2,
                                                                                                                                                                                                                                                                                                                 imgPkRank3,
                                                                                                                                                                                                                                                                                                                 imgPkRank31,
                                                                                                                                                                                                                                                                                                                 imgPkRank3Other,
                                                                                                                                                                                                                                                                                                                 imgPkRank3Other3,
                                                                                                                                                                                                                                                                                                                 imgPkScoreMe,
                                                                                                                                                                                                                                                                                                                 imgPkScoreOther,
                                                                                                                                                                                                                                                                                                                 imgResultMe,
                                                                                                                                                                                                                                                                                                                 imgResultOther,
                                                                                                                                                                                                                                                                                                                 imgVipOther,
                                                                                                                                                                                                                                                                                                                 imgVipRankOther,
                                                                                                                                                                                                                                                                                                                 itemViewStartPk,
                                                                                                                                                                                                                                                                                                                 keyboard,
                                                                                                                                                                                                                                                                                                                 layoutBonusFireMe,
                                                                                                                                                                                                                                                                                                                 layoutBonusFireOther,
                                                                                                                                                                                                                                                                                                                 layoutChat,
                                                                                                                                                                                                                                                                                                                 layoutNumWinMe,
                                                                                                                                                                                                                                                                                                                 layoutNumWinOther,
                                                                                                                                                                                                                                                                                                                 layoutRankMe,
                                                                                                                                                                                                                                                                                                                 layoutRankOther,
                                                                                                                                                                                                                                                                                                                 layoutWebGame,
                                                                                                                                                                                                                                                                                                                 imgFollOther,
                                                                                                                                                                                                                                                                                                                 playSurface,
                                                                                                                                                                                                                                                                                                                 playSurface2,
                                                                                                                                                                                                                                                                                                                 layoutProfileStartPkOther,
                                                                                                                                                                                                                                                                                                                 progressBarFireMe,
                                                                                                                                                                                                                                                                                                                 progressBarFireOther,
                                                                                                                                                                                                                                                                                                                 seekBarPk,
                                                                                                                                                                                                                                                                                                                 btnSendMsg,
                                                                                                                                                                                                                                                                                                                 tvBonusNumberMe,
                                                                                                                                                                                                                                                                                                                 tvBonusNumberOther,
                                                                                                                                                                                                                                                                                                                 tvCloseEdt,
                                                                                                                                                                                                                                                                                                                 tvIdx,
                                                                                                                                                                                                                                                                                                                 tvNickNameOther,
                                                                                                                                                                                                                                                                                                                 tvNumWinMe,
                                                                                                                                                                                                                                                                                                                 tvNumWinOther,
                                                                                                                                                                                                                                                                                                                 tvPkScoreMe,
                                                                                                                                                                                                                                                                                                                 tvPkScoreOther,
                                                                                                                                                                                                                                                                                                                 tvPkTime,
                                                                                                                                                                                                                                                                                                                 tvPkTimePrepare,
                                                                                                                                                                                                                                                                                                                 imgTyMegaPhone,
                                                                                                                                                                                                                                                                                                                 viewClickIconOther,
                                                                                                                                                                                                                                                                                                                 viewClickProfileMe,
                                                                                                                                                                                                                                                                                                                 viewClickProfileOther,
                                                                                                                                                                                                                                                                                                                 viewClickRankMe,
                                                                                                                                                                                                                                                                                                                 viewClickRankOther,
                                                                                                                                                                                                                                                                                                                 viewPkCenter,
                                                                                                                                                                                                                                                                                                                 viewPkCenterBottom,
                                                                                                                                                                                                                                                                                                                 viewPkClick,
                                                                                                                                                                                                                                                                                                                 viewPkTop,
                                                                                                                                                                                                                                                                                                                 vpVertical,
                                                                                                                                                                                                                                                                                                                 webGame);
                                                                                                                                                                                                                                                                                                     }
                                                                                                                                                                                                                                                                                                 }
                                                                                                                                                                                                                                                                                             }
                                                                                                                                                                                                                                                                                         }
                                                                                                                                                                                                                                                                                     }
                                                                                                                                                                                                                                                                                 }
                                                                                                                                                                                                                                                                             }
                                                                                                                                                                                                                                                                         }
                                                                                                                                                                                                                                                                     }
                                                                                                                                                                                                                                                                 }
                                                                                                                                                                                                                                                             }
                                                                                                                                                                                                                                                         }
                                                                                                                                                                                                                                                     }
                                                                                                                                                                                                                                                 }
                                                                                                                                                                                                                                             }
                                                                                                                                                                                                                                         }
                                                                                                                                                                                                                                     }
                                                                                                                                                                                                                                 }
                                                                                                                                                                                                                             }
                                                                                                                                                                                                                         }
                                                                                                                                                                                                                     }
                                                                                                                                                                                                                 }
                                                                                                                                                                                                             }
                                                                                                                                                                                                         }
                                                                                                                                                                                                     }
                                                                                                                                                                                                 }
                                                                                                                                                                                             }
                                                                                                                                                                                         }
                                                                                                                                                                                     }
                                                                                                                                                                                 }
                                                                                                                                                                             }
                                                                                                                                                                         }
                                                                                                                                                                     }
                                                                                                                                                                 }
                                                                                                                                                             }
                                                                                                                                                         }
                                                                                                                                                     }
                                                                                                                                                 }
                                                                                                                                             }
                                                                                                                                         }
                                                                                                                                     }
                                                                                                                                 }
                                                                                                                             }
                                                                                                                         }
                                                                                                                     }
                                                                                                                 }
                                                                                                             }
                                                                                                         }
                                                                                                     }
                                                                                                 }
                                                                                             }
                                                                                         }
                                                                                     }
                                                                                 }
                                                                             }
                                                                         }
                                                                     }
                                                                 }
                                                             }
                                                         }
                                                     }
                                                 }
                                             }
                                         }
                                     }
                                 }
                             }
                         }
                     }
                }
            }
        }
        // Reached only after some check has failed, since the success path returns from the
        // innermost block. At that point id still holds the id of the first view not found; for
        // example, if webGame alone were absent, id would be R.id.webGame. getResourceName turns
        // that number into the full resource name, so the message shows a readable name instead of
        // a raw integer.
        String resourceName = rootView.getResources().getResourceName(id);
        // Reports a missing view as a NullPointerException whose message is the fixed prefix
        // joined to the resource name by concat. A caller that catches only other exception types
        // will not catch it, and only the first absent view is named, even when several are
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
