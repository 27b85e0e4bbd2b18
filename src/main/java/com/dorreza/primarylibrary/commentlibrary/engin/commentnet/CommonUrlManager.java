package com.dorreza.primarylibrary.commentlibrary.engin.commentnet;

import com.dorreza.primarylibrary.commentlibrary.util.UserManager;

/**
 * The server address. URLChangeManger.init fills these fields for the user type. The setting
 * {@link #SERVER} (a system property, host:port) points the app at another server instead; init
 * applies it, so it holds from the app's first request.
 */
public class CommonUrlManager {

    public static String APP = "";
    public static String COMMON_URL_BASE = "";
    public static String HTTP_COM = "";
    public static String HTTPS_COM = "";
    public static boolean OPEN_SSL = false;
    /** The push connection's port on the same host (AppService); set by the launcher and the tests. */
    public static String SOCKET_PORT = "";
    /** The setting's name: -Dapp.server=127.0.0.1:8080 serves the app from that address (http). */
    public static final String SERVER = "app.server";

    // Server-address lookups. They are paths, so FFOkHttpHelper resolves them with getCommonUrl when
    // the request is made, and they follow any change of the address fields.
    public static String URL_PARENT_SERVER = "/app/const/parentServer";
    public static String URL_TEACHER_SERVER = "/app/const/teacherServer";

    public static void init(int userType) {
        UserManager.getInstance().setUserType(userType);
        URLChangeManger.getInstance().init();
        String server = System.getProperty(SERVER);
        if (server != null) {
            OPEN_SSL = false;
            COMMON_URL_BASE = server.substring(0, server.lastIndexOf(':'));
            HTTP_COM = server.substring(server.lastIndexOf(':') + 1);
        }
    }

    public static String getCommonUrl(String path) {
        String port = OPEN_SSL ? HTTPS_COM : HTTP_COM;
        return (OPEN_SSL ? "https://" : "http://") + COMMON_URL_BASE
                + (port == null || port.length() == 0 ? "" : ":" + port)
                + "/" + APP + (path == null ? "" : path);
    }

    /** A full address ("http...") as it is; anything else is a path on the app's server. */
    public static String toFullUrl(String url) {
        return url != null && url.startsWith("http") ? url : getCommonUrl(url);
    }

    /** The push connection's address: the server's host at SOCKET_PORT. */
    public static String getSocketUrl() {
        return (OPEN_SSL ? "https://" : "http://") + COMMON_URL_BASE
                + (SOCKET_PORT == null || SOCKET_PORT.length() == 0 ? "" : ":" + SOCKET_PORT);
    }

    // 开户信息页
    public static String h5OpeningInformation(Long id) {
        return getCommonUrl("/h5/openingInformation?id=" + id);
    }
}
