/*
 * Routes a share request, given as a JSON string, either to QQShareActivity or to the system share
 * chooser, and reports results to one static listener. startShare stores the listener and parses
 * the fields. On Android 10 and later it swaps the file path for the one
 * ExtensionUtil.insert2Album returns, cached in mSharePath by the original path. For "qq" and
 * "qq_zone" it needs the QQ package installed and hands over the raw JSON; any other app value
 * goes to an ACTION_SEND chooser. Before Android 10 the stream URI comes from getMediaUriFromPath,
 * with a FileProvider or file URI as fallback.
 */
package com.pelvenia.color.paint.cn.social;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.pelvenia.color.paint.cn.ExtensionUtil;
import com.pelvenia.color.paint.cn.share.SingleMediaScanner;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ShareUtil {
    /**
     * Created on the first pre-Android-10 share whose file exists, then kept for later calls.
     */
    private static SingleMediaScanner singleMediaScanner;

    /**
     * Replaced on each startShare call, so only the most recent caller hears the result.
     */
    private static IShareResultListener sIShareResultListener;

    /**
     * Does nothing while no listener has been set; code 0 comes from QQShareActivity.onComplete
     * and code 1 from a failed startShare.
     */
    public static void disposeShareResult(int code,String ms) {
        if (sIShareResultListener!=null){
            sIShareResultListener.onShareResult(code,ms);
        }
    }

    /**
     * Compares every installed package name ignoring case; a null or empty name returns false
     * without querying the package manager.
     */
    public static boolean isAppExist(final Context ctx, final String pkgName) {
        boolean isAppExist = false;
        if (!TextUtils.isEmpty(pkgName)) {
            List<PackageInfo> list = ctx.getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < list.size(); i++) {
                PackageInfo pi = list.get(i);
                if (pkgName.equalsIgnoreCase(pi.packageName)) {
                    isAppExist = true;
                    break;
                }
            }
        }

        return isAppExist;
    }

    /**
     * Maps an original file path to the album path made for it, so sharing the same file again on
     * Android 10+ does not insert it a second time.
     */
    public static HashMap<String,String> mSharePath = new HashMap<>();

    private static void logE(Object info){
    }

    public static void startShare(Context context,String str,IShareResultListener iShareResultListener) {
        try {
            logE(str);
            // Set before parsing, so a parse failure is still reported to this caller as code 1.
            sIShareResultListener = iShareResultListener;
            // The JSON needs all of app, type, path, title, desc and content. A missing key
            // throws, the catch tells the listener with code 1 and nothing is shared.
            JSONObject jsonObject = new JSONObject(str);
            String shareType = jsonObject.getString("app");
            String type = jsonObject.getString("type");
            String path = jsonObject.getString("path");
            path = path.replace("file://","");
            String title = jsonObject.getString("title");
            String desc = jsonObject.getString("desc");
            String webpageUrl = jsonObject.getString("content");
            // On Android 10+, the first share of "/a/b.png" stores insert2Album's result under
            // that key; a second share of "/a/b.png" reads it back instead of inserting again.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                if (!mSharePath.containsKey(path)){
                    String sharePath = ExtensionUtil.insert2Album(context,path);
                    mSharePath.put(path,sharePath);
                    path = sharePath;
                }else {
                    path = mSharePath.get(path);
                }
            }
            if ("douyin".equalsIgnoreCase(shareType)) {
                //抖音
            } else if ("qq".equalsIgnoreCase(shareType)) {
                // A missing QQ only shows a toast and returns; the listener is not called.
                if(!ShareUtil.isAppExist(context,"com.tencent.mobileqq")){
                    Toast.makeText(context,"请安装QQ",Toast.LENGTH_SHORT).show();
                    return;
                }
                //qq分享
                Intent intent = new Intent(context,QQShareActivity.class);
                // Passes the original JSON, not the rewritten path, so QQShareActivity parses the
                // fields again itself.
                intent.putExtra("shareInfo",str);
                context.startActivity(intent);
            } else if ("qq_zone".equalsIgnoreCase(shareType)) {
                //qq空间
                if(!ShareUtil.isAppExist(context,"com.tencent.mobileqq")){
                    Toast.makeText(context,"请安装QQ",Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(context,QQShareActivity.class);
                intent.putExtra("shareInfo",str);
                context.startActivity(intent);
            } else if ("wechat".equalsIgnoreCase(shareType)) {
                //微信
            } else if ("wechat_moment".equalsIgnoreCase(shareType)) {
                //微信朋友圈
            } else {
                // On this branch path already holds the album path from above and is parsed
                // straight into the stream URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // Any type other than exactly "image", including "Image", is shared as video.
                    if (type.equals("image")) {
                        intent.setType("image/*");
                    }else {
                        intent.setType("video/*");
                    }
                    intent.putExtra(Intent.EXTRA_SUBJECT, title);
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                    // NEW_TASK on both intents lets a context that is not an activity start the
                    // chooser.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Intent chooserIntent = Intent.createChooser(intent, title);
                    chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(chooserIntent);

                }else {
                    // Keeps only the last path segment and looks for it at the external storage
                    // root, so "/data/x/pic.png" becomes "<root>/pic.png"; if no file is there,
                    // nothing is shared and no result is reported.
                    String pathStr = Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+Uri.parse(path).getLastPathSegment();
                    File file = new File(pathStr);
                    if (file.exists()) {
                        if (singleMediaScanner == null){
                            singleMediaScanner = new SingleMediaScanner(context);
                        }
                        path = file.getAbsolutePath();

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        if (type.equals("image")) {
                            intent.setType("image/*");
                        }else {
                            intent.setType("video/*");
                        }
                        intent.putExtra(Intent.EXTRA_SUBJECT, title);
                        // A MediaStore content URI is preferred; without one, Android N and later
                        // need a FileProvider URI with authority "<package>.fileprovider", because
                        // plain file URIs passed to other apps throw there.
                        Uri imgURI = getMediaUriFromPath(context, path);
                        if(imgURI == null){
                            File file1 = new File(path);
                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                                imgURI = FileProvider.getUriForFile(context, context.getPackageName()+".fileprovider", file1);
                            } else{
                                imgURI = Uri.fromFile(file1);
                            }
                        }
                        intent.putExtra(Intent.EXTRA_STREAM, imgURI);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Intent chooserIntent = Intent.createChooser(intent, title);
                        chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(chooserIntent);
                    }
                }
            }

        } catch (Exception e) {
            // Any exception, such as a missing JSON key or a failed album insert, reaches the
            // listener as code 1 with the exception message.
            logE(e.getMessage());
            disposeShareResult(1, e.getMessage());
        }
    }

    /**
     * Asks the media scanner, through a broadcast, to index the item at the given URI string.
     */
    public static void scanFile(Context context,String path){
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.parse(path);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    /**
     * Searches the video collection for a row whose DATA column equals path and returns a content
     * URI built from that row's id, or null when the cursor is null or no row matches. The Images
     * and Video column names both come from the shared MediaStore.MediaColumns constants.
     */
    public static Uri getMediaUriFromPath(Context context, String path) {
        Uri mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(mediaUri,
                new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ",
                new String[] { path }, null);

        Uri uri = null;
        if(cursor != null) {
            if(cursor.getCount() > 0){
                for(int i=0; i<cursor.getCount(); i++) {
                    cursor.moveToPosition(i);

                    int imageDataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // A missing column skips the row rather than throwing.
                    if (-1 == imageDataIndex) {
                        continue;
                    }
                    String imagePath = cursor.getString(imageDataIndex);
                    // Stops at the first exact match; the cursor is closed whether or not one was
                    // found.
                    if (imagePath.equals(path)){
                        long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                        uri = ContentUris.withAppendedId(mediaUri, id);
                        break;
                    }
                }
            }

            cursor.close();
        }

        return uri;
    }

    public interface IShareResultListener{
        void onShareResult(int code,String ms);
    }
}
