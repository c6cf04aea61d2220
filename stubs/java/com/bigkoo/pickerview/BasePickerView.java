// Stand-in for the bigkoo pickerview 2.x: stand-in pickers on an AlertDialog.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public abstract class BasePickerView {
    private final AlertDialog dialog;

    protected BasePickerView(Context context, View view) {
        this.dialog = new AlertDialog.Builder(context).setView(view).setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialogInterface, int n) {
                BasePickerView.this.onConfirm();
            }
        }).setNegativeButton("\u53d6\u6d88", null).create();
    }

    protected abstract void onConfirm();

    public void show() {
        this.dialog.show();
    }

    public boolean isShowing() {
        return this.dialog.isShowing();
    }

    public void dismiss() {
        this.dialog.dismiss();
    }
}

