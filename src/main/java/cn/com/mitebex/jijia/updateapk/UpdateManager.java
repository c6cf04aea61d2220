/*
 * Downloads an APK from apkUrl to jijia.apk in the app's external files directory while showing a
 * horizontal progress dialog, then opens the system installer. setData must be called before
 * checkUpdateInfo, because every outcome reports through getData. checkUpdateInfo shows the dialog
 * and starts the xUtils request. The request's callbacks update progress and install on success.
 * They report false on success and true on error or cancel, and close the dialog at the end.
 */
package cn.com.mitebex.jijia.updateapk;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

import cn.com.mitebex.jijia.utils.ToolBox;

/**
 * 下载新版本安装包（进度框，可取消），下完交给系统安装界面
 */
public class UpdateManager {

    private Context context;
    private String apkUrl;
    private GetData getData;
    private ProgressDialog mDialog;
    /**
     * Handle returned by x.http().get. It is assigned synchronously inside checkUpdateInfo right
     * after the dialog shows, so it is set before any Cancel click can be handled.
     */
    private Callback.Cancelable cancelable;

    public interface GetData {
        // true：没有装上（取消或下载失败），强制更新时再提示
        void dataCallBack(boolean is);
    }

    public UpdateManager(Context context, String apkUrl) {
        this.context = context;
        this.apkUrl = apkUrl;
    }

    public void setData(GetData getData) {
        this.getData = getData;
    }

    public void checkUpdateInfo() {
        mDialog = new ProgressDialog(context);
        mDialog.setTitle("正在下载新版本");
        mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Back and outside touches cannot close the dialog; the Cancel button is the only way out,
        // and it aborts the request instead of merely hiding the dialog.
        mDialog.setCancelable(false);
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelable.cancel();
            }
        });
        mDialog.show();
        downloadApk();
    }

    private void downloadApk() {
        // The same path is used on every call.
        final File apk = new File(context.getExternalFilesDir(null), "jijia.apk");
        RequestParams params = new RequestParams(apkUrl);
        params.setSaveFilePath(apk.getPath());
        cancelable = x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Skips updates while the total size is unknown. Example: 512000 of 2048000 bytes
                // gives 512000*100/2048000 = 25. The multiplication happens in long before the
                // division.
                if (total > 0) {
                    mDialog.setProgress((int) (current * 100 / total));
                }
            }

            @Override
            public void onSuccess(File result) {
                installApk(result);
                // false means only that the installer was launched, not that installation
                // finished.
                getData.dataCallBack(false);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToolBox.showToast(context, "下载失败");
                getData.dataCallBack(true);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                getData.dataCallBack(true);
            }

            // Dismisses the dialog here so that it closes however the request ended.
            @Override
            public void onFinished() {
                mDialog.dismiss();
            }
        });
    }

    // 7.0 起安装包经 FileProvider 交给安装界面
    private void installApk(File file) {
        Uri uri = Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-Activity context start the installer; the read grant lets the
        // installer open the content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
