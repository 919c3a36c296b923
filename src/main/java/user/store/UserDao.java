/*
 * Stores chat user rows in the user_chat table of UserDbHelper's database. save inserts a row, or
 * updates it when a row with the same id exists, and get reads one back. Each call opens its own
 * helper and closes it before returning.
 */
package user.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public abstract class UserDao {
    public static void save(Context context, UserInfo2 userInfo) {
        UserDbHelper userHelper = new UserDbHelper(context);
        SQLiteDatabase db = userHelper.getWritableDatabase();
        String sql = "SELECT * FROM user_chat WHERE id = ?";
        // This lookup only decides between update and insert; the values in the cursor's row are
        // never read.
        Cursor cursor = db.rawQuery(sql, new String[]{userInfo.getId()});
        cursor.moveToFirst();
        UserInfo2 user = new UserInfo2();
        ContentValues content = new ContentValues();
        content.put("id", userInfo.getId());
        content.put("name", userInfo.getName());
        content.put("portraitUri", userInfo.getPortraitUri());
        content.put("extra", userInfo.getExtra());
        // For example, saving id "42" twice inserts the row once, and the second call overwrites
        // its name, portrait and extra.
        if (cursor.getCount() > 0) {
            db.update("user_chat", content, "id = ? ", new String[]{userInfo.getId()});
        } else {
            db.insert("user_chat", null, content);
        }
        cursor.close();
        userHelper.close();
    }

    /** The saved row of this id, or null when none is saved. */
    public static UserInfo2 get(Context context, String id) {
        UserDbHelper userHelper = new UserDbHelper(context);
        Cursor cursor = userHelper.getReadableDatabase().rawQuery(
                "SELECT id, name, portraitUri, extra FROM user_chat WHERE id = ?", new String[]{id});
        // Columns are read by position, in the order of the select: id, name, portraitUri, extra.
        UserInfo2 user = cursor.moveToFirst()
                ? new UserInfo2(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)) : null;
        cursor.close();
        userHelper.close();
        return user;
    }

}
