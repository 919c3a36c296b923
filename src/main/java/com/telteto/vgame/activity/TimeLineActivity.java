/*
 * Shows one user's photo timeline as a paged list and lets the viewer like, gift, comment on,
 * share, report or delete each photo. loadData asks the presenter for "/Userinfo/imgList_detail"
 * with the current page. Every network answer comes back through onSuccess or onFailed, which
 * switch on the request path string. Row listeners change the bound TimeLineBean.DataBean in place
 * and then refresh the adapter. The comment screen is opened with request code 101, and
 * onActivityResult writes its like, comment and gift counts back into the row saved in
 * itemPosition.
 */
package com.telteto.vgame.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BaseCall;
import com.telteto.vgame.base.BaseListActivity;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.MyMoney;
import com.telteto.vgame.bean.TimeLineBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.DeleteDialog;
import com.telteto.vgame.dialog.GiftDialog;
import com.telteto.vgame.dialog.LoginDialog;
import com.telteto.vgame.dialog.RechargeDialog;
import com.telteto.vgame.dialog.SensitiveEditDialog;
import com.telteto.vgame.dialog.ShareDialog;
import com.telteto.vgame.dialog.UserActionDialog;
import com.telteto.vgame.rong.RongIMUtils;
import com.telteto.vgame.view.TitleBar;

import app.binding.BaseListBinding;
import app.live2.ImageLikeSheet;
import app.log.Logger;
import app.log.UiTextUtils;
import app.util.AppUtils;
import app.util.DialogLayouts;
import app.util.GlideImageLoader;
import app.util.ParamsBuilder;
import app.util.UserDisplayUtils;

import java.util.HashMap;

/**
 * Rows are TimeLineBean.DataBean items kept in the base class's mList and drawn by mAdapter with
 * the item_timeline layout. The static helpers at the end hand this activity's fields, presenter
 * and adapter to the anonymous listeners.
 */
public class TimeLineActivity extends BaseListActivity<TimeLineBean.DataBean, BaseListBinding> {

    /**
     * otherUid comes from the "OtherUid" extra. It is the user_id sent by loadData, the
     * user_id_follow sent with likes, and the target of chat, call, block, report and ban actions.
     */
    public String placeholderCode = "0", placeholderText = "", otherUid;
    /**
     * Passed as the position argument when the heart is tapped. The heart branch of onItemClick
     * does not read the position.
     */
    public int lastClickPosition = 0;
    /**
     * Both dialogs are created in initData before any row can be tapped, and the report button in
     * bindItemData shows one of them.
     */
    public DeleteDialog deleteAlbumDialog;
    public UserActionDialog moreDialog;
    /**
     * page is the paging cursor. startLoad resets it to "0", and each successful list response
     * replaces it with the page value the server returns.
     */
    public String firstPage = "1", page = "0";
    /**
     * albumPicId is set by the report button just before the delete dialog opens, and the dialog's
     * confirm listener reads it back. vjFlag and userGold are copied from the row on a call tap
     * and passed to BaseCall.callOut in startCall.
     */
    public String albumPicId, vjFlag = "", userGold = "";
    /**
     * Shown when a "/Userinfo/MyMoney" response has ret "1002" and res "1".
     */
    public RechargeDialog moneyDialog;
    /**
     * Taken from the "keys" extra. After a load, the list scrolls to the row whose id_img equals
     * this key, but only when no scroll position was given.
     */
    public String searchKey = "";
    /**
     * itemPosition is the row sent to the comment screen, read again in onActivityResult.
     * scrollPosition comes from the "position" extra, and -1 means no forced scroll.
     */
    public int itemPosition, scrollPosition = -1;


