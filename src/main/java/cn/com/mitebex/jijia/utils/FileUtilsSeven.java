/*
 * Starts the system camera and crop screens for a file, exposing it through a FileProvider content
 * Uri with read and write grants. The result returns to the calling activity's onActivityResult
 * under the given request code.
 */
package cn.com.mitebex.jijia.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Android 7.0 以上拍照、裁剪：文件经 FileProvider（authority 为 包名.fileprovider）交给系统页面
 */
public class FileUtilsSeven {

    private static Uri getUri(Activity activity, File file) {
        // The file must lie in a path covered by the provider's configuration; otherwise
        // getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
    }

    // 拍照，照片写到 file
    public static void startActionCapture(Activity activity, File file, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri(activity, file));
        // The write grant lets the camera app write the photo into the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    // 裁剪 file（path 为它的路径），结果图片在返回 Intent 的 "data" 中
    public static void startActionCreopCask(Activity activity, File file, int requestCode, String path) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(getUri(activity, file), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // Fixes a 1:1 crop frame and scales the output to 256 by 256 pixels.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 256);
        intent.putExtra("outputY", 256);
        // Asks for the cropped bitmap inside the result Intent instead of a written file.
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, requestCode);
    }
}
