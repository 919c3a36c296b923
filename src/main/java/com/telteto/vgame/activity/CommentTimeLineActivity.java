/*
 * Shows one timeline post with its comments and lets the viewer comment, like, send a gift, share
 * the owner's profile, and edit or delete comments. initData reads the post from the launching
 * Intent, loads the sensitive-word list, builds a header with the image and counters, and starts a
 * refresh. loadData asks for a page of comments and onSuccess appends it. A sent comment raises
 * the counter at once and, once the server accepts it, is shown as a local row that the next
 * non-empty page removes again. Liking, sending a comment or gift, and each list load rewrite the
 * result Intent with the current counters.
 */
package com.telteto.vgame.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BaseListActivity;
import com.telteto.vgame.bean.AddCommentTimeLineBean;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.CommontTimeLineBean;

import app.binding.CommentTimelineBinding;
import app.dialog.GiftSendDialog;
import app.dialog.OtherLoginDialog;

import app.fragment.CommentActionSheet;
import app.fragment.LikeSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.AssetTextReader;
import app.util.DateUtils;
import app.util.DialogHelper;
import app.util.ImageLoader;

import app.util.UrlSigner;
import app.util.UserViewUtils;

import app.config.PrefsStore;
import app.config.SessionPrefs;
import app.config.UrlConfig;

import app.log.AppUtils;
import app.log.Logger;

