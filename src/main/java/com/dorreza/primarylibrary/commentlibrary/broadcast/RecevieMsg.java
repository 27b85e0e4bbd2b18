package com.dorreza.primarylibrary.commentlibrary.broadcast;

import java.io.Serializable;

/**
 * A message pushed to the app, handed to MessageActivity.onMessageReceived under the extra
 * "message" of the "cn.sancloud.monitor" broadcast.
 */
public class RecevieMsg implements Serializable {
    public int type;
    public String content;
}
