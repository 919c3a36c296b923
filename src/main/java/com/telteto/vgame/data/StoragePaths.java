/*
 * Exposes the app's internal files directory path, ending with a separator, for building file
 * paths.
 */
package com.telteto.vgame.data;

import com.telteto.vgame.app.App;

import java.io.File;

public final class StoragePaths {

    public static final StoragePaths instance = new StoragePaths();

    public static final String filesDir = App.getInstance().getFilesDir().getAbsolutePath() + File.separator;
}
