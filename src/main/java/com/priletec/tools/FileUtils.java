/*
 * Both methods hand the file's absolute path to ExtensionUtil.insert2Album, which picks image or
 * video by extension, and discard the returned uri.
 */
package com.priletec.tools;

import android.content.Context;

import com.pelvenia.color.paint.cn.ExtensionUtil;

import java.io.File;

public class FileUtils {

    public static void saveImage(Context context, File file) {
        ExtensionUtil.insert2Album(context, file.getAbsolutePath());
    }

    public static void saveVideo(Context context, File file) {
        ExtensionUtil.insert2Album(context, file.getAbsolutePath());
    }
}
