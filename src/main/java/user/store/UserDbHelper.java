/*
 * Opens the callplay_user.sqlite database at version 1 and creates its user_chat table when the
 * file is first made. An error during creation is ignored, and onUpgrade has no steps.
 */
package user.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UserDbHelper extends SQLiteOpenHelper  {
    /**
     * id is an INTEGER PRIMARY KEY, which makes it the table's rowid alias.
     */
    public String createSql = "CREATE TABLE user_chat (id INTEGER PRIMARY KEY ,name TEXT,portraitUri TEXT,extra TEXT)";
    public Context context;

    public UserDbHelper(Context context) {
        super(context, "callplay_user.sqlite", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(createSql);
        } catch (Exception e) {

        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
