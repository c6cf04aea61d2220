/*
 * Builds modal dialogs from layout resources: one with two text lines and a single confirm button,
 * one with cancel and confirm buttons. Neither dialog closes on back or an outside touch, so it
 * closes only through its buttons. Each button dismisses the dialog first and then calls the
 * DialogListener passed in. getInstance hands out one shared instance; the methods keep no state
 * between calls.
 */
package cn.com.mitebex.jijia.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;

public class CommonDialogUtils {
    //对话框按钮监听
    public interface DialogListener{
        public void cancle();
        public void confirm();
    }
    public static CommonDialogUtils dialog_instance;
    DialogListener dialogListener;
    /**
     * Created on first call and reused afterwards.
     */
    public static CommonDialogUtils getInstance(){
        if(dialog_instance==null){
            dialog_instance = new CommonDialogUtils();
        }
        return  dialog_instance;
    }
    /*
    * 简单提示dialog
    * */
    public void simpleDialog(Context context, final DialogListener dialogListener, String strOne, String strTwo, String strConfirm){
        // Uses the selectorDialog theme for both dialog kinds.
        final Dialog aDialog = new Dialog(context, R.style.selectorDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent; setContentView below attaches it to the dialog.
        View view = inflater.inflate(R.layout.simple_common_dialog,null);
        RelativeLayout btn_ok = (RelativeLayout) view.findViewById(R.id.layout_ok);
        TextView tv_one = (TextView) view.findViewById(R.id.tv_one);
        TextView tv_two = (TextView) view.findViewById(R.id.tv_two);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_one.setText(strOne);
        tv_two.setText(strTwo);
        tv_confirm.setText(strConfirm);
        aDialog.setContentView(view);
        aDialog.setCanceledOnTouchOutside(false);
        // With both settings off the user must press a button, so the listener is always reached
        // by one of the buttons.
        aDialog.setCancelable(false);
        aDialog.show();
        btn_ok.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aDialog.dismiss();
                // The dialog is already closed when confirm runs; this dialog never calls cancle.
                dialogListener.confirm();
            }
        });
    }
    /*
   * 复杂提示dialog
   * */
    public void complexDialog(Context context, final DialogListener dialogListener, String strOne, String strTwo, String strCancle, String strConfirm){
        final Dialog aDialog = new Dialog(context, R.style.selectorDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.complex_common_dialog,null);
        LinearLayout btn_cancle = (LinearLayout) view.findViewById(R.id.ll_cancle);
        LinearLayout btn_confirm = (LinearLayout) view.findViewById(R.id.ll_confirm);
        TextView tv_one = (TextView) view.findViewById(R.id.tv_one);
        TextView tv_two = (TextView) view.findViewById(R.id.tv_two);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_one.setText(strOne);
        tv_two.setText(strTwo);
        tv_cancle.setText(strCancle);
        tv_confirm.setText(strConfirm);
        aDialog.setContentView(view);
        aDialog.setCanceledOnTouchOutside(false);
        aDialog.setCancelable(false);
        aDialog.show();
        btn_cancle.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aDialog.dismiss();
                // Dismissed before the callback, so the listener can open another dialog or leave
                // the screen without this one staying shown.
                dialogListener.cancle();
            }
        });
        btn_confirm.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aDialog.dismiss();
                dialogListener.confirm();
            }
        });
    }
}
