/*
 * Two-button dialog with a title and message that shows itself from the constructor. A click on
 * either button dismisses the dialog and then calls the matching listener method.
 */
package cn.com.mitebex.jijia.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;

/**
 * 标题、内容、确认/取消两个按钮的对话框，创建即显示；按钮关闭对话框后回调
 */
public class MyDialogStyle extends Dialog implements View.OnClickListener {

    public interface myDialogStyleinter {
        void Confirm();

        void Cancel();
    }

    private myDialogStyleinter listener;

    public MyDialogStyle(Context context, String title, String message, String confirmText, String cancelText) {
        super(context, R.style.MyDialogStyle_ui);
        setContentView(R.layout.dialog_my_style);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(message);
        TextView confirm = (TextView) findViewById(R.id.tv_dialog_confirm);
        TextView cancel = (TextView) findViewById(R.id.tv_dialog_cancel);
        confirm.setText(confirmText);
        cancel.setText(cancelText);
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // The dialog is visible as soon as it is constructed, so SetMyDialogListener must be
        // called right after, before the user can press a button.
        show();
    }

    public void SetMyDialogListener(myDialogStyleinter listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes first, then the callback runs. Any click other than confirm, which
        // here is the cancel button, calls Cancel.
        dismiss();
        if (v.getId() == R.id.tv_dialog_confirm) {
            listener.Confirm();
        } else {
            listener.Cancel();
        }
    }
}
