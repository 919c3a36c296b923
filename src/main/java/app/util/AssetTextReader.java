package app.util;

import android.content.res.AssetManager;

import com.telteto.vgame.app.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class AssetTextReader {
    /**
     * Lines are joined with no separator, so line breaks are lost. An unreadable asset yields an
     * empty or partial string.
     */
    public static String readAssetText(String name) {
        StringBuilder content = new StringBuilder();
        try {
            AssetManager am = App.getInstance().getAssets();
            InputStream inputStream = am.open(name);
            final BufferedReader bufferReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            // Skip a leading byte order mark
            bufferReader.mark(1);
            // 0xFEFF is the byte order mark as it appears once decoded.
            if (bufferReader.read() != 0xFEFF) {
                bufferReader.reset();
            }
            String line;
            while ((line = bufferReader.readLine()) != null) {
                content.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content.toString();
    }
}
