/*
 * Reads and writes the recent_share table in the database opened by RecentShareDbHelper. Each
 * method opens its own helper and database and closes both before returning, so callers keep no
 * connection. Inserts replace any row with the same userId, and reads return the rows in the
 * reverse of the order the query gives them.
 */
package app.recent

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.log.Logger

object RecentShareDao {
    /**
     * Deletes rows of recent_share and returns the number of rows removed.
     */
    fun deleteAllData(context: Context): Int {
        Logger.log("RequestChatDao DB : deleteAllData")
        val dbHelper = RecentShareDbHelper(context)
        val db: SQLiteDatabase = dbHelper.writableDatabase
        val deleteCount = db.delete(
            "recent_share",
            "",
            ArrayList<String>().toTypedArray()
        )
        dbHelper.close()
        db.close()
        return deleteCount
    }
    fun queryAllData(context: Context): List<RecentShareModel> {
        val chatRecords: MutableList<RecentShareModel> = ArrayList()
        val dbHelper = RecentShareDbHelper(context)
        val db: SQLiteDatabase = dbHelper.readableDatabase
        val cursor: Cursor = db.rawQuery("SELECT * FROM recent_share",
                ArrayList<String>().toTypedArray())
        // With no rows the loop is skipped and an empty list is returned.
        if (cursor.count > 0) {
            cursor.moveToFirst()
            do {
                val chatRecord =
                    RecentShareModel()
                // Columns are read by position, so these indexes must follow the column order in
                // the table's CREATE statement.
                chatRecord.name = cursor.getString(0)
                chatRecord.logo = cursor.getString(1)
                chatRecord.vid = cursor.getString(2)
                chatRecord.userId = cursor.getString(3)
                chatRecord.isVip = cursor.getString(4)
                chatRecord.vipRank = cursor.getString(5)
                chatRecords.add(chatRecord)
            } while (cursor.moveToNext())
            // Reverses the read order, so the last row returned by the query comes first.
            chatRecords.reverse()
        }
        cursor.close()
        dbHelper.close()
        db.close()
        return chatRecords
    }

    fun insertData(
        context: Context, data: RecentShareModel
    ): String {
        val dbHelper = RecentShareDbHelper(context)
        val db: SQLiteDatabase = dbHelper.writableDatabase
        val values = ContentValues()
        values.put("name", data.name)
        values.put("logo", data.logo)
        values.put("vid", data.vid)
        values.put("userId", data.userId)
        values.put("isVip", data.isVip)
        values.put("vipRank", data.vipRank)

        // Remove an existing record with the same userId before inserting
        val cursor: Cursor = db.rawQuery("SELECT * FROM recent_share WHERE userId=?",
                arrayOf(data.userId))
        // moveToFirst is true only if at least one row matched this userId.
        val findValue = cursor.moveToFirst()
        cursor.close()
        // Deleting first keeps at most one row per userId through this path, and a re-shared user
        // gets a fresh row.
        if (findValue) {
            Logger.log("error insert Record exist delete first")
            val whereClause = "userId=?"
            db.delete(
                "recent_share",
                whereClause,
                arrayOf(data.userId)
            )
        }
        val nRowId =
            db.insert("recent_share", null, values)
        dbHelper.close()
        db.close()
        // The row id is -1 when SQLiteDatabase.insert fails.
        return "onInsert=$nRowId"
    }
}
