package com.dorreza.primarylibrary.commentlibrary.broadcast;

import java.io.Serializable;

/**
 * A message the server pushed to the signed-in user. The push service broadcasts it under
 * "message" (action "cn.sancloud.monitor") to the started MessageActivity screens.
 */
public class RecevieMsg implements Serializable {
    public Long id;
    public String title;
    public String content;
}
