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
    public static void toast(Context e5ec, String e5em) {
        Toast.makeText(e5ec, e5em, Toast.LENGTH_SHORT).show();
    }
    /** 系统提示框 **/
    public static void alert(final Context e5ec,String e5et,String e5em,final lcfClickListener listener,String e5eis){
        final MyAlertDialog alert = new MyAlertDialog(e5ec);
        alert.builder();
        alert.setCancelable(false);
        if(e5et!=null)
        alert.setTitle(e5et);
        if(e5em!=null)
        alert.setMsg(e5em);
        if(e5eis==null)
            e5eis="确定";
        alert.setPositiveButton(e5eis, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onButtonClick(1,alert);
            }
        });
        alert.show();
    }
    /** lcf形式提示框 **/
    public static void lcf(final Context e5ec, String e5et, String e5em, final lcfClickListener listener,String e5eok,String e5eno){
        final MyAlertDialog alert = new MyAlertDialog(e5ec);
        alert.builder();
        alert.setCancelable(false);
        if(e5et!=null)
            alert.setTitle(e5et);
        if(e5em!=null)
            alert.setMsg(e5em);
        if(e5eno==null)
            e5eno="取消";
        if(e5eok==null)
            e5eok="确定";
        alert.setPositiveButton(e5eok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               listener.onButtonClick(1,alert);
            }
        });
        alert.setNegativeButton(e5eno, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onButtonClick(0,alert);
            }
        });
        alert.show();
    }

    public static void LAlert(Context e5ec, String e5et, String e5em, final lcfClickListener listener,Boolean showCancel,String e5eok,String e5eno) {
        View dialogView = LayoutInflater.from(e5ec).inflate(R.layout.dialog_custom, null);
        // 代码动态设置自定义样式AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(e5ec, R.style.CustomAlertDialog);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        TextView tv_title = dialogView.findViewById(R.id.text_title);
        TextView tv_message = dialogView.findViewById(R.id.text_message);
        Button bt_positive = dialogView.findViewById(R.id.button_confirm);
        Button bt_negative = dialogView.findViewById(R.id.button_cancel);

        if(e5et!=null)
            tv_title.setText(e5et);
        else
            tv_title.setVisibility(View.GONE);

        if(e5em!=null)
            tv_message.setText(e5em);
        else
            tv_message.setVisibility(View.GONE);

        // 设置取消按钮
        if (e5eno == null)
            e5eno = "取消";
        if(e5eok==null)
            e5eok="确定";

        // 设置确定按钮文案
        bt_positive.setText(e5eok);
        bt_negative.setText(e5eno);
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
    public static LoadingDialog loading(Context e5ec, String e5em,Boolean isico){
        if(e5em==null)
        e5em = "加载中...";

        LoadingDialog dialog = new LoadingDialog.Builder(e5ec).setMessage(e5em).setCancelable(false).setisico(isico).create();
        dialog.show();
        return dialog;

    }


    /** 底部菜单 **/
    public static ActionSheetDialog SheetDialog(Context e5ec,String e5et,Boolean canelshow){
        ActionSheetDialog dialog = new ActionSheetDialog(e5ec).builder().setCancelable(false).setCanceledOnTouchOutside(false);
        dialog.setcanelshow(canelshow);
        dialog.setTitle(e5et);
        return dialog;
    }

    /** 全局回调 **/
    public interface lcfClickListener {
        public void onButtonClick(int e5ec, MyAlertDialog e5ec1);
    }

}
