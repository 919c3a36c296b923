/*
 * Holds ret and code strings plus data carrying a user id, a message and a list of login types.
 */
package com.telteto.vgame.bean

import java.util.ArrayList

class SuspendBean(val ret:String,val code:String,val data:DataBean) {
    data class DataBean(val user_id:String,val login_type:ArrayList<TypeBean>,val message:String)
    data class TypeBean(val type:String)
}
