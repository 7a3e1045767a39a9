/*
 * Sets up a WebView for the hybrid app and routes its events back to the hosting activity. The
 * constructor applies settings. WebChromeClient(), WebViewClient() and setJavascriptInterface()
 * install the handlers and the e5e bridge, so each must be called for that behaviour to exist.
 * Page events reach the host through webApiListener with code 1 for finished, 2 for title and 1002
 * for network error, while Jscall sends data into page functions. Phone, SMS and other-site links
 * go to system apps, and site pages stay inside. Upload callbacks and request codes live in public
 * fields, some of them static and so shared by all instances.
 */
package com.e5e.fjdxsl.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.e5e.fjdxsl.Conf;
import com.e5e.fjdxsl.SlowlyProgressBar;
import com.google.gson.Gson;

public class webviewAdmin {
    /** 文件上传 **/
    private String TAG = "webviewAdmin";
    public ValueCallback<Uri[]> mUploadMsgForAndroid5;//新的用于回调文件地址
    public static ValueCallback uploadMessage;
    // 判断返回页面失败,不是返回主页
    public boolean isLoadError = false;
    /**
     * The host activity, used for dialogs, UI-thread posting and starting outside intents.
     */
    private Activity webactivityin;

    /**
     * Request code that openFileChooser passes to startActivityForResult; the activity result has
     * to be matched against it to reach mUploadMessage.
     */
    public final static int FILECHOOSER_RESULTCODE = 2;
    public Intent mSourceIntent;
    /**
     * Set by openFileChooser; because it is static, the last chooser opened by any instance
     * replaces an earlier pending callback.
     */
    public static ValueCallback<Uri> mUploadMessage;
    public final static int REQUEST_SELECT_FILE = 1;
    public static int P_CODE_PERMISSIONS = 101;
    public final static int REQUEST_CODE_PICK_IMAGE = 102;
    public final static int REQUEST_CODE_IMAGE_CAPTURE = 103;
    public WebSettings webSettings;
    public WebView webView;
    /**
     * Receives page events from both installed clients.
     */
    public webApiListener jshand;
    public SlowlyProgressBar slowlyProgressBar;

    public webviewAdmin(WebView webViewc, webApiListener jshandc,SlowlyProgressBar slowlyProgressBarc,Activity webactivityinc) {
        webView = webViewc;
        jshand =jshandc;
        slowlyProgressBar =slowlyProgressBarc;
        webactivityin=webactivityinc;
        webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        // 设置混合显示http和https的问题
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 不支持缩放
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(false);
        // 隐藏缩放工具
        webSettings.setBuiltInZoomControls(false);
        // 支持js
        webSettings.setJavaScriptEnabled(true);
        // Lets script call window.open without a user tap.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // localStorage and sessionStorage work only with this on; it is off by default.
        webSettings.setDomStorageEnabled(true);

        // 文字缩放固定为100%
        webSettings.setTextZoom(100);
        // 支持文件操作
        webSettings.setAllowFileAccess(true);
        // 不保存密码
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        // 自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 设置UA
        String ua = webSettings.getUserAgentString();
        // Appends ;e5ewebapp to the default agent, so page scripts and the server can tell they
        // run inside this app.
        webSettings.setUserAgentString(ua+";e5ewebapp");

    }
//端JS交互接口设置
    public void setJavascriptInterface(){
        // Exposes JsAPIbridge to page script as window.e5e. It takes effect on the next page load,
        // so call it before setloadUrl.
        webView.addJavascriptInterface(new JsAPIbridge(webactivityin,this),"e5e");
    }
//页面访问
    public void setloadUrl(String in_url){
        webView.loadUrl(in_url);
    }
//返回上一页，没有上一页时返回false
    public boolean back(){
        // A false result tells the caller there is no history left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
//调用网页函数 fun(type, "data")，在主线程执行
    public void Jscall(String fun, int type, String data){
        // Gson turns data into a quoted, escaped JS string, so quotes stay inside the argument:
        // Jscall("cb", 1, "a\"b") builds cb(1, "a\"b"), and null data becomes the literal null.
        // fun is inserted as is and must name a function the page can reach.
        String js = fun + "(" + type + ", " + new Gson().toJson(data) + ")";
        // evaluateJavascript has to run on the UI thread, so this method can be called from any
        // thread, such as the JavaScript bridge thread.
        webactivityin.runOnUiThread(() -> webView.evaluateJavascript(js, null));
    }
//浏览器配置：等等
    public void WebChromeClient(){
        webView.setWebChromeClient(new WebChromeClient() {
            /** 监听网页加载进度等信息 **/
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only logs the progress (0 to 100) together with the current URL.
                Log.e(TAG, "当前进度" + newProgress + " url: " + view.getUrl());
            }

            /** js打印日志 **/
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                // Produces text such as [ERROR] msg(source:12) and logs it under the tag console.
                String sb = "[" + cm.messageLevel() + "] " +
                        cm.message() + "(" + cm.sourceId() +  ":" + cm.lineNumber()+ ")";
                Log.e("console", sb);
                return super.onConsoleMessage(cm);
            }
//页面标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.e(TAG, "页面标题: " + title);
                // Forwards the title as code 2 with arg2 0.
                jshand.webApiListenerReslut(2,0,title);
            }
            /** js alert **/
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // 为了取消js alert
                e5epopup.alert(webactivityin,null,message,new e5epopup.lcfClickListener() {

                    @Override
                    public void onButtonClick(int which, MyAlertDialog dialog) {

                    }
                },null);
                // The JsResult is cancelled at once instead of on the button tap, so the page's
                // alert() returns right away while the native dialog stays up. Returning true
                // stops WebView from showing its own dialog.
                result.cancel();
                return true;
            }
            /** js confirm **/
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                // The JsResult stays pending until a button is tapped: 确认 makes the page's
                // confirm() return true, and 取消 makes it return false.
                MyAlertDialog alert = new MyAlertDialog(webactivityin).builder().setTitle("系统提示").setMsg(message).setCancelable(false).setPositiveButton("确认",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                result.confirm();
                            }
                        }).setNegativeButton("取消",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                result.cancel();
                            }
                        });
                alert.show();
                return true;
            }

            /** 选择图片文件 **/
            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                webactivityin.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

        });
    }
