package com.pridelix.StreamPusher.utils;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.pridelix.StreamPusher.filter.model.ModelArchiveReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class ResourceLoader {

    /**
     * 加载资源文件
     * 资源文件支持Asset路径(assets://)、本地文件(file://或本地路径)以及content uri
     * @return 资源名到内容的映射，加载失败返回null
     */
    public static Map<String, byte[]> loadResource(String resourcePath, ModelArchiveReader archiveReader, Context context) {
        InputStream inputStream = null;
        if (TextUtils.isEmpty(resourcePath)) return null;
        if (context == null) return null;
        ParcelFileDescriptor parcelFD = null;
        //assets
        try {
            if (resourcePath.startsWith("assets://")) {
                resourcePath = resourcePath.substring("assets://".length());
                inputStream = context.getAssets().open(resourcePath);
            }
            //文件
            else if (resourcePath.startsWith("file://")) {
                resourcePath = resourcePath.substring("file://".length());
                File file = new File(resourcePath);
                //如果文件不存在，返回null
                if (!file.isFile() || !file.exists()) return null;
                inputStream = new FileInputStream(resourcePath);
            } else {
                Uri uri = Uri.parse(resourcePath);
                // No scheme means a bare path; a directory or a missing file throws, and the catch
                // below turns that into a null result.
                if (uri.getScheme() == null) {
                    File file = new File(resourcePath);
                    if (!file.isDirectory() && file.exists()) {
                        inputStream = new FileInputStream(file);
                    } else {
                        throw new FileNotFoundException("file path error");
                    }
                } else {
                    // The descriptor is kept so it can be closed once the stream is no longer
                    // needed, on both the failure and the success path.
                    parcelFD = context.getContentResolver().openFileDescriptor(uri, "r");
                    inputStream = new FileInputStream(parcelFD.getFileDescriptor());
                }
            }
            if (archiveReader != null) {
                InputStream rawStream = inputStream;
                // It is cleared first so that if decode throws or returns null, inputStream stays
                // null, the raw stream is closed in finally, and the method returns null.
                inputStream = null;
                try {
                    inputStream = archiveReader.decode(rawStream);
                } finally {
                    if (inputStream == null) rawStream.close();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (inputStream == null) {
            if (parcelFD != null) {
                try {
                    parcelFD.close();
                } catch (IOException e) {
                    // Ignore
                }
            }
            return null;
        }
        Map<String, byte[]> modelResListMap = StreamMapParser.parse(inputStream);
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (parcelFD != null) {
            try {
                parcelFD.close();
            } catch (IOException e) {
                // Ignore
            }
        }
        return modelResListMap;
    }

}
