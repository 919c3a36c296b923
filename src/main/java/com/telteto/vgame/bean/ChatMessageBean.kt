package com.telteto.vgame.bean

/**
 * 聊天消息实体
 */
data class ChatMessageBean(
    val id: String,
    val ctime: Long,
    val type: String,
    val userId: String,
    val userName: String,
    val userLogo: String,
    val content: String,
    val replyToId: String? = null,  // 回复的消息ID

    // 用于本地显示的文件 URL
    val fileUrl: String? = null,
    val isUploading: Boolean = false,// 是否正在上传
    val uploadProgress: Int = 0,     // 上传进度

    val durationText: String? = null, // 用于语音消息显示时长
    val orderNo: String? = null,
    val amount: String? = null,
    val replyText: String? = null,    // 被回复的原文（用于引用块）
    val replyFileUrl: String? = null,   // 被回复的原文图片或语音url
    val isSystem: Boolean = false,       // 是否为系统消息

    val shareUserId: String? = null,
    val shareUserName: String? = null,
    val shareUserLogo: String? = null,
    val shareType: String? = null,
    val shareIdImg: String? = null,
    val shareImg: String? = null,
    val shareTitle: String? = null,
    val shareRoomId: String? = null,
    val shareRoomType: String? = null,
    val shareUrlApiLive: String? = null,
    val shareVid: String? = null,
    val sharePathCoverImgMobile: String? = null,
    val shareIsLock: String? = null,
    val shareUiSubType: String? = null,
    val sharePosWatch: String? = null,
    val isShareLiveUnavailable: Boolean = false,
    val isShareVideoUnavailable: Boolean = false,
    val callTypeCall: String? = null,
)
