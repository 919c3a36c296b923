/*
 * Provides the app files directory, with a trailing separator, as a shared path prefix.
 */
package app.config;

import com.telteto.vgame.app.App;

import java.io.File;

public interface StoragePaths {
    String storageDir = App.getInstance().getFilesDir().getAbsolutePath() + File.separator;
}
