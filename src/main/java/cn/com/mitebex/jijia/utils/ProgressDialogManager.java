/*
 * Keeps at most one static blocking progress dialog; showing a new one first closes the previous
 * one.
 */
package cn.com.mitebex.jijia.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局唯一的等待对话框
 */
public class ProgressDialogManager {

    private static ProgressDialog dialog;

    public static void showWaiteDialog(Context context, String msg) {
        cancelWaiteDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void cancelWaiteDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The reference is cleared even when the dialog was not showing, so the next show starts
        // fresh.
        dialog = null;
    }
}
