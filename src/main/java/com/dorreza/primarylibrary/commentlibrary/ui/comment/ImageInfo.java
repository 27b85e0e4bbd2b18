package com.dorreza.primarylibrary.commentlibrary.ui.comment;

import java.io.Serializable;

/**
 * One image shown in PicBrowserActivity: its address.
 */
public class ImageInfo implements Serializable {
    public String url;
}
