/*
 * The sender, text, type and styling values are fixed by the constructor, while four settable
 * fields carry pop state, owner, background colour and game; the adapter reads all of them through
 * plain getters.
 */
package app.filter;

import com.telteto.vgame.bean.RankSpecialBean;

/**
 * One row of the live-room chat list (LiveMessageAdapter). userId "0000" is a system line and
 * "9999" a follow prompt.
 */
public class ChatItem {
    private final String userId, userName, content, messageType, chatColor, avatar, isVip, nickName, vipRank, vipRankImage, giftIcon;
    private final int userLevel;
    private final RankSpecialBean rankSpecial;
    /**
     * isPop starts as "0"; ownerId, backgroundColor and gameId start null until set.
     */
    private String isPop = "0", ownerId, backgroundColor, gameId;

    /**
     * Arguments are taken in field order and stored as given, without checks, so nulls pass
     * through to the getters.
     */
    public ChatItem(String userId, String userName, String content, String messageType, String chatColor, String avatar, String isVip,
                    String nickName, String vipRank, String vipRankImage, String giftIcon, int userLevel, RankSpecialBean rankSpecial) {
        this.userId = userId;
        this.userName = userName;
        this.content = content;
        this.messageType = messageType;
        this.chatColor = chatColor;
        this.avatar = avatar;
        this.isVip = isVip;
        this.nickName = nickName;
        this.vipRank = vipRank;
        this.vipRankImage = vipRankImage;
        this.giftIcon = giftIcon;
        this.userLevel = userLevel;
        this.rankSpecial = rankSpecial;
    }

    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getContent() { return content; }
    public String getMessageType() { return messageType; }
    public String getChatColor() { return chatColor; }
    public String getAvatar() { return avatar; }
    public String getIsVip() { return isVip; }
    public String getNickName() { return nickName; }
    public String getVipRank() { return vipRank; }
    public String getVipRankImage() { return vipRankImage; }
    public String getGiftIcon() { return giftIcon; }
    public int getUserLevel() { return userLevel; }
    /**
     * rankSpecial is the one object-typed value and is null whenever the caller passed null.
     */
    public RankSpecialBean getRankSpecial() { return rankSpecial; }
    public String getIsPop() { return isPop; }
    public void setIsPop(String isPop) { this.isPop = isPop; }
    public String getOwnerId() { return ownerId; }
    public void setOwnerId(String ownerId) { this.ownerId = ownerId; }
    public String getBackgroundColor() { return backgroundColor; }
    public void setBackgroundColor(String backgroundColor) { this.backgroundColor = backgroundColor; }
    public String getGameId() { return gameId; }
    /**
     * setGameId(null) or an empty id makes hasGame false again.
     */
    public void setGameId(String gameId) { this.gameId = gameId; }
    /**
     * True only when gameId is set and has at least one character; a null or empty id means no
     * game.
     */
    public boolean hasGame() { return gameId != null && !gameId.isEmpty(); }
}