    /**
     * The listeners below capture the final item and change its fields directly, so a later
     * adapter refresh redraws the row with the new values.
     */
    @Override
    public void bindItemData(BaseViewHolder helper, final TimeLineBean.DataBean item) {
        ImageView imgCall = helper.getView(R.id.imgCall);
        ImageView imgHeart = helper.getView(R.id.imgHeart);
        ImageView imgShare = helper.getView(R.id.imgShare);
        TextView tvLike = helper.getView(R.id.tvLike);
        TextView tvTimeOnline = helper.getView(R.id.tvTimeOnline);
        TextView sign = helper.getView(R.id.sign);
        ImageView imgReport = helper.getView(R.id.imgReport);

        ImageView imgIcon = helper.getView(R.id.icon_time_line);
        ImageView icon = helper.getView(R.id.icon);
        TextView tvNumComment = helper.getView(R.id.tvNumComment);

        ImageView imgVip = helper.getView(R.id.img_vip);
        UserDisplayUtils.setCrownIcon(imgVip, item.getIs_vip());
        ImageView imgVipRank = helper.getView(R.id.img_vip_rank);
        // The rank badge is loaded from a local file path worked out from the row's vip_rank.
        GlideImageLoader.loadFitCenterAuto(mContext, AppPreferences.getRankFilePath(item.getVip_rank(), "img"), imgVipRank);

        ImageView imgGift = helper.getView(R.id.imgGift);
        TextView tvMyNumGift = helper.getView(R.id.tvMyNumGift);
        ImageView imgSendGift = helper.getView(R.id.imgSendGift);
        helper.setText(R.id.name, item.getUser_name());

        GlideImageLoader.loadFitCenterDefault(mContext, item.getImg(), imgIcon);
        GlideImageLoader.loadCircleThumbnail(mContext, item.getUser_logo(), icon);

        tvLike.setText(item.getLike());

        tvTimeOnline.setText(item.getDate());
        tvNumComment.setText(item.getCommentNum());

        // An empty or "0" gift_id hides the send-gift button, and any other id shows it. In every
        // branch of both checks imgGift stays GONE, so only the count text shows.
        if (TextUtils.equals("", item.getGift_id()) || TextUtils.equals("0", item.getGift_id())) {
            imgGift.setVisibility(View.GONE);
            imgSendGift.setVisibility(View.GONE);
        } else {
            imgGift.setVisibility(View.GONE);
            imgSendGift.setVisibility(View.VISIBLE);
        }

        if (TextUtils.equals("", item.getGift_num()) || TextUtils.equals("0", item.getGift_num())) {
            imgGift.setVisibility(View.GONE);
        } else {
            imgGift.setVisibility(View.GONE);
        }

        tvMyNumGift.setText(item.getGift_num());

        GlideImageLoader.loadFitCenterCached(mContext, item.getGift_icon(), imgGift);
        GlideImageLoader.loadFitCenterCached(mContext, item.getGift_icon(), imgSendGift);

        imgSendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog receives the photo owner's id, the image id and the gift's id, icon,
                // gold price and the owner's name.
                GiftDialog dialog = new GiftDialog(contextForGift(TimeLineActivity.this),
                        item.getUser_id(), item.getId_img(), item.getGift_id(),
                        item.getGift_icon(), item.getGift_gold(), item.getUser_name());
                dialog.setListener(new GiftDialog.OnGiftSentListener() {
                    @Override
                    public void onGiftSent(int amount) {
                        // Login is checked only after the dialog reports a gift as sent. If the
                        // user is not logged in, the login dialog opens and the count is left
                        // unchanged.
                        if (!isLoggedInForGift(TimeLineActivity.this)) {
                            new LoginDialog(contextForGiftError(TimeLineActivity.this)).show();
                            return;
                        }
                        // An empty gift_num counts as 0. For example, "3" plus an amount of 2
                        // gives 5, which is written to both the bean and the text view. A
                        // non-empty value that is not a decimal integer makes Integer.parseInt
                        // throw.
                        int number = TextUtils.isEmpty(item.getGift_num()) ? 0 : Integer.parseInt(item.getGift_num());
                        number = number + amount;
                        item.setGift_num("" + number);
                        tvMyNumGift.setText(number + "");
                        adapterForGift(TimeLineActivity.this).notifyDataSetChanged();
                    }
                });
                DialogLayouts.showFullscreen(dialog);
            }
        });

        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is seeded with the image id and the current like count. The string it
                // reports back replaces the bean's like count before the refresh.
                ImageLikeSheet dialog = ImageLikeSheet.newInstance(item.getId_img(), item.getLike());
                dialog.setListener(new ImageLikeSheet.OnLikeCountListener() {
                    @Override
                    public void onLikeCountChanged(String like) {
                        item.setLike(like);
                        adapterForLike(TimeLineActivity.this).notifyDataSetChanged();
                    }
                });
                dialog.show(getSupportFragmentManager(), "TAG");
            }
        });

        // go profile
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TimeLineActivity.this, ProfileDetailActivity.class);
                // CLEAR_TOP reuses a ProfileDetailActivity already on the back stack instead of
                // stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("uid", item.getUser_id());
                startActivity(intent);
            }
        });

        // The call button is hidden here, but the click listener attached further down is still
        // set.
        imgCall.setVisibility(View.GONE);

        String title = item.getTitle().trim();
        // Shows the trimmed caption in a text view that expands, limited to 3 lines while
        // collapsed.
        UiTextUtils.setExpandableText(sign, title, 3);

        Logger.debug("getActive_like = " + item.getActive_like());
        // An active_like of "0" means the viewer has not liked the photo. Any other value shows
        // the filled heart.
        if (TextUtils.equals("0", item.getActive_like())) {
            imgHeart.setImageResource(R.mipmap.ic_heart);
        } else {
            imgHeart.setImageResource(R.mipmap.ic_heart_active);
        }

        imgHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This updates optimistically: the icon and count change before the request is
                // sent. For example, like "10" with active_like "0" becomes "11". The count must
                // be computed here, before onItemClick flips active_like, because the branch
                // depends on the old state. The like count must parse as an integer.
                if (TextUtils.equals("0", item.getActive_like())) {
                    imgHeart.setImageResource(R.mipmap.ic_heart_active);
                    item.setLike(String.valueOf((Integer.parseInt(item.getLike()) + 1)));
                    tvLike.setText(item.getLike());
                } else {
                    imgHeart.setImageResource(R.mipmap.ic_heart);
                    item.setLike(String.valueOf((Integer.parseInt(item.getLike()) - 1)));
                    tvLike.setText(item.getLike());
                }
                // onItemClick flips active_like on the bean and sends "/Userinfo/PressLike" with
                // the new state.
                onItemClick(imgHeart, lastClickPosition, item);
            }
        });

        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareDialog shareDialog = new ShareDialog(TimeLineActivity.this);

                // These arguments tell the share dialog it was opened from a timeline and name the
                // photo's owner.
                Bundle bundle = new Bundle();
                bundle.putString("ui_sub_type", "timeline");
                bundle.putString("user_id", item.getUser_id());
                bundle.putString("user_name", item.getUser_name());
                bundle.putString("user_logo", item.getUser_logo());
                bundle.putString("user_desc", "");
                shareDialog.setArguments(bundle);
                shareDialog.show(getSupportFragmentManager(), "");

                // The dialog is given a snapshot of the row's current photo, like, gift and VIP
                // fields, taken after show has been called.
                shareDialog.setShareData(item.getId_img(), item.getImg(), item.getTitle(), item.getCommentNum(),
                        item.getActive_like(), item.getLike(), item.getGift_id(), item.getGift_num(), item.getGift_name(),
                        item.getGift_icon(), item.getGift_gold(), item.getIs_vip(), item.getVip_rank(),
                        AppPreferences.getRankFilePath(item.getVip_rank(), "img")
                );

                // Each of the three actions sends a request through the shared presenter. Only
                // "/Userinfo/delAlbum" has a success case in onSuccess, where it reloads the list.
                // The add_chatblack and addBlack answers match no case there.
                shareDialog.setTimelineListener(new ShareDialog.ShareTimelineListener() {
                    @Override
                    public void onBlockChat() {
                        Logger.debug("Test on click timeline onClickBlockChat");
                        HashMap<String, String> params = ParamsBuilder.getUserParams(item.getUser_id());
                        presenterForChatBlock(TimeLineActivity.this).loadNetData("/Userinfo/add_chatblack", params, BaseBean.class, false);
                    }

                    @Override
                    public void onBlacklist() {
                        Logger.debug("Test on click timeline onClickBlackList");
                        HashMap<String, String> params = ParamsBuilder.getUserParams(item.getUser_id());
                        presenterForBlacklist(TimeLineActivity.this).loadNetData("/Userinfo/addBlack", params, BaseBean.class, false);
                    }

                    @Override
                    public void onDelete() {
                        HashMap<String, String> params = ParamsBuilder.getBaseParams();
                        params.put("userPicId", item.getId_img());
                        presenterForAlbumDelete(TimeLineActivity.this).loadNetData("/Userinfo/delAlbum", params, BaseBean.class, false);
                    }
                });
            }
        });

        imgCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A login is required. The row owner's gold and VJ flag are saved to the activity
                // fields before permissions are requested, so startCall can use them later.
                if (!isLoggedInForGold(TimeLineActivity.this)) {
                    new LoginDialog(contextForGold(TimeLineActivity.this)).show();
                    return;
                }

                userGold = item.getUser_gold();
                vjFlag = item.getIs_vj();
                TimeLinePermissions.requestRecordPermissions(TimeLineActivity.this);
            }
        });

        imgReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLoggedInForLock(TimeLineActivity.this)) {
                    // The viewer is treated as the owner when otherUid is empty or equals the
                    // logged-in user id. An owner gets the delete dialog for this photo, and
                    // anyone else gets the action menu with its detail button hidden.
                    if (TextUtils.isEmpty(otherUidOf(TimeLineActivity.this))
                            || TextUtils.equals(UserPreferences.getUserId(), otherUidOf(TimeLineActivity.this))) {
                        setAlbumPicIdOf(TimeLineActivity.this, item.getId_img());
                        DialogLayouts.showFullscreen(deleteAlbumDialogOf(TimeLineActivity.this));
                    } else {
                        DialogLayouts.showBottomWide(moreDialogOf(TimeLineActivity.this));
                        moreDialogOf(TimeLineActivity.this).hideDetailButton();
                    }
                } else {
                    new LoginDialog(contextForLock(TimeLineActivity.this)).show();
                }
            }

        });
    }

    @Override
    public BaseListBinding getViewBinding() {
        return BaseListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onItemClick(View view, int position, TimeLineBean.DataBean item) {
        if (view.getId() == R.id.imgHeart) {
            // is_like carries the new state: "1" when the bean was "0" before the tap, and "0"
            // otherwise. The PressLike answer is handled in onSuccess, and a failure is ignored in
            // onFailed.
            String isLike = "0";
            if (TextUtils.equals("0", item.getActive_like())) {
                isLike = "1";
                item.setActive_like("1");
            } else {
                item.setActive_like("0");
            }

            HashMap<String, String> params = ParamsBuilder.getBaseParams();
            params.put("id_img", item.getId_img());
            params.put("user_id_follow", otherUid);
            params.put("is_like", isLike);
            mPresenter.loadNetData2("/Userinfo/PressLike", params);
        } else {
            // The position is saved so onActivityResult can write the comment screen's returned
            // counts back into this row.
            itemPosition = position;
            Intent intent = new Intent(this, CommentTimeLineActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("user_id", item.getUser_id());
            intent.putExtra("id_img", item.getId_img());
            intent.putExtra("img", item.getImg());
            intent.putExtra("name", item.getUser_name());
            intent.putExtra("user_logo", item.getUser_logo());
            intent.putExtra("title", item.getTitle());
            intent.putExtra("my_logo", item.getUser_logo());
            intent.putExtra("numComment", item.getCommentNum());
            intent.putExtra("isLike", item.getActive_like());
            intent.putExtra("numLike", item.getLike());
            intent.putExtra("gift_id", item.getGift_id());
            intent.putExtra("gift_num", item.getGift_num());
            intent.putExtra("gift_name", item.getGift_name());
            intent.putExtra("gift_icon", item.getGift_icon());
            intent.putExtra("gift_gold", item.getGift_gold());
            intent.putExtra("is_vip", item.getIs_vip());
            // The rank image path is worked out here and passed on as a ready path, not as the
            // rank value.
            intent.putExtra("vip_rank_image", AppPreferences.getRankFilePath(item.getVip_rank(), "img"));
            // Request code 101 is the only code that onActivityResult handles.
            startActivityForResult(intent, 101);
        }
    }

    public void startChat() {
        // When the KYC chat flag is "1", a verify dialog opens instead of the chat.
        if (UserPreferences.getKycChat().equals("1")) {
            AppUtils.showVerifyDialog(mContext);
            return;
        }

        RongIMUtils.startPrivateChat(this, otherUid, getString(R.string.text_private_chat));
    }

    public void startCall() {
        // Uses the userGold and vjFlag stored by the last call-button tap. Both callbacks are
        // empty, so this screen takes no action on start or error.
        new BaseCall((Activity) mContext, otherUid, "").callOut(userGold, vjFlag, new BaseCall.onCallBack() {
            @Override
            public void onStart(String result) {

            }

            @Override
            public void onError(String result) {

            }

        });
    }

    @Override
    public int getItemLayoutById() {
        return R.layout.item_timeline;
    }

    @Override
    public androidx.viewbinding.ViewBinding getListViewBindingLayout() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // RESULT_OK is set at once, so the calling screen gets OK however this one is closed.
        setResult(Activity.RESULT_OK);
        otherUid = getIntent().getStringExtra("OtherUid");
        searchKey = getIntent().getStringExtra("keys");
        // A default of -1 means the list is not scrolled to a fixed position after loading.
        scrollPosition = getIntent().getIntExtra("position", -1);

        // The header is added only if mList already holds items at this point in setup.
        if (mList.size() > 0) {
            View header = View.inflate(this, R.layout.activity_home_list_head, null);
            TextView tvTitle = header.findViewById(R.id.head_title);
            addHeaderView(header);
            tvTitle.setText(getString(R.string.text_timeline));
        }

        moneyDialog = new RechargeDialog(this);
        moreDialog = new UserActionDialog(this);
        deleteAlbumDialog = new DeleteDialog(this);
        setTitle(getString(R.string.text_album));
        // The loading view stays until a list success, or a failure in onFailed's default branch,
        // hides it.
        binding.recyclerView.showLoading();
        Logger.debug("User.getUser_id() " + UserPreferences.getUserId());
        moreDialog.setActionListener(new UserActionDialog.ActionListener() {
            @Override
            public void onBanClick(String istrue) {
                // The remark typed into the sensitive-edit dialog is passed to banUser, which
                // posts "/Userinfo/ban_user" for otherUid.
                SensitiveEditDialog mDialog = new SensitiveEditDialog(contextForBan(TimeLineActivity.this),
                        getString(R.string.text_ban_des));
                mDialog.setListener(remark -> banUser(remark));
                mDialog.show();
            }

            @Override
            public void onDetailClick() {


            }

            @Override
            public void onTransferCouponClick() {

            }

            @Override
            public void onBlackClick() {
                // Blocking requires a login and posts "/Userinfo/addBlack" for the user whose
                // timeline is shown, not for a particular row.
                if (!isLoggedInForBlock(TimeLineActivity.this)) {
                    new LoginDialog(contextForBlock(TimeLineActivity.this)).show();
                    return;
                }

                HashMap<String, String> params = ParamsBuilder.getUserParams(otherUidOf(TimeLineActivity.this));
                presenterForBlock(TimeLineActivity.this).loadNetData("/Userinfo/addBlack", params, BaseBean.class, false);
            }

            @Override
            public void onReportClick() {
                // Opens the report screen for otherUid, with CLEAR_TOP so an existing copy of that
                // screen is reused.
                Intent intent = new Intent(TimeLineActivity.this, ReportActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("uid", otherUidOf(TimeLineActivity.this));
                startActivity(intent);
            }

            @Override
            public void onBlockChatClick() {
                // Same login rule as blocking, but this posts "/Userinfo/add_chatblack" to block
                // chat only.
                if (!isLoggedInForChatBlock(TimeLineActivity.this)) {
                    new LoginDialog(contextForChatBlock(TimeLineActivity.this)).show();
                    return;
                }

                HashMap<String, String> params = ParamsBuilder.getUserParams(otherUidOf(TimeLineActivity.this));
                presenterForBanChat(TimeLineActivity.this).loadNetData("/Userinfo/add_chatblack", params, BaseBean.class, false);
            }

            private void banUser(String remark) {
                HashMap<String, String> params = ParamsBuilder.getUserParams(otherUidOf(TimeLineActivity.this));
                params.put("remark", remark);
                presenterForBan(TimeLineActivity.this).loadNetData("/Userinfo/ban_user", params, BaseBean.class, false);
            }
        });
        // Deletes the photo whose id the report button stored in albumPicId. A successful
        // "/Userinfo/delAlbum" answer reloads the list through startLoad.
        deleteAlbumDialog.setListener(() -> {
            if (!isLoggedInForAlbumDelete(TimeLineActivity.this)) {
                new LoginDialog(contextForAlbumDelete(TimeLineActivity.this)).show();
                return;
            }

            HashMap<String, String> params = ParamsBuilder.getBaseParams();
            params.put("userPicId", albumPicIdOf(TimeLineActivity.this));
            presenterForAlbum(TimeLineActivity.this).loadNetData("/Userinfo/delAlbum", params, BaseBean.class, false);
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The title bar's right button opens the search screen.
        mTitleBar.setOnRightButtonClickListener(new TitleBar.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                launchActivity(TimeLineActivity.this, SearchActivity.class);
            }
        });

    }

    @Override
    public void loadData() {
        // The answer arrives in onSuccess under "/Userinfo/imgList_detail" as a TimeLineBean.
        // Calling this again without resetting page fetches the next page.
        HashMap<String, String> params = ParamsBuilder.getBaseParams();
        params.put("user_id", otherUid);
        params.put("page", page);
        mPresenter.loadNetData("/Userinfo/imgList_detail", params, TimeLineBean.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK answer to request 101 is applied. If data is null or itemPosition is
        // past the end of mList, the exception is caught and only printed.
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == 101) {
                    String isLike = data.getStringExtra("isLike");
                    // The returned "numLikeTemp" extra becomes the row's like count.
                    String numLikeTemp = data.getStringExtra("numLikeTemp");
                    String numComment = data.getStringExtra("numComment");
                    String giftnum = data.getStringExtra("gift_num");

                    mList.get(itemPosition).setActive_like(isLike);
                    mList.get(itemPosition).setLike(numLikeTemp);
                    mList.get(itemPosition).setCommentNum(numComment);
                    mList.get(itemPosition).setGift_num(giftnum);
                    mAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailed(String s, String code, Object obj) {
        // A PressLike failure is silent and leaves the loading view alone, because the heart state
        // was already changed locally. Every other failure goes to the base handler and hides the
        // loading view.
        switch (s) {
            case "/Userinfo/PressLike":
                break;
            default:
                super.onFailed(s, code, obj);
                binding.recyclerView.hideLoading();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission answers are forwarded to TimeLinePermissions after the base class has handled
        // them.
        TimeLinePermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onSuccess(String s, Object obj) {
        switch (s) {
            case "/Userinfo/PressLike":
                // The PressLike answer is a raw JSON string. When ret is "1001" and
                // order_notification is not empty, that URL is sent on to
                // "/Userinfo/TimeLine_SendPush", whose answer matches no case here. A missing key
                // throws JSONException, which is caught and printed.
                String json = (String) obj;
                try {
                    org.json.JSONObject retObj = new org.json.JSONObject(json);
                    String code = retObj.getString("ret");
                    if (TextUtils.equals(code, "1001")) {
                        String url = retObj.getString("order_notification");
                        if (!TextUtils.equals(url, "")) {
                            HashMap<String, String> params = ParamsBuilder.getBaseParams();
                            params.put("order_notification", url);
                            mPresenter.loadNetData2("/Userinfo/TimeLine_SendPush", params);
                        }
                    }
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "/Userinfo/MyMoney":
                String json1 = (String) obj;
                MyMoney myMoney = new Gson().fromJson(json1, MyMoney.class);
                // ret "1002" with res "1" shows the recharge dialog. Any other res is passed to
                // onFailed, where it falls into the default branch.
                if (TextUtils.equals(myMoney.getRet(), "1002")) {
                    if (TextUtils.equals(myMoney.getRes(), "1")) {
                        DialogLayouts.showFullscreen(moneyDialog);
                    } else {
                        onFailed(s, myMoney.getCode(), obj);
                    }
                } else if (TextUtils.equals(myMoney.getRet(), "1001")) {
                    // ret "1001" starts the record-permission request, the same step the call
                    // button takes.
                    TimeLinePermissions.requestRecordPermissions(TimeLineActivity.this);
                } else if (TextUtils.equals(myMoney.getRet(), "1003")) {
                    // ret "1003" shows an alert that cannot be cancelled, titled with the response
                    // code. Its OK button reloads the list from page 0.
                    AlertDialog.Builder builder = new AlertDialog.Builder(TimeLineActivity.this);
                    builder.setTitle(myMoney.getCode())
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.text_ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startLoad();
                                }
                            });
                    builder.create().show();
                } else {
                    toastShow(myMoney.getCode());
                }
                break;
            case "/Userinfo/imgList_detail":
                TimeLineBean timeLineBean = (TimeLineBean) obj;
                Logger.debug("timeLineBean " + timeLineBean.getData().size());

                // An isNull of "0" means the page has data, so it is appended and the next page
                // value is kept. For example, the first load sends "0" and the response page 1
                // makes the next request send "1". An empty page shows the error text only when
                // nothing is listed yet.
                if (TextUtils.equals(timeLineBean.getIsNull(), "0")) {
                    mList.addAll(timeLineBean.getData());
                    page = timeLineBean.getPage() + "";
                    mAdapter.notifyDataSetChanged();
                    binding.errorText.setVisibility(View.GONE);
                } else {
                    if (mList.size() == 0)
                        binding.errorText.setVisibility(View.VISIBLE);
                }
                binding.recyclerView.hideLoading();
                // scrollPosition takes priority over searchKey and is not reset here, so every
                // successful page load scrolls to it again. In the searchKey loop each match
                // scrolls, so the last matching row wins.
                if (scrollPosition > -1) {
                    mSuperRecycler.getRecyclerView().scrollToPosition(scrollPosition);
                } else {
                    if (!TextUtils.isEmpty(searchKey) && mList.size() > 0) {
                        for (int i = 0; i < mList.size(); i++) {
                            if (searchKey.equals(mList.get(i).getId_img())) {
                                mSuperRecycler.getRecyclerView().scrollToPosition(i);
                            }
                        }
                    }
                }

                break;
            case "/Userinfo/delAlbum":
                // After a successful delete the list is rebuilt from page 0.
                startLoad();
                break;
        }
    }

    @Override
    public void setLayoutManager() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void startLoad() {
        // The page reset and list clear must happen before loadData, otherwise the fresh first
        // page would be appended after the old rows.
        page = "0";
        mList.clear();
        loadData();
    }

    /**
     * Each accessor below just returns the activity's isLogin(), mContext, mPresenter, mAdapter or
     * a field, so listeners and lambdas reach this activity's state through one named call.
     */
    public static boolean isLoggedInForGold(TimeLineActivity activity) {
        return activity.isLogin();
    }

    public static Context contextForGold(TimeLineActivity activity) {
        return activity.mContext;
    }

    public static boolean isLoggedInForLock(TimeLineActivity activity) {
        return activity.isLogin();
    }

    public static Context contextForLock(TimeLineActivity activity) {
        return activity.mContext;
    }

    public static boolean isLoggedInForChatBlock(TimeLineActivity activity) {
        return activity.isLogin();
    }

    public static Context contextForChatBlock(TimeLineActivity activity) {
        return activity.mContext;
    }

    public static BasePresenter presenterForBanChat(TimeLineActivity activity) {
        return activity.mPresenter;
    }

    public static Context contextForBan(TimeLineActivity activity) {
        return activity.mContext;
    }

    public static BasePresenter presenterForBan(TimeLineActivity activity) {
        return activity.mPresenter;
    }

    public static boolean isLoggedInForAlbumDelete(TimeLineActivity activity) {
        return activity.isLogin();
    }

    public static Context contextForAlbumDelete(TimeLineActivity activity) {
        return activity.mContext;
    }

    public static String albumPicIdOf(TimeLineActivity activity) {
        return activity.albumPicId;
    }

    public static DeleteDialog deleteAlbumDialogOf(TimeLineActivity activity) {
        return activity.deleteAlbumDialog;
    }

    public static UserActionDialog moreDialogOf(TimeLineActivity activity) {
        return activity.moreDialog;
    }

    public static String otherUidOf(TimeLineActivity activity) {
        return activity.otherUid;
    }

    /**
     * Stores the image id that the delete dialog's listener later reads through albumPicIdOf.
     */
    public static void setAlbumPicIdOf(TimeLineActivity activity, String value) {
        activity.albumPicId = value;
    }

    public static void setVjFlagOf(TimeLineActivity activity, String value) {
        activity.vjFlag = value;
    }

    public static void setUserGoldOf(TimeLineActivity activity, String value) {
        activity.userGold = value;
    }

    public static boolean isLoggedInForBlock(TimeLineActivity activity) {
        return activity.isLogin();
    }

    public static Context contextForBlock(TimeLineActivity activity) {
        return activity.mContext;
    }

    public static BasePresenter presenterForAlbum(TimeLineActivity activity) {
        return activity.mPresenter;
    }

    public static void launchActivity(TimeLineActivity activity, Class<? extends Activity> cls) {
        // Passes the class to the base activity's startActivity(Class) overload, not to the
        // Android Intent form.
        activity.startActivity(cls);
    }

    public static Context contextForGift(TimeLineActivity activity) {
        return activity.mContext;
    }

    public static boolean isLoggedInForGift(TimeLineActivity activity) {
        return activity.isLogin();
    }

    public static Context contextForGiftError(TimeLineActivity activity) {
        return activity.mContext;
    }

    /**
     * Both adapter accessors return the same mAdapter, so a gift refresh and a like refresh redraw
     * the same list.
     */
    public static BaseQuickAdapter adapterForGift(TimeLineActivity activity) {
        return activity.mAdapter;
    }

    public static BaseQuickAdapter adapterForLike(TimeLineActivity activity) {
        return activity.mAdapter;
    }

    /**
     * The presenter accessors all return the same mPresenter, so every request shares the single
     * onSuccess and onFailed dispatch by path.
     */
    public static BasePresenter presenterForAlbumDelete(TimeLineActivity activity) {
        return activity.mPresenter;
    }

    public static BasePresenter presenterForChatBlock(TimeLineActivity activity) {
        return activity.mPresenter;
    }

    public static BasePresenter presenterForBlacklist(TimeLineActivity activity) {
        return activity.mPresenter;
    }

    public static BasePresenter presenterForBlock(TimeLineActivity activity) {
        return activity.mPresenter;
    }
}
