/*
 * Hosts a web page fragment that loads Conf.url and connects the page to native features: QR
 * scanning, file picking, notifications, status bar colour and pushes from a bound TCP service.
 * The launchers and pickers report back through the stored ReusltListener or UrlReusltListener,
 * using code 0 for success and 1001 when nothing came back. Service pushes and notification data
 * instead go straight to the fragment through Jscall on channel 2 or channel 1. onCreate builds
 * the fragment in initview before binding the service and reading the launching Intent, so both
 * paths find mAgentWebFragment already set.
 */
package com.e5e.fjdxsl;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.e5e.fjdxsl.Service.e5eService;
import com.e5e.fjdxsl.Utils.FilePicker;
import com.e5e.fjdxsl.Utils.NotificationHelper;
import com.e5e.fjdxsl.Utils.PermissionManager;
import com.e5e.fjdxsl.fragment.AgentWebFragment;
import com.e5e.fjdxsl.widget.LoadingDialog;
import com.e5e.fjdxsl.widget.webviewAdmin;
import com.google.gson.Gson;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity {

    /**
     * Result callback for the QR scan: which is 0 with the scanned text in datas, or 1001 with
     * empty strings; message is always "" here.
     */
    public interface ReusltListener {
        public void onButtonClick(int which, String message, String datas);
    }

    /**
     * Result callback for the file picker: which is 0 with the picked URIs, or 1001 with null when
     * the list is empty.
     */
    public interface UrlReusltListener {
        public void onButtonClick(int which, String message, List<Uri> datas);
    }

    private ReusltListener mreusltListener;
    private UrlReusltListener mreusltUrlListener;
    public LinearLayout layoutLoading;
    public FrameLayout layout_webview;

    private Object mAgentWeb;
    private FragmentManager mFragmentManager;
    private AgentWebFragment mAgentWebFragment;
    private FrameLayout mFrameLayout;
    private WebView webView;
    private webviewAdmin webviewset;
    private ProgressBar progressBar;

    private Window window;
    private LoadingDialog loadingDialog;
    private String TAG = "MainActivity";
    /**
     * Holds the most recently created instance; sendNotify reaches the permission manager through
     * it.
     */
    public static MainActivity mainActivity;

    private ActivityResultLauncher<Intent> photoPickerLauncher;
    /**
     * Only checked in onRequestPermissionsResult, where a denial shows a warning toast.
     */
    private final static int REQUEST_LOCATION_PERMISSION = 1001;
    private final static int REQUEST_PERMISSION = 1002;
    private LocationManager locationManager;
    private TencentLocationManager tencentLocationManager;
    public PermissionManager permissionManager;
    private LocationListener locationListener;
    private ActivityResultLauncher scanActivityResultLauncher;
    public IWXAPI wxapi;
    private static final String WXAPP_ID = "YOUR_WXAPP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainActivity = this;
        wxapi = WXAPIFactory.createWXAPI(this, WXAPP_ID, true);
        wxapi.registerApp(WXAPP_ID);
        window = getWindow();
        initview();
        initService();
        permissionManager = new PermissionManager(this);
        // AndroidX requires result launchers to be registered before the activity reaches STARTED,
        // so this happens in onCreate and not when startQR runs.
        scanActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // A RESULT_OK without data calls no listener at all; any other result code
                    // reports 1001.
                    if (result.getResultCode() == RESULT_OK) {
                        // 扫码成功，取出返回的数据
                        if (result.getData() != null) {
                            String qrCodeValue = result.getData().getStringExtra("SCAN_RESULT");
                            Log.e(TAG, qrCodeValue);
                            mreusltListener.onButtonClick(0, "", qrCodeValue);
                        }
                    } else {
                        mreusltListener.onButtonClick(1001, "", "");
                    }
                }
        );
        Intenthandle();
    }


    public void setbgStatus(String color) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //取消半透明状态栏
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                //设置状态栏颜色
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Color.parseColor throws IllegalArgumentException for text it cannot parse;
                // "#FF0000" parses.
                window.setStatusBarColor(Color.parseColor(color));
            }
        });
    }

    private void Intenthandle() {
        Intent intent = this.getIntent();
        if (intent != null) {
            String json;
            int notifyType = intent.getIntExtra("NOTIFY_CTYPE", 0);
            // A missing NOTIFY_CTYPE defaults to 0, so a normal launch skips this block.
            if (notifyType > 0) {
                String title = intent.getStringExtra("NOTIFY_TITLE");
                String content = intent.getStringExtra("NOTIFY_CONTENT");
                int notifyId = intent.getIntExtra("NOTIFY_ID", 0);
                Map<String, String> datas = new HashMap<>();
                datas.put("id", String.valueOf(notifyId));
                datas.put("title", title);
                datas.put("content", content);
                // Produces JSON with the keys id, title and content, for example id "7" for
                // NOTIFY_ID 7; a missing title or content becomes null.
                json = new Gson().toJson(datas);
                Log.e(TAG, "通知内容: " + json);
                // 等待若干毫秒后把通知内容传给网页
                Handler handler = new Handler(Looper.getMainLooper());
                // Posts to the main looper and calls Jscall on channel 1 after 2000 ms, not
                // immediately.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAgentWebFragment.Jscall("e5ewebjsresult", 1, json);
                    }
                }, 2000); //delay 2000ms
            }
        }
    }

    private void initview() {
        // The page settings travel as one JSON string under "jsondat": the url plus hidetoolbar
        // and isload, both "1".
        Map<String, String> datas = new HashMap<>();
        datas.put("url", Conf.url);//这里写入你的域名
        datas.put("hidetoolbar","1");
        datas.put("isload","1");
        String json = new Gson().toJson(datas);
        this.layoutLoading = findViewById(R.id.layout_loading);
        layout_webview = findViewById(R.id.layout_webview);
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // 定义要使用的fragment
        Bundle bdl = new Bundle();
        mAgentWebFragment = AgentWebFragment.getInstance(bdl);
        transaction.add(R.id.layout_webview, mAgentWebFragment, AgentWebFragment.class.getName());
        // The JSON goes into the same Bundle instance that was passed to getInstance, before the
        // transaction is committed.
        bdl.putString("jsondat", json);
        transaction.commit();

        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (mAgentWebFragment.mAgentWeb != null) {
                    // back() returning true means the web view moved back a page and consumed the
                    // press; otherwise the activity finishes.
                    if (mAgentWebFragment.mAgentWeb.back()) {
                        return; // Webview handled the back press
                    }
                }
                // If no further back press is desired or the Webview can't go back
                finish(); // Exit the activity
            }
        };
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only while the connection flag is set; onServiceDisconnected clears it.
        if (isServiceBound)
            unbindService(e5eserviceConnection);
    }


    private boolean isServiceBound = false;
    public e5eService e5eservicebind;
    private ServiceConnection e5eserviceConnection;


    private void initService() {
        e5eserviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The binder is cast to the service's own binder type, so this only works for the
                // in-process e5eService bound below.
                e5eService.e5eServiceBinder serviceBinder = (e5eService.e5eServiceBinder) service;
                e5eservicebind = serviceBinder.getService();
                e5eservicebind.context = getBaseContext();

                isServiceBound = true;
                // Starts the TCP client only after the binding is in place, so every push arrives
                // through this listener.
                e5eservicebind.initAsyncTCPClient(new e5eService.e5eTcpListener() {
                    @Override
                    public void e5etcpResult(int type, String json) {
                        if (mAgentWebFragment == null)
                            return;
                        // Types up to 1004 are dropped; others go to the page on channel 2 as
                        // "type|json", for example type 1005 with {"a":1} becomes
                        // "1005|{\"a\":1}".
                        if (type > 1004) {
                            // The TCP callback's thread is not guaranteed to be the UI thread, so
                            // the Jscall is moved onto it.
                            MainActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mAgentWebFragment.Jscall("e5ewebjsresult", 2, String.valueOf(type) + "|" + json);
                                }
                            });
                        }
                    }
                });

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                isServiceBound = false;
            }
        };

        Intent intent = new Intent(this, e5eService.class);
        // BIND_AUTO_CREATE creates the service if it is not running; the fields above are filled
        // asynchronously in onServiceConnected.
        bindService(intent, e5eserviceConnection, Context.BIND_AUTO_CREATE);
    }


    public void startQR(ReusltListener lis) {
        Log.e(TAG, "startQR");
        // The listener is stored before launching, because the result arrives later in the
        // launcher's callback registered in onCreate.
        mreusltListener = lis;
        Intent intent = new Intent(this, CustomScanActivity.class);
        scanActivityResultLauncher.launch(intent);
    }


    /**
     * 创建自定义通知
     */
    public void sendNotify(int way, int cType, String title, String text) {
        // 创建通知渠道
        NotificationHelper.createNotificationChannel(this);
        // 检查通知权限
        List<String> paralist = new ArrayList<>();
        paralist.add(Manifest.permission.POST_NOTIFICATIONS);
        // The permission manager handles the POST_NOTIFICATIONS request with REQUEST_PERMISSION;
        // on grant the notification is built with this activity as context.
        mainActivity.permissionManager.requestPermissions(paralist.toArray(new String[0]), REQUEST_PERMISSION,
                new PermissionManager.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // 所有权限已授予，创建推送，传递当前上下文（Activity）
                        NotificationHelper.createNotification(MainActivity.this, way, cType, title, text);
                    }

                    @Override
                    public void onDenied() {
                        Toast.makeText(MainActivity.this, "请授予通知权限以使用此应用的定位功能。", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    public void filePickeropen(String ipmode, UrlReusltListener lis) {
        // The listener is stored before any picker opens; FilePicker results come back through
        // onActivityResult.
        mreusltUrlListener = lis;
        FilePicker filePicker = new FilePicker(this);
        int imode = 0;
        try {
            // Text that is not a number leaves imode at 0, and so does any value outside 1 to 4;
            // then no picker opens.
            imode = Integer.parseInt(ipmode);
        } catch (NumberFormatException e) {
            System.out.println("字符串无法转换为整数");
        }
        if (imode == 1)
            filePicker.pickImages();
        else if (imode == 2)
            filePicker.pickVideos();
        else if (imode == 3)
            filePicker.pickAudios();
        else if (imode == 4)
            filePicker.pickFiles();

        Log.i(TAG, "filePickeropen is open");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // 拒绝权限
                Toast.makeText(this, "拒绝权限可能导致应用无法正常工作。", Toast.LENGTH_SHORT).show();
            }
        }

        if (requestCode == REQUEST_PERMISSION) {
            // 调用权限管理器来处理权限请求结果
            if (permissionManager != null) {
                // Forwards the result so the manager can resolve the request that sendNotify
                // started with this code.
                permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 文件选择器的请求码
        if (requestCode == 101
                || requestCode == 104
                || requestCode == 102
                || requestCode == 103) {
            // Request codes 101 to 104 are routed to FilePicker.handleResult, which turns the
            // returned Intent into a list of URIs.
            List<Uri> uris = FilePicker.handleResult(requestCode, resultCode, data);
            if (!uris.isEmpty())
                mreusltUrlListener.onButtonClick(0, "", uris);
            else
                mreusltUrlListener.onButtonClick(1001, "", null);
        }
    }
}
