/*
 * Copies a file into the shared media store: it creates an album entry of the matching kind,
 * streams the file's bytes into it and returns the entry's uri text.
 */
package com.pelvenia.color.paint.cn;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ExtensionUtil {

    /**
     * Inserts the image or video at path into the album and returns the new entry's uri as text,
     * "" when the album takes nothing.
     */
    public static String insert2Album(Context context, String path) {
        File file = new File(path);
        String name = file.getName();
        // Kind is chosen by extension alone, ignoring case: clip.MP4 goes to video/mp4 in the
        // video collection, and any other name, a.jpg included, is recorded as image/png.
        boolean isVideo = name.toLowerCase().endsWith(".mp4");
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, isVideo ? "video/mp4" : "image/png");
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return "";
        }
        // A failed copy is only logged; the entry's uri is still returned.
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            byte[] buf = new byte[8192];
            int len;
            // Stops at end of stream, where read returns -1.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            ToolsUtil.LogError(e.getMessage());
        }
        return uri.toString();
    }
}