public class CommentTimeLineActivity extends BaseListActivity<CommontTimeLineBean.DataBean, CommentTimelineBinding>
        implements View.OnClickListener {

    /**
     * Page cursor for the comment list, kept as a string. startLoad resets it to "0" and each
     * non-empty page replaces it with the server's page value.
     */
    private String page = "0";
    /**
     * Post details copied from the launching Intent in initData. userId is the post owner and
     * feeds the profile link, the share URL, the gift dialog and the ownership check on delete.
     */
    private String userId = "", idImg = "", image = "", userName = "", title = "", userLogo = "";
    /**
     * numComment and numLike are decimal strings. Integer.parseInt reads them whenever a counter
     * changes, so they must hold integers by then.
     */
    private String myLogo = "", numComment = "", numLike = "";
    /**
     * "0" means not liked. Any other value shows the active heart, and each tap on the heart
     * switches between "0" and "1".
     */
    public String isLike = "";
    /**
     * giftNum is the gift count shown in the header. A giftId of "" or "0" hides both gift images.
     */
    private String giftId, giftIcon, giftGold,giftName, giftNum = "0", isVip, vipRankImage;
    /**
     * Set to the same value as giftNum after a gift is sent.
     */
    private String giftCountTemp = "";

    /**
     * Header TextView for the comment count. It is assigned in initData and must exist before
     * onSuccess or a delete writes to it.
     */
    TextView commentCountView;

    /**
     * Set when the server accepts a comment. It tells the next non-empty page load to drop the
     * locally appended rows.
     */
    private Boolean hasPendingComment = false;
    /**
     * Working like count. It starts from numLike, changes on each heart tap, is handed to
     * LikeSheetDialog and is returned in the result Intent.
     */
    private String numLikeTemp = "";
    /**
     * Filtered text of the comment being sent. It is held until the add response builds the local
     * row, then cleared.
     */
    private String pendingComment = "";
    /**
     * Holds one entry per locally appended row. Only its size is used, to count how many rows to
     * remove.
     */
    List<String> pendingComments = new ArrayList<>();
    private int pendingCount = 0;


    @Override
    public CommentTimelineBinding getViewBinding() {
        return CommentTimelineBinding.inflate(getLayoutInflater());
    }


    /**
     * Closes the soft keyboard attached to the view's window. It runs after a comment is accepted.
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }


    /**
     * Filled once by loadSensitiveWords during initData. Each entry is masked by
     * filterSensitiveWords.
     */
    List<String> sensitiveWords = new ArrayList<>();

    /**
     * Uses the list stored in PrefsStore and falls back to the bundled sensitiveword.json asset
     * when the stored value is null or empty. The text must be a JSON object with a "word" array
     * of strings. On a parse error the trace is printed and the words added so far are kept.
     */
    private void loadSensitiveWords() {
        JSONObject jsonObject = null;
        String contents = "";

        if (PrefsStore.getSensitiveWord() != null
                && !TextUtils.equals("", PrefsStore.getSensitiveWord())) {
            contents = PrefsStore.getSensitiveWord();
        } else {
            contents = AssetTextReader.readAssetText("sensitiveword.json");
        }

        JSONArray array = null;

        try {
            jsonObject = new JSONObject(contents);
            array = jsonObject.getJSONArray("word");

            for (int i = 0; i < array.length(); i++) {
                String words = array.getString(i);
                sensitiveWords.add(words);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Called by the list adapter for each comment row. It binds the date, name, comment text,
     * avatar, crown and VIP rank badge, and wires the tap, avatar and long-press actions.
     */
    @Override
    public void bindItemData(BaseViewHolder helper, CommontTimeLineBean.DataBean item) {
        LinearLayout mLiView;
        ImageView icon = helper.getView(R.id.icon);
        helper.setText(R.id.tvDate, item.getDate());

        TextView name = helper.getView(R.id.name);
        TextView tvComment = helper.getView(R.id.tvComment);

        name.setText(item.getUser_name());
        mLiView = helper.getView(R.id.mLiView);
        // The comment is trimmed and collapsed to three lines with an expand control.
        AppUtils.setExpandableText(tvComment,item.getComment().trim(),3,R.color.gray2);

        ImageLoader.loadThumbnail(mContext,item.getUser_logo(),icon);

        UserViewUtils.setCrownVisibility(helper.getView(R.id.img_vip), item.getIs_vip());

        ImageView imgRank = helper.getView(R.id.img_vip_rank);
        // Builds the rank badge URL from the row's VIP rank. ImageLoader can load it either as a
        // URL or as a file.
        String vipRankUrl = PrefsStore.buildRankUrl(item.getVip_rank(),"img");
        ImageLoader.loadImageOrFile(mContext, vipRankUrl, imgRank);

        // Tapping a name mentions that user in the input field
        name.setOnClickListener(v -> {
                binding.editTextMsg.setText(binding.editTextMsg.getText() + " @" + item.getUser_name());
                int position = binding.editTextMsg.getText().length();
                binding.editTextMsg.setSelection(position);
                binding.editTextMsg.requestFocus();
        });


        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing ProfileDetailActivity in
        // the task instead of stacking a new copy.
        icon.setOnClickListener((view) -> {
            Intent intent = new Intent(this, ProfileDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("uid", item.getUser_id());
            startActivity(intent);
        });


        // Passes the post owner's id, the commenter's id, the comment text and the comment id to
        // the action sheet. The sheet's callbacks then act on this row.
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                CommentActionSheet actionSheet = new CommentActionSheet();
                Bundle bundle = new Bundle();
                bundle.putString("user_id_post",userId);
                bundle.putString("user_id_comment",item.getUser_id());
                bundle.putString("comment",item.getComment());
                bundle.putString("id_img_comment",item.getId_img_comment());
                actionSheet.setArguments(bundle);


                // showNow commits the fragment at once, before the listener below is attached.
                actionSheet.showNow(getSupportFragmentManager(),"TAG");


                actionSheet.setListener(new CommentActionSheet.CommentActionListener() {
                    @Override
                    public void onEdit(String strEdit) {

                        // The row is changed and redrawn locally before the edit request is sent.
                        item.setComment(strEdit);
                        mAdapter.notifyItemChanged(helper.getAdapterPosition());
                        actionSheet.dismiss();


                        HashMap<String, String> params = UrlSigner.buildBaseParams();

                         params.put("user_uid", SessionPrefs.getUserUid());
                         params.put("id_img_comment", item.getId_img_comment());
                         params.put("comment",strEdit);

                        mPresenter.loadNetData("/Userinfo/imgList_Comment_Edit",
                                params, BaseBean.class);

                    }

                    @Override
                    public void onDelete(String strDelete) {


                        // Lowers the header comment count. It parses numComment, so that value
                        // must be numeric.
                        numComment = String.valueOf(Integer.parseInt(numComment) - 1);
                        commentCountView.setText(numComment);

                        // Adapter positions include the header view
                        mAdapter.remove(helper.getAdapterPosition() - 1);

                        HashMap<String, String> params = UrlSigner.buildBaseParams();

                        // user_id_owner is sent only when the viewer owns the post.
                        if (userId.equals(SessionPrefs.getUserId())) {
                            params.put("user_id_owner", userId);
                        }
                        params.put("id_img_comment", strDelete);


                        mPresenter.loadNetData("/Userinfo/imgList_Comment_Delete",
                                params, BaseBean.class);

                    }

                    @Override
                    public void onCancel() {

                        actionSheet.dismiss();
                    }
                });

                // Returning false leaves the long press unconsumed.
                return false;
            }
        });


    }


    /**
     * ADJUST_PAN pans the window to keep the input field visible when the keyboard opens, instead
     * of resizing the layout. It is set in the base class's pre-create hook.
     */
    @Override
    public void beforeOncreate() {

        super.beforeOncreate();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    /**
     * Removes the entry from mList only and does not notify the adapter; the caller does that. An
     * out-of-range index throws, and the trace is printed and ignored.
     */
    public void removeItem(int position) {
        try {
            mList.remove(position);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Method to filter sensitive words
    public String filterSensitiveWords(String inputMessage) {
        // Words are applied in list order on text already masked by earlier words. A later word
        // that overlaps letters already turned into stars no longer matches there.
        for (String sensitiveWord : sensitiveWords) {
            // Case-insensitive pattern matching the sensitive word literally
            String regex = "(?i)" + Pattern.quote(sensitiveWord);
            // Replace the sensitive word with asterisks of the same length
            String replacement = new String(new char[sensitiveWord.length()]).replace('\0', '*');
            // The stars match the word's length. For example, "abc" turns "xABCx" into "x***x".
            inputMessage = inputMessage.replaceAll(regex, replacement);
        }
        return inputMessage;
    }


    @Override
    public int getItemLayoutById() {
        return R.layout.item_comment_timeline;
    }

    @Override
    public ViewBinding getListViewBindingLayout() {
        return CommentTimelineBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onItemClick(android.view.View view, int position, CommontTimeLineBean.DataBean item) {

    }

    /**
     * getStringExtra returns null for any missing extra, which replaces the empty-string field
     * defaults.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        Intent i = getIntent();

        try {
            userId = i.getStringExtra("user_id");
            idImg = i.getStringExtra("id_img");
            image = i.getStringExtra("img");
            userName = i.getStringExtra("name");
            title = i.getStringExtra("title");
            userLogo = i.getStringExtra("user_logo");
            myLogo = i.getStringExtra("my_logo");
            numComment = i.getStringExtra("numComment");
            isLike = i.getStringExtra("isLike");
            numLike = i.getStringExtra("numLike");
            giftId = i.getStringExtra("gift_id");
            giftNum = i.getStringExtra("gift_num");
            giftName = i.getStringExtra("gift_name");
            giftIcon = i.getStringExtra("gift_icon");
            giftGold  = i.getStringExtra("gift_gold");
            isVip = i.getStringExtra("is_vip");
            vipRankImage = i.getStringExtra("vip_rank_image");

            Logger.requireMessage("strIdImg = " + idImg);
            Logger.requireMessage("gift_num = " + giftNum);
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadSensitiveWords();


        // The working like count starts from the count passed in.
        numLikeTemp = numLike;

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks for the keyboard to open as soon as the screen loads.
        imm.showSoftInput(binding.editTextMsg, InputMethodManager.SHOW_FORCED);
        binding.tvName.setText(getString(R.string.text_post) + " " + userName);
        ImageLoader.loadThumbnail(mContext, userLogo, binding.imgLogo);


        // The header is inflated without a parent and attached to the list at the end of this
        // method.
        View header = View.inflate(this, R.layout.header_comment_timeline, null);

        ImageView pic = header.findViewById(R.id.pic);


        TextView tvLike = header.findViewById(R.id.tvLike);
        TextView sign = header.findViewById(R.id.sign);
        ImageView imgHeart = header.findViewById(R.id.imgHeart);
        commentCountView = header.findViewById(R.id.tvNumComment);
        ImageView imgShare = header.findViewById(R.id.imgShare);
        ImageView sendImage = header.findViewById(R.id.imgSendGift);
        ImageView imgGift = header.findViewById(R.id.imgGift);
        TextView tvMyNumGift =  header.findViewById(R.id.tvMyNumGift);


        tvMyNumGift.setText(giftNum);


        ImageLoader.loadImageOrFile(this, vipRankImage, binding.imgVipRank);

        UserViewUtils.setCrownVisibility(binding.imgVip, isVip);


        // A giftId of "" or "0" hides both the gift image and the send image.
        if (TextUtils.equals("",giftId) || TextUtils.equals("0",giftId)) {
            imgGift.setVisibility(View.GONE);
            sendImage.setVisibility(View.GONE);
        } else {
            imgGift.setVisibility(View.VISIBLE);
            sendImage.setVisibility(View.VISIBLE);
        }


        // This check runs second, so it can hide the gift image even when a gift exists. For
        // example, giftId "5" and giftNum "0" leave the send image visible and the gift image
        // hidden.
        if (TextUtils.equals("",giftNum) || TextUtils.equals("0",giftNum)) {
            imgGift.setVisibility(View.GONE);
        } else {
            imgGift.setVisibility(View.VISIBLE);
        }


        ImageLoader.loadWithoutAnimation(this, giftIcon, sendImage);


        sendImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                GiftSendDialog giftSendDialog = new GiftSendDialog(CommentTimeLineActivity.this, userId, idImg, giftId, giftIcon, giftGold, userName);
                giftSendDialog.setListener(new GiftSendDialog.OnGiftSentListener() {
                    @Override
                    public void onGiftSent(int giftAmount) {
                        // Login is checked only after the dialog reports a send. A viewer who is
                        // not logged in gets the login dialog and the count is left as it was.
                        if(!isLogin()){
                            new OtherLoginDialog(mContext).show();
                            return;
                        }


                        // For example, giftNum "3" and giftAmount 2 give "5". If giftNum is null
                        // or not numeric, the exception leaves newGiftNum at 0, so the count shows
                        // "0".
                        int newGiftNum = 0;
                        try {
                            newGiftNum = Integer.parseInt(giftNum) + giftAmount;
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        giftNum = String.valueOf(newGiftNum);
                        giftCountTemp = String.valueOf(newGiftNum);
                        
                        tvMyNumGift.setText(String.valueOf(newGiftNum));
                        Intent intent1 = new Intent();
                        intent1.putExtra("isLike", isLike);
                        intent1.putExtra("numLikeTemp", numLikeTemp);
                        intent1.putExtra("numComment", numComment);
                        intent1.putExtra("gift_num", giftNum);
                        setResult(RESULT_OK, intent1);
                        
                    }
                });

                DialogHelper.showDialog(giftSendDialog);
            }
        });


        commentCountView.setText(numComment);

        tvLike.setText(numLike);

        // Only the sign's visibility depends on the title; the collapsible text is still applied
        // below.
        if (TextUtils.equals("", title)) {
            sign.setVisibility(View.GONE);
        }

        AppUtils.setCollapsibleText(sign,title.trim(),3);

        ImageLoader.loadWithPlaceholder(mContext, image, pic);

        // Any isLike other than "0", including null, shows the active heart.
        imgHeart.setImageResource(TextUtils.equals("0",isLike) ? R.mipmap.ic_heart : R.mipmap.ic_heart_active);

        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog starts from numLikeTemp. Its count changes update only the label, not
                // numLikeTemp.
                LikeSheetDialog dialog = LikeSheetDialog.newInstance(idImg, numLikeTemp);
                dialog.setOnCountChangedListener(new LikeSheetDialog.OnCountChangedListener() {
                    @Override
                    public void onCountChanged(String newCount) {
                        tvLike.setText(newCount);
                    }
                });
                dialog.showNow(getSupportFragmentManager(),"TAG");
            }
        });


        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared text is the profile base URL with "/" and the owner's id appended.
                String profileUrl = UrlConfig.INSTANCE.getShareProfileUrl() + "/" + userId;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, profileUrl);
                startActivity(Intent.createChooser(sendIntent, "Share"));
            }
        });

        imgHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For example, isLike "0" and numLikeTemp "7" become "1" and "8", and a second tap
                // returns them to "0" and "7".
                if (TextUtils.equals("0",isLike)) {
                    isLike = "1";
                    imgHeart.setImageResource(R.mipmap.ic_heart_active);
                    numLikeTemp = String.valueOf(Integer.parseInt(numLikeTemp) + 1);
                } else {
                    isLike = "0";
                    imgHeart.setImageResource(R.mipmap.ic_heart);
                    numLikeTemp = String.valueOf(Integer.parseInt(numLikeTemp) - 1);
                }

                tvLike.setText(numLikeTemp);

                Intent intent1 = new Intent();
                intent1.putExtra("isLike", isLike);
                intent1.putExtra("numLikeTemp", numLikeTemp);
                intent1.putExtra("numComment", numComment);
                intent1.putExtra("gift_num", giftNum);
                setResult(RESULT_OK, intent1);

                // The request carries the like state after the toggle.
                HashMap<String, String> params = UrlSigner.buildBaseParams();
                params.put("id_img", idImg);
                params.put("user_id_follow", userId);
                params.put("is_like", isLike);


                mPresenter.loadNetData("/userinfo/PressLike", params, BaseBean.class);


            }
        });


        // Removing first keeps a single header if initData runs again.
        removeHeaderView();
        addHeaderView(header);
        // Starts a refresh of the comment list.
        binding.superRecyclerView.autoRefresh();
    }


    /**
     * Requests the comment page named by page. The response reaches onSuccess under the same path.
     */
    @Override
    public void loadData() {
        HashMap<String, String> params = UrlSigner.buildBaseParams();
        params.put("id_img", idImg);
        params.put("page", page);


        mPresenter.loadNetData("/Userinfo/imgList_Comment_List",
                params, CommontTimeLineBean.class);
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == binding.imgBack.getId()) {
            finish();

        } else if (v.getId() == binding.sendMsg.getId()) {

            // Input that is empty after trimming shows a toast and sends nothing.
            if (TextUtils.equals("", binding.editTextMsg.getText().toString().trim())) {
                toastShow(getString(R.string.text_not_null_comment));
            } else {
                // The comment count goes up before the server replies.
                numComment = String.valueOf(Integer.parseInt(numComment) + 1);
                commentCountView.setText(numComment);

                Intent intent = new Intent();
                intent.putExtra("isLike", isLike);
                intent.putExtra("numLikeTemp", numLikeTemp);
                intent.putExtra("numComment", numComment);
                intent.putExtra("gift_num", giftNum);
                setResult(RESULT_OK, intent);


                // The filtered copy is kept for the local row built when the add response arrives.
                pendingComment = binding.editTextMsg.getText().toString();
                pendingComment = filterSensitiveWords(pendingComment);
                HashMap<String, String> params = UrlSigner.buildBaseParams();
                params.put("id_img", idImg);
                params.put("comment", binding.editTextMsg.getText().toString());


                mPresenter.loadNetData("/Userinfo/imgList_Comment_Add",
                        params, AddCommentTimeLineBean.class);

                // The input is cleared only after the request is queued, because the request reads
                // the field.
                binding.editTextMsg.setText("");
                app.util.AppUtils.trackPageEvent("Timeline", "SendMsg Timeline");
            }


        } else if (v.getId() == binding.imgLogo.getId()) {
            Intent intent = new Intent(this, ProfileDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("uid", userId);
            startActivity(intent);

        }
    }

    @Override
    public void setUpViewButton() {
        super.setUpViewButton();
        binding.imgBack.setOnClickListener(this);
        binding.sendMsg.setOnClickListener(this);
        binding.imgLogo.setOnClickListener(this);
    }

    /**
     * Resets the cursor and clears the list so the first page replaces all rows.
     */
    @Override
    public void startLoad() {
        page = "0";
        mList.clear();
        loadData();
    }

    /**
     * Dispatches on the API path passed to loadNetData. The bean is cast to the class requested
     * for that path.
     */
    @Override
    public <B> void onSuccess(String api, B commonResBean) {

        switch (api) {
            case "/Userinfo/imgList_Comment_List":

                CommontTimeLineBean bean = (CommontTimeLineBean) commonResBean;
                Logger.requireMessage("timeLineBean " + mList.size());
                Logger.requireMessage("CommentNum " + bean.getCommentNum());

                // The server's comment count overwrites the local one.
                numComment = bean.getCommentNum();
                commentCountView.setText(numComment);

                try {

                    // Takes the count from the first gift_data entry. A missing or empty list
                    // prints the trace and leaves giftNum as it was.
                    giftNum = bean.getGift_data().get(0).getGift_num();

                } catch (Exception e) {
                    e.printStackTrace();
                }


                Intent intent = new Intent();
                intent.putExtra("isLike", isLike);
                intent.putExtra("numLikeTemp", numLikeTemp);
                intent.putExtra("numComment", numComment);
                intent.putExtra("gift_num", giftNum);
                setResult(RESULT_OK, intent);


                // An isNull of "0" means the page has rows. Any other value leaves the list as it
                // is.
                if (TextUtils.equals(bean.getIsNull(), "0")) {

                        if (hasPendingComment) {
                            hasPendingComment = false;
                            Logger.requireMessage("list_temp " + pendingComments.size());
                            // Drop the locally appended comments from the end of the list before
                            // the new page is appended; after a refresh cleared the list there is
                            // nothing left to remove.
                            for (int i = 0; i < pendingComments.size(); i++) {
                                if (!mList.isEmpty()) {
                                    removeItem(mList.size() - 1);
                                }
                            }
                            pendingComments.clear();
                        }
                        mList.addAll(bean.getData());
                        // The server's page value becomes the cursor for the next load.
                        page = bean.getPage() + "";
                        mAdapter.notifyDataSetChanged();

                } else {
                    int size = mList.size();
                }


                binding.superRecyclerView.finishLoading();
                break;
            case "/Userinfo/imgList_Comment_Add":
                AddCommentTimeLineBean addBean = (AddCommentTimeLineBean) commonResBean;


                Logger.requireMessage("id_img_comment : " + addBean.getId_img_comment());


                // Builds a row from the session user's name, icon and id with the current time, so
                // the new comment shows without reloading the list.
                hasPendingComment = true;
                CommontTimeLineBean.DataBean dataBean = new CommontTimeLineBean.DataBean();
                dataBean.setId_img_comment(addBean.getId_img_comment());
                dataBean.setUser_id(SessionPrefs.getUserId());
                dataBean.setUser_name(SessionPrefs.getNickname());
                dataBean.setUser_logo(SessionPrefs.getIcon());
                dataBean.setComment(pendingComment);// Set comment text
                dataBean.setDate(DateUtils.getCurrentDateTime());
                mList.add(dataBean);
                pendingComments.add(pendingComment);
                // Notify adapter of new data
                mAdapter.notifyDataSetChanged();

                // The header takes adapter position 0, so with n rows the newest sits at position
                // n.
                binding.superRecyclerView.getRecyclerView().scrollToPosition(mList.size());
                pendingComment = "";

                hideKeyboard(binding.editTextMsg);


                // A push request is sent only when the response carries a non-empty
                // order_notification.
                if (!TextUtils.equals(addBean.getOrder_notification(),"")) {
                    HashMap<String, String> params = UrlSigner.buildBaseParams();
                    params.put("order_notification", addBean.getOrder_notification());

                    mPresenter.loadNetData2("/Userinfo/TimeLine_SendPush", params);
                }


                break;

            case "/Userinfo/imgList_Comment_Edit":


        }

    }


}
