/*
 * Holds a list of server settings (host, plain and SSL ports for parent and teacher) and copies
 * one of them into the static fields of CommonUrlManager. A single lazily created instance builds
 * four entries when it is constructed. The chosen index is kept in preferences under the key
 * "URLChangeManger", and getCurrentURL reads it from there. saveIndex stores a valid index and
 * then calls init, which fills CommonUrlManager according to the user type.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.util.PrefsHelper;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;

import java.util.ArrayList;
import java.util.List;

public class URLChangeManger {
    private static URLChangeManger instance;
    /**
     * Fallback for getIndex when no value is stored. It is 1 until init sets it to 0, so with
     * nothing stored getCurrentURL returns the second entry before init and the first entry after.
     */
    int defaultIndex = 1;
    public List<URLBase> urlBaseList = new ArrayList<>();

    /**
     * The call order fixes the indices: initR gives 0, initDebug 1, initQIUHUA 2 and initDebugIP
     * 3; init, getIndex and saveIndex rely on these positions.
     */
    private URLChangeManger() {
        initR();
        initDebug();
        initQIUHUA();
        initDebugIP();
    }

    public static URLChangeManger getInstance() {
        if (instance == null)
            instance = new URLChangeManger();
        return instance;
    }

    private void initDebug() {
        URLBase base = new URLBase();
        base.COMMON_URL_BASE = "test.readingapp.example";
        base.PARENT_PORT = "";
        base.TEACHER_PORT = "";
        base.OPEN_SSL = true;
        base.PARENT_SSL_PORT = "10443";
        base.TEACHER_SSL_PORT = "11443";
        urlBaseList.add(base);
    }

    private void initDebugIP() {
        URLBase base = new URLBase();
        // OPEN_SSL is not assigned here or in initQIUHUA, so these entries keep the default value
        // from URLBase.
        base.COMMON_URL_BASE = "203.0.113.10";
        base.PARENT_PORT = "10080";
        base.TEACHER_PORT = "11080";
        base.PARENT_SSL_PORT = "10443";
        base.TEACHER_SSL_PORT = "11443";
        urlBaseList.add(base);
    }

    private void initQIUHUA() {
        URLBase base = new URLBase();
        base.COMMON_URL_BASE = "192.168.1.150";
        base.PARENT_PORT = "8088";
        base.TEACHER_PORT = "8080";
        base.PARENT_SSL_PORT = "8443";
        base.TEACHER_SSL_PORT = "8444";
        urlBaseList.add(base);
    }

    private void initR() {

        URLBase base = new URLBase();
        base.COMMON_URL_BASE = "www.readingapp.example";
        // Plain ports are empty strings, so when init copies this first entry,
        // CommonUrlManager.HTTP_COM becomes empty for either user type.
        base.PARENT_PORT = "";
        base.TEACHER_PORT = "";
        base.OPEN_SSL = true;
        base.PARENT_SSL_PORT = "10443";
        base.TEACHER_SSL_PORT = "11443";
        urlBaseList.add(base);
    }

    public URLBase getCurrentURL() {
        return urlBaseList.get(getIndex());
    }


    public int getIndex() {
        // Only saveIndex writes this key, and it stores only indices from 0 to size-1.
        return PrefsHelper.getInt(FFApplication.instance, "URLChangeManger", defaultIndex);
    }

    // Always applies the first entry; the server app and ports depend on the user type (0 = parent).
    public void init() {
        defaultIndex = 0;
        URLBase base = urlBaseList.get(defaultIndex);
        if (UserManager.getInstance().getUserType() == 0) {
            CommonUrlManager.APP = "readerParentsServer";
            CommonUrlManager.HTTPS_COM =base.PARENT_SSL_PORT;
            CommonUrlManager.HTTP_COM = base.PARENT_PORT;
        } else {
            CommonUrlManager.APP = "readerTeacherServer";
            CommonUrlManager.HTTPS_COM =base.TEACHER_SSL_PORT;
            CommonUrlManager.HTTP_COM =base.TEACHER_PORT ;
        }

        CommonUrlManager.COMMON_URL_BASE = base.COMMON_URL_BASE;
        CommonUrlManager.OPEN_SSL = base.OPEN_SSL;
    }

    public void saveIndex(int index) {
        // Out-of-range values, such as -1 or 4 with four entries, are ignored: nothing is stored
        // and init is not called.
        if (index < 0 || index >= urlBaseList.size()) {
            return;
        }
        PrefsHelper.putInt(FFApplication.instance, "URLChangeManger", index);
        // Runs right after the store, so the user type at this moment decides whether the parent
        // or teacher values are applied.
        init();
    }
}
