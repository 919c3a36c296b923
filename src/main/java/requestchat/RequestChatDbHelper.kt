/*
 * Opens the chat-request SQLite database file at version 2 and creates its single table the first
 * time the file is set up. RequestChatDao reads cursors by column position, so it depends on the
 * column order defined here.
 */
package requestchat

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class RequestChatDbHelper(private val context: Context) : SQLiteOpenHelper(context, dbName, null, dbVersion) {
    override fun onCreate(db: SQLiteDatabase?) {
        try {
            db?.execSQL(createTableSql)
        } catch (e: Exception) {
        }
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

    }

    companion object{
        const val dbName="callplay_request_chat.sqlite"
        const val dbVersion=2

        const val tableName="request_chat"
        /**
         * SQLite assigns recordNo on insert, which is why RequestChatDao treats a negative
         * recordNo as a row that has not been saved yet.
         */
        private const val createTableSql="CREATE TABLE $tableName (recordNo INTEGER PRIMARY KEY AUTOINCREMENT," +
                "idLogin TEXT," +//当前账号id
                "idUserRequestChat TEXT," +//请求账号id
                "isRead INTEGER," +//是否已读
                "longTime TEXT," +//请求时间（long类型）
                "isAccept INTEGER," +//是否接受
                "canDelete INTEGER)"//是否可以删除
        }
}
