package requestchat

/**
 * recordNo -1 marks an unsaved row for RequestChatDao.save.
 */
data class RequestChatModel(
    var recordNo:Int=-1,
    var idLogin:String="",//当前账号id
    var idUserRequestChat:String="",//请求聊天的账号id
    var isRead:Int=0,//是否已读
    var longTime:Long=0L,//请求时间
    var isAccept:Int=0, //是否已接受请求，默认为0
    var canDelete:Int=1//是否可以被删除，默认为1
)