//页面错误监听
    public void WebViewClient(){
        webView.setWebViewClient(new WebViewClient() {

            /** 自己代码中完成页面的跳转 及 向下面这样做 **/
            @Override
            @Deprecated
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Older path: tel goes to the dialer and sms to the SMS app. Other-site http or
                // https links open in the system browser, and everything else, site pages
                // included, is loaded here with loadUrl and reported as handled.
                Log.e(TAG, "当前url" + url);
                if (url.startsWith("tel:") || url.startsWith("sms:")) {
                    startOutside(url.startsWith("sms:") ? Intent.ACTION_SENDTO : Intent.ACTION_DIAL, url);
                } else if (url.startsWith("http") && !isSite(Uri.parse(url))) {
                    startOutside(Intent.ACTION_VIEW, url);
                    return true;
                } else {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
            /** 电话、短信和外站链接交给系统应用，本站页面由WebView自己加载 **/
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Newer path with the same tel, sms and other-site rules; returning false lets
                // WebView load site pages and all remaining URLs itself.
                String url = request.getUrl().toString();
                Log.e(TAG, "当前url: " + url);
                if (url.startsWith("tel:") || url.startsWith("sms:")) {
                    startOutside(url.startsWith("sms:") ? Intent.ACTION_SENDTO : Intent.ACTION_DIAL, url);
                    return true;
                }
                // 外站页面交给浏览器打开，不让其拿到e5e接口
                if (request.isForMainFrame() && url.startsWith("http") && !isSite(request.getUrl())) {
                    startOutside(Intent.ACTION_VIEW, url);
                    return true;
                }
                return false;
            }

            /** 开始加载 **/
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Reset at each page start so the flag describes only the current load.
                isLoadError = false;
                super.onPageStarted(view, url, favicon);
            }
            /**
             * 成功完成网页加载
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e(TAG, "加载完成: " + url);
                // Sent after each page finishes, with arg2 0 and an empty arg3.
                jshand.webApiListenerReslut(1,0,"");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only DNS, connect and timeout failures report 1002; other error codes are
                // ignored here.
                if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT) {
                    jshand.webApiListenerReslut(1002,0,"");
                }
            }

            /**
             * 网页页面加载失败
             */
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Forwards main-frame failures to the older overload so both API paths share one
                // rule; failed images or scripts are ignored.
                if (request.isForMainFrame())
                    this.onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }

        });
    }

    /** 是否本站页面：协议和域名与Conf.url相同 **/
    private boolean isSite(Uri uri) {
        Uri site = Uri.parse(Conf.url);
        // Scheme and authority (host plus any port) must both match Conf.url. With Conf.url on
        // https, an http link to the same host fails the scheme test, and the same host with an
        // added port fails the authority test. A URI without an authority gives false.
        return site.getScheme().equals(uri.getScheme()) && site.getAuthority().equals(uri.getAuthority());
    }

    /** 交给系统应用打开，设备上没有能打开的应用时不处理 **/
    private void startOutside(String action, String url) {
        // ActivityNotFoundException is swallowed, so a link that no installed app can handle just
        // does nothing.
        try {
            webactivityin.startActivity(new Intent(action, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
        }
    }

    /** js接口调用回调 **/
    public interface webApiListener {
        /**
        * arg1 1页面加载完成、2页面标题、1002网络错误等
        */
        public void webApiListenerReslut(int arg1,int arg2,String arg3);
    }



}
