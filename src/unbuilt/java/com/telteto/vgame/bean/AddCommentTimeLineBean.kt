/*
 * Mutable comment reply whose four fields all start as empty strings.
 */
package com.telteto.vgame.bean

class AddCommentTimeLineBean {
    var ret: String = ""
    var code: String = ""
    var id_img_comment: String = ""
    var order_notification: String = ""
}
