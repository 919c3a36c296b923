/*
 * Writes a Bitmap as a JPEG file under StoragePaths.filesDir with a name from
 * DeviceInfo.generateId(), and returns the file's path, or an empty string when the file cannot be
 * opened or memory runs out.
 */
package app.util;

import android.graphics.Bitmap;

import com.telteto.vgame.data.StoragePaths;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class BitmapSaver {



    //保存位图为 JPEG 文件，成功返回文件路径，失败返回空字符串
    public static String saveBitmap(Bitmap bitmap) {

        String dir = StoragePaths.filesDir;
        String newFilePath = DeviceInfo.generateId() + ".jpg";

        new File(dir).mkdirs();
        // dir and the generated name are joined with no separator, so filesDir must end with one
        // for the file to land inside the directory created above.
        String localFilePath = dir + newFilePath;

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(localFilePath);
            //以 JPEG 格式、质量 90 压缩写入文件
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);

            // The finally block still flushes and closes the stream before this path reaches the
            // caller.
            return localFilePath;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }catch (OutOfMemoryError error) {
            //内存不足时返回空字符串
        } finally {
            //刷新并关闭输出流
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }


}
