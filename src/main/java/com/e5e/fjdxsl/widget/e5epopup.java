/*
 * Static helpers for the app's popups: a short toast, one- and two-button alerts built on
 * MyAlertDialog, a custom-layout AlertDialog, the loading dialog and a bottom action sheet. The
 * button dialogs are made non-cancelable and report taps through lcfClickListener, passing 1 for
 * the confirm button and 0 for the cancel button. A null title or message is left unset or hidden,
 * and null button texts fall back to 确定 and 取消.
 */
package com.e5e.fjdxsl.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.e5e.fjdxsl.R;

public class e5epopup {
    /** 消息提示弹框 **/
    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
    /** 系统提示框 **/
    public static void alert(final Context context,String title,String message,final lcfClickListener listener,String okText){
        final MyAlertDialog alert = new MyAlertDialog(context);
        alert.builder();
        alert.setCancelable(false);
        if(title!=null)
        alert.setTitle(title);
        if(message!=null)
        alert.setMsg(message);
        if(okText==null)
            okText="确定";
        alert.setPositiveButton(okText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is only one button, so which is always 1 here.
                listener.onButtonClick(1,alert);
            }
        });
        alert.show();
    }
    /** lcf形式提示框 **/
    public static void lcf(final Context context, String title, String message, final lcfClickListener listener,String okText,String noText){
        final MyAlertDialog alert = new MyAlertDialog(context);
        alert.builder();
        alert.setCancelable(false);
        if(title!=null)
            alert.setTitle(title);
        if(message!=null)
            alert.setMsg(message);
        if(noText==null)
            noText="取消";
        if(okText==null)
            okText="确定";
        alert.setPositiveButton(okText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               listener.onButtonClick(1,alert);
            }
        });
        alert.setNegativeButton(noText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onButtonClick(0,alert);
            }
        });
        alert.show();
    }

    /**
     * Unlike alert and lcf, builds an androidx AlertDialog from dialog_custom with the
     * CustomAlertDialog style. The listener therefore gets null instead of a dialog, and each
     * button dismisses the dialog itself right after the callback.
     */
    public static void LAlert(Context context, String title, String message, final lcfClickListener listener,Boolean showCancel,String okText,String noText) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
        // 代码动态设置自定义样式AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        TextView tv_title = dialogView.findViewById(R.id.text_title);
        TextView tv_message = dialogView.findViewById(R.id.text_message);
        Button bt_positive = dialogView.findViewById(R.id.button_confirm);
        Button bt_negative = dialogView.findViewById(R.id.button_cancel);

        // A null title or message hides its TextView with GONE, so it leaves no empty gap.
        if(title!=null)
            tv_title.setText(title);
        else
            tv_title.setVisibility(View.GONE);

        if(message!=null)
            tv_message.setText(message);
        else
            tv_message.setVisibility(View.GONE);

        // 设置取消按钮
        if (noText == null)
            noText = "取消";
        if(okText==null)
            okText="确定";

        // 设置确定按钮文案
        bt_positive.setText(okText);
        bt_negative.setText(noText);
        // showCancel is unboxed here; false leaves only the confirm button.
        if(!showCancel)
            bt_negative.setVisibility(View.GONE);


        bt_positive.setOnClickListener(v -> {
            listener.onButtonClick(1,null);
            dialog.dismiss();
        });

        bt_negative.setOnClickListener(v -> {
            listener.onButtonClick(0,null);
            dialog.dismiss();
        });
        dialog.show();

    }


    /** loading 加载框 **/
    public static LoadingDialog loading(Context context, String message,Boolean isico){
        // A null message becomes 加载中.... The returned dialog is already showing and can't be
        // closed by back or outside touch, so keep the reference to dismiss it.
        if(message==null)
        message = "加载中...";

        LoadingDialog dialog = new LoadingDialog.Builder(context).setMessage(message).setCancelable(false).setisico(isico).create();
        dialog.show();
        return dialog;

    }


    /** 底部菜单 **/
    public static ActionSheetDialog SheetDialog(Context context,String title,Boolean canelshow){
        // Back key and outside touch are both disabled. Title and cancel-button visibility are
        // applied, and the sheet is returned without show() being called here.
        ActionSheetDialog dialog = new ActionSheetDialog(context).builder().setCancelable(false).setCanceledOnTouchOutside(false);
        dialog.setcanelshow(canelshow);
        dialog.setTitle(title);
        return dialog;
    }

    /** 全局回调 **/
    public interface lcfClickListener {
        /**
         * which is 1 for confirm and 0 for cancel; dialog is the MyAlertDialog from alert or lcf,
         * and null when the call comes from LAlert.
         */
        public void onButtonClick(int which, MyAlertDialog dialog);
    }

}
