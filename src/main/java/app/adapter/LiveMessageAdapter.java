/*
 * Renders a live chat list in a RecyclerView with three row layouts, chosen by the item's user id:
 * "0000" gives a system row, "9999" a follow row, and any other id a normal message row.
 * onCreateViewHolder inflates the layout for the type. onBindViewHolder builds HTML-colored name
 * and content text, loads images through Glide and sets click handlers. Values from setOtherId,
 * setVjUserId and setTeam affect rows bound after they are set. User actions leave through
 * LiveMessageListener, UserClickListener (for touched links) and PlayGameListener.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.LoadUpdateBean;
import com.telteto.vgame.bean.RankSpecialBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UserPreferences;

import app.log.Logger;
import app.util.GlideImageLoader;
import app.util.LinkSpanHelper;
import app.util.UserDisplayUtils;
import app.filter.ChatItem;

import java.util.ArrayList;

public class LiveMessageAdapter extends RecyclerView.Adapter {

    /**
     * Every element is cast to ChatItem in getItemViewType and onBindViewHolder, so the list must
     * hold only ChatItem objects.
     */
    public ArrayList messages = new ArrayList();

    public UserClickListener userClickListener;

    /**
     * Built once and shared by both text views of every message row. Touches on link spans go
     * through dispatchUserClick, which forwards the user id only when a UserClickListener is set.
     */
    public final View.OnTouchListener touchListener = LinkSpanHelper.createTouchListener(this::dispatchUserClick);
    public LiveMessageListener messageListener;
    public PlayGameListener playGameListener;

    public Context context;

    /**
     * Holds the follow button of the most recently bound follow row. showFollowed changes only
     * this one view, so with several follow rows on screen only the last bound one is updated.
     */
    public ImageView followImage;
    /**
     * While this is the empty string, message rows show a transparent color strip; any non-empty
     * value turns on the team coloring in onBindViewHolder.
     */
    public String otherId="";

    /**
     * Compared with each item's owner id to pick the strip color, and with the sender id to decide
     * whether the text is linkified. While it is empty, no message is linkified.
     */
    public String vjUserId="";

    /**
     * "A" selects one color mapping for the strip; any other value, including the empty default,
     * selects the reverse mapping.
     */
    public String team="";

    /**
     * View type codes returned by getItemViewType and matched again in onCreateViewHolder to pick
     * the layout.
     */
    public final int typeSystem=1;
    public final int typeFollow=2;
    public final int typeMessage=3;

    public LiveMessageAdapter(Context context, LiveMessageListener listener) {

        this.context = context;
        this.messageListener = listener;

    }

    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: user id "0000" gives typeSystem (1), "9999" gives typeFollow (2), and an id
        // such as "123" gives typeMessage (3). TextUtils.equals treats a null id as unequal, so it
        // also falls to typeMessage.
        if (TextUtils.equals(((ChatItem)messages.get(position)).getUserId(), "0000"))
        {
            return typeSystem;
        } else if(TextUtils.equals(((ChatItem)messages.get(position)).getUserId(), "9999")){
            return typeFollow;
        }else{
            return typeMessage;
        }
    }

    /**
     * Views of a normal chat row. messageSubText carries the content on its own line when name and
     * content together measure too wide.
     */
    public class MessageHolder extends RecyclerView.ViewHolder {
        public TextView messageText,messageSubText;
        public ImageView vipImage,avatarImage,popImage,vipRankImage,userLevelImage,userLevelBgImage;
        public LinearLayout background,rankLayout;
        public FrameLayout colorView;
        public CardView userLevelCard;
        public TextView userLevelText;

        public MessageHolder(@NonNull View itemView) {
            super(itemView);
            messageText = (TextView) itemView.findViewById(R.id.mTvMsg);
            messageSubText = (TextView) itemView.findViewById(R.id.mTvMsgSub);
            vipImage=(ImageView)itemView.findViewById(R.id.img_vip);
            background=(LinearLayout)itemView.findViewById(R.id.layout_bg);
            avatarImage=(ImageView)itemView.findViewById(R.id.icon);
            vipRankImage=(ImageView) itemView.findViewById(R.id.img_vip_rank);
            popImage=(ImageView) itemView.findViewById(R.id.img_pop);
            rankLayout=(LinearLayout)itemView.findViewById(R.id.layout_all_rank);
            colorView = (FrameLayout) itemView.findViewById(R.id.layout_color_view);
            userLevelCard = (CardView) itemView.findViewById(R.id.layout_user_level);
            userLevelText = (TextView) itemView.findViewById(R.id.tv_user_level);
            userLevelImage = (ImageView) itemView.findViewById(R.id.img_user_level);
            userLevelBgImage = (ImageView) itemView.findViewById(R.id.bg_user_level);
        }
    }

    /**
     * A system row shows the name and the content on separate lines, with a button that starts a
     * game.
     */
    public class SystemMessageHolder extends RecyclerView.ViewHolder {
        public TextView messageText,messageSubText, playGameButton;

        public SystemMessageHolder(@NonNull View itemView) {
            super(itemView);
            messageText = (TextView) itemView.findViewById(R.id.mTvMsg);
            messageSubText = (TextView) itemView.findViewById(R.id.mTvMsgSub);
            playGameButton = (TextView) itemView.findViewById(R.id.btnPlayGame);
        }
    }

    /**
     * A follow row shows the user's avatar, name, VIP icons and a follow button.
     */
    public class FollowMessageHolder extends RecyclerView.ViewHolder {
        public TextView followText, nameText;
        public ImageView vipImage,avatarImage,followImage,vipRankImage;

        public FollowMessageHolder(@NonNull View itemView) {
            super(itemView);
            nameText=(TextView)itemView.findViewById(R.id.tvNickName);
            avatarImage=(ImageView)itemView.findViewById(R.id.imgIcon);
            vipImage=(ImageView)itemView.findViewById(R.id.img_vip);
            vipRankImage=(ImageView)itemView.findViewById(R.id.img_vip_rank);
            followText=(TextView)itemView.findViewById(R.id.tvFollow);
            followImage=(ImageView)itemView.findViewById(R.id.imgFollow);
        }
    }
    /**
     * Reached from touchListener when a link span is tapped; does nothing while no
     * UserClickListener is set.
     */
    public final void dispatchUserClick(String userId) {
        if (userClickListener != null) {
            userClickListener.onUserClick(userId);
        }
    }

    /**
     * Items with a rank special go to onRankClick, and all others go to onMessageClick with their
     * VIP flag. messageListener is called without a null check, so the constructor's listener must
     * not be null.
     */
    public final void onMessageClick(ChatItem item, View view) {
        if (item.getRankSpecial() != null) {
            messageListener.onRankClick(item.getUserId(), item.getUserName(), item.getNickName(), item.getRankSpecial());
        } else {
            messageListener.onMessageClick(item.getUserId(), item.getUserName(), item.getNickName(), item.getIsVip());
        }
    }

    /**
     * Reports a long press only for items without a rank special. Returning false leaves the long
     * press unconsumed, so the view may still deliver a click when the finger lifts.
     */
    public final boolean onMessageLongClick(ChatItem item, View view) {
        if (item.getRankSpecial() == null) {
            messageListener.onMessageLongPress(item);
        }
        return false;
    }

    /**
     * Bound to the sub text; items without a rank special do nothing here.
     */
    public final void onRankClick(ChatItem item, View view) {
        if (item.getRankSpecial() != null) {
            messageListener.onRankClick(item.getUserId(), item.getUserName(), item.getNickName(), item.getRankSpecial());
        }
    }

    /**
     * Logs the game id and forwards it only when a PlayGameListener is set.
     */
    public final void onPlayGameClick(ChatItem item, View view) {
        Logger.debug("btnPlayGame click game_id=" + item.getGameId());
        if (playGameListener != null) {
            playGameListener.onPlayGame(item.getGameId());
        }
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 final int position) {

        // Holders are recycled, so each branch below resets every view state and listener it
        // touches, and the lambdas capture this item.
        ChatItem item = (ChatItem) messages.get(position);
        Logger.debug("TEST USER " + item.getUserId() + " TEST CHART " + item.getContent());
        if (holder instanceof MessageHolder) {
            MessageHolder messageHolder = (MessageHolder) holder;
            // The strip is colored only when otherId is set and the item has an owner id. With
            // team "A", an owner equal to vjUserId gets d9286b and any other owner gets f3789f0.
            // Any other team swaps the two colors.
            if (!otherId.equals("")) {
                if (item.getOwnerId() != null) {

                    Logger.debug("mOtherID LivePlay : user_id_vj "+vjUserId);
                    Logger.debug("mOtherID LivePlay : Owner "+item.getOwnerId());
                    Logger.debug("mOtherID LivePlay : team "+team);
                    if (item.getOwnerId().equals(vjUserId)) {
                        if (team.equals("A")) {
                            Logger.debug("mOtherID LivePlay : A = "+vjUserId);
                            messageHolder.colorView.setBackgroundResource(R.color.d9286b);
                        } else {
                            Logger.debug("mOtherID LivePlay : B = "+vjUserId);
                            messageHolder.colorView.setBackgroundResource(R.color.f3789f0);
                        }
                    } else {
                        if (team.equals("A")) {
                            Logger.debug("mOtherID LivePlay : A = else ");
                            messageHolder.colorView.setBackgroundResource(R.color.f3789f0);
                        } else {
                            Logger.debug("mOtherID LivePlay : B = else ");
                            messageHolder.colorView.setBackgroundResource(R.color.d9286b);
                        }
                    }
                }else {
                    // Reset to transparent so a recycled holder does not keep the previous item's
                    // strip color.
                    messageHolder.colorView.setBackgroundResource(R.color.transparent);
                }
            }else {
                messageHolder.colorView.setBackgroundResource(R.color.transparent);
            }

            // A rank of "" or "0" hides the rank icon. Any other value, including null, loads the
            // item's rank image.
            if(TextUtils.equals("",item.getVipRank())||TextUtils.equals("0",item.getVipRank())){
                messageHolder.vipRankImage.setVisibility(View.GONE);
            }else {
                GlideImageLoader.loadFitCenterAuto(context, item.getVipRankImage(), messageHolder.vipRankImage);
                messageHolder.vipRankImage.setVisibility(View.VISIBLE);
            }
            // The pop badge shows only when isPop is "1", using the URL stored in UserPreferences
            // with transparent placeholder and error images.
            if(TextUtils.equals("1",item.getIsPop())){
                Glide.with(messageHolder.popImage).load(UserPreferences.getPopUrl()).error(R.color.transparent).placeholder(R.color.transparent).into(messageHolder.popImage);
                messageHolder.popImage.setVisibility(View.VISIBLE);
            }else {
                messageHolder.popImage.setVisibility(View.GONE);
            }
            UserDisplayUtils.setCrownIcon(messageHolder.vipImage, item.getIsVip());
            // A null or empty avatar hides the image. Otherwise it is loaded at 180 by 180 pixels
            // with no fade animation.
            if(item.getAvatar()==null||TextUtils.equals("",item.getAvatar())){
                messageHolder.avatarImage.setVisibility(View.GONE);
            }else {
                Glide.with(messageHolder.avatarImage).load(item.getAvatar()).error(R.color.transparent).placeholder(R.color.transparent).override(180, 180).dontAnimate().fitCenter().into(messageHolder.avatarImage);
                messageHolder.avatarImage.setVisibility(View.VISIBLE);
            }
            // Reassigned on every bind so a recycled holder reports the item it now shows rather
            // than an earlier one.
            messageHolder.messageText.setOnClickListener(view -> onMessageClick(item, view));
            messageHolder.messageText.setOnLongClickListener(view -> onMessageLongClick(item, view));
            messageHolder.messageSubText.setOnClickListener(view -> onRankClick(item, view));
            // === User Level ===
            LoadUpdateBean.DataLevelRank.Data rank = AppPreferences.getLevelRankForLevel(item.getUserLevel());
            // No rank found for the level hides the whole level card. When the rank has an image,
            // the text is just the number, for example level 12 shows "12" over the image; without
            // an image it shows "Lv12".
            if (rank != null) {
                messageHolder.userLevelCard.setVisibility(View.VISIBLE);
                if (!rank.getImg().equals("")){
                    messageHolder.userLevelImage.setVisibility(View.VISIBLE);
                    GlideImageLoader.loadFitCenterWithListener(context,rank.getImg(), messageHolder.userLevelImage);
                    messageHolder.userLevelText.setText(""+item.getUserLevel());
                }else {
                    messageHolder.userLevelImage.setVisibility(View.GONE);
                    messageHolder.userLevelText.setText("Lv"+item.getUserLevel());
                }

                // The level background is loaded whether or not the rank has an image.
                Glide.with(messageHolder.userLevelBgImage).load(rank.getBg()).fitCenter().error(R.color.transparent).placeholder(R.color.transparent).into(messageHolder.userLevelBgImage);

            } else {
                messageHolder.userLevelCard.setVisibility(View.GONE);
            }
            // === End Level ===
            String chatColor;
            // A null or "0" color falls back to white. Otherwise the value is HTML-escaped and
            // wrapped in single quotes for the font color attribute, for example #ff0000 becomes
            // '#ff0000'.
            if (item.getChatColor() == null || item.getChatColor().equals("0")) {
                chatColor = "'#FFFFFF'";
            } else {
                chatColor = "'" + escapeHtml(item.getChatColor()) + "'";
            }

            // The name is always escaped. Content from user "0000" is kept as HTML markup, while
            // all other content is escaped so any markup a user typed shows as literal text.
            String name= escapeHtml(item.getUserName());
            String content = TextUtils.equals(item.getUserId(), "0000") ? item.getContent() : escapeHtml(item.getContent());
            String colon="";
            // System-user text may run to 100 lines on a transparent background with no separator.
            // Other rows are limited to 3 lines and get " : " between name and content.
            if(TextUtils.equals(item.getUserId(),"0000")){
                messageHolder.messageText.setMaxLines(100);
                messageHolder.background.setBackgroundResource(R.color.transparent);
            }else{
                // Background choice: a rank special gets the pink drawable, and message type "9"
                // or "5" gets the f80f3789f0 color. Otherwise the item's own background color is
                // used, falling back to #80000000 when that string cannot be parsed.
                // setBackgroundResource(0) first clears the previous background.
                if (item.getRankSpecial() != null) {
                    messageHolder.background.setBackgroundResource(0);
                    messageHolder.messageText.setMaxLines(3);
                    messageHolder.background.setBackgroundResource(R.drawable.bg_live_message_pink);
                } else if (item.getMessageType() != null && (item.getMessageType().equals("9") || item.getMessageType().equals("5"))) {
                    messageHolder.background.setBackgroundResource(0);
                    messageHolder.messageText.setMaxLines(3);
                    messageHolder.background.setBackgroundResource(R.color.f80f3789f0);
                } else {
                    messageHolder.background.setBackgroundResource(0);
                    messageHolder.messageText.setMaxLines(3);
                    try {
                        messageHolder.background.setBackgroundColor(Color.parseColor(item.getBackgroundColor()));
                    }catch (Exception e){
                        messageHolder.background.setBackgroundColor(Color.parseColor("#80000000"));
                    }
                }
                colon=" : ";
            }

            // Linkify the message text when it comes from the VJ
            boolean isVjMessage = !TextUtils.isEmpty(vjUserId) && TextUtils.equals(item.getUserId(), vjUserId)
                    && !TextUtils.equals(item.getUserId(), "0000") && item.getRankSpecial() == null;
            // Both text views need the shared touch listener so taps on link spans reach
            // dispatchUserClick.
            messageHolder.messageText.setOnTouchListener(this.touchListener);
            messageHolder.messageSubText.setOnTouchListener(this.touchListener);
            // Builds the name in bold #f7eb92, then the separator, then the content in the chat
            // color. The result is linkified only for VJ messages.
            messageHolder.messageText.setText(
                    formatMessage(Html.fromHtml(
                            " <font color=\'" + "#f7eb92" + "\'><b>" + name + "</font></b>" +
                                    colon+ "<font color=" + chatColor + ">" + content +
                                    "</font>", Html.FROM_HTML_MODE_COMPACT), isVjMessage));


            // Measures the plain text width in pixels with the paint as it stands here, before the
            // font-size change below. The value is compared against 600 to decide the layout
            // split.
            float calculatedTextWidth = messageHolder.messageText.getPaint().measureText(messageHolder.messageText.getText().toString());
            Logger.debug("isTooLarge textWidth:" + calculatedTextWidth + " " + messageHolder.messageText.getMeasuredWidth());

            // A stored font size above zero sets both texts to that value plus 12 sp. For example,
            // a setting of 2 gives 14 sp. At zero or below, the layout's size is kept.
            if (UserPreferences.getCpLiveFontSize() > 0) {
                messageHolder.messageText.setTextSize(UserPreferences.getCpLiveFontSize() + 12);
                messageHolder.messageSubText.setTextSize(UserPreferences.getCpLiveFontSize() + 12);
            }
            // Example: a width of 650 puts the name and separator in messageText and the content
            // in a visible messageSubText. A width of 400 keeps the single line and hides the sub
            // text. User "0000" is never split.
            if (calculatedTextWidth > 600 && !TextUtils.equals(item.getUserId(), "0000")) {
                messageHolder.messageText.setText(Html.fromHtml(" <font color=\'" + "#f7eb92" + "\'><b>" + name + "</font></b>" +
                        colon, Html.FROM_HTML_MODE_COMPACT));
                messageHolder.messageSubText.setText(formatMessage(Html.fromHtml(
                        "<font color=" + chatColor + ">" + content + "</font>", Html.FROM_HTML_MODE_COMPACT), isVjMessage));
                messageHolder.messageSubText.setVisibility(View.VISIBLE);
            } else {
                messageHolder.messageSubText.setVisibility(View.GONE);
            }
        } else if (holder instanceof SystemMessageHolder) {
            SystemMessageHolder messageHolder = (SystemMessageHolder) holder;
            // In system rows, the name, the color and the content are inserted into the HTML
            // without escaping.
            String name = item.getUserName();
            String chatColor;
            if (item.getChatColor() == null || item.getChatColor().equals("0")) {
                chatColor = "'#FFFFFF'";
            } else {
                chatColor = "'" + item.getChatColor() + "'";
            }

            messageHolder.messageText.setMaxLines(100);

            // An empty name hides the name line, leaving only the content line.
            if (name.equals("")) {
                messageHolder.messageText.setVisibility(View.GONE);
            } else {
                messageHolder.messageText.setVisibility(View.VISIBLE);
            }

            messageHolder.messageText.setText(
                    Html.fromHtml(" <font color=\'" + "#f7eb92" + "\'><b>" + name + "</font></b>",
                            Html.FROM_HTML_MODE_COMPACT));
            messageHolder.messageSubText.setText(Html.fromHtml("<font color=" + chatColor + ">" +
                    item.getContent() + "</font>", Html.FROM_HTML_MODE_COMPACT));
            // In a system row the content line is always shown, unlike message rows, where it is
            // shown only for wide text.
            messageHolder.messageSubText.setVisibility(View.VISIBLE);

            if (UserPreferences.getCpLiveFontSize() > 0) {
                messageHolder.messageText.setTextSize(UserPreferences.getCpLiveFontSize() + 12);
                messageHolder.messageSubText.setTextSize(UserPreferences.getCpLiveFontSize() + 12);
            }

            // Show the play game button only when the item carries a game
            messageHolder.playGameButton.setVisibility(item.hasGame() ? View.VISIBLE : View.GONE);
            // Forwards the bound item's game id through onPlayGameClick.
            messageHolder.playGameButton.setOnClickListener(v -> onPlayGameClick(item, v));

        } else if (holder instanceof FollowMessageHolder) {
            FollowMessageHolder messageHolder = (FollowMessageHolder) holder;
            String userName = item.getUserName();
            // A null or empty avatar hides the image. Otherwise it is loaded as a circle.
            if(item.getAvatar()==null||TextUtils.equals("",item.getAvatar())){
                messageHolder.avatarImage.setVisibility(View.GONE);
            }else {

                GlideImageLoader.loadCircleLoadingFirst(context,item.getAvatar(), messageHolder.avatarImage);
                messageHolder.avatarImage.setVisibility(View.VISIBLE);
            }

            messageHolder.nameText.setText(userName);

            if (UserPreferences.getCpLiveFontSize() > 0) {
                messageHolder.nameText.setTextSize(UserPreferences.getCpLiveFontSize() + 12);
            }
            // Recorded so that showFollowed can later switch this button's icon.
            followImage=messageHolder.followImage;
            if(TextUtils.equals("",item.getVipRank())||TextUtils.equals("0",item.getVipRank())){
                messageHolder.vipRankImage.setVisibility(View.GONE);
            }else {
                GlideImageLoader.loadFitCenterAuto(context, item.getVipRankImage(), messageHolder.vipRankImage);
                messageHolder.vipRankImage.setVisibility(View.VISIBLE);
            }
            UserDisplayUtils.setCrownIcon(messageHolder.vipImage, item.getIsVip());

            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
            // removed or updates are pending, and the listener then receives that value.
            messageHolder.followImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row's current adapter position, together with the button, so the
                    // listener can update it.
                    messageListener.onFollowClick(messageHolder.followImage,messageHolder.getAdapterPosition());
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                       int viewType) {


        // Unknown view types fall back to the normal message layout, the same as typeMessage.
        if (viewType == typeSystem) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_live_message_system, parent, false);
            return new SystemMessageHolder(view);

        } else if (viewType == typeFollow) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_live_message_follow, parent, false);
            return new FollowMessageHolder(view);

        } else if (viewType == typeMessage){
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_live_message, parent, false);
            return new MessageHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_live_message, parent, false);
            return new MessageHolder(view);
        }

    }

    /**
     * Adds link spans through LinkSpanHelper only when useLinkify is true; otherwise it returns
     * the Spanned unchanged.
     */
    public final CharSequence formatMessage(Spanned text, boolean useLinkify) {
        return useLinkify ? LinkSpanHelper.linkify(text) : text;
    }

    /**
     * Passes null through unchanged. Otherwise TextUtils.htmlEncode escapes markup characters, for
     * example "<b>" becomes "&lt;b&gt;".
     */
    private static String escapeHtml(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Receives row actions from onBindViewHolder and the click helpers. Its methods are called
     * without null checks.
     */
    public interface LiveMessageListener {
        void onFollowClick(ImageView followImage, int position);
        void onRankClick(String userId, String userName, String nickName, RankSpecialBean rankSpecial);
        void onMessageClick(String userId, String userName, String nickName, String isVip);
        void onMessageLongPress(ChatItem item);
    }

    public interface UserClickListener {
        void onUserClick(String userId);
    }

    public interface PlayGameListener {
        void onPlayGame(String gameId);
    }

    /**
     * Before any follow row has been bound, this does nothing.
     */
    public void showFollowed() {
        if (followImage != null)
            followImage.setImageResource(R.mipmap.ic_live_followed);
    }

    public void setOtherId(String mOtherId) {
        this.otherId=mOtherId;
    }
    public void setUserClickListener(UserClickListener listener) {
        this.userClickListener = listener;
    }
    public void setPlayGameListener(PlayGameListener listener) {
        this.playGameListener = listener;
    }
    public void setTeam(String team2) {
        this.team=team2;
    }

    public void setVjUserId(String vjUserId) {
        this.vjUserId=vjUserId;
    }

    /**
     * Replaces the list by reference and does not notify the RecyclerView, so the caller must
     * trigger a refresh.
     */
    public void setMessages(ArrayList messages) {
        this.messages=messages;
    }
}
