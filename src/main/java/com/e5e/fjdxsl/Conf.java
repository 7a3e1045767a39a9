/*
 * Fixed settings: user-agent suffix, app and client ids, socket host and port, notification
 * channel id, and the start page.
 */
package com.e5e.fjdxsl;

public class Conf {

    public static final String e5eUserAgent = ";e5eclient/Android;";
    public static final int e5e_APPID = 11;
    public static final int e5e_CLIENT = 4;
    public static final String e5e_APICALLURL = "";
    public static final String e5e_SOCKIP = "socket.host.example";
    public static final int e5e_SOCKPORT = 19091;
    public static final String NOTIFICATION_CHANNEL_ID = "e5eai_channel_id";
    /**
     * MainActivity.initview puts this into the fragment's "url" entry.
     */
    public static final String url = "https://web.host.example/index.php";

}
