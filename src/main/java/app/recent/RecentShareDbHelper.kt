/*
 * Opens the recent-share SQLite database and creates its single recent_share table on first
 * creation. onUpgrade leaves existing tables unchanged when the version changes.
 */
package app.recent

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class RecentShareDbHelper(private val context: Context
) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase?) {
        try {
            if (db == null)
                return
            // Any error while creating the table is swallowed.
            db.execSQL(createTableSql)
        } catch (e: Exception) {
        }
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        private const val DATABASE_VERSION = 2
        private const val DATABASE_NAME = "callplay_recent.sqlite"
    }

    /**
     * The column order here fixes the indexes RecentShareDao uses when it reads rows.
     */
    private val createTableSql =
        "CREATE TABLE recent_share (name TEXT,logo TEXT,vid INTEGER,userId TEXT,isVip TEXT,vipRank TEXT)"
}
