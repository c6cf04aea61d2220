// Stand-in for bigkoo pickerview 2.x: the pickers are NumberPickers on an AlertDialog.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public abstract class BasePickerView {
    private final AlertDialog dialog;

    protected BasePickerView(Context context, View content) {
        dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        onConfirm();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    /** Called when the user confirms the picked value. */
    protected abstract void onConfirm();

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
