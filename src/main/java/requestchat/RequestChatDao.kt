/*
 * Stores and reads chat-request rows in the SQLite table created by RequestChatDbHelper,
 * converting between RequestChatModel fields and table columns. Each method builds its own helper,
 * opens the database, runs one statement or query, and closes everything before returning, so no
 * connection is kept between calls. save picks insert or update from recordNo. The read methods
 * take columns by position, so they rely on the column order in the create-table statement.
 * longTime is stored as text and parsed back to Long.
 */
package requestchat

import android.content.ContentValues
import android.content.Context
import app.log.Logger

object RequestChatDao {
    fun save(context: Context, data: RequestChatModel): String {
        val dbHelper = RequestChatDbHelper(context)
        val db = dbHelper.writableDatabase
        val cv = ContentValues()
        cv.put("idLogin", data.idLogin)
        cv.put("idUserRequestChat", data.idUserRequestChat)
        cv.put("isRead", data.isRead)
        cv.put("longTime", data.longTime.toString())
        cv.put("isAccept", data.isAccept)
        cv.put("canDelete", data.canDelete)
        // A negative recordNo, such as the model's default of -1, marks a row that was never
        // stored, so it is inserted and SQLite assigns its recordNo. Any other value overwrites
        // the row with that recordNo. The returned text carries the raw result: "onInsert=5" gives
        // the new row id (-1 if the insert failed), and "onUpdate=1" gives the number of rows
        // changed.
        val id=if(data.recordNo<0) {
            val insert= db.insert(RequestChatDbHelper.tableName,null,cv)
            Logger.log("insert request chat data with ContentValues=$cv")
            "onInsert=$insert"
        }else{
            val update= db.update(RequestChatDbHelper.tableName,cv,"recordNo = ?", arrayOf(data.recordNo.toString()))
            Logger.log("update request chat data with ContentValues=$cv")
            "onUpdate=$update"
        }
        dbHelper.close()
        db.close()
        return id
    }

    fun getAllData(context: Context,idLogin:String?): List<RequestChatModel> {
        val list= arrayListOf<RequestChatModel>()
        val dbHelper = RequestChatDbHelper(context)
        val db = dbHelper.readableDatabase
        val args= arrayListOf<String>()
        // A null idLogin reads the rows of every account. Otherwise idLogin is passed as a bound
        // argument, so only that account's rows come back.
        val cursor=if(idLogin==null){
            db.rawQuery("SELECT * FROM ${RequestChatDbHelper.tableName}",args.toTypedArray())
        } else{
            args.add(idLogin)
            db.rawQuery("SELECT * FROM ${RequestChatDbHelper.tableName} WHERE idLogin = ?",args.toTypedArray())
        }
        val dataSize=cursor.count
        Logger.log("getAllData of id=$idLogin : dataSize=$dataSize")
        // With zero rows the loop is skipped and an empty list is returned.
        if(dataSize>0){
            cursor.moveToFirst()
            do {
                val data=RequestChatModel()
                // Index 0 is recordNo, 1 idLogin, 2 idUserRequestChat, 3 isRead, 4 longTime, 5
                // isAccept and 6 canDelete, the order used in the create-table statement.
                data.recordNo=cursor.getInt(0)
                data.idLogin=cursor.getString(1)
                data.idUserRequestChat=cursor.getString(2)
                data.isRead=cursor.getInt(3)
                val timeString=cursor.getString(4)
                // A null or non-numeric longTime becomes 0 instead of stopping the read of the
                // remaining rows.
                data.longTime=try {
                    timeString.toLong()
                } catch (e: Exception) {
                    Logger.log("get data from request chat db : can not convert value=$timeString to Long type error=$e")
                    0
                }
                data.isAccept=cursor.getInt(5)
                Logger.log("getAllData of id=$idLogin : data=$data")
                data.canDelete=cursor.getInt(6)
                list.add(data)
            }while (cursor.moveToNext())
        }
        cursor.close()
        dbHelper.close()
        db.close()
        return list
    }

    /**
     * Only the first matching row is read. When nothing matches, a default model with recordNo -1
     * is returned, which save would then insert as a new row.
     */
    fun getRequestChat(context: Context, idLogin:String,idUserRequestChat:String): RequestChatModel {
        val dbHelper = RequestChatDbHelper(context)
        val db = dbHelper.readableDatabase
        val cursor= db.rawQuery("SELECT * FROM ${RequestChatDbHelper.tableName} WHERE idLogin = ? AND idUserRequestChat = ?",arrayOf(idLogin,idUserRequestChat))
        val data= RequestChatModel()
        if(cursor.count>0){
            cursor.moveToFirst()
            data.recordNo=cursor.getInt(0)
            data.idLogin=cursor.getString(1)
            data.idUserRequestChat=cursor.getString(2)
            data.isRead=cursor.getInt(3)
            val timeString=cursor.getString(4)
            data.longTime=try {
                timeString.toLong()
            } catch (e: Exception) {
                Logger.log("get data from request chat db : can not convert value=$timeString to Long type error=$e")
                0
            }
            data.isAccept=cursor.getInt(5)
            data.canDelete=cursor.getInt(6)
            dbHelper.close()
            cursor.close()
            db.close()
            return data
        }
        dbHelper.close()
        cursor.close()
        db.close()
        return data
    }

    /**
     * Returns the number of rows removed, 0 when none match. Every row with this account pair is
     * deleted, duplicates included.
     */
    fun deleteRequest(context: Context,idLogin:String,idUserRequestChat:String): Int {
        val dbHelper = RequestChatDbHelper(context)
        val db = dbHelper.writableDatabase
        val delete=db.delete(RequestChatDbHelper.tableName,"idLogin = ? AND idUserRequestChat = ?", arrayOf(idLogin,idUserRequestChat))
        dbHelper.close()
        db.close()
        return delete
    }
}
