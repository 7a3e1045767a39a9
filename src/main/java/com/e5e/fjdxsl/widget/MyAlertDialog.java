/*
 * Wraps a custom-layout Dialog with a title, a message and up to two buttons. builder() must run
 * first, since it inflates the view and creates the dialog that the setters change. The setters
 * return this for chaining and show() displays the result. A button keeps its layout state until a
 * setter gives it text, makes it visible and attaches a click handler.
 */
package com.e5e.fjdxsl.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.e5e.fjdxsl.R;

/** 系统样式提示框：标题、内容、确定/取消按钮（设置了才显示） **/
public class MyAlertDialog {
    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_msg;
    private Button btn_pos;
    private Button btn_neg;

    public MyAlertDialog(Context context) {
        this.context = context;
    }

    public MyAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.alertdialog, null);
        txt_title = view.findViewById(R.id.txt_title);
        txt_msg = view.findViewById(R.id.txt_msg);
        btn_pos = view.findViewById(R.id.btn_pos);
        btn_neg = view.findViewById(R.id.btn_neg);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public MyAlertDialog setTitle(String title) {
        // The title becomes visible only when a title is set; a null title shows as empty.
        txt_title.setText(title);
        txt_title.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Leaves the message's visibility as the layout sets it.
     */
    public MyAlertDialog setMsg(String msg) {
        txt_msg.setText(msg);
        return this;
    }

    public MyAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public MyAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        return setButton(btn_pos, text, listener);
    }

    public MyAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        return setButton(btn_neg, text, listener);
    }

    /**
     * Shared by both buttons: the caller's listener runs first and the dialog is then dismissed,
     * so a listener cannot keep the dialog open, and a null listener throws on click.
     */
    private MyAlertDialog setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
