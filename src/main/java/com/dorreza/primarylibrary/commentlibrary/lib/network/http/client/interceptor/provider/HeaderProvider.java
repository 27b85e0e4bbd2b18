package com.dorreza.primarylibrary.commentlibrary.lib.network.http.client.interceptor.provider;

import android.text.TextUtils;

import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers every request carries: the session token ("token") once the user has logged in.
 */
public class HeaderProvider {

    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        String token = LoginManager.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            headers.put("token", token);
        }
        return headers;
    }
}
