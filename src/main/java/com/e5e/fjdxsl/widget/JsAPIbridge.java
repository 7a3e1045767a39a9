/*
 * Exposes native dialogs, a loading indicator, notifications, QR scanning, file picking and screen
 * launching to page JavaScript. JavascriptInterface methods run on a WebView background thread, so
 * most of them post their work to the UI thread. Results go back through webviewAdmin.Jscall with
 * the callback name the page supplied, a numeric code and a data string. Several actions call the
 * static MainActivity.mainActivity, so that activity must exist.
 */
package com.e5e.fjdxsl.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.e5e.fjdxsl.CommonActivity;
import com.e5e.fjdxsl.MainActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/** 网页通过 window.e5e 调用的原生接口，结果以 callback(which, "datas") 回传网页 **/
public class JsAPIbridge {
    private Activity activity;
    private webviewAdmin webadmin;
    /**
     * Holds the latest dialog from loading(); a second call replaces it, so closeLoading dismisses
     * only the most recent one.
     */
    private LoadingDialog loadingDialog;

    public JsAPIbridge(Activity activity, webviewAdmin webadmin) {
        this.activity = activity;
        this.webadmin = webadmin;
    }

    @JavascriptInterface
    public void toast(String msg) {
        activity.runOnUiThread(() -> e5epopup.toast(activity, msg));
    }

    @JavascriptInterface
    public void alert(String title, String msg, String callback, String okText) {
        // which is the button code from the popup, and it is passed to the page with empty data.
        activity.runOnUiThread(() -> e5epopup.alert(activity, title, msg,
                (which, dialog) -> webadmin.Jscall(callback, which, ""), okText));
    }

    @JavascriptInterface
    public void lcf(String title, String msg, String callback, String okText, String noText) {
        activity.runOnUiThread(() -> e5epopup.lcf(activity, title, msg,
                (which, dialog) -> webadmin.Jscall(callback, which, ""), okText, noText));
    }

    @JavascriptInterface
    public void LAlert(String title, String msg, String callback, boolean showCancel, String okText, String noText) {
        activity.runOnUiThread(() -> e5epopup.LAlert(activity, title, msg,
                (which, dialog) -> webadmin.Jscall(callback, which, ""), showCancel, okText, noText));
    }

    @JavascriptInterface
    public void loading(String msg, boolean isico) {
        activity.runOnUiThread(() -> loadingDialog = e5epopup.loading(activity, msg, isico));
    }

    @JavascriptInterface
    public void closeLoading() {
        activity.runOnUiThread(() -> {
            // Calling closeLoading before any loading does nothing.
            if (loadingDialog != null)
                loadingDialog.dismiss();
        });
    }

    /** items: JSON数组，回传选中项序号（从1开始）和名称 **/
    @JavascriptInterface
    public void SheetDialog(String title, boolean canelshow, String items, String callback) {
        activity.runOnUiThread(() -> {
            ActionSheetDialog dialog = e5epopup.SheetDialog(activity, title, canelshow);
            // items must be a JSON array of strings, such as ["Edit","Delete"]; choosing "Delete"
            // calls callback(2, "Delete").
            for (String item : new Gson().fromJson(items, String[].class))
                dialog.addSheetItem(item, which -> webadmin.Jscall(callback, which, item));
            dialog.show();
        });
    }

    @JavascriptInterface
    public void setbgStatus(String color) {
        // Not posted to the UI thread, so it runs directly on the bridge thread.
        MainActivity.mainActivity.setbgStatus(color);
    }

    @JavascriptInterface
    public void sendNotify(int way, int cType, String title, String text) {
        activity.runOnUiThread(() -> MainActivity.mainActivity.sendNotify(way, cType, title, text));
    }

    @JavascriptInterface
    public void startQR(String callback) {
        activity.runOnUiThread(() -> MainActivity.mainActivity.startQR(
                (which, message, datas) -> webadmin.Jscall(callback, which, datas)));
    }

    /** 回传选中文件的Uri（JSON数组） **/
    @JavascriptInterface
    public void filePickeropen(String mode, String callback) {
        // A null datas gives "[]", and two picked files give a two-element JSON array of URI
        // strings.
        activity.runOnUiThread(() -> MainActivity.mainActivity.filePickeropen(mode, (which, message, datas) -> {
            List<String> uris = new ArrayList<>();
            if (datas != null)
                for (Uri uri : datas)
                    uris.add(uri.toString());
            webadmin.Jscall(callback, which, new Gson().toJson(uris));
        }));
    }

    @JavascriptInterface
    public void openFragment(int ikey, String jsondat) {
        // ikey picks the screen, and jsondat is passed unchanged under the same "jsondat" key that
        // AgentWebFragment reads from its arguments.
        Intent intent = new Intent(activity, CommonActivity.class);
        intent.putExtra(CommonActivity.IKEY, ikey);
        intent.putExtra("jsondat", jsondat);
        activity.startActivity(intent);
    }
}
