/*
 * Reads and writes a handful of string, boolean and long values in one private SharedPreferences
 * file. The constructor opens the file and a single editor that all setters share. Each setter
 * puts one key and then commits synchronously, so the value is written before the setter returns.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    /**
     * The file name is the class's simple name followed by a fixed suffix, so renaming the class
     * makes the store open a different file.
     */
    public static final String PREFS_NAME = PreferenceStore.class.getSimpleName() + ".com.sollemex.language";
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // One editor serves every setter, and each put is followed at once by commit, which also
        // writes any other edit still pending on this editor.
        editor = prefs.edit();
    }

    /**
     * Getters return an empty string, or false for the permission flag, when the key was never
     * written.
     */
    public String getCurrentExpClip() {
        return prefs.getString("set_current_exp_clip", "");
    }

    public String getDataHead() {
        return prefs.getString("KEY_Data_Head", "");
    }

    public boolean isLimitPermission() {
        return prefs.getBoolean("KEY_IS_LIMIT_PERMISSION", false);
    }

    public String getPayBuy() {
        return prefs.getString("KEY_PAY_BUY", "");
    }

    public String getPayOrder() {
        return prefs.getString("KEY_PAY_ORDER", "");
    }

    public String getSecondExpClip() {
        return prefs.getString("set_second_exp_clip", "");
    }

    public String getLanguageVgame() {
        return prefs.getString("setting_language_vgame", "");
    }

    public void setCurrentExpClip(String current_exp_clip) {
        editor.putString("set_current_exp_clip", current_exp_clip);
        editor.commit();
    }

    public void setSecondExpClip(String second_exp_clip) {
        editor.putString("set_second_exp_clip", second_exp_clip);
        editor.commit();
    }

    public void setLanguageVgame(String languageVgame) {
        editor.putString("setting_language_vgame", languageVgame);
        editor.commit();
    }

    public void setDataHead(String dataHead) {
        editor.putString("KEY_Data_Head", dataHead);
        editor.commit();
    }

    public void setLimitPermission(boolean is_limit) {
        editor.putBoolean("KEY_IS_LIMIT_PERMISSION", is_limit);
        editor.commit();
    }

    public void setPayBuy(String payBuy) {
        editor.putString("KEY_PAY_BUY", payBuy);
        editor.commit();
    }

    public void setPayOrder(String payOrder) {
        editor.putString("KEY_PAY_ORDER", payOrder);
        editor.commit();
    }

    /**
     * putLong takes a primitive long, so unboxing a null argument throws NullPointerException
     * before anything is stored.
     */
    public void setTimeoutApp(Long timeoutApp) {
        editor.putLong("KEY_TIME_OUT_APP", timeoutApp);
        editor.commit();
    }
}
