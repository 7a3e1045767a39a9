/*
 * Builds a dialog anchored to the bottom of the screen from a layout with a title, a container for
 * menu items and a cancel button. builder() must be called first, because it inflates the view and
 * creates the Dialog that every other method uses. Items are then added in display order, and each
 * click reports the item's 1-based position and dismisses the dialog.
 */
package com.e5e.fjdxsl.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.e5e.fjdxsl.R;

/** 底部菜单：标题、菜单项（从1编号）、取消 **/
public class ActionSheetDialog {

    public interface OnSheetItemClickListener {
        public void onClick(int which);
    }

    private Context context;
    /**
     * Created in builder() and null before it.
     */
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_cancel;
    private LinearLayout lLayout_content;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        txt_title = view.findViewById(R.id.txt_title);
        txt_cancel = view.findViewById(R.id.txt_cancel);
        lLayout_content = view.findViewById(R.id.lLayout_content);
        // Uses the dialog field, which is assigned on the next lines before any click can happen.
        txt_cancel.setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Docks the window at the bottom, full width and only as tall as its content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public void setTitle(String title) {
        // A null title leaves the title view untouched.
        if (title != null) {
            txt_title.setText(title);
            txt_title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes a boxed Boolean, so passing null throws when it is unboxed.
     */
    public void setcanelshow(Boolean canelshow) {
        txt_cancel.setVisibility(canelshow ? View.VISIBLE : View.GONE);
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, final OnSheetItemClickListener listener) {
        // Numbers each item by how many children the container already has: the first item gets 1,
        // the third gets 3.
        final int which = lLayout_content.getChildCount() + 1;
        TextView item = new TextView(context);
        item.setText(name);
        item.setGravity(Gravity.CENTER);
        // These padding values are pixels, not dp.
        item.setPadding(0, 30, 0, 30);
        item.setOnClickListener(v -> {
            // The listener runs before the dialog is dismissed.
            listener.onClick(which);
            dialog.dismiss();
        });
        lLayout_content.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
