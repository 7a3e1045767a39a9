/*
 * Runs a bound service that, once a caller gets it through the binder and calls
 * initAsyncTCPClient, opens a TCP connection on a background thread and reads UTF-8 text line by
 * line. Each line whose JSON object carries an integer "type" is passed to the listener together
 * with the raw line. onDestroy closes the socket opened most recently, which ends the blocking
 * read and lets that thread finish.
 */
package com.e5e.fjdxsl.Service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.e5e.fjdxsl.Conf;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** 推送服务：与服务器保持一条TCP连接，每行一条JSON消息 **/
public class e5eService extends Service {

    public interface e5eTcpListener {
        /**
         * Called on the reading thread, not the main thread, so implementations must post any UI
         * work themselves.
         */
        public void e5etcpResult(int type, String json);
    }

    public class e5eServiceBinder extends Binder {
        public e5eService getService() {
            return e5eService.this;
        }
    }

    private String TAG = "e5eService";
    public Context context;
    private final IBinder binder = new e5eServiceBinder();
    /**
     * Holds only the connection opened most recently; each call to initAsyncTCPClient starts its
     * own thread and overwrites this field.
     */
    private Socket socket;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void initAsyncTCPClient(e5eTcpListener listener) {
        new Thread(() -> {
            try (Socket s = new Socket(Conf.e5e_SOCKIP, Conf.e5e_SOCKPORT)) {
                socket = s;
                BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                String line;
                while ((line = reader.readLine()) != null) {
                    int type;
                    try {
                        // A line that is not a JSON object, lacks "type", or has a non-numeric
                        // type throws a RuntimeException and is skipped; for example
                        // {"type":3,"msg":"x"} yields type 3.
                        type = JsonParser.parseString(line).getAsJsonObject().get("type").getAsInt();
                    } catch (RuntimeException e) {
                        Log.e(TAG, "不是推送消息: " + line);
                        continue;
                    }
                    listener.e5etcpResult(type, line);
                }
                // readLine returned null, meaning the server closed the stream.
                Log.e(TAG, "连接已关闭");
            } catch (IOException e) {
                Log.e(TAG, "连接失败: " + e);
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (socket != null)
                socket.close();
        } catch (IOException e) {
            Log.e(TAG, "关闭失败: " + e);
        }
    }
}
