package com.dorreza.primarylibrary.commentlibrary.ui.comment;

import java.io.Serializable;

/**
 * One picture shown by PicBrowserActivity: its address (a web address or a local file path).
 */
public class ImageInfo implements Serializable {
    public String url;
}
